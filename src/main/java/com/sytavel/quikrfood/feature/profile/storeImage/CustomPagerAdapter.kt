/*
 * ViewPager pages for a list of Images. The pager asks getCount for the page total and calls
 * instantiateItem to inflate a page, start the Picasso load of its image and attach the page. It
 * calls destroyItem to detach a page once it leaves the pager's range. The inflated view is itself
 * the page key, which isViewFromObject checks by identity.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images
import com.squareup.picasso.Picasso

/**
 * One page per store image, each showing the image full screen.
 */
open class CustomPagerAdapter(
    var context: Context,
    var dataList: MutableList<Images>
) : PagerAdapter() {
    private val mLayoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because instantiateItem must add the page to container itself, as
        // the next lines do, and return that same view as the key.
        val itemView = mLayoutInflater.inflate(R.layout.invoice_pager_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.imgViewer)
        Picasso.get().load(dataList[position].image).into(imageView)
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
