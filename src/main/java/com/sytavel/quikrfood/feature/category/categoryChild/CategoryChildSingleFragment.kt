/*
 * Shows the products of one category in a vertical list and lets the user change each product's
 * cart quantity one unit per tap. onCreate resolves the category, onCreateView inflates the layout
 * and prepares the RecyclerView, and onResume asks the presenter for data. The presenter answers
 * through setAdapter, which refills the shared product list and builds the adapter only once. Each
 * tap edits the Product in place, sends the matching cart call to the presenter and redraws that
 * row, while updateCartNotification passes cart changes on to the listener.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryMainPresenter
import com.sytavel.quikrfood.feature.categorySingle.CategoryChildSinglePresenter
import com.sytavel.quikrfood.feature.categorySingle.CategoryChildSingleView
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class CategoryChildSingleFragment() : BaseFragment<CategoryChildSingleView, CategoryChildSinglePresenter>(), CategoryChildSingleView {


    override fun createPresenter(): CategoryChildSinglePresenter {
        // activity!! throws if the presenter is created while the fragment is not attached to an
        // activity.
        return CategoryChildSinglePresenter(activity!!)
    }

    private lateinit var categoryPresenter: CategoryMainPresenter

    /**
     * Null until the first setAdapter call builds it; later calls only notify it, so the
     * RecyclerView keeps a single adapter instance.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    private var title: String? = null

    /**
     * The same list object is handed to the adapter, so setAdapter replaces its contents in place
     * rather than swapping the reference, and the click handlers index into it by adapter
     * position.
     */
    private var list: MutableList<Product>? = ArrayList()

    private lateinit var recyclerView: RecyclerView

    /**
     * Starts as an empty Category and is replaced in onCreate; every presenter call made by this
     * fragment passes it along.
     */
    private var category: Category = Category()

    private var eventLogs: EventLogs? = null
    private var sessionId: String = ""

    var listener: OnClickListenerVoid? = null

    /**
     * A fragment re-created by the system goes through the no-argument constructor, so listener is
     * set only when this constructor is used.
     */
    constructor(listener: OnClickListenerVoid) : this() {
        this.listener = listener
    }


    /**
     * An instance method, not a static factory: it copies this fragment's listener into a new
     * fragment (listener!! throws when it is unset) and stores the title under "title", which
     * onCreate reads back.
     */
    fun getInstance(title: String): CategoryChildSingleFragment {
        val fragment = CategoryChildSingleFragment(listener!!)
        val b = Bundle()
        b.putString("title", title)
        fragment.arguments = b
        return fragment
    }

    private lateinit var  mainView:View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        activity!!.setTitle(title)
        categoryPresenter = CategoryMainPresenter(context!!)

        // The category is handed over through the shared DataResult and cleared right after
        // reading. The hand-off is one-shot: anything that reads it later gets the reset value, so
        // a copy kept in the arguments serves this fragment when it is re-created.
        category = arguments?.getString("category")?.let { Gson().fromJson(it, Category::class.java) } ?: DataResult.getInstance().data_2
        arguments?.putString("category", Gson().toJson(category))
        DataResult.getInstance().resetData()
    }


    /**
     * Runs on every resume, so data is requested again each time the fragment returns; with a
     * stored access token the online cart is synced for this category and session, otherwise only
     * the category data is fetched.
     */
    override fun onResume() {
        super.onResume()
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
        if (!accessToken.isNullOrEmpty()) {
            presenter.onlineCartSync(category,sessionId)
        } else {
            presenter.getCategoryData(category)
        }
    }

    override fun findViews() {
        // Relies on mainView having been inflated, which is why onCreateView calls findViews only
        // after the inflate.
        super.findViews(mainView!!)
        recyclerView = mainView.findViewById(R.id.recyclerCategory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_category_child,container,false)

        eventLogs = EventLogs.getInstance()
        sessionId = activity?.let { eventLogs?.getCreateEvent(it)?.sessionId }.toString()
        findViews()
        // On the first pass adapter is still null, so this mainly sets the layout manager;
        // setAdapter attaches the adapter once data arrives.
        initRecycleView()
        return mainView
    }

    /**
     * For example, a list holding 5 products that receives 3 is cleared and refilled with those 3,
     * then notifyDataSetChanged redraws every row.
     */
    override fun setAdapter(productList: List<Product>) {
        if (null == list) {
            list = productList.toMutableList()
        } else {
            list!!.clear()
            list!!.addAll(productList)

        }
        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        } else {
            // Three handlers follow: a title click opening the product detail screen, an increment
            // click and a decrement click, the last two given the row position.
            adapter = CategoryChildSingleAdapter(list!!, object : OnClickListnerID {
                override fun onClicked(title: String, id: String) {
                    val map = HashMap<String, String>()
                    map.put("id", id)
                    map.put("title", title)
                    map.put("type", "Category")
                    GlobalUtils.navigateActivitywithData(context!!, false, ProductDetailActivity::class.java, map, 0, 0)
                }
            }, object : OnClickListner {
                override fun onClicked(position: Int) {
                    val product: Product = list!![position]

                    // An empty quantity string means the product is not in the cart: the first tap
                    // sets "1" and posts a new cart entry, while an existing "2" becomes "3" and
                    // updates the cart product identified by cartProductId.
                    if (product.quantity == "") {
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                        if (!accessToken.isNullOrEmpty()) {
                            product.quantity = (1).toString()
                            presenter.postCartProduct(product.quantity, product.units!!.sellingPrice, product.id, product.units!!.id,category)
                            adapter?.notifyItemChanged(position)

                        } else {
                            loginMessage()
                        }
                    } else {
                        product.quantity = (product.quantity!!.toInt() + 1).toString()
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                        if (!accessToken.isNullOrEmpty()) {
                            presenter.updateCartProduct(product.quantity, product.units!!.sellingPrice,
                                    product.id, product.units!!.id, product.cartProductId,category)
                            adapter?.notifyItemChanged(position)

                        } else {
                            loginMessage()
                        }
                    }
                }
            }, object : OnClickListner {
                override fun onClicked(position: Int) {


                    val product: Product = list!![position]

                    // Decrementing "3" gives "2" and updates the cart entry; "1" becomes the empty
                    // string and deletes the entry by cartID and cartProductId; an empty quantity
                    // leaves the product unchanged.
                    if (product.quantity != "" && product.quantity != "1") {
                        product.quantity = (product.quantity!!.toInt() - 1).toString()
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                        if (!accessToken.isNullOrEmpty()) {
                            presenter.updateCartProduct(product.quantity, product.units!!.sellingPrice,
                                    product.id, product.units!!.id, product.cartProductId,category)
                            adapter?.notifyItemChanged(position)

                        } else {
                            loginMessage()
                        }
                    } else if (product.quantity == "1") {
                        product.quantity = ""

                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                        if (!accessToken.isNullOrEmpty()) {
                            presenter.deleteCartProduct(product.cartID!!, product.cartProductId!!,category)
                            adapter?.notifyItemChanged(position)

                        } else {
                            loginMessage()
                        }
                    }

                }
            })
            // Reached only on the first call, when the adapter was just created.
            recyclerView.adapter = adapter
        }
    }

    /**
     * On OK, opens LoginActivity with type "search" and an empty id.
     */
    fun loginMessage() {

        CustomDialog.showLoginMessagePop(context!!, context?.getString(R.string.login_cart_message)!!, object : DialogListner {
            override fun onOkClicked() {
                val map = HashMap<String, String>()
                map.put("type", "search")
                map.put("id", "")
                GlobalUtils.navigateActivitywithData(context!!, false, LoginActivity::class.java, map, 0, 0)
            }
        })

    }


    private fun initRecycleView() {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Passes the cart-change notice on to the listener; when no listener is set, nothing happens.
     */
    override fun updateCartNotification() {
        listener?.onClicked()
    }


}
