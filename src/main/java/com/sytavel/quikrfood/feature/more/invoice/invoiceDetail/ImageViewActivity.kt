/*
 * Shows an invoice's images full screen in a zoomable pager, opened at the page that was tapped.
 * onCreate first reads the position and invoiceID extras, then binds the views, then loads the
 * invoice through InvoiceDetailInteractor, and only then builds the adapter. Because getData runs
 * before init, the adapter is built from the loaded list whenever the Single delivers its result
 * during subscribe.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images

class ImageViewActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    var viewpager: ViewPager? = null
    var customAdapter: ZoomCustomPagerAdapter? = null
    var position: Int = 0
    var imageList: MutableList<Images>? = ArrayList<Images>()
    var invoiceID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)
        if (intent != null) {
            // InvoiceCustomPagerAdapter sends the position as a string, so it is parsed back here.
            // A missing extra gives page 0, while a non-numeric string throws.
            position = intent.getStringExtra("position")?.toInt() ?: 0
            // A missing extra becomes the literal text "null", because toString is called on a
            // null value.
            invoiceID = intent.getStringExtra("invoiceID").toString()
        }
        findViews()
        getData()
        init()
    }

    private fun findViews() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        viewpager = findViewById<ViewPager>(R.id.viewpager)
    }

    private fun init() {
        setSupportActionBar(toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        customAdapter = ZoomCustomPagerAdapter(this@ImageViewActivity, imageList!!)
        viewpager!!.adapter = customAdapter
        // Has to be set after the adapter is attached, or the pager has no pages to move to.
        viewpager!!.currentItem = position
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun getData() {
        InvoiceDetailInteractor().getInvoiceDb(invoiceID)
            .subscribe({ invoice ->
                imageList!!.clear()
                // The old list is emptied first, and then imageList points to the invoice's own
                // list object.
                imageList = invoice.imageList!!
            }, {
                // If the invoice cannot be loaded, the current image list is kept.
            })
    }
}
