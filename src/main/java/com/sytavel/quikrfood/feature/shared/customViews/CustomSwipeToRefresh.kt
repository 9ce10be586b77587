/*
 * A swipe-to-refresh layout that stops claiming a gesture once the finger has moved sideways past
 * the touch slop, so horizontally scrolling children keep the touch. Down and small moves still go
 * to the parent's own interception logic.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeToRefresh(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    /**
     * The platform's touch slop in pixels, scaled for screen density; it is the threshold for a
     * sideways drag.
     */
    private val mTouchSlop: Int
    private var mPrevX: Float = 0.toFloat()

    init {
        val vc = ViewConfiguration.get(context)
        mTouchSlop = vc.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val event = MotionEvent.obtain(event)
                // The down position is the baseline for every later move in the gesture.
                mPrevX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(event.x - mPrevX)

                // With a slop of 16 and a down at x=100, a move to x=120 gives 20 > 16 and returns
                // false; a move to x=110 falls through to the parent.
                if (xDiff > mTouchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
