/*
 * Caches the views of one product row, looked up by id once at construction, for ProductAdapter to
 * fill and attach click handlers to.
 */
package com.sytavel.quikrfood.feature.home

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.OnClickProductListner

open class ProductVH(itemView: View, list: List<Product>, listener: OnClickProductListner) :
    RecyclerView.ViewHolder(itemView) {
    var txtProduct: TextView = itemView.findViewById<TextView>(R.id.txtProduct)
    var txtCartQty: TextView = itemView.findViewById<TextView>(R.id.txtCartQty)
    /**
     * The image field is bound to the imgIcon id, a rounded image view that Picasso loads the
     * product icon into.
     */
    var imgProduct: RoundedImageView = itemView.findViewById<RoundedImageView>(R.id.imgIcon)
    var lytProduct: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.lytProduct)
    var btnAddCart: Button = itemView.findViewById<Button>(R.id.btnAddCart)
}
