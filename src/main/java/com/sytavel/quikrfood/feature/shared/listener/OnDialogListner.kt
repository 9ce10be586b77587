package com.sytavel.quikrfood.feature.shared.listener

interface OnDialogListner {
    /**
     * Dialog confirmation that hands back its result as a JSON string.
     */
    fun onOkClicked(json: String)
}
