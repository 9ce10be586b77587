/*
 * Each page is built by CustomPagerAdapter, and pinch zoom is then added by scaling the page's
 * ImageView itself. The pager is kept from swiping while that image is enlarged.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.storeImage.CustomPagerAdapter

/**
 * Full-screen pages of an invoice's images (ImageViewActivity). A pinch zooms the page's image
 * between 1x and 4x.
 */
class ZoomCustomPagerAdapter(
    context: Context,
    dataList: MutableList<Images>
) : CustomPagerAdapter(context, dataList) {

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = super.instantiateItem(container, position) as View
        val imageView = itemView.findViewById<ImageView>(R.id.imgViewer)
        val scaleDetector = ScaleGestureDetector(context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Each scale step multiplies the current scale: 3.5 × 1.5 = 5.25 is clamped to
                    // 4, and 1.0 × 0.8 = 0.8 is held at 1.
                    val scale = (imageView.scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                    imageView.scaleX = scale
                    imageView.scaleY = scale
                    return true
                }
            })
        // The scale is stored on this page's ImageView, not in the adapter, so each page zooms on
        // its own.
        imageView.setOnTouchListener { _, event: MotionEvent ->
            scaleDetector.onTouchEvent(event)
            // While zoomed in, the pager must not take the gesture as a page swipe.
            container.requestDisallowInterceptTouchEvent(imageView.scaleX > 1f)
            // Returning true consumes every touch on the image, so the detector receives the whole
            // pinch.
            true
        }
        return itemView
    }
}
