/*
 * Adds a lookup that takes the fragment's root view.
 */
package com.sytavel.quikrfood.initial

import android.view.View

interface FragBaseView : BaseView {
    fun findViews(view: View)
}
