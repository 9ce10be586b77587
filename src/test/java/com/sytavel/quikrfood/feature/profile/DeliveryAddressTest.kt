/*
 * Tests the delivery address list, reached from the profile row, and the map screen that adds an
 * address. On the list it checks the default choice, deleting, refusing a fourth address and
 * opening an address on the map. On the map screen a new address comes from the last known
 * location. Helpers read the user's addresses back through the app's own repository with the
 * stored token, so each check looks at what the server holds as well as what the screen shows.
 * Every test starts from freshUser, so no addresses from other tests are present.
 */
package com.sytavel.quikrfood.feature.profile

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressInteractor
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressVH
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.await
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.freshUser
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.giveTitle
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.googleMap
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.menu
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.pressOk
import com.sytavel.quikrfood.AppDriver.showing
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.waitDialog
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressActivity
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressMapActivity
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The delivery address list, and adding an address on the map. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {

    @Before
    fun setUp() = ProfileTestSupport.hostStart()

    /**
     * Reads the logged-in user's addresses straight from DeliveryAddressRepository with the
     * current token and blocks until the Single answers; an error fails the test inside await.
     */
    private fun serverAddresses(): List<DeliverAddress> =
        await(DeliveryAddressRepository().getDeliveryAddress(ProfileTestSupport.token(), ""))

    /**
     * The "!!" fails the test at once if the profile comes back without an id, which the address
     * posts below need.
     */
    private fun profileId(): String = await(ProfileInteractor().getProfile(AppDriver.app, "")).id!!

    private fun rows(screen: DeliveryAddressActivity): List<DeliveryAddressVH> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerSerialKeyProduct)
        // Only rows that are laid out count: findViewHolderForAdapterPosition gives null for an
        // unbound position and mapNotNull drops it, so a size of 3 means three rows actually on
        // screen.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as DeliveryAddressVH? }
    }

    private fun row(screen: DeliveryAddressActivity, title: String) =
        rows(screen).first { it.txtDeliveryAddress.text.toString() == title }

    @Test
    fun addressListSetsDefaultDeletesAndShowsThePlace() {
        freshUser()
        val id = profileId()
        for ((i, title) in listOf("Home", "Office", "Warehouse").withIndex()) {
            // The index gives each address its own coordinates: Home gets "27.70"/"85.30", Office
            // "27.71"/"85.31", Warehouse "27.72"/"85.32"; Home's "27.70" is checked at the end.
            await(DeliveryAddressInteractor().postDeliverAddress(AppDriver.app, id, title, "27.7$i", "85.3$i", ""))
        }
        // from the profile's delivery address row
        val profile = AppDriver.open(ProfileActivity::class.java)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(profile).contains("Tara Lama") })
        profile.findViewById<View>(R.id.txtDeliveryAddress).performClick()
        // The profile only records the start; building the activity from that intent lets the list
        // screen load with the same extras.
        val screen = AppDriver.start<DeliveryAddressActivity>(shadowOf(profile).nextStartedActivity).get()
        assertTrue(AppDriver.idleUntil { rows(screen).size == 3 })

        // a fourth address is refused
        menu(screen, R.id.imgScanCode)
        // With three addresses already saved, the add icon shows the error_delivery_msg dialog,
        // and pressOk closes it so later clicks reach the list.
        pressOk(waitDialog(screen, screen.getString(R.string.error_delivery_msg)))

        row(screen, "Office").rdoDeliveryAddress.performClick()
        // The radio tap is checked on the server by polling; the count after it shows that
        // choosing Office leaves exactly one default address.
        assertTrue(AppDriver.idleUntil { serverAddresses().first { it.title == "Office" }.isDefault == true })
        assertEquals(1, serverAddresses().count { it.isDefault == true })

        row(screen, "Warehouse").frmDelete.performClick()
        assertTrue(AppDriver.idleUntil { rows(screen).size == 2 })
        // Sorting makes the check independent of the server's order, and a null title maps to ""
        // instead of failing.
        assertEquals(listOf("Home", "Office"), serverAddresses().map { it.title ?: "" }.sorted())

        row(screen, "Home").lytWhole.performClick()
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(DeliveryAddressMapActivity::class.java.name, map.component!!.className)
        assertEquals("Home", map.getStringExtra("title"))
        assertEquals("27.70", map.getStringExtra("latitude"))
    }

    @Test
    fun mapTakesTheLastLocationAndRefusesAnEmptyTitle() {
        freshUser()
        val id = profileId()
        // Fine location is granted before the map screen opens, so its location request is
        // allowed.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.7172; longitude = 85.324; time = System.currentTimeMillis()
        }
        val screen = AppDriver.open(MapActivity::class.java, mapOf("id" to id, "type" to "delivery"))
        // The shadow location state is set on both the application's and the activity's
        // LocationManager, so either context the screen asks gets the same enabled GPS provider
        // and last fix.
        for (context in listOf(AppDriver.app, screen)) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(manager).setLocationEnabled(true)
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        }
        val map = googleMap(screen)
        // the location client connects a moment later
        AppDriver.settle(500)
        // The marker must sit exactly on the fix; LatLng equality compares both doubles as given.
        assertTrue(AppDriver.idleUntil { map.markers.any { it.position == LatLng(27.7172, 85.324) } })

        giveTitle(screen, "   ")
        // A blank title leaves the dialog open with an error on edtDeliveryTitle, and the same
        // dialog then gets "Shop" and OK.
        assertNotNull(showing()!!.findViewById<EditText>(R.id.edtDeliveryTitle).error)
        showing()!!.findViewById<EditText>(R.id.edtDeliveryTitle).setText("Shop")
        showing()!!.findViewById<Button>(R.id.btnOk).performClick()

        // A good title finishes the map screen and starts the address list.
        assertTrue(AppDriver.idleUntil { screen.isFinishing })
        assertEquals(DeliveryAddressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // single() also proves that exactly one address was saved for the fresh user, holding the
        // fix's coordinates as the strings "27.7172" and "85.324".
        val saved = serverAddresses().single()
        assertEquals(listOf("Shop", "27.7172", "85.324"), listOf(saved.title, saved.latitude, saved.longitude))
    }

    @Test
    fun aTitleBeforeAnyPointIsKnownSendsNothing() {
        freshUser()
        // No permission is granted and no fix is set here, so the map screen never gets a point
        // before the title is given.
        val screen = AppDriver.open(MapActivity::class.java, mapOf("id" to profileId(), "type" to "delivery"))
        AppDriver.settle(500)
        giveTitle(screen, "Shop")
        AppDriver.settle(1000)
        // no coordinates went to the server, so no answer about them shows, and the screen stays
        assertNull(AppDriver.texts(showing()?.window?.decorView).toString(), showing())
        assertFalse(screen.isFinishing)
    }
}
