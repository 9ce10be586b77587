/*
 * Shows the user's cart as a list, lets each row be edited or deleted, and sends the totals to a
 * checkout screen. onCreateView inflates the layout and reads the session id. onViewCreated then
 * runs findViews before init, since init uses the views with !!. init puts CartAdapter on the
 * shared dataList and asks the presenter for the cart. The presenter answers through populateData,
 * which refills dataList in place and stores the Cart. The checkout button reads that stored Cart
 * through getBundleValues and splitTaxableAmounts, which add into the four amount fields.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.confirmCart.ConfirmCartFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils

class CartFragment : BaseFragment<CartView, CartPresenter>(), CartView, SwipeRefreshLayout.OnRefreshListener {

    private var recyclerCart: RecyclerView? = null
    private var btnCart: FloatingActionButton? = null
    private var adapter: CartAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mainView: View? = null
    private var eventLogs: EventLogs? = null
    private var cart: Cart? = null
    /**
     * CartAdapter gets this same list object, so it is cleared and refilled in place rather than
     * reassigned; notifyDataSetChanged then redraws the rows.
     */
    private var dataList: MutableList<CartProduct> = ArrayList()
    private var sessionId: String = ""

    var totalPrice = 0.0
    var tax = 0.0
    var taxableAmount = 0.0
    var nonTaxableAmount = 0.0

    /**
     * context!! throws if the presenter is created while the fragment is not attached.
     */
    override fun createPresenter(): CartPresenter = CartPresenter(context!!)

    override fun findViews() {
        // mainView must already be set by onCreateView, or these !! lookups throw.
        super.findViews(mainView!!)
        btnCart = mainView!!.findViewById(R.id.btnToCheckout) as FloatingActionButton
        recyclerCart = mainView!!.findViewById(R.id.recyclerCart) as RecyclerView
        swipeRefreshLayout = mainView!!.findViewById(R.id.swipe) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        mainView = inflater.inflate(R.layout.fragment_cart, container, false)

        eventLogs=EventLogs.getInstance()
        // Calling toString on a nullable result gives the text "null" when there is no activity or
        // event, so sessionId is never null.
        sessionId= activity?.let { eventLogs?.getCreateEvent(it)?.sessionId }.toString()


        return mainView
    }

    override fun showLoading() {
        // The checkout button is hidden while loading and shown again in hideLoading, so it cannot
        // be tapped while the list is being refilled.
        btnCart?.visibility = View.GONE
        super.showLoading()
    }

    override fun hideLoading() {
        btnCart?.visibility = View.VISIBLE
        super.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init dereferences recyclerCart and the other views, so findViews has to run first.
        findViews()
        init()
    }

    private fun init() {
        if (actionBar != null)
            actionBar!!.setTitle(getString(R.string.title_your_cart))

        recyclerCart!!.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        adapter = CartAdapter(context!!, dataList, object : OnCartClickListner {
            override fun onClicked(position: Int) {
                // Opens the edit dialog for the tapped row; only onSuccess reacts, and it reloads
                // the whole cart instead of patching the row.
                val cartDialog = AddToCartFragment(object : OnFinishListener<CartProduct> {
                    override fun onSuccess(t: CartProduct) {
                        activity?.let { it1 ->
                            mainView?.let {
                                eventLogs?.screenEvent(eventLogs?.getCreateEvent(it1), "Update to Cart", it1, it, "Update Cart Product")
                            }
                        }
                        presenter.getSyncData(sessionId)
                        callSnackBar(context?.getString(R.string.success_cart_product_updated)!!)
                        hideEmptyView()

                    }

                    override fun onFailure(value: String) {
                    }
                })
                val bundle = Bundle()
                bundle.putParcelable("cart", dataList[position])
                // The "type" value tells AddToCartFragment that it was opened from the cart with
                // an existing CartProduct.
                bundle.putString("type", "Cart")
                cartDialog.arguments = bundle
                // The dialog goes through the host Activity's platform fragmentManager, so context
                // must be an Activity.
                cartDialog.show((context as Activity).fragmentManager.beginTransaction(), null)
            }

            override fun onDeleteClicked(position: Int) {
                activity?.let { it1 ->
                    mainView?.let {
                        eventLogs?.screenEvent(eventLogs?.getCreateEvent(it1), "Cart", it1, it, "Delete Cart Product")
                    }
                }
                // cart is set only by populateData when the products are non-empty, which is also
                // the only time rows exist to be deleted.
                presenter.deleteCartProduct(cart?.id!!, dataList[position].id!!,sessionId)
                DataResult.getInstance().isCallProductApiCart = true

            }
        })
        recyclerCart?.adapter = adapter
        presenter.getSyncData(sessionId)
        btnCart?.setOnClickListener {

            // Checkout goes on only when the list has rows. An empty list shows a message popup
            // instead.
            if (dataList.isEmpty()) {
                CustomDialog.showMessagePop(context!!, getString(R.string.error_cart_no_data))
            } else {
                val bundle = getBundleValues()
                val fragment = ConfirmCartFragment()
                fragment.setArguments(bundle)
                GlobalUtils.addFragment(context!!, fragment, R.id.frmContainer, true)
            }
        }

    }

    private fun getBundleValues(): Bundle {
        // Reset before summing. splitTaxableAmounts adds into taxableAmount and nonTaxableAmount without
        // clearing them, so a second checkout tap would otherwise double the amounts.
        totalPrice = 0.0
        tax = 0.0
        taxableAmount = 0.0
        nonTaxableAmount = 0.0

        val bundle = Bundle()

        for (product in cart?.cartproducts!!) {
            // Each line costs newPrice when hasOffer is true, and sellingPrice otherwise, times
            // quantity. For example, an offer item with newPrice "40" and quantity "3" adds 120.0.
            // A null field throws here, and a blank string throws NumberFormatException.
            totalPrice += (if (product.product?.hasOffer!!) product.product?.units?.newPrice!!.toDouble() * product.quantity!!.toDouble() else product.product?.units?.sellingPrice!!.toDouble() * product.quantity!!.toDouble())
        }
        splitTaxableAmounts()

        // totalUnits counts rows, not quantities. Three products of any quantity give "3".
        bundle.putString("totalUnits", dataList.size.toString())
        bundle.putDouble("taxableAmount", taxableAmount)
        bundle.putDouble("nonTaxableAmount", nonTaxableAmount)
        bundle.putDouble("tax", tax)
        val orderAmount = cart?.orderAmount
        bundle.putDouble("orderAmount", if (!orderAmount.isNullOrEmpty()) orderAmount!!.toDouble() else 0.toDouble())
        val total = cart?.total
        bundle.putDouble("total", if (!total.isNullOrEmpty()) total!!.toDouble() else 0.toDouble())
        val subTotal = cart?.subTotal
        bundle.putDouble("subTotal", if (!subTotal.isNullOrEmpty()) subTotal!!.toDouble() else 0.toDouble())
        bundle.putString("discount", cart?.discount)
        bundle.putString("deliveryCharge", cart?.deliveryCharge ?: null)
        bundle.putString("cartId", cart?.id!!)

        return bundle
    }

    // Splits the cart value into taxable and non-taxable amounts
    private fun splitTaxableAmounts() {
        // cart!! throws if checkout runs before any non-empty data has arrived. The click
        // handler's dataList check normally prevents that.
        val cartproducts = cart?.cartproducts!!
        for (product in cartproducts) {
            // taxable!! throws when the flag is null. Each product goes to exactly one of the two
            // sums.
            if (product?.product?.taxable!!) {
                if (product.product?.hasOffer!!)
                    // The offer branch has no blank check, unlike the sellingPrice branch below.
                    taxableAmount += product.product?.units?.newPrice!!.toDouble() * product.quantity!!.toDouble()
                else {
                    // A non-offer product whose sellingPrice or quantity is null or blank is left
                    // out of both sums, even though getBundleValues would throw on it first.
                    if (product.product?.units?.sellingPrice != null && product.product?.units?.sellingPrice != "") {
                        if (product.quantity != null && product.quantity != "") {
                            taxableAmount += product.product?.units?.sellingPrice!!.toDouble() * product.quantity!!.toDouble()
                        }
                    }
                }
            } else {
                // For example, a non-taxable offer item with newPrice "20" and quantity "1" adds
                // 20.0 to nonTaxableAmount. A taxable item at sellingPrice "50" with quantity "2"
                // adds 100.0 to taxableAmount.
                if (product.product?.hasOffer!!)
                    nonTaxableAmount += product.product?.units?.newPrice!!.toDouble() * product.quantity!!.toDouble()
                else {
                    if (product.product?.units?.sellingPrice != null && product.product?.units?.sellingPrice != "") {
                        if (product.quantity != null && product.quantity != "") {
                            nonTaxableAmount += product.product?.units?.sellingPrice!!.toDouble() * product.quantity!!.toDouble()
                        }
                    }
                }

            }
        }
    }

    /**
     * Adds up the quantities of all rows and skips any that do not parse. For example, "2", "x"
     * and "3" give 5.
     */
    private fun getTotalUnits(): Int {
        var total = 0
        for (product in dataList) {
            try {
                total += product.quantity!!.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                Log.d("getTotalUnits", Unit.toString())
            }

        }


        return total
    }

    /**
     * Logs a view event on every load, even when the cart comes back empty.
     */
    override fun populateData(data: Cart?) {
        activity?.let { it1 ->
            mainView?.let {
                eventLogs?.screenEvent(eventLogs?.getCreateEvent(it1), "Cart", it1, it, "View Cart")
            }
        }
        dataList.clear()

        // When the response is empty, cart keeps its last value but dataList is cleared, so the
        // list shows empty.
        if (data?.cartproducts != null && !data.cartproducts!!.isEmpty()) {
            cart = data
            dataList.addAll(data.cartproducts!!)
            adapter!!.notifyDataSetChanged()
            // Scrolling to the top after a reload brings the first product back into view, even
            // after an edit or delete made lower in the list.
            recyclerCart!!.scrollToPosition(0)
            hideEmptyView()
            hideLoading()
        } else {
            showEmptyView()
            adapter!!.notifyDataSetChanged()
            hideLoading()
        }

    }

    override fun onRefresh() {
        // The spinner is stopped as soon as the request starts, not when populateData arrives. The
        // loading state comes from showLoading and hideLoading instead.
        presenter.getSyncData(sessionId)
        hideSwipeToRefreshLoading()
    }

    private fun hideSwipeToRefreshLoading() {
        if (swipeRefreshLayout!!.isRefreshing) {
            Log.d("hide", "Inside hide")
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun callSnackBar(msg: String) {
        val snackbar: Snackbar
        // The Snackbar is anchored to swipeRefreshLayout, so findViews must have run before any
        // message is shown.
        snackbar = Snackbar.make(swipeRefreshLayout!!, msg, Snackbar.LENGTH_SHORT)
        snackbar.getView().setBackgroundColor(resources.getColor(R.color.colorPrimary))
        snackbar?.setActionTextColor(Color.WHITE)
        snackbar?.show()
    }

}
