/*
 * Shows a store's contact details in a form of edit texts, and lets the user switch between a read
 * mode and an edit mode from the options menu. Once the view exists, the user's role decides which
 * presenter call loads the store. The view callback populateData then fills the fields and keeps
 * the store id. The edit item enables the fields and swaps in the save item. Save disables them
 * again, rebuilds a StoreInfos from the trimmed text plus the kept id, and passes it to the
 * presenter.
 */
package com.sytavel.quikrfood.feature.profile.storeProfile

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
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.HideKeyboard

class StoreProfileFragment : BaseFragment<StoreProfileView, StoreProfilePresenter>(), StoreProfileView {

    private lateinit var mainView: View

    private lateinit var edtPostCode: EditText
    private lateinit var edtAddress: EditText
    private lateinit var edtPhone: EditText
    private lateinit var edtFax: EditText
    private lateinit var edtContactName: EditText
    private lateinit var edtContactCode: EditText
    private lateinit var txtContactCode: TextView

    private lateinit var menu: Menu
    /**
     * Store id taken from the last populateData call. It stays null until then, so a save made
     * before data arrives sends a StoreInfos whose id is null.
     */
    private var id: String? = null

    /**
     * Reads from mainView, so it only works after onCreateView has inflated the layout.
     * onViewCreated calls it first, before any lateinit field is touched.
     */
    override fun findViews() {
        super.findViews(mainView)
        edtPostCode = mainView.findViewById(R.id.edtPostCode)
        edtAddress = mainView.findViewById(R.id.edtAddress)
        edtPhone = mainView.findViewById(R.id.edtPhone)
        edtFax = mainView.findViewById(R.id.edtFax)
        edtContactName = mainView.findViewById(R.id.edtContactName)
        txtContactCode = mainView.findViewById(R.id.txtContactCode)
        edtContactCode = mainView.findViewById(R.id.edtContactCode)
    }

    override fun createPresenter(): StoreProfilePresenter {
        return StoreProfilePresenter(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_store_profile, container, false)
        // Without this, onCreateOptionsMenu is never called, menu is never assigned, and
        // onOptionsItemSelected would throw on the lateinit menu.
        setHasOptionsMenu(true)
        HideKeyboard(context!!).setupUI(mainView)
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        init()
        // Only the roles "store_user" and "sales_user" trigger a load. Any other value, including
        // null, loads nothing and leaves the form empty.
        val userRole = User.instance.gethideProfile()
        val storeId = User.instance.storeid

        if (userRole == "store_user") {
            presenter.getStoreInfo()
        } else if (userRole == "sales_user") {
            presenter.getSalesStoreInfo(storeId)
        }

    }


    private fun init() {
        if (actionBar != null) {
            actionBar!!.title = getString(R.string.text_store_profile)
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    override fun populateData(storeInfo: StoreInfos) {
        // The contact code field and its label are hidden whenever data is shown. The field is
        // still filled here and still read back by getStoreInfo, so its value makes the round trip
        // unseen.
        edtContactCode.visibility = View.GONE
        txtContactCode.visibility = View.GONE

        this.id = storeInfo.id
        // Each null value becomes an empty string, so a missing fax shows a blank field instead of
        // stale text.
        edtPostCode.setText(if(storeInfo.postcode != null) storeInfo.postcode else "")
        edtAddress.setText(if(storeInfo.address != null) storeInfo.address else "")
        edtPhone.setText(if(storeInfo.phone != null) storeInfo.phone else "")
        edtFax.setText(if(storeInfo.fax != null) storeInfo.fax else "")
        edtContactName.setText(if(storeInfo.contactName != null) storeInfo.contactName else "")
        edtContactCode.setText(if(storeInfo.contactCode != null) storeInfo.contactCode else "")

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so onOptionsItemSelected can show and hide the edit and save items, which keeps
        // exactly one of them visible at a time.
        this.menu = menu
        activity?.menuInflater!!.inflate(R.menu.store_profile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Edit mode: enable the fields, put the cursor at the end of the postcode text and ask for
        // the soft keyboard.
        if (item.itemId == R.id.editStoreProfile) {
            toggleEditText(true)
            menu.findItem(R.id.editStoreProfile).setVisible(false)
            menu.findItem(R.id.saveStoreProfile).setVisible(true)
            edtPostCode.requestFocus()
            edtPostCode.setSelection(edtPostCode.text.length)
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edtPostCode, InputMethodManager.SHOW_IMPLICIT)
            return true
        } else if (item.itemId == R.id.saveStoreProfile) {
            // Leaving edit mode disables the fields before they are read. Their text can still be
            // read while they are disabled.
            toggleEditText(false)
            removeEditBackground()
            presenter.updateStoreInfo(getStoreInfo())
            menu.findItem(R.id.editStoreProfile).setVisible(true)
            menu.findItem(R.id.saveStoreProfile).setVisible(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a new StoreInfos from the current field text. Each value is trimmed, so " AB1 2CD "
     * is sent as "AB1 2CD". An empty field is sent as an empty string, never null, even if
     * populateData received null for it.
     */
    private fun getStoreInfo(): StoreInfos {
        return StoreInfos().apply {
            this@apply.id = this@StoreProfileFragment.id
            this@apply.postcode = edtPostCode.text.trim().toString()
            this@apply.address = edtAddress.text.trim().toString()
            this@apply.phone = edtPhone.text.trim().toString()
            this@apply.fax = edtFax.text.trim().toString()
            this@apply.contactName = edtContactName.text.trim().toString()
            this@apply.contactCode = edtContactCode.text.trim().toString()
        }
    }

    private fun setAddress(storeInfo: StoreInfos) {
        if (storeInfo.address != null) {
            edtAddress.setText(storeInfo.address)
        } else if (storeInfo.address1 != null) {
            edtAddress.setText(storeInfo.address1)
        } else if (storeInfo.address2 != null) {
            edtAddress.setText(storeInfo.address2)
        }
    }

    private fun setEditBackround() {
        edtPostCode.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
        edtAddress.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
        edtPhone.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
        edtFax.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
        edtContactName.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
        edtContactCode.background= context?.resources?.getDrawable(R.color.colorStoreProfileTextEdit)
    }

    private fun removeEditBackground() {
        // Every field gets the platform's transparent color as its background, so the form no
        // longer looks editable.
        edtPostCode.background= context?.resources?.getDrawable(android.R.color.transparent)
        edtAddress.background= context?.resources?.getDrawable(android.R.color.transparent)
        edtPhone.background= context?.resources?.getDrawable(android.R.color.transparent)
        edtFax.background= context?.resources?.getDrawable(android.R.color.transparent)
        edtContactName.background= context?.resources?.getDrawable(android.R.color.transparent)
        edtContactCode.background= context?.resources?.getDrawable(android.R.color.transparent)
    }

    /**
     * The enabled state of these six fields is the whole difference between read mode and edit
     * mode. The edit and save menu branches pass true and false.
     */
    private fun toggleEditText(state: Boolean) {
        edtPostCode.isEnabled = state
        edtAddress.isEnabled = state
        edtPhone.isEnabled = state
        edtFax.isEnabled = state
        edtContactName.isEnabled = state
        edtContactCode.isEnabled = state
    }
}
