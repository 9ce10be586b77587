package com.sytavel.quikrfood.feature.shared.customViews

import android.app.Activity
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
        // getInstance reads the owner to replace a dialog whose screen is gone.
        if (context is Activity) progressDialog!!.setOwnerActivity(context)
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
         * instance or the kept screen is finishing or destroyed.
         */
        fun getInstance(context: Context): ProgressDialogFactory {
            val stale = instance?.progressDialog?.ownerActivity
                ?.let { it.isFinishing || it.isDestroyed } ?: false
            if (instance == null || stale) {
                instance = ProgressDialogFactory(context)
            }

            return instance as ProgressDialogFactory
        }
    }
}
