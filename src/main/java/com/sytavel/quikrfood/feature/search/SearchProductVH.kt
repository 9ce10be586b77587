/*
 * Holds the views of one product row in the search results. Each view is looked up by id once,
 * when the holder is created, so the adapter can bind the title, price, image and cart controls
 * without searching the layout again.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sytavel.quikrfood.R

class SearchProductVH(itemView: View) : SearchBaseVH(itemView) {

    /**
     * All of these fields are non-null, so every id must exist in the inflated layout. Otherwise
     * creating the holder throws.
     */
    var txtProductTitle: TextView = itemView.findViewById(R.id.txtProductTitle)
    var txtAddToCart: TextView = itemView.findViewById(R.id.txtAddToCart)
    var txtCartQty: TextView = itemView.findViewById(R.id.txtCartQty)
    var lytAddToCart: LinearLayout = itemView.findViewById(R.id.lytAddToCart)
    var lytInCart: LinearLayout = itemView.findViewById(R.id.lytInCart)
    var lytProduct: RelativeLayout = itemView.findViewById(R.id.lytProduct)
    var imgProduct: ImageView = itemView.findViewById(R.id.imgProduct)
    var txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
}
