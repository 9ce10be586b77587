/*
 * Shows the invoice list with a collapsible filter panel for text, a date range and a status, and
 * opens an invoice's detail screen when a row is tapped. Data comes from the presenter.
 * onViewCreated and pull-to-refresh call getData, and the presenter answers through
 * setOrderStatusInfos, setAdapter or showEmptyView. setOrderStatusInfos fills the status spinner
 * and the status lists that the search and the adapter read. The start date chosen in the "from"
 * picker is kept as separate day, month and year fields, so the "to" picker can limit its range.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.invoice.invoiceDetail.InvoiceDetailFragment
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class InvoiceFragment : BaseFragment<InvoiceView, InvoicePresenter>(), InvoiceView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Inflated layout that findViews and initToolbar read from, so onCreateView must inflate it
     * before calling them.
     */
    private var mainView: View? = null

    private var recyclerView: RecyclerView? = null
    private var manager: RecyclerView.LayoutManager? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Stays null until the first setAdapter. onPrepareOptionsMenu shows the filter item only when
     * this holds at least one invoice.
     */
    private var list: MutableList<Invoice>? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var spnStatus: Spinner? = null
    private var spinnerAdapter: ArrayAdapter<String>? = null
    private var txtFrom: TextView? = null
    private var chkSearch: CheckBox? = null
    private var chkDate: CheckBox? = null
    private var chkStatus: CheckBox? = null
    private var btnSearch: Button? = null
    private var btnReset: Button? = null
    private var edtSearch: EditText? = null
    private var txtTo: TextView? = null
    private var imgFrom: ImageView? = null
    private var imgTo: ImageView? = null
    private var lytFilter: LinearLayout? = null
    private var lytFrom: LinearLayout? = null
    private var lytTo: LinearLayout? = null

    /**
     * Spinner positions index into this list in onClick, so its order must match the spinner items
     * built from it.
     */
    private var orderStatusInfosList: MutableList<InvoiceStatusInfos>? = ArrayList()
    /**
     * Status list handed to InvoiceAdapter; setOrderStatusInfos refills it and copies it into
     * orderStatusInfosList.
     */
    private var orderStatusInfos: MutableList<InvoiceStatusInfos>? = ArrayList()
    /**
     * Tracks whether lytFilter is shown; the filter menu item flips it.
     */
    private var showFilter: Boolean? = false
    /**
     * setDay, setYear and setMonth hold the start date picked in the "from" dialog, with the month
     * 1-based. A value of 0 in any of them means no start date, and then the "to" picker is only
     * capped at today.
     */
    private var setDay: Int? = 0
    private var setYear: Int? = 0
    private var setMonth: Int? = 0

    /**
     * Reused two-element list holding the from label, then the to label; it is rebuilt on every
     * search.
     */
    private var dateString: MutableList<String> = ArrayList()

    override fun createPresenter(): InvoicePresenter {
        return InvoicePresenter(activity!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, and the
        // filter item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val filterItem: MenuItem? = menu.findItem(R.id.filter)
        // The invalidateOptionsMenu calls in setAdapter and showEmptyView re-run this check after
        // each load.
        filterItem?.setVisible(list != null && list!!.size != 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_order_history, container, false)
        // Order matters: the widget fields must be found before eventHandling attaches listeners
        // and initRecycleView sets the layout manager.
        findViews()
        initToolbar()
        eventHandling()
        initRecycleView()
        if (activity != null)
            activity!!.title = context?.getString(R.string.title_invoice)
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load; the spinner and list fill only when the presenter calls back.
        presenter.getData()
    }

    override fun showEmptyView(msg: String) {
        // Re-evaluates the filter item's visibility, hides the list and stops the refresh
        // indicator.
        activity?.invalidateOptionsMenu()
        recyclerView?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false
        super.showEmptyView(msg)
    }

    private fun initToolbar() {
        // The toolbar becomes the action bar; the cast requires the host to be an
        // AppCompatActivity.
        val toolbar = mainView?.findViewById<Toolbar>(R.id.toolbar) as Toolbar
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    private fun eventHandling() {
        lytFrom?.setOnClickListener(this)
        lytTo?.setOnClickListener(this)
        btnSearch?.setOnClickListener(this)
        btnReset?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.lytFrom) {
            showDateDialog("from")
        } else if (v?.id == R.id.lytTo) {
            showDateDialog("to")
        } else if (v?.id == R.id.btnSearch) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before validation, so any error popup is not covered.
            imm.hideSoftInputFromWindow(edtSearch?.windowToken, 0)
            // This position indexes orderStatusInfosList, which has the same order as the spinner
            // labels.
            val orderStatusInfosPos = spnStatus?.selectedItemPosition
            if (validateSearch()) {

                dateString.clear()
                dateString.add(txtFrom?.text.toString())
                dateString.add(txtTo?.text.toString())
                // Each criterion is passed with its checkbox flag, along with the full status
                // list. The presenter receives all of them even when a box is unchecked.
                presenter.search(edtSearch?.text.toString(),
                        chkSearch!!.isChecked,
                        dateString,
                        chkDate!!.isChecked,
                        if (orderStatusInfosPos != null) (orderStatusInfosList?.get(orderStatusInfosPos)?.status!!) else null!!,
                        chkStatus!!.isChecked,
                        orderStatusInfosList)
            }
        } else if (v?.id == R.id.btnReset) {
            // Reloads everything, then clears the form. Zeroing the start-date fields removes the
            // minimum date from the next "to" picker.
            presenter.getAllData()
            setDay = 0
            setYear = 0
            setMonth = 0
            chkSearch?.isChecked = false
            chkStatus?.isChecked = false
            chkDate?.isChecked = false
            txtFrom?.hint = context?.getString(R.string.text_start_date)
            txtTo?.hint = context?.getString(R.string.text_end_date)
            txtFrom?.text = ""
            txtTo?.text = ""
            edtSearch?.hint = context?.getString(R.string.text_search)
            edtSearch?.setText("")
        }
    }

    /**
     * Checks dates only when chkDate is checked. Both labels must be non-empty, and the from date
     * must not fall after the to date; the first failure shows a popup and returns false.
     */
    private fun validateSearch(): Boolean {
        if (chkDate!!.isChecked) {
            if (TextUtils.isEmpty(txtFrom?.text.toString())) {
                CustomDialog.showMessagePop(activity!!, context?.getString(R.string.error_start_date_empty)!!)
                return false
            }
        }
        if (chkDate!!.isChecked) {
            if (TextUtils.isEmpty(txtTo?.text.toString())) {
                CustomDialog.showMessagePop(activity!!, context?.getString(R.string.error_end_date_empty)!!)
                return false
            }
        }
        if (chkDate!!.isChecked) {
            if (!TextUtils.isEmpty(txtTo?.text.toString())) {
                if (!TextUtils.isEmpty(txtFrom?.text.toString())) {
                    // Both labels are parsed with this pattern. SimpleDateFormat.parse throws
                    // ParseException for text that does not match it.
                    val simpleDateFormat = SimpleDateFormat("EEE dd MMM yyyy")
                    val fromDate = simpleDateFormat.parse(txtFrom?.text.toString())
                    val toDate = simpleDateFormat.parse(txtTo?.text.toString())
                    // compareTo is positive only when from is later than to, so the same day on
                    // both sides yields 0 and passes.
                    if (fromDate.compareTo(toDate) > 0) {
                        CustomDialog.showMessagePop(context!!, context!!.getString(R.string.error_end_date_smaller))
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            item.itemId == R.id.filter -> {
                // Clicking the filter item hides the panel if it is shown and shows it if it is
                // hidden.
                if (showFilter!!) {
                    showFilter = false
                    lytFilter?.visibility = View.GONE
                } else {
                    showFilter = true
                    lytFilter?.visibility = View.VISIBLE
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Opens a picker preset to today. A choice becomes a "year month day" string that
     * GlobalUtils.parseDate formats for the label. For example, year Y, monthOfYear 0 and day 5
     * become "Y 1 5".
     */
    private fun showDateDialog(type: String) {

        var date: String? = null
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            date = "$year ${monthOfYear + 1} $dayOfMonth"
            if (type == "from") {
                // Only the "from" choice is remembered, because only the "to" dialog reads it
                // back.
                setDay = dayOfMonth
                setYear = year
                setMonth = monthOfYear + 1
                txtFrom?.text = GlobalUtils.parseDate(date!!)
            } else
                txtTo?.text = GlobalUtils.parseDate(date!!)
        }

        // The cast requires the host activity to be an InvoiceActivity.
        val datePickerDialog = DatePickerDialog(activity as InvoiceActivity, dateSetListener, year, month, day)
        val today = Calendar.getInstance()
        if (type == "from") {
            // A start date can be at most today.
            datePickerDialog.datePicker.maxDate = today.timeInMillis
        } else {

            val calendar = Calendar.getInstance()
            // No start date chosen yet, so the "to" dialog is only capped at today.
            if (setDay == 0 || setMonth == 0 || setYear == 0) {
                datePickerDialog.datePicker.maxDate = today.timeInMillis
            } else {
                // The end date cannot be earlier than the chosen start date
                calendar.set(Calendar.YEAR, setYear!!)
                // Converts the stored 1-based month back to Calendar's 0-based month. The other
                // fields keep the current time of day from getInstance.
                calendar.set(Calendar.MONTH, setMonth!! - 1)
                calendar.set(Calendar.DAY_OF_MONTH, setDay!!)
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.datePicker.maxDate = today.timeInMillis
            }

        }
        datePickerDialog.show()
    }

    /**
     * Finds every widget from mainView after the base class has handled it, then registers this
     * fragment as the pull-to-refresh listener.
     */
    override fun findViews() {
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById<RecyclerView>(R.id.recycleView) as RecyclerView
        swipeRefreshLayout = mainView!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        spnStatus = mainView!!.findViewById<Spinner>(R.id.spnStatus) as Spinner
        txtFrom = mainView!!.findViewById<TextView>(R.id.txtFrom) as TextView
        chkSearch = mainView!!.findViewById<CheckBox>(R.id.chkSearch) as CheckBox
        chkDate = mainView!!.findViewById<CheckBox>(R.id.chkDate) as CheckBox
        chkStatus = mainView!!.findViewById<CheckBox>(R.id.chkStatus) as CheckBox
        btnSearch = mainView!!.findViewById<Button>(R.id.btnSearch) as Button
        btnReset = mainView!!.findViewById<Button>(R.id.btnReset) as Button
        edtSearch = mainView!!.findViewById<EditText>(R.id.edtSearch) as EditText
        txtTo = mainView!!.findViewById<TextView>(R.id.txtTo) as TextView
        imgFrom = mainView!!.findViewById<ImageView>(R.id.imgFrom) as ImageView
        imgTo = mainView!!.findViewById<ImageView>(R.id.imgTo) as ImageView
        lytFilter = mainView!!.findViewById<LinearLayout>(R.id.lytFilter) as LinearLayout
        lytFrom = mainView!!.findViewById<LinearLayout>(R.id.lytFrom) as LinearLayout
        lytTo = mainView!!.findViewById<LinearLayout>(R.id.lytTo) as LinearLayout
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun initRecycleView() {
        manager = LinearLayoutManager(activity)
        (manager as LinearLayoutManager).isAutoMeasureEnabled = true
        recyclerView?.layoutManager = manager
        recyclerView?.isNestedScrollingEnabled = false
    }

    /**
     * Replaces the contents of both status lists with appInfosList and rebuilds the spinner from
     * them. The spinner item at position i is the status of orderStatusInfosList[i], which is what
     * onClick relies on.
     */
    override fun setOrderStatusInfos(appInfosList: List<InvoiceStatusInfos>) {
        if (orderStatusInfos == null)
            orderStatusInfos = appInfosList.toMutableList()
        else {
            orderStatusInfos?.clear()
            orderStatusInfos?.addAll(appInfosList)
        }

        orderStatusInfosList?.clear()
        orderStatusInfosList?.addAll(orderStatusInfos!!)

        val list = getSpinnerList(orderStatusInfos!!)
        // Item text goes into the view R.id.quantity inside status_spinner_layout. With no
        // activity, no adapter is created and the spinner keeps its old one.
        spinnerAdapter = activity?.let { ArrayAdapter<String>(it, R.layout.status_spinner_layout, R.id.quantity, list) }
        spinnerAdapter?.setDropDownViewResource(R.layout.status_spinner_dropdown_layout)
        spnStatus?.adapter = spinnerAdapter
    }

    /**
     * Copies the invoices into this.list for the menu check, stops the refresh indicator and
     * builds a new InvoiceAdapter on every call.
     */
    override fun setAdapter(list: List<Invoice>, appInfosList: List<InvoiceStatusInfos>) {
        activity?.invalidateOptionsMenu()
        recyclerView?.visibility = View.VISIBLE
        swipeRefreshLayout?.isRefreshing = false
        if (this.list == null) {
            this.list = list.toMutableList()
        } else {
            this.list!!.clear()
            this.list!!.addAll(list)
        }
        adapter = InvoiceAdapter(list, orderStatusInfos!!, context!!, object : OnClickListner {
            override fun onClicked(position: Int) {
                // Reads from the list parameter captured for this adapter, so a position always
                // refers to the invoices this adapter shows.
                val invoice = list[position]
                val fragment = InvoiceDetailFragment()
                val b = Bundle()
                // The detail fragment receives the invoice id under "OrderID" and its invoiced
                // date under "date".
                b.putString("OrderID", invoice.id)
                b.putString("date", invoice.invoicedDate)
                fragment.arguments = b
                GlobalUtils.addFragment(context!!, fragment, R.id.frmContainer, true)
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * Maps each status entry to its status string, keeping the input order, so spinner positions
     * line up with the list.
     */
    private fun getSpinnerList(orderStatusInfosList: MutableList<InvoiceStatusInfos>): Array<String> {
        val list: MutableList<String> = ArrayList()
        for (orderList in orderStatusInfosList) {
            list.add(orderList.status!!)
        }
        return arrayOfNulls<String>(list.size).let { list.toTypedArray() }
    }

    /**
     * Pull-to-refresh reloads through the same getData path; setAdapter or showEmptyView stops the
     * indicator.
     */
    override fun onRefresh() {
        presenter.getData()
    }

}
