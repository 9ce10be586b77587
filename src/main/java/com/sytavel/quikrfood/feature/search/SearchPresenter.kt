/*
 * Drives the search screen. searchProduct fetches results, getData splits them into subcategories
 * and products, an optional cart refresh merges into the products, and addSearchData groups them
 * by category for the view. searchCategory is a separate path that sends results straight to the
 * view's adapter. The lists are fields reused and cleared across calls. Search requests run on the
 * io scheduler and return on the main thread, while the cart calls set no schedulers here.
 */
package com.sytavel.quikrfood.feature.search

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

class SearchPresenter(private val context: Context): MvpBasePresenter<SearchActivityView>(){
    private var subCategoryList: ArrayList<SubCategory>?=ArrayList()
    private var productList: ArrayList<Product> ? =ArrayList()
    private var categoryList: ArrayList<Any>?=ArrayList()
    private var interactor : CategoryChildInteractor?=CategoryChildInteractor()
    private var cartInteractor:CartInteractor?=CartInteractor()
    private var searchInteractor:SearchInteractor?=SearchInteractor()
    /**
     * getSearchList returns this same instance, so callers see later clears and additions.
     */
    private val searchList : ArrayList<Any> = ArrayList()

    fun getSearchList():ArrayList<Any>{
        return searchList
    }

    /**
     * Offline, no request is made and the view gets the no-data message, while a failed request
     * shows the retry message. On success searchList is replaced rather than appended before
     * getData runs.
     */
    fun searchProduct(searchText: String,sessionId:String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            view?.showLoading()
            searchInteractor?.getSearchTextData(context,searchText, sessionId)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                        searchList.clear()
                        getSearchList().addAll(it)
                        getData(getSearchList(), sessionId)
                    },
                    {
                        view?.let {
                            view?.hideLoading()
                            view?.showEmptyView(context.getString(R.string.try_again_message))
                        }
                    })
        }else{
            view?.let {
                view?.hideLoading()
                view?.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
    }

    /**
     * Unlike searchProduct there is no network check, so offline failures reach the error callback
     * and show the retry message.
     */
    fun searchCategory(searchText: String){
        view?.showLoading()
        searchInteractor?.getSearchCategory(searchText)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ searchData ->
            view?.let {
                it.hideLoading()
                it.hideEmptyView()
                it.setAdapter(searchData.toMutableList())

            }
        },
                {
                    view?.let {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.try_again_message))
                    }
                })
    }

    private fun sortedSubCategory(): ArrayList<SubCategory>? {
        return subCategoryList?.sortedBy { it.title }?.toCollection(ArrayList())
    }

    /**
     * A null argument throws at the !!. sortedBy is stable, so equal titles keep their input
     * order.
     */
    private fun sortedProduct(productList: List<Product>?): List<Product> {
        return productList!!.sortedBy { it.title }!!.toCollection(ArrayList())
    }


    /**
     * Items that are neither SubCategory nor Product are dropped. For example, 2 subcategories and
     * 0 products go straight to addSearchData, which finds no products and shows the retry
     * message.
     */
    fun getData(list: ArrayList<Any>, sessionId:String){
        view?.showLoading()
        productList?.clear()
        subCategoryList?.clear()
        for (obj in list) {
            when (obj) {
                is SubCategory -> {
                    subCategoryList!!.add(obj)
                }
                is Product -> {
                    productList!!.add(obj)
                }
            }
        }
        if(list.size > 0) {
            // Both this test and the inner one send any non-empty productList to checkProduct, so
            // subcategories only matter when there are no products.
            if(subCategoryList!!.size == 0 && productList?.size!! > 0){
                checkProduct(sessionId)
            }else{
                if(productList?.size!! > 0){
                    checkProduct(sessionId)
                }else{
                    categoryList!!.clear()
                    view?.let {
                        it.hideLoading()
                        it.hideEmptyView()
                        addSearchData()
                    }
                }
            }
        } else{
            view?.let {
                view?.hideLoading()
                view?.hideEmptyView()
                view?.showEmptyView(context.getString(R.string.try_again_message))
            }
        }
    }

    /**
     * Without a stored access token the cart is skipped and products are shown as they are. With a
     * token, getCartData runs after getCart succeeds or fails, or at once when offline.
     */
    private fun checkProduct(sessionId: String) {
        categoryList!!.clear()
        val token = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context)
        if(!TextUtils.isEmpty(token)) {
            if(GlobalUtils.isNetworkAvailable(context)) {
                cartInteractor?.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                        sessionId)?.subscribe({
                            getCartData()
                        },
                                {
                                    getCartData()
                                })
            }else{
                getCartData()
            }
        }else{
            view?.let {
                view?.hideLoading()
                view?.hideEmptyView()
            }
            addSearchData()
        }
    }

     /**
      * On success productList is replaced by the list returned for the current products. On
      * failure the unchanged products are shown.
      */
     fun getCartData() {
        interactor?.getCartData(productList!!)?.subscribe({ list ->
            view?.let {
                view?.hideLoading()
                view?.hideEmptyView()
                productList?.clear()
                productList?.addAll(list)
                addSearchData()
            }
        },
                {
                    view?.let {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        addSearchData()
                    }
                })
    }

     fun addSearchData(){
        // One category per category id, each holding its products sorted by title
        val map = productList?.groupBy { it.categoryId }
        val list = ArrayList<Category>()
        for (l in map?.values!!){
            val category = Category()
            // A group whose first product lacks a category title or id is dropped whole. For
            // example, products with categoryId 3, 3, 7 give two groups, and if the id-7 product
            // has a null title only category 3 remains.
            if(l[0].categoryTitle != null && l[0].categoryId != null) {
                category.title = l[0].categoryTitle
                category.id = l[0].categoryId.toString()
                category.productList = RealmList()
                category.productList?.addAll(sortedProduct(ArrayList(l)))
                list.add(category)
            }
        }
        val sortedList = ArrayList(list.sortedBy { it.title })

        // An empty result, including when every group was dropped, shows the retry message instead
        // of an adapter.
        if(sortedList.size > 0){
            view?.setCategoryAdapter(sortedList)
        }else{
            view?.showEmptyView(context.getString(R.string.try_again_message))
        }
    }

}
