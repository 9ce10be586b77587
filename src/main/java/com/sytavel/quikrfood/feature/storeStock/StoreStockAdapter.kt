/*
 * Binds each inventory row to its product title and an editable quantity, giving every holder the
 * same list and both listeners so edits reach the activity's callbacks. It keeps the caller's list
 * by reference without copying, so it always shows what that list currently holds.
 */
package com.sytavel.quikrfood.feature.storeStock

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnBooleanListner
import com.sytavel.quikrfood.feature.shared.listener.OnTextChangeListener

open class StoreStockAdapter(
    private val list: List<StoreInventories>,
    private val listener: OnBooleanListner,
    private val textChangeListener: OnTextChangeListener,



    ) : RecyclerView.Adapter<StoreStockVH>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreStockVH {
        return StoreStockVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_store_stock,parent,false),
            textChangeListener,
            listener,list
        )
    }

    override fun onBindViewHolder(holder: StoreStockVH, position: Int) {
        val storeInventories=list[position]
        // Every item must have a product, or the !! throws while binding.
        holder.txtProductTitle!!.text=storeInventories.product!!.title
        holder.edtQuantity!!.text = storeInventories.quantity

    }

}
