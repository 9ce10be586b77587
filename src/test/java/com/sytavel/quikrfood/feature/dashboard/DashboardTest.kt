/*
 * Tests the customer dashboard as LoadingActivity opens it, for a guest and for a logged-in user.
 * dashboard() sets the first-launch preference, starts loading with empty type and id extras, and
 * follows it until a DashboardActivity appears. userWithACartLine logs in a fresh user and posts
 * one cart line through CartInteractor before the dashboard opens, and serverCart reads a
 * warehouse's cart back from the server. The tests check tab counts, the cart badge, the search
 * and offer entries, the warehouse bottom sheet, and how a warehouse change clears the cart.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.CoreSupport
import com.sytavel.quikrfood.AppDriver.awaitDialog
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.offer.ProductOfferActivity
import com.sytavel.quikrfood.feature.search.SearchActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.Utils2
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The customer dashboard as loading opens it. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    /**
     * The first-launch flag has to be saved before loading starts, because
     * theFirstLaunchOpensTheWarehousePicker needs the dashboard to see it when it opens.
     */
    private fun dashboard(firstLaunch: Boolean = false): DashboardActivity {
        GlobalUtils.savePrefBoolean(Constant.IsFirstTimeLaunch, firstLaunch, app)
        val loading = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java).putExtra("type", "").putExtra("id", ""))
        return AppDriver.follow(loading, 30_000) { it is DashboardActivity } as DashboardActivity
    }

    /** A fresh logged-in user with one line (2 x product 101) in the cart of warehouse 1. */
    private fun userWithACartLine() {
        val password = "cartPass1"
        AppDriver.login(CoreSupport.freshUser(password), password)
        // JSON:API style body for one cart line: quantity "2" of product 101 in unit 201.
        val json = """{"data":{"type":"cartproducts","attributes":{"quantity":"2"},"relationships":{
            "product":{"data":{"type":"product","id":"101"}},"unit":{"data":{"type":"unit","id":"201"}}}}}"""
        var done = false
        var error: Throwable? = null
        // Posts the line to warehouse "1". The callbacks only set local flags, which idleUntil
        // then waits on.
        CartInteractor().postCartProducts(app, json, "1", "").subscribe({ done = true }, { error = it })
        // Passes only when the post succeeded. On failure, the error is shown in the assertion
        // message.
        assertTrue("cart line: $error", AppDriver.idleUntil { done || error != null } && done)
    }

    private fun serverCart(warehouse: String): Cart {
        var cart: Cart? = null
        // An error is swallowed, so a failed request shows up as idleUntil timing out and the
        // assertion failing.
        CartInteractor().getCart(app, warehouse, "").subscribe({ cart = it }, { })
        assertTrue(AppDriver.idleUntil { cart != null })
        return cart!!
    }

    /**
     * The warehouse picker is found as the most recently shown BottomSheetDialog that is still
     * showing, or null if there is none.
     */
    private fun bottomSheet(): BottomSheetDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().lastOrNull { it.isShowing }

    @Test
    fun aGuestHasThreeTabsAndTheProfileIconAsksToLogIn() {
        val d = dashboard()
        assertEquals(3, d.findViewById<TabLayout>(R.id.tabs).tabCount)
        shadowOf(d).clickMenuItem(android.R.id.home)
        // A guest tapping the home (profile) icon gets the login prompt, and OK must open
        // LoginActivity.
        AppDriver.pressOk(awaitDialog(app.getString(R.string.login_message)))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(LoginActivity::class.java.name, started.first().component?.className)
        // The same tap must not also open the system location settings.
        assertTrue(started.none { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })
    }

    @Test
    fun aUserHasFourTabsTheCartBadgeSearchAndOffers() {
        userWithACartLine()
        val d = dashboard()
        assertEquals(4, d.findViewById<TabLayout>(R.id.tabs).tabCount)
        // Waits until the dashboard has stored the server's cart item count "1" in preferences.
        assertTrue(AppDriver.idleUntil { GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, app) == "1" })
        AppDriver.settle(300)
        val icon = d.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.cart).icon as LayerDrawable
        val badge = icon.findDrawableByLayerId(R.id.ic_badge)
        assertTrue(badge is Utils2.BadgeDrawable)
        // The badge offers no getter, so its private count field is read by reflection. It is held
        // as the string "1".
        assertEquals("1", Utils2.BadgeDrawable::class.java.getDeclaredField("count").apply { isAccessible = true }.get(badge))

        shadowOf(d).clickMenuItem(R.id.action_search)
        awaitStarted(SearchActivity::class.java)
        d.findViewById<View>(R.id.btnAddToCart).performClick()
        awaitStarted(ProductOfferActivity::class.java)
    }

    @Test
    fun aWarehouseChangeFromTheTitleMovesTheCartAndRenamesTheTitle() {
        userWithACartLine()
        val d = dashboard()
        assertTrue(AppDriver.idleUntil { GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, app) == "1" })
        d.findViewById<View>(R.id.lytTitle).performClick()
        // Tapping the title opens the picker, which must list three warehouses.
        assertTrue(AppDriver.idleUntil { (bottomSheet()?.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)?.adapter?.itemCount ?: 0) == 3 })
        val list = bottomSheet()!!.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)!!
        // A RecyclerView only creates its child views during layout, so it is measured and laid
        // out before its rows are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppDriver.texts(it).contains("Lalitpur Depot") }
        row.performClick()
        // Choosing another warehouse while the cart is not empty asks for confirmation first.
        AppDriver.pressOk(awaitDialog(app.getString(R.string.message_warehouse_change)))
        assertTrue(AppDriver.idleUntil { GlobalUtils.getFromPref(Constant.WAREHOUSE, app) == "2" })
        assertTrue(AppDriver.idleUntil { d.findViewById<TextView>(R.id.txtTitle).text.toString() == "Lalitpur Depot" })
        // After the change the stored cart count is empty, and the server holds no products for
        // warehouse 1's cart.
        assertEquals("", GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, app))
        assertTrue(serverCart("1").cartproducts.isNullOrEmpty())
    }

    @Test
    fun theFirstLaunchOpensTheWarehousePicker() {
        // With the first-launch flag set, the dashboard opens the warehouse picker by itself and
        // then clears the flag.
        dashboard(firstLaunch = true)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(bottomSheet()?.window?.decorView).contains("Pokhara Hub") })
        assertTrue(!GlobalUtils.getFromPrefBoolean(Constant.IsFirstTimeLaunch, app))
    }
}
