/*
 * Receives the Khalti checkout result for an order that has already been placed. On success it
 * copies the payment details into the fragment, shows a progress dialog and posts the payment
 * through the presenter. On error it tells the user the payment failed but the order stands, and
 * opens the dashboard once they press OK.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.app.Activity
import android.content.Intent
import com.khalti.checkout.helper.OnCheckOutListener
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import kotlin.jvm.internal.Ref

class KhaltiCheckoutListener(val it: String?, private val fragment: ConfirmCartFragment, private val price: Ref.LongRef, private val sessionId: String): OnCheckOutListener {

    override fun onSuccess(data: Map<String, Any>) {
        // orderDone is set to false on both the success and the error path.
        fragment.orderDone = false
        fragment.getKhaltiDataFromJson(data)
        ProgressDialogFactory.getInstance(fragment.context as Activity).show()
        // referenceId, orderID and totalAmount are read after getKhaltiDataFromJson has just run.
        // The session id comes from this listener's constructor, not from the fragment.
        fragment.getPresenter().postPayment("khalti", fragment.referenceId, fragment.orderID, fragment.totalAmount, sessionId)
    }

    override fun onError(action: String, errorMap: Map<String, String>) {
        fragment.orderDone = false
        CustomDialog.showMessagePop(fragment.context!!, "Your payment has been failed but order has been placed. Please contact "
                + fragment.context?.getString(R.string.app_name) + " for more detail or check order " +
                " history.", object : DialogListner {
            override fun onOkClicked() {
                val intent = Intent(fragment.context, DashboardActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing DashboardActivity
                // instead of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                fragment.context?.startActivity(intent)
            }

        })
    }
}
