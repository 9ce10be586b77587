/*
 * A row holder that looks up the title, quantity and total price views once, at construction, so
 * binding only has to set their text.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import android.view.View
import android.widget.TextView

import com.sytavel.quikrfood.R

/**
 * View holder for a single ordered product row
 */
class OrderHistoryDetailItemVH(itemView: View) : OrderHistoryDetailListingVH(itemView) {
    /**
     * Each cast throws if the inflated layout lacks the id.
     */
    var txtTitle: TextView = itemView.findViewById<View>(R.id.txtProductTitle) as TextView

    var txtQty: TextView = itemView.findViewById<View>(R.id.txtQty) as TextView

    var txtTotalPrice: TextView = itemView.findViewById<View>(R.id.txtTotalPrice) as TextView
}
