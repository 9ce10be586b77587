/*
 * Builds and shows the app's custom modal dialogs, each from its own inflated layout, and reports
 * button presses back through the listener the caller passes in. Every function follows the same
 * path: inflate a layout, find its views by id, create the dialog, dim the screen behind it, then
 * wire buttons that dismiss the dialog and call the listener. Nothing is kept between calls, so
 * each call makes a new dialog. All of them show the dialog at once except showMessagePopAlert,
 * which returns it unshown. showImageSelectionDialog instead starts gallery or camera activities,
 * whose results reach the activity under the request codes given.
 */
package com.sytavel.quikrfood.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.FeedbackDialogListner
import com.sytavel.quikrfood.feature.shared.listener.ForgetDialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickedListener
import com.sytavel.quikrfood.utils.validation.ValidationUtils
import java.io.File

/**
 * A Kotlin object with no fields, so its functions are called as CustomDialog.showX without an
 * instance, and calls share no state.
 */
object CustomDialog {
    /**
     * Single-button message that the back key or a tap outside can close. No callback is taken, so
     * the caller is never told when or how it closed.
     */
    fun showMessagePop(context: Context, msg: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.error_message_layout, null)
        val error_text = view.findViewById<TextView>(R.id.error_text)
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        error_text.text = msg
        builder.setView(view)
        val dialog = builder.create()

        // setDimAmount ranges from 0 (no dimming) to 1 (fully dark), and 0.7 darkens most of the
        // screen behind the dialog. create() has already given the dialog its window, which is why
        // the !! holds here.
        dialog.window!!.setDimAmount(.7f)

        btnOk.setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Same layout as the overload above, but made fully modal, so the OK button is the only way
     * out and onOkClicked always runs before the dialog closes.
     */
    fun showMessagePop(context: Context, msg: String, dialogListner: DialogListner) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.error_message_layout, null)
        val error_text = view.findViewById<TextView>(R.id.error_text)
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        error_text.text = msg
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setDimAmount(.7f)

        btnOk.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }
        // Blocks the back key; the next line blocks outside taps, which together would otherwise
        // close the dialog without reaching the listener.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Built but not shown: the caller must call show() and can keep the returned handle to dismiss
     * it later. setCancelable is not called here, so the back key can still close it without
     * onOkClicked.
     */
    fun showMessagePopAlert(context: Context, msg: String, dialogListner: DialogListner): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.error_message_layout, null)
        val error_text = view.findViewById<TextView>(R.id.error_text)
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        error_text.text = msg
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setDimAmount(.7f)

        btnOk.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    /**
     * Confirmation dialog of login and signup option
     */
    fun showLoginMessagePop(context: Context, dialogListner: OnDialogClickListener) {
        // Uses the framework android.app.AlertDialog rather than the appcompat one used above. The
        // message is fixed from a string resource, and both buttons dismiss before calling the
        // listener, so the dialog is already closing when the callback runs.
        val builder = AlertDialog.Builder(context)
        val view= View.inflate(context, R.layout.logout_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val msgText = view.findViewById<TextView>(R.id.msg)
        msgText.setText(R.string.login_cart_message)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            dialogListner.onNegClicked()
        }
        btnOk.setOnClickListener {
            dialog.dismiss()
            dialogListner.onPosClicked()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Confirmation dialog with the given message
     */
    fun showLoginMessagePop(context: Context, msg: String, dialogListner: DialogListner) {
        // The three showLoginMessagePop overloads are told apart by parameter types. In this one,
        // Cancel only dismisses and the listener hears nothing; only OK reaches onOkClicked.
        val builder = AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.logout_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setDimAmount(.7f)

        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        val msgText= view.findViewById<TextView>(R.id.msg)
        msgText.text = msg
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shows the given message; OK hands on to the listener
     */
    fun showLoginMessagePop(context: Context, msg: String, dialogListner: OnDialogClickListener) {
        // Like the first overload but with the caller's text, and Cancel reports onNegClicked, so
        // the caller learns about both outcomes.
        val builder = AlertDialog.Builder(context)
        val view= View.inflate(context, R.layout.logout_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setDimAmount(.7f)

        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        val msgText= view.findViewById<TextView>(R.id.msg)
        msgText.text = msg
        btnCancel.setOnClickListener {
            dialog.dismiss()
            dialogListner.onNegClicked()
        }
        btnOk.setOnClickListener {
            dialog.dismiss()
            dialogListner.onPosClicked()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Build location dialog to enable GPS.
     */
    fun showGPSEnableDialog(context: Context, dialogListner: OnDialogClickListener) {
        // Offers to open the system location settings. The context should be an Activity, because
        // the settings intent is started without FLAG_ACTIVITY_NEW_TASK.
        val builder = AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.logout_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        val msgText = view.findViewById<TextView>(R.id.msg)
        msgText.setText(R.string.info_no_gps)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            dialogListner.onNegClicked()
        }
        btnOk.setOnClickListener {
            // onPosClicked below runs as soon as startActivity returns, not after the user comes
            // back from settings, so the callback cannot assume location is on yet.
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            dialog.dismiss()
            dialogListner.onPosClicked()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    // Show custom dialog
    fun showDiscardRating(context: Context, msg: String, dialogListner: DialogListner) {
        // Same two-button flow as showConfirmationDialog but with the rating_custom_dialog layout.
        // Cancel closes silently and only OK calls onOkClicked.
        val builder = AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.rating_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        val msgText= view.findViewById<TextView>(R.id.msg)
        msgText.text = msg
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    // Show custom dialog
    fun showConfirmationDialog(context: Context, msg: String, dialogListner: DialogListner) {
        // Generic yes/no prompt. The dialog cannot be cancelled, so it closes only through a
        // button, and only OK notifies the listener.
        val builder = AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.logout_custom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        val msgText= view.findViewById<TextView>(R.id.msg)
        msgText.text = msg
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Lets the user pick an image from the gallery or take one with the camera. Each choice
     * launches an activity and closes the dialog, and the activity receives the result in
     * onActivityResult under galleryActivityCode or cameraActivityCode. The back key can dismiss
     * the dialog without launching anything.
     */
    fun showImageSelectionDialog(activity: Activity, galleryActivityCode: Int, cameraActivityCode: Int, destination: File) {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setCancelable(true)
        val inflater = activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_image_select, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()
        val txtTitle= dialogView.findViewById<TextView>(R.id.txtTitle)
        val txtMainBrochure= dialogView.findViewById<TextView>(R.id.txtMainBrochure)
        val txtAccBrochure= dialogView.findViewById<TextView>(R.id.txtAccBrochure)

        // Pick an image from the gallery
        txtMainBrochure.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            intent.type = "image/*"
            // The picked image comes back as a content URI in the result intent's data, delivered
            // with galleryActivityCode.
            activity.startActivityForResult(intent, galleryActivityCode)
            alertDialog.dismiss()
        }
        // Take a photo with the camera into the destination file
        txtAccBrochure.setOnClickListener {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera app writes the full-size photo into destination, through
            // the app's FileProvider. The caller should read that file rather than expect image
            // data in the result intent. The camera cannot create the folder, so it is made here.
            destination.parentFile?.mkdirs()
            // The authority must match a FileProvider declared in the manifest as packageName +
            // ".fileprovider", and destination's folder must be one of the paths it shares;
            // otherwise getUriForFile throws IllegalArgumentException.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", destination))
            activity.startActivityForResult(cameraIntent, cameraActivityCode)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Previews the image at imagePath before upload. Upload calls onOkClicked and closes, Cancel
     * closes silently, and outside taps are ignored, though the back key still cancels.
     */
    fun showUploadDialog(context: Context, imagePath:String, dialogListner: DialogListner) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.dialog_image_upload, null)
        val imgUpload= view.findViewById<ImageView>(R.id.imgUpload)
        val btnUpload= view.findViewById<Button>(R.id.btnUpload)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        // decodeFile loads the bitmap at full resolution with no downsampling and returns null if
        // the file cannot be decoded, which leaves the preview empty.
        imgUpload.setImageBitmap(BitmapFactory.decodeFile(imagePath))
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        btnUpload.setOnClickListener {
            dialogListner.onOkClicked()
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Show custom dialog
    fun showProductStatusDialog(context: Context, data: SerialKeyProduct, list: List<String>,
            dialogListner: OnProductStatusClickedListener) {
        // Shows a product's model name and serial number with a spinner of status choices. OK
        // hands the selected entry's text to onOkClicked, and the dialog has no cancel button.
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.dialog_product_status, null)
        val txtProductModel= view.findViewById<TextView>(R.id.txtProductModel)
        val txtSerialNumber= view.findViewById<TextView>(R.id.txtSerialNumber)
        val spnStatus= view.findViewById<Spinner>(R.id.spnStatus)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setDimAmount(.7f)
        // spn_product styles the closed spinner and spn_product_dropdown each row of the open
        // list. The spinner starts on position 0, so the first string in list is sent if the user
        // never changes it.
        val arrayListAdapter = ArrayAdapter(context, R.layout.spn_product, list)
        arrayListAdapter.setDropDownViewResource(R.layout.spn_product_dropdown)
        spnStatus.adapter = arrayListAdapter
        txtProductModel.text = data.getModelName()
        txtSerialNumber.text = data.getSerialNo()
        btnOk.setOnClickListener {
            dialogListner.onOkClicked(spnStatus.selectedItem.toString())
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Asks for a title for a delivery address. OK closes the dialog only when the trimmed text is
     * non-empty; otherwise it marks the field with an error and the dialog stays open.
     */
    fun showDeliveryTitle(context: Context, dialogListner: ForgetDialogListner) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.deliver_address_title_layout, null)
        val edtDeliveryTitle = view.findViewById<EditText>(R.id.edtDeliveryTitle)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        builder.setView(view)
        val dialog = builder.create()

        if (dialog.window != null) {
            run { dialog.window!!.setDimAmount(.7f) }
        }
        if (dialog.window != null) {
            run {
                // ALWAYS_VISIBLE raises the soft keyboard when the dialog window takes focus, so
                // the user can type straight away.
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnOk.setOnClickListener {
            // The predicate trims spaces and control characters from both ends, so "  Home \n"
            // becomes "Home" and whitespace-only input becomes "", which is rejected below.
            val email: String = edtDeliveryTitle.text.toString().trim { it <= ' ' }
            if (email.isNotEmpty()) {
                dialogListner.onOkClicked(email)
                dialog.dismiss()
            } else {
                // This branch is reached only when the trimmed text is empty, so the check always
                // passes and the error is always set.
                if (TextUtils.isEmpty(email)) {
                    edtDeliveryTitle.error = context.getString(R.string.error_delivery_title_empty)
                }
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Collects email, name and contact number, but only the email is checked. Name and contact are
     * passed on trimmed and may be empty.
     */
    fun showFeedbackInformation(context: Context, dialogListner: FeedbackDialogListner) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view: View = View.inflate(context, R.layout.feedback_title_layout, null)
        val edtEmail= view.findViewById<EditText>(R.id.edtEmail)
        val edtName= view.findViewById<EditText>(R.id.edtName)
        val edtContact= view.findViewById<EditText>(R.id.edtContact)
        val btnOk= view.findViewById<Button>(R.id.btnOk)
        val btnCancel= view.findViewById<Button>(R.id.btnCancel)
        builder.setView(view)
        val dialog = builder.create()

        if (dialog.window != null) {
            run { dialog.window!!.setDimAmount(.7f) }
        }
        if (dialog.window != null) {
            run {
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnOk.setOnClickListener {
            val email: String = edtEmail.text.toString().trim { it <= ' ' }
            val contact: String = edtContact.text.toString().trim { it <= ' ' }
            val name: String = edtName.text.toString().trim { it <= ' ' }

            // The checks run in order: an empty email shows the sign-up error; a valid one goes to
            // onOkClicked with the dialog closing; anything else shows the feedback-specific error
            // and keeps the dialog open.
            if (TextUtils.isEmpty(email)) {
                edtEmail.error = context.getString(R.string.error_email_signup)
            } else if (email.isNotEmpty() && ValidationUtils.isEmailValid(email)) {
                dialogListner.onOkClicked(email, name, contact)
                dialog.dismiss()
            } else {
                // In this branch the email is non-empty and has already failed isEmailValid, so
                // the condition is always true.
                if (!ValidationUtils.isEmailValid(email)) {
                    edtEmail.error = context.getString(R.string.error_email_feedback)
                }
            }
        }
        // Outside taps are ignored, but setCancelable is not called, so the back key can still
        // dismiss without the listener hearing of it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
