/*
 * Hosts the main dashboard screen: a toolbar, a tabbed ViewPager and a custom checkout bar built
 * from a Snackbar. onCreateView inflates the layout and then runs initToolbar, findViews,
 * callWareHouse and eventHandling in that order, because each step reads views that the step
 * before it looked up. The pages are Home and Categories, followed by Favorites and More when an
 * access token is stored, or by More alone when none is. The token check is repeated in
 * setupViewPager, setupTabIcons and onPageSelected, and all three must agree. The cart badge lives
 * on the menu icon field, which onCreateOptionsMenu sets and updateCartNotification redraws from
 * the stored cart count whenever the presenter, a child page, the warehouse picker or onResume
 * calls it.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuItemCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.category.categoryMain.view.CategoryMainFragment
import com.sytavel.quikrfood.feature.favorite.FavoriteFragment
import com.sytavel.quikrfood.feature.home.HomeFragment
import com.sytavel.quikrfood.feature.home.ViewPagerAdapter
import com.sytavel.quikrfood.feature.more.MoreFragment
import com.sytavel.quikrfood.feature.offer.ProductOfferActivity
import com.sytavel.quikrfood.feature.profile.ProfileActivity
import com.sytavel.quikrfood.feature.search.SearchActivity
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.warehouse.BottomSheetMenu
import com.sytavel.quikrfood.utils.DisableSwipeBehavior
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.SearchResult
import com.sytavel.quikrfood.utils.Utils2
import com.sytavel.quikrfood.utils.constants.Constant

/**
 * MVP view for UserDashboardPresenter; the presenter is built from the attached context, so
 * createPresenter throws if the fragment is not yet attached.
 */
class UserDashboardFragment : MvpFragment<UserDashboardView,
        UserDashboardPresenter>(), UserDashboardView, SearchView.OnQueryTextListener {

    /**
     * The cart menu item and its layered icon are set only in onCreateOptionsMenu, and
     * updateCartNotification does nothing while icon is still null.
     */
    private var item: MenuItem? = null
    private var icon: LayerDrawable? = null
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null
    private var btnAddToCart: FrameLayout? = null
    private var lytWarehouse: LinearLayout? = null
    private var toolbar: Toolbar? = null
    /**
     * Indefinite snackbar whose own content is swapped for snackbarView; page changes to positions
     * 0, 2 and 3 dismiss it.
     */
    var snackbar: Snackbar? = null
    private var txtTitle: TextView? = null
    private var txtToolbar: TextView? = null
    private var tabLayout: TabLayout? = null
    private var lytProceed: RelativeLayout? = null
    private var txtPrice: TextView? = null
    private var mainView: View? = null
    private var lytTitle: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var imgDropDown: ImageView? = null
    /**
     * Inflated once with no parent and then reused, and it stays with the fragment instance across
     * retained view rebuilds, which is why findViews detaches it from any earlier parent first.
     */
    val snackbarView: View by lazy {
        LayoutInflater.from(context!!)
            .inflate(R.layout.layout_procced_checkout, null)
    }


    override fun createPresenter(): UserDashboardPresenter {
        return UserDashboardPresenter(context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance means fields such as snackbarView and adapter survive configuration
        // changes while onCreateView still runs again. The options menu flag is what makes
        // onCreateOptionsMenu get called at all.
        retainInstance = true
        setHasOptionsMenu(true)

    }

    /**
     * Must run after mainView is inflated. It installs the toolbar as the support action bar and
     * enables the up button, which shows the profile icon; clicks on it arrive as
     * android.R.id.home in onOptionsItemSelected.
     */
    override fun initToolbar() {
        toolbar = mainView!!.findViewById(R.id.toolbar)
        imgDropDown = toolbar?.findViewById(R.id.imgDropDown)
        lytTitle = toolbar?.findViewById(R.id.lytTitle)
        lytWarehouse = toolbar?.findViewById(R.id.lytWarehouse)
        txtToolbar = toolbar?.findViewById(R.id.txtToolbar)
        txtTitle = toolbar?.findViewById(R.id.txtTitle)

        txtToolbar?.text = getString(R.string.app_name)

        lytWarehouse?.visibility = View.VISIBLE
        txtTitle?.text = GlobalUtils.getFromPref(
            Constant.WAREHOUSE_NAME,
            context!!
        )
        toolbar?.setNavigationIcon(R.drawable.ic_profile)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(false)

    }

    /**
     * Shows the warehouse picker only while the first-launch flag is true. The flag is cleared
     * before the sheet opens, so the picker appears at most once, even if it is dismissed without
     * OK.
     */
    private fun callWareHouse() {
        if (GlobalUtils.getFromPrefBoolean(
                Constant.IsFirstTimeLaunch, context!!
            )
        ) {
            GlobalUtils.savePrefBoolean(Constant.IsFirstTimeLaunch, false, context!!)
            BottomSheetMenu(context!!, object : DialogListner {
                override fun onOkClicked() {

                    // Builds a tag of the form android:switcher:<pager id>:<current position>,
                    // e.g. position 0 gives android:switcher:<id>:0. It yields null if no fragment
                    // is registered under that tag.
                    val fragment =
                        childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager?.currentItem)


                    txtTitle?.text =
                        GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, context!!)

                    // The cast is guarded by position 0, which setupViewPager always fills with
                    // HomeFragment. Re-running its onResume refreshes the page for the newly
                    // picked warehouse.
                    if (viewPager?.currentItem == 0 && fragment != null)
                        (fragment as HomeFragment).onResume()
                    updateCartNotification()
                }
            }).show()
        }
    }

    override fun setList(list: ArrayList<Any>) {

    }

    /**
     * Returning false leaves the SearchView to perform its default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Returning true marks the text change as handled after logging it.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null)
            Log.d("SearchText", newText)
        return true
    }

    /**
     * Depends on initToolbar having set the toolbar views, since both the page listener and the
     * initial page selection at the end write to them.
     */
    fun findViews() {

        // An empty, indefinite snackbar anchored on mainView has its children stripped and
        // replaced by snackbarView, so it serves as a persistent checkout bar.
        snackbar = Snackbar.make(mainView!!, "", Snackbar.LENGTH_INDEFINITE)
        snackbar?.view?.setPadding(0, 0, 0, 0)
        (snackbar?.view as ViewGroup).removeAllViews()
        (snackbarView.parent as? ViewGroup)?.removeView(snackbarView)
        (snackbar?.view as ViewGroup).addView(snackbarView)
        val layout = snackbar?.view as Snackbar.SnackbarLayout

        val viewTreeObserver = layout.viewTreeObserver
        // The layout params become CoordinatorLayout params only once the bar is attached, so the
        // behavior is swapped in a layout callback. The listener removes itself after its first
        // pass, so this runs once per findViews call.
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val layoutParams = layout.layoutParams


                // Keep the checkout bar from being swiped away
                if (layoutParams is CoordinatorLayout.LayoutParams) {
                    val behavior = DisableSwipeBehavior()
                    layoutParams.behavior = behavior
                    layout.layoutParams = layoutParams
                }


                // removeOnGlobalLayoutListener exists from API 16; older releases only have the
                // differently named method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    layout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }

            }
        })
        txtPrice = snackbarView.findViewById(R.id.txtPrice)
        lytProceed = snackbarView.findViewById(R.id.lytProceed)
        btnAddToCart = mainView!!.findViewById(R.id.btnAddToCart)
        viewPager = mainView!!.findViewById<ViewPager>(R.id.viewPager)
        // Adjusts the toolbar to the selected page: 0 is Home, 1 is Categories, 2 is Favorites or
        // More depending on the token, and 3 is More, which exists only with a token.
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when (position) {

                    0 -> {
                        imgDropDown?.visibility = View.VISIBLE
                        txtToolbar?.text = getString(R.string.app_name)
                        txtTitle?.text =
                            GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, context!!)
                        btnAddToCart?.visibility = View.VISIBLE
                        lytWarehouse?.visibility = View.VISIBLE
                        snackbar?.dismiss()


                    }
                    // Unlike the other cases, this one leaves the checkout snackbar as it is.
                    1 -> {
                        imgDropDown?.visibility = View.GONE
                        txtToolbar?.text = getString(R.string.title_categories)
                        lytWarehouse?.visibility = View.GONE
                        btnAddToCart?.visibility = View.GONE

                    }

                    2 -> {
                        imgDropDown?.visibility = View.GONE
                        // Mirrors the condition in setupViewPager: with a non-empty token page 2
                        // is FavoriteFragment, otherwise it is MoreFragment.
                        if (GlobalUtils.getFromPref(
                                Constant.ACCESS_TOKEN,
                                context!!
                            ).isNullOrEmpty().not() &&
                            GlobalUtils.getFromPref(
                                Constant.ACCESS_TOKEN,
                                context!!
                            ) != null
                        ) {
                            lytWarehouse?.visibility = View.GONE
                            txtToolbar?.text = getString(R.string.title_favorite)
                        } else {
                            lytWarehouse?.visibility = View.GONE
                            txtToolbar?.text = getString(R.string.title_more)
                        }
                        btnAddToCart?.visibility = View.GONE
                        snackbar?.dismiss()
                    }
                    3 -> {
                        imgDropDown?.visibility = View.GONE
                        lytWarehouse?.visibility = View.GONE
                        txtToolbar?.text = getString(R.string.title_more)
                        btnAddToCart?.visibility = View.GONE
                        snackbar?.dismiss()
                    }
                }
            }

        })
        // The adapter must be set before setupWithViewPager so the tabs are created from its
        // pages, and setupTabIcons relies on those tabs existing.
        setupViewPager(viewPager!!)
        tabLayout = mainView!!.findViewById<TabLayout>(R.id.tabs)
        tabLayout?.setupWithViewPager(viewPager)
        setupTabIcons()

        //For Open Favorites Fragment

        if (GlobalUtils.getFromPref(Constant.USER_DASHBOARD_NAVIGATE, context!!) ==
            "favorite"
        ) {
            // The navigation request is cleared before it is acted on, so it applies to a single
            // opening of the dashboard. Any value other than "favorite" or "categories" falls
            // through to Home.
            GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE, "", context!!)
            viewPager?.currentItem = 2
            imgDropDown?.visibility = View.GONE
            txtTitle?.text = getString(R.string.title_favorite)
        } else if (GlobalUtils.getFromPref(Constant.USER_DASHBOARD_NAVIGATE, context!!) ==
            "categories"
        ) {
            GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE, "", context!!)
            txtTitle?.text = getString(R.string.title_category)
            imgDropDown?.visibility = View.GONE
            viewPager?.currentItem = 1
        } else {
            // Selecting page 0 while it is already current raises no onPageSelected, so this
            // branch sets the home toolbar state itself.
            viewPager?.currentItem = 0
            imgDropDown?.visibility = View.VISIBLE
            txtTitle?.text = GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, context!!)
        }
    }

    /**
     * Needs lytTitle and btnAddToCart, which initToolbar and findViews look up, so it must run
     * after both.
     */
    private fun eventHandling() {
        lytTitle?.setOnClickListener {

            // The title opens the warehouse picker only on the Home page; its OK handling matches
            // the one in callWareHouse.
            if (viewPager != null && viewPager!!.currentItem == 0) {

                BottomSheetMenu(context!!, object : DialogListner {
                    override fun onOkClicked() {

                        val fragment = childFragmentManager.findFragmentByTag(
                            "android:switcher:" + R.id.viewPager + ":" +
                                    viewPager?.currentItem
                        )


                        txtTitle?.text =
                            GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, context!!)

                        if (viewPager?.currentItem == 0 && fragment != null)
                            (fragment as HomeFragment).onResume()
                        updateCartNotification()
                    }
                }).show()
            }
        }

        btnAddToCart?.setOnClickListener {
            GlobalUtils.navigateActivity(context!!, false, ProductOfferActivity::class.java)
        }
    }

    /**
     * The inflate and setup steps run in the order their view lookups require, and mainView must
     * be assigned before any of them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.activity_home, container, false)

        initToolbar()
        findViews()
        callWareHouse()
        eventHandling()

        return mainView
    }

    /**
     * With a stored token and a network connection the presenter is asked for cart data; otherwise
     * the badge is redrawn from the stored count. If the menu does not exist yet, that redraw does
     * nothing because icon is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (GlobalUtils.getFromPref(
                Constant.ACCESS_TOKEN,
                context!!
            ).isNullOrEmpty().not() &&
            GlobalUtils.getFromPref(
                Constant.ACCESS_TOKEN,
                context!!
            ) != null &&
            GlobalUtils.isNetworkAvailable(context!!)
        )
            presenter.getCartData("")
        else
            updateCartNotification()
    }

    /**
     * The badge starts from the stored count string, e.g. "2" draws a badge of 2 and an empty
     * value leaves the icon alone. A failed cast or a non-numeric count throws inside the try,
     * which logs the message and skips the rest of the block.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_menu, menu)
        try {
            item = menu.findItem(R.id.cart)
            icon = item?.icon as LayerDrawable


            val cartItemsNo = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context!!)
            if (!cartItemsNo.isNullOrEmpty())
                Utils2.setBadgeCount(
                    context!!,
                    icon!!,
                    cartItemsNo.toInt()
                )

            val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchItem = menu.findItem(R.id.action_search)
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView


        } catch (e: Exception) {
            e.message?.let { Log.d("onCreateOptionsMenu", it) }
        }
    }

    /**
     * Search raises the SearchResult flag before opening SearchActivity. The up button writes
     * HIDE_PROFILE as "false" for store_user and "true" for sales_user, leaves it unchanged for
     * any other login type, and then opens ProfileActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_search) {
            SearchResult.getInstance().setData(true)
            GlobalUtils.navigateActivity(context!!, false, SearchActivity::class.java)
            return true
        } else if (id == R.id.cart) {
            GlobalUtils.navigateActivity(context!!, false, CartActivity::class.java)
            return true
        } else if (id == android.R.id.home) {

            if (GlobalUtils.getFromPref(Constant.LOGIN_TYPE, context!!) ==
                "store_user"
            ) {
                GlobalUtils.savePref(Constant.HIDE_PROFILE, "false", context!!)
            } else if (GlobalUtils.getFromPref(Constant.LOGIN_TYPE, context!!) ==
                "sales_user"
            ) {
                GlobalUtils.savePref(Constant.HIDE_PROFILE, "true", context!!)
            }
            GlobalUtils.navigateActivity(context!!, false, ProfileActivity::class.java)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private var adapter: ViewPagerAdapter? = null

    /**
     * Home and, with a token, More get a callback that redraws the cart badge. The offscreen limit
     * is set to the page count (4 or 3), which is at least pages minus one, so every page stays
     * created while the user switches tabs.
     */
    private fun setupViewPager(viewPager: ViewPager) {

        adapter =
            ViewPagerAdapter(childFragmentManager)
        adapter!!.addFragment(HomeFragment(object : OnClickListenerVoid {
            override fun onClicked() {
                updateCartNotification()
            }
        }), "")
        adapter!!.addFragment(CategoryMainFragment(), "")
        if (GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!).isNullOrEmpty().not() &&
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!) != null
        ) {
            adapter!!.addFragment(FavoriteFragment(), "")
            adapter!!.addFragment(MoreFragment(object : OnClickListenerVoid {
                override fun onClicked() {
                    updateCartNotification()
                }
            }), "")
            viewPager.offscreenPageLimit = 4
        } else {
            adapter!!.addFragment(MoreFragment(), "")
            viewPager.offscreenPageLimit = 3
        }


        viewPager.adapter = adapter
    }

    /**
     * Uses the same token test as setupViewPager, because getTabAt returns null for a missing
     * index and the non-null assertions would throw. Without a token there are 3 tabs, and index 2
     * gets the More icon.
     */
    override fun setupTabIcons() {
        tabLayout!!.getTabAt(0)!!.setIcon(R.drawable.selector_home)
        tabLayout!!.getTabAt(1)!!.setIcon(R.drawable.selector_category)

        if (GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!).isNullOrEmpty().not() &&
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!) != null
        ) {
            tabLayout!!.getTabAt(2)!!.setIcon(R.drawable.selector_favorite)
            tabLayout!!.getTabAt(3)!!.setIcon(R.drawable.selector_more)
        } else {
            tabLayout!!.getTabAt(2)!!.setIcon(R.drawable.selector_more)
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has set icon. A stored count such as "3" draws a
     * badge of 3. An empty value or a count of 0 replaces the icon with a fresh drawable, which
     * removes the badge. A non-numeric count throws here because there is no try.
     */
    override fun updateCartNotification() {
        if (icon != null) {
            Log.d("CartNo", GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context!!))
            val cartItemsNo = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context!!)
            if (!cartItemsNo.isNullOrEmpty() &&
                cartItemsNo.toInt() > 0
            )
                Utils2.setBadgeCount(
                    context!!, icon!!,
                    cartItemsNo.toInt()
                )
            else {
                // Later badge updates draw on this new drawable, since icon now refers to it.
                icon = resources.getDrawable(R.drawable.ic_menu_notifications) as LayerDrawable
                item?.icon = icon as Drawable
            }
        }
    }

    fun showSnackBar() {
        snackbar?.show()
    }

    /**
     * The badge is refreshed first. A "category" or "product" marker left in OrderResult is reset
     * before its message appears, so each marker is shown once. The cart is reloaded only when the
     * network is available; offline, nothing more runs after the first refresh.
     */
    override fun onResume() {
        super.onResume()
        updateCartNotification()
        if (OrderResult.getInstance().getData() == "category") {
            OrderResult.getInstance().resetData()
            callSnackBar(context?.getString(R.string.error_category)!!)
        } else if (OrderResult.getInstance().getData() == "product") {
            OrderResult.getInstance().resetData()
            callSnackBar(context?.getString(R.string.error_product)!!)
        }

        if (GlobalUtils.isNetworkAvailable(context!!))
            if (GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                    .isNullOrEmpty().not() && GlobalUtils.getFromPref(
                    Constant.ACCESS_TOKEN,
                    context!!
                ) != null
            )
                presenter.getCartData("")
            else
                updateCartNotification()
    }

    /**
     * Shows a short, separate snackbar on the lytSnack coordinator; the local variable shadows the
     * checkout snackbar field, which is left alone. It requires the fragment view to exist.
     */
    fun callSnackBar(msg: String) {
        val snackbar = Snackbar
            .make(view!!.findViewById<CoordinatorLayout>(R.id.lytSnack), msg, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(
            resources.getColor(R.color.colorPrimary))
        snackbar.setActionTextColor(Color.WHITE)

        snackbar.show()

    }

}
