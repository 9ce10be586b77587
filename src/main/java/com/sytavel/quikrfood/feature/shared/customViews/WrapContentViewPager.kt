/*
 * ViewPager whose height wraps its tallest attached child instead of filling the parent: onMeasure
 * measures each child freely, then hands the largest height to the normal ViewPager measuring as
 * an exact size.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mutableHeightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED height lets each child report its natural height, such as 120, 300 and
            // 200, giving 300.
            child.measure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // EXACTLY forces that maximum, and with no children it forces height 0.
        mutableHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, mutableHeightMeasureSpec)
    }
}
