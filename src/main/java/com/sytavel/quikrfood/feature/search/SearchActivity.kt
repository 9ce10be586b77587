/*
 * Runs a search screen with two modes, product and category, chosen from a popup filter whose
 * label decides what the keyboard's search action does. A submitted query goes to the presenter,
 * and results come back through the view methods: setCategoryAdapter shows products grouped under
 * category titles in an expandable list, and setAdapter shows a flat subcategory list. Tapping an
 * entry opens ProductDetailActivity or CategoryActivity with string extras, while the cart add and
 * update callbacks patch the shared list in place and redraw it. onCreate must locate the views
 * before building the list and wiring listeners, because recyclerView is lateinit.
 */
package com.sytavel.quikrfood.feature.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.android.material.snackbar.Snackbar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateSearchListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnProductListner
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard
import com.sytavel.quikrfood.utils.ProfileCategoryResult
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList
import java.util.HashMap

/**
 * Bound to SearchActivityView and SearchPresenter through UtilActivity; createPresenter builds the
 * presenter with this activity as its view.
 */
class SearchActivity : UtilActivity<SearchActivityView, SearchPresenter>(), SearchActivityView {
    /**
     * Part of the view contract; it does nothing here, and onCreate only clears the title.
     */
    override fun initToolbar() {

    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAdapter: SearchCategoryAdapter
    private lateinit var adapter: SearchExpandableAdapter
    private var eventLogs: EventLogs? = null
    /**
     * Read once in onCreate from the event log and sent with every product search, including the
     * retry in onFailure; if the event or its id is null, toString turns it into the text "null".
     */
    private var sessionId: String = ""

    /**
     * Trimmed query from the last search action, reused by the onFailure retry.
     */
    private var searchedText: String = ""
    var lytSpinner: LinearLayout? = null
    private var imgCross: ImageView? = null
    var txtFilter: TextView? = null
    var edtSearch: EditText? = null

    private var searchView: SearchView? = null

    /**
     * Backing data for the expandable adapter: setCategoryAdapter clears and refills it, and
     * onAddCart edits its Product items in place.
     */
    private var list: MutableList<SearchData>? = ArrayList()

    /**
     * Order matters: findViews assigns the lateinit recyclerView, so calling initRecycleView or
     * setting an adapter before it throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val hideKeyboard = HideKeyboard(this)
        hideKeyboard.setupUI(findViewById(android.R.id.content))
        eventLogs = EventLogs.getInstance()
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        title = ""
        findViews()
        initRecycleView()
        eventHandling()
    }


    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    /**
     * sets the layout manager of the recyclerView
     */

    override fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
    }


    private fun eventHandling() {
        lytSpinner?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val menu = PopupMenu(this@SearchActivity, lytSpinner)
                menu.menuInflater.inflate(R.menu.spinner_menu, menu.menu)
                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // The chosen item's title becomes the filter label, which the search
                        // action later compares with "Product", so that label text selects the
                        // mode.
                        txtFilter?.text = item.title
                        if (item.itemId == R.id.product) {
                            // Product mode waits for a submitted query and just shows the prompt
                            // again.
                            edtSearch?.setText("")
                            showEmptyView(getString(R.string.search_error_message))
                        } else {
                            edtSearch?.setText("")
                            // The field was just cleared, so category mode immediately requests
                            // categories with an empty query.
                            presenter?.searchCategory(edtSearch?.text.toString().trim())
                        }
                        return true
                    }

                })
                menu.show()
            }
        })
        imgCross?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        edtSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false for others leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchedText = edtSearch?.text.toString().trim()
                    // Any label other than exactly "Product" runs a category search.
                    if (txtFilter?.text == "Product") {
                        // Product queries need at least 3 characters after trimming: "ab" shows
                        // the prompt, while "abc" is sent.
                        if (searchedText.length >= 3) {
                            presenter.searchProduct(searchedText, sessionId)
                        } else {
                            showEmptyView(getString(R.string.search_error_message))
                        }
                    } else {
                        // Get search results and update the adapter
                        presenter?.searchCategory(searchedText)
                    }

                    return true
                }
                return false
            }
        })
    }

    override fun findViews() {
        super.findViews()
        // The screen starts in the prompt state until setCategoryAdapter or setAdapter calls
        // hideEmptyView.
        showEmptyView(getString(R.string.search_error_message))
        recyclerView = findViewById(R.id.recyclerView)
        imgCross = findViewById(R.id.imgCross)
        txtFilter = findViewById(R.id.txtFilter)
        edtSearch = findViewById(R.id.edtSearch)
        lytSpinner = findViewById(R.id.lytSpinner)
    }

    /**
     * Each Category becomes one SearchData group made of its title and products; for example, two
     * categories with 3 and 1 products give two groups. A null title or productList throws at the
     * !!, and a new adapter replaces whatever the list showed before.
     */
    override fun setCategoryAdapter(categoryList: MutableList<Category>) {
        hideKeyboard()

            hideEmptyView()
            list?.clear()
            for (i in 0..categoryList.size - 1) {
                val title: String = categoryList[i].title!!
                val list1: List<Product> = categoryList[i].productList!!


                val searchData = SearchData(title, list1)
                list?.add(searchData)
            }


            adapter = SearchExpandableAdapter(list!!, "search",
                object : OnProductListner {
                    override fun onClicked(product: Product) {
                        // Records a "Product Detail" screen event, then opens product detail with
                        // id, title and type "search" as string extras; a null id or title throws.
                        eventLogs?.screenEvent(eventLogs?.getCreateEvent(this@SearchActivity), "Product Detail", this@SearchActivity, recyclerView, "Search")

                        Log.d("list", product.toString())
                        val hashMap = HashMap<String, String>()
                        hashMap.put("id", product.id!!)
                        hashMap.put("title", product.title!!)
                        hashMap.put("type", "search")
                        GlobalUtils.navigateActivitywithData(
                                this@SearchActivity,
                                false,
                                ProductDetailActivity::class.java,
                                hashMap, 0, 0
                        )
                    }

                },
                object : OnCartAddUpdateSearchListner {
                    // Retries the product search with the last submitted query and session id.
                    override fun onFailure() {
                        presenter.searchProduct(searchedText, sessionId)

                    }

                    override fun onUpdateCart(position: Int) {
                        eventLogs?.screenEvent(eventLogs?.getCreateEvent(this@SearchActivity), "Update to Cart", this@SearchActivity, recyclerView, "Search")
                        // Flags in the shared DataResult instance that the cart changed before
                        // redrawing.
                        DataResult.getInstance().callProductApiCart = true

                        callSnackBar(getString(R.string.success_cart_product_updated))
                        adapter.notifyDataSetChanged()
                        searchView?.setQuery(searchedText, false)
                    }

                    // position picks the SearchData group and productIndex the item inside it; the
                    // returned CartProduct's quantity, unit title, id and price are copied onto
                    // that Product so the row shows the cart state.
                    override fun onAddCart(position: Int, cartProduct: CartProduct, productIndex: Int) {
                        eventLogs?.screenEvent(eventLogs?.getCreateEvent(this@SearchActivity), "Add To Cart", this@SearchActivity, recyclerView, "Search")
                        callSnackBar(getString(R.string.success_cart_message))
                        DataResult.getInstance().callProductApiCart = true
                        (list!![position].items[productIndex] as Product).quantity = cartProduct.quantity
                        (list!![position].items[productIndex] as Product).unit = cartProduct.product?.units?.title
                        (list!![position].items[productIndex] as Product).cartProductId = cartProduct.id
                        (list!![position].items[productIndex] as Product).price = cartProduct.price

                        // A full refresh is needed because the Product objects were changed in
                        // place, not replaced.
                        adapter.notifyDataSetChanged()
                        searchView?.setQuery(searchedText, false)
                    }
                })
            recyclerView.adapter = adapter


    }


    /**
     * Hides the soft keyboard only while the search field has focus, and it assumes edtSearch was
     * found.
     */
    private fun hideKeyboard() {
        if (edtSearch?.hasFocus()!!) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(edtSearch!!.windowToken, 0)
        }

    }

    /**
     * Shows subcategories as a flat list, replacing any product adapter.
     */
    override fun setAdapter(categoryList: MutableList<SubCategory>) {
        hideKeyboard()

            hideEmptyView()

            categoryAdapter = SearchCategoryAdapter(categoryList,

                    object : OnClickListner {
                        override fun onClicked(position: Int) {
                            val hashMap = HashMap<String, String>()
                            hashMap.put("title", categoryList[position].title!!)
                            hashMap.put(Constant.ID, categoryList[position].id.toString())
                            hashMap.put("type", "subcategory")
                            // Before navigating, the hasProduct flag and the whole SubCategory are
                            // stored in shared singletons, alongside title, id and type
                            // "subcategory" extras; a null title or hasProduct throws.
                            DataResult.getInstance().setSubcategoryProductCall(categoryList[position].hasProduct!!)
                            ProfileCategoryResult.getInstance().setSubcategoryData(categoryList[position])
                            GlobalUtils.navigateActivitywithData(
                                    this@SearchActivity,
                                    false,
                                    CategoryActivity::class.java,
                                    hashMap, 0, 0
                            )
                        }

                    })
            recyclerView.adapter = categoryAdapter


    }

    /**
     * Shows a short message anchored to the lytMain layout with the primary color as its
     * background.
     */
    fun callSnackBar(msg: String) {

        val snackbar = Snackbar.make(
                findViewById<RelativeLayout>(R.id.lytMain),
                msg, Snackbar.LENGTH_SHORT
        )
// Changing snackbar background color
        snackbar.view.setBackgroundColor(resources.getColor(R.color.colorPrimary))

// Changing action button text color
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()

    }

}
