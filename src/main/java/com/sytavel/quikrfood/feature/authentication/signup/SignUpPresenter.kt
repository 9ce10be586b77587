/*
 * Drives the sign-up form: postSignUp checks the fields in a fixed order, reports the first
 * failure to the attached SignUpView, and calls SignUpInteractor only when every check passes.
 * Success shows a confirmation dialog that leads to the dashboard; failure shows a message pop-up
 * and tells the view that sign-up failed.
 */
package com.sytavel.quikrfood.feature.authentication.signup

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.validation.FormValidation
import com.sytavel.quikrfood.utils.validation.ValidationUtils

class SignUpPresenter(var context: Context) : MvpBasePresenter<SignUpView>() {

    private val interactor = SignUpInteractor()

    // validates the form, posts the sign-up and navigates to the dashboard on success
    fun postSignUp(firstName: String, lastName: String, email: String, phone: String, password: String, confPassword: String) {
        // Branches are tested top to bottom and the first match wins, so one call reports at most
        // one field error; for example, an empty last name hides a bad email until the next
        // attempt.
        when {
            firstName.isEmpty() && isViewAttached -> view?.showError("firstName")
            lastName.isEmpty() && isViewAttached -> view?.showError("lastName")
            !ValidationUtils.isEmailValid(email) -> view?.showError("email")
            // The phone, password and confirmation helpers show their own error on the view before
            // returning false, which is why these branches have empty bodies.
            !isPhoneValid(phone) -> {
            }
            !isPasswordValid(password) -> {
            }
            // The confirmation is checked against the password rules first, so only a well-formed
            // confirmation can reach the mismatch check.
            !isConfPasswordValid(confPassword) -> {
            }
            password != confPassword -> view?.showError("confPassword")
            else -> {

                if (isViewAttached) view!!.showLoading()
                interactor.postSignUp(firstName, lastName, email, phone, password)
                        .subscribe({
                            // Loading is hidden and navigation happens only when the user taps OK,
                            // so the spinner stays up while the dialog is open.
                            CustomDialog.showMessagePop(context, context.getString(R.string.success_signup),
                                    object : DialogListner {
                                        override fun onOkClicked() {
                                            view?.hideEmptyView()
                                            view?.hideLoading()
                                            view?.navigateToDashboard()
                                        }
                                    })
                        }, {
                            // TextUtils.isEmpty is true for null as well as empty text, so an
                            // error with no message falls back to the generic server error string.
                            if (TextUtils.isEmpty(it.localizedMessage))
                                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                            else
                                GlobalUtils.showMessagePop(context, it.localizedMessage)
                            view?.hideLoading()
                            view?.onSignUpFailure()
                        })
            }
        }
    }

    private fun isPasswordValid(password: String): Boolean {
        val validationEntity = FormValidation.validatePassword(password)
        return when (validationEntity.valid ?: throw NullPointerException()) {
            true -> true
            false -> {
                if (isViewAttached) view!!.showPasswordError(validationEntity.msg)
                false
            }
        }
    }

    private fun isConfPasswordValid(password: String): Boolean {
        val validationEntity = FormValidation.validatePassword(password)
        return when (validationEntity.valid ?: throw NullPointerException()) {
            true -> true
            false -> {
                if (isViewAttached) view!!.showConfPasswordeError(validationEntity.msg)
                false
            }
        }
    }

    private fun isPhoneValid(phone: String): Boolean {
        val validationEntity = FormValidation.validatePhone(phone)
        return when (validationEntity.valid ?: throw NullPointerException()) {
            true -> true
            false -> {
                if (isViewAttached) view!!.showPhoneError(validationEntity.msg)
                false
            }
        }
    }
}
