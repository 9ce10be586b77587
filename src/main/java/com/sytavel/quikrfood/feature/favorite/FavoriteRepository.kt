/*
 * Loads favorites from the V2 API, mirrors them into Realm, and reads that Realm cache back.
 * getFavorite wraps the HTTP call in a Single: a successful body replaces every stored Favorite
 * before the list is emitted, a missing body clears the cache and emits an empty list, and an
 * error response becomes a Throwable. getFavoriteDataDB returns detached copies of the cached rows
 * and treats an empty cache as an error.
 */
package com.sytavel.quikrfood.feature.favorite

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.google.gson.Gson
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import ralbelor.fastmovers.feature.shared.model.ErrorResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class FavoriteRepository {
    private val apiService: ApiService = RetrofitHelper.getInstance().authService
    private val apiServiceV2: ApiServiceV2 = RetrofitHelperV2.getInstance().authService


    fun getFavorite(accessToken: String, warehousId: String,sessionId: String): Single<List<Favorite>> {
        return Single.create<List<Favorite>> { e ->
            apiServiceV2.getFavorite(warehousId, "YOUR_API_KEY", sessionId, accessToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val favoriteResponse: FavoriteResponse? = response.body()
                            if (favoriteResponse != null) {
                                // A Realm instance owned by this callback; both completion
                                // callbacks close it before signalling the Single.
                                val favoriteRealm = Realm.getDefaultInstance()
                                // Deleting all Favorite rows before inserting makes the cache
                                // match the server list exactly, so favorites removed on the
                                // server do not linger locally.
                                favoriteRealm.executeTransactionAsync({
                                    realm->
                                    realm.delete(Favorite::class.java)
                                    realm.copyToRealmOrUpdate(favoriteResponse.favoriteList)
                                },{
                                    favoriteRealm.close()
                                    e.onSuccess(favoriteResponse.favoriteList!!)
                                },{
                                    error->
                                    favoriteRealm.close()
                                    e.onError(error)
                                })
                            } else {
                                // No body: clear the cached favorites and report an empty list
                                Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.delete(Favorite::class.java) } }
                                e.onSuccess(emptyList())
                            }
                        } else {
                            try {
                                // Reports the first error's detail from the parsed error body. Any
                                // failure falls back to the message "Error", for example an empty
                                // errors list, where get(0) throws.
                                val errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                                e.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (exception: Exception) {
                                e.onError(Throwable("Error"))
                            }
                        }}, { throwable ->
                        e.onError(throwable)
                    })

        }


    }

    fun getFavoriteDataDB(): Single<List<Favorite>> {
        return Single.create { e ->
            val defaultInstance = Realm.getDefaultInstance()
            // The read runs inside a transaction, and copyFromRealm detaches the rows, so the
            // returned objects stay usable after the instance is closed below.
            defaultInstance.beginTransaction()
            val realmResult = defaultInstance.where(Favorite::class.java).findAll()
            val favorite = ArrayList<Favorite>()
            favorite.addAll(defaultInstance.copyFromRealm(realmResult))
            defaultInstance.commitTransaction()
            defaultInstance.close()
            // An empty cache is reported as the error "no data" rather than as an empty list, so
            // callers see no cached rows as a failure.
            if (favorite!!.size > 0) {
                e.onSuccess(favorite)
            } else {
                e.onError(Throwable("no data"))
            }
        }
    }

}
