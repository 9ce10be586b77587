/*
 * Search header row holder that looks up its title text and title image at construction, so the
 * layout must contain both ids.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View
import android.widget.ImageView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView

class SearchHeaderVH(itemView: View) : SearchBaseVH(itemView) {
    var txtTitle: BoldTextView = this.itemView.findViewById(R.id.titleText) as BoldTextView
    var titleImageView: ImageView = this.itemView.findViewById(R.id.titleImageView) as ImageView
}
