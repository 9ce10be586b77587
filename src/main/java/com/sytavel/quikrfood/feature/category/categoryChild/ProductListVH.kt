/*
 * Product-row view holder that looks up the row's title, add-to-cart, quantity and layout views
 * once, when the holder is created, so binding code does not search the view tree again.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sytavel.quikrfood.R

//for product
open class ProductListVH(itemView: View) : CategoryChildVH(itemView) {
    /**
     * These fields have non-null types, so creating the holder throws when the inflated row lacks
     * any of these ids.
     */
    var txtProductTitle: TextView = itemView.findViewById(R.id.txtProductTitle)
    var txtAddToCart: TextView = itemView.findViewById(R.id.txtAddToCart)
    var txtCartQty: TextView = itemView.findViewById(R.id.txtCartQty)
    var lytAddToCart: LinearLayout = itemView.findViewById(R.id.lytAddToCart)
    var lytInCart: LinearLayout = itemView.findViewById(R.id.lytInCart)
    var lytProductName: LinearLayout = itemView.findViewById(R.id.lytProductName)
}
