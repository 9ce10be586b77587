/*
 * Hosts the sales dashboard as a three-tab pager: a sales list, stores and a "more" page.
 * onCreateView inflates the layout, wires the pager and tabs and sets up the toolbar.
 * onViewCreated then builds the pages, telling the first two whether location can be used. A
 * page-change listener keeps the activity title in step with the selected tab, and the toolbar's
 * home button opens the profile screen.
 */
package com.sytavel.quikrfood.feature.dashboard.salesDashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.ViewPagerAdapter
import com.sytavel.quikrfood.feature.more.MoreFragment
import com.sytavel.quikrfood.feature.profile.ProfileActivity
import com.sytavel.quikrfood.feature.sales.SalesListFragment
import com.sytavel.quikrfood.feature.stores.StoresFragment
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.PermissionUtils
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList

class SalesUserDashboardFragment : BaseFragment<SalesDashboardView, SalesDashboardPresenter>(), SalesDashboardView, SearchView.OnQueryTextListener {


    private var mainView: View? = null
    private var adapter: ViewPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null

    override fun createPresenter(): SalesDashboardPresenter {
        // Needs the fragment to be attached, because context is force-unwrapped.
        return SalesDashboardPresenter(context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive menu events, including the toolbar home tap
        // handled below.
        setHasOptionsMenu(true)
    }

    override fun initToolbar() {
        // Relies on mainView, so it must run after the layout is inflated in onCreateView.
        val toolbar = mainView!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_profile)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The HIDE_PROFILE flag is saved as "true" before ProfileActivity is launched.
                GlobalUtils.savePref(Constant.HIDE_PROFILE, "true", context!!)
                GlobalUtils.navigateActivity(context!!, false, ProfileActivity::class.java)
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null)
            Log.d("SearchText", newText)
        // Returning true reports the text change as handled, while a submit returns false and is
        // left to the default behaviour.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.activity_home, container, false)
        // findViews must run first: it sets up the pager and tab references that later steps use.
        findViews()
        initToolbar()
        if (activity != null)
            activity!!.title = getString(R.string.title_sales_dashboard)
        return mainView
    }

    override fun findViews() {
        super.findViews(mainView!!)
        viewPager = mainView!!.findViewById(R.id.viewPager)
        viewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(pos: Int) {
                // These positions must match the order in which setupViewPager adds the pages; any
                // other position leaves the title unchanged.
                when (pos) {
                    0 -> {
                        if (activity != null)
                            activity!!.title = getString(R.string.title_sales_dashboard)
                    }
                    1 -> {
                        if (activity != null)
                            activity!!.title = getString(R.string.title_store)
                    }
                    2 -> {
                        if (activity != null)
                            activity!!.title = getString(R.string.title_more)
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
        tabLayout = mainView!!.findViewById(R.id.tabs)
        // At this point the pager has no adapter yet, so the tabs are created later, when
        // setupViewPager attaches one.
        tabLayout!!.setupWithViewPager(viewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without location permission both location-aware pages get false, even if GPS is switched
        // on.
        if (PermissionUtils.checkHasLocationPermission(context!!))
            setupViewPager(GlobalUtils.isGPSAvailable(context!!))
        else
            setupViewPager(false)
    }


    override fun setList(list: ArrayList<Any>) {
    }

    override fun updateCartNotification() {

    }

    override fun setupViewPager(isGpsEnabled: Boolean) {
        adapter = ViewPagerAdapter(childFragmentManager)
        // The order of addFragment calls fixes the page positions used by the title listener and
        // setupTabIcons.
        adapter!!.addFragment(getSalesListFragment(isGpsEnabled), "")
        adapter!!.addFragment(getStoresFragment(isGpsEnabled), "")
        adapter!!.addFragment(MoreFragment(), "")
        // With three pages, a limit of 3 keeps every page alive instead of recreating it when the
        // user swipes away.
        viewPager!!.offscreenPageLimit = 3
        viewPager!!.adapter = adapter
        setupTabIcons()
    }


    override fun setupTabIcons() {
        // Each tab is force-unwrapped, so this must run only after an adapter with at least three
        // pages is attached.
        val tabQuickList = tabLayout!!.getTabAt(0)!!
        val tabStores = tabLayout!!.getTabAt(1)!!
        val tabMore = tabLayout!!.getTabAt(2)!!

        tabQuickList.setIcon(R.drawable.selector_home)
        tabStores.setIcon(R.drawable.selector_quick_list)
        tabMore.setIcon(R.drawable.selector_more)
    }

    private fun getSalesListFragment(isGpsEnabled: Boolean): SalesListFragment {
        val bundle = Bundle()
        // Both location-aware pages get the same flag under the key "isLocationAvailable" in their
        // arguments bundle.
        bundle.putBoolean("isLocationAvailable", isGpsEnabled)
        val fragment = SalesListFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun getStoresFragment(isGpsEnabled: Boolean): StoresFragment {
        val bundle = Bundle()
        bundle.putBoolean("isLocationAvailable", isGpsEnabled)
        val fragment = StoresFragment()
        fragment.arguments = bundle
        return fragment
    }


}
