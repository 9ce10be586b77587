/*
 * Fetches the warehouse list from the server or from the local Realm store and wraps each result
 * in a Single. getWarehouse calls the V2 API, capitalizes each title, flags the default warehouse,
 * and saves the list to Realm with copyToRealmOrUpdate before emitting it, so getWarehouseDb can
 * later serve the same records offline. Both methods mark as default the warehouse whose id
 * matches the given id, or the first one when the id is empty.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.text.TextUtils

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class WarehouseRepository{
    private val apiService: ApiService
    private val apiServiceV2: ApiServiceV2
    init {
        apiService = RetrofitHelper.getInstance().getAuthService()
        apiServiceV2 = RetrofitHelperV2.getInstance().getAuthService()
    }

    fun getWarehouse(accessToken: String, id: String, sessionId: String): Single<List<Warehouse>> {
        // The request subscribes on the io scheduler and delivers on the main thread, so the Realm
        // write and the emitter calls below run on the main thread.
        return Single.create { e ->
                    apiServiceV2.getWarehouse(
                            "YOUR_API_KEY", sessionId, accessToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                                if (response.isSuccessful) {
                                    // Example: id "7" with ids 3, 7, 9 sets isDefault true only on
                                    // the second entry and false on the others. An empty id sets
                                    // it on the first entry and leaves the rest unchanged.
                                    for (i in 0 until response.body()!!.warehouseList!!.size) {
                                        response.body()!!.warehouseList!![i].title= firstLetterCapital(response.body()!!.warehouseList!![i].title)
                                        if (!TextUtils.isEmpty(id)) {
                                            response.body()!!.warehouseList!![i].isDefault = id == response.body()!!.warehouseList!![i].id
                                        }
                                        else {
                                            // without a selected id the first warehouse becomes the default
                                            response.body()!!.warehouseList!![0].isDefault = true
                                            break
                                        }
                                    }

                                    // Saving before emitting keeps the local store in step with
                                    // what the view shows; rows with the same primary key are
                                    // overwritten.
                                    val realm = Realm.getDefaultInstance()
                                    realm.beginTransaction()
                                    realm.copyToRealmOrUpdate(response.body()!!.warehouseList!!)
                                    realm.commitTransaction()
                                    realm.close()
                                    response.body()?.let { it.warehouseList?.let { it1 -> e.onSuccess(it1) } }
                                            ?: e.onError(Throwable("No data"))
                                }
                                else
                                {
                                    // The error body of a failed response is parsed with Jackson
                                    // into Errors and turned into a message by
                                    // GlobalUtils.getError; if parsing throws, that exception is
                                    // emitted instead.
                                    val mapper = ObjectMapper()
                                    try {
                                        val specificDataType = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                        e.onError(Throwable(GlobalUtils.getError(specificDataType)))
                                    } catch (ex: Exception) {
                                        e.onError(ex)
                                    }
                                }

                            }, { e.onError(it)
                            })
                }
            }

    /**
     * Upper-cases only the first character, so "north depot" becomes "North depot"; an empty title
     * is returned as is.
     */
    fun firstLetterCapital(warehouseTitle: String?):String{
        val sb = warehouseTitle?.let { java.lang.StringBuilder(it) }
        if (sb != null && sb.length > 0) {
            sb.setCharAt(0, java.lang.Character.toUpperCase(sb.get(0)))
        }
        return sb.toString()

    }

    fun getWarehouseDb(id: String):Single<List<Warehouse>>{
        return Single.create{e->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val realmResponse = realm.where(Warehouse::class.java).findAll()
            var newList: List<Warehouse> = ArrayList<Warehouse>()
            // copyFromRealm detaches the results into plain objects, so the isDefault changes
            // below stay in memory and are not written back, and the list stays usable after the
            // Realm is closed.
            newList = realm.copyFromRealm(realmResponse)
            for (i in 0 until newList.size){
                if (TextUtils.isEmpty(id)){
                    newList[0].isDefault = true
                    break
                }
                else {
                    newList[i].isDefault = id==newList[i].id
                }
            }
            realm.commitTransaction()
            realm.close()
            // An empty store yields the "no_data" error, which the presenter's onFailure turns
            // into the localized no-data message.
            if(newList.size >0)
            {
                e.onSuccess(newList)
            }
            else
            {
                e.onError(Throwable("no_data"))
            }
        }
    }

}
