/*
 * Runs a repeating timer that cycles a page index and hands each new index to the listener on the
 * activity's UI thread; the first tick fires at once.
 */
package com.sytavel.quikrfood.utils

import android.app.Activity
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import java.util.Timer
import java.util.TimerTask

class PagerTimer(private var context: Activity?) {

    var page = 0
    var totalPage = 0
    var listener: OnFinishListener<Int>? = null

    var timer: Timer? = null

    fun pageSwitcher(seconds: Int, listener: OnFinishListener<Int>?) {
        this.listener = listener

        timer = Timer()
        if (timer != null) {
            timer!!.scheduleAtFixedRate(RemindTask(), 0, 1000L * seconds)
        }
    }

    inner class RemindTask : TimerTask() {
        override fun run() {
            // Wraps after the last page: with totalPage 3, ticks give 1, 2, 0, 1, and a totalPage
            // of 0 or 1 keeps the index at 0.
            if (page >= totalPage - 1) {
                page = 0
            } else {
                page++
            }

            context?.runOnUiThread {
                listener?.onSuccess(page)
            }
        }
    }
}
