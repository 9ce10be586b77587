/*
 * Shared base type so SearchAdapter can bind header and product holders.
 */
package com.sytavel.quikrfood.feature.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class SearchBaseVH(v:View?) : RecyclerView.ViewHolder(v!!){
}
