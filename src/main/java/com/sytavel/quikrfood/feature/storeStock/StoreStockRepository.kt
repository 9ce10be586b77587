/*
 * Keeps the store's inventory in sync between the server and a local Realm cache, and exposes each
 * source as an RxJava Single. Both network calls send the current user's store id and the access
 * token. They run on the IO scheduler and handle the reply on the main thread. A returned list is
 * written to Realm in a background transaction that first deletes every cached StoreInventories
 * row, and the Single emits only after that transaction commits. getStoreInventoriesDb reads that
 * cache back without any network call.
 */
package com.sytavel.quikrfood.feature.storeStock

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class StoreStockRepository {
    /**
     * Taken once per repository from the shared RetrofitHelper instance; both network methods call
     * through it.
     */
    private var apiService: ApiService = RetrofitHelper.getInstance().authService

    /**
     * Fetches the current store's inventory. A successful response with a body replaces every
     * cached row before the Single emits; one without a body clears them and emits an empty list.
     */
    fun getStoreInventories(accessToken: String): Single<List<StoreInventories>> {
        return Single.create<List<StoreInventories>> { e ->
            apiService.getStoreInventory(User.getInstance().storeid, "YOUR_API_KEY", accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccessful) {
                            val inventory = it.body()?.get()
                            inventory?.let {
                                it.forEach {
                                    it.migrateToList()
                                }
                                // Replace the cached inventory with the fresh list
                                val asyncRealm = Realm.getDefaultInstance()
                                // Async Realm transactions deliver their callbacks through the
                                // calling thread's Looper, which the main-thread observeOn above
                                // provides. Deleting before copying makes rows missing from the
                                // response drop out of the cache instead of lingering.
                                asyncRealm.executeTransactionAsync({
                                    it.delete(StoreInventories::class.java)
                                    it.copyToRealmOrUpdate(inventory)
                                }, {
                                    // The instance has to stay open until the async transaction
                                    // reports back, so it is closed in both the success and the
                                    // error callback.
                                    asyncRealm.close()
                                    e.onSuccess(inventory)
                                }, {
                                    asyncRealm.close()
                                    e.onError(it)
                                })
                            } ?: run {
                                // With no body, the cache is emptied synchronously on the main
                                // thread and the Single then emits an empty list.
                                Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
                                    it.delete(StoreInventories::class.java)
                                } }
                                inventory?.let {
                                    e.onSuccess(inventory)
                                } ?: e.onSuccess(listOf())
                            }
                        } else {
                            // A non-2xx reply is decoded into Errors and turned into a message by
                            // GlobalUtils.getError; if reading or parsing the error body throws,
                            // that exception is emitted instead.
                            try {
                                val errors = ObjectMapper().readValue(it.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    }, {
                        // Network or transport failures of the Retrofit call go straight to the
                        // Single's error.
                        e.onError(it)
                    })
        }
    }

    /**
     * Sends the JSON text as a UTF-8 JSON request body, then handles the returned list like
     * getStoreInventories: it replaces the whole cache before emitting, an absent body clears the
     * cache and emits an empty list, and error bodies are decoded the same way.
     */
    fun postStoreStock(accessToken: String, json: String): Single<List<StoreInventories>> {
        return Single.create<List<StoreInventories>> { e ->
            apiService.postStoreInventories(User.getInstance().storeid, "YOUR_API_KEY", accessToken, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccessful) {
                            val sync = it.body()?.get()
                            sync?.let {
                                it.forEach {
                                    it.migrateToList()
                                }
                                // Replace the cached inventory with the fresh list
                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm.executeTransactionAsync({
                                    it.delete(StoreInventories::class.java)
                                    it.copyToRealmOrUpdate(sync)
                                }, {
                                    asyncRealm.close()
                                    e.onSuccess(sync)
                                }, {
                                    asyncRealm.close()
                                    e.onError(it)
                                })
                            } ?: run {
                                Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
                                    it.delete(StoreInventories::class.java)
                                } }
                                sync?.let {
                                    e.onSuccess(sync)
                                } ?: e.onSuccess(listOf())
                            }
                        } else {
                            try {
                                val errors = ObjectMapper().readValue(it.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    }, {
                        e.onError(it)
                    })
        }
    }

    /**
     * Reads every cached row on the calling thread and detaches the rows with copyFromRealm, so
     * the list stays usable after the Realm is closed. An empty cache is reported as an error with
     * the message "no data", not as an empty list.
     */
    fun getStoreInventoriesDb(): Single<List<StoreInventories>> {
        return Single.create {
            val realm: Realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val stockList: RealmResults<StoreInventories> = realm.where(StoreInventories::class.java).findAll()
            val favouriteList: List<StoreInventories> = realm.copyFromRealm(stockList)
            realm.commitTransaction()
            realm.close()
            if (favouriteList.size > 0)
                it.onSuccess(favouriteList)
            else
                it.onError(Throwable("no data"))
        }
    }
}
