/*
 * Exercises the profile screen's own actions for a freshly signed-up plain user, running under
 * Robolectric's native graphics mode. The actions are uploading a photo from the gallery and then
 * the camera, asking for email verification, changing the password, editing the user's own profile
 * and logging out. Results are read back from the server through ProfileInteractor or
 * ProfileRepository instead of trusting the screen alone. Dialogs are found by their text with
 * waitDialog and closed with pressOk, which also runs the main looper so the next step sees the
 * outcome.
 */
package com.sytavel.quikrfood.feature.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.await
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.freshUser
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.menu
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.pressOk
import com.sytavel.quikrfood.AppDriver.showing
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.waitDialog
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport.waitText
import com.sytavel.quikrfood.feature.profile.changePassword.ChangePasswordFragment
import com.sytavel.quikrfood.feature.profile.userProfile.UserProfileFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Profile photo, verify email, change password, edit own profile, logout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    @Before
    fun setUp() = ProfileTestSupport.hostStart()

    private fun openProfile(): ProfileActivity {
        val screen = AppDriver.open(ProfileActivity::class.java)
        // "Tara Lama" is the name freshUser signs every user up with, so its appearance means the
        // profile has loaded.
        assertTrue(AppDriver.idleUntil { AppDriver.texts(screen).contains("Tara Lama") })
        return screen
    }

    /**
     * Reloads the profile from the server each call; comparing the image before and after an
     * upload shows that the upload changed it.
     */
    private fun serverImage() = await(ProfileInteractor().getProfile(AppDriver.app, "")).image

    @Test
    fun photoFromGalleryOrCameraIsUploaded() {
        freshUser()
        val picked = ProfileTestSupport.photoInGallery()
        val screen = openProfile()
        val before = serverImage()

        screen.findViewById<View>(R.id.imgUpload).performClick()
        showing()!!.findViewById<View>(R.id.lytChooseGallery).performClick()
        // The gallery choice starts a pick for result, and the test answers it with the media
        // store uri from photoInGallery as the result data.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        pressOk(waitDialog(screen, screen.getString(R.string.profile_image_updated)))
        val fromGallery = serverImage()
        // assertNotEquals also holds when the account had no image before (null) and now has one.
        assertNotEquals(before, fromGallery)

        screen.findViewById<View>(R.id.imgUpload).performClick()
        showing()!!.findViewById<View>(R.id.lytTakePhoto).performClick()
        // The camera choice first asks for CAMERA; the grant is recorded in the shadow and then
        // fed back through onRequestPermissionsResult as the system would, and only after that is
        // the capture intent expected.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // takePhoto writes a JPEG into the file named by the intent's EXTRA_OUTPUT, and the result
        // carries no data intent, since the photo is already in that file.
        ProfileTestSupport.takePhoto(capture.intent)
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
        pressOk(waitDialog(screen, screen.getString(R.string.profile_image_updated)))
        // This is compared with the gallery image, so the camera upload must change the image
        // again.
        assertNotEquals(fromGallery, serverImage())
    }

    @Test
    fun verifyEmailShowsTheServersMessageThenTheProfileAgain() {
        val email = freshUser()
        val screen = openProfile()
        screen.findViewById<View>(R.id.txtVerifyProfile).performClick()
        // The dialog must name the user's own email, and mailbox(email) then shows exactly one
        // message sent to that address; afterwards the screen starts ProfileActivity again.
        pressOk(waitDialog(screen, "A verification link has been sent to $email"))
        assertEquals(1, AppDriver.backend.mailbox(email).size)
        assertEquals(ProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun changePasswordChecksTheFormThenTheOldPasswordThenSaves() {
        val email = freshUser("secret12")
        val screen = openProfile()
        screen.findViewById<View>(R.id.txtChangePassword).performClick()
        assertTrue(AppDriver.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.container) is ChangePasswordFragment })
        // submit sets all three fields every time, so no earlier attempt's input carries into the
        // next one.
        fun submit(old: String, new: String, confirm: String) {
            screen.findViewById<EditText>(R.id.edtOldPassword).setText(old)
            screen.findViewById<EditText>(R.id.edtNewPassword).setText(new)
            screen.findViewById<EditText>(R.id.edtConfNewPassword).setText(confirm)
            screen.findViewById<Button>(R.id.btnSave).performClick()
        }
        submit("secret12", "newpass1", "newpass2")
        // New and confirm differ, so the form is refused with error_password_not_match; these
        // three submits go from that form check, to the old-password check, to a save.
        pressOk(waitDialog(screen, screen.getString(R.string.error_password_not_match)))
        submit("wrong99", "newpass1", "newpass1")
        // A wrong old password gets the server's own message on screen, which waitText matches
        // without closing anything.
        waitText(screen, "The old password is incorrect.")
        submit("secret12", "newpass1", "newpass1")
        pressOk(waitDialog(screen, screen.getString(R.string.success_change_password)))
        // Logging in with the new password is the final proof that the server stored it.
        AppDriver.login(email, "newpass1")
    }

    @Test
    fun plainUserEditsOwnProfileAndAShortPhoneIsRefused() {
        freshUser()
        val screen = openProfile()
        screen.findViewById<View>(R.id.txtUserProfile).performClick()
        // A lambda, so each use looks the field up again after fragment changes.
        val first = { screen.findViewById<EditText>(R.id.edtFirstName) }
        // a user without a store gets the form filled too
        assertTrue(AppDriver.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.container) is UserProfileFragment && first().text.toString() == "Tara" })
        assertEquals("Lama", screen.findViewById<EditText>(R.id.edtLastName).text.toString())

        // Edit, then save through the action-bar items; a five-digit phone is refused with
        // error_phone_message and the phone field is left empty, as checked next.
        menu(screen, R.id.editStoreProfile)
        screen.findViewById<EditText>(R.id.edtPhone).setText("98123")
        menu(screen, R.id.saveStoreProfile)
        pressOk(waitDialog(screen, screen.getString(R.string.error_phone_message)))
        assertEquals("", screen.findViewById<EditText>(R.id.edtPhone).text.toString())

        menu(screen, R.id.editStoreProfile)
        first().setText("Tashi")
        screen.findViewById<EditText>(R.id.edtLastName).setText("Sherpa")
        screen.findViewById<EditText>(R.id.edtPhone).setText("9812345678")
        menu(screen, R.id.saveStoreProfile)
        pressOk(waitDialog(screen, screen.getString(R.string.success_profile_updated)))
        val saved = await(ProfileInteractor().getProfile(AppDriver.app, ""))
        // The three saved fields are joined into one string so a single assertion shows all of
        // them on failure.
        assertEquals("Tashi Sherpa 9812345678", "${saved.firstName} ${saved.lastName} ${saved.mobileNo}")
    }

    @Test
    fun logoutEndsTheTokenAndGoesBackToLogin() {
        freshUser()
        // The token is kept before logout so it can be tried against the server afterwards.
        val token = ProfileTestSupport.token()
        val screen = openProfile()
        screen.findViewById<View>(R.id.txtLogout).performClick()
        pressOk(waitDialog(screen, screen.getString(R.string.info_confirm_logout)))
        // Confirming logout must clear ACCESS_TOKEN from the preferences and start
        // LoadingActivity.
        assertTrue(AppDriver.idleUntil { GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, AppDriver.app).isEmpty() })
        assertEquals(LoadingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // the server no longer takes the old token
        var refused: Throwable? = null
        // The success handler does nothing, so only an error with a message, from a request made
        // with the old token, counts as the refusal.
        ProfileRepository().getProfile(token, AppDriver.app, "").subscribe({}, { refused = it })
        assertTrue(AppDriver.idleUntil { refused != null })
        assertFalse(refused!!.message.isNullOrEmpty())
    }
}
