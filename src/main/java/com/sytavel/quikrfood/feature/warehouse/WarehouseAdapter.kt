/*
 * Shows warehouses in a RecyclerView by inflating one row per item and handing the same click
 * listener to every view holder. Each row's radio button reflects isDefault and its text shows the
 * title.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class WarehouseAdapter (
    private var context: Context,
    private var dataList: List<Warehouse?>?,var listener:OnClickListner): RecyclerView.Adapter<WarehouseVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarehouseVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_warehouse, parent, false)
        return WarehouseVH(view, listener)
    }

    override fun onBindViewHolder(holder: WarehouseVH, position: Int) {
        // This guard skips null or empty lists. A null item leaves the recycled holder showing its
        // previous values.
        if (dataList?.isEmpty() == false) {
            val item = dataList!![position]
            item?.let {
                holder.rdoDeliverAddress?.isChecked = it.isDefault
                holder.txtCity.text = it.title
            }

        }

    }

    /**
     * This call throws if dataList is null, even though onBindViewHolder tolerates a null list.
     */
    override fun getItemCount() = dataList!!.size
}
