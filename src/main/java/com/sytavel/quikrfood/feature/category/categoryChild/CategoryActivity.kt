/*
 * Hosts a category listing screen: it reads title, type and id from the launching intent, records
 * state in the shared OrderResult singleton, and adds a CategoryChildFragment to frmContainer on
 * first creation. Back and Up both read the back stack count and the origin stored in OrderResult
 * to choose between finishing, going to the dashboard, or popping a fragment. The toolbar menu
 * opens search or cart, and cart access needs a stored access token. The base context is wrapped
 * with the saved language, and onResume recreates the activity when that preference has changed.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.search.SearchActivity
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LanContextWrapper
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.SearchResult
import com.sytavel.quikrfood.utils.Utils2
import com.sytavel.quikrfood.utils.constants.Constant

class CategoryActivity : AppCompatActivity() {

    private var title: String? =""
    private var type: String? ="category"
    var item: MenuItem?=null
    private var id: String? = ""
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null
    private lateinit var toolBar:Toolbar
    private var icon: LayerDrawable? = null
    var lan: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        title = intent.getStringExtra(Constant.TITLE)
        // The fallback keeps type non-null, so the type!! passed to the fragment below cannot
        // throw.
        type = intent.getStringExtra("type") ?: "category"
        findViews()
        init()
        var bundle=Bundle()
        // Branch order matters: a notification origin wins over login and over a "key" extra, and
        // the key is only consulted when NAVIGATE_FROM matches neither.
        if (intent.getStringExtra(Constant.NAVIGATE_FROM)=="notification"){
            id = intent.getStringExtra(Constant.ID)
            // A notification intent must carry the ID extra; without it id!! throws here.
            OrderResult.getInstance().setID(id!!)
            bundle.putString("id", id)
            bundle.putString("title", title)
        }
       else if (intent.getStringExtra(Constant.NAVIGATE_FROM)=="login") {
            // Resetting before storing "login" ensures that onBackPressed and Up later read this
            // origin and route to the dashboard instead of just finishing.
            OrderResult.getInstance().resetData()
            OrderResult.getInstance().setData(intent.getStringExtra(Constant.NAVIGATE_FROM)!!)
            id = intent.getStringExtra(Constant.ID)
            bundle.putString("id", id)
            bundle.putString("title", title)
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("key"))){
            // The "key" extra takes the place of the ID extra as the category id here.
            id = intent.getStringExtra("key")
            OrderResult.getInstance().setID(id!!)
            bundle.putString("id", id)
            bundle.putString("title", title)

        }

        else{
            id = intent.getStringExtra(Constant.ID)
        }

        // The null check stops a second fragment from being added on recreation, since the
        // fragment manager restores the existing one. An empty title skips the fragment entirely.
        // A missing id still throws at id!!.
        if (savedInstanceState == null && !TextUtils.isEmpty(title)) {
            // Adding to the back stack makes the count 1 while only this fragment is shown, which
            // is the case onBackPressed tests for.
            supportFragmentManager.beginTransaction().add(
                R.id.frmContainer,CategoryChildFragment().getInstance(title!!,id!!,type!!)
            ).addToBackStack("CategoryChild").commit()
        }

    }

    override fun onBackPressed() {
       val mCount= supportFragmentManager.getBackStackEntryCount();
        // Count 1 means only the initial fragment is left. With a "login" or "productLogin" origin
        // the user goes to the dashboard; otherwise the activity finishes. With count 2, super
        // pops the top fragment instead.
        if (mCount==1&&(OrderResult.getInstance().getData()=="login"||OrderResult.getInstance().getData()=="productLogin")){
            navigateToDashboard()
        }
       else if (mCount==1){
            finish()
        }
        else {
            super.onBackPressed()
        }
    }

    fun navigateToDashboard() {
        // Stores "categories" as the dashboard's navigation target, and CLEAR_TOP reuses an
        // existing dashboard below this activity.
        GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE,"categories",this)
        OrderResult.getInstance().resetData()
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
    /**
     * event for tool bar items clicked
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        var id = item.itemId
        if (id == android.R.id.home) {
            // With no activity beneath this one, Up opens the dashboard rather than leaving the
            // app.
            if (isTaskRoot) {
                GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE,"categories",this)
                GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
                return true
            }
                else if ((supportFragmentManager.backStackEntryCount == 0)&&OrderResult.getInstance().getData()=="login"){
                navigateToDashboard()
            }
                else{
                onBackPressed()
            }
            return true
        } else if (id == R.id.action_search) {
            // The flag is set before SearchActivity starts so it is in place when that screen
            // reads it.
            SearchResult.getInstance().setData(true)
            GlobalUtils.navigateActivity(
                this, false, SearchActivity::class.java
            )
            return true
        } else if (id == R.id.cart) {
            navigateCart()
            return true
        }
        return super.onOptionsItemSelected(item)

    }

    //USER NOT LOGGED IN POPUP
    private fun navigateCart() {

        var token: String? = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this)
        if (TextUtils.isEmpty(token) || token == null) {
            CustomDialog.showLoginMessagePop(this, getString(R.string.login_cart_message), object : OnDialogClickListener {
                override fun onPosClicked() {
                    var intent = Intent(this@CategoryActivity, LoginActivity::class.java)
                    intent.putExtra("type","cart")
                    intent.putExtra("id","")
                    // NEW_TASK with CLEAR_TASK removes the current task, so LoginActivity becomes
                    // its only activity. It gets "cart" as the type and an empty id.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                override fun onNegClicked() {}
            })
        } else {
            GlobalUtils.navigateActivity(this, false, CartActivity::class.java)
        }

    }




    private fun findViews(){
        toolBar=findViewById(R.id.toolBar)
    }


    override fun attachBaseContext(newBase: Context) {
        // The language read here is kept in lan, and onResume compares it with the current
        // preference.
        lan = GlobalUtils.getFromPref(Constant.LANGUAGE, newBase)
        val context = LanContextWrapper.wrap(newBase, lan)
        super.attachBaseContext(context)
    }


    private fun init(){
        // setSupportActionBar must run before supportActionBar is used, and after findViews has
        // set the lateinit toolBar.
        setSupportActionBar(toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.home_menu, menu)
        // Any exception here, such as a cast failure, is swallowed. If it happens before icon is
        // assigned, icon stays null and updateCartNotification does nothing.
        try {
            item = menu.findItem(R.id.cart)
            icon = item?.getIcon() as LayerDrawable
            updateCartNotification()
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchItem = menu.findItem(R.id.action_search)
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView


        }catch (e:Exception){

        }

        return true
    }

    override fun onResume() {
        super.onResume()
        updateCartNotification()
        var selectedLan = GlobalUtils.getFromPref(Constant.LANGUAGE, this)
        // recreate reruns attachBaseContext, which wraps the context with the newly selected
        // language.
        if (lan != selectedLan) {
            GlobalUtils.setLanguage(this, selectedLan)
            recreate()
        }
    }
    /**
     * updates cart notification
     */
    fun updateCartNotification(){
        // icon is null until onCreateOptionsMenu succeeds, so an onResume before that does
        // nothing.
        if(icon!=null) {
            var cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this)
            if (cartCount != null && !cartCount.isNullOrEmpty()) {
                // The stored count must be numeric, since parseInt throws otherwise. For example,
                // "3" sets a badge of 3.
                Utils2.setBadgeCount(this, icon!!, Integer.parseInt(cartCount))
            } else {
                // With no stored count, a freshly loaded drawable replaces the icon, which clears
                // any badge drawn earlier.
                icon = resources.getDrawable(R.drawable.ic_menu_notifications) as LayerDrawable
                item?.setIcon(icon)
            }
        }
    }



}
