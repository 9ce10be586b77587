/*
 * Screen contract driven by ResetPasswordPresenter, with error methods taking string resource ids
 * and callbacks for navigation, failure and app info.
 */
package com.sytavel.quikrfood.feature.authentication.resetPassword

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseView

interface ResetPasswordView : BaseView {

    /*
        Show password error
     */
    fun showPasswordError(error: Int)

    /*
        Navigate to login screen
     */
    fun navigateToLogin()

    fun onResetFailure()

    fun showVerificationCodeError()

    fun setAppInfo(appInfo: AppInfo)


}
