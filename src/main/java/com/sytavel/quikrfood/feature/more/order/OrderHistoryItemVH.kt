/*
 * Row holder for one order-history item: it looks up its date, status and order-number text views
 * and reports taps on the whole row to the listener.
 */
package com.sytavel.quikrfood.feature.more.order

import android.view.View
import android.widget.TextView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class OrderHistoryItemVH(itemView: View, listner: OnClickListner) : OrderHistoryListingVH(itemView) {

    var txtDate: TextView = itemView.findViewById(R.id.txtDate)
    var txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
    var txtOrderNo: TextView = itemView.findViewById(R.id.txtOrderNo)

    init {
        // adapterPosition is read when the tap happens, so it can be RecyclerView.NO_POSITION (-1)
        // while the layout is changing.
        itemView.setOnClickListener { listner.onClicked(adapterPosition) }
    }

}
