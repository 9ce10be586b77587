/*
 * Robolectric tests of LoginActivity opened with empty type and id extras, each run after
 * freshHost. They cover field validation, a refused password, and a successful login followed
 * through LoadingActivity to the dashboard. They also cover the privacy and terms links,
 * recreation of the activity, and back navigation from the forgot-password fragment.
 */
package com.sytavel.quikrfood.feature.authentication

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.AppDriver.awaitDialog
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.authentication.CoreSupport.click
import com.sytavel.quikrfood.feature.authentication.CoreSupport.type
import com.sytavel.quikrfood.feature.authentication.forgotPassword.ForgotPasswordFragment
import com.sytavel.quikrfood.feature.authentication.login.LoginFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.WebViewActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login as the dashboard's login prompt opens it (type "", id ""). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    private fun openLogin(): LoginActivity = AppDriver.open(LoginActivity::class.java, mapOf("type" to "", "id" to ""))

    @Test
    fun emptyFieldsAreRefusedWithoutARequest() {
        val login = openLogin()
        // Validation runs in order. With both fields empty only the email error appears, and the
        // password error shows once a username is typed.
        click(login, R.id.txtLogin)
        assertEquals(app.getString(R.string.error_email_empty), login.findViewById<TextInputLayout>(R.id.lytEmail).error?.toString())
        type(login, R.id.edtUsername, "ram")
        click(login, R.id.txtLogin)
        assertEquals(app.getString(R.string.error_password_empty), login.findViewById<TextInputLayout>(R.id.lytPassword).error?.toString())
        AppDriver.settle(500)
        // No started activity and no stored token show that the request was never sent.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app).isNullOrEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndTheForgotPasswordRow() {
        val login = openLogin()
        type(login, R.id.edtUsername, "ram")
        type(login, R.id.edtPassword, "notMyPassword")
        click(login, R.id.txtLogin)
        // The dialog text comes from the backend's answer and is matched by a fragment of it.
        awaitDialog("credentials were incorrect")
        // A refused login reveals the forgot-password row and clears the password field.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.lytForgetPassword).visibility)
        assertEquals("", login.findViewById<EditText>(R.id.edtPassword).text.toString())
        assertTrue(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app).isNullOrEmpty())
    }

    @Test
    fun successStoresTheTokenAndGoesThroughLoadingToTheDashboard() {
        val login = openLogin()
        type(login, R.id.edtUsername, "ram")
        // ram with ramPass123 is the account the test backend accepts, the same one SessionTest
        // logs in with.
        type(login, R.id.edtPassword, "ramPass123")
        click(login, R.id.txtLogin)
        // The started intent is only recorded, so the test starts LoadingActivity itself. By then
        // the token must already be stored with its Bearer prefix.
        val loading = AppDriver.start<LoadingActivity>(awaitStarted(LoadingActivity::class.java))
        assertTrue(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app)!!.startsWith("Bearer "))
        val screen = AppDriver.follow(loading, 30_000) { it is DashboardActivity }
        assertTrue(screen is DashboardActivity)
        // logged in: Home, Categories, Favorites and More
        assertEquals(4, screen.findViewById<TabLayout>(R.id.tabs).tabCount)
    }

    @Test
    fun privacyAndTermsOpenTheWebViewWithTheAppInfoLinks() {
        val login = openLogin()
        // Lets background calls finish before the rows are tapped, since the urls checked below
        // come from the app info.
        AppDriver.settle(1500)
        click(login, R.id.txtPrivacyPolicy)
        val privacy = awaitStarted(WebViewActivity::class.java)
        assertEquals(app.getString(R.string.text_privacy), privacy.getStringExtra("title"))
        assertTrue(privacy.getStringExtra("url")!!.startsWith("http"))
        click(login, R.id.txtTermsOfService)
        val terms = awaitStarted(WebViewActivity::class.java)
        assertTrue(terms.getStringExtra("url")!!.startsWith("http"))
        // Both urls must be web links and must differ from each other.
        assertFalse(terms.getStringExtra("url") == privacy.getStringExtra("url"))
    }

    @Test
    fun recreatedLoginHoldsOneLoginFragment() {
        val intent = Intent(app, LoginActivity::class.java).putExtra("type", "").putExtra("id", "")
        // recreate rebuilds the activity as on a configuration change. Exactly one LoginFragment
        // means the restored fragment is not added a second time.
        val login = AppDriver.start<LoginActivity>(intent).recreate().get()
        AppDriver.settle(300)
        assertEquals(1, login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().size)
    }

    @Test
    fun backFromForgotPasswordReturnsToLogin() {
        val login = openLogin()
        click(login, R.id.txtRecoverPassword)
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.frmContainer) is ForgotPasswordFragment)
        // Back pops the forgot-password fragment instead of finishing the activity, and no
        // activity is started.
        login.onBackPressed()
        AppDriver.settle(300)
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.frmContainer) is LoginFragment)
        assertFalse(login.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
