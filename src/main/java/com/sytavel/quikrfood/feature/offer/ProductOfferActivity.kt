/*
 * Shows offer products in a two-column grid, fetching them through the presenter with an event-log
 * session id and fetching again on swipe-to-refresh. setAdapter, from the view interface, receives
 * the fetched products, sorts them into the shared list field and builds a fresh adapter wired to
 * click and cart listeners. Those listeners index that same list by adapter position, so it must
 * keep the order the adapter shows. The loading and empty states swap visibility between the
 * recycler view and frmInclude and stop the refresh spinner.
 */
package com.sytavel.quikrfood.feature.offer

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.android.material.snackbar.Snackbar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickAndCartUpdateListner
import com.sytavel.quikrfood.utils.GlobalUtils

class ProductOfferActivity : UtilActivity<ProductOfferView, ProductOfferPresenter>(), ProductOfferView,
    SwipeRefreshLayout.OnRefreshListener {


    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var frmInclude: FrameLayout
    private lateinit var adapter: ProductOfferAdapter
    /**
     * Shared by the adapter and both listeners; it is cleared and refilled in place, so every
     * adapter built here reads the same instance.
     */
    private var list = ArrayList<Product>()
    private var sessionId: String = ""
    private var eventLogs: EventLogs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_offer)

        eventLogs = EventLogs.getInstance()
        // toString on a nullable value yields the text "null" when either the event or its
        // sessionId is null, so sessionId is never Kotlin null.
        sessionId =  eventLogs?.getCreateEvent(this)?.sessionId.toString()

        // Must run before initRecycleView and the fetch, because recyclerView and the other
        // lateinit fields throw if read before findViews assigns them.
        findViews()
        initToolbar()
        initRecycleView()
        presenter?.getOfferProduct(sessionId)


    }

    override fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_product_offer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun createPresenter(): ProductOfferPresenter {
        return ProductOfferPresenter(this)
    }

    override fun initRecycleView() {
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
    }

    override fun hideEmptyView() {
        super.hideEmptyView()
        recyclerView.visibility = View.VISIBLE
    }


    /**
     * Hides the frmInclude overlay and shows the grid, and also ends a pull-to-refresh spinner
     * started by the user.
     */
    override fun hideLoading() {
        super.hideLoading()
        recyclerView.visibility = View.VISIBLE
        frmInclude.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
    }


    /**
     * Visibility is set before super so the grid is hidden and frmInclude shown when the base
     * class fills in the message.
     */
    override fun showEmptyView(msg: String) {

        recyclerView.visibility = View.GONE
        frmInclude.visibility = View.VISIBLE

        swipeRefreshLayout.isRefreshing = false

        super.showEmptyView(msg)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                finish()
                super.onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }



    override fun showLoading() {
        recyclerView.visibility = View.GONE
        frmInclude.visibility = View.VISIBLE
        super.showLoading()
    }

    override fun findViews() {
        super.findViews()

        recyclerView = findViewById(R.id.recyclerView)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        // Registers this activity so a pull gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        frmInclude = findViewById(R.id.frmInclude)
    }


    /**
     * An empty list shows the no-offer message and skips adapter creation, so any earlier adapter
     * and its list stay attached but hidden.
     */
    override fun setAdapter(categoryList: List<Product>) {

        swipeRefreshLayout.isRefreshing = false
        if (categoryList.isNotEmpty()) {
            hideEmptyView()

            val productList = ArrayList<Product>()


            // Clearing first keeps repeated refreshes from appending duplicates to the shared
            // list.
            list.clear()
            // Products are listed alphabetically by their trimmed title
            productList.addAll(categoryList.sortedBy { s ->
                s.title?.trim()
            }.toCollection(ArrayList()))

            // Installs a new two-column layout manager on each non-empty result.
            initRecycleView()
            list.addAll(productList)

            val listner = object : OnClickAndCartUpdateListner {
                override fun onClicked(position: Int) {
                    val obj = list[position]
                    if (obj is Product) {

                        val hashMap: HashMap<String, String> = HashMap()
                        // id and title must be non-null, or the !! throws a NullPointerException
                        // when the item is clicked.
                        hashMap["id"] = obj.id!!
                        hashMap["title"] = obj.title!!
                        hashMap["type"] = "search"

                        // Opens ProductDetailActivity with the id, title and type entries built
                        // above.
                        GlobalUtils.navigateActivitywithData(
                            this@ProductOfferActivity,
                            false,
                            ProductDetailActivity::class.java,
                            hashMap,
                            0,
                            0
                        )

                    }
                }
            }


            val listenerCart = object : OnCartAddUpdateListner {
                override fun onAddCart(position: Int, cartProduct: CartProduct) {

                    // Logs an "Add to Cart" screen event under the "Offer Product Listing" label
                    // before updating the row.
                    eventLogs?.screenEvent(
                        eventLogs!!.getCreateEvent(
                            this@ProductOfferActivity

                        ), "Add to Cart", this@ProductOfferActivity, recyclerView,"Offer Product Listing"
                    )

                    callSnackBar(getString(R.string.success_cart_message))
                    // Copies quantity, unit title, cart id and price from the returned cart entry
                    // onto the listed product, then redraws only that row.
                    list[position].quantity = cartProduct.quantity
                    list[position].unit = cartProduct.product?.units?.title
                    list[position].cartProductId = cartProduct.id
                    list[position].price = cartProduct.price
                    adapter.notifyItemChanged(position)
                }

                override fun onUpdateCart(position: Int) {

                    eventLogs?.screenEvent(
                        eventLogs!!.getCreateEvent(
                            this@ProductOfferActivity
                        ), "Update to Cart", this@ProductOfferActivity, recyclerView,"Offer Product Listing"
                    )

                    callSnackBar(getString(R.string.success_cart_product_updated))
                    // Nothing in the list changes here; the row is only redrawn.
                    adapter.notifyItemChanged(position)
                }

                override fun onFailure() {


                }
            }
            // Every non-empty result builds a new adapter around the same list, replacing the
            // previous one.
            adapter = ProductOfferAdapter(list, listner, listenerCart)
            recyclerView.adapter = adapter

        } else {
            val msg = getString(R.string.text_no_offer_product)
            showEmptyView(msg)

        }
    }


    fun callSnackBar(msg: String) {
        // Shows the message anchored to the lytMain layout, with the primary colour as background
        // and white action text.
        val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.lytMain), msg, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()

    }

    /**
     * Reuses the session id read in onCreate instead of creating a new event.
     */
    override fun onRefresh() {
        presenter?.getOfferProduct(sessionId)
    }
}
