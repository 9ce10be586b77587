package com.sytavel.quikrfood.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.sytavel.quikrfood.utils.constants.Constant

import java.io.File
import java.io.FileOutputStream

object ImageCompressUtil {

    private const val MAX_SIZE = 1024
    private const val QUALITY = 80

    /**
     * Decodes the image at uri scaled down to at most MAX_SIZE pixels on its longer side and writes
     * it as a JPEG into the app's Constant.FOLDER_NAME folder. Returns that file, or null when the
     * image cannot be read.
     */
    fun compressImage(context: Context, uri: Uri?): File? {
        if (uri == null) {
            return null
        }
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null
            }
            var sampleSize = 1
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return null
            val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, Constant.FOLDER_NAME)
            folder.mkdirs()
            val file = File(folder, "IMG_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
