/*
 * Loads a restaurant category's subcategories and products and gives the view one list sorted by
 * title. It uses the network when it is reachable and the local database otherwise. Data moves
 * from getData or getDataDb, sometimes through callProduct, then through getCart or cartData, and
 * ends in checkProductCart and sortData. These asynchronous steps share subCategoryList,
 * productList and categoryList, and each step clears and refills them, so each one depends on what
 * the previous step left there. A stored access token decides whether the cart is read and whether
 * products pass through the cart interactor, while postRating separately sends a rating for a
 * category.
 */
package com.sytavel.quikrfood.feature.restaurant

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * context is used for network checks, preferences, strings and popups. postRating also casts it to
 * Activity, so it must be an Activity for ratings to work.
 */
class RestaurantPresenter(private var context: Context) : MvpBasePresenter<RestaurantView>() {
    /**
     * Current subcategories. getData, getDataDb and cartData refill it, and sortData replaces its
     * contents with the sorted copy it receives.
     */
    private var subCategoryList = ArrayList<SubCategory>()
    /**
     * Products split out of the list given to cartData. After checkProductCart it holds the cart
     * interactor's result when a token exists.
     */
    private var productList = ArrayList<Product>()
    /**
     * Combined list handed to the view. After sortData it holds subcategories first and then
     * products, each group sorted by title, and it is also passed as input to getCart and
     * cartData.
     */
    private var categoryList:ArrayList<Any>? = ArrayList<Any>()
    private var interactor = CategoryChildInteractor()
    private var cartInteractor = CartInteractor()
    private var categoryInteractor = CategoryInteractor()
    private val loginManager = LoginManager()
    /**
     * Starts empty and is refreshed from preferences only in callProduct, getCart, getData(list)
     * and checkProductCart. getData(id, …) and getDataDb test whatever value was last stored, so
     * before any of those methods runs they take the no-token path.
     */
    private var accessToken: String? = ""

    /**
     * A failed network request falls back to getDataDb with the same arguments, and so does having
     * no network.
     */
    fun getData(id:String,hasProduct:Boolean,type:String)
    {
        if (GlobalUtils.isNetworkAvailable(context))
        {
            if (view!=null) view!!.showLoading()
            categoryInteractor.getCategoryIdData(context,id,"")?.observeOn(
                AndroidSchedulers.mainThread())?.subscribe({result ->
                if (!isViewAttached)
                    return@subscribe
                // Both lists are rebuilt from scratch so repeated loads don't pile up duplicate
                // items.
                categoryList?.clear()
                subCategoryList.clear()
                subCategoryList.addAll(result.subcategoryList!!)
                // With hasProduct, products are fetched next and appended after the subcategories.
                // Otherwise only the subcategories go on to the cart step.
                if (hasProduct){
                    callProduct(id,type)
                }
                else{
                    categoryList?.addAll(subCategoryList)

                    if (view!=null)
                    {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
                            getCart(categoryList!!)
                        else
                            cartData(categoryList!!)
                    }
                }

            }, { error ->
                getDataDb(id,hasProduct,type)
            })
        }
        else{
                getDataDb(id,hasProduct,type)
        }
    }

    /**
     * Serves as both the offline path and the fallback for network failures. The loading indicator
     * is shown only while a view is attached.
     */
    fun getDataDb(id:String,hasProduct:Boolean,type:String)
    {
        if (isViewAttached)
        {
            if (view!=null) view!!.showLoading()
        }

        categoryInteractor.getCategoryIdDb(id)?.observeOn(
            AndroidSchedulers.mainThread())?.subscribe({ result ->
            if (!isViewAttached)
                return@subscribe
            categoryList?.clear()
            subCategoryList.clear()
            subCategoryList.addAll(result.subcategoryList!!)
            // When both lists are empty nothing is loaded here; the block below hides the loading
            // and empty views and then shows the no-data message.
            if (result.subcategoryList!!.size>0 || result.productList!!.size>0)
            {
                if (hasProduct){
                    callProduct(id,type)
                }
                else{
                    categoryList?.addAll(subCategoryList)
                    if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
                        getCart(categoryList!!)
                    else
                        cartData(categoryList!!)
                }
            }
            // Runs right after callProduct or getCart has only subscribed, so loading may be
            // hidden here before their results arrive.
            if (view!=null)
            {
                view!!.hideLoading()
                view!!.hideEmptyView()

                // A non-null profile is shown; otherwise the view is asked to hide it. Both calls
                // receive the whole result.
                if (result.profile!=null)
                    view?.setProfile(result)
                else
                    view?.hideProfile(result)
                // categoryList is empty at this point, so cartData finds no products or
                // subcategories and shows the info_no_data message. For example, 0 subcategories
                // and 0 products end in the empty view.
                if (result.subcategoryList!!.size==0 && result.productList!!.size==0)
                    cartData(categoryList!!)
            }

        }, { error ->
            if (view!=null)
            {
                view!!.hideLoading()
                view!!.hideEmptyView()
                // A database error shows the same no-data message as an empty result.
                val msg = context.getString(R.string.info_no_data)
                view!!.showEmptyView(msg)
            }
        })
    }

    /**
     * Chooses among three sources: the authorised product call when a token exists, the plain
     * product call without one, and the local store when offline. Only the token path goes through
     * getCart to refresh the saved cart count.
     */
    fun callProduct(id:String,type:String)
    {
        if (GlobalUtils.isNetworkAvailable(context))
        {
            accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
            {
                categoryInteractor.getAccessProduct(context,id,type,"")?.observeOn(AndroidSchedulers.mainThread())?.
                    subscribe({ result ->
                        categoryList?.clear()
                        // Subcategories loaded earlier stay at the front, and the fetched products
                        // follow them.
                        if (subCategoryList!=null && subCategoryList.size>0) {
                            categoryList?.addAll(subCategoryList)
                        }
                        categoryList?.addAll(result)
                        if (view!=null)
                        {
                            view!!.hideLoading()
                            view!!.hideEmptyView()
                            getCart(categoryList!!)
                        }
                    }, { error ->
                        cartData(ArrayList<Any>(subCategoryList))

                    })
            }
            else
            {
                categoryInteractor.getProduct(context,id,type,"")?.observeOn(AndroidSchedulers.mainThread())?.
                    subscribe({ result ->
                        categoryList?.clear()
                        if (subCategoryList!=null && subCategoryList.size>0) {
                            categoryList?.addAll(subCategoryList)
                        }
                        categoryList?.addAll(result)
                        if (view!=null)
                        {
                            view!!.hideLoading()
                            view!!.hideEmptyView()
                            cartData(categoryList!!)
                        }
                    }, { error ->
                        cartData(ArrayList<Any>(subCategoryList))

                    })
            }
        }
        else{
            categoryInteractor.getProductDB(id,type)?.observeOn(AndroidSchedulers.mainThread())?.
                subscribe({ result ->
                    categoryList?.clear()
                    if (subCategoryList!=null && subCategoryList.size>0) {
                        categoryList?.addAll(subCategoryList)
                    }
                    categoryList?.addAll(result)
                    if (view!=null)
                    {
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        cartData(categoryList!!)
                    }
                }, { error ->
                    cartData(ArrayList<Any>(subCategoryList))

                })
        }
    }

    /**
     * With a token, reads the stored cart, saves its item count and then builds the display
     * through cartData. A cart read error still goes on to cartData.
     */
    fun getCart(list: ArrayList<Any>) {
        accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        // With no token the list goes straight to cartData without reading the cart.
        if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
        {
            cartInteractor.getOfflineCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (!isViewAttached)
                        return@subscribe
                    // A null result leaves the view untouched, because cartData runs only when a
                    // cart comes back.
                    if (result != null) {
                        cartData(list)
                        // Count saved under CART_ITEMS_NO. For example, 3 cart products store "3",
                        // while an empty cart stores an empty string rather than "0".
                        val size = if (result.cartproducts!!.isEmpty())
                            ""
                        else
                            result.cartproducts!!.size.toString()
                        if (view!=null) view!!.updateCartNotification()
                        GlobalUtils.savePref(com.sytavel.quikrfood.utils.constants.Constant.CART_ITEMS_NO, size, context)
                    }
                }, { error ->
                    cartData(list)
                })
        }
        else
            cartData(list)
    }


    /**
     * Performs the same cart refresh as getCart but also checks the network and shows loading
     * first. When offline or without a token, it goes straight to cartData.
     */
    fun getData(list: ArrayList<Any>) {
        if (GlobalUtils.isNetworkAvailable(context) ){

            if (view!=null) view!!.showLoading()

            accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
            {
                cartInteractor.getOfflineCart()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            if (!isViewAttached)
                                return@subscribe
                            if (result != null) {
                                cartData(list)
                                val size = if (result.cartproducts!!.isEmpty())
                                    ""
                                else
                                    result.cartproducts!!.size.toString()
                                if (view!=null) view!!.updateCartNotification()
                                GlobalUtils.savePref(com.sytavel.quikrfood.utils.constants.Constant.CART_ITEMS_NO, size, context)
                            }
                        }, { error ->
                            cartData(list)
                        })
            }
            else
                cartData(list)
        }else {
            cartData(list)
        }
    }

    /**
     * Posts the rating only when online; otherwise it shows the no-network popup and sends
     * nothing.
     */
    fun postRating(rating: Float,categoryId: String)
    {
        if (GlobalUtils.isNetworkAvailable(context))
        {
            val jsonData = getRatingJson(rating, categoryId)
            Log.d("ratingJson",jsonData)
            // The progress dialog is dismissed on both success and error; this method does not
            // show it.
            interactor?.postRating(jsonData,context,"")?.subscribe({ result ->
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                if (view!=null) view!!.setUserRating(result)
            }, { error ->
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                // The error's own message is preferred, and an empty message falls back to the
                // generic server error string.
                if (!TextUtils.isEmpty(error.localizedMessage)) {
                    GlobalUtils.showMessagePop(context,error.localizedMessage)
                }else{
                    val errorMsg = context.resources.getString(R.string.error_in_server)
                    GlobalUtils.showMessagePop(context, errorMsg)
                }
            })

        }
        else
        {
            val errorMsg = context.resources.getString(R.string.error_no_network)
            GlobalUtils.showMessagePop(context, errorMsg)
        }
    }

    /**
     * Builds {"data":{"attributes":{"product-category-id":…,"rating":…}}}. mainObject receives
     * data only in the last put, so any exception, which is printed and swallowed, returns "{}".
     */
    private fun getRatingJson(rating: Float,categoryId: String): String
    {
        val mainObject = JSONObject()
        try {
            val dataObject = JSONObject()
            val attributesObject = JSONObject()
            attributesObject.put("product-category-id", GlobalUtils.getJsonData(categoryId))
            attributesObject.put("rating", GlobalUtils.getJsonData(rating))
            dataObject.put("attributes",attributesObject)
            mainObject.put("data",dataObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mainObject.toString()
    }

    /**
     * Splits the list into subcategories and products. If there are products, it clears their cart
     * fields and hands them to checkProductCart; otherwise it shows the sorted subcategories or an
     * empty message.
     */
    fun cartData(list: ArrayList<Any>)
    {
        productList.clear()
        subCategoryList.clear()
        // Must run before categoryList is cleared below, because getData and getDataDb pass
        // categoryList itself as list. Items that are neither a SubCategory nor a Product are
        // dropped.
        for (item in list)
        {
            if (item is SubCategory)
                subCategoryList.add(item)
            else if (item is Product)
                productList.add(item)
        }

        // This is a title-sorted copy. sortData later replaces subCategoryList's contents with it.
        val sortedSubCategory = subCategoryList.sortedWith(compareBy { it.title })
        categoryList!!.clear()
        if (productList.size>0)
        {
            // Reset cart state before matching products against the cart
            for (i in 0 until productList.size)
            {
                productList[i].cartProductId = ""
                productList[i].quantity = ""
            }

            // With products present, display is deferred to checkProductCart and sortData, which
            // append to the categoryList just emptied above.
            checkProductCart(sortedSubCategory,list)
        }
        else
        {
            if (view!=null){
                view!!.hideLoading()
                view!!.hideEmptyView()
                categoryList?.clear()
                categoryList?.addAll(sortedSubCategory)
                // For example, two subcategories and no products show those two rows, while an
                // empty input shows info_no_data.
                if (categoryList!!.size>0)
                    view!!.setAdapter(categoryList!!)
                else
                {
                    val msg = context.getString(R.string.info_no_data)
                    view!!.showEmptyView(msg)
                }
            }
        }
    }

    /**
     * With a token, productList is replaced by whatever getCartData returns for it. Without a
     * token or on error, the products keep the cleared cartProductId and quantity set in cartData.
     */
    fun checkProductCart(subCategory : List<SubCategory>, list: ArrayList<Any>){
        accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        if (!TextUtils.isEmpty(accessToken) && accessToken!=null)
        {
            interactor?.getCartData(productList)
                    ?.subscribe({ result ->
                        if (view!=null){
                            view!!.hideLoading()
                            view!!.hideEmptyView()
                            productList?.clear()
                            productList?.addAll(result)

                            sortData(subCategory)

                        }
                    }, { error ->

                        if (view!=null){
                            view!!.hideLoading()
                            view!!.hideEmptyView()
                            sortData(subCategory)
                        }
                    })

        }
        else
        {
            if (view!=null){
                view!!.hideLoading()
                view!!.hideEmptyView()
                sortData(subCategory)
            }
        }
    }

    /**
     * Appends rather than replaces and relies on cartData having cleared categoryList. For
     * example, subcategories Drinks and Burgers with product Fries give Burgers, Drinks, Fries.
     */
    fun sortData(subCategory : List<SubCategory>) {
        subCategoryList?.clear()
        subCategoryList?.addAll(subCategory)


        val sortedSubCategory = sortedSubCategory()
        if (sortedSubCategory!=null)
            categoryList?.addAll(sortedSubCategory)


        var sortedProduct = sortedProduct(productList)
        if (sortedProduct!=null)
            categoryList?.addAll(sortedProduct)


        if (categoryList!!.size>0) {
            if (view!=null){
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.setAdapter(categoryList!!)
            }
        }
        else
        {
            if (view!=null){
                view!!.hideLoading()
                view!!.hideEmptyView()
                val msg = context.getString(R.string.info_no_data)
                view!!.showEmptyView(msg)
            }
        }
    }

    /**
     * A null input gives null. Otherwise it returns a new ArrayList sorted by title and leaves the
     * order of the passed list unchanged.
     */
    private fun sortedProduct(productList: List<Product>?):List<Product>?
    {
        return productList?.sortedWith(compareBy { it.title })?.toCollection(ArrayList())
    }

    /**
     * Returns a new ArrayList of subCategoryList sorted by title, leaving the field's own order
     * unchanged.
     */
    private fun sortedSubCategory():ArrayList<SubCategory>?
    {
        if (subCategoryList!=null)
           return subCategoryList.sortedWith(compareBy { it.title })
                   .toCollection(ArrayList())
        else
            return  null
    }




}
