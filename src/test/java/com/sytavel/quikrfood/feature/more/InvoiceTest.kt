/*
 * Covers the invoice screens reached from the More tab by a logged-in store user. openInvoices
 * logs in, taps the invoice entry, starts the launched InvoiceActivity and waits for at least two
 * rows. The first test reads the rows' status badges, opens a detail in the same activity and then
 * its image viewer. The second test runs the search button with the number and status check boxes
 * in turn, ending with a term that matches nothing.
 */
package com.sytavel.quikrfood.feature.more

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.invoice.InvoiceActivity
import com.sytavel.quikrfood.feature.more.invoice.invoiceDetail.ImageViewActivity
import com.sytavel.quikrfood.feature.more.invoice.invoiceDetail.ZoomCustomPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Invoices from the More tab: list with status badges, the filter, detail with orders and images, images full screen. */
@RunWith(RobolectricTestRunner::class)
class InvoiceTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    private fun openInvoices(): InvoiceActivity {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        dash.findViewById<View>(R.id.txtInvoice).performClick()
        val invoices = MoreSupport.startNext<InvoiceActivity>(dash)
        // At least two rows are needed, because both tests look for the invoices ending 0001 and
        // 0002.
        AppDriver.idleUntil { (invoices.findViewById<RecyclerView>(R.id.recycleView).adapter?.itemCount ?: 0) >= 2 }
        return invoices
    }

    @Test
    fun listShowsStatusBadgesAndADetailOpensItsImagesFullScreen() {
        val invoices = openInvoices()
        val rows = MoreSupport.rows(invoices.findViewById(R.id.recycleView))
        val paid = rows.first { it.contains("INV-2024-0001") }
        // The row text doubles as the failure message, so a wrong badge shows the whole row.
        assertTrue(paid, paid.contains("Paid"))
        assertTrue(rows.toString(), rows.any { it.contains("INV-2024-0002") && it.contains("Unpaid") })

        // The detail views are looked up on the same InvoiceActivity below, so tapping a row is
        // expected to show the detail within that screen.
        MoreSupport.tapRow(invoices.findViewById(R.id.recycleView), "INV-2024-0001")
        AppDriver.idleUntil { invoices.findViewById<TextView>(R.id.txtInvoiceNo)?.text?.isNotBlank() == true }
        assertEquals("INV-2024-0001", invoices.findViewById<TextView>(R.id.txtInvoiceNo).text.toString())
        assertEquals("Paid", invoices.findViewById<TextView>(R.id.txtInvoicePaymentStatus).text.toString())
        assertEquals("QF-000001", invoices.findViewById<TextView>(R.id.txtOrderNo).text.toString())
        // Only the currency prefix is checked, so the amount's formatting may vary.
        assertTrue(invoices.findViewById<TextView>(R.id.txtTotalAmount).text.startsWith("NPR "))
        val pager = invoices.findViewById<ViewPager>(R.id.imageViewPager)
        assertEquals(1, pager.adapter!!.count)

        AppDriver.settle(500)
        invoices.findViewById<View>(R.id.imgViewer).performClick()
        // Tapping the viewer starts ImageViewActivity, whose pager must use ZoomCustomPagerAdapter
        // with the same single image.
        val images = MoreSupport.startNext<ImageViewActivity>(invoices)
        val full = images.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(full.adapter is ZoomCustomPagerAdapter)
        assertEquals(1, full.adapter!!.count)
    }

    @Test
    fun filterByInvoiceNumberStatusAndNoMatch() {
        val invoices = openInvoices()
        // With only chkSearch checked, the search term filters by invoice number, so "0002" keeps
        // that invoice and drops 0001.
        invoices.findViewById<EditText>(R.id.edtSearch).setText("0002")
        invoices.findViewById<CheckBox>(R.id.chkSearch).isChecked = true
        invoices.findViewById<View>(R.id.btnSearch).performClick()
        AppDriver.settle(500)
        val rows = MoreSupport.rows(invoices.findViewById(R.id.recycleView))
        assertTrue(rows.toString(), rows.any { it.contains("INV-2024-0002") } && rows.none { it.contains("INV-2024-0001") })

        // by status
        invoices.findViewById<CheckBox>(R.id.chkSearch).isChecked = false
        val spinner = invoices.findViewById<Spinner>(R.id.spnStatus)
        // Selects the spinner position whose item equals "Paid"; first() throws if no such status
        // exists.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Paid" })
        invoices.findViewById<CheckBox>(R.id.chkStatus).isChecked = true
        invoices.findViewById<View>(R.id.btnSearch).performClick()
        AppDriver.settle(500)
        val paid = MoreSupport.rows(invoices.findViewById(R.id.recycleView))
        assertTrue(paid.toString(), paid.any { it.contains("INV-2024-0001") } && paid.none { it.contains("INV-2024-0002") })

        invoices.findViewById<CheckBox>(R.id.chkStatus).isChecked = false
        invoices.findViewById<CheckBox>(R.id.chkSearch).isChecked = true
        // A term that matches nothing hides the list and puts info_no_search_result in the empty
        // view.
        invoices.findViewById<EditText>(R.id.edtSearch).setText("no-such-invoice")
        invoices.findViewById<View>(R.id.btnSearch).performClick()
        AppDriver.settle(500)
        assertEquals(View.GONE, invoices.findViewById<View>(R.id.recycleView).visibility)
        assertEquals(invoices.getString(R.string.info_no_search_result), invoices.findViewById<TextView>(R.id.txtEmptyView).text.toString())
    }
}
