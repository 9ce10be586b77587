/*
 * Shows the push notification list with pull to refresh and opens a product or category screen
 * when an item is tapped. onCreate sets up the event session and the toolbar, then findViews binds
 * the views and asks the presenter for notifications with that session id. The presenter replies
 * through setAdapter, showLoading or showEmptyView, which switch between the list and the
 * frmInclude container. A refresh repeats the same request, and each result refills the shared
 * notificationList and wraps it in a new adapter.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList
import java.util.HashMap

class NotificationActivity : UtilActivity<NotificationView, NotificationPresenter>(), NotificationView, SwipeRefreshLayout.OnRefreshListener {

    private var frmInclude:FrameLayout?=null

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var manager: RecyclerView.LayoutManager? = null
    private var adapter: NotificationAdapter? = null
    /**
     * Backs the adapter. setAdapter replaces its contents in place, and the click handler reads
     * from it by position.
     */
    private var notificationList:MutableList<Notification>?=ArrayList()

    private var eventLogs: EventLogs? = null
    /**
     * Sent with every fetch. It is set once in onCreate.
     */
    private var sessionId: String = ""


    override fun createPresenter(): NotificationPresenter {
        return NotificationPresenter(this)
    }

    override fun initRecycleView() {
        manager = LinearLayoutManager(this)
        manager!!.isAutoMeasureEnabled = true
        recyclerView!!.layoutManager = manager
    }

    override fun showLoading() {
        recyclerView?.visibility= View.GONE
        frmInclude?.visibility= View.VISIBLE
        super.showLoading()
    }

    override fun onRefresh() {
        presenter.getPushNotification(sessionId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // When the DEEPLINK preference is true, the up button clears it and opens
                // DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP instead of going back. Because
                // the flag is cleared, only the first up press after it was set takes this path.
                if(GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK,this@NotificationActivity)){
                    GlobalUtils.savePrefBoolean(Constant.DEEPLINK,false,this@NotificationActivity)
                    val dashboardActivity = Intent(applicationContext,DashboardActivity::class.java)
                    dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(dashboardActivity)
                }else{
                    onBackPressed()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun showEmptyView(msg: String) {
        recyclerView?.visibility= View.GONE
        frmInclude?.visibility= View.VISIBLE
        // Stops the refresh spinner. The !! needs findViews to have bound the layout first.
        swipeRefreshLayout!!.isRefreshing = false
        super.showEmptyView(msg)
    }

    override fun setAdapter(list: List<Notification>) {
        swipeRefreshLayout?.isRefreshing=false
        recyclerView?.visibility= View.VISIBLE
        frmInclude?.visibility= View.GONE

        if (notificationList==null)
            notificationList= list as MutableList<Notification>?
        else
        {
            notificationList!!.clear()
            notificationList!!.addAll(list)
        }
        // A new adapter is built on every result, but it shares the same notificationList instance
        // that the click handler indexes into.
        adapter= NotificationAdapter(notificationList!!,object : OnClickListner{
            override fun onClicked(position: Int) {
                val notification = notificationList!![position]
                // Only the products and category types with a non-empty typeId open a screen. Any
                // other type or an empty id makes the tap do nothing. Both targets get the id and
                // the app name as title, and they differ in the type extra.
                if (notification.type=="products" && notification.typeId!=null && !TextUtils.isEmpty(notification.typeId))
                {
                    val map = HashMap<String,String>()
                    map[Constant.ID] = (notification.typeId.toString())
                    map[Constant.TITLE] = (getString(R.string.app_name))
                    map["type"] = ""
                    GlobalUtils.navigateActivitywithData(this@NotificationActivity, false, ProductDetailActivity::class.java, map, 0, 0)
                }
                else if (notification.type=="category" && notification.typeId!=null && !TextUtils.isEmpty(notification.typeId))
                {
                    val map = HashMap<String,String>()
                    map[Constant.ID] = (notification.typeId.toString())
                    map[Constant.TITLE] = (getString(R.string.app_name))
                    map["type"] = ("category")
                    map[Constant.NAVIGATE_FROM] = ("")
                    GlobalUtils.navigateActivitywithData(this@NotificationActivity, false, CategoryActivity::class.java, map, 0, 0)
                }
            }
        })
        recyclerView?.adapter = adapter
    }

    override fun initToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar!!.setTitle(R.string.title_notification)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun findViews() {
        super.findViews()

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        // The refresh gesture calls onRefresh, which runs the same fetch with the same sessionId.
        swipeRefreshLayout!!.setOnRefreshListener(this)

        // eventLogs is already set in onCreate before findViews runs, so the screen event is
        // logged on a normal start.
        if (eventLogs!=null)
        {
            val event = eventLogs!!.getCreateEvent(this)
            eventLogs!!.screenEvent(event,"Notification",this,recyclerView!!,"Notification")
        }

        // frmInclude is bound before the fetch below, so the loading and empty callbacks can
        // toggle it.
        frmInclude = findViewById(R.id.frmInclude)

        // Starts the first fetch. Later fetches come only from onRefresh.
        presenter.getPushNotification(sessionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification)

        eventLogs = EventLogs.getInstance()
        // If EventLogs or its event is null, the safe calls yield null, and toString turns that
        // into the text null.
        sessionId =  eventLogs?.getCreateEvent(this)?.sessionId.toString()

        // The order matters: findViews uses eventLogs and sessionId from above and needs the
        // content view already set.
        initToolbar()

        findViews()

        initRecycleView()
    }
}
