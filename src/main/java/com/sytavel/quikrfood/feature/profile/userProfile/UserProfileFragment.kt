/*
 * Shows the user's profile in four text fields and lets the user edit and save it through the
 * options menu. On view creation the fragment binds the fields, sets up the action bar and asks
 * the presenter to load the profile, which comes back through populateData and is cached with its
 * id. The edit item enables the fields and swaps in the save item. Save disables them, logs an
 * event, builds a new Profile from the trimmed field text and hands it to the presenter.
 */
package com.sytavel.quikrfood.feature.profile.userProfile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.HideKeyboard

class UserProfileFragment : BaseFragment<UserProfileView, UserProfilePresenter>(), UserProfileView {

    /**
     * Set in onCreateView; saving logs an event only when this is non-null.
     */
    private var eventLogs: EventLogs? = null
    /**
     * Kept from onCreateOptionsMenu so the item handlers can swap the visibility of the edit and
     * save items.
     */
    private var menu: Menu? = null
    /**
     * Id of the last profile passed to populateData, copied into each Profile built for saving.
     */
    private var id: String? = null
    /**
     * Root view inflated in onCreateView; findViews dereferences it with !!, so it must be set
     * first.
     */
    private var mainView: View? = null

    private var edtFirstName: EditText? = null
    private var edtLastName: EditText? = null
    private var edtPhone: EditText? = null
    private var edtEmail: EditText? = null

    /**
     * Last loaded profile, used by showPhoneError to restore the saved phone number.
     */
    private var profile: Profile? = null

    /**
     * Runs from onViewCreated, after onCreateView has set mainView.
     */
    override fun findViews() {
        super.findViews(mainView!!)
        edtFirstName = mainView!!.findViewById(R.id.edtFirstName)
        edtLastName = mainView!!.findViewById(R.id.edtLastName)
        edtPhone = mainView!!.findViewById(R.id.edtPhone)
        edtEmail = mainView!!.findViewById(R.id.edtEmail)
    }

    override fun createPresenter(): UserProfilePresenter {
        return UserProfilePresenter(context!!)
    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view. setHasOptionsMenu makes onCreateOptionsMenu run, and HideKeyboard is set up on the
     * root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_user_profile, container, false)
        setHasOptionsMenu(true)
        eventLogs = EventLogs.getInstance()
        val keyboard = HideKeyboard(context!!)
        keyboard.setupUI(mainView!!)
        return mainView
    }

    /**
     * The fields are bound before getProfile so that the populateData callback finds them
     * non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        init()
        presenter.getProfile()
    }

    /**
     * Null values are shown as empty text. The phone field shows mobileNo, while getProfile writes
     * the edited value to phoneNo.
     */
    override fun populateData(profile: Profile) {
        this.profile = profile
        this.id = profile.id
        edtFirstName?.setText(if (profile.firstName == null) "" else profile.firstName)
        edtLastName?.setText(if (profile.lastName == null) "" else profile.lastName)
        edtPhone?.setText(if (profile.mobileNo == null) "" else profile.mobileNo)
        edtEmail?.setText(if (profile.email == null) "" else profile.email)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        activity?.menuInflater!!.inflate(com.sytavel.quikrfood.R.menu.store_profile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Edit mode enables the fields and swaps edit for save. It focuses the first name and puts
        // the cursor after its last character, e.g. position 3 for "Ann", then asks for the soft
        // keyboard.
        if (id == com.sytavel.quikrfood.R.id.editStoreProfile) {
            toggleEditText(true)
            menu?.findItem(R.id.editStoreProfile)?.setVisible(false)
            menu?.findItem(R.id.saveStoreProfile)?.setVisible(true)
            edtFirstName?.requestFocus()
            // move your cursor to the last character
            edtFirstName?.setSelection(edtFirstName?.text!!.length)
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edtFirstName, InputMethodManager.SHOW_IMPLICIT)
            return true
        } else if (item.itemId == com.sytavel.quikrfood.R.id.saveStoreProfile) {
            // The event is logged only when the activity, the root view and the logger are all
            // present.
            if (activity != null && mainView != null && eventLogs != null) {
                val createEvent = eventLogs!!.getCreateEvent(activity!!)
                eventLogs!!.screenEvent(createEvent, "Profile", activity!!, mainView!!, "Update Profile")
            }
            // The fields and menu return to view mode before the presenter answers, whatever the
            // outcome.
            toggleEditText(false)
            removeEditBackground()

            // Passes an empty session id. The presenter validates the phone number before sending
            // anything.
            presenter.updateProfile(getProfile(), "")
            menu?.findItem(R.id.editStoreProfile)?.setVisible(true)
            menu?.findItem(R.id.saveStoreProfile)?.setVisible(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a fresh Profile from the fields, trimming each value, e.g. "  Ann " becomes "Ann".
     * The email is set here, but the presenter's JSON does not include it.
     */
    private fun getProfile(): Profile {
        val profile = Profile()
        profile.id = id
        profile.firstName = edtFirstName?.text?.trim().toString()
        profile.lastName = edtLastName?.text?.trim().toString()
        profile.phoneNo = edtPhone?.text?.trim().toString()
        profile.email = edtEmail?.text?.trim().toString()
        return profile
    }

    /**
     * Puts the cached phone number back into the field, then shows the message for the given
     * string resource id.
     */
    override fun showPhoneError(msg: Int) {
        edtPhone?.setText(if (profile?.mobileNo == null) "" else profile?.mobileNo)
        CustomDialog.showMessagePop(context!!, context?.getString(msg)!!)
    }

    /**
     * Sets the title and the up button only when an action bar is available.
     */
    private fun init() {
        if (actionBar != null) {
            actionBar?.setTitle(getString(R.string.title_user_profile))
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Gives all four fields a transparent background after saving.
     */
    private fun removeEditBackground() {
        edtFirstName?.setBackground(context?.resources?.getDrawable(android.R.color.transparent))
        edtLastName?.setBackground(context?.resources?.getDrawable(android.R.color.transparent))
        edtPhone?.setBackground(context?.resources?.getDrawable(android.R.color.transparent))
        edtEmail?.setBackground(context?.resources?.getDrawable(android.R.color.transparent))
    }

    /**
     * Enables or disables all four fields together.
     */
    private fun toggleEditText(state: Boolean) {
        edtFirstName?.isEnabled = state
        edtLastName?.isEnabled = state
        edtPhone?.isEnabled = state
        edtEmail?.isEnabled = state
    }
}
