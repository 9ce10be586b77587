/*
 * Performs login, refresh-token, forgot-password, password-reset and logout calls through one
 * AuthRepository, returning each as an RxJava Single. The two password flows first build a JSON
 * request body with the private builders and pass that string along with the session id. Logout
 * clears the whole default Realm database: logout does so only after the server call succeeds,
 * while logoutDb clears it without calling the server.
 */
package com.sytavel.quikrfood.feature.authentication.login

import android.util.Log
import com.sytavel.quikrfood.feature.authentication.AuthRepository
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ApiConstants
import io.reactivex.Single
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject

class LoginInteractor {
    internal val authRepository: AuthRepository = AuthRepository()

    fun login(email: String, password: String, sessionId: String): Single<Login> {
        return authRepository.getLogin(email, password, sessionId)
    }

    fun forgotPassword(email: String, sessionId: String): Single<String> {
        return authRepository.forgotPassword(getEmailJson(email), sessionId)
    }

    fun passwordReset(code: String, newPassword: String, sessionId: String): Single<String> {
        return authRepository.passwordReset(getPasswordResetJson(code, newPassword), sessionId)
    }

    fun logout(accessToken: String): Single<Any> {
        // The local Realm data is cleared only after the server logout succeeds; a failed server
        // call is passed on and leaves the database intact.
        return Single.create { e ->
            authRepository.logout(accessToken).subscribe({
                deleteRealmData()
                e.onSuccess(it)
            }, {
                e.onError(it)
            })
        }

    }

    fun logoutDb(): Single<Any> {
        return Single.create { e ->
            try {
                // Deletes every object in the default Realm and closes the instance when done;
                // success is emitted as an empty string from inside the transaction.
                Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
                    it.deleteAll()
                    e.onSuccess("")
                } }
            } catch (e1: Exception) {
                // Only the message of the failure is carried into the new Throwable.
                e.onError(Throwable(e1.message))
            }
        }

    }


    fun callRefreshToken(refreshToken: String): Single<Login> {
        return authRepository.callRefreshToken(refreshToken)
    }


    /**
     * Deletion failures are only logged at debug level and not rethrown, so logout still reports
     * success when clearing fails.
     */
    internal fun deleteRealmData() {
        try {
            Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.deleteAll() } }
        } catch (e: Exception) {
            e.message?.let { Log.d("deleteData", it) }
        }

    }


    /**
     * Builds a body shaped as {"data":{"type","id","attributes":{"email"},"links":{"self"}}},
     * filling the inner parts first and attaching them under data last, so a JSONException thrown
     * before that step makes the method return "{}".
     */
    private fun getEmailJson(email: String): String {
        val mainObj = JSONObject()

        try {

            // Second Part
            val attributes = JSONObject()
            attributes.put("email", GlobalUtils.getJsonData(email))

            // Third Part
            val links = JSONObject()
            links.put("self", GlobalUtils.getJsonData(ApiConstants.url("https://api.example/api/v1/auth/forgotpassword")))

            // Fourth Part
            val dataItem = JSONObject()
            dataItem.put("type", "password")
            dataItem.put("id", GlobalUtils.getJsonData(0))
            dataItem.put("attributes", attributes)
            dataItem.put("links", links)

            // First Part
            mainObj.put("data", dataItem)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainObj.toString()
    }

    /**
     * Same body shape as getEmailJson, with code and new-password as attributes and a different
     * self link; on a JSONException it likewise returns whatever was built, "{}" if data was never
     * attached.
     */
    private fun getPasswordResetJson(code: String, newPassword: String): String {

        val mainObj = JSONObject()

        try {

            // Second Part
            val attributes = JSONObject()
            attributes.put("code", GlobalUtils.getJsonData(code))
            attributes.put("new-password", GlobalUtils.getJsonData(newPassword))

            // Third Part
            val links = JSONObject()
            links.put("self", GlobalUtils.getJsonData(ApiConstants.url("https://api.example/api/v1/activate/code")))

            // Fourth Part
            val dataItem = JSONObject()
            dataItem.put("type", "password")
            dataItem.put("id", GlobalUtils.getJsonData(0))
            dataItem.put("attributes", attributes)
            dataItem.put("links", links)

            // First Part
            mainObj.put("data", dataItem)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainObj.toString()
    }

}
