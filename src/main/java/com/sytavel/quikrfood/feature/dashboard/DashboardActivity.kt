/*
 * Builds the customer home screen: a toolbar, a bottom tab bar over a ViewPager of Home, Category
 * and, for signed-in users, Favorite, plus a More page, and a cart badge in the options menu.
 * Whether an access token is stored decides how many pages and tab icons exist, what page 2 shows
 * and whether the profile and cart actions open or show a login prompt. The cart badge is drawn
 * from a stored item count, both when the menu is built and from callbacks passed to the Home and
 * More fragments, and onResume asks the presenter for fresh cart data. A warehouse picker sheet
 * sets the stored warehouse name shown as the toolbar title. A snackbar with a custom checkout
 * layout is built once and is dismissed on page changes.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuItemCompat
import androidx.viewpager.widget.ViewPager

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.dashboard.salesDashboard.SalesUserDashboardFragment
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.category.categoryMain.view.CategoryMainFragment
import com.sytavel.quikrfood.feature.favorite.FavoriteFragment
import com.sytavel.quikrfood.feature.home.HomeFragment
import com.sytavel.quikrfood.feature.home.ViewPagerAdapter
import com.sytavel.quikrfood.feature.more.MoreFragment
import com.sytavel.quikrfood.feature.offer.ProductOfferActivity
import com.sytavel.quikrfood.feature.profile.ProfileActivity
import com.sytavel.quikrfood.feature.search.SearchActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.feature.warehouse.BottomSheetMenu
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DisableSwipeBehavior
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.SearchResult
import com.sytavel.quikrfood.utils.Utils2
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList

/**
 * <h1>Home</h1>
 *
 *
 * used to display the home screen
 *
 */
class DashboardActivity : UtilActivity<UserDashboardView, UserDashboardPresenter>(),
    UserDashboardView,
    SearchView.OnQueryTextListener {
    private var layoutProgress: RelativeLayout? = null
    private var viewPager: ViewPager? = null
    private var adapter: ViewPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    /**
     * Cart menu item and its badge drawable, set in onCreateOptionsMenu; until the menu is built
     * both are null and updateCartNotification does nothing.
     */
    private var item: MenuItem? = null
    private var icon: LayerDrawable? = null
    private var toolbar: Toolbar? = null
    private var txtTitle: TextView? = null
    private var txtToolbar: TextView? = null
    private var imgDropDown: ImageView? = null
    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var lytWarehouse: LinearLayout? = null
    private var lytTitle: LinearLayout? = null
    private var lytProceed: RelativeLayout? = null
    private var txtPrice: TextView? = null
    /**
     * Indefinite snackbar holding the checkout layout; it is shown by showSnackBar and dismissed
     * when pages 0, 2 or 3 are selected.
     */
    var snackbar: Snackbar? = null

    private var eventLogs: EventLogs? = null
    /**
     * Session id from the event log, passed to presenter.getCartData; if the event or its id is
     * null, toString makes this the text "null".
     */
    private var sessionId: String = ""
    private var btnAddToCart: FrameLayout? = null
    private lateinit var mainView: View


    /**
     * Inflated once on first access, so the snackbar, txtPrice and lytProceed all share this same
     * view instance.
     */
    val snackbarView: View by lazy {
        val inflate = LayoutInflater.from(this);
        inflate.inflate(R.layout.layout_procced_checkout, null)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sales user gets the sales dashboard (sales list, stores, more) hosted here instead.
        if (User.getInstance().userType == "sales_user") {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SalesUserDashboardFragment()).commit()
            return
        }
        setContentView(R.layout.activity_home)
        layoutProgress = findViewById(R.id.layoutProgress)
        eventLogs = EventLogs.getInstance()
        // Each call to getCreateEvent makes event data; only its session id is kept here for the
        // cart requests.
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        findViews()
        initToolbar()
        callWareHouse()
        eventHandling()
    }

    /**
     * The presenter gets this activity as its view; onResume uses it to request cart data.
     */
    public override fun createPresenter(): UserDashboardPresenter {
        return UserDashboardPresenter(this)
    }

    /**
     * To initialize and display toolbar
     */
    override fun initToolbar() {

        toolbar = findViewById(R.id.toolbar)
        imgDropDown = toolbar?.findViewById(R.id.imgDropDown)
        lytTitle = toolbar?.findViewById(R.id.lytTitle)
        lytWarehouse = toolbar?.findViewById(R.id.lytWarehouse)
        txtToolbar = toolbar?.findViewById(R.id.txtToolbar)
        txtTitle = toolbar?.findViewById(R.id.txtTitle)

        txtToolbar?.text = getString(R.string.app_name)
        lytWarehouse?.visibility = View.VISIBLE
        txtTitle?.text = GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, this@DashboardActivity)
        toolbar?.setNavigationIcon(R.drawable.ic_profile);
        // Because home-as-up is enabled, taps on the profile navigation icon arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        try {
            item = menu!!.findItem(R.id.cart)
            // A non-LayerDrawable cart icon makes this cast throw; the catch below only logs it,
            // so the badge and searchView stay unset.
            icon = item?.icon as LayerDrawable
            val cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this)

            if (cartCount != null && cartCount.isNotEmpty()) {
                // The stored count must be numeric: "5" gives a badge of 5, while a non-numeric
                // value throws NumberFormatException, is caught and skips the search setup below.
                Utils2.setBadgeCount(this, icon!!, cartCount.toInt())
            }

            searchItem = menu.findItem(R.id.action_search)
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        } catch (e: Exception) {
            if (e.message != null)
                Log.d("onCreateOptionsMenu", e.message!!)
        }


        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("RestrictedApi")
    private fun snackBarObserver() {
        // The snackbar is anchored to the lytSnack CoordinatorLayout, and its default content is
        // replaced by the inflated checkout layout with zero padding.
        snackbar =
            Snackbar.make(findViewById<CoordinatorLayout>(R.id.lytSnack), "", Snackbar.LENGTH_INDEFINITE)
        val snackBarView = snackbar?.view!!
        snackBarView.setPadding(0, 0, 0, 0)
        (snackbar?.view as ViewGroup).removeAllViews()
        (snackbar?.view as ViewGroup).addView(snackbarView)


        val layout = snackbar?.view as Snackbar.SnackbarLayout

        layout.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Layout params are only final after the first layout pass, so the swipe behavior
                // is swapped here, and the listener then removes itself so this runs once.
                override fun onGlobalLayout() {
                    val layoutParams: ViewGroup.LayoutParams = layout.getLayoutParams()
                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                        val behavior = DisableSwipeBehavior()
                        layoutParams.behavior =
                            behavior
                        layout.setLayoutParams(layoutParams)
                    }
                    // removeOnGlobalLayoutListener exists from API 16; older versions need the
                    // deprecated method with the older name.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    } else {
                        @Suppress("DEPRECATION")
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                    }
                }
            })
    }

    /**
     * To find view elements
     */
    public override fun findViews() {
        super.findViews()
        snackBarObserver()
        // Reading snackbarView here inflates it if snackBarObserver has not already done so.
        txtPrice = snackbarView.findViewById<View>(R.id.txtPrice) as TextView
        lytProceed = snackbarView.findViewById<View>(R.id.lytProceed) as RelativeLayout
        btnAddToCart = findViewById(R.id.btnAddToCart)
        viewPager = findViewById(R.id.viewPager)
        // The listener is attached before the adapter is set, and setupWithViewPager needs the
        // adapter in place, so setupTabIcons can only run after it has created the tabs.
        viewPagerListener()
        setupViewPager(viewPager!!)
        tabLayout = findViewById<View>(R.id.tabs) as TabLayout
        tabLayout?.setupWithViewPager(viewPager)
        setupTabIcons()


        // USER_DASHBOARD_NAVIGATE is a one-shot request: it is cleared before switching pages, so
        // the next launch opens Home. "favorite" selects page 2 and "categories" page 1.
        if (GlobalUtils.getFromPref(Constant.USER_DASHBOARD_NAVIGATE,this) == "favorite") {
            GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE,"",this)
            viewPager?.currentItem = 2
            imgDropDown?.visibility = View.GONE
            txtTitle?.text = getString(R.string.title_favorite)
        }else if (GlobalUtils.getFromPref(Constant.USER_DASHBOARD_NAVIGATE,this) == "categories") {
            GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE,"",this)
            txtTitle?.text = getString(R.string.title_category)
            imgDropDown?.visibility = View.GONE
            viewPager?.currentItem = 1
        }else {
            viewPager?.currentItem = 0
            imgDropDown?.visibility = View.VISIBLE
            txtTitle?.text = GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, this)
        }
    }


    /**
     * Handles page change actions for viewpager
     */
    private fun viewPagerListener() {

        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page indexes depend on sign-in: signed in they are 0 Home, 1 Category, 2 Favorite, 3
            // More; signed out they are 0 Home, 1 Category, 2 More.
            override fun onPageSelected(position: Int) {

                // Only the Home page shows the warehouse title with its dropdown and the offer
                // button; the other pages hide them and change the toolbar text.
                if (position == 0) {
                    if (eventLogs != null) {
                        val eventData =
                            eventLogs?.getCreateEvent(this@DashboardActivity)
                        eventLogs?.screenEvent(
                            eventData,
                            "Home",
                            this@DashboardActivity,
                            viewPager!!,
                            ""
                        )
                    }



                    imgDropDown?.visibility = View.VISIBLE
                    txtToolbar?.text = getString(R.string.app_name)
                    txtTitle?.text =
                        GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, this@DashboardActivity)
                    btnAddToCart?.visibility = View.VISIBLE
                    lytWarehouse?.visibility = View.VISIBLE
                    snackbar?.dismiss()
                } else if (position == 1) {
                    if (eventLogs != null) {
                        val eventData =
                            eventLogs?.getCreateEvent(this@DashboardActivity)
                        eventLogs?.screenEvent(
                            eventData,
                            "Main Category",
                            this@DashboardActivity,
                            viewPager!!,
                            ""
                        )
                    }
                    imgDropDown?.visibility = View.GONE
                    txtToolbar?.text = getString(R.string.title_categories)
                    lytWarehouse?.visibility = View.GONE
                    btnAddToCart?.visibility = View.GONE
                } else if (position == 2) {
                    imgDropDown?.visibility = View.GONE
                    // Page 2 is Favorite only with a non-empty token; otherwise it is the More
                    // page. Each case logs its own screen name and sets its own title.
                    if (!TextUtils.isEmpty(
                            GlobalUtils.getFromPref(
                                Constant.ACCESS_TOKEN,
                                this@DashboardActivity
                            )
                        ) && GlobalUtils.getFromPref(
                            Constant.ACCESS_TOKEN,
                            this@DashboardActivity
                        ) != null
                    ) {
                        if (eventLogs != null) {
                            val eventData =
                                eventLogs?.getCreateEvent(this@DashboardActivity)
                            eventLogs?.screenEvent(
                                eventData,
                                "Favourite",
                                this@DashboardActivity,
                                viewPager!!,
                                ""
                            )
                        }


                        lytWarehouse?.visibility = View.GONE
                        txtToolbar?.text = getString(R.string.title_favorite)
                    } else {
                        if (eventLogs != null) {
                            val eventData =
                                eventLogs?.getCreateEvent(this@DashboardActivity)
                            eventLogs?.screenEvent(
                                eventData,
                                "More",
                                this@DashboardActivity,
                                viewPager!!,
                                ""
                            )
                        }
                        lytWarehouse?.visibility = View.GONE
                        txtToolbar?.text = getString(R.string.title_more)
                    }
                    btnAddToCart?.visibility = View.GONE
                    snackbar?.dismiss()
                } else if (position == 3) {
                    if (eventLogs != null) {
                        val eventData =
                            eventLogs?.getCreateEvent(this@DashboardActivity)
                        eventLogs?.screenEvent(
                            eventData,
                            "More",
                            this@DashboardActivity,
                            viewPager!!,
                            ""
                        )
                    }
                    imgDropDown?.visibility = View.GONE
                    lytWarehouse?.visibility = View.GONE
                    txtToolbar?.text = getString(R.string.title_more)
                    btnAddToCart?.visibility = View.GONE
                    snackbar?.dismiss()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Handles actions performed in toolbar
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Handled items return true; any other item falls through to the superclass.
        var result = true
        when (id) {
            R.id.cart -> navigateCart()
            R.id.action_search -> {
                // The search flag is set before SearchActivity starts, so that screen can read it
                // on open.
                SearchResult.getInstance().data = true
                GlobalUtils.navigateActivity(
                    this@DashboardActivity,
                    false,
                    SearchActivity::class.java
                )
            }
            android.R.id.home -> navigateProfile()
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * To navigate to profile page
     */
    private fun navigateProfile() {
        val accessToken = GlobalUtils.getFromPref(
            Constant.ACCESS_TOKEN,
            this@DashboardActivity
        )
        // The profile opens only with a non-empty stored token; otherwise a login prompt is shown.
        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            if (eventLogs != null) {
                val eventData = eventLogs?.getCreateEvent(this@DashboardActivity)
                eventLogs?.screenEvent(
                    eventData,
                    "Profile",
                    this@DashboardActivity,
                    viewPager!!,
                    ""
                )
            }
            // HIDE_PROFILE is written as "false" for store_user and "true" for sales_user; for any
            // other login type it keeps its earlier value.
            if (GlobalUtils.getFromPref(Constant.LOGIN_TYPE, this@DashboardActivity) == "store_user") {
                GlobalUtils.savePref(Constant.HIDE_PROFILE, "false", this@DashboardActivity)
            } else if (GlobalUtils.getFromPref(
                    Constant.LOGIN_TYPE,
                    this@DashboardActivity
                ) == "sales_user"
            ) {
                GlobalUtils.savePref(Constant.HIDE_PROFILE, "true", this@DashboardActivity)
            }
            GlobalUtils.navigateActivity(
                this@DashboardActivity,
                false,
                ProfileActivity::class.java
            )
        } else {
            val message = getString(R.string.login_message)
            CustomDialog.showLoginMessagePop(this@DashboardActivity,
                message,
                object : OnDialogClickListener {
                    override fun onPosClicked() {
                        val intent = Intent(
                            this@DashboardActivity,
                            LoginActivity::class.java
                        )
                        intent.putExtra("type", "")
                        intent.putExtra("id", "")
                        // CLEAR_TASK with NEW_TASK removes this dashboard and the rest of the
                        // task, so back from login does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    override fun onNegClicked() {
                    }
                })
        }
    }

    /**
     * To navigate to cart page
     */
    private fun navigateCart() {
        val accessToken = GlobalUtils.getFromPref(
            Constant.ACCESS_TOKEN,
            this@DashboardActivity
        )
        // Like the profile action, the cart needs a stored token; otherwise the cart-specific
        // login message is shown.
        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            if (eventLogs != null) {
                val eventData = eventLogs?.getCreateEvent(this@DashboardActivity)
                eventLogs?.screenEvent(eventData, "Cart", this@DashboardActivity, viewPager!!, "")
            }
            GlobalUtils.navigateActivity(this@DashboardActivity, false, CartActivity::class.java)
        } else {
            val message = getString(R.string.login_cart_message)
            CustomDialog.showLoginMessagePop(this@DashboardActivity,
                message,
                object : OnDialogClickListener {
                    override fun onPosClicked() {
                        val intent = Intent(
                            this@DashboardActivity,
                            LoginActivity::class.java
                        )
                        intent.putExtra("type", "")
                        intent.putExtra("id", "")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    override fun onNegClicked() {
                    }
                })
        }
    }


    /**
     * To set up viewpager
     */
    private fun setupViewPager(viewPager: ViewPager) {
        adapter = ViewPagerAdapter(supportFragmentManager)
        // Home gets a callback so it can refresh the cart badge after it changes the stored count.
        adapter?.addFragment(HomeFragment(object : OnClickListenerVoid {
            override fun onClicked() {
                updateCartNotification()
            }
        }), "")
        adapter?.addFragment(CategoryMainFragment(), "")

        val accessToken = GlobalUtils.getFromPref(
            Constant.ACCESS_TOKEN,
            this
        )
        // Signed-in users get four pages and signed-out users three, and the offscreen limit
        // equals the page count so no page is destroyed while swiping.
        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            adapter?.addFragment(FavoriteFragment(), "")
            adapter?.addFragment(MoreFragment(object : OnClickListenerVoid {
                override fun onClicked() {
                    updateCartNotification()
                }
            }), "")
            viewPager.offscreenPageLimit = 4

        } else {
            // The More page for signed-out users gets no badge callback.
            adapter?.addFragment(MoreFragment(), "")
            viewPager.offscreenPageLimit = 3
        }
        viewPager.adapter = adapter
    }

    /**
     * To set the bottom tab icons
     */
    override fun setupTabIcons() {
        val tabOne = tabLayout!!.getTabAt(0)
        val tabTwo = tabLayout!!.getTabAt(1)

        tabOne?.setIcon(R.drawable.selector_home)
        tabTwo?.setIcon(R.drawable.selector_category)



        val accessToken = GlobalUtils.getFromPref(
            Constant.ACCESS_TOKEN,
            this
        )
        // Tab icons mirror the pages built in setupViewPager: with a token, tab 2 is Favorite and
        // tab 3 is More; without one, tab 2 is More.
        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
            val tabThree = tabLayout!!.getTabAt(2)
            val tabFour = tabLayout!!.getTabAt(3)
            tabThree?.setIcon(R.drawable.selector_favorite)
            tabFour?.setIcon(R.drawable.selector_more)
        } else {
            val tabFive = tabLayout!!.getTabAt(2)
            tabFive?.setIcon(R.drawable.selector_more)
        }
    }

    /**
     * To update the cart notification count
     */
    override fun updateCartNotification() {
        if (icon != null) {
            Log.d("CartNo", GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this))

            val cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this)
            // The count must be non-empty and above zero to draw a badge; for example "3" shows 3,
            // while "0" or "" replaces the cart icon with the plain notifications drawable.
            if (cartCount != null &&
                cartCount.length > 0 &&
                Integer.parseInt(cartCount) > 0
            ) {
                Utils2.setBadgeCount(
                    this,
                    icon!!,
                    Integer.parseInt(cartCount)
                )
            } else {
                // The replacement drawable becomes the new icon, so later badge updates draw on
                // it.
                icon = resources
                    .getDrawable(R.drawable.ic_menu_notifications) as LayerDrawable

                item?.icon = icon
            }
        }
    }

    override fun setList(list: ArrayList<Any>) {}

    fun showSnackBar() {
        snackbar?.show()

    }

    /**
     * To perform action when activity reached resume state
     */
    override fun onResume() {
        super.onResume()
        val accessToken = GlobalUtils.getFromPref(
            Constant.ACCESS_TOKEN,
            this@DashboardActivity
        )
        // With network and a stored token the presenter fetches cart data for this session;
        // otherwise the badge is redrawn from the stored count.
        if (GlobalUtils.isNetworkAvailable(this) &&
            !TextUtils.isEmpty(accessToken) && accessToken != null
        ) {

            presenter.getCartData(sessionId)
        } else {
            updateCartNotification()
        }

        // OrderResult carries a one-shot error from another screen; it is reset before the message
        // is shown, so each error appears once.
        if (OrderResult.getInstance().data == "category") {
            OrderResult.getInstance().resetData()
            var errorText = getString(R.string.error_category)
            callSnackBar(errorText)
        } else if (OrderResult.getInstance().data == "product") {
            OrderResult.getInstance().resetData()
            var errorText = getString(R.string.error_product)
            callSnackBar(errorText)
        }

        if (GlobalUtils.isNetworkAvailable(this)) {

            val token = GlobalUtils.getFromPref(
                Constant.ACCESS_TOKEN,
                this
            )
            if (!TextUtils.isEmpty(token) && token != null) {
                presenter.getCartData(sessionId)
            } else {
                updateCartNotification()
            }
        }

    }

    /**
     * To show a short snackbar with the given message
     */
    fun callSnackBar(msg: String) {
        // This local snackbar is separate from the checkout snackbar field, so showing an error
        // does not replace or dismiss the checkout bar.
        val snackbar =
            Snackbar.make(findViewById<CoordinatorLayout>(R.id.lytSnack), msg, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        snackbar.setActionTextColor(Color.WHITE)

        snackbar.show()
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {

        return true
    }

    /**
     * To handles action performed on the view elements
     */
    private fun eventHandling(){
        lytTitle?.setOnClickListener {
            // The warehouse picker opens only while the Home page is selected; taps on the title
            // on other pages do nothing.
            if(viewPager!=null && viewPager!!.currentItem==0) {
                BottomSheetMenu(
                    this@DashboardActivity,
                    object : DialogListner {
                        override fun onOkClicked() {
                            // The lookup finds a page fragment only if the adapter tagged it as
                            // "android:switcher:<pager id>:<position>"; if none is found, only the
                            // title and the badge are refreshed.
                            val fragment =
                                supportFragmentManager.findFragmentByTag(
                                    "android:switcher:" + R.id.viewPager +
                                            ":" + viewPager?.currentItem
                                )
                            txtTitle?.text = GlobalUtils.getFromPref(
                                Constant.WAREHOUSE_NAME,
                                this@DashboardActivity
                            )
                            if (viewPager != null && viewPager!!.currentItem == 0) {
                                // The Home fragment's onResume is called directly so that its
                                // resume logic runs again after the warehouse changes.
                                if (fragment != null) (fragment as HomeFragment).onResume()
                            }
                            updateCartNotification()
                        }

                    }).show()
            }
        }

        btnAddToCart?.setOnClickListener(View.OnClickListener {
            GlobalUtils.navigateActivity(
                this@DashboardActivity,
                false,
                ProductOfferActivity::class.java
            )
        })
    }


    /**
     * To display warehouse list on first launch
     */
    private fun callWareHouse() {
        // The first-launch flag is cleared before the sheet is shown, so the picker appears
        // automatically once, even if it is dismissed.
        if (GlobalUtils.getFromPrefBoolean(Constant.IsFirstTimeLaunch, this)) {

            GlobalUtils.savePrefBoolean(Constant.IsFirstTimeLaunch, false, this)
            BottomSheetMenu(
                this@DashboardActivity,
                object : DialogListner {
                    override fun onOkClicked() {
                        val fragment =
                            supportFragmentManager.findFragmentByTag(
                                "android:switcher:" + R.id.viewPager +
                                        ":" + viewPager?.currentItem
                            )
                        txtTitle?.text = GlobalUtils.getFromPref(
                            Constant.WAREHOUSE_NAME,
                            this@DashboardActivity
                        )
                        if (viewPager != null && viewPager!!.currentItem == 0) {
                            if (fragment != null) (fragment as HomeFragment).onResume()
                        }
                        updateCartNotification()
                    }

                }).show()
        }

    }

    override fun onBackPressed() {
        // Back sends the user to the launcher and does not call super, so this activity is not
        // finished and stays in the task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


}
