/*
 * Loads food categories and shows them, sorted by position, on the attached view, and keeps the
 * view's cart badge and total price in step with a locally stored cart. When the device is
 * connected, categories come from the network; otherwise they are read from the local store. Every
 * load ends in onSuccess, sortCategoryData or onFailure. onlineCartSync can push the local cart to
 * the server before reloading through getCategoryOnSwipe. Cart edits go through CartInteractor's
 * offline methods, update the stored item count preference, notify the view and reload through
 * getData; results arrive asynchronously, so view calls are guarded by null checks or safe calls.
 */
package com.sytavel.quikrfood.feature.category.categoryMain

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryMain.view.CategoryMainView
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CategoryMainPresenter(val context: Context)
    : MvpBasePresenter<CategoryMainView>() {

    /**
     * Online paths call this with safe calls, so a null interactor would skip the request; the
     * offline paths dereference it with !!.
     */
    private var interactor: CategoryInteractor? = CategoryInteractor()
    var cartInteractor: CartInteractor = CartInteractor()


    private val loginManaer = LoginManager()

    /**
     * When connected, the results are observed on the main thread and passed to onSuccess. When
     * offline, the local source is subscribed without observeOn, so its callbacks run on whatever
     * thread that source emits on. The offline branch also starts a total price refresh right
     * away, without waiting for the category load.
     */
    fun getCategoryOnSwipe(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {

            if (getView() != null) {
                getView()!!.showLoading()
            }
            interactor
                    ?.getAccessCategoryData(context, sessionId)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(Consumer{ categoryList ->
                        onSuccess(categoryList)
                    }, Consumer {
                        // A null localizedMessage becomes an empty string, which then goes to
                        // GlobalUtils.checkError through onFailure.
                        onFailure(it.localizedMessage ?: "")
                    })

        } else {
            interactor!!.getCategoryDb(context)
                    .subscribe({ categoryList ->
                        onSuccess(categoryList)
                    }, {
                        onFailure(it.localizedMessage ?: "")

                    })
            getTotalPrice()
        }
    }

    /**
     * Same connectivity split as getCategoryOnSwipe, but it uses a different interactor request
     * and hands results straight to sortCategoryData. It does not refresh the total price unless
     * the list comes back empty.
     */
    fun getCategory(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {

            if (getView() != null) {
                getView()!!.showLoading()
            }
            interactor
                    ?.getCategoryData(context, sessionId)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(Consumer{ categoryList ->
                        sortCategoryData(categoryList)
                    }, Consumer{
                        onFailure(it.localizedMessage ?: "")

                    })

        } else {
            interactor!!.getCategoryDb(context)
                    .subscribe({ categoryList ->
                        sortCategoryData(categoryList)
                    }, {
                        onFailure(it.localizedMessage ?: "")
                    })
        }
    }

    /**
     * Reads only the local store, whatever the network state, and shows the sorted result.
     */
    fun getCategoryData() {
        if (getView() != null) {
            getView()!!.showLoading()
        }
        interactor!!.getCategoryDb(context)
                .subscribe({ category ->
                    sortCategoryData(category)

                }, {
                    onFailure(it.localizedMessage ?: "")
                })
    }




    /**
     * Does nothing unless a view is attached. An empty list shows the info_no_data message and
     * refreshes the total price. Otherwise the categories are sorted ascending by postition into a
     * new ArrayList for the adapter; for example, positions 3, 1, 2 arrive at the adapter as 1, 2,
     * 3.
     */
    fun sortCategoryData(categories: List<Category>) {
        if (getView() != null) {
            getView()!!.hideLoading()
            if (categories.size == 0) {
                if (getView() != null) {
                    getView()!!.hideLoading()
                    val message = context.getString(R.string.info_no_data)
                    getView()!!.showEmptyView(message)
                    getTotalPrice()
                }
            } else if (getView() != null) {
                getView()!!.hideEmptyView()
                getView()!!.setAdapter(ArrayList(categories.sortedBy {
                    it.postition
                }))
            }
        }
    }

    /**
     * When connected, the local cart is read first and then synced. If reading it fails, the
     * stored cart count is cleared to an empty string and categories are reloaded anyway. When
     * offline, categories are reloaded with no sync.
     */
    fun onlineCartSync(sessionId: String) {

        if (GlobalUtils.isNetworkAvailable(context)) {
            if (getView() != null) {
                getView()?.showLoading()
            }
            cartInteractor.getOfflineCart().subscribe(Consumer { response: Cart? ->
                cartSuccess(response!!, sessionId)

            }, Consumer { error: Throwable? ->
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                getCategoryOnSwipe(sessionId)
            })
        } else {
            getCategoryOnSwipe(sessionId)

        }

    }

    /**
     * Only a cart flagged isSync is sent to the server. If sending fails, the error is shown
     * through onFailure and categories are not reloaded. In both branches the reload through
     * getCategoryOnSwipe happens only while a view is attached.
     */
    private fun cartSuccess(response: Cart, sessionId: String) {
        if (response.isSync) {
            if (response != null) {
                val cartproducts = response.cartproducts
                val json = getJson(cartproducts!!)
                // Logs the full request payload under the tag "JSon".
                Log.d("JSon", json)

                cartInteractor.getCartSyncData(context, json, sessionId).subscribe({ t ->

                    if (getView() != null) {

                        getView()?.hideLoading()
                        getView()?.hideEmptyView()
                        getCategoryOnSwipe(sessionId)
                    }
                }, Consumer { t ->
                    onFailure(t.localizedMessage ?: "")
                })
            }

        } else {


            if (getView() != null) {
                getView()?.hideLoading()
                getView()?.hideEmptyView()
                getCategoryOnSwipe(sessionId)
            }

        }
    }


    /**
     * Builds a document of the form
     * {"data":[{"type":"cartproducts","id":…,"attributes":{price,quantity,weight},"relationships":{"product":{"data":{"type":"product","id":…}},"unit":{"data":{"type":"unit","id":…}}}}]}.
     * An empty product list yields {"data":[]}. On a JSONException the root is returned before
     * "data" is added, giving "{}".
     */
    private fun getJson(cartproducts: List<CartProduct>): String {
        val jRoot = JSONObject()
        val array = JSONArray()
        try {
            for (cartProduct in cartproducts) {
                val attributes = JSONObject()
                attributes.put("price", GlobalUtils.getJsonData(cartProduct.product?.units?.sellingPrice))
                attributes.put("quantity", GlobalUtils.getJsonData(cartProduct.quantity))
                attributes.put("weight", GlobalUtils.getJsonData("850"))

                val cartProductJson = JSONObject()
                val unitData = JSONObject()
                val relationships = JSONObject()
                val product = JSONObject()
                val units = JSONObject()

                val productData = JSONObject()


                // The nested objects are attached before they are filled. This works because
                // org.json stores the object reference, so later puts still appear in the output.
                relationships.put("product", product)
                relationships.put("unit", units)
                product.put("data", productData)
                productData.put("type", "product")
                // A cart product with a null product throws here, and the catch below does not
                // handle it because it catches only JSONException.
                productData.put("id", GlobalUtils.getJsonData(cartProduct.product!!.id))
                units.put("data", unitData)
                unitData.put("type", "unit")
                unitData.put("id", GlobalUtils.getJsonData(cartProduct.product?.units?.id))

                cartProductJson.put("type", "cartproducts")
                cartProductJson.put("id", GlobalUtils.getJsonData(cartProduct.id))
                cartProductJson.put("attributes", attributes)
                cartProductJson.put("relationships", relationships)

                array.put(cartProductJson)
            }
            jRoot.put("data", array)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jRoot.toString()

    }

    /**
     * Reloads from the local store and starts the total price refresh alongside the load, not
     * after it.
     */
    fun getData() {
        if (getView() != null) {
            getView()!!.showLoading()
        }
        interactor!!.getCategoryDb(context)
                .subscribe({ categoryList: List<Category> ->
                    onSuccess(categoryList)

                }, {
                    onFailure(it.localizedMessage ?: "")

                })
        getTotalPrice()
    }

    /**
     * A non-empty list is handed to sortCategoryData. An empty list shows the no-data message and
     * refreshes the total price.
     */
    fun onSuccess(categoryList: List<Category>) {
        if (getView() != null) {
            getView()!!.hideLoading()
            if (categoryList.size > 0) {
                getView()!!.hideEmptyView()
                sortCategoryData(categoryList)
            } else {
                if (getView() != null) {
                    getView()!!.hideLoading()
                    val message = context.getString(R.string.info_no_data)
                    getView()!!.showEmptyView(message)
                    getTotalPrice()
                }

            }
        }

    }

    /**
     * The exact message "no_data" counts as an empty result and shows the empty view instead of an
     * error. Any other message, including an empty one, goes to GlobalUtils.checkError with the
     * view cast to BaseView.
     */
    fun onFailure(message: String) {
        if (message == "no_data") {
            if (getView() != null) {
                getView()!!.hideLoading()
                getView()!!.hideEmptyView()
                val message = context.getString(R.string.info_no_data)
                getView()!!.showEmptyView(message)
            }

        } else {
            if (getView() != null) {
                GlobalUtils.checkError(message, getView() as BaseView,context)
            }
        }

    }

    /**
     * Every argument is forced non-null with !!, so a null argument throws before any cart work
     * starts. After a successful update, the local cart is read again so that the stored count
     * equals its number of products.
     */
    fun updateCartProduct(quantity: String?, price: String?, productId: String?, unitId: String?, cartProductId: String?) {

        cartInteractor.updateCartOffline(quantity!!, price!!, productId!!, unitId!!, cartProductId!!).subscribe({ cartProduct ->
            if (getView() != null) {
                getView()!!.hideLoading()
                getView()!!.hideEmptyView()
                if (cartProduct != null) {
                    cartInteractor.getOfflineCart().subscribe(Consumer { response: Cart? ->
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, response?.cartproducts?.size.toString(), context)
                        getView()?.updateCartNotification()
                        getData()
                    }, Consumer { error ->
                        if (getView() != null) {
                            getView()?.hideLoading()
                            getView()?.hideEmptyView()
                            getData()
                            // Unlike the outer error handler, this handler passes the context to
                            // ProgressDialogFactory without casting it to Activity.
                            ProgressDialogFactory.getInstance(context).dismiss()
                            if (TextUtils.isEmpty(error.localizedMessage)) {
                                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                            } else {
                                GlobalUtils.showMessagePop(context, (error.localizedMessage))
                            }
                        }
                    })
                }

            }
        }, Consumer { t ->
            if (getView() != null) {
                getView()?.hideLoading()
                getView()?.hideEmptyView()
                // The cast needs the presenter's context to be an Activity; any other Context
                // throws here.
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                if (TextUtils.isEmpty(t.localizedMessage)) {
                    GlobalUtils.showMessagePop(context, (context as Activity).resources.getString(R.string.error_in_server))
                } else {
                    GlobalUtils.showMessagePop(context, (t.localizedMessage))
                }
            }
        })

    }

    /**
     * Shows the cart's totalPrice, or "0" when the cart or its total is null, but only while a
     * view is attached. If reading the cart fails, the error is reported, the stored count is
     * cleared, and "0" is shown.
     */
    fun getTotalPrice() {

        cartInteractor.getOfflineCart().subscribe(Consumer { response: Cart? ->

            if (isViewAttached) {
                var totalPrice = response?.totalPrice
                if (totalPrice != null) {
                    getView()?.updateTotalPrice(totalPrice.toString())


                } else {
                    getView()?.updateTotalPrice("0")

                }
            }
        }, Consumer { t ->
            if (getView() != null){
                GlobalUtils.checkError(t.localizedMessage, getView() as BaseView, context)
            }
            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
            getView()?.updateTotalPrice("0")
        })
    }


    /**
     * Arguments are forced non-null with !!. A successful add raises the stored count by one
     * without re-reading the cart: a stored "3" becomes "4", and an empty value becomes "1". A
     * non-numeric stored value makes toInt throw.
     */
    fun postCartProduct(quantity: String?, price: String?, productId: String?, unitId: String?) {

        cartInteractor.postCartProductsOffline(quantity!!, price!!, productId!!, unitId!!).subscribe({ cartProduct ->
            if (getView() != null) {
                getView()!!.hideLoading()
                getView()!!.hideEmptyView()
                if (cartProduct != null) {
                    var cartCount: String? = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context)
                    var currentCount: Int = 0
                    if (!TextUtils.isEmpty(cartCount)) {
                        currentCount = cartCount!!.toInt() + 1

                    } else {
                        currentCount = 1
                    }

                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, currentCount.toString(), context)
                    getView()?.updateCartNotification()
                    getData()
                }
            }

        }, Consumer { t ->
            if (getView() != null) {
                getView()?.hideLoading()
                getView()?.hideEmptyView()
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                if (TextUtils.isEmpty(t.localizedMessage)) {
                    GlobalUtils.showMessagePop(context, (context as Activity).resources.getString(R.string.error_in_server))
                } else {
                    GlobalUtils.showMessagePop(context, (t.localizedMessage))
                }
            }
        })

    }

    /**
     * The success value is a cart. When its product list is present, the stored count is set to
     * the number of remaining products; when the whole result is null, a server error popup is
     * shown and nothing reloads. If the delete fails, the error is reported and the stored count
     * is cleared, but only while a view is attached.
     */
    fun deleteCartProduct(cartId: String?, cartProductId: String?) {

        cartInteractor.deleteCartProductOffline(cartId!!, cartProductId!!).subscribe({ cartProduct ->
            if (getView() != null) {
                getView()!!.hideLoading()
                getView()!!.hideEmptyView()

                if (cartProduct != null) {

                    if (cartProduct.cartproducts != null) {
                        val list = cartProduct.cartproducts
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, list!!.size.toString(), context)
                    }

                    getView()?.updateCartNotification()


                    getData()
                } else {
                    GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                }
            }
        }, Consumer { t ->
            if (getView() != null) {
                getView()?.hideLoading()
                getView()?.hideEmptyView()
                if (getView() != null){
                    GlobalUtils.checkError(t.localizedMessage, getView() as BaseView,context)
                }
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
            }

        })
    }



}
