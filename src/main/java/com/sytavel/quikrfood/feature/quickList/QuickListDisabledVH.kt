/*
 * Holds the checkbox, title and quantity views of the disabled quick-list row. The adapter uses
 * this row when an entry's product has a quantity. Each view is looked up by id once, when the
 * holder is created, so binding only sets text and check state.
 */
package com.sytavel.quikrfood.feature.quickList

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class QuickListDisabledVH(itemView: View, listener: OnClickListner) : QuickListMainVH(itemView)  {
    var chkQuickItem: CheckBox = itemView.findViewById<View>(R.id.chkQuickItem) as CheckBox
    var txtTitle: TextView = itemView.findViewById<View>(R.id.txtQuickListTitle) as TextView
    var txtQty: TextView = itemView.findViewById<View>(R.id.txtQty) as TextView

}
