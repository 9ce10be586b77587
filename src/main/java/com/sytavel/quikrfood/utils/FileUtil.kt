package com.sytavel.quikrfood.utils

import android.content.Intent

object FileUtil {

    /**
     * An intent to pick any openable file.
     */
    fun createGetContentIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }
}
