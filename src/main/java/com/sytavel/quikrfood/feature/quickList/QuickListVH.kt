/*
 * Holds a quick-list row's checkbox, title and quantity views. Tapping either the row or the
 * checkbox reports the row's adapter position to the same listener, so the listener decides what a
 * tap changes.
 */
package com.sytavel.quikrfood.feature.quickList

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class QuickListVH(itemView: View, listener: OnClickListner) : QuickListMainVH(itemView) {
    var chkQuickItem: CheckBox

    var txtTitle: TextView
    var txtQty: TextView


    init {
        chkQuickItem = itemView.findViewById(R.id.chkQuickItem) as CheckBox

        txtTitle = itemView.findViewById(R.id.txtQuickListTitle) as TextView
        txtQty = itemView.findViewById(R.id.txtQty) as TextView

        itemView.setOnClickListener { listener.onClicked(adapterPosition) }
        chkQuickItem.setOnClickListener { listener.onClicked(adapterPosition) }
    }


}
