/*
 * Reports a click that carries no data at all with it.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnClickListenerVoid {
    fun onClicked()
}
