/*
 * Drives the category screens end to end under Robolectric, starting from the category tab of a
 * guest or user dashboard that CatalogSupport builds. openCategory taps a category row, starts the
 * CategoryActivity it launches, and keeps its controller in screen so that a later test can
 * recreate it. Each level of browsing, from category to subcategory to products, is read from the
 * last CategoryChildFragment in the support fragment manager. The tests cover the rows and prices
 * shown, cart quantities and the add-to-cart dialog, rating round trips against the server, the
 * login prompt a guest gets, and Realm and back stack state after navigation or recreation.
 */
package com.sytavel.quikrfood.feature.category

import android.content.Intent
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildFragment
import com.sytavel.quikrfood.feature.category.categoryMain.view.CategoryMainFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rows
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.search.SearchActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import io.realm.Realm

/** The category list, and browsing a category down to its products. */
@RunWith(RobolectricTestRunner::class)
class CategoryBrowseTest {

    /** The controller of the category screen that [openCategory] opened last. */
    private lateinit var screen: ActivityController<CategoryActivity>

    /**
     * Runs before each test so that every test starts from the same host and catalog state.
     */
    @Before
    fun setUp() = CatalogSupport.hostStart()

    /** Opens [title] from the dashboard's category tab, as a tap does. */
    private fun openCategory(d: DashboardActivity, title: String): CategoryActivity {
        // The row tap must be made on the dashboard's own CategoryMainFragment, and the list can
        // only be read after the adapter reports at least one item.
        val main = CatalogSupport.fragment(d, CategoryMainFragment::class.java)!!
        val list = main.view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory)
        assertTrue(AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Checks the catalog order before tapping, so a test fails here and not later when the
        // seeded data has changed.
        assertTrue(rows(list).first().startsWith("Bakery"))
        rowWith(list, title).performClick()
        // The tap only records an intent, so the activity is started from the awaited intent, and
        // its controller is kept for aRecreatedCategoryScreenHoldsOneCategoryPage.
        screen = AppDriver.start(awaitStarted(CategoryActivity::class.java))
        val activity = screen.get()
        AppDriver.settle(500)
        return activity
    }

    /**
     * Opening a subcategory adds another CategoryChildFragment, so the last one in the manager is
     * the page on top, whether it lists subcategories or products.
     */
    private fun shownList(activity: CategoryActivity): RecyclerView {
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<CategoryChildFragment>()
        return fragments.last().view!!.findViewById(R.id.recyclerCategory)
    }

    @Test
    fun aCategoryListsItsSubcategoriesAndASubcategoryItsProductsWithPrices() {
        val activity = openCategory(CatalogSupport.guestDashboard(), "Bakery")
        val list = shownList(activity)
        // Bakery holds exactly two subcategories, in this order.
        assertTrue(AppDriver.idleUntil { rows(list).size == 2 })
        assertEquals(listOf("Breads", "Cakes & Pastries"), rows(list))

        rowWith(list, "Breads").performClick()
        AppDriver.settle(500)
        val products = shownList(activity)
        assertTrue(AppDriver.idleUntil { rows(products).size == 2 })
        // Products are listed by name. The second row also carries its price as text, so a row's
        // joined text holds both the name and "NPR 180".
        assertTrue(rows(products)[0].startsWith("Multigrain Sandwich Bread"))
        assertTrue(rows(products)[1].startsWith("Sourdough Loaf"))
        assertTrue(rows(products)[1].contains("NPR 180"))

        // The tap has to go to the lytProduct view inside the row, not to the row itself. The
        // detail screen receives the product id as the "id" string extra, here "101".
        rowWith(products, "Sourdough Loaf").findViewById<android.view.View>(R.id.lytProduct).performClick()
        assertEquals("101", awaitStarted(ProductDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aUserSeesWhatIsInTheCartAndRatesTheCategory() {
        CatalogSupport.freshUser()
        // Seeds a cart line of quantity 2 before the dashboard opens, so the product rows are
        // drawn with the cart already known.
        CatalogSupport.cartLine("102", "203", "2")
        val activity = openCategory(CatalogSupport.userDashboard(), "Bakery")
        val list = shownList(activity)
        assertTrue(AppDriver.idleUntil { rows(list).size == 2 })
        rowWith(list, "Breads").performClick()
        AppDriver.settle(500)
        val products = shownList(activity)
        assertTrue(AppDriver.idleUntil { rows(products).size == 2 })
        val bread = rowWith(products, "Multigrain")
        // A product already in the cart shows its quantity and hides its add button.
        assertTrue(bread.findViewById<TextView>(R.id.txtCartQty).text.startsWith("2"))
        assertEquals(android.view.View.GONE, bread.findViewById<android.view.View>(R.id.lytAddToCart).visibility)

        // the other bread goes into the cart from its row
        rowWith(products, "Sourdough").findViewById<android.view.View>(R.id.lytAddToCart).performClick()
        // The add-to-cart dialog goes through the activity's framework fragment manager, not the
        // support one, so its pending transaction has to run before the dialog can be found.
        activity.fragmentManager.executePendingTransactions()
        val dialog = activity.fragmentManager.fragments.filterIsInstance<AddToCartFragment>().last().dialog
        dialog.findViewById<android.widget.EditText>(R.id.edtInputAmount).setText("4")
        dialog.findViewById<android.view.View>(R.id.btnAddCart).performClick()
        // The row is looked up again on each check, because the list is redrawn once the cart
        // changes and the old row view may no longer show the new quantity.
        assertTrue(AppDriver.idleUntil { rowWith(shownList(activity), "Sourdough").findViewById<TextView>(R.id.txtCartQty).text.startsWith("4") })
        shadowOf(activity).clickMenuItem(R.id.action_search)
        awaitStarted(SearchActivity::class.java)

        // back on the Bakery page, the user gives four stars
        activity.supportFragmentManager.popBackStackImmediate()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CategoryChildFragment>().last().view!!
        val bar = page.findViewById<RatingBar>(R.id.ratingBar)
        bar.rating = 4f
        // Setting rating in code reports fromUser as false to the listener, so the listener is
        // called directly with true, as a real touch would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        // Fetches category 1 from the server again on every call, so each check below sees the
        // current stored rating.
        val server = { JsonParser.parseString(AppDriver.serverGet("/api/v1/new/category/1")).asJsonObject.getAsJsonObject("data") }
        // The user-rating field can be absent or JSON null until the rating is saved, and both
        // cases count as not yet saved.
        assertTrue(AppDriver.idleUntil { server().get("user-rating")?.takeIf { !it.isJsonNull }?.asString == "4" })
        val count = server().get("rating-count").asString
        // The review count on the page must match the server's rating-count, in the form "(N
        // Reviews)".
        assertTrue(AppDriver.idleUntil { page.findViewById<TextView>(R.id.txtTotalReviews).text.toString() == "($count Reviews)" })
    }

    @Test
    fun aGuestWhoRatesIsAskedToLogInAndOkOpensLogin() {
        val activity = openCategory(CatalogSupport.guestDashboard(), "Bakery")
        assertTrue(AppDriver.idleUntil { rows(shownList(activity)).size == 2 })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CategoryChildFragment>().last().view!!
        val bar = page.findViewById<RatingBar>(R.id.ratingBar)
        // For a guest the listener alone is enough to raise the prompt. The bar's value is never
        // set.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        // Clears activities started earlier, so that only starts caused by the OK tap are
        // collected below.
        AppDriver.drainStarted()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.login_cart_message), prompt.findViewById<TextView>(R.id.msg).text.toString())
        prompt.findViewById<android.view.View>(R.id.btnOk).performClick()
        val started = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toList()
        // Exactly one activity must start after OK, and it must be LoginActivity. An intent
        // without a component is compared by its action instead.
        assertEquals(listOf(LoginActivity::class.java.name), started.map { it.component?.className ?: it.action })
    }

    @Test
    fun openingASubcategoryKeepsTheProductsThatAnotherSubcategoryAlsoLists() {
        val activity = openCategory(CatalogSupport.guestDashboard(), "Bakery")
        assertTrue(AppDriver.idleUntil { rows(shownList(activity)).size == 2 })
        // Queries SubCategory "12" afresh on each call, so the check after the tap reads the
        // stored state and not an object fetched before it.
        val cakes = { Realm.getDefaultInstance().where(SubCategory::class.java).equalTo("id", "12").findFirst()!! }
        // the Sourdough Loaf of Breads is listed under Cakes & Pastries as well
        Realm.getDefaultInstance().executeTransaction { r ->
            cakes().productList!!.add(r.where(Product::class.java).equalTo("id", "101").findFirst())
        }
        rowWith(shownList(activity), "Breads").performClick()
        AppDriver.settle(500)
        assertTrue(AppDriver.idleUntil { rows(shownList(activity)).size == 2 })
        // Opening Breads stores its own product list. Product 101 must still be listed under Cakes
        // & Pastries afterwards.
        assertTrue(cakes().productList!!.any { it.id == "101" })
    }

    @Test
    fun aRecreatedCategoryScreenHoldsOneCategoryPage() {
        openCategory(CatalogSupport.guestDashboard(), "Bakery")
        // as a rotation, or the recreate() after a language change, does
        screen.recreate()
        // After recreation there must be exactly one category page and one back stack entry, not a
        // restored page plus a newly added one.
        AppDriver.settle(500)
        val fragments = screen.get().supportFragmentManager
        assertEquals(1, fragments.fragments.filterIsInstance<CategoryChildFragment>().size)
        assertEquals(1, fragments.backStackEntryCount)
    }
}
