/*
 * Passes notification requests on to NotificationRepository, adding the access token or the value
 * saved under PROUDUCT where a call needs it. getPushNotificationAccess first gets a token from
 * LoginManager and chains the fetch onto it with flatMap, so a failed token lookup fails the whole
 * Single. getPushNotification reads the saved ACCESS_TOKEN preference instead.
 * getPushNotificationDb reads stored notifications without any token.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.content.Context

import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class NotificationInteractor {
    private val notificationRepository = NotificationRepository()
    private val loginManager = LoginManager()

    fun getPushNotificationAccess(context: Context, sessionId: String): Single<List<Notification>> {
        return loginManager.getAccessToken(context).flatMap({ token: String ->
            notificationRepository.getPushNotification(
                    token, sessionId)
        })
    }

    fun getPushNotification(context: Context,sessionId: String): Single<List<Notification>> {
        return notificationRepository.getPushNotification(
                GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),sessionId)
    }

    fun getPushNotificationDb(): Single<List<Notification>> {
        return notificationRepository.getPushNotificationDb()
    }

    fun getMasterUrl(uri:String,json:String):Single<String>{
        // Returns the repository's Single unchanged, with no token attached.
        return notificationRepository.postDeeplink(uri,json)
    }

    fun postToken(uri:String,json: String,context: Context):Single<Any>{
        // The third argument comes from the PROUDUCT preference, not from the access token.
        return notificationRepository.postToken(uri,json,
            GlobalUtils.getFromPref(Constant.PROUDUCT, context)
        )
    }


}
