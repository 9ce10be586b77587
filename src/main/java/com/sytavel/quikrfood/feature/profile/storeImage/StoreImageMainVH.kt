/*
 * Common base type that lets the adapter return either holder kind.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class StoreImageMainVH(itemView: View) : RecyclerView.ViewHolder(itemView)
