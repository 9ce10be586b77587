package com.sytavel.quikrfood.feature.more

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.profile.User
import org.robolectric.Shadows.shadowOf

/** Helpers for the More area's tests: log in through the app's own screens, follow started activities, read rows and popups. */
object MoreSupport {

    /**
     * Starts the app from its launcher and follows it to its first screen; there, opens the login
     * screen as the loading screen's login link does, logs in and follows the app to the dashboard.
     */
    fun loginToDashboard(username: String, password: String): Activity {
        // a new app process starts with no user in memory; tests share one JVM
        User.getInstance().clearAllData()
        val first = AppDriver.follow(AppDriver.launch(), 60_000) { it is LoginActivity || it is DashboardActivity }
        val login = if (first is LoginActivity) first else AppDriver.start<Activity>(
            Intent(first, LoginActivity::class.java).putExtra("type", "").putExtra("id", "")).get()
        AppDriver.settle(500)
        login.findViewById<EditText>(R.id.edtUsername).setText(username)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.txtLogin).performClick()
        val dashboard = followFrom(login, 60_000) { it is DashboardActivity }
        check(dashboard is DashboardActivity) { "login of $username ended on ${dashboard.javaClass.simpleName}" }
        AppDriver.settle(1500)
        AppDriver.drainStarted()
        return dashboard
    }

    /** The intent of the activity [from] started last, if any. */
    fun next(from: Activity): Intent? =
        shadowOf(from).nextStartedActivity ?: shadowOf(AppDriver.app).nextStartedActivity

    /** Waits for the activity [from] starts, then creates and resumes it. */
    fun <T : Activity> startNext(from: Activity, timeoutMs: Long = 10_000): T {
        var intent: Intent? = null
        AppDriver.idleUntil(timeoutMs) { intent = next(from); intent != null }
        checkNotNull(intent) { "${from.javaClass.simpleName} started nothing" }
        return AppDriver.start<T>(intent!!).get()
    }

    /** Like AppDriver.follow, from an activity already running. */
    fun followFrom(first: Activity, timeoutMs: Long = 30_000, stop: (Activity) -> Boolean): Activity {
        var current = first
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end && !stop(current)) {
            AppDriver.settle(200)
            val n = next(current) ?: continue
            if (n.component == null) continue
            current = AppDriver.start<Activity>(n).get()
        }
        return current
    }

    /** The texts of each row the list shows, one string per row. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)).joinToString(" | ") }
    }

    /** Taps the row whose texts contain [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        rows(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppDriver.texts(it).any { t -> t.contains(text) } }
        row.performClick()
    }

    fun waitPopup(timeoutMs: Long = 10_000): String? {
        var msg: String? = null
        AppDriver.idleUntil(timeoutMs) { msg = AppDriver.popupText(); msg != null }
        return msg
    }
}
