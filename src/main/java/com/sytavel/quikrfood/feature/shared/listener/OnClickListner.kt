/*
 * Reports a click on the list item at the given position.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnClickListner {
    fun onClicked(position: Int)
}
