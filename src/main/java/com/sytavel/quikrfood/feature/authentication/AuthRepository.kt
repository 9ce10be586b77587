/*
 * Wraps each authentication endpoint of ApiService in an RxJava Single. The request runs on the io
 * scheduler and its response is handled on the Android main thread. That handler either emits a
 * result or turns the error body into a Throwable. Login and token refresh stamp the returned
 * Login with the local time and upsert it into the default Realm. Password reset and
 * forgot-password upsert any returned profile. A failed refresh first wipes every object in Realm.
 * Every failure path parses the error body with Jackson into Errors and passes it through
 * GlobalUtils.getError.
 */
package com.sytavel.quikrfood.feature.authentication

import android.util.Log
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.authentication.login.Login
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AuthRepository {

    /**
     * Taken from the RetrofitHelper singleton once, when the repository is constructed, and shared
     * by every call below.
     */
    internal val apiService: ApiService = RetrofitHelper.getInstance().authService

    /**
     * Uses the password grant, sending fixed client credentials with the user's email, password
     * and session id.
     */
    fun getLogin(email: String, password: String, sessionId: String): Single<Login> {
        return Single.create { e ->
            apiService.login("YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "password",
                    email,
                    password,
                    sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            val login = response.body()
                            // Stamped before persisting, so the stored Login records the device's
                            // epoch-millisecond time at which the response arrived.
                            login?.issuedTime = System.currentTimeMillis()
                            // Because of observeOn, this Realm instance is opened, written and
                            // closed on the main thread, inside one synchronous transaction.
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(login)
                            realm.commitTransaction()
                            realm.close()
                            // Emits only for a non-null body; with a null body the Single receives
                            // neither success nor error.
                            login?.let {
                                e.onSuccess(it)
                            }
                        } else {
                            // A new ObjectMapper is built for each failed response.
                            val mapper = ObjectMapper()
                            try {
                                // Reads the whole error body as bytes; if it cannot be mapped onto
                                // Errors, readValue throws and the catch below forwards that
                                // exception instead.
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                // Whatever GlobalUtils.getError derives from the parsed Errors
                                // becomes the argument of the emitted Throwable.
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                // Any mapping or reading exception reaches the subscriber
                                // unchanged, so callers may see Jackson or IO exceptions as well
                                // as server messages.
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Sends the caller's JSON string as an application/json UTF-8 body, with an API key and the
     * session id.
     */
    fun passwordReset(json: String, sessionId: String): Single<String> {
        return Single.create { e ->
            apiService.resetPassword("YOUR_API_KEY",
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                    sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // The response body is unwrapped with get(); a missing body or an
                            // empty result both lead to the else branch.
                            val profile = response.body()?.get()
                            if (profile != null) {
                                // Run on the profile before it is copied into Realm, so the stored
                                // copy reflects whatever this call changes.
                                profile.migrateToList()
                                val realm = Realm.getDefaultInstance()
                                realm.beginTransaction()
                                realm.copyToRealmOrUpdate(profile)
                                realm.commitTransaction()
                                realm.close()
                                // Both branches emit an empty string, so subscribers learn only
                                // that the call succeeded, never the profile itself.
                                e.onSuccess("")
                            } else {
                                e.onSuccess("")
                            }
                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Same flow as passwordReset against the forgot-password endpoint: JSON body in, optional
     * profile upserted, empty string out.
     */
    fun forgotPassword(json: String, sessionId: String): Single<String> {
        return Single.create { e ->
            apiService.forgotPassword("YOUR_API_KEY",
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                    sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // Handled exactly like the reset response: a non-null profile is
                            // converted and upserted, and an absent one is skipped silently.
                            val profile = response.body()?.get()
                            if (profile != null) {
                                profile.migrateToList()
                                val realm = Realm.getDefaultInstance()
                                realm.beginTransaction()
                                realm.copyToRealmOrUpdate(profile)
                                realm.commitTransaction()
                                realm.close()
                                e.onSuccess("")
                            } else {
                                e.onSuccess("")
                            }
                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)

                                val error = GlobalUtils.getError(errors)

                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Uses the refresh_token grant with the same client credentials as getLogin; the new Login
     * replaces the stored one by primary key.
     */
    fun callRefreshToken(refreshToken: String): Single<Login> {
        return Single.create { e ->
            apiService.callRefreshToken("YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "refresh_token",
                    refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // A null body still reaches the Realm write, but nothing is emitted to
                            // the subscriber.
                            val login = response.body()
                            login?.issuedTime = System.currentTimeMillis()
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(login)
                            realm.commitTransaction()
                            realm.close()
                            login?.let {
                                e.onSuccess(login)
                            }
                        } else {
                            // A failed refresh clears all locally stored data
                            deleteRealmData()
                            // Runs after deleteRealmData has returned, so the error is emitted
                            // only once local data has been cleared or the clearing failure has
                            // been logged.
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Sends only the API key and access token; local Realm data is left as is, whatever the server
     * answers.
     */
    fun logout(accessToken: String): Single<Any> {
        return Single.create { e ->
            apiService.logout("YOUR_API_KEY",
                    accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // Emits an empty string typed as Any, so callers can only check for
                            // success.
                            e.onSuccess("")
                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Passes email first, then first name, last name, phone and password, an order that differs
     * from this method's own parameters. Success stores nothing locally.
     */
    fun postSignUp(firstName: String, lastName: String, email: String, phone: String, password: String): Single<Any> {
        return Single.create { e ->
            apiService.postSignUp(email, firstName, lastName, phone, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            e.onSuccess("")
                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errors)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },
                            { throwable -> e.onError(throwable) }
                    )
        }
    }

    /**
     * Used only when a token refresh fails.
     */
    private fun deleteRealmData() {
        try {
            // use closes the Realm instance even if the transaction throws, and executeTransaction
            // commits deleteAll or cancels it on error.
            Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.deleteAll() } }
        } catch (e: Exception) {
            // Failures are logged at debug level and swallowed, so the caller's error handling
            // still runs; an exception with a null message is not logged.
            e.message?.let { Log.d("deleteData", it) }
        }

    }

}
