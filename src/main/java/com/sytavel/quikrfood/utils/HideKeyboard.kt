package com.sytavel.quikrfood.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard when the user touches anything that is not a text field.
 */
class HideKeyboard(private val context: Context) {

    /**
     * Walks the view tree from view and gives every non-EditText view a touch listener that hides
     * the keyboard.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboardFrom(v)
                }
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupUI(view.getChildAt(i))
            }
        }
    }

    fun hideSoftKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: return
        hideKeyboardFrom(focused)
    }

    private fun hideKeyboardFrom(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
