package com.sytavel.quikrfood.feature.shared.customViews

import android.app.ProgressDialog
import android.content.Context

import com.sytavel.quikrfood.R

class ProgressDialogFactory(context: Context) {

    private var progressDialog: ProgressDialog?

    init {
        progressDialog = ProgressDialog(context, R.style.ProgressDialogStyle).apply {
            setMessage(context.getString(R.string.text_please_wait))
            isIndeterminate = false
            // Back and outside taps cannot close it; only dismiss() does.
            setCancelable(false)
        }
    }

    fun show() {
        progressDialog?.let { dialog ->
            if (!dialog.isShowing) dialog.show()
        }
    }

    fun dismiss() {
        progressDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
        // Clearing both makes the next getInstance build a fresh dialog; this object's show() then
        // does nothing.
        progressDialog = null
        instance = null
    }

    companion object {

        private var instance: ProgressDialogFactory? = null

        /**
         * The first caller's context is kept; later contexts are ignored until dismiss resets
         * instance.
         */
        fun getInstance(context: Context): ProgressDialogFactory {
            if (instance == null) {
                instance = ProgressDialogFactory(context)
            }

            return instance as ProgressDialogFactory
        }
    }
}
