package com.sytavel.quikrfood.utils

import android.content.Context
import android.text.TextUtils

import com.sytavel.quikrfood.feature.authentication.login.Login
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single
import io.realm.Realm

/**
 * Hands out the stored access token ("Bearer ..." in ACCESS_TOKEN). When the stored Login has
 * expired (issuedTime + expiresIn seconds), it is first renewed with its refresh token and the new
 * token is saved. A guest (no stored token) gets "" without any refresh.
 */
class LoginManager {

    private val loginInteractor = LoginInteractor()

    fun getAccessToken(context: Context): Single<String> {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        val login = getLogin()
        if (TextUtils.isEmpty(accessToken) || login == null || TextUtils.isEmpty(login.refreshToken)
            || !isExpired(login)) {
            return Single.just(accessToken)
        }
        return loginInteractor.callRefreshToken(login.refreshToken!!).map { newLogin ->
            val newToken = "Bearer " + newLogin.accessToken
            GlobalUtils.savePref(Constant.ACCESS_TOKEN, newToken, context)
            newToken
        }
    }

    private fun isExpired(login: Login): Boolean {
        val expiresIn = login.expiresIn ?: return false
        return System.currentTimeMillis() >= login.issuedTime + expiresIn * 1000L
    }

    companion object {

        /**
         * The stored Login (a detached copy), or null when nobody has logged in.
         */
        @JvmStatic
        fun getLogin(): Login? {
            Realm.getDefaultInstance().use { realm ->
                val login = realm.where(Login::class.java).findFirst() ?: return null
                return realm.copyFromRealm(login)
            }
        }
    }
}
