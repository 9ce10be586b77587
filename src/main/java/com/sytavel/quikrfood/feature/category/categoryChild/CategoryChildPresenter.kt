/*
 * Loads a category or subcategory by id, merges its subcategories with any products into one mixed
 * list, matches the products against the cart and hands the title-sorted result to a
 * CategoryChildView. Loading starts in getData, getSubCategoryByID or getDataDb. It goes through
 * callProduct when products are needed, then through getCart or cartData, then checkProductCart
 * and sortData, which fills the adapter. Every step shares the mutable subCategoryList,
 * productList and categoryList, so each one clears and refills them rather than keeping results. A
 * stored access token selects the authenticated product and cart paths, and postRating is a
 * separate call.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

class CategoryChildPresenter(private var context: Context) : MvpBasePresenter<CategoryChildView>() {

    /**
     * Subcategories of the loaded item; refilled on every load and replaced by the title-sorted
     * copy in sortData.
     */
    private var subCategoryList: ArrayList<SubCategory>? = ArrayList()
    /**
     * Products split out of the mixed list by cartData; checkProductCart may replace them with
     * cart-matched copies.
     */
    private var productList: ArrayList<Product>? = ArrayList()
    /**
     * Mixed list of SubCategory and Product items given to the adapter; each step clears it before
     * rebuilding it with subcategories first, then products.
     */
    private var categoryList: ArrayList<Any>? = ArrayList()

    /**
     * Used for cart matching and rating posts, not for loading the category itself.
     */
    private var interactor: CategoryChildInteractor? = CategoryChildInteractor()

    private var cartInteractor = CartInteractor()

    /**
     * Header data passed to setCategoryProfile when type is "category"; only the network path of
     * getData assigns it.
     */
    private var categoryData = Category()

    /**
     * Header data for setSubCategoryProfile, assigned only by getSubCategoryByID.
     */
    private var subCategoryData = SubCategory()
    private var categoryInteractor = CategoryInteractor()
    private val loginManager = LoginManager()
    /**
     * Cached token that starts empty. It is refreshed from preferences only in callProduct,
     * getCart, the list overload of getData and checkProductCart, so the load methods read
     * whatever value was cached last. A first load of an item without products therefore takes the
     * no-token branch.
     */
    private var accessToken: String? = ""

    /**
     * Network entry point. With a connection it fetches the category and branches on the
     * response's own hasProduct flag, so the hasProduct argument only matters when falling back to
     * getDataDb. That fallback happens both offline and on any fetch error.
     */
    fun getData(id: String, hasProduct: Boolean, type: String?, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) view!!.showLoading()
            val getData = categoryInteractor.getCategoryIdData(context, id, sessionId)
            getData?.observeOn(AndroidSchedulers.mainThread())?.subscribe({

                if (isViewAttached) {
                    categoryList?.clear()
                    categoryData = it
                    subCategoryList?.clear()
                    subCategoryList?.addAll(it.subcategoryList!!)

                    if (it.hasProduct!!) {
                        callProduct(id, type, sessionId)
                    } else {
                        // Without products the subcategories become the whole list; cartData later
                        // sorts them by title.
                        categoryList?.addAll(subCategoryList!!)
                        if (view != null) {
                            view!!.hideLoading()
                            view!!.hideEmptyView()
                            // Reads the cached token field here, not a fresh preference value.
                            if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                                getCart(categoryList!!, type)
                            } else {
                                cartData(categoryList!!, type)
                            }
                        }
                    }

                }
            }, {
                // Falls back to the locally stored category
                getDataDb(id, hasProduct, type, sessionId)
            })
        } else {
            getDataDb(id, hasProduct, type, sessionId)
        }
    }

    /**
     * Loads a subcategory by id without checking connectivity; here the caller's hasProduct
     * decides whether products are fetched. Any error shows the no-data empty view instead of
     * falling back to another source.
     */
    fun getSubCategoryByID(id: String, hasProduct: Boolean, type: String?, sessionId: String) {
        if (isViewAttached) {
            if (view != null) view!!.showLoading()
        }
        val getData = categoryInteractor.getSubCategoryById(id)
        getData?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            if (isViewAttached) {
                // Kept for the subcategory header that cartData or sortData shows when type is not
                // "category".
                subCategoryData = it
                categoryList?.clear()
                subCategoryList?.clear()
                subCategoryList?.addAll(it.subcategoryList!!)
                if (hasProduct) {
                    callProduct(id, type, sessionId)
                } else {
                    categoryList?.addAll(subCategoryList!!)
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                            getCart(categoryList!!, type)
                        } else {
                            cartData(categoryList!!, type)
                        }
                    }
                }
            }
        }, {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        })

    }


    /**
     * Local-database counterpart of getData, used offline and after a network error. It does not
     * update categoryData, so a category header shows whatever was stored before.
     */
    fun getDataDb(id: String, hasProduct: Boolean, type: String?, sessionId: String) {
        if (isViewAttached) {
            if (view != null) view!!.showLoading()
        }
        val getData = categoryInteractor.getCategoryIdDb(id)
        getData?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            if (isViewAttached) {
                categoryList?.clear()
                subCategoryList?.clear()
                subCategoryList?.addAll(it.subcategoryList!!)
                if (hasProduct) {
                    callProduct(id, type, sessionId)
                } else {
                    categoryList?.addAll(subCategoryList!!)
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                            getCart(categoryList!!, type)
                        } else {
                            cartData(categoryList!!, type)
                        }
                    }
                }
            }
        }, {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        })
    }

    /**
     * Fetches the item's products from one of three sources: the authenticated endpoint when a
     * token is stored, the anonymous endpoint otherwise, or the local database when offline. Each
     * success rebuilds categoryList as the current subcategories followed by the fetched products.
     * It then continues to getCart with a token, or to cartData without one.
     */
    fun callProduct(id: String, type: String?, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            // Refreshes the cached token so the later cart steps see the same login state as this
            // request.
            accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                val getProduct = categoryInteractor.getAccessProduct(context, id, type, sessionId)
                getProduct?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    categoryList?.clear()
                    // Keeps subcategories ahead of products; for example 2 subcategories and 3
                    // products give a 5-item list whose first two entries are SubCategory.
                    if (subCategoryList?.size!! > 0) {
                        categoryList?.addAll(subCategoryList!!)
                    }
                    categoryList?.addAll(it)

                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        getCart(categoryList!!, type)
                    }
                }, {
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        view!!.showEmptyView(context.getString(R.string.info_no_data))
                    }
                })
            } else {
                val getProduct = categoryInteractor.getProduct(context, id, type, sessionId)
                getProduct?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    categoryList?.clear()
                    if (subCategoryList?.size!! > 0) {
                        categoryList?.addAll(subCategoryList!!)
                    }
                    categoryList?.addAll(it)

                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        cartData(categoryList!!, type)
                    }
                }, {
                    if (view != null) {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        view!!.showEmptyView(context.getString(R.string.info_no_data))
                    }
                })
            }
        } else {
            val getProductDb = categoryInteractor.getProductDB(id, type)
            getProductDb?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                categoryList?.clear()
                if (subCategoryList?.size!! > 0) {
                    categoryList?.addAll(subCategoryList!!)
                }
                categoryList?.addAll(it)

                if (view != null) {
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    cartData(categoryList!!, type)
                }

            }, {
            })
        }
    }

    /**
     * Refreshes cart state before rendering. With a token it reads the offline cart, renders
     * through cartData, refreshes the cart badge and stores the item count. A cart read error
     * still renders through cartData. Without a stored token this method returns without doing
     * anything; the call sites check for a token before calling it.
     */
    fun getCart(list: ArrayList<Any>, type: String?) {
        accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            cartInteractor.getOfflineCart().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (isViewAttached) {
                            if (it != null) {
                                cartData(list, type)
                                val cartproducts = it.cartproducts
                                // size is true only for a non-empty cart, so 3 cart products store
                                // "3", while an empty or null product list stores an empty string
                                // rather than "0".
                                val size = if (cartproducts != null) !cartproducts.isEmpty() else null
                                val count = if (size == true) it.cartproducts!!.size.toString() else ""
                                if (view != null) {
                                    view!!.updateCartNotification()
                                }
                                GlobalUtils.savePref(Constant.CART_ITEMS_NO, count, context)
                            }
                        }
                    }, {
                        cartData(list, type)

                    })

        }

    }

    /**
     * Overload that re-renders an already built mixed list, refreshing the cart first when online
     * with a token. It shows the loading state only when online, and goes straight to cartData
     * when offline or without a token.
     */
    fun getData(list: ArrayList<Any>, type: String?) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) view!!.showLoading()
            accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)

            if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                cartInteractor.getOfflineCart().observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isViewAttached) {
                                if (it != null) {
                                    cartData(list, type)
                                    val cartproducts = it.cartproducts
                                    val size = if (cartproducts != null) !cartproducts.isEmpty() else null
                                    val count = if (size == true) it.cartproducts!!.size.toString() else ""
                                    if (view != null) {
                                        view!!.updateCartNotification()
                                    }
                                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, count, context)
                                }
                            }
                        }, {
                            cartData(list, type)

                        })

            } else {
                cartData(list, type)
            }
        } else {
            cartData(list, type)
        }


    }

    /**
     * Splits the mixed list by runtime type and drops anything that is neither SubCategory nor
     * Product. It then decides whether cart matching is needed: with products it continues to
     * checkProductCart, otherwise it shows the sorted subcategories directly.
     */
    private fun cartData(result: ArrayList<Any>, type: String?) {
        productList!!.clear()
        subCategoryList!!.clear()
        // result is often categoryList itself, so it must be read in full here before the clear
        // below empties it.
        result.forEach {
            if (it is SubCategory) {
                subCategoryList!!.add(it)
            }
            if (it is Product) {
                productList!!.add(it)
            }
        }
        val sortedCategory = subCategoryList!!.sortedBy { it.title }
        categoryList!!.clear()
        if (productList!!.size > 0) {

            // Blanks the cart fields so a product no longer in the cart does not keep an old
            // quantity; checkProductCart refills them for products found in the cart.
            for (i in 0 until productList!!.size) {
                productList!![i].cartProductId = ""
                productList!![i].quantity = ""
            }
            checkProductCart(sortedCategory, type)

        } else {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                categoryList?.clear()
                categoryList?.addAll(sortedCategory)
                // Any type other than exactly "category", including null, shows the subcategory
                // header.
                if (type == "category") {
                    view!!.setCategoryProfile(categoryData)
                } else {
                    view!!.setSubCategoryProfile(subCategoryData)
                }
                // An item with neither subcategories nor products shows the no-data message
                // instead of an empty adapter.
                if (categoryList!!.size > 0)
                    view!!.setAdapter(categoryList!!)
                else
                    view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }

    }

    /**
     * With a token, asks the interactor to annotate productList with cart data and replaces the
     * list with the result. On error, or without a token, products keep the blank cart fields set
     * in cartData. Every path ends in sortData.
     */
    private fun checkProductCart(sortedCategory: List<SubCategory>, type: String?) {
        accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)

        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            val getData = interactor?.getCartData(productList!!)
            getData?.subscribe({
                if (view != null) {
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    productList?.clear()
                    productList?.addAll(it)
                    sortData(sortedCategory, type)
                }
            }, {
                if (view != null) {
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    sortData(sortedCategory, type)
                }

            })
        } else {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                sortData(sortedCategory, type)
            }
        }


    }


    /**
     * Appends title-sorted subcategories, then title-sorted products, to categoryList, which
     * cartData already cleared, and shows the list. For example, subcategories Drinks and Bakery
     * with product Apple give Bakery, Drinks, Apple: products never sort in among subcategories.
     */
    private fun sortData(sortedCategory: List<SubCategory>, type: String?) {
        subCategoryList?.clear()
        subCategoryList?.addAll(sortedCategory)
        val sortSubCategory = sortedSubCategory()
        sortSubCategory?.let { categoryList?.addAll(it) }
        val sortProduct = sortedProduct(productList!!)
        sortProduct?.let { categoryList?.addAll(it) }
        if (type == "category") {
            view!!.setCategoryProfile(categoryData)
        } else {
            view!!.setSubCategoryProfile(subCategoryData)
        }
        if (categoryList!!.size > 0) {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.setAdapter(categoryList!!)
            }
        } else {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
    }

    /**
     * Posts the user's rating for a category and passes the server's reply to setUserRating. The
     * context must be an Activity, since both handlers cast it to dismiss the progress dialog.
     * Without a connection only a no-network message is shown.
     */
    fun postRating(rating: Float, categoryId: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            val jsonObject: String
            jsonObject = getRatingJson(rating, categoryId)
            Log.d("ratingJson", jsonObject)
            val authOtp = interactor?.postRating(jsonObject, context, sessionId)
            authOtp?.subscribe({
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                if (view != null) {
                    view!!.setUserRating(it)
                }
            }, { error ->
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                // Shows the error's own message when it has one, otherwise a generic server error.
                if (!TextUtils.isEmpty(error.localizedMessage)) GlobalUtils.showMessagePop(context, error.localizedMessage)
                else {
                    GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                }
            })
        } else GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_no_network))

    }

    /**
     * Returns a title-sorted copy of subCategoryList, or null only when that field is null.
     */
    private fun sortedSubCategory(): ArrayList<SubCategory>? {
        val sorted = subCategoryList?.sortedBy { it.title }
        return if (sorted != null) {
            ArrayList(sorted)
        } else {
            null
        }
    }

    /**
     * Returns a new title-sorted list and leaves the input list unchanged.
     */
    private fun sortedProduct(property: List<Product>?): List<Product> {
        val sorted = property?.sortedBy { it.title }
        return ArrayList(sorted)
    }

    /**
     * Builds the body {"data":{"attributes":{"product-category-id":…,"rating":…}}}, with both
     * values passed through GlobalUtils.getJsonData. If a put throws, the stack trace is printed
     * and the outer object is returned as built so far, which can be just "{}".
     */
    private fun getRatingJson(rating: Float?, categoryId: String): String {
        val jsonObject = JSONObject()
        try {
            val dataObject = JSONObject()
            val attributes = JSONObject()

            attributes.put("product-category-id", GlobalUtils.getJsonData(categoryId))
            attributes.put("rating", GlobalUtils.getJsonData(rating))
            dataObject.put("attributes", attributes)
            jsonObject.put("data", dataObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

}
