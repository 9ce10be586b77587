/*
 * Robolectric tests of the update dialog shown over the splash screen. listingVersion uses
 * reflection to reach into the running BackendServer and change the store listing's "version".
 * tearDown sets that version back to "1.0", so each test starts with the same listing. The first
 * test raises the listing to 1.3, waits for the dialog tagged "update", and checks that Skip leads
 * on to LoadingActivity. The second test shows an UpdateFragment directly with a forced update,
 * and checks that Skip is hidden and that Update opens the market page.
 */
package com.sytavel.quikrfood.feature.update

import android.app.Activity
import android.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import backendstub.BackendServer
import com.google.gson.JsonObject
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.CoreSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.splash.SplashScreenActivity
import com.sytavel.quikrfood.utils.UpdateResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update prompt over the splash screen, fed by the store listing page's version. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    @Before
    fun setUp() = AppDriver.freshHost()

    @After
    fun tearDown() = listingVersion("1.0")

    /** The version the backend stand-in's store listing page shows (its seed says 1.0, the app's own version). */
    private fun listingVersion(version: String) {
        // Reads BackendServer's private store field and then that object's storeListing field. If
        // either field is renamed, getDeclaredField throws NoSuchFieldException.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(AppDriver.backend)
        val listing = store.javaClass.getDeclaredField("storeListing").apply { isAccessible = true }.get(store) as JsonObject
        // The change is made under the store's monitor, the lock BackendServer holds while it
        // handles each request, so it cannot interleave with a request being served.
        synchronized(store) { listing.addProperty("version", version) }
    }

    /**
     * The prompt is looked up by the tag "update" in the platform fragment manager. This gives
     * null until the fragment has been added.
     */
    private fun prompt(splash: Activity): DialogFragment? =
        splash.fragmentManager.findFragmentByTag("update") as DialogFragment?

    @Test
    fun aNewerStoreVersionShowsThePromptAndSkipGoesOnToLoading() {
        listingVersion("1.3")
        val splash = AppDriver.launch().get()
        // Waits up to 20 s until the fragment exists and its dialog is showing. Both may be null
        // before that, hence the safe calls.
        assertTrue(AppDriver.idleUntil(20_000) { prompt(splash)?.dialog?.isShowing == true })
        val dialog = prompt(splash)!!.dialog!!
        // The listing's 1.3 appears with a "V-" prefix.
        assertEquals("V-1.3", dialog.findViewById<TextView>(R.id.txtVersion).text.toString())
        val skip = dialog.findViewById<View>(R.id.btnSkip)
        assertEquals(View.VISIBLE, skip.visibility)
        AppDriver.drainStarted()
        skip.performClick()
        awaitStarted(LoadingActivity::class.java)
    }

    @Test
    fun forceUpdateHidesSkipAndUpdateOpensTheStore() {
        val splash = AppDriver.launch().get()
        // The fragment is built here with type "Force Update" and version "2.0" rather than coming
        // from the listing, and it is shown under its own tag "force".
        val prompt = UpdateFragment()
        prompt.arguments = Bundle().apply { putString("type", "Force Update"); putString("version", "2.0") }
        prompt.show(splash.fragmentManager, "force")
        AppDriver.settle(300)
        val dialog = prompt.dialog!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnSkip).visibility)
        AppDriver.drainStarted()
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        var store: Intent? = null
        // Takes the started intents one at a time and keeps the first one whose action is
        // ACTION_VIEW. The wait ends only when that intent has been found, not when any activity
        // has started.
        assertTrue(AppDriver.idleUntil { shadowOf(AppDriver.app).nextStartedActivity?.also { if (it.action == Intent.ACTION_VIEW) store = it } != null && store != null })
        assertEquals("market://details?id=" + splash.packageName, store!!.dataString)
        // After Update is pressed, UpdateResult's data is true and the splash is still the
        // activity that was launched.
        assertTrue(UpdateResult.getInstance().data == true)
        assertTrue(splash is SplashScreenActivity)
    }
}
