/*
 * Drives the forgot-password screen by checking an email, asking the login interactor to send a
 * verification code, and reporting loading, a success dialog, navigation or errors to the view. It
 * also loads app info, saves its warehouse-selection flag to preferences, and falls back to the
 * stored copy when the request fails. Each view call is guarded by isViewAttached or a safe call,
 * because the Rx callbacks can arrive after the view has detached.
 */
package com.sytavel.quikrfood.feature.authentication.forgotPassword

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
import com.sytavel.quikrfood.utils.validation.ValidationUtils

class ForgotPasswordPresenter(private var context: Context) : MvpBasePresenter<ForgotPasswordView>() {
    private val loinInteractor = LoginInteractor()

    private val appInfoInteractor: AppInfoInteractor = AppInfoInteractor()

    /**
     * Requests a verification code for the given email, or shows an email error if the
     * address is not valid
     */
    fun passwordResetRequest(email: String, sessionId: String) {
        // An invalid email never reaches the interactor; only the email error is shown, and only
        // if a view is attached.
        if (ValidationUtils.isEmailValid(email)) {
            if (isViewAttached) view!!.showLoading()
            loinInteractor.forgotPassword(email, sessionId)
                    .subscribe({
                        if (isViewAttached) {
                            view!!.hideLoading()
                        }
                        // The dialog is shown only while the view is attached, and navigation on
                        // OK happens only if a view is still attached at that moment.
                        if (isViewAttached) CustomDialog.showMessagePop(context, context.getString(R.string.success_verification_code_sent), object : DialogListner {
                            override fun onOkClicked() {
                                if (isViewAttached) {
                                    view!!.navigateToPasswordReset()
                                }
                            }
                        })

                    }, {
                        if (isViewAttached) {
                            // TextUtils.isEmpty treats both null and empty as empty, so an
                            // exception without a message gets the generic server error text.
                            if (TextUtils.isEmpty(it.localizedMessage)) {
                                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                            } else
                                GlobalUtils.showMessagePop(context, it.localizedMessage)
                            // Loading is hidden and failure reported only in the attached branch;
                            // a detached view gets no callback.
                            view!!.hideLoading()
                            view!!.onResetFailure()
                        }
                    })
        } else if (isViewAttached) {
            view!!.showEmailError()
        }
    }


    fun appInfoCall() {
        appInfoInteractor.appInfoCall().subscribe({
            if (isViewAttached) {
                // The flag is stored only while a view is attached, whereas the offline fallback
                // below stores it whether or not a view is attached.
                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)
            }
            view?.setAppInfo(it)
        }, {
            // fall back to the stored app info when the request fails
            appInfoInteractor.getOfflineAppInfo().subscribe({
                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)
                view?.setAppInfo(it)
            }, {
                // If both the live and the stored app info fail, only a generic server error popup
                // appears and the view receives no app info.
                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
            })

        })
    }

}
