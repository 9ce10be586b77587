/*
 * Runs when the user accepts the order confirmation dialog. It checks the three delivery radio
 * buttons in order and uses the first one that is checked. It takes the address at the matching
 * index of the fragment's address list and asks the presenter to confirm the cart with that
 * address's latitude, longitude and id, plus the escaped note, the payment id, the trimmed voucher
 * text and the session id.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import kotlin.jvm.internal.Ref

class ConfirmOkListener(private val listener: ConfirmClickListener, private val note: Ref.ObjectRef<String>): DialogListner {

    override fun onOkClicked() {
        if (listener.fragment.radioDeliver1!!.isChecked) {
            // If either the payment id or the cart id is null, nothing is sent and no message is
            // shown.
            if (listener.fragment.paymentID != null && listener.fragment.cartId != null) {
                // Radio 1 maps to index 0, radio 2 to index 1 and radio 3 to index 2, so the list
                // must have an entry at that index. The chosen entry's latitude, longitude and id
                // must be non-null or !! throws.
                listener.fragment.getPresenter().confirmCart(listener.fragment.cartId!!, listener.fragment.list!![0].latitude!!, listener.fragment.list!![0].longitude!!,
                        listener.fragment.list!![0].id!!, note.element, listener.fragment.paymentID!!, listener.fragment.edtVoucher?.text?.trim().toString(), listener.fragment.sessionId)
            }
        } else if (listener.fragment.radioDeliver2!!.isChecked) {
            if (listener.fragment.paymentID != null && listener.fragment.cartId != null) {
                listener.fragment.getPresenter().confirmCart(listener.fragment.cartId!!, listener.fragment.list!![1].latitude!!, listener.fragment.list!![1].longitude!!,
                        listener.fragment.list!![1].id!!, note.element, listener.fragment.paymentID!!, listener.fragment.edtVoucher?.text?.trim().toString(), listener.fragment.sessionId)
            }
        } else if (listener.fragment.radioDeliver3!!.isChecked) {
            if (listener.fragment.paymentID != null && listener.fragment.cartId != null) {
                listener.fragment.getPresenter().confirmCart(listener.fragment.cartId!!, listener.fragment.list!![2].latitude!!, listener.fragment.list!![2].longitude!!,
                        listener.fragment.list!![2].id!!, note.element, listener.fragment.paymentID!!, listener.fragment.edtVoucher?.text?.trim().toString(), listener.fragment.sessionId)
            }
        } else {
            // No radio is checked, so the user is asked to select a delivery address.
            CustomDialog.showMessagePop(listener.fragment.context!!, listener.fragment.context?.getString(R.string.error_delivery_address_selected)!!)
        }
    }
}
