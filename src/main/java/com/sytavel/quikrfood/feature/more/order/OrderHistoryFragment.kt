/*
 * Shows a list of orders with a collapsible filter panel for searching by text, date range and
 * status. Loading starts once the view exists, and the view callbacks fill the screen:
 * setOrderStatusInfos builds the status spinner, setAdapter shows the orders, and showEmptyView
 * hides the list. Each of these refreshes the options menu, so the filter item appears only while
 * orders are shown. Search reads the checked filters, validates them and passes them to the
 * presenter, while reset and swipe-to-refresh clear them. The chosen start date is kept in setDay,
 * setMonth and setYear so the end-date picker cannot go earlier than it.
 */
package com.sytavel.quikrfood.feature.more.order

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderHistoryDetailFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as the order-history view for its presenter, as the swipe-refresh listener and as the click
 * handler for the filter controls.
 */
class OrderHistoryFragment : BaseFragment<OrderHistoryView, OrderHistoryPresenter>(),
    OrderHistoryView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private var recyclerView: RecyclerView? = null
    private var manager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Orders currently shown; it stays null until the first setAdapter call, and its size decides
     * whether the filter menu item is visible.
     */
    private var list: MutableList<Order>? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Copy of the status list in spinner order, so a spinner position indexes straight into it
     * when searching.
     */
    private var orderStatusInfosList: MutableList<OrderStatusInfos>? = mutableListOf()
    private var orderStatusInfos: MutableList<OrderStatusInfos>? = mutableListOf()
    private var spinnerAdapter: ArrayAdapter<String>? = null
    private var spnStatus: Spinner? = null
    private var lytFrom: LinearLayout? = null
    private var lytTo: LinearLayout? = null
    private var lytFilter: LinearLayout? = null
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
    /**
     * Tracks whether the filter panel is open; the filter menu item flips it.
     */
    private var showFilter: Boolean? = false
    /**
     * Start date picked in the "from" dialog, with a 1-based month; 0 in any field means no start
     * date, and the end picker then has no lower bound.
     */
    private var setDay: Int? = 0
    private var setYear: Int? = 0
    private var setMonth: Int? = 0
    /**
     * Holds the start text at index 0 and the end text at index 1 for the search call.
     */
    private var dateString: MutableList<String>? = mutableListOf()
    private var eventLogs: EventLogs? = null
    private var sessionId = ""
    private var mainView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_order_history, container, false)
        eventLogs = EventLogs.getInstance()
        // When there is no activity the safe-call chain yields null, and toString turns it into
        // the text "null".
        sessionId = activity?.let {
            eventLogs?.getCreateEvent(it)
        }?.sessionId.toString()
        // findViews must run first, because eventHandling, initRecycleView and the toolbar setup
        // all use the fields it fills.
        findViews()
        initToolbar()
        eventHandling()
        initRecycleView()
        activity?.title = context?.getString(R.string.text_order_history) ?: null
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view is created, so the callbacks it triggers find their
        // views in place.
        presenter.getData(sessionId = sessionId)

    }

    override fun showEmptyView(msg: String) {
        // Forces onPrepareOptionsMenu to run again, which hides the filter item when no orders are
        // shown.
        activity?.invalidateOptionsMenu()
        recyclerView?.visibility = View.GONE
        swipeRefreshLayout!!.isRefreshing = false
        super.showEmptyView(msg)
    }

    override fun createPresenter(): OrderHistoryPresenter {
        return OrderHistoryPresenter(activity!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the filter item never appears.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.filter)
        // The item is shown only when the list exists and has at least one order.
        item.isVisible = list != null && list!!.size != 0
    }

    private fun initToolbar() {
        val toolbar: Toolbar = mainView!!.findViewById(R.id.toolbar)
        val activity = activity as AppCompatActivity?
        activity!!.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    private fun eventHandling() {
        lytFrom!!.setOnClickListener(this)
        lytTo!!.setOnClickListener(this)
        btnSearch!!.setOnClickListener(this)
        btnReset!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.lytFrom) {
            showDateDialog("from")
        } else if (v.id == R.id.lytTo) {
            showDateDialog("to")
        } else if (v.id == R.id.btnSearch) {
            // The keyboard is hidden on every search tap, whether or not validation passes.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edtSearch!!.windowToken, 0)
            // Spinner entries come from orderStatusInfosList in the same order, so this position
            // selects the matching status object below.
            val position = spnStatus!!.selectedItemPosition
            if (validateSearch()) {
                // Both date texts are sent even when the date checkbox is off; the paired
                // isChecked flag tells the presenter which filters apply.
                dateString?.clear()
                dateString?.add(txtFrom!!.text.toString())
                dateString?.add(txtTo!!.text.toString())
                // Each filter value is passed next to its checkbox flag, followed by the full
                // status list.
                presenter.search(
                    edtSearch!!.text.toString(),
                    chkSearch!!.isChecked,
                    dateString as MutableList<String>,
                    chkDate!!.isChecked,
                    orderStatusInfosList!![position].status!!,
                    chkStatus!!.isChecked,
                    orderStatusInfosList!!
                )
            }
        } else if (v.id == R.id.btnReset) {
            resetData()
        }
    }

    private fun resetData() {
        // Reloads the full list, and zeroing the stored start date removes the end picker's lower
        // bound.
        presenter.getAllData()
        setDay = 0
        setYear = 0
        setMonth = 0
        chkSearch!!.isChecked = false
        chkStatus!!.isChecked = false
        chkDate!!.isChecked = false
        // The texts are emptied and the hints restored, so validateSearch treats both dates as
        // unset again.
        txtFrom!!.hint = context?.getString(R.string.text_start_date)
        txtTo!!.hint = context?.getString(R.string.text_end_date)
        txtFrom!!.text = ""
        txtTo!!.text = ""
        edtSearch!!.hint = context?.getString(R.string.text_search) ?: null
        edtSearch!!.setText("")
    }

    private fun validateSearch(): Boolean {
        // Date checks run only while the date filter is checked: a missing start date is reported
        // first, then a missing end date.
        if (chkDate!!.isChecked && TextUtils.isEmpty(txtFrom!!.text.toString())) {
            CustomDialog.showMessagePop(activity!!, context?.getString(R.string.error_start_date_empty)!!)
            return false
        }
        if (chkDate!!.isChecked && TextUtils.isEmpty(txtTo!!.text.toString())) {
            CustomDialog.showMessagePop(activity!!, context?.getString(R.string.error_end_date_empty)!!)
            return false
        }
        if (chkDate!!.isChecked && !TextUtils.isEmpty(txtTo!!.text.toString()) && !TextUtils.isEmpty(txtFrom!!.text.toString())) {
            // Both texts are parsed with the same pattern; a start after the end is rejected,
            // while equal dates pass because compareTo returns 0.
            val sdf = SimpleDateFormat("EEE dd MMM yyyy")
            val strDate = sdf.parse(txtFrom!!.text.toString())
            val endDate = sdf.parse(txtTo!!.text.toString())
            if (strDate!!.compareTo(endDate!!) > 0) {
                CustomDialog.showMessagePop(context!!, context?.getString(R.string.error_end_date_smaller)!!)
                return false
            }
        }
        // Returns true only if at least one filter is checked; with none checked the search
        // silently does nothing and shows no message.
        return chkDate!!.isChecked || chkSearch!!.isChecked || chkStatus!!.isChecked
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        } else if (item.itemId == R.id.filter) {
            // Both branches post a scroll to the top 200 ms later and then flip the panel's
            // visibility and the flag together.
            if (showFilter!!) {
                Handler().postDelayed({ recyclerView?.smoothScrollToPosition(0) }, 200)
                showFilter = false
                lytFilter?.visibility = View.GONE
            } else {
                Handler().postDelayed({ recyclerView?.smoothScrollToPosition(0) }, 200)
                showFilter = true
                lytFilter?.visibility = View.VISIBLE
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Opens a picker preset to today; type "from" fills the start field and any other value fills
     * the end field.
     */
    private fun showDateDialog(type: String) {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        var date: String? = null
        val context: Context = activity as OrderActivity
        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                date = year.toString() + " " + (month + 1).toString() + " " + dayOfMonth
                if (type == "from") {
                    // Only the start date is stored, because it serves as the lower bound when the
                    // end picker opens.
                    setDay = dayOfMonth
                    setYear = year
                    setMonth = month + 1
                    txtFrom!!.text = GlobalUtils.parseDate(date!!)
                } else {
                    txtTo!!.text = GlobalUtils.parseDate(date!!)
                }
            }, year, month, day
        )
        val cal = Calendar.getInstance()
        if (type == "from") {
            // The start date cannot be later than today.
            datePickerDialog.datePicker.maxDate = cal.timeInMillis
        } else {
            val calendar = Calendar.getInstance()
            // Without a chosen start date only the upper bound applies
            if (setDay == 0 || setMonth == 0 || setYear == 0) {
                datePickerDialog.datePicker.maxDate = cal.timeInMillis
            } else {
                // The stored month is 1-based, so it is lowered again for Calendar; a stored 3
                // becomes Calendar month 2.
                calendar[Calendar.YEAR] = setYear!!
                calendar[Calendar.MONTH] = setMonth!! - 1
                calendar[Calendar.DAY_OF_MONTH] = setDay!!
                // The end date is limited to the range from the chosen start date up to today.
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.datePicker.maxDate = cal.timeInMillis
            }
        }
        datePickerDialog.show()
    }

    override fun findViews() {
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById(R.id.recycleView)
        swipeRefreshLayout = mainView!!.findViewById(R.id.swipeRefreshLayout)
        spnStatus = mainView!!.findViewById(R.id.spnStatus)
        txtFrom = mainView!!.findViewById(R.id.txtFrom)
        chkSearch = mainView!!.findViewById(R.id.chkSearch)
        chkDate = mainView!!.findViewById(R.id.chkDate)
        chkStatus = mainView!!.findViewById(R.id.chkStatus)
        btnSearch = mainView!!.findViewById(R.id.btnSearch)
        btnReset = mainView!!.findViewById(R.id.btnReset)
        edtSearch = mainView!!.findViewById(R.id.edtSearch)
        txtTo = mainView!!.findViewById(R.id.txtTo)
        imgFrom = mainView!!.findViewById(R.id.imgFrom)
        imgTo = mainView!!.findViewById(R.id.imgTo)
        lytFilter = mainView!!.findViewById(R.id.lytFilter)
        lytFrom = mainView!!.findViewById(R.id.lytFrom)
        lytTo = mainView!!.findViewById(R.id.lytTo)
        // Pulling to refresh calls onRefresh on this fragment.
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun initRecycleView() {
        manager = LinearLayoutManager(activity)
        manager?.setAutoMeasureEnabled(true)
        recyclerView?.layoutManager = manager
        // Nested scrolling is turned off so the list scrolls as one with its parent.
        recyclerView?.isNestedScrollingEnabled = false
    }

    override fun setOrderStatusInfos(orderStatusInfosList: List<OrderStatusInfos>) {
        // The existing list object is refilled in place rather than replaced, and a new list is
        // created only when the field is null.
        if (orderStatusInfos != null) {
            orderStatusInfos!!.clear()
            orderStatusInfos?.addAll(orderStatusInfosList)
        } else {
            orderStatusInfos = orderStatusInfosList.toMutableList()
        }
        // Mirrors the statuses into orderStatusInfosList so spinner positions and search indexes
        // stay aligned.
        this.orderStatusInfosList?.clear()
        this.orderStatusInfosList?.addAll(orderStatusInfos!!)
        val statusList: Array<String> = getSpinnerList(orderStatusInfos!!)
        // Each status text is bound into the R.id.quantity view of the row layout; the adapter
        // stays null if there is no activity.
        spinnerAdapter = activity?.let {
            ArrayAdapter(
                it,
                R.layout.status_spinner_layout,
                R.id.quantity,
                statusList
            )
        }
        spinnerAdapter?.setDropDownViewResource(R.layout.status_spinner_dropdown_layout)
        spnStatus?.adapter = spinnerAdapter
    }

    override fun setAdapter(list: List<Order>, appInfosList: List<OrderStatusInfos>) {
        activity?.invalidateOptionsMenu()
        recyclerView?.visibility = View.VISIBLE
        swipeRefreshLayout?.isRefreshing = false
        // Refills the same list object when it exists, so the menu check in onPrepareOptionsMenu
        // sees the new size.
        if (this.list != null) {
            this.list!!.clear()
            this.list?.addAll(list)
        } else {
            this.list = list.toMutableList()
        }
        // Both are read once with !!, so a null value fails here before the adapter is built.
        val orderStatusInfos = this.orderStatusInfos!!
        val context = context!!

        val listner= object : OnClickListner {
            override fun onClicked(position: Int) {
                // Looks up the order in the list passed to this call, using the clicked row's
                // position.
                val order = list[position]
                val fragment: Fragment = OrderHistoryDetailFragment()
                val bundle = Bundle()
                // The order's id, date, number and status, plus navigateFrom set to "order", go in
                // as arguments before the detail screen is added into frmContainer.
                bundle.putString("OrderID", order.id)
                bundle.putString("date", order.orderDate)
                bundle.putString("orderNo", order.orderNumber)
                bundle.putString("orderStatus", order.status)
                bundle.putString("navigateFrom", "order")
                fragment.arguments = bundle
                GlobalUtils.addFragment(this@OrderHistoryFragment.context!!, fragment, R.id.frmContainer, true)
            }
        }

        // The adapter is rebuilt on every call with the new orders, the status list and the click
        // listener.
        adapter = OrderHistoryAdapter(list, orderStatusInfos, context, listner)
        recyclerView?.adapter = adapter

    }

    /**
     * Produces one label per status in the same order as the input; a null status throws at the
     * !!.
     */
    private fun getSpinnerList(
        orderStatusInfosList: List<OrderStatusInfos>,
    ): Array<String> {
        val list: MutableList<String> = ArrayList()
        for (info in orderStatusInfosList) {
            list.add(info.status!!)
        }
        val array = arrayOfNulls<String>(list.size)
        return list.toTypedArray()
    }

    /**
     * resetData already reloads the full list, and getData then fetches again with the session id.
     */
    override fun onRefresh() {
        resetData()
        presenter.getData(sessionId)
    }

}
