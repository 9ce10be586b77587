/*
 * Holder for one store image with its progress bar, error icon and selection checkbox.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnStoreImageClickListner

class StoreImageVH(listener: OnStoreImageClickListner, itemView: View) :
    StoreImageMainVH(itemView) {
    lateinit var imgStoreImage: ImageView
    lateinit var imgProgress: ProgressBar
    lateinit var imgError: ImageView
    lateinit var checkBox: CheckBox

    init {
        imgStoreImage = itemView.findViewById(R.id.imgStoreImage)
        imgProgress = itemView.findViewById(R.id.imgProgress)
        imgError = itemView.findViewById(R.id.imgError)
        checkBox = itemView.findViewById(R.id.chkStoreImage)
        // A tap on the checkbox or on the whole item reports the same position. adapterPosition
        // can be RecyclerView.NO_POSITION (-1) while the holder's position is unknown.
        checkBox.setOnClickListener {
            listener.onClicked(adapterPosition)
        }
        itemView.setOnClickListener {
            listener.onClicked(adapterPosition)
        }

        // A long press ticks and shows the checkbox on this holder before notifying the listener.
        // Returning true consumes the press, so no click follows.
        itemView.setOnLongClickListener {
            checkBox.isChecked = true
            checkBox.visibility = View.VISIBLE
            listener.onLongClicked(adapterPosition)
            true
        }
    }
}
