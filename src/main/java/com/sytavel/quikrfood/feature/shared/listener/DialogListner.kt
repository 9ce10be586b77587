/*
 * Callback fired when the user confirms a dialog with OK.
 */
package com.sytavel.quikrfood.feature.shared.listener

interface DialogListner {
    fun onOkClicked()
}
