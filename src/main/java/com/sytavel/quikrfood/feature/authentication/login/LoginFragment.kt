/*
 * Runs the login screen: it inflates the layout, binds its views, wires their listeners, and hands
 * the trimmed credentials to LoginPresenter, which answers through the LoginView callbacks.
 * onCreate reads the "type" and "id" arguments before onCreateView, and those values are then
 * passed on to the forgot-password screen, the sign-up screen and the post-login routing. In
 * onCreateView, findViews must run before init, because init attaches listeners to the lateinit
 * views that findViews assigns. The policy and terms links depend on appInfo, which stays null
 * until the presenter's appInfoCall, started in onViewCreated, delivers it through setAppInfo.
 */
package com.sytavel.quikrfood.feature.authentication.login

import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.forgotPassword.ForgotPasswordFragment
import com.sytavel.quikrfood.feature.authentication.signup.SignUpActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.loading.LoadingInteractor
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard
import com.sytavel.quikrfood.utils.constants.Constant

class LoginFragment : BaseFragment<LoginView,LoginPresenter>(),LoginView {

    private lateinit var mainView : View
    private lateinit var txtPassword : TextView
    private lateinit var txtLogin : TextView
    private lateinit var btnSignUp : Button
    private lateinit var edtUsername : EditText
    private lateinit var edtPassword : EditText
    private lateinit var imgBack : ImageView
    private lateinit var txtPrivacyPolicy : TextView
    private lateinit var txtTermsOfService : TextView
    /**
     * Both default to an empty string; onCreate overwrites them with the argument values, which
     * are null when no arguments were supplied.
     */
    private var type : String ?= ""
    private var id : String ?= ""
    private var appInfo : AppInfo? = null
    private var eventLogs: EventLogs? = null
    /**
     * Passed as the last argument to presenter.doLogin when the login button is tapped.
     */
    private var sessionId: String? = ""

    override fun findViews() {
        // The base class receives the root view before this class looks up its own widgets.
        super.findViews(mainView)
        txtPassword = mainView.findViewById(R.id.txtRecoverPassword)
        txtLogin = mainView.findViewById(R.id.txtLogin)
        btnSignUp = mainView.findViewById(R.id.btnSignUp)
        edtUsername = mainView.findViewById(R.id.edtUsername)
        edtPassword = mainView.findViewById(R.id.edtPassword)
        imgBack = mainView.findViewById(R.id.imgBack)
        txtPrivacyPolicy = mainView.findViewById(R.id.txtPrivacyPolicy)
        txtTermsOfService = mainView.findViewById(R.id.txtTermsOfService)
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_login, container, false)
        eventLogs = EventLogs.getInstance()
        // Calling toString on a nullable result gives the text "null" when there is no activity or
        // event, so sessionId is never null afterwards and the let in the login handler always
        // runs.
        sessionId = activity?.let { eventLogs?.getCreateEvent(it)?.sessionId }.toString()
        findViews()
        init()
        saveFirebaseData()

        val hideKeyboard = HideKeyboard(context!!)
        hideKeyboard.setupUI(mainView)

        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the app-info request once the view exists; the result arrives in setAppInfo.
        presenter.appInfoCall()
    }

    // On the first launch, registers this device's id together with its FCM token.
    private fun saveFirebaseData() {
        // The flag is set to false before the write, so later launches skip this block.
        if (GlobalUtils.getFromPrefBoolean(Constant.IS_FIRST_LAUNCH,context!!)) {
            GlobalUtils.savePrefBoolean(Constant.IS_FIRST_LAUNCH,false,context!!)
            LoadingInteractor().writeNewPost("",
                Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID),GlobalUtils.getFromPref(Constant.FCM_TOKEN,context!!))
        }
    }

    override fun setAppInfo(appInfo: AppInfo) {
        this.appInfo = appInfo

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("type")
        id = arguments?.getString("id")
    }

    private fun init(){

        imgBack.setOnClickListener { activity?.onBackPressed() }

        edtUsername.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing in the field removes the error that showEmailError sets on the email
                // layout; view is the root returned from onCreateView.
                view!!.findViewById<TextInputLayout>(R.id.lytEmail).isErrorEnabled = false
            }

        })

        edtPassword.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view!!.findViewById<TextInputLayout>(R.id.lytPassword).isErrorEnabled = false
            }

        })
        // The forgot-password fragment receives the same type and id this fragment was opened
        // with, and the fragment is added into frmContainer.
        txtPassword.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putString("id",id)
            val fragment = ForgotPasswordFragment()
            fragment.arguments = bundle
            GlobalUtils.addFragment(context!!,fragment,R.id.frmContainer,true)
        }
        // The screen event is logged on every tap, before the network check, so taps made while
        // offline are logged too.
        txtLogin.setOnClickListener {
            activity?.let { it1 ->
                eventLogs?.screenEvent(eventLogs?.getCreateEvent(it1), "Login",it1,it,"Login")
            }
            if (GlobalUtils.isNetworkAvailable(context!!)) {
                // Both fields are trimmed, so input of only spaces reaches the presenter as an
                // empty string.
                sessionId?.let { it1 ->
                    presenter.doLogin(
                        edtUsername.text.toString().trim(),
                        edtPassword.text.toString().trim(), it1
                    )
                }
            }
            else{
                CustomDialog.showMessagePop(context!!,getString(R.string.text_no_internet))
            }
        }
        txtPrivacyPolicy.setOnClickListener {
            // If the link is tapped before setAppInfo has run, the URL argument is null.
            GlobalUtils.navigateToWebView(context!!,getString(R.string.text_privacy),appInfo?.privacyPolicy)
        }
        txtTermsOfService.setOnClickListener {
            GlobalUtils.navigateToWebView(context!!,getString(R.string.text_terms_of_service),appInfo?.termsOfService)
        }
        btnSignUp.setOnClickListener {
            val data = HashMap<String,String>()
            // The non-null assertions require that type and id are not null at this point.
            data["type"] = type!!
            data["id"] = id!!
            GlobalUtils.navigateActivitywithData(context!!,true,SignUpActivity::class.java,data,0,0)
        }
    }

    /**
     * A password error also reveals the forgot-password row, which otherwise appears only after a
     * failed login.
     */
    override fun showPasswordError() {
        view!!.findViewById<TextInputLayout>(R.id.lytPassword).isErrorEnabled = true
        view!!.findViewById<RelativeLayout>(R.id.lytForgetPassword).visibility = View.VISIBLE
        view!!.findViewById<TextInputLayout>(R.id.lytPassword).error = getString(R.string.error_password_empty)
    }

    override fun showEmailError() {
        view!!.findViewById<TextInputLayout>(R.id.lytEmail).isErrorEnabled = true
        view!!.findViewById<TextInputLayout>(R.id.lytEmail).error = getString(R.string.error_email_empty)
    }

    override fun navigateToDashboard() {
        // Runs before every routing branch below.
        GlobalUtils.clearWarehouse(context!!)
        // An empty type goes to LoadingActivity. "signup" calls isGuestLogin with an empty type
        // and the stored id. Any other value, for example "a", is passed through unchanged as
        // isGuestLogin(context, "a", id).
        when(type){
            "" ->{
                GlobalUtils.navigateActivity(context!!,true,LoadingActivity::class.java)
            }
            "signup" ->{
                GlobalUtils.isGuestLogin(context!!,"",id!!)
            }
            else -> {
                GlobalUtils.isGuestLogin(context!!,type!!,id!!)
            }
        }
    }

    override fun onLoginFailure() {
        // Only the password is cleared, so the user can retry without typing the username again.
        view!!.findViewById<RelativeLayout>(R.id.lytForgetPassword).visibility = View.VISIBLE
        edtPassword.setText("")
    }
}
