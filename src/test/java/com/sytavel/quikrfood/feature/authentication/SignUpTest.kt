/*
 * Exercises the sign-up screen under Robolectric through the AppDriver and CoreSupport helpers.
 * One test taps Sign up again and again, correcting one field at a time, and checks that each
 * error lands on that field's TextInputLayout in turn. The other test fills a valid form and
 * accepts the success dialog. It then follows the intent back to the login screen, logs in with
 * the new account and ends with a saved bearer token.
 */
package com.sytavel.quikrfood.feature.authentication

import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.AppDriver.awaitDialog
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.authentication.CoreSupport.click
import com.sytavel.quikrfood.feature.authentication.CoreSupport.type
import com.sytavel.quikrfood.feature.authentication.signup.SignUpActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.sytavel.quikrfood.utils.validation.FormValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up as the login screen's "Sign up" button opens it. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    /**
     * Both extras are empty strings; every test here uses only this plain launch.
     */
    private fun openSignUp(): SignUpActivity = AppDriver.open(SignUpActivity::class.java, mapOf("type" to "", "id" to ""))

    /**
     * Reads the error set on the field's TextInputLayout, or null when no error is set.
     */
    private fun error(activity: SignUpActivity, id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun fieldsAreCheckedInTheCodesOrder() {
        // Each tap reports only the first invalid field, so the form is corrected one field per
        // step: first name, last name, email, phone, password, then confirmation.
        val s = openSignUp()
        click(s, R.id.btnSignUp)
        assertEquals(app.getString(R.string.error_firstname_empty), error(s, R.id.lytFirstName))
        type(s, R.id.edtFirstName, "Mina")
        click(s, R.id.btnSignUp)
        assertEquals(app.getString(R.string.error_lastname_empty), error(s, R.id.lytLastName))
        type(s, R.id.edtLastName, "Rai")
        // Without an @ this address fails, so the third tap stops at the email.
        type(s, R.id.edtEmail, "mina at shop")
        click(s, R.id.btnSignUp)
        assertEquals(app.getString(R.string.error_email_signup), error(s, R.id.lytEmail))
        type(s, R.id.edtEmail, "mina@shop.example")
        type(s, R.id.edtPhone, "123")
        click(s, R.id.btnSignUp)
        // The expected text comes from FormValidation itself, so the check follows whichever
        // message the validator picks for "123".
        assertEquals(app.getString(FormValidation.validatePhone("123").msg), error(s, R.id.lytPhone))
        // Clearing the phone lets the next tap move on to the password, which shows that an empty
        // phone passes.
        type(s, R.id.edtPhone, "")
        type(s, R.id.edtPassword, "123")
        click(s, R.id.btnSignUp)
        assertEquals(app.getString(R.string.error_password_format), error(s, R.id.lytPassword))
        type(s, R.id.edtPassword, "secret12")
        type(s, R.id.edtConfPassword, "secret13")
        click(s, R.id.btnSignUp)
        assertEquals(app.getString(R.string.error_password_not_match), error(s, R.id.lytConfPassword))
    }

    @Test
    fun signUpShowsTheSuccessPopupAndReturnsToLoginWhereTheAccountWorks() {
        // nanoTime makes each run's address new, so a rerun does not reuse an email that is
        // already registered.
        val email = "signup" + System.nanoTime() + "@test.example"
        val s = openSignUp()
        type(s, R.id.edtFirstName, "Mina")
        type(s, R.id.edtLastName, "Rai")
        type(s, R.id.edtEmail, email)
        type(s, R.id.edtPhone, "9801234567")
        type(s, R.id.edtPassword, "secret12")
        type(s, R.id.edtConfPassword, "secret12")
        click(s, R.id.btnSignUp)
        // Accepting the success popup is what leads on to the login screen.
        AppDriver.pressOk(awaitDialog(app.getString(R.string.success_signup)))
        val toLogin = awaitStarted(LoginActivity::class.java)
        // The return to login is marked with the extra type "signup".
        assertEquals("signup", toLogin.getStringExtra("type"))

        val login = AppDriver.start<LoginActivity>(toLogin).get()
        type(login, R.id.edtUsername, email)
        type(login, R.id.edtPassword, "secret12")
        click(login, R.id.txtLogin)
        awaitStarted(LoadingActivity::class.java)
        // The !! fails the test outright if no token was saved.
        assertTrue(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app)!!.startsWith("Bearer "))
    }
}
