package com.sytavel.quikrfood.feature.cart.confirmCart

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.sytavel.quikrfood.utils.QRResult

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Full-screen scanner for a voucher QR code. The text read is kept in QRResult, which
 * ConfirmCartFragment copies into its voucher field on resume, and the screen closes.
 */
class QRTokenScanActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    private var scannerView: ZXingScannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while the camera is aiming at a code.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        scannerView = ZXingScannerView(this)
        scannerView!!.setFormats(listOf(BarcodeFormat.QR_CODE))
        setContentView(scannerView)
    }

    /**
     * onPause stops the camera, so the handler is set and the camera opened on every resume.
     */
    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

    override fun onPause() {
        scannerView?.stopCamera()
        super.onPause()
    }

    /**
     * A code with text ends the scan; an empty one leaves the preview running for another try.
     */
    override fun handleResult(result: Result) {
        val code = result.text?.trim()
        if (!code.isNullOrEmpty()) {
            QRResult.getInstance().setData(code)
            finish()
        } else {
            scannerView?.resumeCameraPreview(this)
        }
    }
}
