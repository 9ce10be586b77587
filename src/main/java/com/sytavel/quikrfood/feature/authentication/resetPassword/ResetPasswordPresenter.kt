/*
 * Validates a reset code and a new password, then sends them with a session id through
 * LoginInteractor and reports the outcome to the attached ResetPasswordView. Loading is shown
 * before the request and hidden in both result branches. A success dialog leads to the login
 * screen only after OK is pressed, and an error shows the server message or a generic fallback.
 * appInfoCall fetches app info from the network, falls back to the offline copy on error, and
 * stores its warehouse flag in preferences. The held context serves dialogs, strings and
 * preferences for both flows.
 */
package com.sytavel.quikrfood.feature.authentication.resetPassword

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.sytavel.quikrfood.utils.validation.FormValidation

/**
 * Silences the lint check on the Disposable returned by each subscribe call, since neither call
 * here keeps it.
 */
@Suppress("CheckResult")
class ResetPasswordPresenter(context: Context) :
    MvpBasePresenter<ResetPasswordView>() {
    /**
     * Needed after the view detaches too, because the dialogs and preference writes below use it
     * rather than the view.
     */
    var context = context
    private var loginInteractor: LoginInteractor =
        LoginInteractor()
    val appInfoInteractor: AppInfoInteractor =
        AppInfoInteractor()

    /*
       Check if the verification code is valid
     */
    private fun isVerificationValid(code: String): Boolean {
        // Only emptiness is checked, so a code of spaces such as "  " passes and goes to the
        // server.
        return (code.isNotEmpty())

    }


    /**
     * Checks run code first, then password, and each failure stops before any network call; a
     * password failure is reported inside isPasswordValid itself.
     */
    fun resetPassword(code: String, password: String, sessionId: String) {
        if (isVerificationValid(code)) {

            if (isPasswordValid(password)) {
                // Each view call is guarded because the view can detach while the request is
                // pending.
                if (isViewAttached()) {
                    view!!.showLoading()
                }
                loginInteractor.passwordReset(code, password, sessionId)

                    .subscribe({
                        if (isViewAttached()) {
                            view!!.hideLoading()
                        }

                        // The success dialog is built from the context without an attachment
                        // check, and navigation waits for OK, where attachment is checked again.
                        CustomDialog
                            .showMessagePop(context, context.getString(R.string.success_password_reset_success),
                                object : DialogListner {
                                    override fun onOkClicked() {
                                        if (isViewAttached()) {
                                            view?.navigateToLogin()
                                        }
                                    }
                                })


                    }, {
                        if (isViewAttached()) {
                            // A throwable with a null or empty message falls back to the generic
                            // server error string.
                            if (TextUtils.isEmpty(it.localizedMessage)) {
                                GlobalUtils
                                    .showMessagePop(context, context.resources.getString(R.string.error_in_server))

                            } else {
                                GlobalUtils
                                    .showMessagePop(context, it.localizedMessage)
                            }
                            view!!.hideLoading()


                            // Runs after hideLoading so the screen can react with the spinner
                            // already gone.
                            view!!.onResetFailure()
                        }
                    })
            }

        } else {
            if (isViewAttached()) {
                view!!.showVerificationCodeError()

            }
        }
    }

    /*
         Check if the password is valid
     */
    private fun isPasswordValid(password: String): Boolean {
        // The result carries a nullable valid flag, forced with !!, and a string resource id in
        // msg that the view turns into text.
        val validation = FormValidation.validatePassword(password)

        return if (validation.valid!!) {
            true
        } else {
            // Validation also shows the error, so callers only need the Boolean.
            if (isViewAttached()) {
                view!!.showPasswordError(validation.msg)


            }
            false
        }
    }

    fun appInfoCall() {

        appInfoInteractor.appInfoCall()
            .subscribe({ appInfo ->
                if (isViewAttached()) {
                    // Online, the warehouse flag is saved only while a view is attached, though
                    // setAppInfo is still tried via a safe call.
                    GlobalUtils.savePrefBoolean(
                        Constant.API_WAREHOUSE,appInfo.warehouseSelection!!,context
                    )
                }
                view?.setAppInfo(appInfo)

            }, {

                // On a network error the offline copy is used, and there the flag is saved without
                // an attachment check.
                appInfoInteractor.getOfflineAppInfo()
                    .subscribe({

                        GlobalUtils.savePrefBoolean(
                            Constant.API_WAREHOUSE,it.warehouseSelection!!,context
                        )
                        view?.setAppInfo(it)
                    }, {
                        // Reached only when both the network and the offline source fail.
                        GlobalUtils
                            .showMessagePop(context, context.resources.getString(R.string.error_in_server))
                    })
            })
    }

}
