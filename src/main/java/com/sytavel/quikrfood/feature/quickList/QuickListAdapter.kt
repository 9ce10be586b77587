/*
 * Shows quick-list entries in a RecyclerView using two row layouts. getItemViewType picks a layout
 * by whether the entry's product has a quantity, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder then casts to that holder using the same test, so the three methods
 * must stay in step. The listener is only handed on to the holders.
 */
package com.sytavel.quikrfood.feature.quickList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class QuickListAdapter(private var dataList: List<QuickList>?, private var listener: OnClickListner) : RecyclerView.Adapter<QuickListMainVH>() {
    /**
     * View-type codes. Any type other than product gets the disabled layout.
     */
    val product = 1007
    val productInCart = 2007

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickListMainVH {
        if (viewType == product)
            return QuickListVH(LayoutInflater.from(parent.context).inflate(R.layout.adapter_quick_list, parent, false), listener)

        return QuickListDisabledVH(LayoutInflater.from(parent.context).inflate(R.layout.adapter_disabled_quick_list, parent, false), listener)

    }

    override fun onBindViewHolder(holder: QuickListMainVH, position: Int) {
        val item = dataList!![position]

        item.product?.let {
            // This is the same test as getItemViewType, so each cast matches the inflated holder.
            // No product quantity shows the entry's own quantity and unit title: quantity "2" with
            // unit title "kg" shows "2 kg".
            if (it.quantity.isNullOrEmpty()) {
                (holder as QuickListVH).txtTitle.text = item.product!!.title
                holder.txtQty.text = "${item.quantity} ${item.unit?.title}"
                holder.chkQuickItem.isChecked = item.isChecked!!
            } else {
                (holder as QuickListDisabledVH).txtTitle.text = item.product!!.title
                // A product with a quantity shows the product's own quantity and unit, and its box
                // is always unchecked.
                holder.txtQty.text = "${item.product!!.quantity} ${item.product!!.unit} "
                holder.chkQuickItem.isChecked = false
            }
        }

    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList!![position].product!!.quantity.isNullOrEmpty())
            product
        else
            productInCart
    }

}
