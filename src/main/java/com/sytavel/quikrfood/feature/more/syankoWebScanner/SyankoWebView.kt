package com.sytavel.quikrfood.feature.more.syankoWebScanner

import com.sytavel.quikrfood.initial.BaseView

/**
 * successMessage follows an accepted code; showQRError follows any failure of the post.
 */
interface SyankoWebView : BaseView {
    fun successMessage()
    fun showQRError()
}
