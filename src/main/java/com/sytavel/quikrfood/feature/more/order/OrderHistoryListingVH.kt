/*
 * Empty open RecyclerView holder that order-history row holders such as OrderHistoryItemVH extend.
 */
package com.sytavel.quikrfood.feature.more.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class OrderHistoryListingVH(itemView: View): RecyclerView.ViewHolder(itemView) {
}
