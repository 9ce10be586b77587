/*
 * Holds a favorite row's image and name views and forwards image taps to the listener.
 */
package com.sytavel.quikrfood.feature.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class FavoriteVH(itemView: View, listener: OnClickListner) : RecyclerView.ViewHolder(itemView) {

    var imgFavorite: ImageView? = itemView.findViewById(R.id.imgFavorite) as ImageView
    var txtName: TextView? = itemView.findViewById(R.id.txtName) as TextView

    init {

        imgFavorite!!.setOnClickListener {
            // Position is read at tap time, so it follows later list changes; it may be
            // NO_POSITION (-1) while a layout is pending.
            listener.onClicked(adapterPosition)

        }
    }

}
