/*
 * Loads and updates the user profile for an attached UserProfileView. getProfile reads the offline
 * profile from ProfileInteractor and fills the view. updateProfile validates the phone number and
 * checks the network, then sends the profile as JSON. On success it shows the returned profile; on
 * failure it reloads the stored one through getProfile.
 */
package com.sytavel.quikrfood.feature.profile.userProfile

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.validation.FormValidation

import org.json.JSONException
import org.json.JSONObject

class UserProfilePresenter(private var context: Context) : MvpBasePresenter<UserProfileView>() {

    private val interactor = ProfileInteractor()
    /**
     * Store id of the last loaded profile.
     */
    private var storeId: String? = null

    /**
     * The view is filled while a view is attached. On error the empty view is shown.
     */
    fun getProfile() {
        // Needs an attached view, since view!! throws otherwise.
        view!!.showLoading()
        interactor.getOfflineProfile()
                .subscribe({
                    // The result can arrive after the view detaches, so the view is checked before
                    // updating it.
                    if (view != null) {
                        storeId = it.store?.id
                        view!!.hideLoading()
                        view!!.hideEmptyView()
                        view!!.populateData(it)
                    }
                }) {
                    // On error the loading indicator is hidden, the empty view is shown, and the
                    // message goes to GlobalUtils.checkError.
                    view?.hideLoading()
                    view?.showEmptyView()
                    if (view != null) {
                        GlobalUtils.checkError(it.localizedMessage, view!!, context)
                    }
                }
    }

    fun updateProfile(profile: Profile, sessionId: String) {
        view!!.showLoading()
        // When the number is invalid, isPhoneValid has already shown the error, so no request is
        // made.
        if (isPhoneValid(profile.phoneNo!!)) {
            if (GlobalUtils.isNetworkAvailable(context)) {
                // profile.id!! requires an id from a previously loaded profile.
                interactor.updateProfile(context, getJson(profile), profile.id!!,
                        sessionId)
                        .subscribe({
                            if (isViewAttached) {
                                view!!.hideLoading()
                                view!!.hideEmptyView()
                                CustomDialog.showMessagePop(context, context.getString(R.string.success_profile_updated))
                                // The response may be null; the view is refilled only when a
                                // profile came back.
                                it?.let { it1 -> view!!.populateData(it1) }
                            }
                        }) {
                            if (isViewAttached) {
                                run {
                                    view!!.hideLoading()
                                    view!!.hideEmptyView()
                                    // Reloads the stored profile, so the fields go back to their
                                    // saved values after a failed update.
                                    getProfile()
                                }
                            }
                            if (view != null) {
                                GlobalUtils.checkError(it.localizedMessage, view!!, context)
                            }
                        }
            } else {
                view!!.hideLoading()
                CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))
            }
        } else {
            // The loading indicator is hidden only while a view is attached.
            if (isViewAttached) {
                view!!.hideLoading()
            }
            view!!.hideEmptyView()
        }
    }

    /**
     * Produces
     * {"data":{"type":"profile","id":…,"attributes":{"first-name":…,"last-name":…,"mobile-number":…}}},
     * with no email. If a put throws, the exception is printed and the partly built object is
     * still returned.
     */
    private fun getJson(profile: Profile): String {
        val mainObject = JSONObject()
        try {
            val attributes = JSONObject()
            attributes.put("first-name", GlobalUtils.getJsonData(profile.firstName))
            attributes.put("last-name", GlobalUtils.getJsonData(profile.lastName))
            attributes.put("mobile-number", GlobalUtils.getJsonData(profile.phoneNo))
            val dataObject = JSONObject()
            dataObject.put("type", "profile")
            dataObject.put("id", GlobalUtils.getJsonData(profile.id))
            dataObject.put("attributes", attributes)
            mainObject.put("data", dataObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mainObject.toString()
    }

    /**
     * A valid number returns true at once. Otherwise the validation message id is sent to an
     * attached view.
     */
    private fun isPhoneValid(phone: String): Boolean {
        val validation = FormValidation.validatePhone(phone)
        if (validation.valid!!) return true
        if (isViewAttached) {
            view!!.showPhoneError(validation.msg)
        }
        return false
    }
}
