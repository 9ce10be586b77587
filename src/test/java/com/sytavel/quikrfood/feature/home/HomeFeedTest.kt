/*
 * Checks the home feed a guest sees at the start and where its taps lead. The first test reads the
 * texts on screen, then the rows of the home list in order, the offer prices, and the intent each
 * tapped item, category or banner page launches. The second empties the stored Home record, calls
 * the fragment's refresh and expects the feed rebuilt from the server. The fixed screen qualifiers
 * keep what is in sight at the start the same on every run.
 */
package com.sytavel.quikrfood.feature.home

import android.graphics.Paint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rows
import com.sytavel.quikrfood.AppDriver.texts
import com.sytavel.quikrfood.feature.more.WebViewActivity
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home feed the start shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp")
class HomeFeedTest {

    @Before
    fun setUp() = CatalogSupport.hostStart()

    /**
     * The home fragment's list, looked up afresh from the given activity on each call.
     */
    private fun homeList(d: android.app.Activity): RecyclerView =
        CatalogSupport.fragment(d, HomeFragment::class.java)!!.view!!.findViewById(R.id.recyclerView)

    @Test
    fun theStartShowsBannersCategoriesAndSectionsInOrderAndTheirTapsOpenTheirScreens() {
        val d = CatalogSupport.guestDashboard()
        // on the screen as the start leaves it: the first sections are in sight below the banner and the categories
        val onScreen = AppDriver.texts(d)
        // Texts are read before rows() re-lays the list 8000 pixels tall, so this checks only what
        // fits on the configured screen.
        assertTrue("screen: $onScreen", onScreen.containsAll(listOf("Categories", "Today's offers", "Butter Croissant")))
        val list = homeList(d)
        val shown = rows(list)
        val titles = listOf("Categories", "Today's offers", "Fresh from the bakery", "Featured", "Daily essentials", "Beverages")
        // Each title maps to the index of the first row starting with it, or -1; indexes
        // 0,1,2,3,4,5 pass, while 0,2,1,3,4,5 fails the sorted check and any -1 fails the
        // all-found check.
        val at = titles.map { t -> shown.indexOfFirst { it.startsWith(t) } }
        assertTrue("home rows: $shown", at.all { it >= 0 } && at == at.sorted())

        // an offer product: new price with the currency, the old one struck through
        val offers = rowWith(list, "Today's offers").findViewById<RecyclerView>(R.id.itemRecyclerView)
        // The croissant row is found inside the offers row's own nested list, not the outer home
        // list.
        val croissant = rowWith(offers, "Butter Croissant")
        // Stripping ".00" lets both "NPR 380.00" and "NPR 380" match.
        assertEquals("NPR 380", croissant.findViewById<TextView>(R.id.newPrice).text.toString().replace(".00", ""))
        val old = croissant.findViewById<TextView>(R.id.price)
        // startsWith allows decimals after 420; the bitwise test passes only when the
        // strike-through flag is set in paintFlags.
        assertTrue(old.text.startsWith("420") && old.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        croissant.performClick()
        // awaitStarted returns the launched intent, whose "id" extra names the product.
        assertEquals("104", awaitStarted(ProductDetailActivity::class.java).getStringExtra("id"))

        // Category tiles live in the nested list of the "Categories" row.
        val categories = rowWith(list, "Categories").findViewById<RecyclerView>(R.id.itemRecyclerView)
        rowWith(categories, "Dairy & Eggs").performClick()
        assertEquals("Dairy & Eggs", awaitStarted(CategoryActivity::class.java).getStringExtra("title"))

        // the first banner links to a product
        val banner = list.getChildAt(0).findViewById<ViewPager>(R.id.recyclerBanner)
        (banner.adapter!!.instantiateItem(banner, 0) as android.view.View).performClick()
        // instantiateItem builds the page view for position 0 so it can be clicked without swiping
        // the banner.
        assertEquals("104", awaitStarted(ProductDetailActivity::class.java).getStringExtra("id"))
        // the second links to a subcategory, the third to a web page
        (banner.adapter!!.instantiateItem(banner, 1) as android.view.View).performClick()
        val sub = awaitStarted(CategoryActivity::class.java)
        // Comparing pairs checks the type and title extras in one assertion.
        assertEquals("subcategory" to "Milk & Yogurt", sub.getStringExtra("type") to sub.getStringExtra("title"))
        (banner.adapter!!.instantiateItem(banner, 2) as android.view.View).performClick()
        // Only the path end is checked, since the host comes from the backend the app talks to.
        assertTrue(awaitStarted(WebViewActivity::class.java).getStringExtra("url")!!.endsWith("/pages/about"))
    }

    @Test
    fun pullToRefreshReloadsTheFeedFromTheServer() {
        val d = CatalogSupport.guestDashboard()
        val home = CatalogSupport.fragment(d, HomeFragment::class.java)!!
        // Deleting every Home record forces the refresh to fetch again; exactly one record
        // afterwards shows the new feed was stored.
        Realm.getDefaultInstance().executeTransaction { it.delete(Home::class.java) }
        home.onRefresh()
        assertTrue(AppDriver.idleUntil { Realm.getDefaultInstance().where(Home::class.java).findAll().size == 1 })
        // A short settle lets the list rebind to the new data before its rows are read.
        AppDriver.settle(500)
        assertTrue(rows(homeList(d)).any { it.startsWith("Fresh from the bakery") })
        // No view in the window may still show the no-data text after the refresh.
        assertTrue(texts(d.window.decorView).none { it == d.getString(R.string.info_no_data) })
    }
}
