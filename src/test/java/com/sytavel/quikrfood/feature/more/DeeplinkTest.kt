/*
 * Follows a tapped push notification from PushNotificationActivity through DeeplinkActivity to the
 * screen chosen for its type. push() drains earlier started intents and starts the push screen
 * with type, key and url extras. routed() starts the DeeplinkActivity that push launched, then
 * polls MoreSupport.next for up to 15 seconds for the intent it launches. The tests check the
 * target class, its extras and the DEEPLINK preference flag.
 */
package com.sytavel.quikrfood.feature.more

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.notificationCenter.DeeplinkActivity
import com.sytavel.quikrfood.feature.more.notificationCenter.PushNotificationActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped push notification: PushNotificationActivity → DeeplinkActivity → the screen for the type. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    private fun push(type: String, key: String, url: String = ""): Activity {
        // Draining first means the next intent read comes from this push, not from an earlier
        // screen.
        AppDriver.drainStarted()
        val intent = Intent(AppDriver.app, PushNotificationActivity::class.java)
            .putExtra("type", type).putExtra("key", key).putExtra("url", url)
        return AppDriver.start<PushNotificationActivity>(intent).get()
    }

    /** Follows the push to the screen DeeplinkActivity opens; returns that screen's intent. */
    private fun routed(type: String, key: String, url: String = ""): Intent {
        val deeplink = MoreSupport.startNext<DeeplinkActivity>(push(type, key, url))
        var target: Intent? = null
        // The lambda stores what it finds and returns whether it found something; if nothing
        // arrives in time the !! below fails the test.
        AppDriver.idleUntil(15_000) { target = MoreSupport.next(deeplink); target != null }
        return target!!
    }

    @Test
    fun orderNotificationOpensTheOrderDetail() {
        MoreSupport.loginToDashboard("sita", "bakery123")
        // Requires a logged-in store user, since the order detail is loaded from the server for
        // that user.
        val target = routed("orderID", "1")
        assertEquals(OrderActivity::class.java.name, target.component!!.className)
        assertEquals("notification", target.getStringExtra(Constant.NAVIGATE_FROM))
        val order = AppDriver.start<OrderActivity>(target).get()
        AppDriver.idleUntil { order.findViewById<TextView>(R.id.txtTotalAmount)?.text?.isNotBlank() == true }
        // The order number view shows a leading ": " before the number.
        assertEquals(": QF-000001", order.findViewById<TextView>(R.id.txtOrderNo).text.toString())
        assertTrue(GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK, order))
    }

    @Test
    fun routingByTypeAndThroughShortLinks() {
        // A plain type and key route directly, the key passed on as Constant.ID with
        // "notification" as the source.
        var target = routed("products", "108")
        assertEquals(ProductDetailActivity::class.java.name, target.component!!.className)
        assertEquals("108", target.getStringExtra(Constant.ID))
        assertEquals("notification", target.getStringExtra(Constant.NAVIGATE_FROM))

        target = routed("category", "1")
        assertEquals(CategoryActivity::class.java.name, target.component!!.className)
        assertEquals("1", target.getStringExtra(Constant.ID))

        // a short link resolves on the server to its target's type and key
        target = routed("products", "", "https://links.example/qf-butter")
        assertEquals(ProductDetailActivity::class.java.name, target.component!!.className)
        assertEquals("108", target.getStringExtra("key"))
        target = routed("category", "", "https://links.example/qf-bakery")
        assertEquals(CategoryActivity::class.java.name, target.component!!.className)
        assertEquals("1", target.getStringExtra("key"))

        // an unknown type lands on the dashboard without the deep-link flag
        target = routed("weather", "7")
        assertEquals(DashboardActivity::class.java.name, target.component!!.className)
        // The dashboard fallback for an unknown type leaves the deep-link flag unset.
        assertFalse(GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK, AppDriver.app))

        // a short link the server does not know: without a login the app restarts from loading
        target = routed("products", "", "https://links.example/qf-missing")
        // A link the server cannot resolve, with no login, is expected to send the app back to
        // LoadingActivity.
        assertEquals(LoadingActivity::class.java.name, target.component!!.className)
    }
}
