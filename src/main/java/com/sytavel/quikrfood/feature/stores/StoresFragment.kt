/*
 * Shows the stores as a vertical list with pull-to-refresh and a toolbar spinner that switches
 * between "location" and "alphabet" order. The presenter loads data through getData once the view
 * exists and through getDataOnSwipe on refresh, and both results come back through setAdapter.
 * setAdapter fills two cached orderings, locationSortList and alphabetSortList, and copies one of
 * them into storeList, the list the adapter shows. findViews must run before init, and the options
 * menu must exist before onRefresh, because both dereference views with !!.
 */
package com.sytavel.quikrfood.feature.stores

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner

import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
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

class StoresFragment : BaseFragment<StoreView, StorePresenter>(),
    StoreView,
    SwipeRefreshLayout.OnRefreshListener {

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mainView: View? = null
    /**
     * Holds the spinner's first choice; it is sorted by distance only when a location fix
     * succeeds, otherwise it keeps input order or is alphabetical.
     */
    private var locationSortList: MutableList<Store> = mutableListOf<Store>()
    private var alphabetSortList: MutableList<Store> = mutableListOf<Store>()
    /**
     * The list actually shown. The spinner and the loaders refill it in place and never reassign
     * it.
     */
    private var storeList = mutableListOf<Store>()
    private var recViewStores: RecyclerView? = null
    private var adapterStores: StoreListAdapter? = null
    private var frmInclude: FrameLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var spinner: Spinner? = null
    /**
     * Set on the first swipe and never cleared, so every later setAdapter call also tries location
     * sorting.
     */
    private var isSwipeRefresh = false
    private var isLocationAvailable = false
    /**
     * Lets the spinner's first selection event, which fires during setup, pass without reordering
     * the list.
     */
    private var isFirstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.activity_all_stores, container, false)
        findViews()
        init()
        // Read after init, but only used later in setDataWithoutLocation, so this order is
        // harmless.
        arguments?.let { bundle ->
            isLocationAvailable = bundle.getBoolean("isLocationAvailable")
        }

        return mainView
    }

    override fun createPresenter(): StorePresenter {
        return StorePresenter(context!!)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the sort spinner while no stores are shown. showEmptyView calls
        // invalidateOptionsMenu so this check runs again.
        menu.findItem(R.id.spinner).isVisible = !(storeList == null || storeList.size == 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.store_list_menu, menu)
        val item = menu.findItem(R.id.spinner)
        spinner = MenuItemCompat.getActionView(item) as Spinner
        // Adapter order fixes the positions: 0 is location order and 1 is alphabetical, as
        // onItemSelected expects.
        val adapter = ArrayAdapter<String>(context!!, R.layout.store_sort_list)
        adapter.add(getString(R.string.text_location))
        adapter.add(getString(R.string.text_alphabet))
        spinner!!.adapter = adapter
        spinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The spinner reports a selection once when it is first set up; ignore that one
                if (isFirstLaunch) {
                    isFirstLaunch = !isFirstLaunch
                } else {
                    if (position == 0) {
                        // storeList is refilled rather than replaced, so it stays the same object
                        // that setDataToAdapter gave the adapter and its click listener.
                        storeList.clear()
                        storeList.addAll(locationSortList)
                    } else {
                        storeList.clear()
                        storeList.addAll(alphabetSortList)
                    }
                    adapterStores!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showEmptyView(msg: String) {
        activity?.invalidateOptionsMenu()
        frmInclude!!.visibility = View.VISIBLE
        swipeRefreshLayout!!.isRefreshing = false
        super.showEmptyView(msg)
    }

    override fun setAdapter(list: List<Store>) {
        // Location sorting is tried only after a swipe and only when both permission and GPS are
        // present at result time. The first load always goes through setDataWithoutLocation.
        if (isSwipeRefresh) {
            if (PermissionUtils.checkHasLocationPermission(context!!) && GlobalUtils.isGPSAvailable(context!!)) {
                sortDataByLocation(list)
            } else {
                setDataWithoutLocation(list)
            }
        } else {
            setDataWithoutLocation(list)
        }
    }

    fun setalphabeticalList(data: List<Store>) {
        alphabetSortList.clear()
        alphabetSortList.addAll(data)
        // The field is pointed at the list that sortByAlphabet returns.
        alphabetSortList = StoresUtils.sortByAlphabet(alphabetSortList)
    }

    fun setDataWithoutLocation(items: List<Store>) {
        locationSortList.clear()
        locationSortList.addAll(items)
        setalphabeticalList(items)
        if (!isLocationAvailable) {
            // Without location, the "location" list is alphabetical too, so both spinner choices
            // give the same order.
            locationSortList = StoresUtils.sortByAlphabet(locationSortList)
        }
        storeList.clear()
        storeList.addAll(locationSortList)
        setDataToAdapter(storeList)
    }

    fun setDataToAdapter(stores: List<Store>) {
        swipeRefreshLayout!!.isRefreshing = false
        // A new adapter is built for each data set. The click listener indexes the same list the
        // adapter shows, so a position maps to the store in its current order.
        adapterStores = StoreListAdapter(stores, object : OnClickListner {
            override fun onClicked(position: Int) {
                // Resets the shared User, marks it as a store user for the tapped store, then
                // opens LoadingActivity.
                val userObj = User.getInstance()
                userObj.resetData()
                userObj.usertype = "store_user"
                userObj.setHideExit(false)
                userObj.storeid = stores[position].id!!
                GlobalUtils.navigateActivity(context!!, true, LoadingActivity::class.java)
            }
        })
        recViewStores!!.adapter = adapterStores
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view is created, because results write to the RecyclerView
        // and the refresh indicator.
        presenter.getData()
    }

    override fun init() {
        // Needs recViewStores, so findViews must have run first.
        recViewStores!!.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
    }

    override fun onRefresh() {
        isSwipeRefresh = true
        // Resets the sort back to the location order. This needs the options menu to have been
        // created, or spinner is null.
        spinner!!.setSelection(0)
        if (PermissionUtils.checkHasLocationPermission(context!!)) {
            if (GlobalUtils.isGPSAvailable(context!!)) {
                presenter.getDataOnSwipe()
            } else {
                // Both buttons fetch the data. setAdapter checks GPS again and falls back to the
                // unsorted path if GPS is still off.
                CustomDialog.showGPSEnableDialog(context!!, object : OnDialogClickListener {
                    override fun onPosClicked() {
                        presenter.getDataOnSwipe()
                    }

                    override fun onNegClicked() {
                        presenter.getDataOnSwipe()
                    }
                })
            }
        } else {
            // Without location permission, a swipe only stops the indicator and fetches nothing.
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun findViews() {
        super.findViews(mainView!!)
        recViewStores = mainView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        frmInclude = mainView!!.findViewById<View>(R.id.frmInclude) as FrameLayout
        swipeRefreshLayout = mainView!!.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
    }

    private fun sortDataByLocation(items: List<Store>) {
        // With the Activity overload of addOnSuccessListener, the callback is removed when that
        // activity stops. A null last location falls back to setDataWithoutLocation.
        fusedLocationProviderClient!!.lastLocation.addOnSuccessListener(context!! as Activity) { location ->
            if (location != null) {
                // On success, the returned data replaces both cached orderings and the shown list.
                // On failure, the error message is ignored and the fetched items are shown without
                // location sorting.
                StoresUtils.sortByNearestLocation(location, object : OnFinishListener<List<Store>> {
                    override fun onSuccess(data: List<Store>) {
                        locationSortList.clear()
                        locationSortList.addAll(data)
                        setalphabeticalList(data)
                        storeList.clear()
                        storeList.addAll(locationSortList)
                        setDataToAdapter(storeList)
                    }

                    override fun onFailure(message: String) {
                        setDataWithoutLocation(items)
                    }
                })
            } else {
                setDataWithoutLocation(items)
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Keeps the pull-to-refresh indicator in step with the base loading state, here and in
        // showLoading.
        swipeRefreshLayout!!.isRefreshing = false
    }

    override fun showLoading() {
        super.showLoading()
        swipeRefreshLayout!!.isRefreshing = true
    }
}
