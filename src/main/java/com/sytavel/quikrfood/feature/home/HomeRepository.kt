/*
 * Fetches home content from the V2 API, mirrors it into Realm, and reads that cached copy back.
 * getHomeData wraps the network call in a Single that emits the list only from the success
 * callback of the Realm write, so callers receive data once it is stored. A missing body and an
 * empty cache both fail with the message "no_data". Error bodies are parsed with Jackson into
 * Errors and turned into a message by GlobalUtils.getError.
 */
package com.sytavel.quikrfood.feature.home

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.feature.product.document.Documents
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class HomeRepository {
    private val apiService: ApiService = RetrofitHelper.getInstance().authService
    val apiServiceV2: ApiServiceV2 = RetrofitHelperV2.getInstance().authService

    /**
     * isDelete widens the cache wipe to products, images, units, subcategories and documents. The
     * response is observed on the main thread, which gives the asynchronous Realm transaction
     * below a Looper thread to report back on.
     */
    fun getHomeData(accessToken: String, id: String, isDelete: Boolean, sessionId: String): Single<List<Home>> {
        return Single.create { emitter ->
            apiServiceV2.getHome(id, "API_KEY_PLACEHOLDER", sessionId, accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            response.body()?.let {
                                val homeRealm = Realm.getDefaultInstance()
                                // The instance is closed in both the success and error callbacks,
                                // so it stays open only while the async write is pending.
                                homeRealm.executeTransactionAsync({ realm ->
                                    realm.delete(Home::class.java)
                                    realm.delete(AppCategories::class.java)
                                    if (isDelete) {
                                        realm.delete(Product::class.java)
                                        realm.delete(Images::class.java)
                                        realm.delete(Units::class.java)
                                        realm.delete(SubCategory::class.java)
                                        realm.delete(Documents::class.java)
                                    }
                                    realm.delete(Banner::class.java)
                                    realm.copyToRealmOrUpdate(it.data)
                                }, {
                                    homeRealm.close()
                                    // This runs after the write commits, so the emitted list
                                    // matches what getHomeDataDb would read back.
                                    it.data?.let { data -> emitter.onSuccess(data) } ?: emitter.onError(Throwable("no_data"))
                                }, { error ->
                                    homeRealm.close()
                                    emitter.onError(error)
                                })
                            } ?: run {
                                // A successful response with no body still clears cached homes,
                                // categories and banners, then fails with "no_data", which
                                // HomePresenter.onFailure shows as the empty state.
                                Realm.getDefaultInstance().use { it.executeTransaction { realm ->
                                    realm.delete(Home::class.java)
                                    realm.delete(AppCategories::class.java)
                                    realm.delete(Banner::class.java)
                                } }
                                emitter.onError(Throwable("no_data"))
                            }
                        } else {
                            // If the error body cannot be parsed as Errors, the parsing exception
                            // itself is emitted instead of an API message.
                            try {
                                val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                                emitter.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                emitter.onError(ex)
                            }
                        }
                    }, { error ->
                        emitter.onError(error)
                    })
        }
    }

    /**
     * Runs synchronously on whichever thread subscribes, because no scheduler is applied.
     * copyFromRealm detaches the results, so they stay usable after realm.close().
     */
    fun getHomeDataDb(): Single<List<Home>> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val results = realm.where(Home::class.java).findAll()
            val data = ArrayList<Home>()
            // Copying before the commit and close is required, because managed RealmResults become
            // invalid once the instance closes.
            data.addAll(realm.copyFromRealm(results))
            realm.commitTransaction()
            realm.close()
            if (data.size > 0) {
                e.onSuccess(data)
            } else {
                e.onError(Throwable("no_data"))
            }
        }
    }
}
