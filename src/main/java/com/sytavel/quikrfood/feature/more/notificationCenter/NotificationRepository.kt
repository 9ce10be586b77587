/*
 * Fetches notifications from the API, mirrors them into Realm and reads the cached copy back. It
 * also posts JSON to the short-URL service to get a deep link or submit a token. Each method wraps
 * a Retrofit call in Single.create, runs the request on the io scheduler and handles the response
 * on the main thread. It then reports one outcome through the outer emitter. The table written by
 * getPushNotification is what getPushNotificationDb later reads. An empty table there becomes the
 * "no data" error that the presenter turns into an empty state.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.api.DeeplinkRetrofitHelper
import com.sytavel.quikrfood.api.ShortUrlInterface
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TokenResult
import android.util.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class NotificationRepository {

    private val apiService: ApiService = RetrofitHelper.getInstance().authService
    val shortUrlInterface: ShortUrlInterface = DeeplinkRetrofitHelper.getInstance().authService

    /**
     * On a successful response the document's list is stored and then emitted. An error response
     * has its body parsed by Jackson into Errors, and the message built by GlobalUtils.getError is
     * emitted as the failure.
     */
    fun getPushNotification(accessToken: String, sessionId: String): Single<List<Notification>> {
        return Single.create { e ->
            apiService.getPushNotification("YOUR_API_KEY", accessToken, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<JSONAPIDocument<List<Notification>>>? ->
                        if (response!!.isSuccessful) {
                            val book = response.body()
                            val notificationLists = book?.get()

                            if (notificationLists != null) {

                                //Migrate to main model
                                for (notificationList in notificationLists) {
                                    // This runs on every item before the copy, so whatever it
                                    // changes is what gets stored and emitted.
                                    notificationList.migrateToList()
                                }

                                // The instance is closed in both the success and the error
                                // callback of the async transaction. The emitted list is the
                                // unmanaged list passed in, so it stays usable after the close.
                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm
                                        .executeTransactionAsync({ realm ->
                                            realm.delete(Notification::class.java)
                                            realm.copyToRealmOrUpdate(notificationLists)
                                        }, { asyncRealm.close(); e.onSuccess(notificationLists) }) { error -> asyncRealm.close(); e.onError(error) }
                            } else {
                                // A response with no document still clears the cached
                                // notifications, and reports an empty list.
                                Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.delete(Notification::class.java) } }
                                e.onSuccess(listOf())
                            }
                        } else {
                            val mapper = ObjectMapper()
                            try {
                                // errorBody() can be null. Any exception from reading or parsing
                                // it is emitted instead of the server's message.
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(errors)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }

                    }, { error -> e.onError(error) })
        }
    }

    /**
     * Returns detached copies of every cached notification. With zero rows it fails with
     * Throwable("no data") rather than emitting an empty list.
     */
    fun getPushNotificationDb(): Single<List<Notification>> {
        return Single.create<List<Notification>> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val results = realm.where(Notification::class.java).findAll()
            val notifications = ArrayList<Notification>()
            // copyFromRealm is needed because the Realm is closed two lines later, and managed
            // results cannot be read after that.
            notifications.addAll(realm.copyFromRealm(results))
            realm.commitTransaction()
            realm.close()

            if (notifications.size > 0) {
                e.onSuccess(notifications)
            } else {
                e.onError(Throwable("no data"))
            }


        }
    }

    /**
     * Emits the Location header rather than the body. A non-2xx response that carries the header
     * still succeeds, and a missing header fails with the HTTP status message.
     */
    fun postDeeplink(uri: String, json: String): Single<String> {
        return Single.create { e ->
            shortUrlInterface.getMasterUrl(uri, json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<Any> ->
                        // The short URL is taken from the Location header in either case
                        if (response.isSuccessful) {
                            Log.d("ResponseGenerated", response.headers()["Location"].toString())
                            // If the Location header is absent, the link did not resolve.
                            response.headers()["Location"]?.let { e.onSuccess(it) } ?: e.onError(Throwable(response.message()))
                        } else {
                            Log.d("ResponseGenerated", response.headers()["Location"].toString())
                            response.headers()["Location"]?.let { e.onSuccess(it) } ?: e.onError(Throwable(response.message()))
                        }
                    }, { error -> e.onError(error) })
        }
    }

    /**
     * A non-success response fails with its status message. On success with productType
     * "purchase", every TokenResult row is deleted asynchronously and the body is emitted only
     * after that transaction commits. Other product types emit the body directly, and a null body
     * fails.
     */
    fun postToken(uri: String, json: String, productType: String): Single<Any> {
        return Single.create { e ->
            shortUrlInterface.postToken(uri, json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<Any> ->
                        if (response.isSuccessful) {
                            if (productType == "purchase") {
                                Realm.getDefaultInstance().executeTransactionAsync({ realm -> realm!!.delete(TokenResult::class.java) }, { response.body()?.let { e.onSuccess(it) } ?: e.onError(Throwable(response.message())) }) { error -> e.onError(error) }
                            } else
                                response.body()?.let { e.onSuccess(it) } ?: e.onError(Throwable(response.message()))
                        } else {
                            e.onError(Throwable(response.message()))
                        }
                    }, { error -> e.onError(error) })
        }
    }
}
