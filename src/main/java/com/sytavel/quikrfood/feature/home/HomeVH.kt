/*
 * Holds the views of one home-section row, found by id once when the holder is built, so that
 * binding code can set the title, image, description and nested item list without looking each
 * view up again.
 */
package com.sytavel.quikrfood.feature.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.viewHolders.BaseVH

open class HomeVH(itemView: View) : BaseVH(itemView) {
    var titleText: TextView = itemView.findViewById<TextView>(R.id.titleText)
    var titleImageView : ImageView = itemView.findViewById<ImageView>(R.id.titleImageView)
    var titleDescription : TextView = itemView.findViewById<TextView>(R.id.titleDescription)
    /**
     * This is the nested list that shows the section's own items inside the row.
     */
    var itemRecyclerView : RecyclerView = itemView.findViewById<RecyclerView>(R.id.itemRecyclerView)
    var lytTitleDescription : LinearLayout = itemView.findViewById<LinearLayout>(R.id.lytTitleDescription)
    var latMain : LinearLayout = itemView.findViewById<LinearLayout>(R.id.latMain)
}
