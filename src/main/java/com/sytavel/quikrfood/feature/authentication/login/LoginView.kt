/*
 * Callbacks that LoginPresenter drives on the login screen: field errors, dashboard navigation,
 * failure notice and app info.
 */
package com.sytavel.quikrfood.feature.authentication.login

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.FragBaseView

interface LoginView : FragBaseView {
    fun showEmailError()
    fun showPasswordError()
    fun navigateToDashboard()
    fun setAppInfo(appInfo: AppInfo)
    fun onLoginFailure()
}
