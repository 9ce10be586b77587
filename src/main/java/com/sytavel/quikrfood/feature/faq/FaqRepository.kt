/*
 * Fetches FAQ entries over the API, stores them in Realm, and reads them back for offline use,
 * exposing both as Single results. getFaq converts each entry with migrateToList before saving and
 * then emits the fetched list. getFaqDb returns detached copies of all stored entries, or fails
 * with "no data" when none exist.
 */
package com.sytavel.quikrfood.feature.faq

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

class FaqRepository {
    private val apiService = RetrofitHelper.getInstance().authService

    fun getFaq(sessionId:String): Single<List<FAQ>> {
        return Single.create { e: SingleEmitter<List<FAQ>> ->
            val observable= apiService.getFaq("YOUR_API_KEY",sessionId)
            observable!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val responseData = response.body()?.get()
                            responseData!!.forEach {
                                it.migrateToList()
                            }
                            // Opened inside the callback, which runs on the main thread here,
                            // because a Realm instance is confined to the thread that opened it.
                            val realm = Realm.getDefaultInstance()
                            try {
                                realm.beginTransaction()
                                // Rows with a matching primary key are overwritten rather than
                                // duplicated, so repeated fetches refresh the cache.
                                realm.copyToRealmOrUpdate(responseData)
                                realm.commitTransaction()
                            } catch (t: Throwable) {
                                // A failed write is rolled back before rethrowing, so the instance
                                // is not closed mid-transaction.
                                if (realm.isInTransaction) realm.cancelTransaction()
                                throw t
                            } finally {
                                realm.close()
                            }
                            e.onSuccess(responseData)
                        } else {
                            val objectMapper = ObjectMapper()
                            // If the error body cannot be parsed into Errors, the parse exception
                            // itself is emitted instead.
                            try {
                                val errors: Errors = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                    {  th -> e.onError(th) }

                )
        }
    }

    fun getFaqDb(): Single<List<FAQ>> {
        return Single.create { e: SingleEmitter<List<FAQ>> ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val feedbackList:RealmResults<FAQ> = realm.where(FAQ::class.java).findAll()
            var realmDetails: List<FAQ>? = ArrayList<FAQ>()
            // Copying detaches the objects, so they stay readable after the instance is closed
            // below.
            realmDetails = realm.copyFromRealm(feedbackList)
            realm.commitTransaction()
            realm.close()
            if(realmDetails!!.isNotEmpty())
                e.onSuccess(realmDetails)
            else
                e.onError(Throwable("no data"))
        }
    }


}
