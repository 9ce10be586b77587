/*
 * Shows the signed-in user's favorites in a swipe-to-refresh list, and each row can delete its
 * item through the presenter. onCreateView inflates the layout, reads a session id from EventLogs,
 * then wires the views and the list; every presenter call carries that session id. On resume, a
 * missing access token leads to a login prompt. Otherwise the stored REFRESH_FAVORITE flag picks
 * either a refresh, after which the flag is cleared, or presenter.getData(). The presenter answers
 * through the view callbacks, which show frmInclude while loading or empty and hide it otherwise.
 */
package com.sytavel.quikrfood.feature.favorite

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
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class FavoriteFragment : BaseFragment<FavouriteView, FavouritePresenter>(), FavouriteView, SwipeRefreshLayout.OnRefreshListener {
    private var mainView: View? = null
    private var frmInclude: FrameLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var manager: RecyclerView.LayoutManager? = null
    /**
     * Backing list handed to each new adapter; it is refilled in place rather than replaced once
     * it exists.
     */
    private var list: MutableList<Favorite>? = ArrayList()
    private var adapter: FavoriteAdapter? = null
    private var eventLogs: EventLogs? = null
    /**
     * Set once in onCreateView and sent with every favorites fetch and delete.
     */
    private var sessionId:String=""

    /**
     * Pull-to-refresh calls getFavoriteOnSwipe without looking at the REFRESH_FAVORITE flag.
     */
    override fun onRefresh() {
        presenter.getFavoriteOnSwipe(sessionId)
    }

    override fun createPresenter(): FavouritePresenter {
        return FavouritePresenter(context!!)
    }

    override fun showEmptyView(msg: String) {
        // Stops the pull-to-refresh spinner, because an empty result ends a swipe just as a filled
        // result does in setAdapter.
        swipeRefreshLayout!!.isRefreshing = false
        frmInclude!!.visibility = View.VISIBLE
        super.showEmptyView(msg)
    }

    override fun hideLoading() {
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

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only when the page becomes visible and still has an activity, and clears the
        // flag right after, so a set flag triggers a single refresh.
        if (isVisibleToUser) {
            if (activity != null) {
                if (GlobalUtils.getFromPrefBoolean(Constant.REFRESH_FAVORITE, context!!)) {
                    presenter.getFavoriteOnSwipe(sessionId)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_FAVORITE, false, activity!!)
                }
            }
        }
    }

    /**
     * Stops the spinner, copies favoriteList into list (clear then addAll when list already
     * exists), and installs a new adapter. A row click passes that row's id and the session id to
     * deleteFavorite.
     */
    override fun setAdapter(favoriteList: List<Favorite>) {
        swipeRefreshLayout!!.isRefreshing = false
        if (list == null) {
            list = favoriteList as MutableList<Favorite>?
        } else {
            list!!.clear()
            list!!.addAll(favoriteList)
        }
        adapter = FavoriteAdapter(object : OnClickListner {
            override fun onClicked(position: Int) {
                presenter.deleteFavorite(favoriteList[position].id!!, sessionId)
            }
        }, list!!)
        recyclerView!!.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // An empty or missing access token means the user is signed out, so a login prompt is
        // shown instead of loading favorites.
        if (!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!))) {
            if (GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!) != null) {
                // A set REFRESH_FAVORITE flag asks for a fresh fetch and is then cleared;
                // otherwise getData() is used.
                if (GlobalUtils.getFromPrefBoolean(Constant.REFRESH_FAVORITE, context!!)) {
                    presenter.getFavoriteOnSwipe(sessionId)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_FAVORITE, false, activity!!)
                } else {
                    presenter.getData()
                }
            }
        } else {
            CustomDialog.showLoginMessagePop(context!!, context!!.getString(R.string.login_message), object : DialogListner {
                override fun onOkClicked() {
                    // The map carries type "favorite" and an empty id along to LoginActivity.
                    val map = HashMap<String, String>()
                    map["type"] = "favorite"
                    map["id"] = ""
                    GlobalUtils.navigateActivitywithData(context!!, false, LoginActivity::class.java, map, 0, 0)
                }

            })
        }
    }

    override fun notifyAdaptor() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_favorite_layout, container, false)
        eventLogs = EventLogs.getInstance()
        // The session id is taken from the EventLogs create event for the host activity.
        sessionId = activity?.let { eventLogs?.getCreateEvent(it) }?.sessionId.toString()
        // findViews must run before initRecycleView, which dereferences the recyclerView that
        // findViews assigns, and both need mainView inflated first.
        findViews()
        initRecycleView()
        return mainView
    }

    override fun initRecycleView() {
        manager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = manager
    }

    override fun findViews() {
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById(R.id.recyclerView)
        swipeRefreshLayout = mainView!!.findViewById(R.id.swipeRefresh)
        // The fragment itself handles pull-to-refresh through onRefresh.
        swipeRefreshLayout!!.setOnRefreshListener(this)
        frmInclude = mainView!!.findViewById(R.id.frmInclude)
    }
}
