package com.sytavel.quikrfood.feature.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.feature.authentication.AuthRepository
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.Single
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/** What the catalogue tests share: the start, a fresh logged-in user, rows, dialogs and started activities. */
object CatalogSupport {
    private val counter = AtomicInteger()
    val app get() = AppDriver.app

    /** Host start, a device id, no user left from an earlier test, warehouse 1 as the splash stores it. */
    fun hostStart() {
        AppDriver.backend
        AppDriver.hostStart()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        User.getInstance().clearAllData()
        GlobalUtils.savePref(Constant.WAREHOUSE, "1", app)
        GlobalUtils.savePref(Constant.WAREHOUSE_NAME, "Kathmandu Central", app)
        GlobalUtils.savePrefBoolean(Constant.IsFirstTimeLaunch, false, app)
        drainStarted()
    }

    fun <T : Any> await(single: Single<T>, timeoutMs: Long = 15_000): T {
        var result: T? = null
        var error: Throwable? = null
        single.subscribe({ result = it }, { error = it })
        AppDriver.idleUntil(timeoutMs) { result != null || error != null }
        error?.let { throw AssertionError("call failed: ${it.message}", it) }
        return result ?: throw AssertionError("no answer in time")
    }

    /** The start as a guest: the launcher, followed to the dashboard. */
    fun guestDashboard(): DashboardActivity {
        val d = AppDriver.follow(AppDriver.launch(), 60_000) { it is DashboardActivity } as DashboardActivity
        AppDriver.settle(1500)
        drainStarted()
        return d
    }

    /** Signs up a fresh user and logs in as the login screen does (token stored as "Bearer ..."). */
    fun freshUser() {
        val email = "catalog" + System.nanoTime() + counter.incrementAndGet() + "@test.example"
        await(AuthRepository().postSignUp("Asha", "Gurung", email, "", "catalog123"))
        val login = await(LoginInteractor().login(email, "catalog123", ""))
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer " + login.accessToken!!, app)
    }

    /** Puts [quantity] of a product's unit in the user's cart on the server, through the app's cart call. */
    fun cartLine(productId: String, unitId: String, quantity: String) {
        val json = """{"data":{"type":"cartproducts","attributes":{"quantity":"$quantity"},"relationships":{
            "product":{"data":{"type":"product","id":"$productId"}},"unit":{"data":{"type":"unit","id":"$unitId"}}}}}"""
        await(CartInteractor().postCartProducts(app, json, "1", ""))
    }

    /** The dashboard as the loading screen opens it after login. */
    fun userDashboard(): DashboardActivity {
        val loading = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java).putExtra("type", "").putExtra("id", ""))
        val d = AppDriver.follow(loading, 60_000) { it is DashboardActivity } as DashboardActivity
        AppDriver.settle(1500)
        drainStarted()
        return d
    }

    /** The same, keeping the dashboard's controller so that a test can pause and resume it. */
    fun userDashboardController(): ActivityController<Activity> {
        var current: Activity = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java).putExtra("type", "").putExtra("id", "")).get()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            AppDriver.settle(200)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(current).nextStartedActivity ?: continue
            if (next.component == null) continue
            val controller = AppDriver.start<Activity>(next)
            if (controller.get() is DashboardActivity) {
                AppDriver.settle(1500)
                drainStarted()
                return controller
            }
            current = controller.get()
        }
        throw AssertionError("the dashboard was not reached")
    }

    fun <T : Fragment> fragment(activity: Activity, cls: Class<T>): T? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()

    fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) { }
    }

    /** The next activity the app starts whose class is [cls]. */
    fun awaitStarted(cls: Class<*>, timeoutMs: Long = 15_000): Intent {
        var found: Intent? = null
        AppDriver.idleUntil(timeoutMs) {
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

    /** Lays the list out tall enough for every row and returns the row views. */
    fun rowViews(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts of each row, one string per row. */
    fun rows(list: RecyclerView): List<String> = rowViews(list).map { texts(it).joinToString(" | ") }

    fun rowWith(list: RecyclerView, text: String): View =
        rowViews(list).firstOrNull { texts(it).any { t -> t.contains(text) } } ?: throw AssertionError("no row with $text in ${rows(list)}")

    fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The dialog on top once it shows a text containing [text]. */
    fun awaitDialog(text: String, timeoutMs: Long = 15_000): Dialog {
        assertTrue("no dialog with '$text' (showing: ${texts(showing()?.window?.decorView)})",
            AppDriver.idleUntil(timeoutMs) { texts(showing()?.window?.decorView).any { it.contains(text) } })
        return showing()!!
    }

    /** A GET on the backend stand-in with the user's token, as raw JSON. */
    fun serverGet(path: String, headers: Map<String, String> = emptyMap()): String {
        val c = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app))
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c.inputStream.bufferedReader().readText()
    }
}
