package com.sytavel.quikrfood.feature.shared

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.View

import com.ralbelor.eventanalysis.feature.eventPost.CreateEvent
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.UUID

/**
 * The app's event log. One session id is made per process run and stays the same for every screen
 * (it travels as the Session-Id header); screen events and the identified user are written to the
 * log under the tag "EventLogs".
 */
class EventLogs private constructor() {

    private val sessionId: String = UUID.randomUUID().toString()

    private var createEvent: CreateEvent? = null

    /**
     * The session's event context; made on the first call, with the device id of activity.
     */
    fun getCreateEvent(activity: Activity?): CreateEvent? {
        if (createEvent == null) {
            val deviceId = activity?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
            createEvent = CreateEvent(sessionId, deviceId)
        }
        return createEvent
    }

    fun screenEvent(createEvent: CreateEvent?, screen: String, context: Context?, view: View?, action: String?) {
        val event = createEvent ?: return
        val viewName = view?.let { v ->
            if (v.id != View.NO_ID) {
                try {
                    v.resources.getResourceEntryName(v.id)
                } catch (e: Exception) {
                    v.javaClass.simpleName
                }
            } else v.javaClass.simpleName
        } ?: ""
        Log.d(TAG, "session=${event.sessionId} device=${event.deviceId} user=${event.userId ?: ""} " +
                "screen=$screen view=$viewName action=${action ?: ""} time=${System.currentTimeMillis()}")
    }

    /**
     * Ties the session to the logged-in user (the stored profile id, else the e-mail).
     */
    fun userIdentify(createEvent: CreateEvent?, context: Context) {
        val event = createEvent ?: return
        val profileId = GlobalUtils.getFromPref(Constant.PROFILE_ID, context)
        event.userId = if (profileId.isNotEmpty()) profileId else GlobalUtils.getFromPref(Constant.EMAIL_ADDRESS, context)
        Log.d(TAG, "session=${event.sessionId} identify user=${event.userId}")
    }

    companion object {

        private const val TAG = "EventLogs"

        private var sharedInstance: EventLogs? = null

        @JvmStatic
        fun getInstance(): EventLogs {
            if (sharedInstance == null) {
                sharedInstance = EventLogs()
            }
            return sharedInstance!!
        }

        val instance: EventLogs
            @JvmName("instance") get() = getInstance()
    }
}
