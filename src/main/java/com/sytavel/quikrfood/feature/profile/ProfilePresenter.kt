/*
 * Drives a profile screen: it loads the profile, requests an email, uploads a profile image with
 * its orientation corrected, and logs out. Each request is an Rx subscription on an interactor.
 * Successful profile results go through onSuccess, which hides loading and calls setProfile.
 * Failures go through onFailure, which passes the message to GlobalUtils.checkError. For an image
 * upload, the bitmap is rotated by its EXIF angle, stored in the media store, and resolved back to
 * a file path for the interactor. Logout passes the token from getAccessToken to the login
 * interactor's logout and then navigates to login.
 */
package com.sytavel.quikrfood.feature.profile

import android.content.Context
import android.content.CursorLoader
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar

class ProfilePresenter(val context: Context) : MvpBasePresenter<ProfileView>(), OnFinishListener<Profile> {

    private var loginInteractor: LoginInteractor = LoginInteractor()
    private var interactor: ProfileInteractor = ProfileInteractor()

    private val loginManager: LoginManager = LoginManager()

    /**
     * Connectivity picks the source: the network profile when online, otherwise the offline copy.
     * Only the online branch shows loading. Both branches end in onSuccess or onFailure, and the
     * server error string is used when the throwable has no message.
     */
    fun getData(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }
            interactor.getProfile(context, sessionId).subscribe(Consumer {
                onSuccess(it)
            }, Consumer {
                onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
            })
        } else {
            interactor.getOfflineProfile().subscribe(Consumer {
                onSuccess(it)
            }, Consumer {
                onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
            })
        }
    }

    /**
     * Shows the response's detail text in a dialog, and calls successEmail only after the user
     * taps OK. Offline, it only pops a no-network message and never shows loading.
     */
    fun sendEmail(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }
            interactor.sendEmail(context, sessionId)?.subscribe(Consumer {
                if (view != null) {
                    view?.hideLoading()
                    view?.hideEmptyView()
                    if (it.detail != null) {
                        Log.d("Profile", it.detail)
                    }
                    CustomDialog.showMessagePop(context, it.detail.toString(), object : DialogListner {
                        override fun onOkClicked() {
                            view?.successEmail()
                        }
                    })
                }
            }, Consumer {
                onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
            })
        } else {
            GlobalUtils.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Resolves the content Uri to a file path first, because the EXIF orientation is read from a
     * file path.
     */
    fun postProfileImage(profileID: String, tempImage: Uri, bitmap: Bitmap, sessionId: String) {
        if (view != null) {
            view?.showLoading()
        }
        val realPath = getPath(tempImage)
        val matrix = Matrix()
        matrix.postRotate(getImageOrientation(realPath).toFloat())
        // Applies the rotation matrix with filtering. A 90-degree turn swaps the dimensions, so a
        // 4000x3000 bitmap becomes 3000x4000.
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // The rotated pixels are saved to the media store because the interactor uploads from a
        // file path, not from a Bitmap.
        val resultUri = getImageUri(bmp)
        val path = getPath(resultUri)
        interactor.postProfileImage(context, profileID, path, sessionId)
            .subscribe(Consumer {
                // onSuccess runs only when the user taps OK, so loading stays visible until the
                // dialog is dismissed.
                CustomDialog.showMessagePop(
                    context, context.getString(R.string.profile_image_updated),
                    object : DialogListner {
                        override fun onOkClicked() {
                            onSuccess(it)
                        }
                    })
            }, Consumer {
                onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
            })
    }

    /**
     * Overload for callers that already have a file path, so it skips the first getPath lookup.
     */
    fun postProfileImage(profileID: String, imagePath: String, bitmap: Bitmap, sessionId: String) {
        if (view != null) {
            view?.showLoading()
        }
        val matrix = Matrix()
        matrix.postRotate(getImageOrientation(imagePath).toFloat())
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        val resultUri = getImageUri(bmp)
        val path = getPath(resultUri)
        interactor.postProfileImage(context, profileID, path, sessionId)
            .subscribe(Consumer {
                CustomDialog.showMessagePop(
                    context, context.getString(R.string.profile_image_updated),
                    object : DialogListner {
                        override fun onOkClicked() {
                            onSuccess(it)
                        }
                    })
            }, Consumer {
                onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
            })
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 270, 180 or 90. A missing tag defaults
     * to ORIENTATION_NORMAL. That value and any other one, including the mirrored variants, give
     * 0.
     */
    fun getImageOrientation(imagePath: String): Int {
        var rotate = 0
        try {
            val imageFile = File(imagePath)
            val exifInterface = ExifInterface(imageFile.absolutePath)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotate = 270
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotate = 180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotate = 90
            }
        } catch (e: IOException) {
            // On an I/O failure it returns 0, so the image is used without rotation.
            e.printStackTrace()
        }

        return rotate
    }

    /**
     * Returns the DATA column of the first row, or "" when that value is null, the column is
     * missing or there is no row.
     */
    private fun getPath(contentUri: Uri): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // loadInBackground runs the query synchronously on the calling thread.
        val loader = CursorLoader(context, contentUri, proj, null, null, null)
        val cursor = loader.loadInBackground()
        try {
            val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column_index < 0 || !cursor.moveToFirst()) return ""
            val result = cursor.getString(column_index)
            return result ?: ""
        } finally {
            // Closing in finally releases the cursor on the early return as well.
            cursor.close()
        }
    }

    // Stores the bitmap in the media store and returns its content Uri
    private fun getImageUri(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The image title is "IMG_" followed by the current time's default Date string.
        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                inImage,
                "IMG_" + Calendar.getInstance().time,
                null
            )
        )
    }

    fun logout() {
        if (GlobalUtils.isNetworkAvailable(context)) {
            // Loading is shown only while a view is attached, and the later view calls check
            // attachment again.
            if (isViewAttached) {
                view!!.showLoading()
            }

            loginManager.getAccessToken(context)
                .doOnError {
                    GlobalUtils.removePrefData(context)
                    if (view != null) {
                        GlobalUtils.checkError(it.localizedMessage, view, context)
                    }
                }
                ?.flatMap { loginInteractor.logout(it) }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    if (isViewAttached) {
                        view!!.hideLoading()
                    }
                    // Navigation to login happens even when no view is attached.
                    GlobalUtils.navigateToLogin(context)
                }, Consumer { throwable ->
                    if (isViewAttached) {
                        if (throwable.localizedMessage != null && !TextUtils.isEmpty(throwable.localizedMessage)) {
                            // Messages containing "Unauthenticated" get a dialog whose OK leads to
                            // login. Any other non-empty message is only shown. A null or empty
                            // message falls back to the server error string.
                            if (throwable.localizedMessage.contains("Unauthenticated")) {
                                CustomDialog.showMessagePop(
                                    context,
                                    throwable.localizedMessage,
                                    object : DialogListner {
                                        override fun onOkClicked() {
                                            GlobalUtils.navigateToLogin(context)
                                        }
                                    })
                            } else {
                                GlobalUtils.showMessagePop(context, throwable.localizedMessage)
                            }
                        } else {
                            GlobalUtils.showMessagePop(
                                context,
                                "" + context.resources.getString(R.string.error_in_server)
                            )
                        }
                        view!!.hideLoading()
                    }
                })
        } else {
            GlobalUtils.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Callback from OnFinishListener. It updates the view only if one is attached, so a result
     * that arrives after detach is dropped.
     */
    override fun onSuccess(profile: Profile) {
        if (view != null) {
            view!!.hideLoading()
            view!!.hideEmptyView()
            view!!.setProfile(profile)
        }
    }

    override fun onFailure(message: String) {
        // The failure is reported through checkError only while a view exists; otherwise it is
        // ignored.
        view?.let { GlobalUtils.checkError(message, it, context) }
    }
}
