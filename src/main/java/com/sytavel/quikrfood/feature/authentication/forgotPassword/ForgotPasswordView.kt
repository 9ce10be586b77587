package com.sytavel.quikrfood.feature.authentication.forgotPassword

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseView

/**
 * Interface that contains the methods of the forgot password screen
 *
 */

interface ForgotPasswordView : BaseView {

    /**
     * If email entered is in invalid format this method is called
     */
    fun showEmailError()

    /**
     * Navigate to password update screen
     */
    fun navigateToPasswordReset()

    /**
     * Called when API throws any error, i.e exception is thrown
     */
    fun onResetFailure()

    /**
     * Sets the app info received from the server or from the stored copy
     */
    fun setAppInfo(appInfo: AppInfo)

}
