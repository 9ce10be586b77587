/*
 * Loads a category's products into the view and keeps an offline cart, and a stored cart-count
 * preference, in step as products are added, changed or removed. Each load first blanks every
 * product's quantity with clearProductData, then getData asks CategoryChildInteractor for
 * cart-merged data. onlineCartSync reads the offline cart, and cartSuccess either pushes it to the
 * server or fetches the server cart, both ending in getData. The post, update and delete methods
 * change the offline cart through CartInteractor and rewrite CART_ITEMS_NO. View calls sit behind
 * null checks because results can arrive after the view detaches.
 */
package com.sytavel.quikrfood.feature.categorySingle

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

class CategoryChildSinglePresenter(context: Context) :
        MvpBasePresenter<CategoryChildSingleView>() {
    /**
     * Set in init before any method can run, so the safe calls on it in getData always reach an
     * instance.
     */
    private var interactor: CategoryChildInteractor? = null
    /**
     * Used for preferences, strings and network checks, and cast to Activity in the error
     * handlers, so it must be an Activity whenever those handlers run.
     */
    private var context = context
    private val loginManaer: LoginManager
    private var cartInteractor: CartInteractor

    init {
        cartInteractor = CartInteractor()
        interactor = CategoryChildInteractor()
        loginManaer = LoginManager()
    }

    /**
     * On success the adapter gets the interactor's productList. On error it falls back to the
     * category's own list. Because clearProductData returns the same object it was given, that
     * fallback list also has blanked quantities. Either productList being null throws at the !!.
     */
    fun getData(category: Category) {
        if (view != null) {
            view!!.showLoading()
        }
        val categoryNew = clearProductData(category)
        interactor?.getCartCategory(categoryNew)?.subscribe({ t ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.setAdapter(t.productList!!)
            }
        }, { error ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.setAdapter(category.productList!!)
            }
        })


    }

    /**
     * Uses the same view sequence as getData but makes no request, so loading is shown and hidden
     * at once, leaving only the reset list on screen.
     */
    fun getCategoryData(category: Category) {
        if (view != null) {
            view!!.showLoading()
        }
        var categoryNew = clearProductData(category)
        if (view != null) {
            view!!.hideLoading()
            view!!.hideEmptyView()
            view!!.setAdapter(categoryNew.productList!!)
        }
    }

    /**
     * Mutates the given category in place and returns the same instance, so callers and the
     * caller's copy both see the change. productList must be non-null or the !! throws. Null
     * entries are skipped. For an empty list the range 0..-1 is empty and nothing runs.
     */
    fun clearProductData(category: Category): Category {
        val pList = category.productList
        val cartCount = pList!!.size
        for (i in 0..cartCount - 1) {
            val product: Product? = category.productList!![i]
            if (product != null) {
                product.quantity = ""
            }
        }
        return category
    }

    /**
     * Without a network the cart is not read and the list loads at once. If reading the offline
     * cart fails, the stored count is cleared to "" before reloading.
     */
    fun onlineCartSync(category: Category, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }
            cartInteractor.getOfflineCart().subscribe({ cart ->
                cartSuccess(cart, category, sessionId)
            }, { error ->
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                getData(category)
            })
        } else
            getData(category)
    }

    // Pushes a pending offline cart to the server, otherwise reloads the cart from it
    private fun cartSuccess(cart: Cart, category: Category, sessionId: String) {
        // A cart flagged isSync has its products, which must be non-null, serialised to JSON and
        // posted with the session id.
        if (cart.isSync && cart != null) {
            val requestBody = GlobalUtils.getJson(cart.cartproducts!!)
            Log.d("JSon", requestBody)
            cartInteractor.getCartSyncData(context, requestBody, sessionId)
                    .subscribe({ response ->
                        if (view != null) {
                            view?.hideLoading()
                            view?.hideEmptyView()
                            // The reload only happens while a view is attached. A response
                            // arriving after detach is dropped.
                            getData(category)
                        }

                    }, { error ->
                        val msg: String = error.localizedMessage ?: context.getString(R.string.error_in_server)
                        // Routing through onFailure means a "no_data" message shows the empty view
                        // rather than an error.
                        onFailure(msg)
                    })
        } else {
            if (view != null) {
                // Fetches the server cart for the warehouse stored in preferences, and only while
                // a view is attached. The fetched cart is not used here. getData reloads the list
                // instead.
                cartInteractor.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ t ->
                    getData(category)
                }, { error ->
                    if (view != null) {
                        val msg: String = error.localizedMessage ?: context.getString(R.string.error_in_server)
                        GlobalUtils.checkError(msg, view, context)
                    }
                })
            }
        }
    }

    /**
     * "no_data" is treated as an empty result and shows the info_no_data text. Every other message
     * goes to GlobalUtils.checkError.
     */
    fun onFailure(message: String) {
        if (message == "no_data") {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                var noDataTxt = context.getString(R.string.info_no_data)
                view!!.showEmptyView(noDataTxt)
            }
        } else {
            if (view != null) {
                GlobalUtils.checkError(message, view, context)
            }
        }
    }

    /**
     * Every argument must be non-null or the !! throws before any work starts. After a successful
     * offline update the offline cart is re-read and its product count stored, e.g. 3 products
     * stores "3". The list is reloaded through getData only on that re-read's error path.
     */
    fun updateCartProduct(quantity: String?, price: String?, productId: String?, unitId: String?, cartProductId: String?, category: Category) {
        cartInteractor.updateCartOffline(quantity!!, price!!, productId!!, unitId!!, cartProductId!!)
                .subscribe({ cartProductItem ->
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        if (cartProductItem != null) {
                            cartInteractor.getOfflineCart().subscribe({ cart ->
                                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "" + cart.cartproducts?.size, context)
                            }, { error ->
                                if (view != null) {
                                    view!!.hideLoading()
                                    view!!.hideEmptyView()
                                    getData(category)
                                    // Requires the context to be an Activity. Any other Context
                                    // fails the cast here.
                                    ProgressDialogFactory.getInstance(context as Activity).dismiss()
                                    // A null or empty error message falls back to the generic
                                    // server error text.
                                    if (TextUtils.isEmpty(error.localizedMessage)) {
                                        GlobalUtils.showMessagePop(context, context.getResources().getString(R.string.error_in_server))
                                    } else {
                                        GlobalUtils.showMessagePop(context, error.localizedMessage)
                                    }
                                }
                            })

                        }
                    }
                }, { error ->
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        ProgressDialogFactory.getInstance(context as Activity).dismiss()
                        if (TextUtils.isEmpty(error.localizedMessage)) {
                            GlobalUtils.showMessagePop(context, context.getResources().getString(R.string.error_in_server))
                        } else {
                            GlobalUtils.showMessagePop(context, error.localizedMessage)
                        }
                    }
                })
    }

    /**
     * Adds one to the stored count as a string. For example, "4" becomes "5", while a missing or
     * empty value becomes "1". A stored value that is not a number makes toInt throw.
     */
    fun postCartProduct(quantity: String?, price: String?, productId: String?, unitId: String?, category: Category) {
        cartInteractor.postCartProductsOffline(quantity!!, price!!, productId!!, unitId!!).subscribe({ cartProductItem ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                if (cartProductItem != null) {
                    var cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context)
                    if (cartCount != null && cartCount!!.length > 0)
                        cartCount = "" + (cartCount!!.toInt() + 1)
                    else cartCount = "" + 1
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, cartCount, context)
                    // The badge refresh and the reload run only when the offline insert returned a
                    // non-null item.
                    view?.updateCartNotification()
                    getData(category)
                }
            }
        }, { error ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                if (TextUtils.isEmpty(error.localizedMessage)) {
                    GlobalUtils.showMessagePop(context, context.getResources().getString(R.string.error_in_server))
                } else {
                    GlobalUtils.showMessagePop(context, error.localizedMessage)
                }
            }
        })
    }

    /**
     * Both ids must be non-null. On success the stored count becomes the returned cart's product
     * count. If that list is null, the count is left unchanged but the badge is still refreshed.
     */
    fun deleteCartProduct(cartId: String?, cartProductId: String?, category: Category) {
        cartInteractor.deleteCartProductOffline(cartId!!, cartProductId!!).subscribe({ cartResponse ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                if (cartResponse != null) {
                    if (cartResponse.cartproducts != null) {
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "" + cartResponse.cartproducts!!.size, context)
                    }
                    view?.updateCartNotification()
                    getData(category)
                } else {
                    // A null response shows the generic server error and does not reload.
                    GlobalUtils.showMessagePop(context, context.getResources().getString(R.string.error_in_server))
                }
            }
        }, { error ->
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                if (view != null) {
                    val msg: String = error.localizedMessage ?: context.getString(R.string.error_in_server)
                    GlobalUtils.checkError(msg, view, context)
                }
                // Clearing the count to "" makes the next postCartProduct treat it as zero and
                // store "1".
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
            }
        })
    }

}
