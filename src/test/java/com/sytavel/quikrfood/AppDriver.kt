package com.sytavel.quikrfood

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backendstub.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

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
        return current
    }

    /** The texts a person would read on the screen: visible text views of the activity and of a dialog on top. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
