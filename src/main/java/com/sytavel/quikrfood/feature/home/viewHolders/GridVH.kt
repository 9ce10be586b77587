/*
 * Holder for a grid item with an image and two price views, looked up once when the holder is
 * built.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView
import com.sytavel.quikrfood.feature.shared.customViews.RegularTextView

class GridVH(itemView: View) : BaseVH(itemView) {
    var itemImage: ImageView = itemView.findViewById(R.id.itemImage)
    /**
     * These fields are non-null, so a missing id fails when the holder is built, not later when it
     * is bound.
     */
    var price: TextView = itemView.findViewById<RegularTextView>(R.id.price)
    var newPrice: TextView = itemView.findViewById<BoldTextView>(R.id.newPrice)

}
