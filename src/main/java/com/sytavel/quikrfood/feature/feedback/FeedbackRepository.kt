/*
 * Fetches feedback sections and posts feedback through the authenticated API, and also reads
 * previously cached sections from the default Realm. Each network call runs on the io scheduler
 * and delivers its response on the Android main thread. A successful response is written to Realm
 * before the Single emits, so getFeedbackCategoryDB can return what getFeedbackCategory last
 * stored. A response that is not successful has its JSON error body parsed into Errors, and
 * GlobalUtils.getError turns that into the error message.
 */
package com.sytavel.quikrfood.feature.feedback

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FeedbackRepository {

    private val apiService: ApiService = RetrofitHelper.instance.authService

    fun getFeedbackCategory(accessToken: String, sessionId: String): Single<List<FeedbackSection>> {
        // Emits the fetched sections only after they are written to Realm, so a later
        // getFeedbackCategoryDB call sees them.
        return Single.create { e ->
            apiService.getFeedback(accessToken, "16c9184befc020fa62e7fc6753a72f8014fa267c3179ed3330570d02edb65513efbfb61ecf6514fa", sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            run {
                                val list = response.body()?.get()!!
                                for (section in list) {
                                    // Realm ignores links, so each section copies it into linkList
                                    // first; without this step the sections would be stored
                                    // without their links.
                                    section.migrateToList()
                                }
                                // use closes the instance even if the transaction throws, and
                                // copyToRealmOrUpdate replaces stored sections that share an id.
                                Realm.getDefaultInstance().use { realm ->
                                    realm.executeTransaction { it.copyToRealmOrUpdate(list) }
                                }
                                e.onSuccess(list)
                            }

                        } else {
                            val mapper = ObjectMapper()
                            try {
                                // The error body is read as JSON into Errors; if parsing fails,
                                // the parsing exception is emitted in place of a message.
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)

                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    }, { err ->
                        e.onError(err)
                    })
        }
    }

    fun postFeedback(accessToken: String, json: String, sessionId: String): Single<Feedback> {
        return Single.create { e ->

            var mediaTypeJSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            // The caller passes the request JSON already serialized, and it is sent unchanged with
            // a UTF-8 JSON media type.
            var body = RequestBody.create(mediaTypeJSON, json)

            apiService.postFeedback(accessToken, "16c9184befc020fa62e7fc6753a72f8014fa267c3179ed3330570d02edb65513efbfb61ecf6514fa", body, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val list = response.body()?.get()
                            var realm = Realm.getDefaultInstance()
                            // Deleting every Feedback before storing the response leaves only the
                            // latest result cached; both the success and error callbacks close
                            // this instance.
                            realm.executeTransactionAsync({ realm ->
                                realm.delete(Feedback::class.java)
                                realm.copyToRealmOrUpdate(list)
                            }, {
                                realm.close()
                                list?.let { e.onSuccess(it) }
                            }, { err ->
                                realm.close()
                                e.onError(err)
                            })
                        } else {
                            // A failed post clears stored feedback and fails with the parsed
                            // error message.
                            Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.delete(Feedback::class.java) } }
                            try {
                                val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    }, { err ->
                        e.onError(err)
                    })
        }
    }

    /**
     * Reads cached sections without any network call; copyFromRealm detaches them so they stay
     * usable after the Realm is closed below.
     */
    fun getFeedbackCategoryDB(): Single<List<FeedbackSection>> {
        return Single.create { e ->
            var realm = Realm.getDefaultInstance()
            var sections: List<FeedbackSection>
            try {
            realm.beginTransaction()
            var storedSections = realm.where(FeedbackSection::class.java).findAll()

            sections = realm.copyFromRealm(storedSections)
            realm.commitTransaction()
            } finally {
                // After a successful commit isInTransaction is false, so this cancels only when
                // the query or copy threw partway through the transaction.
                if (realm.isInTransaction) realm.cancelTransaction()
                realm.close()
            }
            // An empty cache, such as before the first successful fetch, is reported as an error
            // rather than as an empty list.
            if(sections!!.size>0){
                e.onSuccess(sections)}
            else
                e.onError(Throwable("no data"))


        }
    }


}
