/*
 * Header row holder for an expandable group list: it finds the title text and arrow image once,
 * then swaps the arrow drawable when GroupViewHolder calls expand or collapse.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View
import android.widget.ImageView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.BoldTextView
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class SearchExpandableHeaderVH(itemView: View) : GroupViewHolder(itemView) {
    var txtTitle: BoldTextView
    var imgDropDown: ImageView

    init {
        txtTitle = this.itemView.findViewById(R.id.titleText) as BoldTextView
        imgDropDown = this.itemView.findViewById(R.id.imgDropDown) as ImageView
    }


    /**
     * Only the arrow image changes here and in collapse; the title text is left as it was.
     */
    override fun expand() {
        this.imgDropDown.setImageDrawable(this.itemView.context.resources.getDrawable(R.drawable.ic_arrow_up_black))
    }

    override fun collapse() {
        this.imgDropDown.setImageDrawable(this.itemView.context.resources.getDrawable(R.drawable.ic_arrow_down_black))
    }
}
