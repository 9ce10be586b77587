/*
 * Handles a tap or a delete tap on the cart item at a position.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnCartClickListner {
    fun onClicked(position: Int)
    fun onDeleteClicked(position: Int)
}
