package com.sytavel.quikrfood.feature.more

import android.view.View
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.utils.GlobalUtils

/**
 * The More tab's Order history row: logs the screen event and opens the order history.
 */
class OrderHistoryClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.eventLogs?.apply {
            screenEvent(getCreateEvent(activity), "Order History", activity, v!!, "")
        }
        GlobalUtils.navigateActivity(activity, false, OrderActivity::class.java)
    }
}
