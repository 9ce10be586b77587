/*
 * Shows the items of one category or subcategory in a RecyclerView, with an optional profile
 * header above it that holds a title, description, address, opening time, images and a rating bar.
 * On the first onViewCreated it reads id and type from the arguments and asks the presenter to
 * load them. The presenter then calls back into setCategoryProfile or setSubCategoryProfile,
 * setAdapter, setUserRating and the loading and empty hooks. Tapping a subcategory row pushes a
 * new instance of this fragment for that subcategory, and tapping a product opens its detail
 * screen. The DataResult and ProfileCategoryResult singletons carry flags and data between these
 * screens, and the cart badge is refreshed through the host activity, which must be a
 * CategoryActivity.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbelor.eventanalysis.feature.eventPost.CreateEvent
import com.google.android.material.snackbar.Snackbar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryChild.adapterExpandable.CategoryExpandableAdapter
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.restaurant.rating.Rating
import com.sytavel.quikrfood.feature.search.SearchActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickAndCartUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.ProfileCategoryResult
import com.sytavel.quikrfood.utils.SearchResult
import com.sytavel.quikrfood.utils.constants.Constant
import com.squareup.picasso.Picasso

import java.util.HashMap

/**
 * Acts as its own CategoryChildView, so the presenter from createPresenter reports results
 * straight back into the overrides below.
 */
class CategoryChildFragment : BaseFragment<CategoryChildView, CategoryChildPresenter>(), CategoryChildView {

    /**
     * Assigned only in findViews, so showEmptyView, hideEmptyView, setAdapter or initRecycleView
     * throw if they run before onCreateView has inflated the layout.
     */
    private lateinit var recyclerView: RecyclerView
    private var layoutTop: RelativeLayout? = null
    private var txtRestaurantDetail: TextView? = null
    private var txtRestaurantTitle: TextView? = null
    private var lytProfile: LinearLayout? = null
    private var lytMain: RelativeLayout? = null
    private var lytProgress: FrameLayout? = null
    private var txtOpenTime: TextView? = null
    private var txtRestaurantLocation: TextView? = null
    private var txtTotalReviews: TextView? = null
    private var imgBackground: ImageView? = null
    private var imgIcon: ImageView? = null
    private var adapter: CategoryExpandableAdapter? = null
    /**
     * Filled by the presenter callbacks. When both category and subCategory are still null, no
     * profile has arrived yet, and showEmptyView relies on that.
     */
    var category: Category? = null
    var subCategory: SubCategory? = null
    /**
     * True only between the first inflation in onCreateView and the next onViewCreated. This lets
     * data load once even when the cached view is shown again after a back-stack return.
     */
    private var isFirst = false
    /**
     * Read from the arguments in onViewCreated. callApi only acts on a type of exactly "category"
     * or "subcategory".
     */
    private var id: String? = null
    var type: String? = null
    /**
     * Cached so that returning to this fragment from the back stack reuses the same view tree,
     * along with its list and header state.
     */
    private var mainView: View? = null
    private var eventLogs: EventLogs? = null
    /**
     * Taken from the EventLogs create event in onCreateView and passed to every presenter call and
     * rating post.
     */
    var sessionId: String = ""

    private var ratingBar: RatingBar? = null
    private var txtTotalRating: TextView? = null

    override fun createPresenter(): CategoryChildPresenter {
        // Needs the fragment to be attached; the non-null assertion throws otherwise.
        return CategoryChildPresenter(activity!!)
    }


    /**
     * This is an instance method, so callers create a throwaway fragment just to call it. The
     * returned fragment carries the title, id and type keys that onViewCreated reads back.
     */
    fun getInstance(title: String, id: String, type: String): CategoryChildFragment {
        val fragment = CategoryChildFragment()
        val args = Bundle()
        args.putString("title", title)
        args.putString("id", id)
        args.putString("type", type)
        fragment.arguments = args
        return fragment
    }

    override fun findViews() {
        // Runs once from onCreateView, after mainView has been inflated.
        super.findViews(mainView!!)
        recyclerView = mainView!!.findViewById(R.id.recyclerCategory)
        layoutTop = mainView!!.findViewById(R.id.layoutTop)
        txtRestaurantDetail = mainView!!.findViewById(R.id.txtRestaurantDetail)
        txtRestaurantTitle = mainView!!.findViewById(R.id.txtRestaurantTitle)
        lytProfile = mainView!!.findViewById(R.id.lytProfile)
        lytProgress = mainView!!.findViewById(R.id.lytProgress)
        lytMain = mainView!!.findViewById(R.id.lytMain)
        txtOpenTime = mainView!!.findViewById(R.id.txtOpenTime)
        txtRestaurantLocation = mainView!!.findViewById(R.id.txtRestaurantLocation)
        txtTotalReviews = mainView!!.findViewById(R.id.txtTotalReviews)
        imgBackground = mainView!!.findViewById(R.id.imgProfileBackground)
        imgIcon = mainView!!.findViewById(R.id.imgIcon)

        ratingBar = mainView!!.findViewById(R.id.ratingBar)
        txtTotalRating = mainView!!.findViewById(R.id.txtTotalRating)
    }

    override fun showLoading() {
        super.showLoading()
        // While loading, the whole main layout is swapped for the progress frame rather than
        // overlaid.
        lytMain?.visibility = View.GONE
        lytProgress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        super.hideLoading()
        lytMain?.visibility = View.VISIBLE
        lytProgress?.visibility = View.GONE
    }

    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
        recyclerView.visibility = View.GONE
        // If neither profile has loaded, the progress frame stays visible instead of showing a
        // bare screen; once a profile exists, only the list is hidden.
        if (category == null && subCategory == null)
            lytProgress?.visibility = View.VISIBLE
        else
            lytProgress?.visibility = View.GONE
    }

    override fun hideEmptyView() {
        super.hideEmptyView()
        recyclerView.visibility = View.VISIBLE
        lytProgress?.visibility = View.GONE
    }

    /**
     * Each handled item returns true to consume the event; anything else falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_search) {
            // Sets the SearchResult flag before SearchActivity opens, so the flag is in place when
            // that screen starts.
            SearchResult.getInstance().setData(true)
            GlobalUtils.navigateActivity(context!!, false, SearchActivity::class.java)
            return true
        }

        if (item.itemId == R.id.cart) {
            GlobalUtils.navigateActivity(context!!, false, CartActivity::class.java)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The cast to CategoryActivity throws if the fragment is hosted anywhere else.
        super.onResume()
        (activity as CategoryActivity).updateCartNotification()
        // The flag is cleared before reloading, so each time another screen sets it, the list
        // reloads only once.
        if (DataResult.getInstance().callProductApiCart) {
            DataResult.getInstance().callProductApiCart = false
            callApi()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment would get neither onOptionsItemSelected nor
        // onPrepareOptionsMenu.
        setHasOptionsMenu(true)

    }

    override fun setCategoryProfile(category: Category) {
        activity?.title = category.title
        this.category = category
        // A category without a profile collapses the header through hideProfile instead of filling
        // it.
        if (category.profile != null) {
            setProfile("category")
        } else {
            hideProfile()
        }
    }

    override fun setSubCategoryProfile(category: SubCategory) {
        activity?.title = category.title
        subCategory = category
        if (category.profile != null) {
            setProfile("subCategory")
        } else {
            hideProfile()
        }
    }

    private fun callApi() {
        if (type == "category") {
            val call = DataResult.getInstance().categoryProductCall
            // For subcategories, the product-call flag is set by the row click in setAdapter
            // before this fragment is created. A missing id argument makes the non-null assertion
            // throw.
            presenter.getData(id!!, call, type, sessionId)
        } else if (type == "subcategory") {
            val call = DataResult.getInstance().subCategoryProductCall
            presenter.getSubCategoryByID(id!!, call, type, sessionId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflation, session setup, view lookup and listener wiring happen only the first time.
        // Later calls return the cached view unchanged.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_category_child, container, false)
            eventLogs = EventLogs.getInstance()
            sessionId = activity?.let { eventLogs?.getCreateEvent(it) }?.sessionId.toString()
            // Also saves the session id under Constant.SESSION_ID so other screens can read it.
            context?.let { GlobalUtils.savePref(Constant.SESSION_ID, sessionId, it) }
            findViews()
            initRecycleView()
            eventHandling()
            // Tells onViewCreated that this is a fresh view and the data still has to be loaded.
            isFirst = true
        }
        return mainView!!
    }


    private fun eventHandling() {
        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, isRatingChanged ->
            if (isRatingChanged) {
                val authTOken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context!!)
                // Treats a non-empty stored access token as "logged in".
                if (!TextUtils.isEmpty(authTOken)) {
                    ProgressDialogFactory.getInstance(context!!).show()

                    // Category screens rate the category's id, and any other type rates the
                    // subcategory's id. Nothing is posted while the matching profile or its id is
                    // still null.
                    if (type == "category") {
                        category?.let {
                            if (category?.id != null) {
                                presenter?.postRating(rating, category?.id!!, sessionId)
                            }

                        }
                    } else {
                        subCategory?.let {
                            if (subCategory?.id != null) {
                                presenter?.postRating(rating, subCategory?.id!!, sessionId)
                            }

                        }
                    }

                } else {
                    // Without a token, a login popup opens. Confirming it clears the task and
                    // starts LoginActivity, passing the "categorys" type and this screen's id.
                    CustomDialog.showLoginMessagePop(context!!, object : OnDialogClickListener {
                        override fun onPosClicked() {
                            val map = HashMap<String, String>()
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.putExtra("type", "categorys")
                            intent.putExtra("id", id)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        override fun onNegClicked() {
                            // Declining resets the stars to zero. Because the change comes from
                            // code, the listener ignores it.
                            ratingBar?.rating = 0.0F
                        }
                    })
                }
            }

        }
    }

    /**
     * Refreshes the header after a rating post. For example, a ratingCount of 12 and an avgRating
     * of 4.5 show "(12 Reviews)" and "4.5".
     */
    override fun setUserRating(rating: Rating) {
        txtTotalReviews?.text = "(${rating.ratingCount} Reviews)"
        txtTotalRating?.text = rating.avgRating.toString()
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the badge count stays current whenever the menu
        // is redrawn.
        updateCartNotification()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a reused view, only the title is restored, because another fragment may have changed
        // the activity title. The early return skips reloading.
        if (!isFirst) {
            if (arguments?.getString("title") != null)
                activity?.title = arguments?.getString("title")

            return
        }


        // id and type are read only when a title argument exists, so arguments without a title
        // leave them null and callApi does nothing.
        if (arguments?.getString("title") != null) {
            activity?.title = arguments?.getString("title")
            id = arguments?.getString("id")
            type = arguments?.getString("type")
        }

        callApi()

        isFirst = false
    }


    /**
     * A value of "category" fills the header from category. Any other value, including the
     * "subCategory" passed by setSubCategoryProfile, fills it from subCategory.
     */
    private fun setProfile(type: String) {
        if (type == "category") {
            lytProfile?.visibility = View.VISIBLE
            imgIcon?.visibility = View.VISIBLE
            imgBackground?.visibility = View.VISIBLE

            txtRestaurantTitle?.text = category?.title
            txtRestaurantDetail?.text = category?.profile?.description.toString().trim()
            txtRestaurantLocation?.text = category?.profile?.fullAddress
            txtTotalRating?.text = category?.avgRating
            txtOpenTime?.text = category?.profile?.openingTime
            // A missing count shows as "(0 Reviews)" rather than a blank.
            if (category?.ratingCount != null) {
                txtTotalReviews?.text = "(${category?.ratingCount} Reviews)"
            } else {
                txtTotalReviews?.text = "(0 Reviews)"
            }

            // Shows the user's earlier rating. Because it is set in code, the change listener does
            // not post it again.
            if (category?.userRating != null)
                ratingBar?.rating = category?.userRating!!.toFloat()

            // A null or empty logo falls back to the splash_logo drawable in the background image.
            if (category?.profile?.logo != null) {
                if (!TextUtils.isEmpty(category?.profile?.logo))
                    Picasso.get().load(category?.profile?.logo).into(imgBackground)
                else
                    Picasso.get().load(R.drawable.splash_logo).into(imgBackground)

            } else {
                Picasso.get().load(R.drawable.splash_logo).into(imgBackground)
            }

            // The icon is always loaded into imgIcon, whatever the logo case was.
            Picasso.get().load(category?.icon).into(imgIcon)
        } else {
            lytProfile?.visibility = View.VISIBLE
            imgIcon?.visibility = View.VISIBLE
            imgBackground?.visibility = View.VISIBLE

            txtRestaurantTitle?.text = subCategory?.title
            txtRestaurantDetail?.text = subCategory?.profile?.description.toString().trim()
            txtRestaurantLocation?.text = subCategory?.profile?.fullAddress
            txtTotalRating?.text = subCategory?.avgRating

            txtOpenTime?.text = subCategory?.profile?.openingTime
            if (subCategory?.ratingCount != null) {
                txtTotalReviews?.text = "(${subCategory?.ratingCount} Reviews)"
            } else {
                txtTotalReviews?.text = "(0 Reviews)"
            }
            if (subCategory?.userRating != null)
                ratingBar?.rating = subCategory?.userRating!!.toFloat()

            if (subCategory?.profile?.logo != null) {
                if (!TextUtils.isEmpty(subCategory?.profile?.logo))
                    Picasso.get().load(subCategory?.profile?.logo).into(imgBackground)
                else
                    Picasso.get().load(R.drawable.splash_logo).into(imgBackground)

            } else {
                Picasso.get().load(R.drawable.splash_logo).into(imgBackground)
            }

            Picasso.get().load(subCategory?.icon).into(imgIcon)
        }
    }

    private fun hideProfile() {
        lytProfile?.visibility = View.GONE
        imgIcon?.visibility = View.GONE
        imgBackground?.visibility = View.GONE

        // Switches the top layout to wrap content, so it can shrink now that the profile views are
        // gone.
        val params = layoutTop?.layoutParams
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setAdapter(list: ArrayList<Any>) {
        // A new adapter is built on each call, and both callbacks index into this same list, so
        // positions must match the list passed in. "categorys" is the mode string given to the
        // adapter.
        adapter = CategoryExpandableAdapter(list, "categorys", object : OnClickAndCartUpdateListner {
            override fun onClicked(position: Int) {
                val activity = this@CategoryChildFragment.activity
                var event: CreateEvent? = null
                // Screen events are logged only while an activity and the inflated view both
                // exist.
                if (activity != null && mainView != null) {
                    eventLogs?.screenEvent(eventLogs?.getCreateEvent(activity), "Category Listing", activity, mainView!!, "")
                }

                if (list[position] is SubCategory) {
                    val manager = fragmentManager
                    val transaction = manager?.beginTransaction()

                    val category = list[position] as SubCategory
                    // The hasProduct flag and the subcategory are stored in singletons before the
                    // new fragment is built, because its callApi reads the subcategory product
                    // call flag. A null hasProduct throws.
                    DataResult.getInstance().setSubcategoryProductCall(category.hasProduct!!)
                    ProfileCategoryResult.getInstance().setSubcategoryData(category)

                    // Replaces the frmContainer content and adds the change to the back stack, so
                    // pressing back returns here and reuses the cached mainView.
                    transaction?.replace(R.id.frmContainer, CategoryChildFragment().getInstance(category.title!!, category.id!!, "subcategory"))
                    transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    transaction?.addToBackStack("categoryChild")
                    transaction?.commit()
                } else if (list[position] is Product) {
                    val activity = this@CategoryChildFragment.activity
                    if (activity != null && mainView != null) {
                        event = eventLogs?.getCreateEvent(activity)
                        eventLogs?.screenEvent(event, "Product Detail", activity, mainView!!, "Category Listing")
                    }
                    val map = HashMap<String, String>()
                    val product = list[position] as Product

                    map["id"] = product.id!!
                    map["title"] = product.title!!
                    map["type"] = "Category"
                    GlobalUtils.navigateActivitywithData(context!!, false, ProductDetailActivity::class.java, map, 0, 0)
                }
            }
        }, object : OnCartAddUpdateListner {
            override fun onFailure() {
                // On failure, the current list and type are handed back to the presenter's list
                // overload.
                presenter.getData(list, type)
            }

            override fun onAddCart(position: Int, cartProduct: CartProduct) {

                activity?.let { activity ->
                    type?.let { type ->
                        mainView?.let { mainView ->
                            eventLogs?.screenEvent(eventLogs?.getCreateEvent(activity), "Add to Cart", activity, mainView, type)
                        }
                    }
                }


                updateCartNotification()
                // Copies the quantity, unit title, cart product id and price from the returned
                // cart entry into the matching Product. This lets the row show its cart state
                // without a reload.
                if (list[position] is Product) {
                    val category = list[position] as Product
                    category.quantity = cartProduct.quantity
                    category.unit = cartProduct.product?.units?.title
                    category.cartProductId = cartProduct.id
                    category.price = cartProduct.price
                }
                updateCartNotification()

                callSnackBar(context?.getString(R.string.success_cart_message)!!)

                // Redraws only the changed row.
                adapter?.notifyItemChanged(position)
            }

            override fun onUpdateCart(position: Int) {

                activity?.let { activity ->
                    type?.let { type ->
                        mainView?.let { mainView ->
                            eventLogs?.screenEvent(eventLogs?.getCreateEvent(activity), "Update to Cart", activity, mainView, type)
                        }
                    }
                }

                // After an update, a snackbar confirms it, then the list goes back to the
                // presenter and the row is redrawn.
                callSnackBar(context?.getString(R.string.success_cart_product_updated)!!)
                presenter.getData(list, type)
                adapter?.notifyItemChanged(position)
            }
        })
        recyclerView.adapter = adapter
    }


    fun callSnackBar(msg: String) {
        // Needs lytMain, so it only works after findViews has run. The bar uses colorPrimary as
        // its background.
        val snakebar = Snackbar.make(lytMain!!, msg, Snackbar.LENGTH_SHORT)
        val snakebarView = snakebar.view
        snakebarView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        snakebar.setActionTextColor(Color.WHITE)
        snakebar.show()
    }


    override fun updateCartNotification() {
        (activity as CategoryActivity).updateCartNotification()
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // Turns off nested scrolling, so the list does not take part in nested scrolling with a
        // parent scroll container.
        recyclerView.isNestedScrollingEnabled = false
    }
}
