/*
 * Dialog confirmation that passes back the email the user entered.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface ForgetDialogListner {
    fun onOkClicked(email: String)
}
