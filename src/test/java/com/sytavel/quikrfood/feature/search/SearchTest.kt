/*
 * Robolectric tests of the search screen reached from the dashboard's menu. Before each test setUp
 * calls CatalogSupport.hostStart. openSearch clicks the search menu item on a guest dashboard,
 * then builds SearchActivity from the intent that click started. search types a query and submits
 * it through the editor's search action. The first test checks the short-query message, then the
 * category rows, the product rows and the product detail for "butter". The second test chooses a
 * subcategory filter from the popup, narrows its rows with typed text and opens a subcategory.
 */
package com.sytavel.quikrfood.feature.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rows
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** Search from the dashboard's menu. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = CatalogSupport.hostStart()

    private fun openSearch(): SearchActivity {
        val d = CatalogSupport.guestDashboard()
        shadowOf(d).clickMenuItem(R.id.action_search)
        // The intent the menu click started is awaited, and the activity is created from that
        // intent.
        return AppDriver.start<SearchActivity>(awaitStarted(SearchActivity::class.java)).get()
    }

    private fun search(a: SearchActivity, text: String) {
        val field = a.findViewById<EditText>(R.id.edtSearch)
        field.setText(text)
        // The query is submitted the way the keyboard's search key submits it, not merely by
        // setting the text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun message(a: SearchActivity) = a.findViewById<TextView>(R.id.txtEmptyView)

    @Test
    fun productsAreFoundFromThreeLettersOnGroupedByCategory() {
        val a = openSearch()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        search(a, "bu")
        // settle lets pending work run first. "bu" is two letters, so the error message shows and
        // the list never gets an adapter.
        AppDriver.settle(300)
        assertEquals(a.getString(R.string.search_error_message), message(a).text.toString())
        assertEquals(View.VISIBLE, message(a).visibility)
        assertEquals(null, list.adapter)

        search(a, "butter")
        // Results arrive later, so the test waits until the list has rows instead of asserting at
        // once.
        assertTrue(AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // At first only category rows show, in this order, for the products that matched.
        assertEquals(listOf("Cakes & Pastries", "Cheese & Butter"), rows(list))
        rowWith(list, "Cheese & Butter").performClick()
        // Clicking a category row expands it, adding product rows whose text starts with the
        // product name.
        assertTrue(rows(list).any { it.startsWith("Salted Butter") })
        // The click goes to the row's lytProduct view, and the detail screen receives product
        // "108" as the "id" extra.
        rowWith(list, "Salted Butter").findViewById<View>(R.id.lytProduct).performClick()
        assertEquals("108", awaitStarted(ProductDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun theSubcategoryFilterFindsSubcategoriesLocally() {
        val a = openSearch()
        a.findViewById<View>(R.id.lytSpinner).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Takes the first popup entry that is not the products filter, so the test does not depend
        // on the menu's wording.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.itemId != R.id.product }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        assertEquals(item.title.toString(), a.findViewById<TextView>(R.id.txtFilter).text.toString())

        // choosing the filter lists every subcategory at once
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Choosing the filter alone, before any text is typed, lists 8 subcategory rows.
        assertTrue(AppDriver.idleUntil { rows(list).size == 8 })
        search(a, "MILK")
        // "MILK" in capitals still matches "Milk & Yogurt", so this filter ignores case.
        assertTrue(AppDriver.idleUntil { rows(list) == listOf("Milk & Yogurt") })
        rowWith(list, "Milk & Yogurt").performClick()
        val opened = awaitStarted(CategoryActivity::class.java)
        // A subcategory row opens CategoryActivity with type "subcategory" and the row's title as
        // extras.
        assertEquals("subcategory", opened.getStringExtra("type"))
        assertEquals("Milk & Yogurt", opened.getStringExtra("title"))
    }
}
