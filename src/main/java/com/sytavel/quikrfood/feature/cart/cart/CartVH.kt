/*
 * Holds the views of one cart row and forwards row taps and delete taps to the listener as the
 * holder's adapter position, so the listener looks up the item itself.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner

class CartVH(itemView: View, listener: OnCartClickListner): RecyclerView.ViewHolder(itemView) {

    var relCart: RelativeLayout = itemView.findViewById(R.id.relCart) as RelativeLayout
    var txtTitle: TextView = itemView.findViewById(R.id.txtProductTitle) as TextView
    var txtQty: TextView = itemView.findViewById(R.id.txtQty) as TextView
    var txtTotalPrice: TextView = itemView.findViewById(R.id.txtTotalPrice) as TextView
    var frmDelete: FrameLayout =itemView.findViewById(R.id.frmDelete) as FrameLayout

    /**
     * Listeners are attached once, when the holder is created. adapterPosition is read at click
     * time, so it reflects the row's current place and can be RecyclerView.NO_POSITION (-1) right
     * after the item is removed.
     */
    init {
        relCart.setOnClickListener {
            listener.onClicked(adapterPosition)
        }

        frmDelete.setOnClickListener {
            listener.onDeleteClicked(adapterPosition)
        }
    }
}
