/*
 * Shows the signed-in user's profile screen and lets them pick a new photo or open related
 * screens. onCreateView inflates the layout, takes a session id from EventLogs and binds views
 * through findViews. onViewCreated then asks the presenter for the profile, which comes back
 * through setProfile and is stored for later uploads. A photo arrives either through
 * onActivityResult as a content Uri or through uploadImage as a file path. Either way it is
 * decoded to a Bitmap, logged as a screen event and sent to presenter.postProfileImage together
 * with the stored profile id and session id.
 */
package com.sytavel.quikrfood.feature.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.profile.changePassword.ChangePasswordFragment
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressActivity
import com.sytavel.quikrfood.feature.profile.userProfile.UserProfileFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.BlurTransformation
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ProfileFragment : BaseFragment<ProfileView, ProfilePresenter>(), ProfileView, View.OnClickListener {

    private var imgProfile: ImageView? = null
    private var txtLogout: TextView? = null
    private var txtChangePassword: TextView? = null
    private var mainView: View? = null
    private var txtUsername: TextView? = null
    private var txtVerifyProfile: TextView? = null
    /**
     * Sent with every presenter call. It is set once in onCreateView, and if the activity or the
     * created event is null, toString on the null result makes it the text "null".
     */
    private var sessionId: String = ""
    /**
     * Null until setProfile runs. While it or its id is null, the upload paths decode the image
     * but never post it.
     */
    private var profile: Profile? = null

    private var eventLogs: EventLogs? = null

    private var picUri: Uri? = null
    private var bitmap: Bitmap? = null

    private var imgUpload: ImageView? = null
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var contextVal: Context? = null
    /**
     * Kept as a field so that onActivityResult and uploadImage can close the picker opened by
     * selectImage.
     */
    private var originalDialog: Dialog? = null
    private var imgBackground: ImageView? = null
    private var txtDeliveryAddress: TextView? = null
    private var verifyProfileBorder: View? = null
    private var txtOrderHistory: TextView? = null
    private var txtUserProfile: TextView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_profile, container, false)

        this.eventLogs = EventLogs.getInstance()
        // The safe calls pass null through to toString, which then yields a string rather than
        // throwing.
        this.sessionId = (activity?.let { eventLogs?.getCreateEvent(it) }
                ?.sessionId).toString()

        findViews()
        if (actionBar != null) {
            actionBar?.setTitle(getString(R.string.title_profile))
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
        return mainView
    }

    override fun createPresenter(): ProfilePresenter {
        // context!! throws if the fragment is not yet attached, so the presenter must be created
        // after attachment.
        return ProfilePresenter(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the profile fetch; the result reaches this fragment through setProfile.
        presenter.getData(sessionId)
    }

    override fun setProfile(profile: Profile) {
        this.profile = profile
        // verified must be non-null because !! throws otherwise. An unverified profile shows the
        // verify link and its border, and a verified one hides both.
        if (!profile.verified!!) {
            txtVerifyProfile?.visibility = View.VISIBLE
            verifyProfileBorder?.visibility = View.VISIBLE
        } else {
            txtVerifyProfile?.visibility = View.GONE
            verifyProfileBorder?.visibility = View.GONE

        }
        // If either name part is null, the text is left as it was rather than showing "null".
        if (profile.firstName != null && profile.lastName != null) {
            txtUsername?.text = profile.firstName + " " + profile.lastName
        }
        Picasso.get().load(profile.image).centerCrop().fit().into(imgProfile)
        // The same image is loaded twice: once plain into the avatar, and once blurred through
        // BlurTransformation into the header background.
        Picasso.get().load(profile.image).centerCrop().fit().transform(BlurTransformation(context!!)).into(imgBackground)
    }

    override fun findViews() {
        // Requires mainView, so this must run after inflation in onCreateView.
        super.findViews(mainView!!)
        txtChangePassword = mainView?.findViewById(R.id.txtChangePassword) as TextView
        txtVerifyProfile = mainView?.findViewById(R.id.txtVerifyProfile) as TextView
        txtDeliveryAddress = mainView?.findViewById(R.id.txtDeliveryAddress) as TextView
        verifyProfileBorder = mainView?.findViewById(R.id.verifyProfileBorder) as View
        txtUsername = mainView?.findViewById(R.id.txtUsername) as TextView
        imgUpload = mainView?.findViewById(R.id.imgUpload) as ImageView
        txtOrderHistory = mainView?.findViewById(R.id.txtOrderHistory) as TextView
        txtUserProfile = mainView?.findViewById(R.id.txtUserProfile) as TextView
        imgBackground = mainView?.findViewById(R.id.imgBackground) as ImageView
        imgProfile = mainView?.findViewById(R.id.imgProfile) as ImageView
        txtLogout = mainView?.findViewById(R.id.txtLogout) as TextView
        imgUpload?.setOnClickListener {
            selectImage()
        }

        txtDeliveryAddress?.visibility = View.VISIBLE
        txtUserProfile?.visibility = View.VISIBLE
        txtDeliveryAddress?.setOnClickListener(this)
        txtUserProfile?.setOnClickListener(this)

        txtVerifyProfile?.setOnClickListener(this)
        txtChangePassword?.setOnClickListener(this)
        txtLogout?.setOnClickListener(this)
        txtOrderHistory?.setOnClickListener(this)
    }

    private fun selectImage() {
        alertDialogBuilder = AlertDialog.Builder(context!!)

        contextVal = context
        var view = View.inflate(context, R.layout.upload_photo, null)

        var gallery = view.findViewById(R.id.lytTakePhoto) as LinearLayout
        var camera = view.findViewById(R.id.lytChooseGallery) as LinearLayout
        var cancel = view.findViewById(R.id.lytCancel) as LinearLayout


        // Whatever the local names suggest, the lytTakePhoto row opens the camera and the
        // lytChooseGallery row opens the gallery, both through the host ProfileActivity. The cast
        // throws if the fragment is hosted by any other activity.
        gallery.setOnClickListener {
            (activity as ProfileActivity).openCamera()
        }
        camera.setOnClickListener {
            (activity as ProfileActivity).openGallery()
        }
        /**
         * Set the dialog content view
         */
        alertDialogBuilder?.setView(view)
        originalDialog = alertDialogBuilder?.create()
        // window!! relies on create() having built the dialog; 0.7 darkens the screen behind it.
        originalDialog?.window!!.setDimAmount(0.7f)
        cancel.setOnClickListener {
            originalDialog?.dismiss()
        }
        originalDialog.run {
            this?.setCanceledOnTouchOutside(true)
            this?.show()
        }

    }

    /**
     * called with the picked image
     * dismiss dialog and upload the selected picture
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick returns before the dialog is dismissed, so the picker stays open.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // picUri is a field, so it is only replaced when a successful result carries data.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                picUri = data.data
            }
        }

        originalDialog?.dismiss()

        // With no Uri, the error popup's OK button calls selectImage again and reopens the picker.
        if (picUri != null) {
            try {
                // If decoding fails, bitmap is cleared and nothing is uploaded.
                bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, picUri)
            } catch (e: IOException) {
                e.printStackTrace()
                bitmap = null
            }

            if (activity != null && mainView != null) {
                // Records the gallery path as a screen event before the upload is attempted.
                mainView?.let { eventLogs?.screenEvent(eventLogs?.getCreateEvent(activity!!), "Profile", activity!!, it, "Gallery Image Upload") }
            }
            // Posts only when both the decoded bitmap and the profile id exist. The Uri is passed
            // alongside the bitmap.
            bitmap?.let { image -> profile?.id?.let { presenter.postProfileImage(it, picUri!!, image, sessionId) } }
        } else {
            CustomDialog.showMessagePop(context!!, getString(R.string.photo_failed), object : DialogListner {
                override fun onOkClicked() {
                    selectImage()
                }
            })
        }
    }

    /**
     * Accepts an image given as a file path and mirrors the Uri path in onActivityResult, but logs
     * it as a camera upload.
     */
    fun uploadImage(imagePath: String?) {
        originalDialog?.dismiss()

        // The null check is needed before TextUtils.isEmpty. A null or "" path shows the same
        // retry popup as a missing Uri.
        if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
            bitmap = getBitmap(imagePath)
            if (activity != null && mainView != null) {
                mainView?.let { eventLogs?.screenEvent(eventLogs?.getCreateEvent(activity!!), "Profile", activity!!, it, "Camera Image Upload") }
            }
            // As in the Uri path, nothing is posted if decoding gave null or the profile is not
            // loaded.
            bitmap?.let { image -> profile?.id?.let { presenter.postProfileImage(it, imagePath, image, sessionId) } }
        } else {
            CustomDialog.showMessagePop(context!!, getString(R.string.photo_failed), object : DialogListner {
                override fun onOkClicked() {
                    selectImage()
                }
            })
        }
    }

    /**
     * Decodes a file into a full-colour ARGB_8888 bitmap. use closes the stream even when decoding
     * throws, and any exception, such as a missing file, yields null.
     */
    private fun getBitmap(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val f = File(path)
            val bo = BitmapFactory.Options()
            bo.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, bo) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Dispatches clicks by comparing the view's id with each bound view's id. The first matching
     * branch wins, and a click on an unmatched view does nothing.
     */
    override fun onClick(v: View?) {

        if (v?.id == txtDeliveryAddress?.id) {
            GlobalUtils.navigateActivity(context!!, false, DeliveryAddressActivity::class.java)
        } else if (v?.id == txtVerifyProfile?.id) {
            presenter?.sendEmail(sessionId)
        } else if (v?.id == txtOrderHistory?.id) {
            GlobalUtils.navigateActivity(context!!, false, OrderActivity::class.java)
        } else if (v?.id == txtUserProfile?.id) {
            // Both in-app sub-screens are added as fragments into R.id.container, with true passed
            // to addFragment.
            GlobalUtils.addFragment(context!!, UserProfileFragment(), R.id.container, true)
        } else if (v?.id == txtLogout?.id) {
            // Logout happens only after the user confirms in the dialog.
            CustomDialog.showConfirmationDialog(context!!, getString(R.string.info_confirm_logout), object : DialogListner {
                override fun onOkClicked() {
                    presenter.logout()
                }
            })
        } else if (v?.id == txtChangePassword?.id) {
            GlobalUtils.addFragment(context!!, ChangePasswordFragment(), R.id.container, true)
        }
    }

    override fun successEmail() {
        // Called after the verification email request. It reopens ProfileActivity with the flag
        // true, whereas the other screens are opened with false.
        GlobalUtils.navigateActivity(context!!, true, ProfileActivity::class.java)
    }
}
