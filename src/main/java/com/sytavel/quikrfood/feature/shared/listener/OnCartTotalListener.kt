/*
 * Delivers the cart total, already formatted as a String, to the listener.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnCartTotalListener {
    fun onTotal(totalPrice: String)
}
