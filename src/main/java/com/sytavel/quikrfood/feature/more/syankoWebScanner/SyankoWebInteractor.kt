/*
 * Fetches the access token first and flatMaps it into the repository's QR post, so the request
 * starts only after the token Single emits.
 */
package com.sytavel.quikrfood.feature.more.syankoWebScanner

import android.content.Context
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.Single

class SyankoWebInteractor {

    private var loginManager: LoginManager? = LoginManager()

    private val syankoWebRepository: SyankoWebRepository = SyankoWebRepository()


    fun postQR(context: Context, json: String): Single<QRToken> {
        // The !! throws as soon as this method runs if the safe-call chain yields null.
        return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
            syankoWebRepository.postQR(accessToken, json)
        }!!
    }
}
