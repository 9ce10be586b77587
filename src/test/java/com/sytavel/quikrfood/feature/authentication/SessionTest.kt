/*
 * Tests how LoginManager keeps the session token. A stored token is returned as is until its Login
 * expires and is then renewed, and a token the server refuses sends the app back to login.
 * expire() ages the Login stored in Realm so the renewal path runs without waiting.
 */
package com.sytavel.quikrfood.feature.authentication

import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.Single
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's token, renewed through LoginManager when it has expired. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    private fun storedToken() = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app)

    /** The stored Login as it is once its lifetime has passed. */
    private fun expire() {
        val login = LoginManager.getLogin()!!
        // Moves the issue time back past the lifetime: with expiresIn 3600 the issue time drops by
        // 3,601,000 ms. The !! needs a Login stored by AppDriver.login first.
        login.issuedTime -= (login.expiresIn!! + 1) * 1000L
        // Written back to Realm so that LoginManager reads the aged Login.
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(login) }
    }

    private fun await(token: Single<String>): String {
        var value: String? = null
        var error: Throwable? = null
        token.subscribe({ value = it }, { error = it })
        assertTrue("token: $error", AppDriver.idleUntil { value != null || error != null } && value != null)
        return value!!
    }

    @Test
    fun anExpiredTokenIsRenewedAtTheStartAndARefusedOneLeadsToLogin() {
        AppDriver.login("ram", "ramPass123")
        val old = storedToken()
        expire()
        // Starting LoadingActivity with the expired Login must end at the dashboard with a
        // different stored token.
        AppDriver.open(LoadingActivity::class.java, mapOf("type" to "", "id" to ""))
        val dashboard = AppDriver.awaitStarted(DashboardActivity::class.java)
        assertNotEquals(old, storedToken())

        // the server no longer accepts the session's token: the dashboard's cart call is refused
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer ended-session", app)
        // Restarts the dashboard from its recorded intent with a token the server refuses.
        // Pressing OK on the Unauthenticated dialog must then open login and clear the stored
        // token.
        AppDriver.start<DashboardActivity>(dashboard)
        AppDriver.pressOk(AppDriver.awaitDialog("Unauthenticated"))
        assertEquals("", AppDriver.awaitStarted(LoginActivity::class.java).getStringExtra("type"))
        assertTrue(storedToken().isNullOrEmpty())
    }

    @Test
    fun theStoredTokenServesUntilItExpiresThenARenewedOneIsStored() {
        AppDriver.login("ram", "ramPass123")
        val stored = storedToken()
        val refresh = LoginManager.getLogin()!!.refreshToken
        // Before expiry the stored token comes back and the refresh token is unchanged, so no
        // renewal happened.
        assertEquals(stored, await(LoginManager().getAccessToken(app)))
        assertEquals(refresh, LoginManager.getLogin()!!.refreshToken)

        expire()
        val renewed = await(LoginManager().getAccessToken(app))
        assertNotEquals(stored, renewed)
        assertEquals(renewed, storedToken())
        assertEquals("Bearer " + LoginManager.getLogin()!!.accessToken, renewed)
        // A renewal stores the new token with its Bearer prefix and replaces the refresh token as
        // well.
        assertNotEquals(refresh, LoginManager.getLogin()!!.refreshToken)
    }
}
