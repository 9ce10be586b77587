/*
 * Runs the store-side profile tabs and the stock screen as seeded store users. It covers editing
 * store info and showing the empty view when the stored profile has no store info. For store
 * images it covers adding, selecting, deleting and viewing them, plus the camera's output uri, and
 * it saves stock quantities. storeTab logs in, writes HIDE_PROFILE "false", opens ProfileActivity,
 * waits for the user's name and selects the wanted tab. After each change the server state is read
 * back through ProfileInteractor or StoreStockInteractor. Postcode and quantity vary with
 * System.nanoTime, so a check cannot pass on a value saved by an earlier run.
 */
package com.sytavel.quikrfood.feature.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.await
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.menu
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.pressOk
import com.sytavel.quikrfood.AppDriver.showing
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.waitDialog
import com.sytavel.quikrfood.feature.profile.storeImage.ImageViewerActivity
import com.sytavel.quikrfood.feature.storeStock.StoreStockActivity
import com.sytavel.quikrfood.feature.storeStock.StoreStockInteractor
import com.sytavel.quikrfood.feature.storeStock.StoreStockVH
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.theartofdev.edmodo.cropper.CropImageActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Store profile, store images and store stock, for store users. */
@RunWith(RobolectricTestRunner::class)
// decoding a file with native graphics needs java.io opened to Robolectric, which the test JVM doesn't do
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StoreTest {

    @Before
    fun setUp() = ProfileTestSupport.hostStart()

    /** A store user's profile screen, opened as the dashboard's profile icon opens it, on the given tab. */
    private fun storeTab(user: String, password: String, name: String, tab: Int): ProfileActivity {
        AppDriver.login(user, password)
        GlobalUtils.savePref(Constant.HIDE_PROFILE, "false", AppDriver.app)
        val screen = AppDriver.open(ProfileActivity::class.java)
        // Waiting for the name first means the profile has loaded and the tab row exists before a
        // tab is picked.
        assertTrue(AppDriver.idleUntil { AppDriver.texts(screen).contains(name) })
        screen.findViewById<TabLayout>(R.id.tabProfile).getTabAt(tab)!!.select()
        return screen
    }

    /** The images tab's grid, once the tab has laid it out. */
    private fun imageGrid(screen: ProfileActivity): RecyclerView {
        // The grid exists only once the images fragment has inflated its view, so the test polls
        // for it.
        assertTrue(AppDriver.idleUntil { screen.findViewById<RecyclerView>(R.id.recyclerStoreImage) != null })
        return screen.findViewById(R.id.recyclerStoreImage)
    }

    @Test
    fun storeProfileIsShownEditedAndSaved() {
        val screen = storeTab("bikash", "fresh123", "Bikash Maharjan", 1)
        val address = { screen.findViewById<EditText>(R.id.edtAddress).text.toString() }
        // The address field is filled from the seeded store info.
        assertTrue(AppDriver.idleUntil { address() == "Mangal Bazar, Lalitpur" })
        // The contact code field stays hidden, yet its value "C-102" must come back unchanged
        // after the save.
        assertEquals(View.GONE, screen.findViewById<EditText>(R.id.edtContactCode).visibility)

        // The remainder is appended as a number: a remainder of 42 gives "44742", one of 7 gives
        // "4477".
        val postcode = "447" + (System.nanoTime() % 100)
        menu(screen, R.id.editStoreProfile)
        screen.findViewById<EditText>(R.id.edtPostCode).setText(postcode)
        screen.findViewById<EditText>(R.id.edtFax).setText("01-5523457")
        menu(screen, R.id.saveStoreProfile)
        pressOk(waitDialog(screen, screen.getString(R.string.success_store_info_updated)))

        // The "!!" fails the test if the saved profile has no store or no store info.
        val info = await(ProfileInteractor().getProfile(AppDriver.app, "")).store!!.storeInfos!!
        assertEquals(listOf(postcode, "01-5523457", "Mangal Bazar, Lalitpur", "C-102"),
            listOf(info.postcode, info.fax, info.address, info.contactCode))
    }

    @Test
    fun storeProfileWithoutStoreInfoShowsTheEmptyView() {
        val screen = storeTab("bikash", "fresh123", "Bikash Maharjan", 0)
        // the stored profile's store has no store info
        Realm.getDefaultInstance().executeTransaction { realm ->
            val profile = realm.copyFromRealm(realm.where(Profile::class.java).findFirst()!!)
            profile.store!!.storeInfos = null
            realm.copyToRealmOrUpdate(profile)
        }
        // The screen was opened on tab 0 and only now switches to tab 1, so the store profile
        // fragment reads the altered profile.
        screen.findViewById<TabLayout>(R.id.tabProfile).getTabAt(1)!!.select()
        AppDriver.settle(300)
        val tab = screen.supportFragmentManager.findFragmentById(R.id.container)!!.view!!
        // Progress is hidden and the error layout shows.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.layoutProgress).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layoutError).visibility)
    }

    @Test
    fun storeImagesAreAddedDeletedAndViewed() {
        val picked = ProfileTestSupport.photoInGallery()
        val screen = storeTab("sita", "bakery123", "Sita Gurung", 2)
        val grid = imageGrid(screen)
        // A lambda, so each call reloads the profile and counts the server's images at that
        // moment.
        val serverCount = { await(ProfileInteractor().getProfile(AppDriver.app, "")).store!!.images!!.size }
        val n = serverCount()
        // The grid holds the n images plus one trailing add tile, hence n + 1 items.
        assertTrue(AppDriver.idleUntil { grid.adapter!!.itemCount == n + 1 })

        // add: the trailing tile, the gallery, the cropper, then upload
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        AppDriver.settle(200)
        // Position n is the add tile.
        grid.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
        showing()!!.findViewById<TextView>(R.id.txtMainBrochure).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // The crop intent names the cropper's class; the test builds that class from the same
        // intent and runs it. Its result code and result intent then go back to the screen as that
        // activity's answer.
        val cropper = Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(crop.intent.component!!.className) as Class<Activity>, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertTrue(AppDriver.idleUntil { showing()?.findViewById<Button>(R.id.btnUpload) != null })
        showing()!!.findViewById<Button>(R.id.btnUpload).performClick()
        assertTrue(AppDriver.idleUntil { grid.adapter!!.itemCount == n + 2 })
        // Locally the grid grew to n + 2 (n + 1 images plus the tile), while the server now holds
        // n + 1 images.
        assertEquals(n + 1, serverCount())

        // delete mode: a long press selects, Back leaves the mode, then the new image is deleted
        AppDriver.settle(200)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val selected = screen.findViewById<TextView>(R.id.txtImagesSelected)
        // The counter text is the number selected followed by text_images_selected, so one
        // selection reads "1" plus that string.
        assertEquals("1" + screen.getString(R.string.text_images_selected), selected.text.toString())
        // Back must only leave delete mode, closing relDeleteImage, without finishing the
        // activity.
        screen.onBackPressed()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.relDeleteImage).visibility)
        assertFalse(screen.isFinishing)
        AppDriver.settle(200)
        // Position n is the newest image, the last one before the add tile.
        grid.findViewHolderForAdapterPosition(n)!!.itemView.performLongClick()
        screen.findViewById<View>(R.id.imgDelete).performClick()
        pressOk(waitDialog(screen, screen.getString(R.string.info_confirm_delete)))
        pressOk(waitDialog(screen, screen.getString(R.string.success_image_delete_success)))
        // After the delete the grid is back to n images plus the tile, delete mode is closed, and
        // the server holds n images.
        assertEquals(n + 1, grid.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.relDeleteImage).visibility)
        assertEquals(n, serverCount())

        // a tap opens the viewer on that image
        AppDriver.settle(200)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewer = AppDriver.start<ImageViewerActivity>(shadowOf(screen).nextStartedActivity).get()
        // The viewer's pager holds only the n images, without the add tile.
        assertEquals(n, viewer.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    /** The camera gets a content uri (a file:// one crashes apps targeting API 24+) for the photo file that then goes to the cropper. */
    @Test
    fun cameraGetsAContentUriForThePhotoFile() {
        val screen = storeTab("sita", "bakery123", "Sita Gurung", 2)
        val grid = imageGrid(screen)
        assertTrue(AppDriver.idleUntil { grid.adapter!!.itemCount > 1 })
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        AppDriver.settle(200)
        // The last position is the add tile.
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.performClick()
        showing()!!.findViewById<TextView>(R.id.txtAccBrochure).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        // takePhoto asserts that the output uri uses the content scheme and writes the photo into
        // the file it names.
        ProfileTestSupport.takePhoto(camera.intent)
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // After the camera returns, the next activity started for result must be the cropper.
        assertEquals(CropImageActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun longPressOnASelectedImageCountsItOnce() {
        val screen = storeTab("sita", "bakery123", "Sita Gurung", 2)
        val grid = imageGrid(screen)
        assertTrue(AppDriver.idleUntil { grid.adapter!!.itemCount > 1 })
        AppDriver.settle(200)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppDriver.settle(200)
        // A second long press on the already selected image must not raise the count to 2.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals("1" + screen.getString(R.string.text_images_selected),
            screen.findViewById<TextView>(R.id.txtImagesSelected).text.toString())
    }

    @Test
    fun storeImagesStillShowAfterTheAddressList() {
        val screen = storeTab("sita", "bakery123", "Sita Gurung", 0)
        screen.findViewById<View>(R.id.txtDeliveryAddress).performClick()
        val addresses = AppDriver.start<Activity>(shadowOf(screen).nextStartedActivity).get()
        assertTrue(AppDriver.idleUntil { (addresses.findViewById<RecyclerView>(R.id.recyclerSerialKeyProduct).adapter?.itemCount ?: 0) > 0 })
        // The address list is closed again before the images tab is opened, so that tab loads
        // after another screen has been shown.
        addresses.finish()
        screen.findViewById<TabLayout>(R.id.tabProfile).getTabAt(2)!!.select()
        val grid = imageGrid(screen)
        // the store's own images, then the add tile
        assertTrue(AppDriver.idleUntil { grid.adapter!!.itemCount > 1 })
    }

    @Test
    fun storeStockQuantitiesAreSaved() {
        AppDriver.login("sita", "bakery123")
        // the dashboard loads the profile, which sets the store the stock belongs to
        await(ProfileInteractor().getProfile(AppDriver.app, ""))
        val screen = AppDriver.open(StoreStockActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        AppDriver.settle(200)
        // The cast fails the test if the first row is not a StoreStockVH.
        val row = list.findViewHolderForAdapterPosition(0) as StoreStockVH
        // The product is matched by id when reading back, so a change in the server's order cannot
        // mix up rows.
        val product = await(StoreStockInteractor().getStoreInventories(AppDriver.app))[0].product!!.id
        // A remainder of 250 gives "350".
        val quantity = (100 + System.nanoTime() % 800).toString()
        // The first row's field gets the new quantity and is then saved through the action-bar
        // item.
        row.edtQuantity!!.text = quantity
        menu(screen, R.id.saveStoreStock)
        pressOk(waitDialog(screen, screen.getString(R.string.text_inventory_saved)))
        val saved = await(StoreStockInteractor().getStoreInventories(AppDriver.app)).first { it.product!!.id == product }
        assertEquals(quantity, saved.quantity)
    }
}
