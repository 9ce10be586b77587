/*
 * A full-screen, non-cancelable app-update prompt hosted by the splash activity, showing the
 * version passed in its arguments. onCreate reads the "type" and "version" arguments before
 * onCreateDialog builds the AlertDialog, so both are set by the time findViews writes the version
 * text and picks whether Skip is shown. eventHandling then wires the buttons. Skip closes the
 * prompt and hands off to GlobalUtils.isGuestLogin. Update sets the shared UpdateResult flag and
 * opens the app's store page.
 */
package com.sytavel.quikrfood.feature.update

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.splash.SplashScreenActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.UpdateResult

class UpdateFragment : DialogFragment() {

    private var alertDialogBuilder: AlertDialog.Builder? = null

    private var originalDialog: AlertDialog? = null

    private var splashActivity: Activity? = null

    private var mainView: View? = null

    private var txtVersion: TextView? = null

    private var btnSkip: TextView? = null

    private var btnUpdate: Button? = null

    private var type: String? = null

    private var version: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertDialogBuilder = AlertDialog.Builder(activity)
        // On Lollipop and later the update layout gets a transparent window background; older
        // versions inflate a different layout and clear the background drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainView = View.inflate(activity, R.layout.update_dialog_layout, null)
            alertDialogBuilder?.setView(mainView)
            originalDialog = alertDialogBuilder?.create()
            originalDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            mainView = View.inflate(activity, R.layout.addtocart_kitkat_dialog_layout, null)
            alertDialogBuilder?.setView(mainView)
            originalDialog = alertDialogBuilder?.create()
            originalDialog?.window?.setBackgroundDrawable(null)
        }
        // The window behind the dialog is dimmed to 70%, and the dialog cannot be cancelled by
        // touching outside it.
        originalDialog?.window!!.setDimAmount(0.7f)
        originalDialog?.setCancelable(false)
        originalDialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog cannot be dismissed with it
        originalDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == 4 && event != null) {
                // Only the key release is consumed; the key press returns false and passes
                // through.
                if (event.action == KeyEvent.ACTION_UP) {
                    originalDialog?.setCanceledOnTouchOutside(false)
                    return@OnKeyListener true
                } else
                    return@OnKeyListener false
            } else
                return@OnKeyListener false
        })

        // This must run after mainView is inflated above, since findViews and eventHandling look
        // up and wire views inside it.
        findViews(mainView!!)
        eventHandling()

        return originalDialog as AlertDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be SplashScreenActivity; any other host throws a
        // ClassCastException here.
        splashActivity = activity as SplashScreenActivity
        type = arguments.getString("type")
        version = arguments.getString("version")
    }

    private fun findViews(mainview: View) {
        txtVersion = mainview.findViewById(R.id.txtVersion)
        btnSkip = mainview.findViewById(R.id.btnSkip)
        btnUpdate = mainview.findViewById(R.id.btnUpdate)

        // For example, a version of "2.1" is shown as "V-2.1".
        txtVersion?.text = "V-$version"

        // Only the exact type "Force Update" hides Skip; any other value, including null, leaves
        // it visible.
        if (type == "Force Update") {
            btnSkip?.visibility = View.GONE
        } else {
            btnSkip?.visibility = View.VISIBLE
        }
    }

    private fun eventHandling() {
        btnSkip?.setOnClickListener {
            dialog?.dismiss()
            // The activity and two empty strings are passed on as they stand.
            GlobalUtils.isGuestLogin(activity, "", "")
        }

        btnUpdate?.setOnClickListener {
            // The flag is set before the dialog is dismissed and the store is opened.
            UpdateResult.getInstance().data = true
            dialog?.dismiss()
            val packageName = activity.packageName
            try {
                // The market scheme opens the store app by package name. If no app handles it,
                // ActivityNotFoundException falls back to the web URL for the same package.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }

    }
}
