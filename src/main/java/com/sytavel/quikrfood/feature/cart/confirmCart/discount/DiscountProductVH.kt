/*
 * Holds the product name and price text views of one discount list row, looked up once when the
 * holder is built.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R

open class DiscountProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var txtProduct: TextView = itemView.findViewById<View>(R.id.txtProduct) as TextView
    var txtPrice: TextView = itemView.findViewById<View>(R.id.txtPrice) as TextView
}
