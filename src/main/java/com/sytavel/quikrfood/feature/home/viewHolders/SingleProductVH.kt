/*
 * Holder for a single product card with an image, a description inside its own layout, a title and
 * a price.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView
import com.sytavel.quikrfood.feature.shared.customViews.RegularTextView

class SingleProductVH(itemView: View) : BaseVH(itemView) {
    var imgProduct: ImageView = itemView.findViewById(R.id.imgProduct)
    /**
     * The type argument sets which custom text view class the lookup returns, but the field is
     * declared as a plain TextView, so binding code sees only TextView members.
     */
    var txtDescription: TextView = itemView.findViewById<BoldTextView>(R.id.txtDescription)
    var lytDescription: RelativeLayout = itemView.findViewById(R.id.lytDescription)
    var titleText: TextView = itemView.findViewById<BoldTextView>(R.id.titleText)
    var txtPrice: TextView = itemView.findViewById<RegularTextView>(R.id.txtPrice)
}
