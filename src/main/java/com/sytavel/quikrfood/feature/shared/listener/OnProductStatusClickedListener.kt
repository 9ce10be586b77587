package com.sytavel.quikrfood.feature.shared.listener

interface OnProductStatusClickedListener {
    /**
     * Reports the product status chosen when the dialog's OK is pressed.
     */
    fun onOkClicked(status: String)
}
