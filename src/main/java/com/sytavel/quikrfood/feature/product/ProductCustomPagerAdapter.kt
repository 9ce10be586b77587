/*
 * Each page inflates R.layout.pager_item and loads its image with Picasso. Pages are removed again
 * in destroyItem. Both isViewFromObject and destroyItem cast the page object to FrameLayout, so
 * that layout's root must be a FrameLayout.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

/**
 * Pages of product images; tapping page i reports i to the listener.
 */
class ProductCustomPagerAdapter(context: Context, private var imageList: List<String>, private var listener: OnClickListner) : PagerAdapter() {

    private var mLayoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as FrameLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false)
        val imageView = itemView.findViewById(R.id.imgViewer) as ImageView

        // Picasso loads asynchronously, so the page may show empty until the image arrives.
        Picasso.get().load(imageList[position]).into(imageView)

        // The page is added to the container here, and destroyItem removes the same view.
        container.addView(itemView)

        // Each page's listener captures its own position, so the reported index matches imageList.
        itemView.setOnClickListener {
            listener.onClicked(position)
        }

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as FrameLayout)
    }
}
