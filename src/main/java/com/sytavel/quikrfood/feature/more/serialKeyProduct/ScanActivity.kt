/*
 * Runs a full-screen camera scanner that reads a code holding a model name and a serial number
 * separated by whitespace. A good read hands both back to the calling screen, with today's date,
 * as an OK result and closes the scanner. A bad read plays an error sound, shows an error overlay
 * for two seconds and then resumes scanning. onCreate builds the scanner and loads both sounds,
 * onResume starts the camera, onPause and back stop it, and onDestroy releases the sounds.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.Result
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.CustomZXingScannerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScanActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    private lateinit var lytError: RelativeLayout
    private lateinit var frmScannerView: FrameLayout

    private var scannerView: ZXingScannerView? = null
    private var txtUsername: TextView? = null
    private var username = ""

    var successBeep: MediaPlayer? = null
    var errorBeep: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        // Keeps the display awake while the user is aiming the camera at a code.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        frmScannerView = findViewById(R.id.frmScannerView)
        lytError = findViewById(R.id.relOverlapError)

        // An anonymous ZXingScannerView subclass draws CustomZXingScannerView as the viewfinder
        // over the camera preview.
        scannerView = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomZXingScannerView(context)
            }
        }
        frmScannerView.addView(scannerView)
        // The result handler is set here and set again in every onResume before the camera starts.
        scannerView!!.setResultHandler(this)
        // MediaPlayer.create returns null when the sound cannot be prepared, which is why both
        // players are nullable and are started with safe calls.
        successBeep = MediaPlayer.create(this@ScanActivity, R.raw.checkin_success)
        errorBeep = MediaPlayer.create(this@ScanActivity, R.raw.checkin_error)
    }

    override fun handleResult(result: Result) {
        val data = result.text
        // After a result, the scanner delivers no further codes until resumeCameraPreview is
        // called in showQRError; a good read closes the screen instead.
        parseQRResponse(data)
    }

    /**
     * Returns the current day in the form year/month/day, with slashes and the device's default
     * locale. If formatting throws, it falls back to Date.toString().
     */
    private fun getScanTime(): String {
        val date = Date()
        try {
            val f = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            return f.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date.toString()
    }


    override fun onBackPressed() {
        scannerView?.stopCamera()
        super.onBackPressed()
    }

    override fun onPause() {
        scannerView?.stopCamera()
        super.onPause()
    }

    override fun onDestroy() {
        successBeep?.release()
        successBeep = null
        errorBeep?.release()
        errorBeep = null
        super.onDestroy()
    }

    /**
     * startCamera(0) opens the camera with id 0. It is paired with stopCamera in onPause, so the
     * camera is released each time the screen leaves the foreground.
     */
    override fun onResume() {
        super.onResume()
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera(0)
    }

    /**
     * Splits on runs of whitespace and drops trailing empty pieces. "AB12 SN999" gives ["AB12",
     * "SN999"], which is accepted, while "AB12" gives one piece and takes the error path. Any
     * tokens after the second are ignored.
     */
    private fun parseQRResponse(data: String) {
        val message = data.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (message.size > 1) {

            successBeep?.start()
            val currentDate = getScanTime()
            val intent = Intent()
            // The keys modelName, serialNo and time are what the caller has to read back from the
            // result intent.
            intent.putExtra("modelName",message[0])
            intent.putExtra("serialNo",message[1])
            intent.putExtra("time",currentDate)
            setResult(Activity.RESULT_OK, intent)
            // Goes through onBackPressed so the camera is stopped before the activity finishes.
            onBackPressed()
            finish()

        } else {
            showQRError()
        }
    }


    /**
     * Shows the error overlay for 2000 ms. The runnable then hides it and resumes the preview so
     * the next code can be read. It runs on the thread that created the Handler.
     */
    private fun showQRError() {
        errorBeep?.start()
        lytError.visibility = View.VISIBLE
        Handler().postDelayed(object : Runnable {
            override fun run() {
                scannerView?.resumeCameraPreview(this@ScanActivity)
                lytError.visibility = View.GONE
            }
        }, 2000)
    }
}
