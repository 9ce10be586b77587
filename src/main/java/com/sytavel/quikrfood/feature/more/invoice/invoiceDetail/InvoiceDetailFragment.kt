/*
 * Shows the details of one invoice: its order numbers, payment status, invoice number, total and
 * images. onCreate reads the "OrderID" argument into invoiceID and the "date" argument into date.
 * onCreateView then inflates the layout, binds the views, sets up the toolbar, and formats the
 * date into the activity title. onViewCreated asks the presenter for the invoice. setAdapter, the
 * InvoiceDetailView callback, fills the text views and the image pager from the result.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

class InvoiceDetailFragment : BaseFragment<InvoiceDetailView, InvoiceDetailPresenter>(),
    InvoiceDetailView {
    private var invoiceID: String? = null
    private var txtInvoiceNo: TextView? = null
    private var txtInvoicePaymentStatus: TextView? = null
    private var txtOrderDate: TextView? = null
    private var txtOrderNo: TextView? = null
    private var txtTotalAmount: TextView? = null
    private var mainView: View? = null
    private var imageViewPager: ViewPager? = null
    private var customAdapter: InvoiceCustomPagerAdapter? = null
    private var date: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_invoice_detail, container, false)
        findViews()
        initToolbar()
        initRecycleView()
        // Relies on onCreate having already read the "date" argument, and throws if that argument
        // is missing.
        date = GlobalUtils.parseDateToddMMyyyy(date!!)
        activity?.title = date
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was opened without an "OrderID" argument.
        presenter.getInvoiceDetail(invoiceID!!)
    }

    override fun createPresenter(): InvoiceDetailPresenter {
        // Needs the fragment to be attached, since context is null otherwise.
        return InvoiceDetailPresenter(context!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun findViews() {
        super.findViews(mainView!!)
        txtOrderNo = mainView?.findViewById(R.id.txtOrderNo)
        imageViewPager = mainView?.findViewById(R.id.imageViewPager)
        txtTotalAmount = mainView?.findViewById(R.id.txtTotalAmount)
        // The order date is shown in the layout view whose id is txtDeliveryDate.
        txtOrderDate = mainView?.findViewById(R.id.txtDeliveryDate)
        txtInvoicePaymentStatus = mainView?.findViewById(R.id.txtInvoicePaymentStatus)
        txtInvoiceNo = mainView?.findViewById(R.id.txtInvoiceNo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        invoiceID = arguments?.getString("OrderID")
        date = arguments?.getString("date")
    }

    override fun initRecycleView() {}

    private fun initToolbar() {
        val toolbar = mainView?.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun setAdapter(invoice: Invoice) {
        activity?.invalidateOptionsMenu()
        var orderNoList = ""
        val orderList = invoice.orderList
        // With several orders, every number is followed by a comma and a newline, so A1 and A2
        // give "A1,\nA2,\n". One order gives just "A1", and an empty list gives "". A null list
        // throws.
        if (orderList!!.size > 1) {
            for (order in orderList) {
                orderNoList = orderNoList + order.orderNumber + ",\n"
            }
        } else {
            for (order in orderList) {
                orderNoList = orderNoList + order.orderNumber
            }
        }
        // Shows the argument date formatted in onCreateView, not a date taken from the invoice.
        txtOrderDate!!.text = date
        txtInvoicePaymentStatus!!.text = invoice.status
        txtOrderNo!!.text = orderNoList
        txtInvoiceNo!!.text = invoice.invoiceNumber
        // The amount is prefixed with the shared currency data and a space.
        txtTotalAmount!!.text =
            TaxCurrencyResult.getInstance().currencyData.toString() + " " + invoice.invoiceAmount
        // The invoiceID is handed to the adapter so that a tapped image opens ImageViewActivity,
        // which reloads this same invoice by id.
        customAdapter =
            InvoiceCustomPagerAdapter(context!!, invoice.imageList!!, invoiceID!!)
        imageViewPager!!.adapter = customAdapter
    }

}
