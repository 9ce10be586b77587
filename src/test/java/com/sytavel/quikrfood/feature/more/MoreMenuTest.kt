/*
 * Checks which More menu rows each user type sees and what those rows open, plus Back handling in
 * WebViewActivity. The store, plain and sales logins differ only in credentials, and each test
 * reads row visibility on the dashboard that MoreSupport.loginToDashboard returns. Launched
 * screens are read through MoreSupport.next or started with startNext. The web view test drives
 * the shadow history directly, because Robolectric's WebView loads no pages.
 */
package com.sytavel.quikrfood.feature.more

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.profile.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** More menu rows by user type and what they open; the web view. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    @Test
    fun storeUserSeesStoreRowsAndOpensAboutOrdersAndCity() {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        // A store user sees the serial number and store stock rows.
        assertEquals(View.VISIBLE, dash.findViewById<View>(R.id.txtSerialNumbers).visibility)
        assertEquals(View.VISIBLE, dash.findViewById<View>(R.id.txtStoreStock).visibility)

        dash.findViewById<View>(R.id.txtAbout).performClick()
        val web = MoreSupport.startNext<WebViewActivity>(dash)
        assertEquals(dash.getString(R.string.text_about), web.supportActionBar!!.title)
        val url = web.findViewById<WebView>(R.id.webView).url!!
        // The page URL must begin with the backend's base URL and end with the about path.
        assertTrue(url, url.startsWith(AppDriver.backend.baseUrl()) && url.endsWith("/pages/about"))

        dash.findViewById<View>(R.id.txtOrderHistory).performClick()
        // MoreSupport.next reads the launched intent without starting the order screen.
        assertEquals(OrderActivity::class.java.name, MoreSupport.next(dash)!!.component!!.className)

        dash.findViewById<View>(R.id.txtCity).performClick()
        AppDriver.settle(1500)
        // The city row opens a BottomSheetDialog listing warehouses; the settle gives the list
        // time to fill.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is BottomSheetDialog && sheet.isShowing)
        val warehouses = sheet!!.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)
        assertTrue(MoreSupport.rows(warehouses).isNotEmpty())
    }

    @Test
    fun plainUserSeesNoSerialNumbersStoreStockOrExit() {
        val dash = MoreSupport.loginToDashboard("ram", "ramPass123")
        // A plain user gets neither store rows nor Exit, while order history stays visible.
        for (id in listOf(R.id.txtSerialNumbers, R.id.txtStoreStock, R.id.txtExit)) {
            assertEquals(View.GONE, dash.findViewById<View>(id).visibility)
        }
        assertEquals(View.VISIBLE, dash.findViewById<View>(R.id.txtOrderHistory).visibility)
        dash.findViewById<View>(R.id.txtPolicy).performClick()
        val web = MoreSupport.startNext<WebViewActivity>(dash)
        assertEquals(dash.getString(R.string.text_privacy), web.supportActionBar!!.title)
        assertTrue(web.findViewById<WebView>(R.id.webView).url!!.endsWith("/pages/privacy"))
    }

    @Test
    fun salesUserActingAsAStoreGetsExitWhichEndsTheSession() {
        val sales = MoreSupport.loginToDashboard("hari", "sales123")
        val stores = sales.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.idleUntil { (stores.adapter?.itemCount ?: 0) > 0 }
        MoreSupport.rows(stores)
        stores.getChildAt(0).performClick()
        // Choosing a store starts a second DashboardActivity; the !== check skips the sales
        // dashboard already open.
        val store = MoreSupport.followFrom(sales, 60_000) { it is DashboardActivity && it !== sales }
        AppDriver.settle(1000)
        // Acting for a store switches the user type to "store_user", which shows Exit and the
        // store rows.
        assertEquals("store_user", User.getInstance().userType)
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.txtExit).visibility)
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.txtSerialNumbers).visibility)

        // Draining old intents makes the next read return the one launched by Exit.
        AppDriver.drainStarted()
        store.findViewById<View>(R.id.txtExit).performClick()
        assertEquals(LoadingActivity::class.java.name, MoreSupport.next(store)!!.component!!.className)
        // Exit is expected to restart from LoadingActivity and clear the user type.
        assertEquals("", User.getInstance().userType)

        // Rate us opens the store listing
        store.findViewById<View>(R.id.txtRateUs).performClick()
        assertTrue(MoreSupport.next(store)!!.data.toString().startsWith("market://details?id="))
    }

    @Test
    fun webViewBackGoesBackInsideThePageHistory() {
        val about = AppDriver.backend.baseUrl() + "/pages/about"
        val intent = Intent(AppDriver.app, WebViewActivity::class.java).putExtra("title", "About").putExtra("url", about)
        val web = AppDriver.start<WebViewActivity>(intent).get()
        val webView = web.findViewById<WebView>(R.id.webView)
        // Only the load request is recorded; the shadow history is filled by hand below.
        assertEquals(about, shadowOf(webView).lastLoadedUrl)
        // the user has followed a link: two pages in the history (Robolectric's WebView loads no pages itself)
        shadowOf(webView).pushEntryToHistory(about)
        // With two entries the second is current, so Back must go to the first.
        shadowOf(webView).pushEntryToHistory(AppDriver.backend.baseUrl() + "/pages/terms")
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // Back is consumed while the view can go back, calling goBack once and leaving the about
        // page current.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(about, webView.copyBackForwardList().currentItem!!.url)
        assertFalse(webView.canGoBack())
        // on the first page Back is the activity's again
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        // On the first page the view is not asked to go back again, and the activity is not
        // finishing.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
    }
}
