package com.sytavel.quikrfood.feature.more.order.orderDetail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for order detail rows
 */
open class OrderHistoryDetailListingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
