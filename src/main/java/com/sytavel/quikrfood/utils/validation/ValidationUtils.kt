package com.sytavel.quikrfood.utils.validation

/**
 * This is a centralised class for validation and
 * uses {@link com.sytavel.quikrfood.utils.validation.FormValidation} to delegate actual validation to it.
 */
object ValidationUtils {

    /**
     * Each method returns only the flag and drops the message id. The !! holds because every
     * FormValidation method sets valid.
     */
    fun isEmailValid(email: String): Boolean {
        return FormValidation.validateEmail(email).valid!!
    }

    fun isLoginEmailValid(email: String): Boolean {
        return FormValidation.validateLoginEmail(email).valid!!
    }

    fun isPasswordValid(password: String): Boolean {
        return FormValidation.validatePassword(password).valid!!
    }

    fun isPhoneValid(phone: String): Boolean {
        return FormValidation.validatePhone(phone).valid!!
    }

}
