/*
 * Row holder for an attachment: it finds the file-name text and the delete frame, and reports
 * delete taps to the listener along with the row's position.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner

open class AttachmentVH(
        itemView: View,
        listener: OnCartClickListner
) : RecyclerView.ViewHolder(itemView) {

        var txtFileName: TextView
        var frmDelete: FrameLayout

        init {
        txtFileName = itemView.findViewById<View>(R.id.txtFileName) as TextView
        frmDelete = itemView.findViewById<View>(R.id.frmDelete) as FrameLayout
                // adapterPosition is read at click time, so it reflects the row's current place;
                // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                frmDelete.setOnClickListener { listener.onDeleteClicked(adapterPosition)}
    }
        }
