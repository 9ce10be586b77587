/*
 * Screen where the user types the old password, a new one and a confirmation, then submits them.
 * onCreateView inflates the layout, sets up keyboard hiding and finds the input views before the
 * toolbar and click handler use them. Tapping save logs a screen event and passes the trimmed
 * texts to the presenter. The presenter answers through the ChangePasswordView callbacks,
 * showPasswordError and clearEdittext.
 */
package com.sytavel.quikrfood.feature.profile.changePassword

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.HideKeyboard

class ChangePasswordFragment : BaseFragment<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {
    private var eventLogs: EventLogs? = null
    private var mainView: View? = null
    private var oldPass: EditText? = null
    private var newPass: EditText? = null
    private var confPass: EditText? = null
    private var btnSave: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {

        mainView = inflater.inflate(R.layout.fragment_change_password, container, false)


        HideKeyboard(context!!).setupUI(mainView!!)
        eventLogs = EventLogs.getInstance()
        // Must run before eventHandling, which dereferences btnSave with !!, and before anything
        // reads the EditText fields.
        findViews()
        initToolbar()
        eventHandling()
        return mainView
    }

    private fun eventHandling() {
        btnSave!!.setOnClickListener {
            // Logging is skipped when the fragment has no activity or no event log instance, but
            // the password request is still sent.
            if (activity != null && eventLogs != null) {
                eventLogs!!.screenEvent(eventLogs!!.getCreateEvent(activity as Activity), "Change Password",
                        activity as Activity, it, "Change Password")
            }
            // Trimming means leading or trailing spaces never reach validation or the request
            // body.
            presenter.changePassword(oldPass!!.text.toString().trim(), newPass!!.text.toString().trim(), confPass!!.text.toString().trim())

        }


    }

    override fun findViews() {
        super.findViews(mainView!!)
        oldPass = mainView!!.findViewById<View>(R.id.edtOldPassword) as EditText
        newPass = mainView!!.findViewById<View>(R.id.edtNewPassword) as EditText
        confPass = mainView!!.findViewById<View>(R.id.edtConfNewPassword) as EditText
        btnSave = mainView!!.findViewById<View>(R.id.btnSave) as Button

        // Asks the window to show the soft keyboard when this screen opens.
        if (activity != null && activity!!.window != null) {
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun showPasswordError(msgID: Int) {
        CustomDialog.showMessagePop(context!!, getString(msgID), object : DialogListner {
            override fun onOkClicked() {
                // The three fields are emptied only after the user dismisses the error dialog, not
                // when it appears.
                clearEdittext()
            }
        })
    }

    override fun clearEdittext() {
        oldPass!!.setText("")
        newPass!!.setText("")
        confPass!!.setText("")
    }

    override fun createPresenter(): ChangePasswordPresenter {
        // The presenter keeps this context for its strings, network checks and dialogs, so the
        // fragment must be attached when the presenter is created.
        return ChangePasswordPresenter(context!!)
    }

    override fun initToolbar() {
        if (actionBar != null) {
            actionBar!!.title = getString(R.string.title_change_password)
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

}
