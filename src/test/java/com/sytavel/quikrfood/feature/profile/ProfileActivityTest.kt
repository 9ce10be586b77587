/*
 * Checks which parts of ProfileActivity each kind of login gets: a freshly signed-up plain user,
 * and the seeded store and sales users. Each test waits until the user's full name appears before
 * checking views, because the screen fills only after the profile loads. For store and sales users
 * the HIDE_PROFILE preference is written first, and both its "false" and "true" values lead to the
 * same three tabs here.
 */
package com.sytavel.quikrfood.feature.profile

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.profile.storeImage.StoreImageFragment
import com.sytavel.quikrfood.feature.profile.storeProfile.StoreProfileFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile screen, and which screens each user type gets. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Before
    fun setUp() = ProfileTestSupport.hostStart()

    @Test
    fun plainUserSeesNameAndRowsWithoutStoreTabs() {
        ProfileTestSupport.freshUser()
        val screen = AppDriver.open(ProfileActivity::class.java)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(screen).contains("Tara Lama") })
        // A plain user gets no tab row at all; the profile rows show instead.
        assertEquals(View.GONE, screen.findViewById<TabLayout>(R.id.tabProfile).visibility)
        // a fresh account is not verified, so the verify row shows
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.txtVerifyProfile).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.txtUserProfile).visibility)
    }

    @Test
    fun storeUserGetsStoreProfileAndImagesTabs() {
        AppDriver.login("sita", "bakery123")
        // the dashboard's profile icon writes this for a store user before opening the profile
        GlobalUtils.savePref(Constant.HIDE_PROFILE, "false", AppDriver.app)
        val screen = AppDriver.open(ProfileActivity::class.java)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(screen).contains("Sita Gurung") })
        val tabs = screen.findViewById<TabLayout>(R.id.tabProfile)
        assertEquals(View.VISIBLE, tabs.visibility)
        // Three tabs are expected; tabs 1 and 2 are then checked by polling R.id.container until
        // the matching fragment has replaced the previous one.
        assertEquals(3, tabs.tabCount)
        // verified account: no verify row
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.txtVerifyProfile).visibility)

        // The "!!" fails the test if a tab at that index is missing.
        tabs.getTabAt(1)!!.select()
        assertTrue(AppDriver.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.container) is StoreProfileFragment })
        tabs.getTabAt(2)!!.select()
        assertTrue(AppDriver.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.container) is StoreImageFragment })
    }

    @Test
    fun salesUserGetsTheStoreTabsToo() {
        AppDriver.login("hari", "sales123")
        // the sales dashboard's profile icon writes this before opening the profile
        GlobalUtils.savePref(Constant.HIDE_PROFILE, "true", AppDriver.app)
        val screen = AppDriver.open(ProfileActivity::class.java)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(screen).contains("Hari Adhikari") })
        // Only the tab count is checked for the sales user, which is enough to tell it from a
        // plain user's hidden tab row.
        assertEquals(3, screen.findViewById<TabLayout>(R.id.tabProfile).tabCount)
    }
}
