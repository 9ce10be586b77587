/*
 * Open ViewHolder base that every home-screen holder here extends.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseVH(itemView: View) : RecyclerView.ViewHolder(itemView)
