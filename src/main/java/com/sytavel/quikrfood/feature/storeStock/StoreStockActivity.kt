/*
 * Shows a store's inventory list that the user can edit and save. The presenter loads data on
 * creation and on swipe refresh and answers with setAdapter or showEmptyView. setAdapter copies
 * the items into stockList, which the adapter shares; the adapter's callbacks write edited
 * quantities back into those same objects and mark the list as edited. Saving posts stockList only
 * after at least one edit and only when it holds items.
 */
package com.sytavel.quikrfood.feature.storeStock

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.OnBooleanListner
import com.sytavel.quikrfood.feature.shared.listener.OnTextChangeListener
import com.sytavel.quikrfood.utils.HideKeyboard

class StoreStockActivity : UtilActivity<StoreStockView,StoreStockPresenter>(),StoreStockView, SwipeRefreshLayout.OnRefreshListener{
    private var adapter: StoreStockAdapter? = null
    private var recyclerView: RecyclerView?=null
    private var swipeRefreshLayout: SwipeRefreshLayout?=null
    private var frmInclude: FrameLayout?=null
    /**
     * Reset to false on each new list and set true by the adapter's change callback; the save
     * action does nothing while it is false.
     */
    private var editable:Boolean?=false
    /**
     * Owned here and passed by reference to the adapter, so quantity edits change the very objects
     * that postStoreStock later sends.
     */
    private val stockList : MutableList<StoreInventories> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_stock)
        initToolbar()
        findViews()
        initRecycleView()
    }


    override fun onRefresh() {
        presenter.getData()
    }

    /**
     * Stops the refresh spinner so an empty or failed reload does not leave it running.
     */
    override fun showEmptyView(msg: String) {
        swipeRefreshLayout!!.isRefreshing=false
        frmInclude!!.visibility =View.VISIBLE
        super.showEmptyView(msg)
    }

    /**
     * Also starts the first data load; the swipe listener is attached before that, so later pulls
     * reach onRefresh.
     */
    override fun findViews() {
        super.findViews()
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        swipeRefreshLayout = findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
        frmInclude = findViewById<View>(R.id.frm_emptyview) as FrameLayout
        presenter.getData()
    }


    override fun createPresenter(): StoreStockPresenter {
        return StoreStockPresenter(this)
    }

    /**
     * Hides save when there are no items; setAdapter calls invalidateOptionsMenu so this check
     * runs again after each load.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val save=menu!!.findItem(R.id.saveStoreStock)
        save.isVisible=(stockList.size != 0)
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.store_stock_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                onBackPressed()
                return true
            }
            R.id.saveStoreStock->{
                // The tap is consumed (true is returned) even when nothing is posted, so saving
                // with no edits does nothing visible.
                if(editable!!){
                    if(stockList.size>0){
                        ProgressDialogFactory.getInstance(this).show()
                        presenter.postStoreStock(stockList)
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initToolbar() {
        val toolbar=findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        title=getString(R.string.title_store_inventory)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun initRecycleView() {
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun setAdapter(stockList: List<StoreInventories>) {
        invalidateOptionsMenu()
        HideKeyboard(this).hideSoftKeyboard(this)
        // A fresh list starts unedited, so a save right after a reload posts nothing.
        editable = false
        this.stockList.clear()
        this.stockList.addAll(stockList)
        swipeRefreshLayout!!.isRefreshing=false
        // A new adapter is built on every load rather than refreshing the old one.
        adapter = StoreStockAdapter(this.stockList,
            object : OnBooleanListner {
                override fun onDataChanged(data: Boolean) {
                    editable = true
                }
            },object : OnTextChangeListener {
                override fun onTextChanged(position: Int, data: String) {
                    // Empty input is ignored, so clearing a field keeps the previous value:
                    // clearing "12" leaves 12 in stockList.
                    if(!TextUtils.isEmpty(data)){
                        this@StoreStockActivity.stockList[position].quantity = data
                    }

                }

            })
        recyclerView!!.adapter = (adapter)
    }
}
