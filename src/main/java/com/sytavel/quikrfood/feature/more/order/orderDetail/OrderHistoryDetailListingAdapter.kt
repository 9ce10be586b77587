/*
 * Binds each OrderDetail to a row that shows the product name, a quantity line and a price that
 * starts with the currency from TaxCurrencyResult. Every row inflates the same layout into an
 * OrderHistoryDetailItemVH, and the bind step casts back to that type.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

/**
 * Lists the products of an order
 */
class OrderHistoryDetailListingAdapter(private val list: List<OrderDetail>) : RecyclerView.Adapter<OrderHistoryDetailListingVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryDetailListingVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list_adapter, parent, false)
        return OrderHistoryDetailItemVH(view)
    }

    override fun onBindViewHolder(holder: OrderHistoryDetailListingVH, position: Int) {
        if (list.isNotEmpty()) {
            val orderDetail: OrderDetail = list[position]
            // The cast holds because onCreateViewHolder creates only OrderHistoryDetailItemVH.
            holder as OrderHistoryDetailItemVH
            holder.txtTitle.text = orderDetail.productName
            // A non-empty newQuantity wins; otherwise quantity is appended, or only the prefix is
            // shown when quantity is null. For example, newQuantity "" and quantity "3" give the
            // prefix plus "3", whether or not the unit has a title.
            when {
                orderDetail.newQuantity != null && orderDetail.newQuantity != "" -> holder.txtQty.text = holder.itemView.context.getString(R.string.text_quantity_prefix) + orderDetail.newQuantity
                orderDetail.quantity != null && orderDetail.selectedUnit?.title != null -> holder.txtQty.text = holder.itemView.context.getString(R.string.text_quantity_prefix) + orderDetail.quantity
                orderDetail.quantity == null -> holder.txtQty.text = holder.itemView.context.getString(R.string.text_quantity_prefix)
                orderDetail.selectedUnit?.title == null -> holder.txtQty.text = holder.itemView.context.getString(R.string.text_quantity_prefix) + orderDetail.quantity
            }
            when {
                // Uses the line's own price when it is non-empty, else the selected unit's
                // sellingPrice. The text is the currency, a space, then the amount formatted by
                // GlobalUtils.currencyFormat.
                orderDetail.price != null && orderDetail.price != "" -> holder.txtTotalPrice.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(orderDetail.price)
                else -> holder.txtTotalPrice.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(orderDetail.selectedUnit?.sellingPrice)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
