package com.sytavel.quikrfood.feature.more

import android.view.View
import com.google.zxing.Result
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.syankoWebScanner.SyankoWebScannerActivty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** QR login for the web app from the More tab: a scanned code is posted; success, and an error after which the camera resumes. */
@RunWith(RobolectricTestRunner::class)
class QrLoginTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    @Test
    fun scannedCodeLogsInOnceAndAReusedCodeShowsTheError() {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        dash.findViewById<View>(R.id.txtSyankoWeb).performClick()
        val scanner = MoreSupport.startNext<SyankoWebScannerActivty>(dash)
        val code = "web-session-" + System.nanoTime()

        scanner.handleResult(Result(code, null, null, null))
        assertEquals(scanner.getString(R.string.success_web_login), MoreSupport.waitPopup())

        // the server accepts a code once: the same code again is an error; the camera resumes after it
        scanner.handleResult(Result(code, null, null, null))
        val overlay = scanner.findViewById<View>(R.id.relOverlapError)
        AppDriver.idleUntil { overlay.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, overlay.visibility)
        AppDriver.settle(2500)
        assertEquals(View.GONE, overlay.visibility)

        AppDriver.pressOk()
        assertTrue(scanner.isFinishing)
    }
}
