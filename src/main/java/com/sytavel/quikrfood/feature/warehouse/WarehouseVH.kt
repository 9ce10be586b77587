/*
 * Holds one list row showing a city and a radio button, and sends taps on the row, the city text
 * or the radio button to the same listener with the row's position.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class WarehouseVH(itemView: View, listener: OnClickListner) : RecyclerView.ViewHolder(itemView) {

    var txtCity = itemView.findViewById(R.id.txtCity) as TextView
    var rdoDeliverAddress = itemView.findViewById(R.id.rdoDeliverAddress) as RadioButton

    init {
        itemView.setOnClickListener {
            // The position is read when the tap happens, so it stays correct after items move; it
            // is RecyclerView.NO_POSITION (-1) while the row is not bound.
            listener.onClicked(adapterPosition)
        }

        txtCity.setOnClickListener {
            listener.onClicked(adapterPosition)
        }

        rdoDeliverAddress.setOnClickListener {
            listener.onClicked(adapterPosition)
        }
    }
}
