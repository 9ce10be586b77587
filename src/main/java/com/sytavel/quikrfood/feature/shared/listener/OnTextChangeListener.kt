package com.sytavel.quikrfood.feature.shared.listener

interface OnTextChangeListener {
    /**
     * Reports new text entered for the list item at a position.
     */
    fun onTextChanged(position: Int,data: String)
}
