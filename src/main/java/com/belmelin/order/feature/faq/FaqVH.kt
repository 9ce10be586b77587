/*
 * Open RecyclerView view holder that only holds the item view, for subclasses to extend.
 */
package com.belmelin.order.feature.faq

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class FaqVH (itemView: View) : RecyclerView.ViewHolder(itemView)
