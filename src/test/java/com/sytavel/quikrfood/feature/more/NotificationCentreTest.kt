/*
 * Drives the notification centre end to end: it logs in through the app's own screens, opens the
 * centre from the dashboard and waits for the server's list. It then checks that a product row and
 * a category row each start their screen with the notification's id, and that a general row starts
 * nothing. Last, with no active network, a new centre still lists the notifications. The steps
 * depend on each other: the tapped rows come from the first load, and the offline check needs what
 * that load stored.
 */
package com.sytavel.quikrfood.feature.more

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.more.notificationCenter.NotificationActivity
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification centre from the More tab: the server's list; product and category notifications open their screens. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    @Test
    fun listFromTheServerAndTapsOpenProductAndCategory() {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        dash.findViewById<View>(R.id.txtNotification).performClick()
        val centre = MoreSupport.startNext<NotificationActivity>(dash)
        val list = centre.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously; at least three items are needed because a product, a
        // category and a general row are all tapped below.
        AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        val rows = MoreSupport.rows(list)
        assertTrue(rows.toString(), rows.any { it.contains("Butter on offer") && it.contains("Salted butter 500 g") })
        // sita's own notification is listed with the general ones
        assertTrue(rows.toString(), rows.any { it.contains("Your invoice is ready") })

        MoreSupport.tapRow(list, "Butter on offer")
        // The !! fails the test at once if the tap started nothing, rather than failing later on a
        // null component.
        val product = MoreSupport.next(centre)!!
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("108", product.getStringExtra(Constant.ID))

        MoreSupport.tapRow(list, "Fresh pastries")
        val category = MoreSupport.next(centre)!!
        assertEquals(CategoryActivity::class.java.name, category.component!!.className)
        assertEquals("1", category.getStringExtra(Constant.ID))
        assertEquals("category", category.getStringExtra("type"))

        // a general notification opens nothing
        MoreSupport.tapRow(list, "Holiday schedule")
        // Each call to next removes the intent it returns, so the earlier taps' intents are gone
        // and null here means this tap started nothing.
        assertEquals(null, MoreSupport.next(centre))

        // offline, the centre lists what the last load stored
        val cm = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the connectivity manager report that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        // Started directly instead of from the dashboard, so its rows can only come from what the
        // online load stored.
        val offline = AppDriver.start<NotificationActivity>(Intent(AppDriver.app, NotificationActivity::class.java)).get()
        val offlineList = offline.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.idleUntil { (offlineList.adapter?.itemCount ?: 0) >= 3 }
        assertTrue(MoreSupport.rows(offlineList).any { it.contains("Butter on offer") })
    }
}
