/*
 * Shows a sales dashboard with three summary cards (sales, items sold, stores) and a list of
 * stores; tapping a store switches the session to that store. Each card has its own monthly,
 * weekly and daily spinner. The presenter delivers data through setSalesData and setAdapter:
 * onViewCreated asks for it with getData, and pull-to-refresh asks with getDataOnSwipe once
 * location permission is granted. The last dashboard rows are kept in list, so the spinner
 * listeners can switch the shown figure without loading again; rows 0, 1 and 2 feed the sales,
 * items sold and stores cards. Stores are shown nearest first only after a swipe refresh with
 * location available. Otherwise they are sorted alphabetically, or kept in the received order when
 * isLocationAvailable is set.
 */
package com.sytavel.quikrfood.feature.sales

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.PermissionUtils
import com.sytavel.quikrfood.utils.StoresUtils

class SalesListFragment : BaseFragment<SalesListView, SalesListPresenter>(), SalesListView,
    SwipeRefreshLayout.OnRefreshListener {

    private var mainView: View? = null
    private var recyclerView: RecyclerView? = null
    private var textSalesAmt: TextView? = null
    private var textItemSoldAmt: TextView? = null
    private var txtSeeAllStores: TextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapterSales: SalesStoreListAdapter? = null
    private var spinnerItemSold: Spinner? = null
    private var spinnerSales: Spinner? = null
    private var spinnerStore: Spinner? = null
    private var lytStoreList: LinearLayout? = null
    private var lytSeeAllStores: LinearLayout? = null
    private var txtSaleTitle: TextView? = null
    private var txtItemSoldTitle: TextView? = null
    private var txtStoreTitle: TextView? = null
    private var textStoreAmt: TextView? = null
    /**
     * Holds the three localized period labels, in the order monthly, weekly, daily. All three
     * spinners share this list through one adapter.
     */
    private val spinnerList: MutableList<String> = mutableListOf()
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Last rows from setSalesData. The listeners index 0 to 2 directly, so this must hold at least
     * three rows. The spinners only get an adapter inside setSalesData, after this list is filled,
     * so no selection can fire while it is still empty.
     */
    private var list: MutableList<SalesDashboardModel> = mutableListOf()
    /**
     * Comes from the fragment arguments and stays false when there are none. When true,
     * setDataWithoutLocation keeps the store order as received instead of sorting alphabetically.
     */
    private var isLocationAvailable = false
    var storeList: MutableList<Store> = mutableListOf()
    private var locationProvider: FusedLocationProviderClient? = null
    /**
     * Set to true on the first pull-to-refresh and never reset in this class. Every later
     * setAdapter call therefore tries the location sort.
     */
    private var isSwipeRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters here: findViews must run first, because init and eventHandling dereference
        // the looked-up views with !!.
        mainView = inflater.inflate(R.layout.fragment_sale_list, container, false)
        findViews()
        init()
        eventHandling()
        locationProvider = LocationServices.getFusedLocationProviderClient(context!!)
        if (arguments != null) {
            isLocationAvailable = arguments?.getBoolean("isLocationAvailable") == true
        }
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view exists, so the presenter's callbacks can safely touch
        // the views.
        presenter.getData()
    }

    private fun eventHandling() {
        txtSeeAllStores!!.setOnClickListener {
            // Moves the host activity's ViewPager to page 1. If the activity has no such view, the
            // safe calls make this do nothing.
            val viewpager: ViewPager? = activity?.findViewById(R.id.viewPager)
            viewpager?.apply {
                currentItem = 1
            }
        }

        spinnerSales!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selected = adapterView!!.getItemAtPosition(i).toString()
                // Matches on the displayed text, not the position. Any label other than monthly or
                // weekly falls through to daily. For example, choosing the weekly label shows
                // list[0].weekly formatted by getDecimalValue.
                if (selected == context?.getString(R.string.text_monthly)) {
                    textSalesAmt!!.text = GlobalUtils.getDecimalValue(list[0].monthly?.toDouble())
                } else if (selected == context?.getString(R.string.text_weekly)) {
                    textSalesAmt!!.text = GlobalUtils.getDecimalValue(list[0].weekly?.toDouble())
                } else textSalesAmt!!.text = GlobalUtils.getDecimalValue(list[0].daily?.toDouble())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        spinnerItemSold!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selected = adapterView!!.getItemAtPosition(i).toString()
                if (selected == context?.getString(R.string.text_monthly)) {
                    // Unlike the sales card, the item and store cards show the raw string with no
                    // decimal formatting.
                    textItemSoldAmt!!.text = list[1].monthly
                } else if (selected == context?.getString(R.string.text_weekly)) {
                    textItemSoldAmt!!.text = list[1].weekly
                } else textItemSoldAmt!!.text = list[1].daily
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        spinnerStore!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val selected = adapterView!!.getItemAtPosition(i).toString()
                if (selected == context?.getString(R.string.text_monthly)) {
                    textStoreAmt!!.text = list[2].monthly
                } else if (selected == context?.getString(R.string.text_weekly)) {
                    textStoreAmt!!.text = list[2].weekly
                } else textStoreAmt!!.text = list[2].daily
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    override fun setSalesData(list: List<SalesDashboardModel>) {
        // Stops the refresh indicator whether this call came from the first load or from a swipe.
        swipeRefreshLayout!!.isRefreshing = false
        this.list.clear()
        this.list.addAll(list)
        // Titles come from fixed positions, so a response with fewer than three rows throws an
        // index error here.
        txtSaleTitle!!.text = list[0].title
        txtItemSoldTitle!!.text = list[1].title
        txtStoreTitle!!.text = list[2].title
        // Starts on monthly figures to match position 0 of the spinners, which is their default
        // selection.
        textSalesAmt!!.text = GlobalUtils.getDecimalValue(list[0].monthly?.toDouble())
        textItemSoldAmt!!.text = list[1].monthly
        textStoreAmt!!.text = list[2].monthly

        // Cleared before refilling, so repeated refreshes don't append the labels again.
        spinnerList.clear()
        spinnerList.add(context?.getString(R.string.text_monthly)!!)
        spinnerList.add(context?.getString(R.string.text_weekly)!!)
        spinnerList.add(context?.getString(R.string.text_daily)!!)

        // One adapter serves all three spinners. The cast fails if the fragment is hosted by any
        // activity other than DashboardActivity.
        adapter = ArrayAdapter(
            activity as DashboardActivity,
            R.layout.spinner_layout, R.id.quantity, spinnerList
        )
        spinnerSales!!.adapter = adapter
        spinnerItemSold!!.adapter = adapter
        spinnerStore!!.adapter = adapter
    }

    override fun hideRecyclerView() {
        lytStoreList!!.visibility = View.GONE
    }

    override fun setAdapter(list: List<Store>) {
        // The "see all" row appears only when there are more than four stores: 5 stores show it, 4
        // hide it.
        if (list.size > 4) lytSeeAllStores?.visibility = View.VISIBLE
        else lytSeeAllStores?.visibility = View.GONE

        // The location sort needs three things: a swipe refresh has happened, permission is
        // granted, and GPS is on. Any missing condition falls back to setDataWithoutLocation.
        if (isSwipeRefresh && PermissionUtils.checkHasLocationPermission(context!!))
            if (GlobalUtils.isGPSAvailable(context!!))
                sortDataByLocation(list)
            else setDataWithoutLocation(list)
        else setDataWithoutLocation(list)
    }

    fun setDataWithoutLocation(list: List<Store>) {
        storeList.clear()
        storeList.addAll(list)
        if (!isLocationAvailable)
            // sortByAlphabet's result replaces the storeList reference rather than reordering it
            // in place.
            storeList = StoresUtils.sortByAlphabet(storeList)
        setDataToAdapter(storeList)
    }

    fun setDataToAdapter(list: List<Store>) {
        swipeRefreshLayout!!.isRefreshing = false
        // A new adapter is built on every call. Its click handler captures the list passed in, so
        // positions map to that list.
        adapterSales = SalesStoreListAdapter(list, object : OnClickListner {
            override fun onClicked(position: Int) {
                // The session is reset before the store-user fields are assigned, so the
                // assignments below come last.
                User.instance.resetData()// when we start fresh login so make the fields to empty for store.
                User.instance.usertype = "store_user" // switch the session to a store user
                User.instance.hideExit = false
                User.instance.storeid =
                    list[position].id!!

                GlobalUtils.navigateActivity(
                    context!!,
                    true,
                    LoadingActivity::class.java
                )
            }
        })
        recyclerView!!.adapter = adapterSales
    }

    private fun sortDataByLocation(list: List<Store>) {
        // lastLocation resolves asynchronously. The listener is tied to the activity, which means
        // context must be an Activity here. A null location, meaning no cached fix, falls back to
        // the non-location ordering.
        locationProvider!!.lastLocation
            .addOnSuccessListener(context as Activity, OnSuccessListener<Location?> { location: Location? ->
                if (location != null) {
                    StoresUtils.sortByNearestLocation(
                        location,
                        object : OnFinishListener<List<Store>> {
                            override fun onSuccess(sortedStoreList: List<Store>) {
                                storeList.clear()
                                storeList.addAll(sortedStoreList)
                                setDataToAdapter(storeList)
                            }

                            // Falls back to the original presenter list, not to storeList, which
                            // may already have been cleared or replaced.
                            override fun onFailure(message: String) {
                                setDataWithoutLocation(list)
                            }
                        })
                } else setDataWithoutLocation(list)
            })
    }

    override fun showEmptyView(msg: String) {
        // Stops the refresh indicator first, so an empty result does not leave it spinning.
        swipeRefreshLayout!!.isRefreshing = false
        super.showEmptyView(msg)
    }

    override fun init() {
        // Stores are listed vertically, in natural top-to-bottom order.
        recyclerView!!.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL,
            false
        )
    }

    override fun findViews() {
        // The base class receives the same inflated root, so its own views are looked up before
        // this class's views.
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        textSalesAmt = mainView!!.findViewById<View>(R.id.textSalesAmt) as TextView
        textItemSoldAmt = mainView!!.findViewById<View>(R.id.textItemSoldAmt) as TextView
        txtSaleTitle = mainView!!.findViewById<View>(R.id.txtSaleTitle) as TextView
        txtItemSoldTitle = mainView!!.findViewById<View>(R.id.txtItemSoldTitle) as TextView
        txtStoreTitle = mainView!!.findViewById<View>(R.id.txtStoreTitle) as TextView
        textStoreAmt = mainView!!.findViewById<View>(R.id.textStoreAmt) as TextView
        txtSeeAllStores = mainView!!.findViewById<View>(R.id.txtSeeAllStores) as TextView
        lytStoreList = mainView!!.findViewById<View>(R.id.lytStoreList) as LinearLayout
        lytSeeAllStores = mainView!!.findViewById<View>(R.id.lytSeeAllStores) as LinearLayout

        spinnerSales = mainView!!.findViewById<View>(R.id.spinnerSales) as Spinner
        spinnerStore = mainView!!.findViewById<View>(R.id.spinnerStore) as Spinner
        spinnerItemSold = mainView!!.findViewById<View>(R.id.spinnerItemSold) as Spinner

        swipeRefreshLayout = mainView!!.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        // Pull-to-refresh gestures are routed to onRefresh below.
        swipeRefreshLayout!!.setOnRefreshListener(this)
    }

    override fun createPresenter(): SalesListPresenter {
        // Requires the fragment to be attached, because context is dereferenced with !!.
        return SalesListPresenter(context!!)
    }

    /**
     * Without location permission, the indicator is simply stopped and nothing reloads. With
     * permission but GPS off, a dialog is shown and either button triggers the reload. In that
     * case setAdapter still checks GPS again and may use the non-location ordering.
     */
    override fun onRefresh() {
        isSwipeRefresh = true
        if (PermissionUtils.checkHasLocationPermission(context!!)) {
            if (GlobalUtils.isGPSAvailable(context!!))
                presenter.getDataOnSwipe()
            else CustomDialog.showGPSEnableDialog(
                context!!,
                object : OnDialogClickListener {
                    override fun onPosClicked() {
                        presenter.getDataOnSwipe()
                    }

                    override fun onNegClicked() {
                        presenter.getDataOnSwipe()
                    }
                })
        } else swipeRefreshLayout!!.isRefreshing = false
    }
}
