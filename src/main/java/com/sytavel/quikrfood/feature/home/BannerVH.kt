/*
 * Row holder for the banner carousel. It sizes its ViewPager to a fixed ratio of the screen width.
 * It then starts a PagerTimer and moves the pager to each page index the timer reports.
 */
package com.sytavel.quikrfood.feature.home

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.viewHolders.BaseVH
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.PagerTimer

open class BannerVH(itemView: View, activity: Activity?) : BaseVH(itemView) {
    val viewPager: ViewPager
    lateinit var pagerTimer: PagerTimer

    private fun setBannerHeight(context: Context): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight(context))
    }


    private fun getHeight(context: Context): Int {
        var ht: Int
        // The context must be an AppCompatActivity or this cast throws. The height comes from the
        // full display width, not the parent's width.
        val display: Display = (context as AppCompatActivity).windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // For example, a display 1080 pixels wide gives 1080 × 500 / 1100 = 490.9, which truncates
        // to 490.
        ht = (point.x * 500f / 1100f).toInt()
        return ht
    }

    init {
        viewPager = itemView.findViewById(R.id.recyclerBanner)
        viewPager.layoutParams = setBannerHeight(itemView.context)

        pagerTimer = PagerTimer(activity)
        // The timer is started once per holder, inside init. Failures reported by the timer are
        // ignored.
        pagerTimer.pageSwitcher(4, object : OnFinishListener<Int> {
            override fun onSuccess(t: Int) {
                viewPager.currentItem = t
            }

            override fun onFailure(message: String) {
            }
        })

    }
}
