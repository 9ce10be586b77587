/*
 * Binds stores into RecyclerView rows that show each store's name and distance in kilometres, with
 * clicks handled by SalesStoreListVH.
 */
package com.sytavel.quikrfood.feature.sales

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import java.text.DecimalFormat

class SalesStoreListAdapter(private var list: List<Store>, private var listener: OnClickListner) : RecyclerView.Adapter<SalesStoreListVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesStoreListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_storeuser_list, parent, false)
        return SalesStoreListVH(view, listener)
    }

    override fun getItemCount(): Int {
        // Shows at most four rows: ten stores give 4, two give 2.
        return if (list.size < 4) list.size else 4
    }

    override fun onBindViewHolder(holder: SalesStoreListVH, position: Int) {
        val storeData = list[position]
        holder.txtStoreName.text = storeData.storeInfos!!.name
        // Requires non-null storeInfos and distance; if either is null, this line throws.
        holder.txtDistance.text = getFormattedDistance(storeData.distance!!)
    }

    private fun getFormattedDistance(distance: Float): String {
        // Divides by 1000 and keeps one or two decimals: 1234 gives "1.23 Km" and 500 gives "0.5
        // Km".
        return DecimalFormat("0.0#").format(distance / 1000) + " Km"
    }

}
