/*
 * Supplies search data to the search screen as RxJava Singles. A text search calls the remote API,
 * saves the returned products into Realm and then emits them. A category search reads the
 * categories already saved in Realm and filters their subcategories by title.
 */
package com.sytavel.quikrfood.feature.search

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Product

import ralbelor.fastmovers.feature.shared.model.ErrorResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class SearchRepository {

    private val apiServiceV2: ApiServiceV2 =
            RetrofitHelperV2.getInstance().authService

    fun getSearchTextData(warehouseID: String,
                          accessToken: String,
                          context: Context,
                          searchText: String,
                          sessionId: String): Single<List<Product>> {

        return Single.create { emitter ->
            apiServiceV2.getSearch(warehouseID, "YOUR_API_KEY", sessionId, accessToken, searchText)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccessful) {
                            val productResponse = it.body()
                            val searchRealm = Realm.getDefaultInstance()
                            searchRealm.executeTransactionAsync({ realm ->
                                realm.copyToRealmOrUpdate(productResponse?.productList)
                            }, {
                                // The Realm is closed before emitting. This is fine because the
                                // emitted list holds the response's own unmanaged objects, not the
                                // managed copies.
                                searchRealm.close()
                                if (productResponse != null) {
                                    emitter.onSuccess(productResponse.productList!!)
                                } else {
                                    productResponse?.productList?.let { it1 -> emitter.onSuccess(it1) }
                                }
                            }, { error ->
                                searchRealm.close()
                                Log.d("ErrorMeessage",error.localizedMessage ?: "")
                                emitter.onError(error)
                            })
                        } else {
                            try {
                                // The error body is parsed as an ErrorResponse, and the first
                                // error's detail becomes the message. A parse failure or an empty
                                // errors list throws, and the catch then emits the generic
                                // "Error".
                                val errorResponse = Gson().fromJson(it.errorBody()?.string(), ErrorResponse::class.java)
                                emitter.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (e: Exception) {
                                emitter.onError(Throwable("Error"))
                            }
                        }
                    }, {
                        // Network and transport failures from the API call go straight to the
                        // subscriber.
                        emitter.onError(it)
                    })
        }
    }

    fun getSearchCategory(searchText: String): Single<List<SubCategory>> {
        // The work runs on whatever thread subscribes, since no scheduler is set here.
        return Single.create { emitter ->
            val mRealm = Realm.getDefaultInstance()
            mRealm.beginTransaction()
            // copyFromRealm detaches the categories, so the list stays usable after
            // mRealm.close().
            val list = mRealm.copyFromRealm(mRealm.where(Category::class.java).findAll())
            mRealm.commitTransaction()
            mRealm.close()
            // If no categories are stored, the Single fails with "no data" instead of emitting an
            // empty list.
            if (list!!.size > 0) {
                filterSubCategory(list,searchText)?.let { emitter.onSuccess(it) }
            } else {
                emitter.onError(Throwable("no data"))
            }
        }
    }


    /**
     * All subcategories of all categories are merged into one list. If searchText is non-empty,
     * only those whose title contains it, ignoring case, are kept. For example, "dai" matches
     * "Dairy & Eggs". Subcategories with a null title are dropped, and an empty searchText returns
     * every subcategory.
     */
    private fun filterSubCategory(list: List<Category>, searchText: String): List<SubCategory> {
        var subCategory: MutableList<SubCategory> = ArrayList()
            for (temp in list) {
                temp.subcategoryList?.let {
                    subCategory.addAll(it)
                }
            }
        if (!searchText.isNullOrEmpty()) {
        val results = subCategory.filter {
            it.title?.toLowerCase()?.contains(searchText.toLowerCase()) ?: false
        }
        subCategory = ArrayList()
        subCategory.addAll(results)
        }
            return subCategory
    }

}
