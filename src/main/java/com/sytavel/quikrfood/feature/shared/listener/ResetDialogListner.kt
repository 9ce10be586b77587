package com.sytavel.quikrfood.feature.shared.listener

/**
 * Reset dialog confirmation that passes back the entered code and new password.
 */
interface ResetDialogListner {
    fun onOkClicked(code: String,password:String)
}
