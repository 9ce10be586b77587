/*
 * Runs the offer list end to end: a fresh user with one cart line opens the dashboard and taps its
 * offer button. The test builds the ProductOfferActivity that was started and waits until its list
 * holds four rows. It then checks row order, new and struck-through old prices, and add-to-cart
 * versus in-cart state, and that a row tap opens product detail. CatalogSupport supplies the user,
 * cart line and row lookups, and AppDriver builds activities and runs the looper until a condition
 * holds.
 */
package com.sytavel.quikrfood.feature.product

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rows
import com.sytavel.quikrfood.feature.offer.ProductOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer products behind the dashboard's offer button. */
@RunWith(RobolectricTestRunner::class)
class ProductOfferTest {

    @Before
    fun setUp() = CatalogSupport.hostStart()

    @Test
    fun theOfferButtonListsOfferProductsWithOldAndNewPriceAndTheCartState() {
        CatalogSupport.freshUser()
        CatalogSupport.cartLine("108", "211", "3")
        val d = CatalogSupport.userDashboard()
        d.findViewById<View>(R.id.btnAddToCart).performClick()
        // awaitStarted returns the intent the dashboard fired, and AppDriver.start builds the
        // activity from that same intent, so the offer screen gets whatever extras the button put
        // on it.
        val a = AppDriver.start<ProductOfferActivity>(awaitStarted(ProductOfferActivity::class.java)).get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills later, so the test polls instead of checking once; the "?: 0" covers the
        // moment before an adapter is attached.
        assertTrue(AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) == 4 })
        // Only the text before each row's first " | " is compared, so this checks names and their
        // order and ignores the rest of each row.
        assertEquals(listOf("Basmati Rice", "Butter Croissant", "Multigrain Sandwich Bread", "Salted Butter"),
            rows(list).map { it.substringBefore(" | ") })

        val rice = rowWith(list, "Basmati Rice")
        assertEquals("NPR 1,050/-", rice.findViewById<TextView>(R.id.txtPrice).text.toString())
        val old = rice.findViewById<TextView>(R.id.txtOldPrice)
        assertEquals("1150", old.text.toString())
        // Masking with STRIKE_THRU_TEXT_FLAG tests that one bit, whatever other paint flags the
        // view carries.
        assertTrue(old.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, rice.findViewById<View>(R.id.lytAddToCart).visibility)

        val butter = rowWith(list, "Salted Butter")
        assertEquals(View.VISIBLE, butter.findViewById<View>(R.id.lytInCart).visibility)
        // startsWith allows any text after the quantity.
        assertTrue(butter.findViewById<TextView>(R.id.txtCartQty).text.startsWith("3"))

        rice.findViewById<View>(R.id.lytProduct).performClick()
        assertEquals("114", awaitStarted(ProductDetailActivity::class.java).getStringExtra("id"))
    }
}
