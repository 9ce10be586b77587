/*
 * Feeds banners to a ViewPager. Each page inflates pager_item, loads the banner's image with
 * Picasso, and reports a tap to the listener by page index. The inflated page view is itself the
 * key object returned from instantiateItem, which is why isViewFromObject compares the view with
 * it and destroyItem removes it.
 */
package com.sytavel.quikrfood.feature.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.squareup.picasso.Picasso

class BannerPagerAdapter(context: Context, dataList: List<Banner>, private var listener: OnClickListner) : PagerAdapter() {

    var context: Context
    var mLayoutInflater: LayoutInflater
    var dataList: List<Banner>

    init {
        this.context = context
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.dataList = dataList
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The cast means the root of pager_item must be a FrameLayout; any other root throws a
        // ClassCastException here.
        return view == obj as FrameLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false)
        val imageView = itemView.findViewById(R.id.imgViewer) as ImageView


        Picasso.get().load(dataList[position].bannerImages).into(imageView)

        container.addView(itemView)

        // The listener receives the position, not the Banner, so it has to index the same dataList
        // to find the tapped banner.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onClicked(position)
            }
        })

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as FrameLayout)
    }
}
