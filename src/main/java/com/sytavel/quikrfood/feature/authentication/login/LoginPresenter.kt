/*
 * Mosby MVP presenter for the login screen: validates credentials, runs login through
 * LoginInteractor, and loads app info through AppInfoInteractor with an offline fallback. On a
 * successful login the access token is stored in preferences with a "Bearer " prefix and the view
 * is sent to the dashboard. Both calls report errors as message pop-ups built from the shared
 * context.
 */
package com.sytavel.quikrfood.feature.authentication.login

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.sytavel.quikrfood.utils.validation.ValidationUtils

class LoginPresenter(var context: Context) : MvpBasePresenter<LoginView>() {
    private val loginInteractor = LoginInteractor()
    val appInfoInteractor = AppInfoInteractor()

    /**
     * Checks the email first, then checks for an empty password; the request starts only when both
     * pass and a view is attached, so with a detached view nothing is sent or shown.
     */
    fun doLogin(email: String, password: String, sessionId: String) {
        if (ValidationUtils.isLoginEmailValid(email)) {
            if (password.isEmpty() && isViewAttached) {
                view!!.showPasswordError()
            } else {
                if (isViewAttached) {
                    view!!.showLoading()
                    loginInteractor.login(email, password, sessionId)
                            .subscribe({
                                GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer " + it.accessToken!!, context)
                                view?.hideEmptyView()
                                view?.hideLoading()
                                view?.navigateToDashboard()
                            }, {
                                // An error with no message falls back to the generic server error
                                // text.
                                if (TextUtils.isEmpty(it.localizedMessage)) {
                                    GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                                } else
                                    GlobalUtils.showMessagePop(context, it.localizedMessage)
                                view?.hideLoading()
                                view?.onLoginFailure()
                            })
                }
            }
        } else {
            if (isViewAttached) {
                view!!.showEmailError()
            }
        }

    }

    fun appInfoCall() {
        appInfoInteractor.appInfoCall()
                .subscribe({
                    // The warehouse flag is saved only while a view is attached, though setAppInfo
                    // is still attempted through the safe call.
                    if (isViewAttached) {

                        GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)
                    }
                    view?.setAppInfo(it)

                }, {
                    // Fall back to the locally stored app info when the request fails
                    appInfoInteractor.getOfflineAppInfo()
                            .subscribe({
                                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)

                                view?.setAppInfo(it)

                            }, { erre ->

                                if (!TextUtils.isEmpty(erre.localizedMessage)) {
                                    GlobalUtils.showMessagePop(context, context.resources.getString(R.string.text_no_internet))
                                } else
                                    GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))

                            })
                })


    }
}
