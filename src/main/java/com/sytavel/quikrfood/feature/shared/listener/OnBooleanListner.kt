/*
 * Callback that delivers a single changed boolean value to its listener.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnBooleanListner {
    fun onDataChanged(data: Boolean)
}
