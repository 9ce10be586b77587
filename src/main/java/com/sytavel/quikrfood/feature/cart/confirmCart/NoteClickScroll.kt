/*
 * Scrolls the fragment's scroll view to its bottom, then gives the note field focus; a null view
 * is skipped.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.view.View

internal class NoteClickScroll(private val listener: NoteClickListener) : Runnable {

    override fun run() {
        listener.fragment.scrollView?.fullScroll(View.FOCUS_DOWN)
        listener.fragment.edtNote?.requestFocus()
    }
}
