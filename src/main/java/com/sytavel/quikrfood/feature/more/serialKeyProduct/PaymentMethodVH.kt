/*
 * Holds one payment row's title and radio button and reports taps on the row container to the
 * listener as the adapter position.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

open class PaymentMethodVH(
    itemView: View,
    clickListener: OnClickListner
) : RecyclerView.ViewHolder(itemView) {

    var txtPaymentMethod: TextView = itemView.findViewById(R.id.txtPaymentMethod)
    var rdoPayment: RadioButton = itemView.findViewById(R.id.rdoPayment)
    var lytWhole: LinearLayout


    /**
     * Only lytWhole gets a click listener; this class attaches none to rdoPayment.
     */
    init {
        lytWhole = itemView.findViewById(R.id.lytWhole)
        lytWhole.setOnClickListener {
            // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the row
            // is no longer bound.
            clickListener.onClicked(adapterPosition)
        }
    }
}
