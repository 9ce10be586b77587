/*
 * Keeps the store's serial-key products in step between the remote store-record API and the local
 * Realm database. Each network method wraps an ApiService call in Single.create, sends
 * User.getInstance().storeid, the API key and the caller's access token, writes any returned
 * products into the default Realm and only then emits them. A failed HTTP response has its error
 * body parsed with Jackson into Errors and turned into a message through GlobalUtils.getError.
 * Transport failures reach the subscriber unchanged. getStoreRecordDb reads the stored products
 * back without touching the network.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.IOException

class SerialKeyRepository {
    /**
     * Taken once per repository instance from the RetrofitHelper singleton, so all three network
     * methods share the same service object.
     */
    private var apiService: ApiService = RetrofitHelper.getInstance().authService

    /**
     * Sent as the API key argument on every request this class makes.
     */
    private var apikey = "YOUR_API_KEY"

    fun getStoreRecord(
        accessToken: String
    ): Single<List<SerialKeyProduct>> {
        // The request runs on the io scheduler and the response is handled on the main thread.
        // That is where the Realm instances below are opened and where the async transaction's
        // callbacks come back.
        return Single.create { e ->
            apiService.getStoreRecord(User.getInstance().storeid, apikey, accessToken).subscribeOn(
                Schedulers.io()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val doc: JSONAPIDocument<List<SerialKeyProduct>>? = response.body()
                            // doc?.get() yields null when either the body or its data is missing,
                            // which sends control to the else branch below.
                            val storeInventory: List<SerialKeyProduct>? = doc?.get()
                            if (storeInventory != null) {
                                // Clearing the serial numbers and writing the fetched list run in
                                // one async transaction, so readers never see the cleared table
                                // without the new rows. The list is emitted only after that
                                // transaction commits, and a failed write reaches the subscriber
                                // as an error.
                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm.executeTransactionAsync({ realm ->
                                    realm.delete(SerialKeyProduct::class.java)
                                    realm.copyToRealmOrUpdate(storeInventory)
                                },
                                    {
                                        // The Realm opened for the async transaction is closed
                                        // inside both callbacks rather than right after
                                        // executeTransactionAsync returns, because the transaction
                                        // is still running at that point.
                                        asyncRealm.close()
                                        e.onSuccess(storeInventory)
                                    },
                                    { error: Throwable ->
                                        asyncRealm.close()
                                        e.onError(error)
                                    })
                            } else {
                                // A successful response with no data still clears the
                                // serial numbers, here synchronously on the main thread.
                                Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.delete(SerialKeyProduct::class.java) } }
                                // An empty list is emitted rather than an error, so subscribers
                                // can treat having no records as a normal result.
                                e.onSuccess(listOf())
                            }
                        } else {
                            // A non-successful response is expected to carry an error body that
                            // Jackson maps onto Errors. GlobalUtils.getError turns that into the
                            // message of the emitted error.
                            try {
                                val objectMapper = ObjectMapper()
                                val errors: Errors =
                                    objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: IOException) {
                                // If reading or parsing the error body throws an IOException, the
                                // subscriber still gets an error, but one with no message.
                                e.onError(Throwable(""))
                            }
                        }

                    },
                    { error: Throwable ->
                        e.onError(error)
                    }
                )
        }

    }

    /**
     * Posts a new store record built from the caller's JSON string, stores the returned product
     * locally and emits it.
     */
    fun saveSerialNumber(
        accessToken: String,
        json: String
    ): Single<SerialKeyProduct> {
        return Single.create { e ->
            apiService.addStoreRecord(
                User.getInstance().storeid,
                apikey,
                accessToken,
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),json)
            ).subscribeOn(
                Schedulers.io()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val doc: JSONAPIDocument<SerialKeyProduct>? = response.body()
                            val storeInventory: SerialKeyProduct? = doc?.get()

                                // The write is a synchronous transaction on the main thread. When
                                // the body holds no product, the transaction commits with no
                                // change.
                                val realm = Realm.getDefaultInstance()
                                realm.beginTransaction()
                                if (storeInventory != null) realm.copyToRealmOrUpdate(storeInventory)
                                realm.commitTransaction()
                                realm.close()


                            // A successful response without a product is reported as an error with
                            // no message, after the local write was skipped.
                            if (storeInventory != null) {
                                e.onSuccess(storeInventory)
                            } else {
                                e.onError(Throwable(""))
                            }

                        } else {
                            try {
                                val objectMapper = ObjectMapper()
                                val errors: Errors =
                                    objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: IOException) {
                                e.onError(Throwable(""))
                            }
                        }

                    },
                    { error: Throwable ->
                        e.onError(error)
                    }
                )
        }

    }

    /**
     * Follows the same flow as saveSerialNumber but sends the JSON to the record named by
     * storeRecordId. copyToRealmOrUpdate then replaces the local row with the same primary key
     * rather than adding a second one.
     */
    fun updateStoreRecord(
        accessToken: String,
        storeRecordId : String,
        json: String
    ): Single<SerialKeyProduct> {
        return Single.create { e ->
            apiService.updateStoreRecord(
                User.getInstance().storeid,
                apikey,
                accessToken,
                storeRecordId,
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
            ).subscribeOn(
                Schedulers.io()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val doc: JSONAPIDocument<SerialKeyProduct>? = response.body()
                            val storeInventory: SerialKeyProduct? = doc?.get()
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            if (storeInventory != null) realm.copyToRealmOrUpdate(storeInventory)
                            realm.commitTransaction()
                            realm.close()
                            if (storeInventory != null) {
                                e.onSuccess(storeInventory)
                            } else {
                                e.onError(Throwable(""))
                            }

                        } else {
                            try {
                                val objectMapper = ObjectMapper()
                                val errors: Errors =
                                    objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: IOException) {
                                e.onError(Throwable(""))
                            }
                        }

                    },
                    { error: Throwable ->
                        e.onError(error)
                    }
                )
        }

    }

    /**
     * Reads the stored products from Realm on whatever thread subscribes, since no scheduler is
     * applied here.
     */
    fun getStoreRecordDb(): Single<List<SerialKeyProduct>> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            var realmResults = realm.where(SerialKeyProduct::class.java).findAll()

            var realmObject: MutableList<SerialKeyProduct>? = ArrayList()
            // copyFromRealm returns detached copies, which stay usable after the Realm is closed
            // below, unlike the managed results they come from.
            realmObject = realm.copyFromRealm(realmResults)

            realm.commitTransaction()
            realm.close()
            // An empty table is reported as an error with the message "no data" rather than as an
            // empty list, unlike getStoreRecord's handling of an empty response.
            if (realmObject!!.size > 0) {
                e.onSuccess(realmObject)
            } else {
                e.onError(Throwable("no data"))
            }
        }
    }
}
