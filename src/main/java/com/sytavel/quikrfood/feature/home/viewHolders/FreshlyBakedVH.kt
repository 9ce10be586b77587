/*
 * Holder for a freshly baked item row, with its image, old and new price, name and ingredient
 * views.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sytavel.quikrfood.R

class FreshlyBakedVH(itemView: View) : BaseVH(itemView) {

    /**
     * Every field is nullable, so a layout without some of these ids still builds the holder, and
     * binding code must null-check each view.
     */
    var imageView: ImageView? = itemView.findViewById(R.id.itemImageView)
    var newPrice: TextView? = itemView.findViewById(R.id.newPrice)
    var price: TextView? = itemView.findViewById(R.id.price)

    var itemName: TextView? = itemView.findViewById(R.id.itemName)
    var ingredeints: TextView? = itemView.findViewById(R.id.ingredeints)
    var lytIngrediants: LinearLayout? = itemView.findViewById(R.id.lytIngrediants)

}
