/*
 * Holds the views of one product row in the expandable category list, which CategoryChildVH
 * binding code fills in. Each view is looked up by id once, when the holder is built, so rebinding
 * a recycled row does not search the view tree again. The class is open so that other holders can
 * extend it.
 */
package com.sytavel.quikrfood.feature.category.categoryChild.adapterExpandable

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildVH

open class ProductExpandableListVH(itemView: View) : CategoryChildVH(itemView) {

    /**
     * Each "as" cast needs its id to exist in the inflated layout, or building the holder throws;
     * the nullable type only allows a field to be cleared later.
     */
    var txtProductTitle: TextView? = itemView.findViewById(R.id.txtProductTitle) as TextView
    var txtAddToCart: TextView? = itemView.findViewById(R.id.txtAddToCart) as TextView
    var txtCartQty: TextView? = itemView.findViewById(R.id.txtCartQty) as TextView
    var lytAddToCart: LinearLayout? = itemView.findViewById(R.id.lytAddToCart) as LinearLayout
    var lytInCart: LinearLayout? = itemView.findViewById(R.id.lytInCart) as LinearLayout
    var lytProduct: RelativeLayout? = itemView.findViewById(R.id.lytProduct) as RelativeLayout
    var imgProduct: ImageView? = itemView.findViewById(R.id.imgProduct) as ImageView
    var txtPrice: TextView? = itemView.findViewById(R.id.txtPrice) as TextView
    var txtOldPrice: TextView? = itemView.findViewById(R.id.txtOldPrice) as TextView

}
