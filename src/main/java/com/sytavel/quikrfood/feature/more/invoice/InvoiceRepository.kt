/*
 * Fetches invoices and invoice status infos from the API, stores them in the default Realm, and
 * serves later reads and filtered searches from that local copy. The two network methods subscribe
 * on the io scheduler and handle results on the main thread; they prepare each object for storage,
 * write with copyToRealmOrUpdate, then emit. A failed response's error body is parsed by Jackson
 * into Errors and turned into a message by GlobalUtils.getError. The database readers open a
 * Realm, copy managed results into detached objects, close the Realm, and only then emit.
 * getInvoiceDb succeeds only once both invoices and statuses are stored, so the fetch methods must
 * have run first.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.text.TextUtils
import com.sytavel.quikrfood.utils.GlobalUtils
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm

class InvoiceRepository {

    /**
     * Shared by both network calls; the database methods never use it.
     */
    private val apiService: ApiService = RetrofitHelper.instance.authService

    /**
     * Requests invoices for the store in User.instance.storeid, stores them, and emits the same
     * list.
     */
    fun getInvoice(accessToken: String): Single<List<Invoice>> {
        return Single.create<List<Invoice>> { e ->
            apiService.getInvoice(User.instance.storeid, accessToken,
                "YOUR_API_KEY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSuccessful) {
                            // A null body or null document becomes a NullPointerException here, so
                            // nothing is stored.
                            val invoiceList = it.body()?.get() ?: throw NullPointerException()

                            // Both calls run before the Realm copy, so the stored rows include the
                            // fields they set.
                            invoiceList.forEach {
                                invoice ->
                                invoice.migrateToList()
                                invoice.setDate()
                            }

                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            // Inserts new rows and replaces rows with a matching primary key, so
                            // fetching again overwrites instead of duplicating.
                            realm.copyToRealmOrUpdate(invoiceList)
                            realm.commitTransaction()
                            realm.close()

                            // Emits the original unmanaged list rather than Realm objects, so it
                            // stays usable after realm.close().
                            e.onSuccess(invoiceList)
                        }
                        else{
                            try {
                                // Any failure while reading or parsing the error body, such as a
                                // null body, is emitted in place of the server message.
                                val errors = ObjectMapper().readValue(it.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                    {
                        // Network and transport errors are passed through unchanged.
                        e.onError(it)
                    }
                )
        }
    }

    fun getInvoiceStatus(): Single<List<InvoiceStatusInfos>> {
        return Single.create<List<InvoiceStatusInfos>> { e ->
            apiService.getInvoiceStatusInfos("YOUR_API_KEY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSuccessful) {
                            // Unlike getInvoice, a null body is not turned into an exception here.
                            val orderStatusInfosList = it.body()?.get()
                            // links is @Ignore and is not persisted, so each status converts it
                            // into linkList before the write.
                            orderStatusInfosList?.forEach { status ->
                                status.migrateToList()
                            }
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(orderStatusInfosList)
                            realm.commitTransaction()
                            realm.close()
                            // Emits only when the list is non-null.
                            orderStatusInfosList?.let { it1 -> e.onSuccess(it1) }
                        }
                        else{
                            try {
                                val errors = ObjectMapper().readValue(it.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                    {
                        e.onError(it)
                    }
                )
        }
    }

    /**
     * Reads back everything the two fetch methods stored, with no network call.
     */
    fun getInvoiceDb(): Single<InvoiceData> {
        return Single.create <InvoiceData>{  e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val result = realm.where(Invoice::class.java).findAll()
            val invoiceList= arrayListOf<Invoice>()
            val orderStatusInfosList: List<InvoiceStatusInfos>
            val invoiceData = InvoiceData()

            // copyFromRealm detaches the objects so they can still be read after the Realm is
            // closed.
            invoiceList.addAll(realm.copyFromRealm(result))
            orderStatusInfosList = realm.copyFromRealm(realm.where(InvoiceStatusInfos::class.java).findAll())
            realm.commitTransaction()
            realm.close()

            // Both lists must be non-empty; otherwise "no data" is emitted.
            if (invoiceList.isNotEmpty() && orderStatusInfosList.isNotEmpty()) {
                // Rebuilds each status's @Ignore links from the stored linkList.
                orderStatusInfosList.forEach {
                    item ->
                    item.migrateToLink()
                }
                invoiceData.invoiceList = invoiceList
                invoiceData.infosList = orderStatusInfosList
                e.onSuccess(invoiceData)
            }
            else{
                e.onError(Throwable("no data"))
            }
        }
    }

    /**
     * Each filter applies only when its flag is true, and the text filters also need a non-empty
     * value. Realm combines them with AND, so searchProduct with "12" plus searchStatus with
     * "paid" matches only invoices meeting both conditions.
     */
    fun getSearch(invoiceID: String, searchProduct: Boolean, dateList: List<String>, searchDate: Boolean, status: String, searchStatus: Boolean,
                  orderStatusInfosList: List<InvoiceStatusInfos>): Single<InvoiceData> {
        return Single.create <InvoiceData>{  e ->
            val realm = Realm.getDefaultInstance()
            val invoiceList= arrayListOf<Any>()
            val invoiceData = InvoiceData()

            realm.beginTransaction()
            val realmQuery = realm.where(Invoice::class.java)
            if (!TextUtils.isEmpty(invoiceID) && searchProduct)
                realmQuery.contains("invoiceNumber", invoiceID, Case.INSENSITIVE)
            if (searchDate) {
                // When searchDate is true, dateList needs at least two entries, the start at index
                // 0 and the end at index 1. The range includes both ends.
                val fromDate = GlobalUtils.getFromDate(dateList[0])
                val toDate = GlobalUtils.getToDate(dateList[1])
                realmQuery.greaterThanOrEqualTo("date", fromDate)
                realmQuery.lessThanOrEqualTo("date", toDate)
            }
            if (!TextUtils.isEmpty(status) && searchStatus)
                realmQuery.equalTo("status", status)
            invoiceList.addAll(realm.copyFromRealm(realmQuery.findAll()))
            realm.commitTransaction()
            realm.close()

            // The list holds only Invoice copies from the query, so the cast matches its contents.
            invoiceData.invoiceList = invoiceList as List<Invoice>
            // The caller's status list is returned unchanged, so one InvoiceData carries both
            // lists.
            invoiceData.infosList = orderStatusInfosList

            // No match emits an error with an empty message.
            if (invoiceList.isNotEmpty()) {
                e.onSuccess(invoiceData)
            }
            else{
                e.onError(Throwable(""))
            }
        }
    }

    fun getInvoiceDetail(id: String): Single<Invoice> {
        return Single.create <Invoice>{
            e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // copyFromRealm rejects null, so only copy when a match exists
            val found = realm.where(Invoice::class.java).equalTo("id", id).findFirst()
            val result = found?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()
            realm.close()

            // Emits "No data" when no stored invoice has this id.
            if (result != null)
                e.onSuccess(result)
            else
                e.onError(Throwable("No data"))
        }
    }

}
