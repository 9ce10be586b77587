/*
 * Shows the reset-password screen, where the user enters a verification code and a new password,
 * and passes them to the presenter along with an event-log session id. onCreateView inflates the
 * layout, reads the session id, binds the views, sets up the toolbar and then the click listeners,
 * in that order because the listeners use the bound views. onViewCreated then asks the presenter
 * for app info, which arrives through setAppInfo and supplies the privacy and terms links. The
 * presenter answers through the view methods to show field errors, clear the inputs, or replace
 * this screen with login.
 */
package com.sytavel.quikrfood.feature.authentication.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.login.LoginFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard

class ResetPasswordFragment : BaseFragment<ResetPasswordView, ResetPasswordPresenter>(), ResetPasswordView {
    private lateinit var mainView: View //Main view
    private lateinit var txtReset: TextView
    private lateinit var edtCode: EditText
    private lateinit var edtPassword: EditText
    private lateinit var txtPrivacyPolicy: TextView
    private lateinit var txtTermsOfService: TextView
    /**
     * Stays null until the presenter delivers it, so a policy link tapped before then passes null
     * as its address.
     */
    private var appInfo: AppInfo? = null
    /**
     * Set in onCreateView: if the activity or event logs are missing, the safe-call chain yields
     * null and toString turns it into the text "null", not an empty string.
     */
    private var sessionId: String = ""
    private var eventLogs: EventLogs? = null

    // Create Presenter
    override fun createPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenter(requireContext())
    }

    // UI References
    override fun findViews() {
        // Passes the inflated layout to the base class overload, so mainView must already be
        // inflated before this runs.
        super.findViews(mainView)

        txtReset = mainView.findViewById(R.id.txtReset)
        edtCode = mainView.findViewById(R.id.edtCode)
        edtPassword = mainView.findViewById(R.id.edtPassword)
        txtPrivacyPolicy = mainView.findViewById(R.id.txtPrivacyPolicy)
        txtTermsOfService = mainView.findViewById(R.id.txtTermsOfService)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar's home button is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_password_reset, container, false)
        eventLogs = EventLogs.getInstance()
        sessionId = activity?.let { eventLogs?.getCreateEvent(it) }?.sessionId.toString()
        findViews()
        initToolbar()
        init()
        HideKeyboard(requireContext()).setupUI(mainView) // setup to hide keyboard

        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.appInfoCall()
    }

    // toolbar
    private fun initToolbar() {
        // The host activity must be an AppCompatActivity, or the casts below throw.
        // setSupportActionBar runs first so that the non-null assertions on supportActionBar hold.
        val toolbar: Toolbar = mainView.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        activity?.title = context?.getString(R.string.title_reset_password)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(true) // to show the tool bar title
    }

    // assign the app info to the fragment
    override fun setAppInfo(appInfo: AppInfo) {
        this.appInfo = appInfo
    }

    // initialize the values & methods
    private fun init() {
        txtReset.setOnClickListener {
            // log the screen event
            activity?.let { it1 ->
                eventLogs?.screenEvent(
                    eventLogs?.getCreateEvent(it1),
                    "Reset Password",
                    it1,
                    it,
                    "Forgot"
                )
            }
            // Both values are trimmed, so a field holding only spaces reaches the presenter as
            // empty text. When offline, a tap only shows a message and sends nothing.
            if (GlobalUtils.isNetworkAvailable(requireContext())) {
                val code = edtCode.text.toString().trim()
                val password = edtPassword.text.toString().trim() // Get text in password field
                presenter.resetPassword(code, password, sessionId)
            } else {
                CustomDialog.showMessagePop(
                    requireContext(),
                    getString(R.string.text_no_internet)
                ) // No Internet connection
            }
        }

        // learn about privacy policy
        txtPrivacyPolicy.setOnClickListener {
            GlobalUtils.navigateToWebView(
                requireContext(),
                getString(R.string.text_privacy),
                appInfo?.privacyPolicy
            )
        }

        // learn about terms of service
        txtTermsOfService.setOnClickListener {
            GlobalUtils.navigateToWebView(
                requireContext(),
                getString(R.string.text_terms_of_service),
                appInfo?.termsOfService
            )
        }
    }

    // go to login page
    override fun navigateToLogin() {
        // Login is opened with empty type and id arguments.
        val bundle = Bundle()
        bundle.putString("type", "")
        bundle.putString("id", "")
        val loginFragment = LoginFragment()
        loginFragment.arguments = bundle
        GlobalUtils.addFragment(
            requireContext(),
            loginFragment,
            R.id.frmContainer,
            false
        )

        // Pops every back stack entry, including the bottom one, so pressing back on login does
        // not return to this reset flow.
        activity?.supportFragmentManager
            ?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // show password error
    override fun showPasswordError(error: Int) {
        // Looks up the layout from the fragment's root view, so this works only while that view
        // exists. The error argument is a string resource id.
        val lytPassword = this.requireView().findViewById<TextInputLayout>(R.id.lytPassword)
        lytPassword.error = getString(error)
    }

    // show verification code error
    override fun showVerificationCodeError() {
        val lytVerification: TextInputLayout =
            this.requireView().findViewById(R.id.lytCode) // verification code layout reference
        lytVerification.error = getString(R.string.error_empty_code)
    }

    // clear the input fields on reset failure
    override fun onResetFailure() {
        edtCode.setText("")
        edtPassword.setText("")
    }

    // On back option clicked
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed without navigating, so tapping the up arrow leaves the screen as it is.
        if (item.itemId == android.R.id.home) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
