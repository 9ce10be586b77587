/*
 * Fetches stores from the API with an access token, replaces the Realm cache with them, and reads
 * that cache back as detached lists. The Single from getStoreList succeeds only after the
 * asynchronous Realm write finishes, so callers get data that is already stored. Absence is
 * signalled by an error whose message is "no_data", which StorePresenter matches on.
 */
package com.sytavel.quikrfood.feature.stores

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class StoreRepository {
    private var apiService: ApiService = RetrofitHelper.getInstance().authService
    fun getStoreList(accessToken  : String): Single<List<Store>> {

        // The API call is subscribed on the io scheduler and its results are observed on the main
        // thread, so the Realm work and emissions below run on the main thread.
        return Single.create<List<Store>> { e ->

            apiService.getStoreList(accessToken,"YOUR_REQUEST_TOKEN")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val data = response?.body()?.get()

                            if (data != null) {

                                // migrateToList runs on every item before the write, so whatever
                                // it changes is what gets persisted.
                                for (items in data!!){
                                    items.migrateToList()
                                }

                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm.executeTransactionAsync({ r ->
                                    r.delete(Store::class.java)
                                    r.delete(StoreInfos::class.java)
                                    r.delete(Images::class.java)
                                    r.copyToRealmOrUpdate(data)
                                }, {
                                    asyncRealm.close()
                                    e.onSuccess(data!!)
                                }, {
                                    asyncRealm.close()
                                    e.onError(it)
                                })
                            } else {
                                // With no body, the cached stores are cleared synchronously so old
                                // entries are not shown later, and the error is "no_data".
                                Realm.getDefaultInstance().use { it.executeTransaction({ realm ->
                                    realm.delete(Store::class.java)
                                    realm.delete(StoreInfos::class.java)
                                    realm.delete(Images::class.java)
                                }) }
                                // data is null on this branch, so the subscriber receives the
                                // no_data error.
                                data?.let { e.onSuccess(it!!) } ?: e.onError(Throwable("no_data"))
                            }

                        } else {
                            // An unsuccessful response carries a JSON error body, which is decoded
                            // to Errors and turned into the error message by GlobalUtils.getError.
                            // If decoding fails, that exception is forwarded instead.
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue<Errors>(response.errorBody()?.bytes(), Errors::class.java!!)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                          }
                    }, { error ->
                        e.onError(error)
                    })

        }
    }




    /**
     * Returns detached copies of all cached stores, usable without the Realm instance. An empty
     * table is reported as an error with message "no_data", not as an empty list.
     */
    fun getStoreDb(): Single<List<Store>> {
        // The read happens on whichever thread subscribes, because no scheduler is applied here.
        return Single.create<List<Store>> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val results = realm.where(Store::class.java).findAll()
            var datalist: List<Store> = ArrayList<Store>()
            datalist = realm.copyFromRealm(results)
            realm.commitTransaction()
            realm.close()
            if (datalist.size > 0)
                e.onSuccess(datalist)
            else
                e.onError(Throwable("no_data"))
        }

    }
}
