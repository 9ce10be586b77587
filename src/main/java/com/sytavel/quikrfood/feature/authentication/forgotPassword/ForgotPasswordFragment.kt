/*
 * Forgot-password screen whose fragment builds a ForgotPasswordPresenter and hands it the trimmed
 * email plus an EventLogs session id when the reset text is tapped online. The presenter replies
 * through the ForgotPasswordView callbacks: an email error, a failure that clears the field, or
 * navigation to ResetPasswordFragment. The "type" and "id" arguments read in onCreate are passed
 * on unchanged to that next fragment. App info requested after the view exists supplies the
 * privacy and terms links.
 */
package com.sytavel.quikrfood.feature.authentication.forgotPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.resetPassword.ResetPasswordFragment
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard

class ForgotPasswordFragment: BaseFragment<ForgotPasswordView, ForgotPasswordPresenter>(), ForgotPasswordView{
    private var type: String = ""
    private var id: String = ""
    private var appInfo: AppInfo? = null
    private var sessionId:String = ""
    private var eventLogs: EventLogs? = null

    /**
     * Assigned in onCreateView before findViews runs; every view lookup here goes through it.
     */
    private lateinit var mainView: View
    private lateinit var edtEmail: EditText
    private var txtPrivacyPolicy: TextView? = null
    private var txtTermsOfService:TextView? = null
    private lateinit var txtReset: TextView

    override fun findViews() {
        super.findViews(mainView)
        txtReset = mainView.findViewById(R.id.txtReset)
        edtEmail = mainView.findViewById(R.id.edtEmail)
        txtPrivacyPolicy = mainView.findViewById(R.id.txtPrivacyPolicy)
        txtTermsOfService  = mainView.findViewById(R.id.txtTermsOfService)
    }

    override fun createPresenter(): ForgotPasswordPresenter {
        return ForgotPasswordPresenter(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainView = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        eventLogs = EventLogs.getInstance()
        // With no activity or no create event, toString turns the null session id into the text
        // "null".
        val sessionEvent = activity?.let { eventLogs?.getCreateEvent(it) }
        sessionId = sessionEvent?.sessionId.toString()
        // findViews must come before initToolbar and init, which read the views it assigns.
        findViews()
        initToolbar()
        init()
        HideKeyboard(context!!).setupUI(mainView)
        return mainView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> return true
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments bundle or either key is missing.
        type = arguments!!.getString("type")!!
        id = arguments!!.getString("id")!!
        // Needed so this fragment receives the Up item in onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    private fun initToolbar(){
        val toolBar: Toolbar = mainView.findViewById(R.id.toolbar)
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolBar)
        (activity as AppCompatActivity?)!!.title = context?.getString(R.string.title_reset_password)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun setAppInfo(appInfo: AppInfo) {
        this.appInfo = appInfo

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The answer arrives through setAppInfo; until then the policy links pass null addresses.
        presenter.appInfoCall()
    }

    override fun onResume() {
        super.onResume()
        // The email field is emptied on every resume, not just on first display.
        edtEmail.setText("")
    }

    private fun init() {
        val actionBar = actionBar
        if (actionBar != null) {
            actionBar!!.setTitle(getString(R.string.title_reset_password))
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
        }
        txtReset.setOnClickListener { view ->
            activity?.let { eventLogs?.screenEvent(eventLogs?.getCreateEvent(it), "Forgot Password", it, view, "Forgot") }
            if (GlobalUtils.isNetworkAvailable(context!!)) {
                presenter.passwordResetRequest(edtEmail.text.toString().trim(), sessionId)
            } else {
                CustomDialog.showMessagePop(context!!, getString(R.string.text_no_internet))
            }
        }

        txtPrivacyPolicy?.setOnClickListener {
            // appInfo is still null if the info request has not answered, so a null address can be
            // passed here.
            GlobalUtils.navigateToWebView(context!!, getString(R.string.text_privacy), appInfo?.privacyPolicy)
        }

        txtTermsOfService?.setOnClickListener {
            GlobalUtils.navigateToWebView(context!!, getString(R.string.text_terms_of_service), appInfo?.termsOfService)
        }
    }

    override fun navigateToPasswordReset(){
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("id", id)
        val fragment = ResetPasswordFragment()
        fragment.arguments = bundle
        // The arguments are copied into a new bundle so the reset screen gets the same type and id
        // this screen received.
        GlobalUtils.addFragment(context!!, fragment, R.id.frmContainer, true)
    }

    override fun showEmailError() {
        val lytEmail =  view?.findViewById<TextInputLayout>(R.id.lytEmail)
        // The layout is looked up when needed; the !! throws if the fragment's view is already
        // gone.
        lytEmail!!.error = getString(R.string.error_email_empty)
    }

    override fun onResetFailure() {
        edtEmail.setText("")
    }
}
