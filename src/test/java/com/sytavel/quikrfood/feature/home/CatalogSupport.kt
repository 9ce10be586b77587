package com.sytavel.quikrfood.feature.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.atomic.AtomicInteger

/** What the catalogue tests share: the start, a fresh logged-in user, rows, dialogs and started activities. */
object CatalogSupport {
    private val counter = AtomicInteger()
    val app get() = AppDriver.app

    /** AppDriver's fresh host start, with the first-launch intro already seen. */
    fun hostStart() {
        AppDriver.freshHost()
        GlobalUtils.savePrefBoolean(Constant.IsFirstTimeLaunch, false, app)
    }

    /** The start as a guest: the launcher, followed to the dashboard. */
    fun guestDashboard(): DashboardActivity {
        val d = AppDriver.follow(AppDriver.launch(), 60_000) { it is DashboardActivity } as DashboardActivity
        AppDriver.settle(1500)
        AppDriver.drainStarted()
        return d
    }

    /** Signs up a fresh user and logs in as the login screen does (token stored as "Bearer ..."). */
    fun freshUser() {
        val email = "catalog" + System.nanoTime() + counter.incrementAndGet() + "@test.example"
        AppDriver.signUp("Asha", "Gurung", email, "catalog123")
        AppDriver.login(email, "catalog123")
    }

    /** Puts [quantity] of a product's unit in the user's cart on the server, through the app's cart call. */
    fun cartLine(productId: String, unitId: String, quantity: String) {
        val json = """{"data":{"type":"cartproducts","attributes":{"quantity":"$quantity"},"relationships":{
            "product":{"data":{"type":"product","id":"$productId"}},"unit":{"data":{"type":"unit","id":"$unitId"}}}}}"""
        AppDriver.await(CartInteractor().postCartProducts(app, json, "1", ""))
    }

    /** The dashboard as the loading screen opens it after login. */
    fun userDashboard(): DashboardActivity {
        val loading = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java).putExtra("type", "").putExtra("id", ""))
        val d = AppDriver.follow(loading, 60_000) { it is DashboardActivity } as DashboardActivity
        AppDriver.settle(1500)
        AppDriver.drainStarted()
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
                AppDriver.drainStarted()
                return controller
            }
            current = controller.get()
        }
        throw AssertionError("the dashboard was not reached")
    }

    fun <T : Fragment> fragment(activity: Activity, cls: Class<T>): T? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()

    /** Lays the list out tall enough for every row and returns the row views. */
    fun rowViews(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts of each row, one string per row. */
    fun rows(list: RecyclerView): List<String> = rowViews(list).map { AppDriver.texts(it).joinToString(" | ") }

    fun rowWith(list: RecyclerView, text: String): View =
        rowViews(list).firstOrNull { AppDriver.texts(it).any { t -> t.contains(text) } } ?: throw AssertionError("no row with $text in ${rows(list)}")
}
