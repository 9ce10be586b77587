/*
 * Takes the sales user hari, logged in by setUp, through LoadingActivity to the dashboard and
 * checks the sales-only screens. salesDashboard follows loading to a DashboardActivity. The Stores
 * page is reached through SalesUserDashboardFragment's child fragment manager, and rows reads the
 * store names from its laid-out list. The tests cover the summary cards and "see all", sorting
 * stores by GPS distance or by name, the empty message for a user without stores, and tapping a
 * store, which switches the session to that store and reloads into a store dashboard.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.CoreSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.dashboard.salesDashboard.SalesUserDashboardFragment
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.stores.StoresFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sales user (hari) from loading to the sales dashboard, its stores, and acting as a store. */
@RunWith(RobolectricTestRunner::class)
class SalesDashboardTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // Every test starts from a fresh host with hari logged in. A test may log in as someone
        // else afterwards.
        AppDriver.freshHost()
        AppDriver.login("hari", "sales123")
    }

    private fun salesDashboard(): DashboardActivity {
        val loading = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java).putExtra("type", "").putExtra("id", ""))
        val d = AppDriver.follow(loading, 30_000) { it is DashboardActivity } as DashboardActivity
        AppDriver.settle(1000)
        return d
    }

    private fun rows(list: RecyclerView): List<String> {
        // The list is laid out in a 1000 by 3000 area so that every store row is created, and
        // txtStoreUser is read from each row.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.txtStoreUser).text.toString() }
    }

    /** The Stores page, which the sales dashboard keeps in its own child fragment manager. */
    private fun storesFragment(d: Activity): StoresFragment =
        (d as DashboardActivity).supportFragmentManager.fragments.filterIsInstance<SalesUserDashboardFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<StoresFragment>().first()

    private fun storesList(d: Activity): RecyclerView =
        storesFragment(d).view!!.findViewById(R.id.recyclerView)

    @Test
    fun aSalesUserGetsTheSalesDashboardWithItsCardsStoresAndSeeAll() {
        val d = salesDashboard()
        assertTrue(d.supportFragmentManager.fragments.any { it is SalesUserDashboardFragment })
        assertEquals(3, d.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(d).containsAll(listOf("Items sold", "Himalayan Bakery & Cafe")) })
        d.findViewById<android.view.View>(R.id.txtSeeAllStores).performClick()
        // "See all" switches the pager to its second page, the Stores tab.
        assertEquals(1, d.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun theStoresListSortsByLocationOrAlphabet() {
        // location allowed, GPS on, the user standing in Mangal Bazar (Patan)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Turns GPS on and puts a fixed location on the given LocationManager.
        fun standIn(lm: LocationManager) {
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 27.6770; longitude = 85.3175 })
        }
        standIn(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // spinners select as on a device (Robolectric's shortcut reports a selection without its view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            val d = salesDashboard()
            // The location is set on the application's LocationManager and on the activity's, so
            // the position is there whichever one the screen asks.
            standIn(d.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            // the Stores tab, then a pull to refresh
            d.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            AppDriver.settle(500)
            // Calls the pull-to-refresh handler directly, so the list reloads now that the
            // location is known.
            storesFragment(d).onRefresh()
            val byLocation = listOf("Patan Fresh Mart", "Himalayan Bakery & Cafe")
            // Standing in Patan, Patan Fresh Mart is nearer and comes first. The wait is longer
            // than the default because the location must arrive before sorting.
            assertTrue(AppDriver.idleUntil(15_000) { rows(storesList(d)) == byLocation })
            val spinner = d.findViewById<Spinner>(R.id.spinner)
            // Spinner item 1 sorts by name, Himalayan before Patan. Item 0 brings back the
            // distance order.
            spinner.setSelection(1); AppDriver.settle(300)
            assertEquals(listOf("Himalayan Bakery & Cafe", "Patan Fresh Mart"), rows(storesList(d)))
            spinner.setSelection(0); AppDriver.settle(300)
            assertEquals(listOf("Patan Fresh Mart", "Himalayan Bakery & Cafe"), rows(storesList(d)))
        } finally {
            // Clears the property in finally, so later tests get Robolectric's default spinner
            // behavior even if an assertion fails.
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    @Test
    fun aSalesUserWithoutStoresSeesTheNoDataMessage() {
        // Replaces hari's session from setUp with gita, whose region has no stores.
        AppDriver.login("gita", "sales456")   // Koshi region: no stores
        val d = salesDashboard()
        d.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val stores = storesFragment(d).view!!
        val shown = AppDriver.idleUntil { AppDriver.texts(stores).contains(app.getString(R.string.info_no_data)) }
        // On failure, the message lists every text on the dashboard.
        assertTrue(AppDriver.texts(d).toString(), shown)
        // The empty list is shown as a message on the page, with no popup.
        assertEquals(null, AppDriver.popupText())
    }

    @Test
    fun tappingAStoreActsAsThatStore() {
        val d = salesDashboard()
        val list = storesList(d)
        assertTrue(AppDriver.idleUntil { rows(list).isNotEmpty() })
        val name = rows(list).first()
        // Clears earlier starts, so awaitStarted returns the LoadingActivity that the store tap
        // launches.
        AppDriver.drainStarted()
        list.getChildAt(0).performClick()
        val loading = AppDriver.start<LoadingActivity>(awaitStarted(LoadingActivity::class.java))
        // Before loading runs, the tap has already turned the current user into a store_user with
        // a store id.
        assertEquals("store_user", User.getInstance().usertype)
        assertTrue(User.getInstance().storeid.isNotEmpty())
        // Follows loading until a DashboardActivity other than the sales one appears.
        val store = AppDriver.follow(loading, 30_000) { it is DashboardActivity && it !== d } as DashboardActivity
        assertTrue(store.supportFragmentManager.fragments.none { it is SalesUserDashboardFragment })
        // The store dashboard has no sales fragment and shows the four tabs of a logged-in
        // customer.
        assertEquals(4, store.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertTrue(name.isNotEmpty())
    }
}
