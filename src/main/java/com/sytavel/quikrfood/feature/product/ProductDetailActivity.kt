/*
 * Shows one product's detail screen: an image pager, title, price, cart state, a favourite toggle
 * and tabbed detail and about pages. onCreate reads the product id from the launching intent, and
 * onResume asks the presenter for the product. The presenter answers through one of the two
 * setData overloads, which rebuild the pager, tabs, cart layouts and price text. Price text passes
 * through setProductPrice and checkProduct to one of four formatters, chosen by the offer and tax
 * flags. The add-cart and update-cart clicks open an AddToCartFragment whose callbacks refresh the
 * cart badge and reload the product, while productID, productData, favoriteID and isLiked carry
 * state between these steps.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.fullImage.FullImageActivity
import com.sytavel.quikrfood.feature.home.ProductAdapter
import com.sytavel.quikrfood.feature.home.ViewPagerAdapter
import com.sytavel.quikrfood.feature.product.document.DocumentFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.ProductResult
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.Utils2
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList
import java.util.HashMap

/**
 * Serves as the view for ProductDetailPresenter through the UtilActivity base, which supplies
 * presenter, progressBar and the findViews and initToolbar hooks overridden here, and as the
 * pull-to-refresh listener.
 */
class ProductDetailActivity : UtilActivity<ProductDetailView, ProductDetailPresenter>(), ProductDetailView, SwipeRefreshLayout.OnRefreshListener {
    private var viewPager: ViewPager? = null
    private var txtPrice: TextView? = null
    private var txtOldPrice: TextView? = null
    private var txtIncludingTax: TextView? = null
    private var txtQuantity: TextView? = null
    private var txtAddToCart: TextView? = null
    private var txtTitle: TextView? = null
    private var imageViewPager: ViewPager? = null
    /**
     * Comes from the intent in onCreate and is overwritten with product.id on each setData;
     * onResume, onRefresh and the cart callbacks use it with !!, so it must be non-null by the
     * first resume.
     */
    var productID: String? = null
    private var lytInCart: LinearLayout? = null
    var lytAddToCart: LinearLayout? = null
    var lytUpdateCart: LinearLayout? = null
    private var txtSimilar: TextView? = null
    private var txtStock: TextView? = null
    private var tabLayout: TabLayout? = null
    private var aboutFragment: AboutFragment? = null
    private var ingredientsFragment: DetailFragment? = null
    private var documentFragment: DocumentFragment? = null
    private var productTitle: String? = null
    private var customAdapter: ProductCustomPagerAdapter? = null
    private var imgFavorite: ImageView? = null
    /**
     * Only the three-argument setData fills this; the unfavourite click dereferences it.
     */
    private var favoriteID: String? = null
    /**
     * Starts false, so a favourite click posts rather than deletes until setFavourite reports a
     * liked state.
     */
    private var isLiked: Boolean? = false
    private var productAdapter: ProductAdapter? = null
    private var recyclerSimilarProduct: RecyclerView? = null
    /**
     * Cart menu icon; stays null until onCreateOptionsMenu casts it, and updateCartNotification
     * skips the badge while it is null.
     */
    private var icon: LayerDrawable? = null
    /**
     * Records the last page chosen in viewPager so that setData, which replaces the adapter on
     * every load, can reselect the same tab.
     */
    private var tabSelected: Int = 0
    var productData: Product? = null
    private var item: MenuItem? = null
    var sessionId: String = ""
    private var eventLogs: EventLogs? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /* --------------Activity Life Cycle --------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)

        // Every presenter call in this class passes sessionId along with its other arguments.
        eventLogs = EventLogs.getInstance()
        // When no create event is returned, the session id falls back to an empty string.
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId?.toString() ?: ""

        //NAVIGATION FROM
        if (intent.getStringExtra(Constant.NAVIGATE_FROM) == "notification") {
            // Notification and login launches both read Constant.ID and leave productID null when
            // that extra is absent.
            if (intent.getStringExtra(Constant.ID) != null)
                productID = intent.getStringExtra(Constant.ID)
        } else if (intent.getStringExtra(Constant.NAVIGATE_FROM) == "login") {
            if (intent.getStringExtra(Constant.ID) != null)
                productID = intent.getStringExtra(Constant.ID)
        } else {
            // Other launches prefer a non-empty "key" extra; an empty or missing one falls back to
            // Constant.ID, which may itself be null.
            if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
                if (intent.getStringExtra("key") != null)
                    productID = intent.getStringExtra("key")
            } else
                productID = intent.getStringExtra(Constant.ID)
        }
        // Starts empty so initToolbar shows a blank title; setData later replaces it with the
        // stored category title.
        productTitle = ""
        /*initializing toolbar*/
        initToolbar()
        // findViews must run before eventHandling and init, because both attach listeners to the
        // views it looks up, using !!.
        findViews()
        eventHandling()
        init()
    }

    /**
     * Pull-to-refresh runs the online cart sync rather than getProductDetail; in this class the
     * spinner is cleared by a setData overload or by showEmptyView.
     */
    override fun onRefresh() {
        /*check cart and favourite is available or not*/
        presenter.onlineCartSync(productID!!, "first", sessionId)
    }

    override fun findViews() {
        super.findViews()
        imgFavorite = findViewById(R.id.imgFavorite)
        imageViewPager = findViewById(R.id.imageViewPager)
        txtTitle = findViewById(R.id.txtProductTitle)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        txtPrice = findViewById(R.id.txtProductPrice)
        txtOldPrice = findViewById(R.id.txtOldPrice)
        txtIncludingTax = findViewById(R.id.txtIncludingTax)
        txtQuantity = findViewById(R.id.txtQuantity)
        txtAddToCart = findViewById(R.id.txtAddToCart)
        lytInCart = findViewById(R.id.lytInCart)
        txtSimilar = findViewById(R.id.txtSimilar)
        txtStock = findViewById(R.id.txtStock)
        tabLayout = findViewById(R.id.tabProduct)
        lytAddToCart = findViewById(R.id.lytAddToCart)
        lytUpdateCart = findViewById(R.id.lytUpdateCart)
        recyclerSimilarProduct = findViewById(R.id.recyclerSimilarProduct)
        viewPager = findViewById(R.id.viewpagerProduct)

        // Lets the similar-products list scroll along with its parent instead of scrolling on its
        // own.
        recyclerSimilarProduct?.isNestedScrollingEnabled = false
        swipeRefreshLayout?.setOnRefreshListener(this)
        tabLayout = findViewById(R.id.tabProduct)
        // Unselected tabs use listText and the selected tab uses colorPrimary.
        tabLayout?.setTabTextColors(ContextCompat.getColor(this, R.color.listText), ContextCompat.getColor(this, R.color.colorPrimary))
        // The favourite icon starts visible only when an access token is stored; setFavourite
        // later shows it whatever the token state.
        val tokenId = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this)
        if (TextUtils.isEmpty(tokenId) || tokenId == null) {
            imgFavorite?.visibility = View.GONE
        } else {
            imgFavorite?.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
        // Stops the refresh spinner so an empty or failed load does not leave it running.
        swipeRefreshLayout?.isRefreshing = false
    }

    /*set up view pager*/
    private fun setupViewPager(viewPager: ViewPager) {
        // Builds a fresh adapter on each call with two pages, detail then about, both given the
        // same Bundle holding productData; productData must already be set, as setData does just
        // before calling this.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        val fragment = DocumentFragment()
        ingredientsFragment = DetailFragment()
        aboutFragment = AboutFragment()
        val bundle = Bundle()
        bundle.putParcelable("product", productData!!)
        fragment.arguments = bundle
        aboutFragment!!.arguments = bundle
        ingredientsFragment!!.arguments = bundle
        adapter.addFragment(ingredientsFragment!!, getString(R.string.text_detail_product))
        adapter.addFragment(aboutFragment!!, getString(R.string.text_about_product))
        viewPager.adapter = adapter
        // The listener saves the selected page so the next reload can restore it.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                tabSelected = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        val tokenId = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this)
        // Reloads on every resume, which covers coming back from the cart, login or full-image
        // screens; with a token the badge is also refreshed, and the empty message keeps
        // updateCartNotification from starting a second load.
        if (!TextUtils.isEmpty(tokenId) && tokenId != null) {
            /*check cart and favourite is available or not*/
            presenter.getProductDetail(productID!!, "first", sessionId)
            updateCartNotification("")
        } else {
            presenter.getProductDetail(productID!!, "first", sessionId)
        }
    }

    /*for cart count bagde*/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.product_menu, menu)
        // The cast fails if the cart icon is not a LayerDrawable, and parseInt fails on a
        // non-numeric count; both are caught and logged, leaving icon null or leaving it without a
        // badge.
        try {
            item = menu.findItem(R.id.cart)
            icon = item?.icon as LayerDrawable
            val count = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this)
            if (count != null && count.isNotEmpty()) {
                Utils2.setBadgeCount(this, icon!!, Integer.parseInt(count))
            }
        } catch (e: Exception) {
            e.message?.let { Log.d("onCreateOptionsMenu", it) }
        }
        return true
    }

    /*---set product detail view---*/
    override fun setData(isLiked: Boolean, product: Product, favoriteID: String) {
        // The empty message refreshes only the badge and does not trigger another product load.
        updateCartNotification("")
        swipeRefreshLayout?.isRefreshing = false
        productID = product.id
        productData = product
        // The bar title comes from the stored category title, not from the product.
        title = GlobalUtils.getFromPref(Constant.CATEGORY_TITLE, this)
        txtStock!!.visibility = View.GONE
        // Rebuilding the adapter before setupWithViewPager makes the tabs match the new pages, and
        // tabSelected puts the user back on the tab they had open before the reload.
        setupViewPager(viewPager!!)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout?.getTabAt(tabSelected)?.select()
        txtTitle!!.text = product.title
        productData!!.title = product.title
        this.favoriteID = favoriteID
        // Uses each image URL in order, or the single icon when the list is null or empty; for
        // example images [a, b] give two pages and no images give just the icon page. A null entry
        // or a null icon throws on !!.
        val imageList: MutableList<String> = ArrayList()
        if (product.images != null && product.images!!.isNotEmpty()) {
            for (image in product.images!!) {
                imageList.add(image.image!!)
            }
        } else {
            imageList.add(product.icon!!)
        }
        val listner = object : OnClickListner {
            override fun onClicked(position: Int) {
                // The clicked page position indexes back into imageList, and that URL is passed to
                // FullImageActivity under "image".
                val image: String = imageList[position]
                val details: MutableMap<String, String> = HashMap()
                details["image"] = image
                GlobalUtils.navigateActivitywithData(this@ProductDetailActivity, false, FullImageActivity::class.java, details, 0, 0)
            }
        }
        customAdapter = ProductCustomPagerAdapter(this, imageList, listner)
        imageViewPager!!.adapter = customAdapter
        // A non-empty quantity string marks the product as already in the cart: the add layout is
        // hidden and the in-cart text is built from the quantity, e.g. "2" gives "(2 " plus the
        // in-cart string and ")". Clickability is restored because the click handlers disable the
        // layouts while a dialog is open.
        if (product.quantity!!.isNotEmpty()) {
                if (lytUpdateCart != null)
                    lytUpdateCart?.isClickable= true
            lytAddToCart!!.visibility = View.GONE
            lytInCart?.visibility = View.VISIBLE
            txtQuantity!!.setText("(" + product.quantity + " " + getString(R.string.text_in_cart) + ")")
        } else {
            if (lytAddToCart != null)
                lytAddToCart?.isClickable = true
            lytAddToCart!!.visibility = View.VISIBLE
            lytInCart?.visibility = View.GONE
        }
        // Sets isLiked and the icon, and hides the progress bar shown by a favourite click, before
        // the price text is written.
        setFavourite(isLiked)
        setProductPrice(product)
    }

    /**
     * Variant without favourite data: it renders the same way but does not refresh the badge,
     * touch favoriteID or isLiked, or restore the cart layouts' clickability.
     */
    override fun setData(product: Product) {
        swipeRefreshLayout?.isRefreshing = false
        productID = product.id
        productData = product
        title = GlobalUtils.getFromPref(Constant.CATEGORY_TITLE, this)
        txtStock!!.visibility = View.GONE
        setupViewPager(viewPager!!)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout?.getTabAt(tabSelected)?.select()
        txtTitle!!.text = product.title

        productData!!.title = product.title
        val imageList: MutableList<String> = ArrayList()
        if (product.images != null && product.images!!.isNotEmpty()) {
            for (image in product.images!!) {
                imageList.add(image.image!!)
            }
        } else {
            imageList.add(product.icon!!)
        }
        val listner = object : OnClickListner {
            override fun onClicked(position: Int) {
                val image: String = imageList[position]
                val details: MutableMap<String, String> = HashMap()
                details["image"] = image
                GlobalUtils.navigateActivitywithData(this@ProductDetailActivity, false, FullImageActivity::class.java, details, 0, 0)
            }
        }
        customAdapter = ProductCustomPagerAdapter(this, imageList, listner)
        imageViewPager!!.adapter = customAdapter
         if (product.quantity!!.isNotEmpty()) {
             lytAddToCart!!.visibility = View.GONE
             lytInCart?.visibility = View.VISIBLE
             txtQuantity!!.setText("(" + product.quantity + " " + getString(R.string.text_in_cart) + ")")
         } else {
             lytAddToCart!!.visibility = View.VISIBLE
             lytInCart?.visibility = View.GONE
         }

        setProductPrice(product)
    }

    /*for checking product price*/
    private fun setProductPrice(output: Product) {
        if (output.price != null && output.price!!.isNotEmpty()) {
            // Both branches hand over to checkProduct, which picks the unit prices itself.
            checkProduct(output, if (TextUtils.isEmpty(output.price)) "0" else output.price!!)
        } else {
            checkProduct(output, "")
        }
    }

    /*check either product have unit or not*/
    private fun checkProduct(output: Product, price: String) {
        var price = price
        // Without units no price is shown. hasOffer and taxable must be non-null, or the !!
        // dereferences throw. The shown prices always come from units, not from output.price.
        val unit = output.units
        if (unit != null) {
            // Offer products show units.newPrice and strike through units.oldPrice, with blank
            // values turned into "0"; for example newPrice "80" and oldPrice "" show 80 and a
            // struck, formatted 0.
            if (output?.hasOffer!!) {
                val newPrice = if (TextUtils.isEmpty(unit.newPrice) || unit.newPrice == null) "0" else unit.newPrice
                val oldPrice1 = if (TextUtils.isEmpty(unit.oldPrice) || unit.oldPrice == null) "0" else unit.oldPrice
                if (output.taxable!!) productTaxable(unit, newPrice!!, oldPrice1!!) else productNonTaxable(unit, newPrice!!, oldPrice1!!)
            } else {
                // Without an offer, sellingPrice, or "0" when it is blank, is shown, and no
                // old-price text is written here.
                price = if (TextUtils.isEmpty(unit.sellingPrice) || unit.sellingPrice == null) "0" else
                    unit.sellingPrice!!
                if (output.taxable!!) productTaxable(unit, price) else productNonTaxable(unit, price)
            }
        }
    }

    /*for product price taxable*/
    private fun productTaxable(unit: Units, price: String) {
        // Shows the currency text from TaxCurrencyResult, a space and the formatted amount, plus
        // the including-tax label.
        if (txtIncludingTax != null)
            txtIncludingTax?.visibility = View.VISIBLE
        var tax = unit.title
        tax = " (" + getString(R.string.text_including_tax) + ")"
        txtPrice!!.setText(TaxCurrencyResult.instance?.currencyData + " " + GlobalUtils.currencyFormat(price))
        if (txtIncludingTax != null)
            txtIncludingTax?.setText(tax)
    }

    /*for offer price taxable*/
    private fun productTaxable(unit: Units, price: String, oldPrice: String) {
        if (txtIncludingTax != null)
            txtIncludingTax?.visibility = View.VISIBLE
        var tax = unit.title
        tax = " (" + getString(R.string.text_including_tax) + ")"
        txtPrice!!.setText(TaxCurrencyResult.instance?.currencyData + " " + GlobalUtils.currencyFormat(price))
        if (txtIncludingTax != null)
            txtIncludingTax?.setText(tax)
        if (txtOldPrice != null)
            txtOldPrice?.paintFlags = txtOldPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (txtOldPrice != null) {
            txtOldPrice?.setText(GlobalUtils.getFormattedPrice(oldPrice.toDouble()).toString())

        }
    }

    /*for normal product price*/
    private fun productNonTaxable(unit: Units, price: String) {
        // Tax-free prices hide the including-tax label, which may still be visible from an earlier
        // taxable render.
        val tax = unit.title
        txtPrice!!.setText(TaxCurrencyResult.instance?.currencyData + " " + GlobalUtils.currencyFormat(price))
        if (txtIncludingTax != null)
            txtIncludingTax?.visibility = View.GONE
    }

    /*for non taxable offer price*/
    private fun productNonTaxable(unit: Units, price: String, oldPrice: String) {
        val tax = unit.title
        if (txtPrice != null)
            txtPrice?.setText(TaxCurrencyResult.instance?.currencyData + " " + GlobalUtils.currencyFormat(price))
        if (txtOldPrice != null)
            // Strikes through the old price as in the taxable offer case, but without the tax
            // label.
            txtOldPrice?.paintFlags = txtOldPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (txtOldPrice != null)
            txtOldPrice?.setText(GlobalUtils.getFormattedPrice(oldPrice.toDouble()).toString())
        if (txtIncludingTax != null)
            txtIncludingTax?.visibility = View.GONE

    }

    /*for favourite image*/
    override fun setFavourite(isLiked: Boolean) {
        // Stores the state that the click handler in init reads, and undoes what that handler did:
        // the progress bar is hidden and the icon shown again.
        this.isLiked = isLiked
        if (isLiked) {
            progressBar?.visibility = View.GONE
            imgFavorite?.visibility = View.VISIBLE
            imgFavorite!!.setImageResource(R.drawable.ic_fav_vector)
        } else {
            progressBar?.visibility = View.GONE
            imgFavorite?.visibility = View.VISIBLE
            imgFavorite!!.setImageResource(R.drawable.ic_favorite_selected_vector)
        }
    }

    private fun init() {
        // The click hides the icon and shows the progress bar until setFavourite runs again, so
        // the same tap cannot repeat.
        imgFavorite!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                //this is for post and delete favourite
                if (isLiked!!) {
                    //for event logs
                    eventLogs?.screenEvent(eventLogs?.getCreateEvent(this@ProductDetailActivity),
                        "Favorite", this@ProductDetailActivity, v, "UnFavorite")
                    // Removal goes by favoriteID from the three-argument setData, while adding
                    // goes by productID.
                    progressBar?.visibility = View.VISIBLE
                    imgFavorite?.visibility = View.GONE
                    presenter.deleteFavorite(favoriteID!!, sessionId)
                } else {
                    //for event logs
                    eventLogs?.screenEvent(eventLogs?.getCreateEvent(this@ProductDetailActivity),
                        "Favorite", this@ProductDetailActivity, v, "Favorite")
                    progressBar?.visibility = View.VISIBLE
                    imgFavorite?.visibility = View.GONE
                    presenter.postFavorite(productID!!, sessionId)
                }
            }
        })
    }

    /*for toolbar back activity and menu */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up first clears the shared product result; a "login" marker in OrderResult is
                // consumed and the screen simply goes back.
                ProductResult.getInstance().resetData()
                if (OrderResult.getInstance().getData() == "login") {
                    OrderResult.getInstance().resetData()
                    onBackPressed()
                } else {
                    // The deep-link flag is cleared once, and the dashboard is started with
                    // CLEAR_TOP, so an existing dashboard in the task comes forward and the
                    // activities above it are removed.
                    if (GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK, this)) {
                        GlobalUtils.savePrefBoolean(Constant.DEEPLINK, false, this)
                        val intent: Intent = Intent(applicationContext, DashboardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    } else {
                        // When this activity is the root of its task, going back would leave no
                        // screen beneath, so the dashboard is opened instead.
                        if (isTaskRoot) {
                            GlobalUtils.navigateActivity(this@ProductDetailActivity, true, DashboardActivity::class.java)
                        } else {
                            onBackPressed()
                        }
                    }
                }
            }
            R.id.cart -> {
                navigateCart()
                return true
            }
        }
        // Up falls through to the default handling after its branches, while the cart item returns
        // early.
        return super.onOptionsItemSelected(item)
    }

    /*Nagivate cart with login flow logic*/
    private fun navigateCart() {
        val tokenId = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this)
        // Guests get a login prompt; confirming starts LoginActivity with empty type and id in a
        // new task that clears this one.
        if (!TextUtils.isEmpty(tokenId) && tokenId != null) {
            GlobalUtils.navigateActivity(this, false, CartActivity::class.java)
        } else {
            CustomDialog.showLoginMessagePop(this, getString(R.string.login_cart_message), object : OnDialogClickListener {
                override fun onPosClicked() {
                    val intent: Intent = Intent(this@ProductDetailActivity, LoginActivity::class.java)
                    intent.putExtra("type", "")
                    intent.putExtra("id", "")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                override fun onNegClicked() {
                }
            })
        }
    }

    override fun createPresenter(): ProductDetailPresenter {
        return ProductDetailPresenter(this)
    }

    private fun eventHandling() {
        lytAddToCart!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val tokenId = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this@ProductDetailActivity)
                // Guests are sent to login with type "product" and this productID, unlike the cart
                // icon, which passes empty values.
                if (!TextUtils.isEmpty(tokenId) && tokenId != null) {
                    if (lytAddToCart != null)
                        // Disabling the layout blocks repeat taps while the dialog is open; the
                        // three-argument setData or the failure callback enables it again.
                        lytAddToCart?.isClickable = false
                    callDialog(productData)
                } else {
                    CustomDialog.showLoginMessagePop(this@ProductDetailActivity, getString(R.string.login_cart_message), object : DialogListner {

                        override fun onOkClicked() {
                            val details: MutableMap<String, String> = HashMap()
                            details["type"] = "product"
                            details["id"] = productID!!
                            GlobalUtils.navigateActivitywithData(this@ProductDetailActivity, true, LoginActivity::class.java, details, 0, 0)
                        }
                    })
                }
            }
        })
        lytUpdateCart!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (lytUpdateCart != null)
                    lytUpdateCart?.isClickable = false
                // Opens the dialog in "Update Cart" mode; on success the non-empty message makes
                // updateCartNotification reload the product with "second" and show a snackbar.
                val addToCart = AddToCartFragment(object : OnFinishListener<CartProduct> {
                    override fun onSuccess(t: CartProduct) {
                        updateCartNotification(getString(R.string.success_cart_product_updated))
                    }

                    override fun onFailure(message: String) {
                        // Only a layout that is still disabled is re-enabled and reloaded, so
                        // repeated failure calls cause just one reload.
                        if (lytUpdateCart != null && !lytUpdateCart!!.isClickable) {
                            if (lytUpdateCart != null)
                                lytUpdateCart!!.isClickable = true
                            presenter.getProductDetail(productID!!, "first", sessionId)
                        }
                    }
                })
                val bundle = Bundle()
                bundle.putParcelable("product", productData)
                bundle.putString("type", "Update Cart")
                addToCart.arguments = bundle
                addToCart.show(fragmentManager.beginTransaction(), null)
            }
        })
    }

    fun callDialog(productData: Product?) {
        val addToCart = AddToCartFragment(object : OnFinishListener<CartProduct> {
            override fun onSuccess(t: CartProduct) {
                // Sets the callProductApiCart flag in DataResult before refreshing the badge and
                // reloading.
                DataResult.getInstance().callProductApiCart = true
                updateCartNotification(getString(R.string.success_cart_message))
            }

            override fun onFailure(message: String) {
                if (lytAddToCart != null && !lytAddToCart!!.isClickable) {
                    if (lytAddToCart != null)
                        lytAddToCart!!.isClickable = true
                    presenter.getProductDetail(productID!!, "first", sessionId)
                }
            }
        })
        val bundle = Bundle()
        bundle.putParcelable("product", productData)
        // "Product" mode tells the dialog this is a new add, as opposed to "Update Cart" in
        // eventHandling.
        bundle.putString("type", "Product")
        addToCart.arguments = bundle
        addToCart.show(fragmentManager.beginTransaction(), null)
    }

    override fun initToolbar() {
        // Runs before findViews in onCreate, so it looks up the toolbar itself, and productTitle
        // is still empty at that point.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = productTitle
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    fun updateCartNotification(msg: String) {
        // Badges the menu icon with the stored CART_ITEMS_NO count once the menu exists; with no
        // stored count it swaps in a plain drawable instead.
        if (icon != null) {

            val cartCounts = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, this)
            Log.d("Cart No:", cartCounts)
            if (cartCounts != null && cartCounts.isNotEmpty()) {
                Utils2.setBadgeCount(this, icon!!, cartCounts.toInt())
            } else {
                // The replacement is also kept in icon, so later calls put their badge on this
                // drawable.
                val ld = resources.getDrawable(R.drawable.ic_menu_notifications) as LayerDrawable
                icon = ld
                if (item != null) {
                    item!!.icon = icon
                }
            }
        }
        // A non-empty message marks a finished cart action: the product reloads with "second" and
        // the message appears; empty messages skip both.
        if (!TextUtils.isEmpty(msg)) {
            presenter.getProductDetail(productID!!, "second", sessionId)
            callSnackBar(msg)
        }
    }

    private fun callSnackBar(msg: String) {
        // The snackbar attaches to lytMain, with colorPrimary as its background and white action
        // text.
        val snackbar1 = Snackbar.make(findViewById(R.id.lytMain), msg, Snackbar.LENGTH_SHORT)

        snackbar1.view.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        snackbar1.setActionTextColor(Color.WHITE)

        snackbar1.show()
    }
}
