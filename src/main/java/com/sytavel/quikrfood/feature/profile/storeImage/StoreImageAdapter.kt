/*
 * Feeds a RecyclerView with the store's images followed by one trailing tile for adding an image.
 * The item count is the image count plus one. getItemViewType marks the position equal to the list
 * size as the add tile, and onCreateViewHolder inflates the matching holder. onBindViewHolder then
 * casts back to that holder. Both holder kinds forward taps to the shared listener.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.shared.listener.OnStoreImageClickListner
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class StoreImageAdapter(
    private var context: Context,
    private var datalist: List<Images>,
    private var listener: OnStoreImageClickListner
) : RecyclerView.Adapter<StoreImageMainVH>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder compares against.
     */
    private val image = 1001
    private val addImage = 1002

    override fun onBindViewHolder(holder: StoreImageMainVH, position: Int) {

        // With an empty list the only position is 0, and getItemViewType already maps that
        // position to the add tile.
        if (datalist.isNotEmpty()) {
            if (position == datalist.size) {
                // the extra last item is the "add image" tile
                Log.d("dataList", datalist.size.toString())
                (holder as StoreImageAddVH).imgAdd.visibility = View.VISIBLE;
            } else {
                val vh = (holder as StoreImageVH)
                val images = datalist[position]

                // isSelected and showCheck must be non-null, or !! throws.
                vh.checkBox.isChecked = images.isSelected!!
                if (images.showCheck!!) {
                    vh.checkBox.visibility = View.VISIBLE
                } else {
                    vh.checkBox.visibility = View.GONE
                }

                // Holders are recycled, so the image is made visible and the error icon is hidden
                // again before each load.
                vh.imgStoreImage.visibility = View.VISIBLE
                vh.imgError.visibility = View.GONE
                // The progress bar is hidden on either outcome. On failure the image view also
                // gives way to the error icon.
                Picasso.get().load(images.image).into(vh.imgStoreImage, object : Callback {
                    override fun onSuccess() {
                        vh.imgProgress.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                        vh.imgProgress.visibility = View.GONE
                        vh.imgStoreImage.visibility = View.GONE
                        vh.imgError.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            (holder as StoreImageAddVH).imgAdd.visibility = View.VISIBLE;
        }
    }

    /**
     * Example: three images give four items, where positions 0 to 2 are images and 3 is the add
     * tile.
     */
    override fun getItemCount(): Int {
        return datalist.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreImageMainVH {
        if (viewType == addImage) {
            return StoreImageAddVH(
                listener, LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_store_image_add, parent, false)
            )
        } else {
            return StoreImageVH(
                listener, LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_store_image, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {

        if (position == datalist.size) {
            return addImage
        } else {
            return image
        }

    }

}
