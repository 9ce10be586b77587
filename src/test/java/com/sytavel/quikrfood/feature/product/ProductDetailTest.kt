/*
 * Checks the product detail screen against the catalog the backend serves. It covers the price
 * with an offer or tax, the tabs and full image, and the login prompt a guest gets from
 * add-to-cart. It also covers Up navigation, the cart quantity and favourite toggle for a user,
 * and the return to the dashboard when the product is not in the chosen warehouse. Each test first
 * reaches a guest or user dashboard through CatalogSupport. It then opens a product with an intent
 * like the home feed's or by tapping the feed, and waits for the title before checking.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.fullImage.FullImageActivity
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product detail, its price rule, favourites, the cart state and the warehouse rule. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    /**
     * A getter, so each use reads AppDriver.app as it is at that moment.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() = CatalogSupport.hostStart()

    /** Opens the product as the home feed does, once its data has arrived. */
    private fun open(id: String, title: String): ProductDetailActivity {
        // The "Home" type marks the intent as coming from the home feed.
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("id", id).putExtra("title", title).putExtra("type", "Home")
        val activity = AppDriver.start<ProductDetailActivity>(intent).get()
        // The title is only set once the product's data has arrived, so waiting on it keeps the
        // checks off the empty layout.
        assertTrue(AppDriver.idleUntil { activity.findViewById<TextView>(R.id.txtProductTitle).text.toString() == title })
        return activity
    }

    private fun text(a: ProductDetailActivity, id: Int) = a.findViewById<TextView>(id)

    @Test
    fun anOfferProductShowsBothPricesTabsAndItsFullImage() {
        CatalogSupport.guestDashboard()
        val a = open("104", "Butter Croissant")
        // Product 104 is on offer: 380 is shown with the currency prefix, the old 420 bare and
        // struck through, and the tax note is hidden.
        assertEquals("NPR 380", text(a, R.id.txtProductPrice).text.toString())
        val old = text(a, R.id.txtOldPrice)
        assertEquals("420", old.text.toString())
        assertTrue(old.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.GONE, text(a, R.id.txtIncludingTax).visibility)
        val tabs = a.findViewById<TabLayout>(R.id.tabProduct)
        assertEquals(listOf("Detail", "About"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        a.findViewById<ViewPager>(R.id.imageViewPager).getChildAt(0).performClick()
        val full = awaitStarted(FullImageActivity::class.java)
        // awaitStarted returns the intent started for that class; its image extra ends with the
        // product's image path.
        assertTrue(full.getStringExtra("image")!!.endsWith("/images/p104-croissant.png"))

        // a guest who adds to the cart is asked to log in first
        a.findViewById<View>(R.id.lytAddToCart).performClick()
        AppDriver.awaitDialog(a.getString(R.string.login_cart_message)).findViewById<View>(R.id.btnOk).performClick()
        val login = awaitStarted(LoginActivity::class.java)
        // After OK on the login prompt, the login intent carries type "product" and the product's
        // id.
        assertEquals("product", login.getStringExtra("type"))
        assertEquals("104", login.getStringExtra("id"))
    }

    @Test
    fun upFromAProductAGuestOpenedOnTheHomeFeedGoesBack() {
        val d = CatalogSupport.guestDashboard()
        val home = CatalogSupport.fragment(d, com.sytavel.quikrfood.feature.home.HomeFragment::class.java)!!
        val list = home.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val offers = CatalogSupport.rowWith(list, "Today's offers").findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.itemRecyclerView)
        CatalogSupport.rowWith(offers, "Salted Butter").performClick()
        // The feed's tap only records the intent; starting it here creates the detail screen that
        // the tap asked for.
        val a = AppDriver.start<ProductDetailActivity>(awaitStarted(ProductDetailActivity::class.java)).get()
        assertTrue(AppDriver.idleUntil { text(a, R.id.txtProductTitle).text.toString() == "Salted Butter" })
        // Clears the intents started so far, so the null check below sees only what Up starts.
        AppDriver.drainStarted()
        // Up from a product opened from the home feed finishes the screen and starts nothing.
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(android.R.id.home)
        assertTrue(a.isFinishing)
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTaxableProductSaysThePriceIncludesTax() {
        CatalogSupport.guestDashboard()
        val a = open("103", "Black Forest Cake")
        // 1450 is shown with a thousands separator, giving "NPR 1,450".
        assertEquals("NPR 1,450", text(a, R.id.txtProductPrice).text.toString())
        assertEquals(View.VISIBLE, text(a, R.id.txtIncludingTax).visibility)
        assertTrue(text(a, R.id.txtIncludingTax).text.contains(a.getString(R.string.text_including_tax)))
    }

    @Test
    fun aUserSeesTheCartQuantityAndTurnsTheFavouriteOnAndOff() {
        CatalogSupport.freshUser()
        // A cart line for product 101 with quantity 2 exists before the user's dashboard loads.
        CatalogSupport.cartLine("101", "201", "2")
        CatalogSupport.userDashboard()
        val a = open("101", "Sourdough Loaf")
        assertTrue(AppDriver.idleUntil { text(a, R.id.txtQuantity).text.toString() == "(2 ${a.getString(R.string.text_in_cart)})" })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.lytInCart).visibility)

        // the quantity is updated through the cart dialog
        a.findViewById<View>(R.id.lytUpdateCart).performClick()
        // Tapping update commits a fragment transaction; running the pending ones makes the cart
        // dialog available at once.
        a.fragmentManager.executePendingTransactions()
        val dialog = a.fragmentManager.fragments.filterIsInstance<AddToCartFragment>().last().dialog
        dialog.findViewById<EditText>(R.id.edtInputAmount).setText("5")
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        assertTrue(AppDriver.idleUntil { text(a, R.id.txtQuantity).text.toString() == "(5 ${a.getString(R.string.text_in_cart)})" })

        // Reads the favourites from the server for warehouse 1 on every call, so the checks see
        // the server's state rather than the screen's.
        val favourites = { JsonParser.parseString(AppDriver.serverGet("/api/v1/new/favourites", mapOf("Warehouse-Id" to "1"))).asJsonObject.getAsJsonArray("data") }
        assertEquals(0, favourites().size())
        a.findViewById<View>(R.id.imgFavorite).performClick()
        assertTrue(AppDriver.idleUntil { favourites().size() == 1 })
        // The favourite is also stored locally in Realm.
        assertTrue(AppDriver.idleUntil { Realm.getDefaultInstance().where(Favorite::class.java).findAll().size == 1 })
        a.findViewById<View>(R.id.imgFavorite).performClick()
        assertTrue(AppDriver.idleUntil { favourites().size() == 0 })
    }

    @Test
    fun aProductNotInTheSelectedWarehouseGoesBackToTheDashboard() {
        CatalogSupport.guestDashboard()
        // The warehouse is switched to 3 after the dashboard has loaded, and product 101 is
        // expected to be missing from it.
        GlobalUtils.savePref(Constant.WAREHOUSE, "3", app)
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("id", "101").putExtra("title", "Sourdough Loaf").putExtra("type", "Home")
        val a = AppDriver.start<ProductDetailActivity>(intent).get()
        awaitStarted(DashboardActivity::class.java)
        // The title stays empty, so the product is never shown before the return to the dashboard.
        assertEquals("", text(a, R.id.txtProductTitle).text.toString())
    }
}
