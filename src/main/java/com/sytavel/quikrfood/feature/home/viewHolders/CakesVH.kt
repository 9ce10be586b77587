/*
 * Holder for a cake row that exposes one image view, found once when the holder is built.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView

import com.sytavel.quikrfood.R

class CakesVH(itemView: View) : BaseVH(itemView) {

  var imageView: ImageView = itemView.findViewById(R.id.cakesImage)
}
