/*
 * Orders store lists either alphabetically by name or by straight-line distance from a given
 * location. Distance ordering subscribes to the stores from StoreInteractor's getStoreDb and hands
 * a mutable copy of each non-empty emission to an AsyncTask. The task fills each store's distance
 * on a background thread and sorts ascending. On the main thread it then replaces every Store and
 * StoreInfos record in the default Realm with that list before reporting through the listener, and
 * load or write errors go to listener.onFailure.
 */
package com.sytavel.quikrfood.utils

import android.location.Location
import android.os.AsyncTask
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.feature.stores.StoreInteractor
import io.realm.Realm
import java.text.ParseException

object StoresUtils {

    /**
     * Sorts the given list in place and returns that same instance, comparing lowercased names so
     * "apple" comes before "Banana"; every store needs non-null storeInfos and name.
     */
    fun sortByAlphabet(storeList: MutableList<Store>): MutableList<Store> {
        storeList.sortWith(Comparator { store, result ->
            val s = store.storeInfos!!.name!!.toLowerCase()
            val res = result.storeInfos!!.name!!.toLowerCase()
            s.compareTo(res)
        })
        return storeList
    }

    fun sortByNearestLocation(
        currentLocation: Location,
        listener: OnFinishListener<List<Store>>
    ) {
        var location: Location? = null
        // If getStoreDb returns null nothing is subscribed, and an empty or null emission is
        // skipped, so in those cases the listener is never called.
        StoreInteractor()
            .getStoreDb()?.subscribe({ storeList: List<Store>? ->
                if (!storeList.isNullOrEmpty()) {
                    // doInBackground works on this constructor copy, so the emitted list itself is
                    // left unsorted.
                    SortByLocation(
                        currentLocation,
                        location,
                        storeList.toMutableList(),
                        listener
                    ).execute(storeList)
                }
            },
                { error: Throwable ->
                    val errorMessage = error.localizedMessage ?: ""
                    // A null localized message is reported as an empty string.
                    listener.onFailure(errorMessage)
                })
    }

    /**
     * Ascending by distance, for example 300 m before 1200 m; every store must already have a
     * non-null distance.
     */
    private fun sortByDistance(storeList: MutableList<Store>): MutableList<Store> {
        storeList.sortWith(Comparator { store, result -> store.distance!!.compareTo(result.distance!!) })
        return storeList
    }

    // Computes each store's distance from the current location, sorts by it and replaces the stored stores
    private class SortByLocation internal constructor(
        private val currentLocation: Location,
        private var location: Location?,
        private val storeList: MutableList<Store>,
        private val listener: OnFinishListener<List<Store>>
    ) : AsyncTask<List<Store>, Void, List<Store>>() {

        override fun doInBackground(vararg params: List<Store>?): List<Store>? {
            val storeListSize = storeList.size
            for (i in 0 until storeListSize) {
                try {
                    location = Location("location")
                    // A missing coordinate is written back onto the store as "0", so that store is
                    // measured from latitude or longitude zero.
                    if (storeList[i].latitude == null) {
                        storeList[i].latitude = "0"
                    }
                    if (storeList[i].longitude == null) {
                        storeList[i].longitude = "0"
                    }
                    // Non-numeric coordinate text makes parseDouble throw, which the Exception
                    // catch logs, leaving that store's distance as it was.
                    location!!.latitude = java.lang.Double.parseDouble(storeList[i].latitude!!)
                    location!!.longitude = java.lang.Double.parseDouble(storeList[i].longitude!!)
                    val distance = currentLocation.distanceTo(location)
                    storeList[i].distance = distance
                } catch (e: ParseException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return sortByDistance(storeList)
        }

        override fun onPostExecute(result: List<Store>?) {
            super.onPostExecute(result)
            // This Realm instance stays open until one of the async callbacks closes it.
            val asyncRealm = Realm.getDefaultInstance()
            asyncRealm.executeTransactionAsync({ realm ->
                realm.delete(Store::class.java)
                realm.delete(StoreInfos::class.java)
                realm.copyToRealmOrUpdate(result)
            }, Realm.Transaction.OnSuccess {
                asyncRealm.close()
                listener.onSuccess(result!!)
            }, Realm.Transaction.OnError {
                asyncRealm.close()
                listener.onFailure("")
            })
        }
    }
}
