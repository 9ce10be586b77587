/*
 * Shows the top-level category list in a swipe-refreshable vertical list and opens a child
 * category screen when an entry is tapped. Loads start from onResume, from the page becoming
 * visible to the user and from a pull-to-refresh. Each load reads the stored access token to
 * choose between two presenter calls. A one-shot REFRESH_CATEGORY preference adds a reload tagged
 * with the session id and is then cleared. The presenter answers through setAdapter and the
 * loading and empty hooks, which also toggle the frmInclude overlay.
 */
package com.sytavel.quikrfood.feature.category.categoryMain.view

import android.app.Activity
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
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryMainAdapter
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryMainPresenter
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.ProfileCategoryResult
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant

class CategoryMainFragment : BaseFragment<CategoryMainView, CategoryMainPresenter>(),
    CategoryMainView,
    SwipeRefreshLayout.OnRefreshListener {

    private var mainView: View? = null
    private var recyclerViewCategory: RecyclerView? = null
    private var categoryAdapter: CategoryMainAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var activityAttach: Activity? = null
    private var frmInclude: FrameLayout? = null
    private var eventLogs: EventLogs? = null
    /**
     * Set in onCreateView from the event log session. Because toString is applied to a nullable
     * result, it becomes the text "null" when there is no activity or session.
     */
    private var sessionId = ""

    override fun createPresenter(): CategoryMainPresenter {
        // Needs the fragment to be attached when the base class asks for the presenter, or the !!
        // throws.
        return CategoryMainPresenter(activity!!)
    }

    override fun showEmptyView(msg: String) {
        // Stops the pull-to-refresh spinner so an empty result does not leave it spinning.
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


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            // Sets the shared home-refresh flag each time this page becomes visible.
            TaxCurrencyResult.getInstance().setHomeRefresh(true)
            // A pending REFRESH_CATEGORY flag triggers a session-tagged reload and is cleared, so
            // it runs once. Without the flag, callCategoryApi runs and checks the flag again
            // itself.
            if (GlobalUtils.getFromPrefBoolean(Constant.REFRESH_CATEGORY,
                    activity!!)
            ) {

                val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, activity!!)
                // A non-empty token picks getCategoryOnSwipe; a missing or empty token falls back
                // to getCategory.
                if ((!TextUtils.isEmpty(accessToken) &&
                            accessToken != null)
                ) {
                    presenter.getCategoryOnSwipe(sessionId)
                } else {
                    presenter.getCategory(sessionId)
                }
                GlobalUtils.savePrefBoolean(Constant.REFRESH_CATEGORY,
                    false,
                    activity!!)
            } else {
                callCategoryApi()
            }
        }
    }

    override fun hideEmptyView() {
        frmInclude!!.visibility = View.GONE
        super.hideEmptyView()
    }

    /**
     * Uses the same token branching as the visibility path but leaves the REFRESH_CATEGORY
     * preference untouched.
     */
    override fun onRefresh() {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
        if ((!TextUtils.isEmpty(accessToken) &&
                    accessToken != null)
        ) {
            presenter.getCategoryOnSwipe(sessionId)
        } else {
            presenter.getCategory(sessionId)
        }
    }

    override fun findViews() {
        // mainView must already be inflated; every view lookup below reads from it.
        super.findViews(mainView!!)
        recyclerViewCategory = mainView?.findViewById<View>(R.id.recyclerViewCategory) as RecyclerView
        swipeRefreshLayout = mainView?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
        frmInclude = mainView!!.findViewById<View>(R.id.frmInclude) as FrameLayout
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_category_main, container, false)
        eventLogs = EventLogs.getInstance()
        // Must run before findViews and any presenter call that passes sessionId.
        sessionId = activity?.let { eventLogs?.getCreateEvent(it)?.sessionId }.toString()
        findViews()
        initRecycleView()
        return mainView
    }

    override fun updateTotalPrice(totalPrice: String) {}

    override fun updateCartNotification() {}

    private fun initRecycleView() {
        recyclerViewCategory!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun setAdapter(categoryList: MutableList<Category>) {
        swipeRefreshLayout!!.isRefreshing = false
        if (categoryList.size > 0) {
            categoryAdapter = CategoryMainAdapter(categoryList, object : OnClickListner {
                override fun onClicked(position: Int) {
                    val data: HashMap<String, String> = HashMap()
                    // The tapped category must have a non-null title and hasProduct, or the !!
                    // throws. Only the title and id travel in the map to CategoryActivity.
                    data["title"] = categoryList[position].title!!
                    data[Constant.ID] = categoryList[position].id.toString()
                    // The product flag and the whole category are placed in shared singletons
                    // before navigating.
                    DataResult.getInstance().categoryProductCall = categoryList[position].hasProduct!!
                    ProfileCategoryResult.getInstance().setData(categoryList[position])
                    GlobalUtils.navigateActivitywithData(context!!,
                        false,
                        CategoryActivity::class.java,
                        data,
                        0,
                        0)
                }
            })
        }
        recyclerViewCategory!!.adapter = categoryAdapter
    }

    /**
     * First issues the regular load: getData with a token, getCategoryData without one. A pending
     * refresh flag then adds the session-tagged reload and clears the flag. Whichever of this
     * method or setUserVisibleHint runs first consumes the flag.
     */
    private fun callCategoryApi() {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, activity!!)
        if ((!TextUtils.isEmpty(accessToken) &&
                    accessToken != null)
        ) {
            presenter.getData()
        } else {
            presenter.getCategoryData()
        }
        if (GlobalUtils.getFromPrefBoolean(Constant.REFRESH_CATEGORY,
                activity!!)
        ) {
            val refreshToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, activity!!)
            if ((!TextUtils.isEmpty(refreshToken) &&
                        refreshToken != null)
            ) {
                presenter.getCategoryOnSwipe(sessionId)
            } else {
                presenter.getCategory(sessionId)
            }
            GlobalUtils.savePrefBoolean(Constant.REFRESH_CATEGORY, false, activity!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so a visible page can also be loaded again from
        // setUserVisibleHint.
        callCategoryApi()
    }
}
