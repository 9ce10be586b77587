/*
 * Row holder for the main category list that keeps its image and text views and forwards row taps
 * to the given listener as a position.
 */
package com.sytavel.quikrfood.feature.category.categoryMain

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class CategoryMainVH(itemView: View, listener: OnClickListner) : RecyclerView.ViewHolder(itemView) {

    var imgCategory: ImageView = itemView.findViewById(R.id.imgCategory) as ImageView
    var txtTitle: TextView = itemView.findViewById(R.id.txtCategoryTitle) as TextView
    var txtVendor: TextView = itemView.findViewById(R.id.txtCategoryVendor) as TextView
    var imgNext: ImageView = itemView.findViewById(R.id.imgNext) as ImageView

    init {
        // adapterPosition is read at tap time, so it follows inserts and removals made since
        // binding; it can be NO_POSITION (-1) while an update is pending.
        itemView.setOnClickListener {
            listener.onClicked(adapterPosition)
        }
    }
}
