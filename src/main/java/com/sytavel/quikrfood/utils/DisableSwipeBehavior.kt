/*
 * Snackbar swipe behavior that rejects every swipe-to-dismiss, so the snackbar stays until it is
 * closed some other way.
 */
package com.sytavel.quikrfood.utils

import android.view.View

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar

class DisableSwipeBehavior : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
    override fun canSwipeDismissView(view: View): Boolean = false
}
