/*
 * Holds one invoice row's date, status, invoice and price text views for binding, and reports taps
 * on the whole row to the supplied listener.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.view.View
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class InvoiceItemVH(itemView: View, listner: OnClickListner) : InvoiceListingVH(itemView) {
    var txtDate:TextView=itemView.findViewById(R.id.txtDate)
    var txtStatus:TextView=itemView.findViewById(R.id.txtStatus)
    var txtInvoice:TextView=itemView.findViewById(R.id.txtInvoice)
    var txtPrice:TextView=itemView.findViewById(R.id.txtPrice)
    init {

        itemView.setOnClickListener {
            // The position is read when the tap happens, so it follows later changes to the list.
            listner.onClicked(adapterPosition)
        }
    }
}
