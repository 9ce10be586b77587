/*
 * An open, empty ViewHolder base that the category child row holders, such as ProductListVH,
 * extend.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CategoryChildVH(itemView: View) : RecyclerView.ViewHolder(itemView)
