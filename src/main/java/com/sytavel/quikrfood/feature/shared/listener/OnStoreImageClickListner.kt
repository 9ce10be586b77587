package com.sytavel.quikrfood.feature.shared.listener

/**
 * Reports a tap or a long press on a store image at a position.
 */
interface OnStoreImageClickListner {
    fun onClicked(position: Int)
    fun  onLongClicked(position: Int)
}
