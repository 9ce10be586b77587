/*
 * Tests the order history screen reached from the More tab. openOrders logs in, opens the screen
 * and waits for both known orders. The tests then read rows through MoreSupport.rows, drive the
 * filter checkboxes and buttons, or bind adapter rows by hand. serverSet edits rows of the
 * backend's in-memory tables by reflection before the screen loads, and queues an undo for each
 * edit in restore. tearDown runs those undos after every test, so the edits do not carry into
 * later tests that share the backend.
 */
package com.sytavel.quikrfood.feature.more

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendServer
import com.google.gson.JsonObject
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.more.order.OrderHistoryAdapter
import com.sytavel.quikrfood.feature.more.order.OrderHistoryItemVH
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar

/** Order history from the More tab: list with badges, the filter, a row's detail. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    /**
     * The undo actions queued by serverSet, one per edited row; JUnit builds a new instance for
     * each test, so the list starts empty every time.
     */
    private val restore = ArrayList<() -> Unit>()

    /**
     * Puts back every field serverSet changed in this test.
     */
    @After
    fun tearDown() = restore.forEach { it() }

    /** Sets [field] to [value] in the rows of the backend stand-in's [table] that [match] picks, until the test ends. */
    private fun serverSet(table: String, field: String, value: String, match: (JsonObject) -> Boolean) {
        // Reaches the backend's private store and then its tables map by reflection, so renaming
        // either field makes this throw NoSuchFieldException.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(AppDriver.backend)
        @Suppress("UNCHECKED_CAST")
        val tables = store.javaClass.getDeclaredField("tables").apply { isAccessible = true }.get(store) as Map<String, Map<String, JsonObject>>
        // The edits and each later undo lock the same store object, so a change and its undo never
        // run at the same time on it.
        synchronized(store) {
            for (row in tables.getValue(table).values.filter(match)) {
                val old = row.get(field)
                row.addProperty(field, value)
                restore.add { synchronized(store) { row.add(field, old) } }
            }
        }
    }

    private fun openOrders(): OrderActivity {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        dash.findViewById<View>(R.id.txtOrderHistory).performClick()
        val orders = MoreSupport.startNext<OrderActivity>(dash)
        val list = orders.findViewById<RecyclerView>(R.id.recycleView)
        // Two items are awaited because every test below refers to both QF-000001 and QF-000002.
        AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        return orders
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycleView)

    private fun search(a: Activity) {
        a.findViewById<View>(R.id.btnSearch).performClick()
        // The filtered list arrives after the click; settling lets it refresh before the rows are
        // read.
        AppDriver.settle(500)
    }

    private fun day(daysAgo: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_MONTH, -daysAgo)
        // This gives a day name, a two-digit day, a month abbreviation and a four-digit year in
        // the default locale, the same shape the detail's date check expects.
        return SimpleDateFormat("EEE dd MMM yyyy").format(c.time)
    }

    @Test
    fun listShowsOrdersWithStatusBadgesAndARowOpensItsDetail() {
        val orders = openOrders()
        val rows = MoreSupport.rows(list(orders))
        val first = rows.first { it.contains("QF-000001") }
        assertTrue(first, first.contains("Delivered"))
        assertTrue(rows.any { it.contains("QF-000002") && it.contains("Processing") })

        MoreSupport.tapRow(list(orders), "QF-000001")
        // Tapping a row loads the detail into the same activity; the total becoming non-blank
        // shows the detail has arrived.
        AppDriver.idleUntil { orders.findViewById<TextView>(R.id.txtTotalAmount)?.text?.isNotBlank() == true }
        // The same view id now holds the lines of the tapped order rather than the order list.
        val lines = orders.findViewById<RecyclerView>(R.id.recycleView)
        val detail = MoreSupport.rows(lines).joinToString("\n")
        assertTrue(detail, detail.contains("Sourdough Loaf") && detail.contains("Fresh Toned Milk"))
        assertEquals(": QF-000001", orders.findViewById<TextView>(R.id.txtOrderNo).text.toString())
        // Only the date's shape is checked, because the order's date is relative to today.
        assertTrue(orders.findViewById<TextView>(R.id.txtOrderDate).text.toString().matches(Regex(": \\w{3} \\d{2} \\w{3} \\d{4}")))
        val total = orders.findViewById<TextView>(R.id.txtTotalAmount).text.toString()
        assertTrue(total, total.startsWith(": NPR "))
    }

    @Test
    fun filterByProductNameStatusAndDateRange() {
        val orders = openOrders()
        val edtSearch = orders.findViewById<EditText>(R.id.edtSearch)
        val chkSearch = orders.findViewById<CheckBox>(R.id.chkSearch)
        val chkStatus = orders.findViewById<CheckBox>(R.id.chkStatus)
        val chkDate = orders.findViewById<CheckBox>(R.id.chkDate)

        // product name, any case
        edtSearch.setText("mozzarella")
        // Only the text filter is on, so QF-000002 matches through one of its products and
        // QF-000001 has none that match.
        chkSearch.isChecked = true
        search(orders)
        var rows = MoreSupport.rows(list(orders))
        assertTrue(rows.toString(), rows.any { it.contains("QF-000002") } && rows.none { it.contains("QF-000001") })

        // status
        chkSearch.isChecked = false
        val spinner = orders.findViewById<Spinner>(R.id.spnStatus)
        // The Delivered entry is found by its label, so a change in the spinner's order does not
        // break the test.
        val delivered = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Delivered" }
        spinner.setSelection(delivered)
        chkStatus.isChecked = true
        search(orders)
        rows = MoreSupport.rows(list(orders))
        assertTrue(rows.toString(), rows.any { it.contains("QF-000001") } && rows.none { it.contains("QF-000002") })

        // date range: the last week holds order 2 (3 days ago), not order 1 (20 days ago)
        chkStatus.isChecked = false
        chkDate.isChecked = true
        // The range fields are filled by setting their text in the day() format; day(7) to day(0)
        // covers the last week.
        orders.findViewById<TextView>(R.id.txtFrom).text = day(7)
        orders.findViewById<TextView>(R.id.txtTo).text = day(0)
        search(orders)
        rows = MoreSupport.rows(list(orders))
        assertTrue(rows.toString(), rows.any { it.contains("QF-000002") } && rows.none { it.contains("QF-000001") })

        // a start after the end is refused with the code's message
        orders.findViewById<TextView>(R.id.txtFrom).text = day(0)
        orders.findViewById<TextView>(R.id.txtTo).text = day(7)
        search(orders)
        assertEquals(orders.getString(R.string.error_end_date_smaller), AppDriver.popupText())
        // The popup is dismissed so that a later popup check does not read this message.
        AppDriver.pressOk()

        // reset shows every order again
        orders.findViewById<View>(R.id.btnReset).performClick()
        AppDriver.settle(500)
        rows = MoreSupport.rows(list(orders))
        assertTrue(rows.any { it.contains("QF-000001") } && rows.any { it.contains("QF-000002") })
        // Reset clears the date filter's checkbox as well as the list filter.
        assertFalse(chkDate.isChecked)
    }

    @Test
    fun anOrderLineWithNoPriceStillOpensTheDetailWithItsTotal() {
        // Blanks the server price of one line of order 1 (product 101) before the screen loads;
        // the detail must still show a total.
        serverSet("order-lines", "price", "") { it.get("order").asString == "1" && it.get("product").asString == "101" }
        val orders = openOrders()
        MoreSupport.tapRow(list(orders), "QF-000001")
        AppDriver.idleUntil { orders.findViewById<TextView>(R.id.txtTotalAmount)?.text?.isNotBlank() == true }
        val total = orders.findViewById<TextView>(R.id.txtTotalAmount).text.toString()
        assertTrue(total, total.startsWith(": NPR "))
    }

    @Test
    fun aReusedRowShowsNoStatusForAnOrderWhoseStatusHasNoEntry() {
        // Order 2 gets a status the list has no entry for, before the screen loads.
        serverSet("orders", "status", "On Hold") { it.get("id").asString == "2" }
        val orders = openOrders()
        val adapter = list(orders).adapter as OrderHistoryAdapter
        // One holder is created by hand and rebound to different positions, as a recycled row
        // would be.
        val holder = adapter.createViewHolder(list(orders), 0) as OrderHistoryItemVH
        // Maps each order number to its position by binding the holder at every position and
        // reading its order text.
        val position = (0 until adapter.itemCount).associateBy { adapter.bindViewHolder(holder, it); holder.txtOrderNo.text.toString() }
        adapter.bindViewHolder(holder, position.getValue("QF-000001"))
        assertEquals("Delivered", holder.txtStatus.text.toString())
        adapter.bindViewHolder(holder, position.getValue("QF-000002"))
        // Binding order 2 right after order 1 shows that the earlier "Delivered" is cleared, not
        // left behind, when the status has no entry.
        assertEquals("", holder.txtStatus.text.toString())
    }
}
