/*
 * Holds a category header row's title text and icon image. Both views are looked up once at
 * creation and filled in by the adapter on each bind.
 */
package com.sytavel.quikrfood.feature.categorySingle.adapter

import android.view.View
import android.widget.ImageView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView

class CategorySingleHeaderVH(itemView: View) : CategorySingleBaseVH(itemView) {
    var txtTitle: BoldTextView = itemView.findViewById(R.id.titleText)
    var titleImageView : ImageView = itemView.findViewById(R.id.titleImageView)
}
