package com.sytavel.quikrfood.feature.shared.listener

/**
 * Reports a dialog's positive or negative button press, with no data.
 */
interface OnDialogClickListener {
    fun onPosClicked()
    fun onNegClicked()
}
