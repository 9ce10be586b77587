package com.sytavel.quikrfood.utils

import android.content.Context
import android.content.SharedPreferences

import com.sytavel.quikrfood.R

/**
 * Opens the app's preference file (R.string.PREF_TOKEN, the one GlobalUtils reads and writes)
 * once at start and keeps it for the process.
 */
object Prefs {

    var preferences: SharedPreferences? = null
        private set

    fun initPrefs(context: Context) {
        preferences = context.getSharedPreferences(context.getString(R.string.PREF_TOKEN), Context.MODE_PRIVATE)
    }
}
