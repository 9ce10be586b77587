/*
 * Drives the feedback screen opened from the More tab, once as a logged-in user and once as a
 * guest. openFeedback taps the More fragment's feedback entry, starts the activity that tap
 * launched and waits for four spinner categories. Each submit is answered by a dialog that is
 * dismissed through its btnOk. Stored Feedback rows in Realm are then checked. A guest is first
 * shown the dialog from askedForDetails, and a post the server refuses must show the server's
 * message, not the success text.
 */
package com.sytavel.quikrfood.feature.feedback

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitDialog
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.more.MoreFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback from the More tab. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app get() = AppDriver.app

    @Before
    fun setUp() = CatalogSupport.hostStart()

    /**
     * awaitStarted yields the intent the tap launched, which is then started explicitly; four
     * spinner entries mark that the categories have loaded.
     */
    private fun openFeedback(d: android.app.Activity): FeedbackActivity {
        CatalogSupport.fragment(d, MoreFragment::class.java)!!.view!!.findViewById<View>(R.id.txtFeedback).performClick()
        val a = AppDriver.start<FeedbackActivity>(awaitStarted(FeedbackActivity::class.java)).get()
        val spinner = a.findViewById<Spinner>(R.id.spnCategory)
        assertTrue(AppDriver.idleUntil { (spinner.adapter?.count ?: 0) == 4 })
        return a
    }

    /** The dialog that asks a guest for email, name and contact. */
    private fun askedForDetails(): android.app.Dialog {
        // Polls until some showing dialog contains an email field and returns that dialog.
        assertTrue(AppDriver.idleUntil { AppDriver.showing()?.findViewById<View>(R.id.edtEmail) != null })
        return AppDriver.showing()!!
    }

    @Test
    fun aUserSendsFeedbackInASectionAndAnEmptyTextIsRefused() {
        CatalogSupport.freshUser()
        val a = openFeedback(CatalogSupport.userDashboard())
        val text = a.findViewById<EditText>(R.id.edtFeedback)
        // Text of spaces alone is refused with feedback_error, and that dialog must be closed
        // before the next attempt.
        text.setText("   ")
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        awaitDialog(a.getString(R.string.feedback_error)).findViewById<View>(R.id.btnOk).performClick()

        // Spinner position 1 is expected to be stored as the section "Delivery".
        a.findViewById<Spinner>(R.id.spnCategory).setSelection(1)
        text.setText("The van came early today, thank you.")
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        awaitDialog(a.getString(R.string.text_feedback_successful)).findViewById<View>(R.id.btnOk).performClick()
        // A successful send clears the text field; one stored row shows the refused whitespace
        // attempt stored nothing.
        assertEquals("", text.text.toString())
        val stored = Realm.getDefaultInstance().where(Feedback::class.java).findAll()
        assertEquals(1, stored.size)
        assertEquals("The van came early today, thank you.", stored[0]!!.content)
        assertEquals("Delivery", stored[0]!!.section)
    }

    @Test
    fun aGuestIsAskedForContactDetailsAndARefusedPostIsNotReportedAsSent() {
        val a = openFeedback(CatalogSupport.guestDashboard())
        a.findViewById<EditText>(R.id.edtFeedback).setText("Please stock rye bread.")
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        var ask = askedForDetails()
        // no name: the server refuses the post
        ask.findViewById<EditText>(R.id.edtEmail).setText("guest@shop.example")
        // Only the email is filled, so the server's name-required message appears, and the success
        // text must not appear in that dialog.
        ask.findViewById<Button>(R.id.btnOk).performClick()
        awaitDialog("The name field is required.")
        assertTrue(AppDriver.texts(AppDriver.showing()!!.window!!.decorView).none { it == a.getString(R.string.text_feedback_successful) })
        // The safe call tolerates a message dialog that has no btnOk.
        AppDriver.showing()!!.findViewById<View>(R.id.btnOk)?.performClick()

        // Submitting again brings back the details dialog, so the guest fills all three fields on
        // this attempt.
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        ask = askedForDetails()
        ask.findViewById<EditText>(R.id.edtEmail).setText("guest@shop.example")
        ask.findViewById<EditText>(R.id.edtName).setText("Rima Shop")
        ask.findViewById<EditText>(R.id.edtContact).setText("9800000000")
        ask.findViewById<Button>(R.id.btnOk).performClick()
        awaitDialog(a.getString(R.string.text_feedback_successful))
        // The stored sender name is taken from the name entered in the details dialog.
        assertEquals("Rima Shop", Realm.getDefaultInstance().where(Feedback::class.java).findFirst()!!.senderName)
    }
}
