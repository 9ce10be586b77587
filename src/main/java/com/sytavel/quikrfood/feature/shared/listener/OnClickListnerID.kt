/*
 * Reports a click that carries both a title and an id string.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnClickListnerID {
    fun onClicked(title: String, id: String)
}
