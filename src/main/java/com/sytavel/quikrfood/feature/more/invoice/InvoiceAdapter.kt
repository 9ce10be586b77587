/*
 * Binds a list of invoices to RecyclerView rows, showing number, amount, date and a coloured
 * status badge. Each row's badge is looked up by matching the invoice status against
 * orderStatusInfosList. Row clicks go to the listener given to every view holder.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class InvoiceAdapter(
    private val list: List<Invoice>,
    private val orderStatusInfosList: List<InvoiceStatusInfos>,
    private val context: Context,
    private val listener: OnClickListner
) : RecyclerView.Adapter<InvoiceListingVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceListingVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_invoice_list_adapter, parent, false)
        // The holder is typed as InvoiceListingVH but created as InvoiceItemVH, and
        // onBindViewHolder casts back to that subclass.
        return InvoiceItemVH(view, listener)
    }

    override fun onBindViewHolder(holder: InvoiceListingVH, position: Int) {
        val invoice = list[position]
        val language = Constant.LANGUAGE
        GlobalUtils.getFromPref(language, (holder as InvoiceItemVH).itemView.context)
        val mode = PorterDuff.Mode.SRC_ATOP
        val drawable = holder.itemView.context.resources.getDrawable(R.drawable.state_background)
        // Holders are recycled, so the badge is cleared first. Without this, a row whose status
        // matches no entry would keep the previous row's text and background.
        holder.txtStatus.text = ""
        holder.txtStatus.setBackgroundDrawable(null)
        // Every matching entry overwrites the badge, so with duplicate statuses the last match
        // wins. With no match the badge stays empty. Color.parseColor throws
        // IllegalArgumentException if an entry's color string is not in a format it accepts.
        for (infos in orderStatusInfosList) {
            if (infos.status.equals(invoice.status)) {
                holder.txtStatus.text = infos.status
                drawable.setColorFilter(Color.parseColor(infos.color), mode)
                holder.txtStatus.setTextColor(holder.itemView.context.resources.getColor(R.color.adaptor_bg))
                holder.txtStatus.setBackgroundDrawable(drawable)
            }
        }
        holder.txtInvoice.text = invoice.invoiceNumber
        // The amount string is shown as-is after the currency prefix. For example, a prefix "₹"
        // and an amount "250.00" give "₹250.00".
        holder.txtPrice.text = context.getString(R.string.text_currency) + invoice.invoiceAmount
        // Throws if invoicedDate is null.
        holder.txtDate.text = GlobalUtils.parseDateToddMMyyyy(invoice.invoicedDate!!.toString())
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
