/*
 * Binds each Store to a StoreListVH that shows its name and distance, and hands the click listener
 * to every holder it creates.
 */
package com.sytavel.quikrfood.feature.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import java.text.DecimalFormat

class StoreListAdapter(private val list: List<Store>, private val listener: OnClickListner) : RecyclerView.Adapter<StoreListVH>() {
    override fun onBindViewHolder(holder: StoreListVH, position: Int) {
        val item = list.get(position)
        // storeInfos and distance must be non-null for every item, or binding throws.
        holder.txtStoreName.text=item.storeInfos!!.name
        holder.txtDistance.text = getFormattedDistance(item.distance!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): StoreListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_storeuser_list, parent, false)
        return StoreListVH(view,listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Treats distance as metres: 1234f becomes 1.234 and prints as "1.23 Km", and 1500f prints as
     * "1.5 Km", using the default locale's decimal separator.
     */
    private fun getFormattedDistance(distance: Float): String {
        val df = DecimalFormat("0.0#")
        return df.format(distance / 1000) + " Km"
    }

}
