/*
 * Shows a vertical list of categories, each followed by its products, and lets the user change
 * cart quantities from the list. The presenter delivers categories through setAdapter, which
 * flattens them into one shared list that backs the adapter and is indexed by the click callbacks.
 * Whether a non-empty access token is stored in preferences decides each time between cart-aware
 * presenter calls and plain category loading; without a token, cart taps only show a login dialog.
 * Presenter callbacks for the cart badge and the total price are passed on to the two listener
 * fields. The view getters depend on categoryView, so they work only after onCreateView has run.
 */
package com.sytavel.quikrfood.feature.categorySingle

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryMainPresenter
import com.sytavel.quikrfood.feature.category.categoryMain.view.CategoryMainView
import com.sytavel.quikrfood.feature.categorySingle.adapter.CategorySingleAdapter
import com.sytavel.quikrfood.feature.dashboard.UserDashboardFragment
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnCartTotalListener
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.sytavel.quikrfood.utils.itemDecor.PinnedHeaderItemDecor

/**
 * Acts as the CategoryMainView for CategoryMainPresenter and as its own swipe-refresh listener, so
 * a pull-to-refresh ends up in onRefresh.
 */
class CategorySingleFragment() : BaseFragment<CategoryMainView,CategoryMainPresenter>
    (), CategoryMainView, SwipeRefreshLayout.OnRefreshListener {

    var categoryAdapter : CategorySingleAdapter? = null
    var categoryView: View? = null
    /**
     * Holds Category and Product objects mixed, in display order. The adapter keeps this same
     * list, so setAdapter clears and refills it in place and then notifies the adapter instead of
     * assigning a new list.
     */
    private var categoryList: ArrayList<Any>? = ArrayList()
    var listener: OnClickListenerVoid? = null
    var totalListener: OnCartTotalListener? = null
    /**
     * Each of these getters calls findViewById on every access. It throws if categoryView has not
     * been inflated yet.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout get() = categoryView!!.findViewById(R.id.swipeRefreshLayout)
    private val frmInclude: FrameLayout get() = categoryView!!.findViewById(R.id.frmInclude)
    private val recyclerCategoryMain: RecyclerView get() = categoryView!!.findViewById(R.id.recyclerCategoryMain)

    /**
     * Listeners passed here are stored as plain fields, and onCreate keeps them when they are
     * already set.
     */
    constructor(listener: OnClickListenerVoid,totalListener: OnCartTotalListener) : this() {
        this.listener = listener
        this.totalListener = totalListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created through the empty constructor, the fragment takes its listeners from its
        // parent fragment or its activity.
        listener = listener ?: (parentFragment ?: activity) as? OnClickListenerVoid
        totalListener = totalListener ?: (parentFragment ?: activity) as? OnCartTotalListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, and it is kept for the view
        // getters.
        categoryView = inflater.inflate(R.layout.fragment_category_main,container,false)
        return categoryView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initRecycleView()
        // A stored, non-empty token selects getData. Otherwise only getCategoryData is requested.
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context!!)
        if(!TextUtils.isEmpty(accessToken) && accessToken!=null)
            presenter.getData()
        else
            presenter.getCategoryData()
    }

    override fun findViews() {
        super.findViews(categoryView!!)

        // post queues onRefresh to run after the current message, so a sync or category request
        // starts once the view is attached, in addition to the request made in onViewCreated.
        swipeRefreshLayout.post { onRefresh() }

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Stops the refresh spinner and shows frmInclude, where the base class shows the empty
     * message.
     */
    override fun showEmptyView(msg: String) {
        swipeRefreshLayout.isRefreshing = false
        frmInclude.visibility = View.VISIBLE
        UserDashboardFragment().snackbar?.dismiss()
        super.showEmptyView(msg)
    }

    /**
     * frmInclude is hidden while content is shown and visible during loading and for an empty
     * result. Each override then defers to BaseFragment.
     */
    override fun hideLoading() {
        frmInclude.visibility = View.GONE
        UserDashboardFragment().snackbar?.show()
        super.hideLoading()
    }

    override fun showLoading() {
        frmInclude.visibility = View.VISIBLE
        UserDashboardFragment().snackbar?.dismiss()
        super.showLoading()
    }

    override fun hideEmptyView() {
        UserDashboardFragment().snackbar?.show()
        frmInclude.visibility = View.GONE
        super.hideEmptyView()
    }

    override fun createPresenter(): CategoryMainPresenter {
        // Uses context!!, so the presenter must be created while the fragment is attached.
        return CategoryMainPresenter(context!!)
    }

    /**
     * Flattening example: category A with products p1 and p2, then category B with a null
     * productList, gives [A, p1, p2, B]. The click callbacks receive positions in this list and
     * cast the row at that position to Product.
     */
    override fun setAdapter(list: MutableList<Category>) {
        UserDashboardFragment().snackbar?.show()
        swipeRefreshLayout.isRefreshing = false
        categoryList?.clear()
        list.forEach { categoryList?.add(it); it.productList?.let { products -> categoryList?.addAll(products) } }
        // When a cart item count is stored and not empty, the list gets a 46dp bottom margin.
        // Otherwise the margin is cleared.
        if(!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.CART_ITEMS_NO,this@CategorySingleFragment.context!!))
            && GlobalUtils.getFromPref(Constant.CART_ITEMS_NO,this@CategorySingleFragment.context!!) !=null)
            setMarginRecylerview()
        else
            clearMarginRecylerview()

        // The adapter and its callbacks are built only once. Later loads only refresh the shared
        // list.
        if(categoryAdapter != null)
            categoryAdapter?.notifyDataSetChanged()
        else {
            var adapter = CategorySingleAdapter(categoryList!!,
                    object : OnClickListnerID {
                // A category tap opens ProductDetailActivity with the id, the title and the type
                // "Category".
                override fun onClicked(title: String, id: String) {
                    val map:HashMap<String,String> = HashMap()
                    map.put("id",id)
                    map.put("title",title)
                    map.put("type","Category")
                    GlobalUtils.navigateActivitywithData(
                            this@CategorySingleFragment.context!!,
                            false, ProductDetailActivity::class.java,
                            map,
                            0,
                            0)
                }
            }, object : OnClickListner {
                // Plus-button handler. The product is changed in place before the presenter call,
                // so notifyItemChanged redraws the row with the new count and the total is fetched
                // again.
                override fun onClicked(position: Int) {
                    var product:Product = categoryList!![position] as Product
                    // An empty or "-1" quantity means the product is not in the cart yet. The first tap
                    // sets it to "1" and posts a new cart line. Any other value is parsed as an
                    // integer and raised by one, for example "2" becomes "3", and is sent as an
                    // update with cartProductId.
                    if (product.quantity =="" || product.quantity == "-1"){
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,this@CategorySingleFragment.context!!)
                        if(!TextUtils.isEmpty(accessToken) && accessToken!=null) {
                            product.quantity = 1.toString()
                            presenter.postCartProduct(product.quantity, product.units!!.sellingPrice,
                                    product.id, product.units!!.id)
                            presenter.getTotalPrice()
                            categoryAdapter?.notifyItemChanged(position)
                        } else
                            loginMessage()
                    } else {
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,this@CategorySingleFragment.context!!)
                        if(!TextUtils.isEmpty(accessToken) && accessToken!=null) {
                            // toInt throws NumberFormatException if the stored quantity is not a
                            // whole number.
                            product.quantity = (product.quantity!!.toInt() + 1).toString()
                            presenter.updateCartProduct(product.quantity,
                                    product.units!!.sellingPrice,
                                    product.id,
                                    product.units!!.id,
                                    product.cartProductId)
                            presenter.getTotalPrice()
                            categoryAdapter?.notifyItemChanged(position)
                        } else
                            loginMessage()
                    }
                }
            }, object : OnClickListner {
                // Minus-button handler. A quantity such as "3" becomes "2" and is sent as an
                // update. "1" removes the cart line. An empty quantity matches neither branch, so
                // nothing happens.
                override fun onClicked(position: Int) {
                    val product: Product = categoryList!![position] as Product
                    if (product.quantity != "" && product.quantity != "1") {
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,this@CategorySingleFragment.context!!)
                        if(!TextUtils.isEmpty(accessToken) && accessToken!=null) {
                            product.quantity = (product.quantity!!.toInt() -1).toString()
                            presenter.updateCartProduct(product.quantity, product.units!!.sellingPrice,
                                    product.id, product.units!!.id,
                                    product.cartProductId)
                            presenter.getTotalPrice()
                            categoryAdapter?.notifyItemChanged(position)
                        } else
                            loginMessage()
                    } else if (product.quantity == "1") {
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,this@CategorySingleFragment.context!!)
                        if(!TextUtils.isEmpty(accessToken) && accessToken!=null) {
                            // Sets the "-1" marker that the plus handler reads as not in the cart,
                            // so the next plus tap posts a new cart line. The delete needs both
                            // cartID and cartProductId and throws if either is null.
                            product.quantity = (-1).toString()
                            presenter.deleteCartProduct(product.cartID!!, product.cartProductId!!)
                            presenter.getTotalPrice()
                            categoryAdapter?.notifyItemChanged(position)
                        } else
                            loginMessage()
                    }
                }
            })
            categoryAdapter = adapter
            recyclerCategoryMain.adapter = categoryAdapter
        }
    }

    /**
     * Shows the login prompt from the string resource. OK opens LoginActivity with type "search"
     * and an empty id.
     */
    fun loginMessage(){
        CustomDialog.showLoginMessagePop(context!!,context?.getString(R.string.login_cart_message)!!,
                object : DialogListner {
                    override fun onOkClicked() {
                        val map:HashMap<String,String> = HashMap()
                        map.put("type", "search")
                        map.put("id","")
                        GlobalUtils.navigateActivitywithData(this@CategorySingleFragment.context!!,
                                false, LoginActivity::class.java,
                                map,
                                0,
                                0)
                    }
                })
    }

    /**
     * Removes all margins from the list.
     */
    fun clearMarginRecylerview(){
        val layoutParams = recyclerCategoryMain.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        recyclerCategoryMain.setLayoutParams(layoutParams)
    }

    fun setMarginRecylerview(){
        // Converts 46dp to pixels with the screen density. For example, density 2.0 gives 92px,
        // and toInt drops any fraction.
        val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46F, context?.resources?.displayMetrics).toInt()
        val layoutParams = recyclerCategoryMain.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, pixel)
        recyclerCategoryMain.setLayoutParams(layoutParams)
    }

    /**
     * Pull-to-refresh: with a token, the cart is synced online; without one, only categories are
     * loaded. The spinner is stopped later in setAdapter or showEmptyView.
     */
    override fun onRefresh() {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context!!)
        if(!TextUtils.isEmpty(accessToken) && accessToken!=null)
            presenter.onlineCartSync("")
        else
            presenter.getCategory("")
    }

    /**
     * Each time the fragment resumes it reloads, and with a token it also asks for the cart total,
     * so changes made on other screens appear here.
     */
    override fun onResume() {
        super.onResume()
        UserDashboardFragment().showSnackBar()
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context!!)
        if(!TextUtils.isEmpty(accessToken) && accessToken!=null) {
            presenter.onlineCartSync("")
            presenter.getTotalPrice()
        }else
            presenter.getCategory("")
    }

    /**
     * The initial bottom margin depends on the access token. setAdapter later sets it again from
     * the stored cart item count.
     */
    private fun initRecycleView() {
        if(!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context!!)) && GlobalUtils.getFromPref(
                        Constant.ACCESS_TOKEN,context!!)!=null)
            setMarginRecylerview()
        else
            clearMarginRecylerview()
        recyclerCategoryMain.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        // Adds PinnedHeaderItemDecor to the vertical list.
        recyclerCategoryMain.addItemDecoration(PinnedHeaderItemDecor())
    }

    /**
     * Passes the presenter's cart-change signal to the listener. Nothing happens while no listener
     * is set.
     */
    override fun updateCartNotification() {
        listener?.onClicked()
    }

    /**
     * Passes the total price string from the presenter on to totalListener unchanged.
     */
    override fun updateTotalPrice(totalPrice: String) {
        totalListener?.onTotal(totalPrice)
    }
}
