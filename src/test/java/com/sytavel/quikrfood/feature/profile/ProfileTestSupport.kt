package com.sytavel.quikrfood.feature.profile

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertTrue
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** What the profile tests share: a user logged in through the app's own login interactor. */
object ProfileTestSupport {
    private val counter = AtomicInteger()

    /** Starts the host side as each test must, and forgets the previous test's user. */
    fun hostStart() {
        AppDriver.backend
        AppDriver.hostStart()
        User.getInstance().clearAllData()
    }

    /** Signs up a fresh plain user through the app's repository and logs in as it; returns its email. */
    fun freshUser(password: String = "secret12"): String {
        val email = "profile" + System.nanoTime() + counter.incrementAndGet() + "@test.example"
        AppDriver.signUp("Tara", "Lama", email, password)
        AppDriver.login(email, password)
        return email
    }

    /** The dialog on top, once one shows whose texts contain [text]. */
    fun waitDialog(activity: Activity, text: String): Dialog {
        assertTrue("dialog with '$text', screen shows ${AppDriver.texts(activity)}",
            AppDriver.idleUntil { AppDriver.showing()?.let { d -> AppDriver.texts(d.window?.decorView).any { it.contains(text) } } == true })
        return AppDriver.showing()!!
    }

    /** Presses the dialog's OK: the app's dialogs hold a btnOk button; others a positive button. */
    fun pressOk(d: Dialog) {
        val ok = d.findViewById<Button>(com.sytavel.quikrfood.R.id.btnOk)
        if (ok != null) ok.performClick() else (d as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Waits for [single], run as the app runs it (results on the main looper), and returns its value. */
    fun <T> await(single: Single<T>): T {
        var value: T? = null
        var error: Throwable? = null
        single.subscribe({ value = it }, { error = it })
        assertTrue("no answer", AppDriver.idleUntil { value != null || error != null })
        error?.let { throw AssertionError(it) }
        return value!!
    }

    /** Waits until the screen, or a dialog on it, shows [text]. */
    fun waitText(activity: Activity, text: String) {
        assertTrue("'$text' not shown; screen shows ${AppDriver.texts(activity)}",
            AppDriver.idleUntil { AppDriver.texts(activity).any { it.contains(text) } })
    }

    /** Picks a menu item of the screen's action bar as a user would. */
    fun menu(activity: Activity, id: Int) {
        AppDriver.settle(300)
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(com.sytavel.quikrfood.R.id.toolbar)
        if (toolbar?.menu?.findItem(id) != null) toolbar.menu.performIdentifierAction(id, 0)
        else shadowOf(activity).clickMenuItem(id)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    fun token(): String = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, AppDriver.app)

    /** The map of the map screen (the stand-in's map is ready at once). */
    fun googleMap(screen: MapActivity): GoogleMap {
        var map: GoogleMap? = null
        (screen.supportFragmentManager.findFragmentById(com.sytavel.quikrfood.R.id.map) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    /** The map screen's tick, then [title] typed into its title dialog and OK. */
    fun giveTitle(screen: MapActivity, title: String) {
        menu(screen, com.sytavel.quikrfood.R.id.imgTick)
        val dialog = AppDriver.showing()!!
        dialog.findViewById<android.widget.EditText>(com.sytavel.quikrfood.R.id.edtDeliveryTitle).setText(title)
        dialog.findViewById<Button>(com.sytavel.quikrfood.R.id.btnOk).performClick()
    }

    /** A small JPEG photo in the device's media store, as a gallery app would hand it over. */
    fun photoInGallery(): android.net.Uri {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val uri = AppDriver.app.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues())!!
        AppDriver.app.contentResolver.openOutputStream(uri)!!.use { photo().compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }

    /**
     * The camera app taking a photo for [captureIntent]: its output must be a content uri (file:// crashes apps
     * targeting API 24+), and the photo goes straight into the file that uri names under the app's folder (a
     * descriptor would need java.io opened to Robolectric).
     */
    fun takePhoto(captureIntent: android.content.Intent) {
        val output = captureIntent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        org.junit.Assert.assertEquals("content", output.scheme)
        java.io.File(android.os.Environment.getExternalStorageDirectory(), Constant.FOLDER_NAME + "/" + output.lastPathSegment)
            .outputStream().use { photo().compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    }

    fun photo(): android.graphics.Bitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.rgb(200, 120, 40))
        return bitmap
    }
}

/**
 * The device's media store, which Robolectric leaves out: images inserted into it are files, and a
 * query gives their file path in the DATA column, as MediaStore does.
 */
class FakeMediaProvider : android.content.ContentProvider() {
    private val dir by lazy { java.io.File(context!!.cacheDir, "media").also { it.mkdirs() } }

    private fun file(uri: android.net.Uri) = java.io.File(dir, "image" + android.content.ContentUris.parseId(uri) + ".jpg")

    override fun onCreate() = true

    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val id = next.incrementAndGet().toLong()
        val out = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        val file = file(out)
        file.createNewFile()
        // streams as Robolectric's resolver hands them out (its file descriptors can't be closed on this JVM)
        val resolver = shadowOf(context!!.contentResolver)
        resolver.registerOutputStreamSupplier(out) { java.io.FileOutputStream(file) }
        resolver.registerInputStreamSupplier(out) { java.io.FileInputStream(file) }
        return out
    }

    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): android.database.Cursor {
        val columns = projection ?: arrayOf(android.provider.MediaStore.Images.Media.DATA)
        val cursor = android.database.MatrixCursor(columns)
        cursor.addRow(columns.map { if (it == android.provider.MediaStore.Images.Media.DATA) file(uri).path else null })
        return cursor
    }

    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1

    override fun delete(uri: android.net.Uri, selection: String?, selectionArgs: Array<out String>?): Int = if (file(uri).delete()) 1 else 0

    override fun getType(uri: android.net.Uri) = "image/jpeg"

    companion object {
        private val next = AtomicInteger()
    }
}
