/*
 * onResume sets the result handler and starts the camera, and onPause stops it. A scanned code is
 * handed to SyankoWebPresenter, which answers through successMessage or showQRError. After a
 * result, the library keeps the preview paused until resumeCameraPreview is called, and only
 * showQRError calls it. The two MediaPlayers are created once in onCreate and released in
 * onDestroy.
 */
package com.sytavel.quikrfood.feature.more.syankoWebScanner

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.zxing.Result
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.CustomZXingScannerView

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Web login: scans the QR code the web app shows and posts its token with the profile id. The
 * camera stops while the post runs; it resumes after an error, and the screen closes after the
 * success message.
 */
class SyankoWebScannerActivty : UtilActivity<SyankoWebView, SyankoWebPresenter>(), SyankoWebView,
    ZXingScannerView.ResultHandler {

    private lateinit var lytError: RelativeLayout
    private lateinit var frmScannerView: FrameLayout

    private var scannerView: ZXingScannerView? = null

    var successBeep: MediaPlayer? = null
    var errorBeep: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViews()
        // The anonymous subclass replaces the library's default viewfinder overlay with
        // CustomZXingScannerView.
        scannerView = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomZXingScannerView(context)
            }
        }
        frmScannerView.addView(scannerView)
        scannerView!!.setResultHandler(this)
        // MediaPlayer.create returns null when the sound cannot be prepared, so both fields are
        // nullable and every use is a safe call.
        successBeep = MediaPlayer.create(this, R.raw.checkin_success)
        errorBeep = MediaPlayer.create(this, R.raw.checkin_error)
    }

    override fun findViews() {
        super.findViews()
        frmScannerView = findViewById(R.id.frmScannerView)
        lytError = findViewById(R.id.relOverlapError)
    }

    override fun createPresenter(): SyankoWebPresenter {
        return SyankoWebPresenter(this)
    }

    override fun handleResult(result: Result) {
        // No further result arrives while the preview is paused, so one code produces one post.
        presenter.postQR(result.text)
    }

    override fun successMessage() {
        successBeep?.start()
        CustomDialog.showMessagePop(this, getString(R.string.success_web_login), object : DialogListner {
            override fun onOkClicked() {
                // The screen closes only after OK; until then the preview stays paused behind the
                // dialog.
                finish()
            }
        })
    }

    /**
     * The error overlay shows for 2000 ms; then the preview resumes, so the same bad code is not
     * reread at once.
     */
    override fun showQRError() {
        errorBeep?.start()
        lytError.visibility = View.VISIBLE
        Handler().postDelayed({
            scannerView?.resumeCameraPreview(this@SyankoWebScannerActivty)
            lytError.visibility = View.GONE
        }, 2000)
    }

    override fun onPause() {
        scannerView?.stopCamera()
        super.onPause()
    }

    override fun onDestroy() {
        // Each player is released and then nulled, so any later safe call does nothing.
        successBeep?.release()
        successBeep = null
        errorBeep?.release()
        errorBeep = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The non-null assertions rely on onCreate having built scannerView before the first
        // resume.
        scannerView!!.setResultHandler(this)
        // Camera id 0 is requested explicitly instead of letting the library pick one.
        scannerView!!.startCamera(0)
    }
}
