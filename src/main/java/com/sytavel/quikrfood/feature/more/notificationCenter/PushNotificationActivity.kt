/*
 * Receives a tap on a push notification and passes it on to the deep-link screen. If the intent
 * carries a non-empty "type" extra, it stores "notification" as the navigation source in
 * preferences. It then hands type, key and url on to DeeplinkActivity. Otherwise it only shows its
 * layout.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class PushNotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        var data: String? = ""
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            GlobalUtils.savePref(
                Constant.NAVIGATE_FROM,
                "notification",
                applicationContext
            )
            val type = intent.getStringExtra("type")
            // Missing key or url extras become empty strings, so the map never holds null values.
            // For example, type "order", key "42" and no url log as "order 42 ".
            val key = (if (intent.getStringExtra("key") != null)
                intent.getStringExtra("key")
            else
                "")!!
            val url = (if (intent.getStringExtra("url") != null)
                intent.getStringExtra("url")
            else
                "")!!
            data = type + " " + key + " " + url

            val map = HashMap<String, String>()
            map[Constant.ID] = key
            map["type"] = type!!
            map["url"] = url
            Log.d("Type and Key", data)
            GlobalUtils.navigateActivitywithData(
                this,
                true,
                DeeplinkActivity::class.java,
                map,
                0,
                0
            )
        }
    }
}
