/*
 * Holds the title TextView of a subcategory row, looked up once when the holder is created.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.view.View
import android.widget.TextView

import com.sytavel.quikrfood.R

open class CategoryChildItem(itemView: View) : CategoryChildVH(itemView) {
    var txtTitle: TextView
    init {

        txtTitle = itemView.findViewById(R.id.txtCategoryTitle) as TextView
     }
}
