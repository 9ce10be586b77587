/*
 * Shows one row per SubCategory, setting only its title text. The click listener is handed to each
 * SearchCategoryVH when it is created rather than on every bind.
 */
package com.sytavel.quikrfood.feature.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class SearchCategoryAdapter(private val list: List<SubCategory>, private val listener: OnClickListner) : RecyclerView.Adapter<SearchCategoryVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoryVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.search_expandable_adapter_header, parent, false)
        return SearchCategoryVH(v, listener)
    }

    override fun onBindViewHolder(holder: SearchCategoryVH, position: Int) {
        // Rows map one-to-one to positions in the list reference held by the adapter.
        val obj = list[position]
        holder.txtTitle.text = obj.title
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
