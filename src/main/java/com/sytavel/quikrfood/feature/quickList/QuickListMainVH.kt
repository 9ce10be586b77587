/*
 * Bare ViewHolder over an item view, left open for subclassing.
 */
package com.sytavel.quikrfood.feature.quickList

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class QuickListMainVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
