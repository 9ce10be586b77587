/*
 * Walks a store user's serial number screen. The list loads from the server. The scan menu first
 * asks for camera permission and only starts the scanner once it is granted. A scanned code for a
 * new serial opens a status dialog and, after OK, is saved and listed. The same code scanned again
 * is refused, and a status chosen in a row is posted and shown by the reloaded list. scan() does
 * the whole round trip: the scan menu, the scanner activity, and the result handed back to the
 * list screen.
 */
package com.sytavel.quikrfood.feature.more

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.Result
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.serialKeyProduct.ScanActivity
import com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProductActivity
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Serial numbers of a store user: the list, a scan that adds a record, a refused duplicate, a status change. */
@RunWith(RobolectricTestRunner::class)
class SerialNumbersTest {
    @Before
    fun setUp() {
        AppDriver.backend
        AppDriver.hostStart()
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerSerialKeyProduct)

    /** Scans [code] the way the user does: the scan menu, the scanner reads it, the result comes back. */
    private fun scan(serials: SerialKeyProductActivity, code: String) {
        // Only called after the camera permission is granted, so the menu goes straight to the
        // scanner intent.
        shadowOf(serials).clickMenuItem(R.id.imgScanCode)
        val scanIntent = MoreSupport.next(serials)!!
        assertEquals(ScanActivity::class.java.name, scanIntent.component!!.className)
        val scanner = AppDriver.start<ScanActivity>(scanIntent).get()
        scanner.handleResult(Result(code, null, null, null))
        assertTrue(scanner.isFinishing)
        // Robolectric does not pass results between activities by itself, so the scanner's result
        // code and intent are handed to the list screen against the intent that started the
        // scanner.
        shadowOf(serials).receiveResult(scanIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        AppDriver.settle(300)
    }

    @Test
    fun scanAddsARecordDuplicatesAreRefusedAndStatusChangesReachTheServer() {
        val dash = MoreSupport.loginToDashboard("sita", "bakery123")
        dash.findViewById<View>(R.id.txtSerialNumbers).performClick()
        val serials = MoreSupport.startNext<SerialKeyProductActivity>(dash)
        // At least the two seeded records must load before the rows are checked.
        AppDriver.idleUntil { (list(serials).adapter?.itemCount ?: 0) >= 2 }
        assertTrue(MoreSupport.rows(list(serials)).any { it.contains("DF200-0001873") && it.contains("DF-200 Display Fridge") })

        // camera permission first
        shadowOf(serials).clickMenuItem(R.id.imgScanCode)
        // Before the grant, the menu starts only the permission request; the null that follows
        // shows no scanner was started with it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", MoreSupport.next(serials)!!.action)
        assertNull(MoreSupport.next(serials))
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(serials).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is recorded on the shadow app, then reported to the activity under the request
        // code it uses.
        serials.onRequestPermissionsResult(Constant.REQUEST_CAMERA_PERMISSION, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Reading this intent also removes it, so the first scan() finds only the intent of its
        // own menu click.
        assertEquals(ScanActivity::class.java.name, MoreSupport.next(serials)!!.component!!.className)

        // a new serial: the status dialog, then the record is saved and listed
        val serial = "SN-" + System.nanoTime()
        // The code is a model name, a space and the serial; the listed row is expected to show
        // both parts.
        scan(serials, "KX-5 $serial")
        var statusDialog: Dialog? = null
        assertTrue(AppDriver.idleUntil {
            // Picks the latest showing dialog that has a status spinner, since other dialogs may
            // also be in the shown list.
            statusDialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<Spinner>(R.id.spnStatus) != null }
            statusDialog != null
        })
        val dialog = statusDialog!!
        val status = dialog.findViewById<Spinner>(R.id.spnStatus)
        status.setSelection((0 until status.adapter.count).first { status.adapter.getItem(it) == "In Store" })
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertEquals(serials.getString(R.string.success_scan), MoreSupport.waitPopup())
        AppDriver.pressOk()
        AppDriver.idleUntil { MoreSupport.rows(list(serials)).any { it.contains(serial) } }
        assertTrue(MoreSupport.rows(list(serials)).any { it.contains(serial) && it.contains("KX-5") && it.contains("In Store") })

        // the same serial again is refused
        scan(serials, "KX-5 $serial")
        assertEquals(serials.getString(R.string.error_serial_no_exists), AppDriver.popupText())
        AppDriver.pressOk()

        // a status change in the row is posted; the reloaded list shows the server's status
        MoreSupport.rows(list(serials))
        val row = (0 until list(serials).childCount).map { list(serials).getChildAt(it) }
            .first { AppDriver.texts(it).contains(serial) }
        val spinner = row.findViewById<Spinner>(R.id.spnStatus)
        val sold = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Sold" }
        // Calls the row spinner's listener directly with the Sold position, the same call a user's
        // choice triggers.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.selectedView, sold, sold.toLong())
        assertEquals(serials.getString(R.string.success_store_record_update), MoreSupport.waitPopup())
        AppDriver.pressOk()
        // The list reloads from the server after the update, so Sold here is the server's value.
        AppDriver.idleUntil { MoreSupport.rows(list(serials)).any { it.contains(serial) && it.contains("Sold") } }
        assertTrue(MoreSupport.rows(list(serials)).any { it.contains(serial) && it.contains("Sold") })
    }
}
