/*
 * Holds one product row: model, serial number, scan date and a status spinner. The spinner is
 * backed by a fixed four-status list in the same order as the presenter's statusList, so a
 * selected index maps directly to a status. Selections that differ from currentPosition are passed
 * to the listener with the row's adapter position and the chosen index.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickListner
import com.sytavel.quikrfood.utils.constants.ProductStatusConstant

class SerialKeyProductVH(itemView: View, listener: OnProductStatusClickListner) : RecyclerView.ViewHolder(itemView) {

    var txtProductModel: TextView = itemView.findViewById<View>(R.id.txtProductModel) as TextView

    var txtSerialNumber: TextView = itemView.findViewById<View>(R.id.txtSerialNumber) as TextView

    var txtScanDate: TextView = itemView.findViewById<View>(R.id.txtScanDate) as TextView

    var spnStatus: Spinner = itemView.findViewById<View>(R.id.spnStatus) as Spinner

    /**
     * Index of the row's current status. While it is null, every selection is reported, including
     * the one the spinner makes when its adapter is first set.
     */
    var currentPosition: Int? = null

    var list: List<String> = arrayListOf(ProductStatusConstant.DAMAGED, ProductStatusConstant.RETURNED, ProductStatusConstant.SOLD, ProductStatusConstant.IN_STORE)

    var adapter: ArrayAdapter<String>

    init {
        // Uses one layout for the closed spinner and another for its drop-down entries.
        adapter = ArrayAdapter(itemView.context, R.layout.spn_product, list)
        adapter.setDropDownViewResource(R.layout.spn_product_dropdown)
        spnStatus.adapter = adapter
        spnStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, v: View?, i: Int, lng: Long) {
                // Only report a change when the selection differs from the bound status
                if (currentPosition == null || i != currentPosition) {
                    // The listener gets the spinner index, not the status string, so the receiver
                    // must use the same list order.
                    listener.onClicked(adapterPosition, i)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }


}
