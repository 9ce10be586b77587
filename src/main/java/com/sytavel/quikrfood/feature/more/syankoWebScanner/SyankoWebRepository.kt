/*
 * Sends the QR JSON body with the access token to the auth API and adapts the Retrofit response
 * into a Single of QRToken. On a 2xx response, the JSON:API document is unwrapped, the token saved
 * to the default Realm, then emitted. On a non-2xx response, the error body is parsed into Errors
 * and becomes a Throwable message. Transport failures pass through unchanged. The call runs on the
 * io scheduler and results are handled on the main thread, so the Realm write happens there.
 */
package com.sytavel.quikrfood.feature.more.syankoWebScanner

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class SyankoWebRepository {

    private var apiService: ApiService = RetrofitHelper.getInstance().authService


    fun postQR(accessToken: String, json: String): Single<QRToken> {

        // Each subscription to the returned Single issues a new request, because the API call is
        // made inside this create block.
        return Single.create(SingleOnSubscribe<QRToken> { emitter ->

            apiService.postQR("YOUR_API_KEY", accessToken, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->

                        let {
                            if (response.isSuccessful) {
                                val qrToken: JSONAPIDocument<QRToken>? = response.body()
                                val token: QRToken? = qrToken?.get()
                                // Opened per response and closed in finally, so it is closed on
                                // success, on failure and on the early return alike.
                                val realm: Realm = Realm.getDefaultInstance()
                                try {
                                    if (token != null) {
                                        realm.beginTransaction()
                                        // Relies on the @PrimaryKey id: an existing token with the
                                        // same id is overwritten rather than duplicated.
                                        realm.copyToRealmOrUpdate(token)
                                        realm.commitTransaction()
                                    }
                                } catch (e: Exception) {
                                    // Rolls back only if the failure happened inside the open
                                    // transaction, e.g. during copy or commit, then fails the
                                    // Single and skips the emission below.
                                    if (realm.isInTransaction) {
                                        realm.cancelTransaction()
                                    }
                                    emitter.onError(e)
                                    return@subscribe
                                } finally {
                                    realm.close()
                                }
                                // A 2xx response with no body or no primary resource fails with
                                // "Empty response" instead of emitting a token.
                                if (token != null) {
                                    emitter.onSuccess(token)
                                } else {
                                    emitter.onError(Throwable("Empty response"))
                                }

                            } else {
                                val objectMapper: ObjectMapper = ObjectMapper()
                                // If there is no error body this is null, readValue then throws,
                                // and the catch below emits that exception.
                                val errorBody = response.errorBody()?.bytes()
                                try {
                                    val errors = objectMapper.readValue(errorBody, Errors::class.java)
                                    // The text built from the parsed Errors becomes the
                                    // Throwable's message.
                                    val errorText = GlobalUtils.getError(errors)
                                    // Retrofit 2 returns response in case of 4xx and 5xx too. lets treat them as errors
                                    val error = Throwable(errorText)
                                    emitter.onError(error)
                                } catch (e: Exception) {
                                    emitter.onError(e)
                                }
                            }
                        }

                    },{ throwable ->

                        emitter.onError(throwable)
                    })
        })
    }
}
