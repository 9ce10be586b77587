/*
 * Handles the confirm button. If the fragment already holds an order, it goes straight to the
 * payment check. Otherwise it prepares the note text and then either asks the user to confirm the
 * order or reports that no delivery address exists.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.text.Html
import android.view.View
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.CustomDialog
import kotlin.jvm.internal.Ref

class ConfirmClickListener(val fragment: ConfirmCartFragment) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (fragment.order != null) {
            fragment.checkPayment(fragment.order!!)
        } else {
            val note = fragment.edtNote?.text.toString().trim()
            var alternateNewLine: String
            // Line breaks in the note are escaped before it is sent
            if (note.contains("\n")) {
                // Each real newline becomes the two characters backslash and n, then Html.fromHtml
                // turns the text into plain text, removing markup and decoding entities.
                alternateNewLine = note.replace("\n", "\\n")
                alternateNewLine = Html.fromHtml(alternateNewLine).toString()
            } else {
                alternateNewLine = note
            }
            // list must not be null here or !! throws; an empty list leads to the no-address
            // popup.
            if (fragment.list?.size!! > 0) {
                // The note is boxed in a Ref.ObjectRef so ConfirmOkListener can read it when OK is
                // pressed.
                CustomDialog.showConfirmationDialog(fragment.context!!, fragment.getString(R.string.info_confirm_order)
                        , ConfirmOkListener(this, Ref.ObjectRef<String>().apply { element = alternateNewLine }))

            } else {
                CustomDialog.showMessagePop(fragment.context!!, fragment.context?.getString(R.string.error_delivery_address)!!, NoAddressOkListener(this))
            }
        }
    }
}
