/*
 * Checks and requests Android runtime permissions for location, camera and storage. Each check
 * asks ContextCompat about one permission and compares the answer with PERMISSION_GRANTED. Each
 * request passes an array of permissions and a request code to ActivityCompat through the private
 * request helper.
 */
package com.sytavel.quikrfood.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.sytavel.quikrfood.utils.constants.Constant

/**
 * Runtime permission checks and requests; the results arrive in the activity's
 * onRequestPermissionsResult under the Constant.REQUEST_* codes.
 */
object PermissionUtils {

    /**
     * Only fine location is tested, so a grant of coarse location alone yields false.
     */
    fun checkHasLocationPermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun checkHasCameraPermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.CAMERA)
    }

    /**
     * Tests write access only, while requestStoragePermission asks for write and read together.
     */
    fun checkHasStoragePermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun requestCameraPermission(context: Context) {
        request(context, arrayOf(Manifest.permission.CAMERA), Constant.REQUEST_CAMERA_PERMISSION)
    }

    fun requestStoragePermission(context: Context) {
        request(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            Constant.REQUEST_STORAGE_PERMISSION)
    }

    private fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun request(context: Context, permissions: Array<String>, requestCode: Int) {
        // With a non-Activity context, such as the application context, no dialog is shown and no
        // result callback follows.
        if (context is Activity) {
            ActivityCompat.requestPermissions(context, permissions, requestCode)
        }
    }
}
