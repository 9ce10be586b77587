package com.sytavel.quikrfood.feature.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the alarm that GlobalUtils.setAlarm sets after an offline cart edit, and starts
 * SyncIntentService to upload the offline cart.
 */
class SyncReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        context.startService(Intent(context, SyncIntentService::class.java))
    }
}
