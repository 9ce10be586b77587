/*
 * Dialog confirmation that passes back the entered email, name and contact number.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface FeedbackDialogListner {
    fun onOkClicked(email: String, name: String, contactNumber: String)
}
