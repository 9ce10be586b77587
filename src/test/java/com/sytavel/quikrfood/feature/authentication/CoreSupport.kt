package com.sytavel.quikrfood.feature.authentication

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.sytavel.quikrfood.AppDriver
import java.util.concurrent.atomic.AtomicInteger

/** What the start, account and dashboard tests share (the rest is in AppDriver). */
object CoreSupport {
    private val counter = AtomicInteger()

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppDriver.settle(200)
    }

    /** Signs up a fresh account through the app's repository; returns its email. */
    fun freshUser(password: String): String {
        val email = "core" + System.nanoTime() + counter.incrementAndGet() + "@test.example"
        AppDriver.signUp("Mina", "Rai", email, password)
        return email
    }
}
