/*
 * Shows the home feed in a vertical RecyclerView inside a swipe-to-refresh layout and acts as the
 * HomeView of a HomePresenter. onCreateView inflates the layout, reads a session id from EventLogs
 * and finds the views. onViewCreated then asks the presenter for data, which comes back through
 * setAdapter or through the loading and empty-view callbacks that toggle frmInclude. A swipe, a
 * set CHANGE_WAREHOUSE preference on resume, or a pending home-refresh flag when the page becomes
 * visible triggers a reload. Cart changes are passed to the host through the OnClickListenerVoid
 * given at construction.
 */
package com.sytavel.quikrfood.feature.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant

class HomeFragment : BaseFragment<HomeView, HomePresenter>, HomeView,
    SwipeRefreshLayout.OnRefreshListener {

    private var eventLogs: EventLogs? = null

    /**
     * Holds a copy of the items from the last setAdapter call, cleared and refilled in place on
     * each load.
     */
    private var list: MutableList<Any>? = ArrayList()
    private var adapter: HomeAdapter? = null
    /**
     * Set in onCreateView. It becomes the text "null" when there is no activity or no create
     * event, because the nullable result is passed to toString.
     */
    private var sessionId = ""

    /**
     * Stays null when the no-argument constructor is used, and then cart updates and item clicks
     * notify no one.
     */
    private var listener: OnClickListenerVoid? = null

    private var frmInclude: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var manager: RecyclerView.LayoutManager? = null
    private var mainView: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null


    constructor() : super()

    constructor(listener: OnClickListenerVoid) : super() {
        this.listener = listener
    }

    override fun onResume() {
        super.onResume()
        // An order confirmation recorded in DataResult clears the saved cart count, resets that
        // data and then refreshes the cart badge.
        if (DataResult.getInstance().confirm) {
            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context!!)
            DataResult.getInstance().resetData()
            updateCartNotification()
        }
        // A warehouse change forces a swipe-style reload, then the flag is cleared so that the
        // next resume does not repeat it.
        if (GlobalUtils.getFromPrefBoolean(Constant.CHANGE_WAREHOUSE, context!!)
        ) {
            presenter.getHomeOnSwipe(sessionId)
            GlobalUtils.savePrefBoolean(Constant.CHANGE_WAREHOUSE, false, activity!!)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The !! throws if getHomeRefresh returns null. The flag is cleared before reloading,
            // so each time it is set it leads to one reload.
            if (TaxCurrencyResult.getInstance().getHomeRefresh()!!
                && activity != null
            ) {
                TaxCurrencyResult.getInstance().setHomeRefresh(false)
                // Uses the swipe-style reload when the warehouse changed, and the presenter's
                // normal getData path otherwise.
                if (GlobalUtils.getFromPrefBoolean(Constant.CHANGE_WAREHOUSE, context!!)
                ) {
                    presenter.getHomeOnSwipe(sessionId)
                    GlobalUtils.savePrefBoolean(Constant.CHANGE_WAREHOUSE, false, activity!!)
                } else {
                    if (presenter != null) {
                        presenter.getData()
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        presenter.getHomeOnSwipe(sessionId)
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter(context ?: throw NullPointerException())
    }

    override fun showEmptyView(msg: String) {
        // Stops the refresh spinner and shows frmInclude before the base class displays the
        // message.
        swipeRefreshLayout!!.isRefreshing = false
        frmInclude!!.visibility = View.VISIBLE
        super.showEmptyView(msg)
    }

    override fun hideLoading() {
        // frmInclude is visible only while loading or while the empty view is shown, and it is
        // hidden when either ends.
        frmInclude!!.visibility = View.GONE
        super.hideLoading()
    }

    override fun showLoading() {
        frmInclude!!.visibility = View.VISIBLE
        super.showLoading()
    }

    override fun hideEmptyView() {
        frmInclude!!.visibility = View.GONE
        super.hideEmptyView()
    }

    override fun updateCartNotification() {
        val token: String? = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
        // Nothing happens when no access token is saved, so the host is told only for a logged-in
        // session.
        if (!TextUtils.isEmpty(token) && token != null) {
            if (listener != null) {
                listener!!.onClicked()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getData()
    }

    override fun setAdapter(list: List<Any>) {
        // Copies the items into this.list, while the new HomeAdapter is built from the list
        // argument. Each call replaces the adapter and scrolls back to the top.
        swipeRefreshLayout!!.isRefreshing = false
        if (this.list == null)
            this.list = list.toMutableList()
        else {
            this.list!!.clear()
            this.list!!.addAll(list)
        }

        adapter = HomeAdapter(activity, list, object : OnClickListner {
            // Item clicks ignore the position and only forward to the host listener.
            override fun onClicked(position: Int) {
                listener?.onClicked()
            }
        })
        recyclerView!!.adapter = adapter
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun hideBanner() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_home_layout, container, false)

        eventLogs = EventLogs.getInstance()
        sessionId =
            (activity?.let { eventLogs?.getCreateEvent(it)?.sessionId })
                .toString()

        findViews()
        initRecycleView()

        return mainView
    }

    override fun initRecycleView() {
        manager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        // The RecyclerView is laid out vertically by this local manager built from the activity.
        val manager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = manager
    }

    override fun findViews() {
        // Needs mainView to be inflated first and throws otherwise. The base class gets the root
        // before this fragment registers itself as the swipe listener.
        super.findViews(mainView ?: throw NullPointerException())
        recyclerView = mainView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        swipeRefreshLayout =
            mainView!!.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
        frmInclude = mainView!!.findViewById<View>(R.id.frmInclude) as FrameLayout
    }

    override fun setBannerAdapter(bannerList: List<Banner>) {
    }

    override fun notifyAdaptor() {
    }
}
