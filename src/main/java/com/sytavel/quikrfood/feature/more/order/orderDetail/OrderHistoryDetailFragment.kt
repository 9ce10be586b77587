/*
 * Shows the detail of one past order. onCreate reads the order id, number, date, status and origin
 * from the arguments, onCreateView binds the views, and onViewCreated asks the presenter for the
 * order by id and session id. The presenter answers through the view callbacks: the loading and
 * empty methods swap the include frame with the scroll view, setAdapter fills the item list, and
 * setServiceCharge works out the amounts. orderAmount and totalAmount are shared by
 * setServiceCharge, setCouponData and setServiceData, which must run in that order so the coupon,
 * service and delivery adjustments build on the item sum.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant

/**
 * Serves as the presenter's view and as its own pull-to-refresh listener, which findViews
 * registers on the SwipeRefreshLayout.
 */
class OrderHistoryDetailFragment : BaseFragment<OrderHistoryDetailView, OrderHistoryDetailPresenter>(), OrderHistoryDetailView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Read from the "OrderID" argument; onViewCreated and onRefresh assert it non-null, so a
     * missing argument throws when the request is made.
     */
    private var orderId: String? = null
    private var recyclerView: RecyclerView? = null
    private var mainView: View? = null
    private var orderNo: String? = null
    private var date: String? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var manager: RecyclerView.LayoutManager? = null
    private var txtOrderNo: TextView? = null
    private var txtOrderDate: TextView? = null
    private var status: String? = null
    private var navigateFrom: String? = null
    private var txtOrderStatus: TextView? = null
    /**
     * Null until the first setAdapter call; after that the same instance is cleared and refilled
     * on every refresh.
     */
    private var list: MutableList<OrderDetail>? = null
    private  var eventLogs: EventLogs? = null
    /**
     * Sent with every presenter request; set once in onCreateView.
     */
    private var sessionId:String = ""
    private var txtDeliveryCharge: TextView? = null
    private var txtDeliveryChargeValue: TextView? = null
    private var frmInclude: FrameLayout? = null
    private var lytScrollView: NestedScrollView? = null
    private var txtTotalAmount: TextView? = null
    private var txtOrderAmount: TextView? = null
    /**
     * Both are reset to 0.0 at the start of each setServiceCharge call, so a refresh recomputes
     * rather than accumulates.
     */
    var orderAmount: Double? = 0.0
    var totalAmount: Double? = 0.0
    private var txtTotalAmountTitle : TextView? = null
    private var txtServiceChargeValue : TextView? = null
    private var txtServiceCharge: TextView? = null
    private var txtVoucherDiscountValue: TextView? = null
    private var txtCuponCodeValue: TextView? = null
    private var txtCuponCode: TextView? = null
    private var txtVoucherDiscount : TextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null


    /**
     * The date argument is reformatted before findViews writes the order number, date and status,
     * so the field and the toolbar title show the same date. A missing "date" argument throws
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.activity_order_history_detail, container, false)
        eventLogs = EventLogs.getInstance()
        // If the activity or the created event is null, the safe-call chain yields null and
        // toString turns it into the text "null".
        sessionId = activity?.let { eventLogs?.getCreateEvent(it) }?.sessionId.toString()
        date = GlobalUtils.parseDateToddMMyyyy(date!!)
        findViews()
        initToolbar()
        initRecycleView()
        activity?.title = date
        return mainView
    }
    override fun showLoading() {
        super.showLoading()
        // frmInclude holds the loading and empty states; showing either hides the order content,
        // and the matching hide call restores it.
        frmInclude?.visibility = View.VISIBLE
        lytScrollView?.visibility = View.GONE

    }

    override fun hideLoading() {
        super.hideLoading()
        frmInclude?.visibility = View.GONE
        lytScrollView?.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        super.showEmptyView()
        frmInclude?.visibility = View.VISIBLE
        lytScrollView?.visibility = View.GONE
    }

    override fun hideEmptyView() {
        super.hideEmptyView()
        frmInclude?.visibility = View.GONE
        lytScrollView?.visibility = View.VISIBLE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent only after onCreateView has bound every view, so presenter callbacks
        // can write to them.
        presenter.getDataById(orderId!!,sessionId)
    }

    override fun createPresenter(): OrderHistoryDetailPresenter {
        // Needs the fragment to be attached; a null context throws here.
        return OrderHistoryDetailPresenter(context!!)
    }

    override fun onRefresh() {
        // Repeats the first request; the refresh spinner is stopped only in setAdapter.
        presenter.getDataById(orderId!!,sessionId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                // A stored deep-link flag is consumed once: it is cleared, then the dashboard
                // opens with CLEAR_TOP. Without it, an origin of "notification" also goes to the
                // dashboard, and any other origin falls back to normal back navigation.
                if(GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK,context!!)) {
                    GlobalUtils.savePrefBoolean(Constant.DEEPLINK,false,context!!)
                   val intent = Intent(context, DashboardActivity::class.java)
                    intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    if (navigateFrom == "notification") {
                        GlobalUtils.navigateActivity(context!!, true, DashboardActivity::class.java)
                    } else
                        activity?.onBackPressed()
                }
                return true
            }
            else->return super.onOptionsItemSelected(item)
        }
    }

    override  fun setServiceCharge(order: Order?){
        orderAmount = 0.0
        totalAmount = 0.0

        // Sum of item prices before coupon, service and delivery charges
        order?.orderDetail!!.forEach { subOrder ->
            orderAmount = orderAmount?.plus(subOrder?.price?.toDoubleOrNull() ?: 0.0)
        }
        // The total starts at the item sum. A coupon then subtracts from it, and the service total
        // and delivery charge add to it. With items 200, coupon 20, service total 18 and delivery
        // 30 the total is 228.
        totalAmount = orderAmount
        setCouponData(order)
        // Written after the coupon step but still shows the pre-discount sum, because only
        // totalAmount is changed there.
        txtOrderAmount?.text = ": "+ TaxCurrencyResult.getInstance().currencyData+" "+GlobalUtils.currencyFormat(orderAmount.toString())
        setServiceData(order)
        txtTotalAmount?.text = ": "+ TaxCurrencyResult.getInstance().currencyData+" "+GlobalUtils.currencyFormat(totalAmount.toString())

    }

    private fun setCouponData(order: Order?) {
        if(order?.couponValue != null) {
            // Only a positive coupon value lowers the total. Zero or negative leaves it at the
            // item sum.
            if (order.couponValue?.toDouble()!! > 0) {
                totalAmount = orderAmount?.minus(order.couponValue?.toDouble()!!)

            }
        }

        // The code row depends only on a non-empty coupon code, independent of whether any
        // discount applied.
        if(order?.couponCode != null && !TextUtils.isEmpty(order.couponCode)) {
            txtCuponCode?.visibility = View.VISIBLE
            txtCuponCodeValue?.visibility = View.VISIBLE
            txtCuponCodeValue?.text = ": "+order.couponCode
        } else{
            txtCuponCode?.visibility = View.GONE
            txtCuponCodeValue?.visibility = View.GONE
        }
        // The discount row uses the same positive-value test as the subtraction above, so a shown
        // discount is always one that was subtracted.
        if(order?.couponValue != null) {
           if(order.couponValue?.toDouble()!! > 0) {
                txtVoucherDiscount?.visibility = View.VISIBLE
                txtVoucherDiscountValue?.visibility = View.VISIBLE
                txtVoucherDiscountValue?.text = ": " + TaxCurrencyResult.getInstance().currencyData+" "+GlobalUtils.currencyFormat(order.couponValue)

           } else {
                txtVoucherDiscount?.visibility = View.GONE
                txtVoucherDiscountValue?.visibility = View.GONE
            }
        } else {
            txtVoucherDiscount?.visibility = View.GONE
            txtVoucherDiscountValue?.visibility = View.GONE
        }




    }

    private fun setServiceData(order: Order?) {
        // The total uses serviceChargeTotal when it is positive, while the rows below are shown
        // based on the serviceCharge percentage, so the displayed rows and the added amount come
        // from different fields.
        if(order?.serviceChargeTotal != null){
            if(order.serviceChargeTotal?.toDouble()!! > 0)
            totalAmount = (totalAmount?.plus(order.serviceChargeTotal?.toDouble()!!))
        }
        if(order?.serviceCharge != null && order.serviceCharge?.toDouble()!! >0){
            txtServiceCharge?.visibility = View.VISIBLE
            txtServiceChargeValue?.visibility = View.VISIBLE
            txtServiceCharge?.text = order.serviceCharge?.toDouble().toString()+"% "+context?.getString(R.string.text_service_tax)
            txtServiceChargeValue?.text = ": "+ TaxCurrencyResult.getInstance().currencyData+" "+GlobalUtils.currencyFormat(order.serviceChargeTotal)
        }else{
            txtServiceCharge?.visibility = View.GONE
            txtServiceChargeValue?.visibility = View.GONE
        }
        // A null, empty or "0" delivery charge hides both rows and adds nothing to the total.
        if(order?.deliveryCharge != null && order.deliveryCharge != "" && order.deliveryCharge != "0") {
            txtDeliveryCharge?.visibility = View.VISIBLE
            txtDeliveryChargeValue?.visibility = View.VISIBLE
            txtDeliveryChargeValue?.text = ": "+ TaxCurrencyResult.getInstance().currencyData+" "+GlobalUtils.currencyFormat(order.deliveryCharge)
            // The string checks run before parsing, so "0.0" still shows the rows and adds 0.
            totalAmount = totalAmount?.plus(order.deliveryCharge!!.toDouble())
        }else{
            txtDeliveryCharge?.visibility = View.GONE
            txtDeliveryChargeValue?.visibility = View.GONE
        }

    }

    override fun findViews() {
        // The base class binds its own views from the same root first.
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById<View>(R.id.recycleView) as RecyclerView
        txtOrderNo = mainView!!.findViewById<View>(R.id.txtOrderNo) as TextView
        txtOrderDate = mainView!!.findViewById<View>(R.id.txtOrderDate) as TextView
        txtOrderStatus = mainView!!.findViewById<View>(R.id.txtOrderStatus) as TextView
        txtDeliveryCharge = mainView!!.findViewById<View>(R.id.txtDeliveryCharge) as TextView
        txtDeliveryChargeValue = mainView!!.findViewById<View>(R.id.txtDeliveryChargeValue) as TextView
        // These two are cast to nullable types, so a missing view leaves them null. The other
        // non-null casts throw if their view is absent.
        frmInclude = mainView!!.findViewById<View>(R.id.frmInclude) as FrameLayout?
        lytScrollView = mainView!!.findViewById<View>(R.id.lytScrollView) as NestedScrollView?
        txtTotalAmount = mainView!!.findViewById<View>(R.id.txtTotalAmount) as TextView
        txtOrderAmount = mainView!!.findViewById<View>(R.id.txtOrderAmount) as TextView
        txtTotalAmountTitle = mainView!!.findViewById<View>(R.id.txtTotalAmountTitle) as TextView
        txtServiceChargeValue = mainView!!.findViewById<View>(R.id.txtServiceChargeValue) as TextView
        txtServiceCharge = mainView!!.findViewById<View>(R.id.txtServiceCharge) as TextView
        txtVoucherDiscountValue = mainView!!.findViewById<View>(R.id.txtVoucherDiscountValue) as TextView
        txtCuponCodeValue = mainView!!.findViewById<View>(R.id.txtCuponCodeValue) as TextView
        txtCuponCode = mainView!!.findViewById<View>(R.id.txtCuponCode) as TextView
        txtVoucherDiscount = mainView!!.findViewById<View>(R.id.txtVoucherDiscount) as TextView

        swipeRefreshLayout = mainView!!.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)

        // The header comes straight from the arguments; a null value shows as ": null" through
        // string concatenation.
        txtOrderNo!!.text = ": "+orderNo
        txtOrderDate!!.text = ": "+date
        txtOrderStatus!!.text = ": "+status
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the toolbar's home arrow would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        orderId = arguments?.getString("OrderID")
        date = arguments?.getString("date")
        status = arguments?.getString("orderStatus")
        orderNo = arguments?.getString("orderNo")
        navigateFrom = arguments?.getString("navigateFrom")
    }

    override fun initRecycleView() {
        // Only the layout manager is set here; the adapter is attached on the first setAdapter
        // call.
        manager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = manager
    }

    private fun initToolbar() {
        // The layout's toolbar becomes the support action bar with an up arrow; the host must be
        // an AppCompatActivity or the cast throws.
        val toolbar = mainView!!.findViewById<View>(R.id.toolbar) as Toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun setAdapter(list: MutableList<OrderDetail>) {

        // Rebuilds the menu each time data arrives.
        activity?.invalidateOptionsMenu()

        swipeRefreshLayout!!.isRefreshing = false
        // The first call keeps the passed list and builds the adapter around it. Later calls copy
        // the new items into that kept list and notify the existing adapter, so the RecyclerView
        // keeps one adapter for the fragment's life.
        if(this.list == null){
            this.list = list
            adapter = OrderHistoryDetailListingAdapter(list)
            recyclerView!!.adapter = adapter
        }else{
            this.list!!.clear()
            this.list!!.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }



}
