/*
 * Reports a tap on the list item at the given position.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnClickAndCartUpdateListner {
    fun onClicked(position: Int)
}
