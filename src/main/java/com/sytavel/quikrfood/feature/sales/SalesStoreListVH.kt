/*
 * Holds one row's store name and distance views and reports taps on the whole row to the listener.
 */
package com.sytavel.quikrfood.feature.sales

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class SalesStoreListVH(itemView: View, listener: OnClickListner) : RecyclerView.ViewHolder(itemView) {
    var txtStoreName: TextView = itemView.findViewById(R.id.txtStoreUser)
    var txtDistance: TextView = itemView.findViewById(R.id.txtDistance)
    init {
        itemView.setOnClickListener {
            // Reads the position at tap time, so it reflects the row's current place.
            listener.onClicked(adapterPosition)
        }

    }
}
