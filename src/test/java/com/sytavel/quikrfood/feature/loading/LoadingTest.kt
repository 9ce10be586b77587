/*
 * Checks how LoadingActivity acts for each way it is opened: routing by the "type" extra,
 * registering a guest device in Firebase, the offline error with Retry, and a token the server
 * refuses. Each test opens the screen through loading(), which passes type and id extras
 * defaulting to empty. network() switches the shadow ConnectivityManager between a connected Wi-Fi
 * network and none. Results are read from the intents the screen launches and from the visibility
 * of its Retry and login views.
 */
package com.sytavel.quikrfood.feature.loading

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.database.FirebaseDatabase
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.CoreSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.feedback.FeedbackActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** LoadingActivity as isGuestLogin, login and notifications open it. */
@RunWith(RobolectricTestRunner::class)
class LoadingTest {
    private val app get() = AppDriver.app

    /**
     * Only a fresh host; the first-launch flag is not set here.
     */
    @Before
    fun setUp() = AppDriver.freshHost()

    /**
     * Empty type and id stand for a plain start with no routing.
     */
    private fun loading(type: String = "", id: String = "") =
        AppDriver.open(LoadingActivity::class.java, mapOf("type" to type, "id" to id))

    private fun network(on: Boolean) {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A connected Wi-Fi NetworkInfo marks the device online; null removes the active network,
        // which the app is expected to read as offline.
        cm.setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    @Test
    fun routesByTheTypeExtra() {
        // An "orderID" type sends the id on to OrderActivity and marks it as opened from "login".
        loading("orderID", "42")
        val order = awaitStarted(OrderActivity::class.java)
        assertEquals("42", order.getStringExtra(Constant.ID))
        assertEquals("login", order.getStringExtra(Constant.NAVIGATE_FROM))

        loading("feedback")
        awaitStarted(FeedbackActivity::class.java)

        loading("categories")
        // The "categories" type is expected to open the dashboard with its pager already at index
        // 1.
        val dashboard = AppDriver.start<DashboardActivity>(awaitStarted(DashboardActivity::class.java)).get()
        assertEquals(1, dashboard.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun guestLoadingRegistersTheDeviceUnderItsOwnId() {
        loading()
        awaitStarted(DashboardActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val users = (FirebaseDatabase.getInstance().tree["quikr-food"] as Map<String, Any?>)["Users"] as Map<String, Any?>
        val device = users["robolectric-device-1"] as Map<*, *>
        assertEquals("robolectric-device-1", device["DeviceToken"])
        assertEquals("", device["UserId"])
    }

    @Test
    fun offlineShowsTheErrorWithRetryThenFallsBackToStoredData() {
        // Emptying Realm leaves nothing stored, so the offline start has no data to fall back on
        // and must show Retry.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        network(false)
        val l = loading()
        assertTrue(AppDriver.idleUntil { l.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE })
        assertTrue(l.findViewById<TextView>(R.id.txtLoading).text.toString() != app.getString(R.string.text_loading))
        // The login link stays hidden for a network error; it appears only for a refused token.
        assertEquals(View.GONE, l.findViewById<View>(R.id.txtLogin).visibility)

        // back online, Retry loads home and categories (and stores them)
        network(true)
        l.findViewById<View>(R.id.btnRetry).performClick()
        awaitStarted(DashboardActivity::class.java)

        // offline again: the stored home and categories are enough
        network(false)
        // This second offline start relies on the home and categories stored after Retry
        // succeeded.
        loading()
        awaitStarted(DashboardActivity::class.java)
    }

    @Test
    fun aRefusedTokenShowsTheLoginLinkWhichLeadsToLogin() {
        // A token in the stored "Bearer ..." form that the server is expected to refuse.
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer not-a-token", app)
        val l = loading()
        assertTrue(AppDriver.idleUntil { l.findViewById<View>(R.id.txtLogin).visibility == View.VISIBLE })
        // The message is matched by substring only.
        assertTrue(l.findViewById<TextView>(R.id.txtLoading).text.contains("Unauthenticate"))
        l.findViewById<View>(R.id.txtLogin).performClick()
        val login = awaitStarted(LoginActivity::class.java)
        assertEquals("", login.getStringExtra("type"))
        // Following the login link is expected to clear the stored token.
        assertTrue(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app).isNullOrEmpty())
    }
}
