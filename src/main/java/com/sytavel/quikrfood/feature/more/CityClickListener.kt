package com.sytavel.quikrfood.feature.more

import android.view.View
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.warehouse.BottomSheetMenu

/**
 * The More tab's City row: opens the warehouse picker. A change of warehouse can empty the cart,
 * so the cart badge is refreshed once the picker reports the new choice.
 */
class CityClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.eventLogs?.apply {
            screenEvent(getCreateEvent(activity), "City", activity, v!!, "")
        }
        BottomSheetMenu(activity, object : DialogListner {
            override fun onOkClicked() {
                fragment.updateCartNotification()
            }
        }).show()
    }
}
