/*
 * Pages through an invoice's images, loading each one with Picasso into an inflated page. Tapping
 * an image opens ImageViewActivity, passing the tapped position and the invoiceID as string extras
 * so that activity can reload the invoice and open at that page.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.utils.GlobalUtils
import com.squareup.picasso.Picasso

import java.util.HashMap

class InvoiceCustomPagerAdapter(
    var context: Context,
    var dataList: List<Images>,
    var invoiceID: String
) : PagerAdapter() {
    private val mLayoutInflater: LayoutInflater

    init {
        this.mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * Pages are the inflated roots of invoice_pager_item, and the cast throws if that root is not
     * a FrameLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as FrameLayout
    }

    /**
     * Returns the page view itself as the key object, which isViewFromObject and destroyItem then
     * compare against and remove.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.invoice_pager_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.imgViewer)
        Picasso.get().load(dataList[position].image).into(imageView)
        container.addView(itemView)
        imageView.setOnClickListener {
            val bundle = HashMap<String, String>()
            // The map only holds strings, so the position is stored as text, and ImageViewActivity
            // parses it back with toInt.
            bundle.put("position", position.toString())
            bundle.put("invoiceID", invoiceID)
            GlobalUtils.navigateActivitywithData(
                context,
                false,
                ImageViewActivity::class.java,
                bundle,
                0,
                0
            )
        }
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Uses the same FrameLayout cast as isViewFromObject, and removes the page that
        // instantiateItem added.
        container.removeView(`object` as FrameLayout)
    }
}
