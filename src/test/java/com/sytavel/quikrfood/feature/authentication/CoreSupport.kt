package com.sytavel.quikrfood.feature.authentication

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/** What the start, account and dashboard tests share. */
object CoreSupport {
    private val counter = AtomicInteger()

    /** The host side each test needs first, a device id, and no user left from an earlier test. */
    fun hostStart() {
        AppDriver.backend
        AppDriver.hostStart()
        Settings.Secure.putString(AppDriver.app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        User.getInstance().clearAllData()
        // the warehouse the splash screen stores before loading starts
        GlobalUtils.savePref(Constant.WAREHOUSE, "1", AppDriver.app)
        GlobalUtils.savePref(Constant.WAREHOUSE_NAME, "Kathmandu Central", AppDriver.app)
        drainStarted()
    }

    fun <T : Activity> open(cls: Class<T>, extras: Map<String, String> = emptyMap()): T {
        val intent = Intent(AppDriver.app, cls)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return AppDriver.start<T>(intent).get()
    }

    fun drainStarted() {
        while (shadowOf(AppDriver.app).nextStartedActivity != null) { }
    }

    /** The next activity the app starts whose class is [cls] (others started on the way are skipped). */
    fun awaitStarted(cls: Class<*>, timeoutMs: Long = 20_000): Intent {
        var found: Intent? = null
        AppDriver.idleUntil(timeoutMs) {
            var next = shadowOf(AppDriver.app).nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == cls.name) found = next
                next = if (found == null) shadowOf(AppDriver.app).nextStartedActivity else null
            }
            found != null
        }
        assertTrue("${cls.simpleName} was not started", found != null)
        return found!!
    }

    fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(v: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    /** The dialog on top once one shows a text containing [text]. */
    fun awaitDialog(text: String, timeoutMs: Long = 15_000): Dialog {
        assertTrue("no dialog with '$text' (showing: ${texts(showing()?.window?.decorView)})",
            AppDriver.idleUntil(timeoutMs) { texts(showing()?.window?.decorView).any { it.contains(text) } })
        return showing()!!
    }

    fun pressOk(d: Dialog) {
        d.findViewById<Button>(R.id.btnOk).performClick()
        AppDriver.settle(300)
    }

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
        var done = false
        var error: Throwable? = null
        AuthRepository().postSignUp("Mina", "Rai", email, "", password).subscribe({ done = true }, { error = it })
        assertTrue("sign-up: $error", AppDriver.idleUntil { done || error != null } && done)
        return email
    }

    /** Logs in as LoginPresenter does: the token is stored as "Bearer ..." in ACCESS_TOKEN. */
    fun login(user: String, password: String) {
        var token: String? = null
        var error: Throwable? = null
        LoginInteractor().login(user, password, "").subscribe({ token = it.accessToken }, { error = it })
        assertTrue("login of $user: $error", AppDriver.idleUntil { token != null || error != null } && token != null)
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer " + token, AppDriver.app)
    }
}
