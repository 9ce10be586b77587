/*
 * Holder for an item row. The image and title are required, while both price views are nullable,
 * so a layout may leave the prices out.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sytavel.quikrfood.R

class ItemsVH(itemView: View) : BaseVH(itemView) {
    var imageView: ImageView = itemView.findViewById(R.id.itemImageView)
    var titleText: TextView = itemView.findViewById(R.id.titleText)
    var price: TextView? = itemView.findViewById(R.id.price)
    var newPrice: TextView? = itemView.findViewById(R.id.newPrice)
}
