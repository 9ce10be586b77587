package com.sytavel.quikrfood.feature.shared.listener

/**
 * Reports that a switch at a list position was turned on or off.
 */
interface OnSwitchListner {
    fun  onChecked(postion: Int, isCheckded : Boolean)
}
