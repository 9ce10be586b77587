/*
 * Keeps the user's delivery addresses in step between the remote API and the local Realm store,
 * and exposes each operation as an RxJava Single. Each network method subscribes to an ApiService
 * call on the io scheduler, handles the Response on the Android main thread, writes the returned
 * data to the default Realm and then emits it. A non-2xx response is parsed by Jackson into Errors
 * and emitted as an error whose message comes from GlobalUtils.getError, or an empty message if
 * parsing throws IOException. The offline readers return detached copies of every stored address,
 * and postDeliverAddress chains into one of them to merge a new address into the stored list.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress

import android.util.Log
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.feature.storeStock.StoreInventories
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.IOException

// Key sent with every delivery-address request
private const val APP_KEY = "YOUR_APP_KEY"

/**
 * Every method builds a fresh Single.create, so no request or Realm work starts until a caller
 * subscribes.
 */
class DeliveryAddressRepository {
    private var apiService: ApiService = RetrofitHelper.getInstance().authService

    /**
     * The local DeliverAddress table is replaced outright by the server list, so cached rows the
     * server no longer returns are dropped.
     */
    fun getDeliveryAddress(accessToken: String, sessionId: String): Single<List<DeliverAddress>> {
        return Single.create { emitter ->
            apiService.getDeliverAddress(APP_KEY, accessToken, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val document = response.body()
                            // A missing body yields null here and goes to the else branch, which
                            // callers see as an empty list.
                            val deliveryAddressList = document?.get()

                            if (deliveryAddressList != null) {
                                // The instance is held in a local so that both completion
                                // callbacks of the async transaction can close it once the write
                                // ends.
                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm
                                        .executeTransactionAsync({ realm ->
                                            realm.delete(DeliverAddress::class.java)
                                            // StoreUser rows are cleared with the addresses; the
                                            // stores stay, as the profile and store screens read them.
                                            realm.delete(StoreUser::class.java)
                                            // The table was just emptied, so this
                                            // insert-or-overwrite by primary key leaves exactly
                                            // the server list; two entries sharing an id collapse
                                            // into one row.
                                            realm.copyToRealmOrUpdate(deliveryAddressList)
                                        }, {
                                            asyncRealm.close()
                                            // The emitted list is the unmanaged server objects,
                                            // not the Realm copies, so callers may use them after
                                            // the Realm is closed.
                                            emitter.onSuccess(deliveryAddressList)
                                        }, {
                                            asyncRealm.close()
                                            emitter.onError(it)
                                        })
                            } else {
                                // This branch clears only the addresses, leaving StoreUser rows in
                                // place, and runs the delete synchronously on the main thread.
                                Realm.getDefaultInstance().executeTransaction { realm ->
                                    realm.delete(DeliverAddress::class.java)
                                }
                                emitter.onSuccess(ArrayList())
                            }

                        } else {
                            // Jackson's JsonProcessingException extends IOException, so malformed
                            // error JSON also lands in the catch and produces an empty message.
                            val jacksonMapper = ObjectMapper()
                            try {
                                val errors = jacksonMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                emitter.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (e: IOException) {
                                emitter.onError(Throwable(""))
                            }
                        }
                    }, {
                        // Transport failures such as timeouts or lost connectivity arrive here and
                        // are passed on unchanged.
                        emitter.onError(it)
                    })
        }
    }

    /**
     * The server is asked first; the cached row is removed only after a successful response, so a
     * failed request leaves the cache untouched.
     */
    fun deleteDeliverAddress(accessToken: String, deliveryID: String, sessionId: String): Single<Any> {
        return Single.create { emitter ->
            apiService.deleteDeliveryAddress(APP_KEY, accessToken, deliveryID, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            // Lookup is by the "id" field; if nothing matches, for example after a
                            // refresh already removed it, the empty transaction still commits and
                            // success is emitted.
                            val deliverAddress = realm.where(DeliverAddress::class.java).equalTo("id", deliveryID).findFirst()
                            Log.d("deliveryID", deliveryID)
                            if (deliverAddress != null) {
                                deliverAddress.deleteFromRealm()
                            }
                            realm.commitTransaction()
                            realm.close()
                            // RxJava 2 Single cannot emit null, so an empty string stands in as
                            // the Any result.
                            emitter.onSuccess("")
                        } else {
                            try {
                                val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                                emitter.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (e: IOException) {
                                Log.d("error", e.toString())
                                e.printStackTrace()
                                emitter.onError(Throwable(""))
                            }
                        }

                    }, {
                        emitter.onError(it)
                    })
        }
    }

    /**
     * Unlike the get and delete calls, accessToken is passed ahead of APP_KEY, so the order has to
     * follow the ApiService signature.
     */
    fun postDeliverAddress(accessToken: String, userID: String, title: String, latitude: String, lontitude: String, sessionId: String): Single<DeliverAddress> {
        return Single.create { emitter ->
            apiService.postDeliveryAddress(accessToken, APP_KEY, userID, title, latitude, lontitude, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val document = response.body()
                            val deliverAddress = document?.get()
                            // The new address is marked default locally whatever the server
                            // returned for it.
                            deliverAddress?.isDefault = true
                            deliverAddress?.migrateToList()
                            val realm = Realm.getDefaultInstance()
                            // The offline read runs synchronously when subscribed, so this
                            // callback fires right away on the main thread with mutable detached
                            // copies.
                            getDeliveryAddressOfflineSync().subscribe({ genericDeliveryAddress ->
                                for (i in 0 until genericDeliveryAddress.size) {
                                    // Clearing every stored flag keeps the new address as the only
                                    // default: stored [A(default), B] plus new C becomes
                                    // [C(default), A, B].
                                    genericDeliveryAddress[i].isDefault = false
                                }
                                if (deliverAddress != null) {
                                    genericDeliveryAddress.add(0, deliverAddress)
                                }
                                // The merged list is written back after emptying the table, so the
                                // cache holds the old rows with flags cleared plus the new one.
                                realm.executeTransactionAsync({ realm ->
                                    realm.delete(DeliverAddress::class.java)
                                    realm.copyToRealmOrUpdate(genericDeliveryAddress)
                                }, {
                                    realm.close()
                                    // If the body held no address, the cleared flags are still
                                    // written, but the Single fails with an empty message.
                                    deliverAddress?.let { delivery ->
                                        emitter.onSuccess(delivery)
                                    } ?: emitter.onError(Throwable(""))
                                }, {
                                    realm.close()
                                    emitter.onError(it)
                                })
                            }, {

                            })
                        } else {
                            try {
                                val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                                emitter.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (e: IOException) {
                                emitter.onError(Throwable(""))
                            }
                        }

                    }, {
                        emitter.onError(it)
                    })
        }
    }

    /**
     * Only the id and the isDefault flag are sent; if either is null the !! throws inside
     * Single.create, which routes the exception to onError.
     */
    fun updateDeliveryAddress(accessToken: String, deliverAddress: DeliverAddress, sessionId: String): Single<DeliverAddress> {
        return Single.create { emitter ->
            apiService.updateDeliveryAddress(deliverAddress.id!!, accessToken, APP_KEY, deliverAddress.isDefault!!, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val document = response.body()
                            val deliverAdd = document?.get()
                            deliverAdd?.migrateToList()
                            val realm = Realm.getDefaultInstance()
                                // A successful response with no address in its body is reported as
                                // an error with an empty message.
                                if (deliverAdd == null) {
                                    emitter.onError(Throwable(""))
                                    return@subscribe
                                }
                                realm.beginTransaction()
                                // Only the returned row is overwritten by primary key; isDefault
                                // flags on the other cached rows are left as they were.
                                realm.copyToRealmOrUpdate(deliverAdd)
                                realm.commitTransaction()
                                realm.close()
                                deliverAdd?.let {
                                    emitter.onSuccess(it)
                                }
                        } else {
                            try {
                                val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                                emitter.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (e: IOException) {
                                emitter.onError(Throwable(""))
                            }
                        }

                    }, {
                        emitter.onError(it)
                    })
        }
    }

    /**
     * Every cached address is copied out of Realm before closing, so the results stay usable
     * afterwards; an empty table is reported as an error with the message "no data".
     */
    fun getDeliveryAddressOffline(): Single<List<DeliverAddress>> {
        return Single.create { emitter ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val deliveryAddress = realm.where(DeliverAddress::class.java).findAll()
            val result = realm.copyFromRealm(deliveryAddress)
            realm.commitTransaction()
            realm.close()
            if (result.size > 0)
                emitter.onSuccess(result)
            else
                emitter.onError(Throwable("no data"))

        }
    }

    /**
     * This variant emits an empty list instead of failing when the table is empty, and returns a
     * MutableList so postDeliverAddress can insert into it.
     */
    fun getDeliveryAddressOfflineSync(): Single<MutableList<DeliverAddress>> {
        return Single.create { emitter ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val deliveryAddress = realm.where(DeliverAddress::class.java).findAll()
            val result = realm.copyFromRealm(deliveryAddress)
            realm.commitTransaction()
            realm.close()
            if (result.size > 0)
                emitter.onSuccess(result)
            else
                emitter.onSuccess(result)

        }
    }

}
