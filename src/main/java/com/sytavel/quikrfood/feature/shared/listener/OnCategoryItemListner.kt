/*
 * Handles a tap on a category item, with its item count given as a String.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface OnCategoryItemListner {
    fun onClicked(position: Int, itemCount: String)
}
