/*
 * Sets up app-wide services when the process starts: the VM policy, the default Realm store,
 * preferences, a stored language that falls back to English, and then RetrofitHelper. The language
 * is saved before RetrofitHelper starts.
 */
package com.sytavel.quikrfood.utils

import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.text.TextUtils

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import com.example.sujan.kotlinapp.api.RetrofitHelper

import com.sytavel.quikrfood.utils.constants.Constant

import io.realm.Realm
import io.realm.RealmConfiguration

class B2BOrderingApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val builder = StrictMode.VmPolicy.Builder()
        // A builder with no checks enabled gives a policy that detects nothing, and it replaces
        // any VM policy set earlier.
        StrictMode.setVmPolicy(builder.build())

        Realm.init(applicationContext)
        // When the schema changes, the stored Realm data is deleted instead of migrated.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build())

        Prefs.initPrefs(this)


        if (TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.LANGUAGE, this)))
            GlobalUtils.savePref(Constant.LANGUAGE, Constant.LANGUAGE_ENGLISH, applicationContext)
        // Requests carry the stored language from the start, also after a restart.
        RetrofitHelper.init(this)

    }

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(base)
    }

    init {
        // Runs when the application object is constructed, before attachBaseContext and onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }


}
