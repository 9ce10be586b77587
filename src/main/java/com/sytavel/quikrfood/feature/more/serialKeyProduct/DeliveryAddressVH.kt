/*
 * Holds the views of one delivery-address row and forwards taps on three areas, the delete frame,
 * the whole row and the radio button, to listeners as the row's adapter position.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

/**
 * itemListner receives row taps and clickListener receives radio taps. Both have the
 * OnClickListner type, so passing them in the wrong order swaps the handlers without a compile
 * error.
 */
open class DeliveryAddressVH(
    itemView: View,
    listener: OnCartClickListner,
    itemListner: OnClickListner,
    clickListener: OnClickListner
) : RecyclerView.ViewHolder(itemView) {

    var txtDeliveryAddress: TextView = itemView.findViewById(R.id.txtDeliveryTitle)
    var rdoDeliveryAddress: RadioButton = itemView.findViewById(R.id.rdoDeliverAddress)
    var frmDelete: FrameLayout = itemView.findViewById(R.id.frmDelete)
    var lytWhole: LinearLayout = itemView.findViewById(R.id.lytWhole)

    /**
     * adapterPosition is read when the tap happens, not at bind time. It can be
     * RecyclerView.NO_POSITION (-1) while the row is being removed.
     */
    init {
        frmDelete.setOnClickListener {
            listener.onDeleteClicked(adapterPosition)
        }

        lytWhole.setOnClickListener {
            itemListner.onClicked(adapterPosition)
        }

        rdoDeliveryAddress.setOnClickListener {
            clickListener.onClicked(adapterPosition)
        }

    }
}
