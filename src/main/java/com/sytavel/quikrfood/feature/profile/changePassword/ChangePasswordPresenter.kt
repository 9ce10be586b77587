/*
 * Checks the password inputs, turns them into a JSON request body, posts it through
 * ProfileInteractor and sends the result back to the view. changePassword runs these steps in
 * order: validation, network check, loading indicator, then the request. On success it shows a
 * confirmation dialog and hides loading. On failure it hides loading and shows either the error
 * message or a generic server error.
 */
package com.sytavel.quikrfood.feature.profile.changePassword

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.validation.FormValidation
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class ChangePasswordPresenter(private val context: Context) : MvpBasePresenter<ChangePasswordView>() {
    private val interactor: ProfileInteractor
    private val loginManager: LoginManager


    init {
        this.interactor = ProfileInteractor()
        loginManager = LoginManager()
    }

    fun changePassword(oldPass: String, newPass: String, confNewPass: String) {
        // When validation fails, the flow stops here because isPassword has already shown the
        // error.
        if (isPassword(oldPass, newPass, confNewPass)) {
            // When offline, the user gets only a popup message; no loading indicator appears and
            // no request is sent.
            if (!GlobalUtils.isNetworkAvailable(context)) {
                GlobalUtils.showMessagePop(context, context.getString(R.string.text_no_internet))
                return
            }
            if (view != null) {
                view!!.showLoading()
            }
            val postData = getPasswordJsonString(oldPass, newPass, confNewPass)

            interactor.postPassword(context, postData)
                    .subscribe(Consumer<Profile> { profile -> onSuccess(profile) },
                            Consumer<Throwable> { error -> onFailure(error.localizedMessage ?: "") })
        }
    }

    /**
     * The rules come from FormValidation. On failure, validation.msg is passed to
     * showPasswordError, which looks it up as a string resource ID.
     */
    private fun isPassword(oldPass: String, newPass: String, confPass: String): Boolean {
        val validation = FormValidation.changePassword(oldPass, newPass, confPass)
        return if (validation.valid!!) {
            true
        } else {
            if (isViewAttached) {
                view!!.showPasswordError(validation.msg)
            }
            false
        }
    }

    /**
     * Produces
     * {"data":{"type":"string","id":…,"attributes":{"new-password":…,"confirm-password":…,"old-password":…},"links":{"self":…}}},
     * with each value passed through GlobalUtils.getJsonData.
     */
    fun getPasswordJsonString(oldPass: String, newPass: String, confNewPass: String): String {
        val jsonObj = JSONObject()

        try {
            val dataObj = JSONObject()
            val attributesObj = JSONObject()
            val linksObj = JSONObject()

            attributesObj.put("new-password", GlobalUtils.getJsonData(newPass))
            attributesObj.put("confirm-password", GlobalUtils.getJsonData(confNewPass))
            attributesObj.put("old-password", GlobalUtils.getJsonData(oldPass))

            linksObj.put("self", GlobalUtils.getJsonData(ApiConstants.url("http://api-host.example/api/v1/change/password")))

            dataObj.put("type", "string")
            dataObj.put("id", GlobalUtils.getJsonData(0))
            dataObj.put("attributes", attributesObj)
            dataObj.put("links", linksObj)

            jsonObj.put("data", dataObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObj.toString()
    }

    /**
     * Loading is hidden whenever a view is attached, while the fields are cleared only after the
     * user taps OK on the success dialog.
     */
    private fun onSuccess(profiles: Profile) {
        if (view != null) {

            if (profiles != null) {
                CustomDialog.showMessagePop(context, context.getString(R.string.success_change_password), object : DialogListner {
                    override fun onOkClicked() {
                        view!!.clearEdittext()
                    }
                })
            }
            view!!.hideLoading()
        }
    }

    /**
     * An empty message, including a null localized message that the caller turns into "", shows
     * the generic server error in the empty view. Any other message appears in a popup.
     */
    private fun onFailure(message: String) {
        if (view != null) {
            view!!.hideLoading()
            if (TextUtils.isEmpty(message)) {
                view!!.showEmptyView(context.resources.getString(R.string.error_in_server))

            } else {
                CustomDialog.showMessagePop(context, message)
            }
        }
    }
}
