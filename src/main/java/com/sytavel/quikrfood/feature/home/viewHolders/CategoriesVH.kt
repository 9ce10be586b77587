/*
 * Holder for a category item that exposes its image and name and reports each tap on the row to
 * the given listener by adapter position.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.RegularTextView
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class CategoriesVH(itemView: View, listener: OnClickListner): BaseVH(itemView) {

    var imageView: ImageView = itemView.findViewById(R.id.categoriesImage)
    var itemName: TextView = itemView.findViewById<RegularTextView>(R.id.itemName)

    init {
        // The position is read at tap time, not bind time, so it follows item moves. It can be
        // RecyclerView.NO_POSITION (-1) while the item is being removed.
        itemView.setOnClickListener { listener.onClicked(adapterPosition) }

    }
}
