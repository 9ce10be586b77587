/*
 * Robolectric tests that follow the app's start from the launched screen. AppDriver.follow
 * receives that screen, a time limit in milliseconds and a predicate, and each test asserts that
 * the screen it returns is the one the predicate was looking for. The first test checks what the
 * splash stored before it moved on to loading. The second test checks that the dashboard's home
 * feed is shown.
 */
package com.sytavel.quikrfood.feature.splash

import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start as the launcher runs it: splash (app info, warehouses, version check), loading, dashboard. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    @Test
    fun splashLoadsAppInfoAndWarehouseThenOpensLoading() {
        val screen = AppDriver.follow(AppDriver.launch(), 20_000) { it is LoadingActivity }
        assertTrue(screen is LoadingActivity)
        // These assertions check three things the splash stored: a Realm AppInfo row, the currency
        // "NPR" and the warehouse name in preferences.
        assertNotNull(Realm.getDefaultInstance().where(AppInfo::class.java).findFirst())
        assertEquals("NPR", TaxCurrencyResult.getInstance().currencyData)
        assertEquals("Kathmandu Central", GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, screen))
        // Nothing is clicked here, so the loading screen starts the dashboard on its own.
        AppDriver.awaitStarted(DashboardActivity::class.java)
    }

    @Test
    fun loadingOpensTheDashboardWithTheHomeFeed() {
        val screen = AppDriver.follow(AppDriver.launch(), 40_000) { it is DashboardActivity }
        assertTrue(screen is DashboardActivity)
        // The feed loads after the dashboard opens, so the test waits for the category text to
        // appear.
        assertTrue(AppDriver.idleUntil { "Dairy & Eggs" in AppDriver.texts(screen) })
    }
}
