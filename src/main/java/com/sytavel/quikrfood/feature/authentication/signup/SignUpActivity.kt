/*
 * Sign-up form screen: it gathers and trims the inputs, clears old field errors and hands
 * everything to SignUpPresenter, which answers through the SignUpView callbacks here. Submitting
 * works only with a network connection and logs a screen event first. The type and id extras read
 * at creation are kept so the back path can write them into the SignUpResult singleton. Both back
 * navigation and a successful sign-up open LoginActivity with type "signup" and an empty id.
 */
package com.sytavel.quikrfood.feature.authentication.signup

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard
import com.sytavel.quikrfood.utils.validation.SignUpResult

class SignUpActivity : UtilActivity<SignUpView, SignUpPresenter>(), View.OnClickListener,
    SignUpView {
    private var edtFirstName: EditText? = null
    private var edtLastName: EditText? = null
    private var edtConfPassword: EditText? = null
    private var edtEmail: EditText? = null
    private var edtPhone: EditText? = null
    private var edtPassword: EditText? = null
    private var btnSignUp: Button? = null

    /**
     * Hold the incoming extras until onBackPressed stores them in SignUpResult.
     */
    private  var type = ""
    private  var signUpId = ""

    private var eventLogs: EventLogs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null for a missing key, and toString turns that into the text
        // "null", so these fields are never Kotlin null.
        type = intent.getStringExtra("type").toString()
        signUpId = intent.getStringExtra("id").toString()
        setContentView(R.layout.activity_sign_up)
        // May be null, which is why the click handler guards its use.
        eventLogs = EventLogs.getInstance()

        val view = findViewById<View>(android.R.id.content)

        // Applied to the root content view so touches anywhere on the form can close the keyboard.
        HideKeyboard(this).setupUI(view)
        initToolbar()
        // Must run after setContentView, because findViewById only sees the inflated layout.
        findViews()
    }

    override fun createPresenter(): SignUpPresenter {
        return SignUpPresenter(this)
    }

    override fun findViews() {
        super.findViews()
        edtFirstName = findViewById(R.id.edtFirstName)
        edtLastName = findViewById(R.id.edtLastName)
        edtConfPassword = findViewById(R.id.edtConfPassword)
        edtEmail = findViewById(R.id.edtEmail)
        edtPhone = findViewById(R.id.edtPhone)
        edtPassword = findViewById(R.id.edtPassword)
        btnSignUp = findViewById(R.id.btnSignUp)
        // Only the sign-up button uses this activity as click listener, so onClick always means
        // submit.
        btnSignUp?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Offline, only a dialog is shown; no validation or field clearing happens.
        if (GlobalUtils.isNetworkAvailable(this)) {
            if (view != null) {
                eventLogs?.let {
                    eventLogs!!.screenEvent(
                        eventLogs!!.getCreateEvent(this),
                        "Sign Up",
                        this,
                        view,
                        "SignUp"
                    )
                }

            }

            // Every error label is cleared first so that only errors from this attempt stay
            // visible.
            val lytEmail = findViewById<TextInputLayout>(R.id.lytEmail)
            lytEmail.error = ""

            val lytFirstName = findViewById<TextInputLayout>(R.id.lytFirstName)
            lytFirstName.error = ""

            val lytLastName = findViewById<TextInputLayout>(R.id.lytLastName)
            lytLastName.error = ""

            val lytPass = findViewById<TextInputLayout>(R.id.lytPassword)
            lytPass.error = ""

            val lytPhone = findViewById<TextInputLayout>(R.id.lytPhone)
            lytPhone.error = ""

            val lytConfPassword = findViewById<TextInputLayout>(R.id.lytConfPassword)
            lytConfPassword.error = ""

            // Values are trimmed, passwords included: "  Ann " becomes "Ann" and " pw1 " becomes
            // "pw1". A null field would give the text "null".
            val firstName = edtFirstName?.text.toString().trim()
            val lastName = edtLastName?.text.toString().trim()
            val email = edtEmail?.text.toString().trim()
            val phone = edtPhone?.text.toString().trim()
            val password = edtPassword?.text.toString().trim()
            val password_confirm = edtConfPassword?.text.toString().trim()

            // The presenter validates and calls back showError, the field-specific error methods,
            // onSignUpFailure or navigateToDashboard.
            presenter.postSignUp(
                firstName,
                lastName,
                email,
                phone,
                password,
                password_confirm
            )
        } else {
            CustomDialog.showMessagePop(this, getString(R.string.text_no_internet))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow takes the same path as the system back button, so it also
                // goes to login.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * method to show specific error message at the time of validation for input
     *
     * @param error message_id
     */
    override fun showPhoneError(error: Int) {
        // The with block guards against the layout lacking this id; error takes the resolved text
        // of the resource id.
        with(findViewById<TextInputLayout>(R.id.lytPhone))
        {
            if (this != null) {
                this!!.error = getString(error)
            }
        }
    }

    /**
     * method to show specific error message at the time of validation for input
     *
     * @param error message_id
     */
    override fun showPasswordError(error: Int) {
        with(findViewById<TextInputLayout>(R.id.lytPassword))
        {
            if (this != null) {
                this!!.error = getString(error)
            }
        }
    }

    /**
     * method to show specific error message at the time of validation for input
     *
     * @param error message_id
     */
    override fun showConfPasswordeError(error: Int) {
        with(findViewById<TextInputLayout>(R.id.lytConfPassword))
        {
            if (this != null) {
                this!!.error = getString(error)
            }
        }
    }

    /**
     * specific view form input
     *
     * @param tag flag for input type
     * <p>
     * "firstName", "lastName", "email"; any other tag means password mismatch
     */
    override fun showError(tag: String) {
        // Tags map to labels as "firstName", "lastName" and "email"; any other value, such as
        // "password", marks the confirm field as mismatched.
        when (tag) {
            "firstName" ->
                with(findViewById<TextInputLayout>(R.id.lytFirstName))
                {
                    if (this != null) {
                        this!!.error = getString(R.string.error_firstname_empty)
                    }
                }
            "lastName" ->
                with(findViewById<TextInputLayout>(R.id.lytLastName))
                {
                    if (this != null) {
                        this!!.error = getString(R.string.error_lastname_empty)
                    }
                }

            "email" ->
                with(findViewById<TextInputLayout>(R.id.lytEmail))
                {
                    if (this != null) {
                        this!!.error = getString(R.string.error_email_signup)
                    }
                }
            else ->
                with(findViewById<TextInputLayout>(R.id.lytConfPassword))
                {
                    if (this != null) {
                        this!!.error = getString(R.string.error_password_not_match)
                    }
                }
        }


    }

    override fun onBackPressed() {
        // The activity finishes first, then still launches LoginActivity below.
        super.onBackPressed()
        // Reset runs before the two setters so that only this screen's type and id stay in the
        // shared result.
        SignUpResult.getInstance().resetData()
        SignUpResult.getInstance().setData(type)
        SignUpResult.getInstance().setID(signUpId)
        val bundle = HashMap<String,String>()
        // Same extras as navigateToDashboard, so login sees both exits from this screen the same
        // way.
        bundle.put("type","signup")
        bundle.put("id","")
        GlobalUtils.navigateActivitywithData(this, false, LoginActivity::class.java, bundle, 0, 0)
    }

    override fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (getSupportActionBar() != null) {
            // The title is set only if the action bar exists, but the two lines below force it
            // with !!.
            getSupportActionBar()!!.title = getString(R.string.title_sign_up)
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    /*
          Move to login
         */
    override fun navigateToDashboard() {
        // Despite the name, this opens LoginActivity after a successful sign-up, with the extras
        // used by onBackPressed.
        val bundle = HashMap<String,String>()
        bundle.put("type","signup")
        bundle.put("id","")
        GlobalUtils.navigateActivitywithData(this, false, LoginActivity::class.java, bundle, 0, 0)
    }

    override fun onSignUpFailure() {
        // Only the password is cleared; the confirmation field keeps its text.
        edtPassword?.setText("")
    }

}
