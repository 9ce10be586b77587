/*
 * RecyclerView adapter listing attachment file names, capped at four rows. Each row's delete tap
 * reaches the listener through AttachmentVH.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner

/**
 * dataList is a public var; after replacing it, the adapter must be notified before RecyclerView
 * redraws the rows.
 */
class AttachmentAdapter(
    var dataList: List<CartAttachment>,
    private var listener: OnCartClickListner
) : RecyclerView.Adapter<AttachmentVH>() {

    override fun onBindViewHolder(holder: AttachmentVH, position: Int) {

        // getItemCount already returns 0 for an empty list, so this guard only repeats that case.
        if (!dataList.isEmpty()) {
            holder.txtFileName.text = dataList[position].fileName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_attachments, parent, false)
        // Every holder gets the same listener, so delete taps from all rows reach one
        // OnCartClickListner.
        return AttachmentVH(view, listener)
    }

    // Shows at most four attachments, the number AddToCartFragment allows
    override fun getItemCount(): Int {
        // With five attachments, only positions 0 to 3 are bound. dataList itself is never
        // trimmed.
        if (dataList.size >= 4)
            return 4
        return dataList.size
    }    }
