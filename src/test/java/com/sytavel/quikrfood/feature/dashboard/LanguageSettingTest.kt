/*
 * Checks that the language chosen in the More menu is saved, re-applied to the screens, and sent
 * with API requests after the app starts again. sent() collects what is logged to the
 * okhttp3.OkHttpClient java.util.logging logger while a block runs, so the test can look for the
 * Accept-Language header. The test logs in, picks Japanese, reopens the setting screen, then
 * resets RetrofitHelper's language and reruns Application.onCreate before logging in again.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.CoreSupport
import com.sytavel.quikrfood.feature.more.MoreSupport
import com.sytavel.quikrfood.feature.more.languageSetting.LanguageSettingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The language chosen from the More menu. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = AppDriver.freshHost()

    /** The request lines and headers the app's HTTP logging prints while [block] runs. */
    private fun sent(block: () -> Unit): String {
        // StringBuffer is synchronized, so log records written on another thread can be appended
        // safely.
        val out = StringBuffer()
        val handler = object : Handler() {
            override fun publish(r: LogRecord) { out.append(r.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        val okhttp = Logger.getLogger("okhttp3.OkHttpClient")
        okhttp.addHandler(handler)
        // The handler is removed even when block throws, so later code does not keep writing into
        // this buffer.
        try { block() } finally { okhttp.removeHandler(handler) }
        return out.toString()
    }

    @Test
    fun japaneseIsSavedTheScreenRecreatesInItAndRequestsCarryItAfterARestart() {
        val dash = MoreSupport.loginToDashboard("ram", "ramPass123")
        dash.findViewById<View>(R.id.txtLanguage).performClick()
        val setting = MoreSupport.startNext<LanguageSettingActivity>(dash)
        assertEquals("Language", setting.supportActionBar!!.title)
        assertTrue(setting.findViewById<RadioButton>(R.id.rdoEnglish).isChecked)

        setting.findViewById<View>(R.id.rdoJapanese).performClick()
        // Choosing Japanese stores the constant in preferences and finishes the setting screen.
        assertEquals(Constant.LANGUAGE_JAPANESE, GlobalUtils.getFromPref(Constant.LANGUAGE, app))
        assertTrue(setting.isFinishing)
        val again = MoreSupport.startNext<LanguageSettingActivity>(setting)
        // The reopened screen shows its title in Japanese and has the Japanese option checked.
        assertEquals("言語", again.supportActionBar!!.title)
        assertTrue(again.findViewById<RadioButton>(R.id.rdoJapanese).isChecked)

        // a restart: a new process starts with the client's default language, then the Application runs
        RetrofitHelper.langauge = Constant.LANGUAGE_ENGLISH
        // Rerunning Application.onCreate must read the saved language back into the client, since
        // RetrofitHelper was reset to English just above.
        app.onCreate()
        val log = sent { AppDriver.login("ram", "ramPass123") }
        // The captured log is the assertion message, so the headers actually sent are shown on
        // failure.
        assertTrue(log, log.contains("Accept-Language: ja"))
        val after = AppDriver.start<DashboardActivity>(Intent(app, DashboardActivity::class.java)).get()
        AppDriver.settle(1000)
        // A newly started dashboard labels the language entry in Japanese.
        assertEquals("言語", after.findViewById<TextView>(R.id.txtLanguage).text.toString())
    }
}
