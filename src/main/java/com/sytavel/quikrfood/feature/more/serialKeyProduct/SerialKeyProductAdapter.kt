/*
 * Binds each SerialKeyProduct to a row showing its model, serial number, scan date and a status
 * spinner. Spinner changes reach the listener through the view holder. The adapter keeps a
 * reference to the caller's list, so changes made to that list appear after a notify call.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickListner

class SerialKeyProductAdapter(
    var dataList: List<SerialKeyProduct>,
    var listener: OnProductStatusClickListner
) : RecyclerView.Adapter<SerialKeyProductVH>() {

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * The record's status string is looked up among the holder's spinner entries to get the index.
     * That index is then both selected on the spinner and stored in currentPosition.
     */
    override fun onBindViewHolder(holder: SerialKeyProductVH, position: Int) {

        if (dataList.isNotEmpty()) {
            holder.txtProductModel.text = dataList[position].getModelName()
            holder.txtSerialNumber.text = dataList[position].getSerialNo()
            holder.txtScanDate.text = dataList[position].getScanDate()
            val spinnerPosition: Int = holder.adapter.getPosition(dataList[position].getStatus())
            holder.spnStatus.setSelection(spinnerPosition)
            holder.currentPosition = spinnerPosition
            holder.spnStatus.isEnabled
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialKeyProductVH {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_serial_key_product, parent, false)
        // Every holder receives the same listener, which the holder uses to report status changes.
        return SerialKeyProductVH(itemView, listener)
    }
}
