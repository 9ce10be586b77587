/*
 * Holds the views of one product row shown as a child item in an expandable search list. Each view
 * is looked up by id once, when the holder is built, so binding code can set the title, prices,
 * image and cart controls directly. The class extends ChildViewHolder, the child row type of the
 * expandable RecyclerView library.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class SearchProductExpandableVH(itemView: View) : ChildViewHolder(itemView) {

    /**
     * Each property is non-null, so the layout given to this holder must contain every one of
     * these ids. If one is missing, construction throws instead of leaving a null field.
     */
    var txtProductTitle: TextView = itemView.findViewById(R.id.txtProductTitle)
    var txtAddToCart: TextView = itemView.findViewById(R.id.txtAddToCart)
    var txtCartQty: TextView = itemView.findViewById(R.id.txtCartQty)
    var lytAddToCart: LinearLayout = itemView.findViewById(R.id.lytAddToCart)
    var lytInCart: LinearLayout = itemView.findViewById(R.id.lytInCart)
    var lytProduct: RelativeLayout = itemView.findViewById(R.id.lytProduct)
    var imgProduct: ImageView = itemView.findViewById(R.id.imgProduct)
    var txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
    /**
     * This holder has a txtOldPrice view that SearchProductVH does not, so the layout needs an
     * R.id.txtOldPrice view as well.
     */
    var txtOldPrice: TextView = itemView.findViewById(R.id.txtOldPrice)
}
