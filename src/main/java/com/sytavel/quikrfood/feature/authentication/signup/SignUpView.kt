/*
 * Declares the callbacks SignUpPresenter drives on the sign-up screen: field errors, failure
 * reporting and dashboard navigation.
 */
package com.sytavel.quikrfood.feature.authentication.signup

import com.sytavel.quikrfood.initial.BaseView

interface SignUpView  : BaseView {
     fun navigateToDashboard()

    // validations
     fun showError(tag: String)
     fun initToolbar()
     fun showPasswordError(error: Int)
     fun showConfPasswordeError(error: Int)
     fun showPhoneError(error: Int)
     fun onSignUpFailure()
}
