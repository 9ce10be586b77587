package com.sytavel.quikrfood

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backendstub.BackendServer
import com.sytavel.quikrfood.feature.authentication.AuthRepository
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.Single
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Drives the app as Android would under Robolectric: one backend stand-in per sandbox on 127.0.0.1,
 * the app pointed at it through the "quikrfood.backend" setting, and activities started from the
 * intents the app itself fires.
 */
object AppDriver {
    /**
     * Each Robolectric sandbox (one per graphics/looper mode in use) loads its own copy of this object and so starts
     * its own backend, while the "quikrfood.backend" setting is one per JVM: every touch points it back at this
     * sandbox's backend, so the app (and what is read per call, like the store page) talks to the one the test sees.
     */
    val backend: BackendServer
        get() = server.also { System.setProperty("quikrfood.backend", it.baseUrl()) }
    private val server: BackendServer by lazy { BackendServer.start(0, null) }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Idles the main looper while RxJava's background calls finish, until [done] or the time limit. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Lets the app run for a while: the main looper idles, background calls finish, delayed posts run. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** What Android does for the app before its first screen and Robolectric leaves out: the manifest's content providers. */
    fun hostStart() {
        backend
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    /** The host side a test needs first, a device id, no user left from an earlier test, warehouse 1 as the splash stores it. */
    fun freshHost() {
        backend
        hostStart()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        User.getInstance().clearAllData()
        GlobalUtils.savePref(Constant.WAREHOUSE, "1", app)
        GlobalUtils.savePref(Constant.WAREHOUSE_NAME, "Kathmandu Central", app)
        drainStarted()
    }

    fun <T : Activity> open(cls: Class<T>, extras: Map<String, String> = emptyMap()): T {
        val intent = Intent(app, cls)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return start<T>(intent).get()
    }

    /** Forgets the activities started so far. */
    fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) { }
    }

    /** The next activity the app starts whose class is [cls] (others started on the way are skipped). */
    fun awaitStarted(cls: Class<*>, timeoutMs: Long = 20_000): Intent {
        var found: Intent? = null
        idleUntil(timeoutMs) {
            var next = shadowOf(app).nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == cls.name) found = next
                next = if (found == null) shadowOf(app).nextStartedActivity else null
            }
            found != null
        }
        assertTrue("${cls.simpleName} was not started", found != null)
        return found!!
    }

    /** Waits for [single], run as the app runs it (results on the main looper), and returns its value. */
    fun <T : Any> await(single: Single<T>, timeoutMs: Long = 15_000): T {
        var result: T? = null
        var error: Throwable? = null
        single.subscribe({ result = it }, { error = it })
        idleUntil(timeoutMs) { result != null || error != null }
        error?.let { throw AssertionError("call failed: ${it.message}", it) }
        return result ?: throw AssertionError("no answer in time")
    }

    /** Signs up an account through the app's repository. */
    fun signUp(firstName: String, lastName: String, email: String, password: String) {
        await(AuthRepository().postSignUp(firstName, lastName, email, "", password))
    }

    /** Logs in as LoginPresenter does: the token is stored as "Bearer ..." in ACCESS_TOKEN. */
    fun login(user: String, password: String) {
        var token: String? = null
        var error: Throwable? = null
        LoginInteractor().login(user, password, "").subscribe({ token = it.accessToken }, { error = it })
        assertTrue("login of $user: $error", idleUntil { token != null || error != null } && token != null)
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer " + token, app)
    }

    /** A GET on the backend stand-in with the user's token, as raw JSON. */
    fun serverGet(path: String, headers: Map<String, String> = emptyMap()): String {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app))
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c.inputStream.bufferedReader().readText()
    }

    /** The launcher activity of the manifest, as the home screen starts it. */
    fun launch(): ActivityController<Activity> {
        backend
        hostStart()
        // a device has an id; Robolectric's secure settings start empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Follows the activities the app starts, from [first], until [stop] holds for the current one. */
    fun follow(first: ActivityController<out Activity>, timeoutMs: Long = 30_000, stop: (Activity) -> Boolean): Activity {
        var current: Activity = first.get()
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end && !stop(current)) {
            settle(200)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(current).nextStartedActivity ?: continue
            if (next.component == null) continue
            current = start<Activity>(next).get()
        }
        assertTrue("stopped at ${current.javaClass.simpleName}: ${texts(current)}", stop(current))
        return current
    }

    /** The texts a person would read on the screen: visible text views of the activity and of a dialog on top. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView) + texts(showing()?.window?.decorView)

    /** The visible texts of [v] and the views inside it. */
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

    fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The dialog on top once one shows a text containing [text]. */
    fun awaitDialog(text: String, timeoutMs: Long = 15_000): Dialog {
        assertTrue("no dialog with '$text' (showing: ${texts(showing()?.window?.decorView)})",
            idleUntil(timeoutMs) { texts(showing()?.window?.decorView).any { it.contains(text) } })
        return showing()!!
    }

    /** The message of the app's pop-up on top (its error_text), or null. */
    fun popupText(): String? = showing()?.findViewById<TextView>(R.id.error_text)?.text?.toString()

    /** Presses OK (btnOk) on the app's dialog [d], by default the latest one. */
    fun pressOk(d: Dialog = ShadowDialog.getLatestDialog()!!) {
        d.findViewById<Button>(R.id.btnOk).performClick()
        settle(300)
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
