/*
 * Does the same as NoteClickScroll: scrolls the view to its bottom, then requests focus on the
 * note field.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.view.View

internal class NoteFocusScroll(private val listener: NoteFocusListener) : Runnable {

    override fun run() {
        listener.fragment.scrollView?.fullScroll(View.FOCUS_DOWN)
        listener.fragment.edtNote?.requestFocus()
    }
}
