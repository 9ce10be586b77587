/*
 * Fetches the sales dashboard from the remote service, caches it in Realm and reads the cache
 * back, each as an RxJava Single. getSalesDashboard runs the network call on the io scheduler and
 * converts each model with migrateToList. It then writes the list in an asynchronous Realm
 * transaction and emits only once that transaction succeeds or fails. getSalesDashboardDb reads
 * the stored SalesDashboardModel rows and emits detached copies of them.
 */
package com.sytavel.quikrfood.feature.sales

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.quickList.QuickList
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class SalesListRepository {

    /**
     * Obtained once from RetrofitHelper's shared instance, and every request here goes through its
     * authService.
     */
    private val apiService: ApiService

    init {
        apiService = RetrofitHelper.getInstance().authService
    }

    fun getSalesDashboard(accessToken: String): Single<List<SalesDashboardModel>> {
        return Single.create { e ->
            apiService.getSalesDashboard("YOUR_API_KEY", accessToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if(response.isSuccessful) {
                            // This is null when the response has no body or the body yields
                            // nothing, and that null case falls through to the run block below.
                            val salesDashboardList = response?.body()?.get()
                            salesDashboardList?.apply {
                                forEach {
                                    it.migrateToList()
                                }
                                val asyncRealm = Realm.getDefaultInstance()
                                // The transaction clears the QuickList rows and stores this list.
                                // Both the success and the error callback close the Realm opened
                                // above before signalling the Single.
                                asyncRealm.executeTransactionAsync({
                                    it.delete(QuickList::class.java)
                                    it.copyToRealmOrUpdate(this)
                                }, {
                                    asyncRealm.close()
                                    e.onSuccess(this)
                                }) {
                                    asyncRealm.close()
                                    e.onError(it)
                                }
                            } ?: run {
                                // With no body, the cached QuickList rows are still cleared,
                                // synchronously this time, and the error is "no_data".
                                Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
                                    it.delete(QuickList::class.java)
                                } }
                                salesDashboardList?.let {
                                    e.onSuccess(it)
                                } ?: e.onError(Throwable("no_data"))
                            }
                        } else {
                            // Error bodies are parsed as Errors JSON and turned into a message by
                            // GlobalUtils; if parsing throws, that exception is emitted instead.
                            val mapper = ObjectMapper()
                            try {
                                val errorObject = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val errorString = GlobalUtils.getError(errorObject)
                                e.onError(Throwable(errorString))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    }, {
                        // Transport failures from the network Single are passed straight through.
                        e.onError(it)
                    })
        }
    }

    fun getSalesDashboardDb(): Single<List<SalesDashboardModel>> {
        return Single.create {
            val realmDb = Realm.getDefaultInstance()
            realmDb.beginTransaction()

            val salesDashboardModelList = realmDb.where(SalesDashboardModel::class.java).findAll()

            val salesList = mutableListOf<SalesDashboardModel>()
            // copyFromRealm detaches the rows so they stay usable after the Realm is closed two
            // lines below.
            val copiedList = realmDb.copyFromRealm(salesDashboardModelList)

            realmDb.commitTransaction()
            realmDb.close()
            // An empty table is reported as the "no_data" error rather than as an empty list.
            if(copiedList.size > 0) {
                it.onSuccess(copiedList)
            } else {
                it.onError(Throwable("no_data"))
            }
        }
    }
}
