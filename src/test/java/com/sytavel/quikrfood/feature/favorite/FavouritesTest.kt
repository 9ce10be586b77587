/*
 * Checks that a favourite set on a product's page reaches the logged-in user's favourites tab and
 * that the heart on the tab's row removes it again. The dashboard is kept as a controller so it
 * can be paused while the product page runs and then resumed, which is when the tab is expected to
 * show the new row. Progress is judged by polling the server list from serverFavourites and the
 * local Realm Favorite table, because the app's calls finish asynchronously.
 */
package com.sytavel.quikrfood.feature.favorite

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rows
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites tab. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * A getter, so each use reads AppDriver.app at that moment instead of a value captured when
     * the test class was built.
     */
    private val app get() = AppDriver.app

    /**
     * hostStart resets the host and marks the first-launch intro as seen, so the login flow
     * reaches the dashboard without the intro.
     */
    @Before
    fun setUp() = CatalogSupport.hostStart()

    /**
     * Asks the server directly for the favourites of warehouse 1 and returns the "data" array,
     * giving a check that does not depend on what the screen shows.
     */
    private fun serverFavourites() =
        JsonParser.parseString(AppDriver.serverGet("/api/v1/new/favourites", mapOf("Warehouse-Id" to "1"))).asJsonObject.getAsJsonArray("data")

    @Test
    fun aFavouriteSetOnTheProductShowsInTheTabAndItsHeartRemovesIt() {
        // freshUser signs up under a unique email each run, so the user starts with no favourites
        // and the empty check below holds.
        CatalogSupport.freshUser()
        val dashboard = CatalogSupport.userDashboardController()
        val d = dashboard.get()
        // Moves the dashboard pager to index 2 and lets it settle before FavoriteFragment is
        // looked up.
        d.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        AppDriver.settle(1000)
        val fragment = CatalogSupport.fragment(d, FavoriteFragment::class.java)!!
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // A list that has no adapter yet counts as zero rows.
        assertEquals(0, list.adapter?.itemCount ?: 0)

        // the user likes a product on its page, then comes back
        dashboard.pause()
        // The product page gets id "101" and its title as extras; the next line waits for the
        // title text before the heart is tapped.
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("id", "101").putExtra("title", "Sourdough Loaf")
        val detail = AppDriver.start<ProductDetailActivity>(intent)
        assertTrue(AppDriver.idleUntil { detail.get().findViewById<TextView>(R.id.txtProductTitle).text.isNotEmpty() })
        detail.get().findViewById<View>(R.id.imgFavorite).performClick()
        // The tap must reach both the server list and the local Realm table, one entry each,
        // before the test returns to the tab.
        assertTrue(AppDriver.idleUntil { serverFavourites().size() == 1 })
        assertTrue(AppDriver.idleUntil { io.realm.Realm.getDefaultInstance().where(Favorite::class.java).findAll().size == 1 })
        detail.pause().stop()
        dashboard.resume()
        // rows() joins each row's texts with " | ", so this expects exactly one row holding only
        // the title.
        assertTrue("rows: ${rows(list)}", AppDriver.idleUntil { rows(list) == listOf("Sourdough Loaf") })

        rowWith(list, "Sourdough Loaf").findViewById<View>(R.id.imgFavorite).performClick()
        assertTrue(AppDriver.idleUntil { serverFavourites().size() == 0 })
        // Once the server list is empty, the fragment is expected to show the no-data string in
        // place of the row.
        assertTrue(AppDriver.idleUntil { AppDriver.texts(fragment.view).contains(app.getString(R.string.info_no_data)) })
    }
}
