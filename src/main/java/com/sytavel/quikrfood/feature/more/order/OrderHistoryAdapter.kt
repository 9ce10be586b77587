/*
 * Shows each order as a row with its date, its number and a status badge. Row views come from one
 * layout and hold the click listener. At bind time the order's status is looked up in the
 * status-info list, and the matching entry supplies the badge text and tint colour.
 */
package com.sytavel.quikrfood.feature.more.order

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class OrderHistoryAdapter(
    private val list: List<Order>,
    private val orderStatusInfosList: List<OrderStatusInfos>,
    private val context: Context,
    private val listener: OnClickListner

) : RecyclerView.Adapter<OrderHistoryListingVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            OrderHistoryListingVH {

        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.adapter_order_history_list_adapter, parent, false)
        return OrderHistoryItemVH(view, listener)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: OrderHistoryListingVH, position: Int) {
        val order = list[position]
        val language = Constant.LANGUAGE
        GlobalUtils.getFromPref(language, holder.itemView.context)
        (holder as OrderHistoryItemVH)
        // The badge drawable is fetched on each bind and tinted with SRC_ATOP, which recolours its
        // opaque pixels with the status colour.
        val drawable: Drawable = holder.itemView.context.resources.getDrawable(R.drawable.state_background)
        // The match is case-sensitive. If no entry matches, the status view is left cleared in this
        // bind.
        holder.txtStatus.text = ""
        // Clearing first matters because a recycled holder would otherwise still show the previous
        // row's badge.
        holder.txtStatus.setBackgroundDrawable(null)
        // The loop does not stop at a match, so if several entries share the status, the last one
        // sets the badge.
        for (orderStatusInfos in orderStatusInfosList) {
            if (orderStatusInfos.status.equals(order.status, false)) {
                holder.txtStatus.text = orderStatusInfos.status
                // Color.parseColor takes forms such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot read.
                drawable.setColorFilter(Color.parseColor(orderStatusInfos.color), PorterDuff.Mode.SRC_ATOP)
                holder.txtStatus
                    .setTextColor(holder.itemView.context.resources.getColor(R.color.adaptor_bg))
                holder.txtStatus
                        .setBackgroundDrawable(drawable)
            }
        }

        // orderDate must be non-null here; parseDateToddMMyyyy reformats the API date string for
        // display.
        holder.txtDate.text = GlobalUtils.parseDateToddMMyyyy(order.orderDate!!.toString())
        holder.txtOrderNo.text =  order.orderNumber
    }

}
