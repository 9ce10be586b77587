/*
 * A click posts NoteClickScroll to the scroll view with a 100 ms delay; nothing happens if
 * scrollView is null.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.view.View

internal class NoteClickListener(val fragment: ConfirmCartFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.scrollView?.postDelayed(NoteClickScroll(this), 100)
    }
}
