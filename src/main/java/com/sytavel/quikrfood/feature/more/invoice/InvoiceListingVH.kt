/*
 * An empty open base holder that invoice row holders extend.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class InvoiceListingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
