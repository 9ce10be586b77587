/*
 * Holds one search category header row: finds its title and arrow views once at creation and
 * reports each row tap to the listener with the row's adapter position.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

open class SearchCategoryVH(itemView: View, private var listener: OnClickListner) :
    RecyclerView.ViewHolder(itemView) {
    var txtTitle: BoldTextView
    var imgDropDown: ImageView


    init {
        txtTitle = itemView.findViewById(R.id.titleText)
        imgDropDown = itemView.findViewById(R.id.imgDropDown)
        itemView.setOnClickListener {
            listener.onClicked(adapterPosition)//Triggers click upward to the adapter on click
        }
        // Every newly created row starts out showing the right-pointing arrow icon.
        imgDropDown.setImageDrawable(itemView.context.resources.getDrawable(R.drawable.ic_arrow_right))
    }
}
