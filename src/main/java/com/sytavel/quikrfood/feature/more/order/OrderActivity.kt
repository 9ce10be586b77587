/*
 * Hosts the order screens and picks the first fragment based on how the screen was opened. A
 * notification launch loads one order by its Constant.ID extra. A "key" extra first starts an
 * app-info call, and its callback, setAppInfo, loads the order by that key. Any other launch shows
 * the order history list. The presenter answers through setData, which opens the detail fragment,
 * or through errorMessage, which falls back to the dashboard. The up and back actions check the
 * shared OrderResult value and the deep-link preference to decide whether to return to the
 * dashboard.
 */
package com.sytavel.quikrfood.feature.more.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderHistoryDetailFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.constants.Constant

class OrderActivity : UtilActivity<OrderView, OrderPresenter>(), OrderView {

    private var sessionId: String = ""
    private var eventLogs: EventLogs? = null
    private lateinit var type: String
    private var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        eventLogs = EventLogs.getInstance()
        // If no create event is available, toString turns the null into the text "null", and that
        // text is passed on as the session id.
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        findViews()
        // The branches are tried in this order, so a notification launch wins even when a "key"
        // extra is also present.
        if (intent.getStringExtra(Constant.NAVIGATE_FROM) == "notification") {
            id = intent.getStringExtra(Constant.ID)
            getOrderData(id!!)
        } else if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            presenter?.appInfoCall()
        } else if (intent.getStringExtra(Constant.NAVIGATE_FROM) == "login") {
            // Records "login" in the shared OrderResult, so the up button later goes to the
            // dashboard instead of doing a plain back.
            OrderResult.getInstance().setData(intent.getStringExtra(Constant.NAVIGATE_FROM)!!)
            GlobalUtils.addFragment(this, OrderHistoryFragment(), R.id.frmContainer, false)
        } else {
            GlobalUtils.addFragment(this, OrderHistoryFragment(), R.id.frmContainer, false)
        }
    }

    private fun getOrderData(id: String) {
        this.presenter.getDataById(id,sessionId)
    }

    override fun setAppInfo(appInfo: AppInfo) {
        // Runs only after the app-info call made in onCreate returns. The order id is taken from
        // the "key" extra.
        id = intent.getStringExtra(("key"))
        getOrderData(id!!)
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter(this)
    }

    override fun setData(order: Order) {

        // The detail fragment receives the order's id, date, number and status, plus the launch
        // source.
        val orderHistoryDetailFragment = OrderHistoryDetailFragment()
        val bundle = Bundle()
        bundle.putString("OrderID", order.id)
        bundle.putString("date", order.orderDate)
        bundle.putString("orderNo", order.orderNumber)
        bundle.putString("orderStatus", order.status)
        bundle.putString("navigateFrom",intent.getStringExtra(Constant.NAVIGATE_FROM))
        orderHistoryDetailFragment.arguments = bundle
        GlobalUtils.addFragment(this, orderHistoryDetailFragment, R.id.frmContainer, false)
    }

    override fun errorMessage() {
        GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
    }
    /**
     * On the up button, a pending "login" or "success" result is cleared before going to the
     * dashboard, so it cannot redirect a second time. The deep-link flag is checked and cleared
     * only when neither result is set. Returning true marks the event as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            when {
                OrderResult.getInstance().getData()=="login" -> {
                    OrderResult.getInstance().resetData()
                    val dashboardIntent = Intent(this, DashboardActivity::class.java)
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(dashboardIntent)
                }
                OrderResult.getInstance().getData()=="success" -> {
                    OrderResult.getInstance().resetData()
                    val dashboardIntent = Intent(this, DashboardActivity::class.java)
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(dashboardIntent)
                }
                GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK, this) -> {
                    GlobalUtils.savePrefBoolean(Constant.DEEPLINK, false, this)
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
                else -> onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Here only a "success" result sends the user to the dashboard. A "login" result and the
     * deep-link flag are left to the up button, and every other case uses the default back
     * behaviour.
     */
    override fun onBackPressed() {
        when  {
            OrderResult.getInstance().getData()=="success" -> {
                OrderResult.getInstance().resetData()
                val dashboardIntent = Intent(this, DashboardActivity::class.java)
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(dashboardIntent)
            }
            else -> super.onBackPressed()
        }

    }
}
