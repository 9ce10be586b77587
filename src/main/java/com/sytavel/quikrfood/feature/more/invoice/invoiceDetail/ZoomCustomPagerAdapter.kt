package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images
import com.squareup.picasso.Picasso

/**
 * Full-screen pages of an invoice's images (ImageViewActivity). A pinch zooms the page's image
 * between 1x and 4x.
 */
class ZoomCustomPagerAdapter(
    var context: Context,
    var dataList: MutableList<Images>
) : PagerAdapter() {
    private val mLayoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as FrameLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.invoice_pager_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.imgViewer)
        Picasso.get().load(dataList[position].image).into(imageView)
        val scaleDetector = ScaleGestureDetector(context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val scale = (imageView.scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                    imageView.scaleX = scale
                    imageView.scaleY = scale
                    return true
                }
            })
        imageView.setOnTouchListener { _, event: MotionEvent ->
            scaleDetector.onTouchEvent(event)
            // While zoomed in, the pager must not take the gesture as a page swipe.
            container.requestDisallowInterceptTouchEvent(imageView.scaleX > 1f)
            true
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as FrameLayout)
    }
}
