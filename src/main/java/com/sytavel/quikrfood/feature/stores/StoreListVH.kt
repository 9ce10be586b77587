/*
 * Holds the name and distance text views for one store row and reports row clicks to the listener
 * by position.
 */
package com.sytavel.quikrfood.feature.stores

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class StoreListVH(view: View, listener: OnClickListner) : RecyclerView.ViewHolder(view) {
    lateinit var txtStoreName: TextView
    lateinit var txtDistance: TextView

    init {
        txtStoreName = view.findViewById<View>(R.id.txtStoreUser) as TextView
        txtDistance = view.findViewById<View>(R.id.txtDistance) as TextView
        view.setOnClickListener({
            // The position is read at click time, so it reflects later adapter changes.
            listener.onClicked(adapterPosition)
        })
    }
}
