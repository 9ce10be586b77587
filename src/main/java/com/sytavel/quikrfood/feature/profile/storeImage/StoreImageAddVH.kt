/*
 * Holder for the add-image tile. A tap reports its adapter position, which equals the image count,
 * to the listener.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.view.View
import android.widget.ImageView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnStoreImageClickListner

class StoreImageAddVH(listener: OnStoreImageClickListner, itemView: View) : StoreImageMainVH(itemView) {
    lateinit var imgAdd: ImageView

    init {
        imgAdd = itemView.findViewById(R.id.imgAdd)
        itemView.setOnClickListener {
            listener.onClicked(adapterPosition)
        }
    }

}
