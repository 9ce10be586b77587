/*
 * Tests password recovery inside LoginActivity against the test backend. The first test runs the
 * whole path: it asks for a code, reads the code from the backend mailbox, resets the password and
 * logs in with the new one. The second closes the screen while the code request is still running.
 */
package com.sytavel.quikrfood.feature.authentication

import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.AppDriver.awaitDialog
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.authentication.CoreSupport.click
import com.sytavel.quikrfood.feature.authentication.CoreSupport.type
import com.sytavel.quikrfood.feature.authentication.login.LoginFragment
import com.sytavel.quikrfood.feature.authentication.resetPassword.ResetPasswordFragment
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forgot and reset password from the login screen's "recover password" row. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    @Test
    fun theMailedCodeResetsThePasswordAndLoginWorksWithTheNewOne() {
        val email = CoreSupport.freshUser("oldPass1")
        val login = AppDriver.open(LoginActivity::class.java, mapOf("type" to "", "id" to ""))
        click(login, R.id.txtRecoverPassword)
        type(login, R.id.edtEmail, email)
        click(login, R.id.txtReset)
        // Once the code-sent dialog is acknowledged, the container must show
        // ResetPasswordFragment.
        AppDriver.pressOk(awaitDialog(app.getString(R.string.success_verification_code_sent)))
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.frmContainer) is ResetPasswordFragment)

        // an empty code is refused before anything is sent
        type(login, R.id.edtPassword, "newPass22")
        // With no code typed, validation puts error_empty_code on lytCode and nothing is sent.
        click(login, R.id.txtReset)
        assertEquals(app.getString(R.string.error_empty_code),
            login.findViewById<TextInputLayout>(R.id.lytCode).error?.toString())

        // Takes the first standalone six-digit number in the latest mail to this address; the !!
        // fails the test if there is none.
        val code = Regex("\\b(\\d{6})\\b").find(AppDriver.backend.mailbox(email).last())!!.groupValues[1]
        type(login, R.id.edtCode, code)
        type(login, R.id.edtPassword, "newPass22")
        click(login, R.id.txtReset)
        AppDriver.pressOk(awaitDialog(app.getString(R.string.success_password_reset_success)))
        // A successful reset returns the container to LoginFragment, and a login with the new
        // password then reaches LoadingActivity.
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.frmContainer) is LoginFragment)

        type(login, R.id.edtUsername, email)
        type(login, R.id.edtPassword, "newPass22")
        click(login, R.id.txtLogin)
        awaitStarted(LoadingActivity::class.java)
    }

    @Test
    fun leavingBeforeTheCodeIsSentShowsNoDialogOnTheClosedScreen() {
        val email = CoreSupport.freshUser("oldPass1")
        val screen = AppDriver.start<LoginActivity>(Intent(app, LoginActivity::class.java).putExtra("type", "").putExtra("id", ""))
        click(screen.get(), R.id.txtRecoverPassword)
        type(screen.get(), R.id.edtEmail, email)
        // performClick is used instead of CoreSupport.click to skip its settle, so the request is
        // still running when the activity is destroyed.
        screen.get().findViewById<View>(R.id.txtReset).performClick()
        screen.pause().stop().destroy()
        // The mail arriving shows that the request reached the backend even though the screen is
        // gone.
        assertTrue(AppDriver.idleUntil { AppDriver.backend.mailbox(email).isNotEmpty() })
        // idleUntil returns false only if the success text never shows within 2 seconds, which
        // assertFalse requires.
        assertFalse(AppDriver.idleUntil(2000) {
            AppDriver.texts(AppDriver.showing()?.window?.decorView).contains(app.getString(R.string.success_verification_code_sent)) })
    }
}
