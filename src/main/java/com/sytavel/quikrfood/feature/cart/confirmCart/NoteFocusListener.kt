/*
 * When the watched view gains focus, posts NoteFocusScroll to the scroll view with a 100 ms delay;
 * losing focus does nothing.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.view.View

internal class NoteFocusListener(val fragment: ConfirmCartFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.scrollView
                    ?.postDelayed(NoteFocusScroll(this), 100)
        }
    }
}
