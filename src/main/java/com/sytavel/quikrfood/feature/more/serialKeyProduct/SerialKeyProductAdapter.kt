package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickListner

/**
 * Shares the activity's list instance, so notifyDataSetChanged after that list changes redraws the
 * current rows.
 */
class SerialKeyProductAdapter(
    var dataList: List<SerialKeyProduct>,
    var listener: OnProductStatusClickListner
) : RecyclerView.Adapter<SerialKeyProductVH>() {

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onBindViewHolder(holder: SerialKeyProductVH, position: Int) {

        if (dataList.isNotEmpty()) {
            holder.getTxtProductModel().text = dataList[position].getModelName()
            holder.getTxtSerialNumber().text = dataList[position].getSerialNo()
            holder.getTxtScanDate().text = dataList[position].getScanDate()
            // The status text is mapped to its index in the holder's spinner adapter, and that row
            // is then selected.
            val spinnerPosition: Int = holder.getAdapter().getPosition(dataList[position].getStatus())
            holder.getSpnStatus().setSelection(spinnerPosition)
            holder.setCurrentPosition(spinnerPosition)
            holder.getSpnStatus().isEnabled
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialKeyProductVH {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_serial_key_product, parent, false)
        return SerialKeyProductVH(itemView, listener)
    }
}
