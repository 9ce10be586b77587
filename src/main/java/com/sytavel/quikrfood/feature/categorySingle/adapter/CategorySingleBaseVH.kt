/*
 * Shared holder type, so one adapter can return both header and body rows.
 */
package com.sytavel.quikrfood.feature.categorySingle.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class CategorySingleBaseVH(itemView: View) : RecyclerView.ViewHolder(itemView)
