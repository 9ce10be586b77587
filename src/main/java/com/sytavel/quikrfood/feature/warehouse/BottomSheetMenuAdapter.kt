/*
 * A plain RecyclerView adapter that shows one row per Warehouse in the given list, putting each
 * title into the txtCity text of the adapter_warehouse layout. It keeps the list it was built with
 * and does no click handling. Each view holder looks up its text view on every bind.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.RegularTextView

class BottomSheetMenuAdapter(private val items: List<Warehouse>) : RecyclerView.Adapter<BottomSheetMenuAdapter.BottomSheetMenuViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetMenuViewHolder {
        return BottomSheetMenuViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_warehouse, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BottomSheetMenuViewHolder, position: Int) {
        // The position is mapped straight to the list index, so the row order matches the list.
        holder.bind(items[position])
    }

    class BottomSheetMenuViewHolder constructor(val view: View) :
            RecyclerView.ViewHolder(view){

        fun bind(item: Warehouse) {
            val textView = view.findViewById<RegularTextView>(R.id.txtCity)
            textView.text = item.title
        }
    }
}
