/*
 * Checks single form inputs and returns a Validation with a valid flag and, on failure, a string
 * resource id for the error message. Each method stores a fresh Validation in the shared
 * validation field, fills it and returns that same object. In every method, msg stays 0 whenever
 * valid is true, so callers read msg only after a failure.
 */
package com.sytavel.quikrfood.utils.validation

import android.util.Patterns
import com.sytavel.quikrfood.R

object FormValidation {
    private var validation: Validation? = null

    /**
     * A null or empty name fails with the empty-username message. Any other text passes, even
     * spaces only.
     */
    fun validateUser(user: String?): Validation {
        validation = Validation()
        if (user == null || user.isEmpty()) {
            validation!!.msg = R.string.error_username_empty
            validation!!.valid = false
        } else {
            validation!!.valid = true
        }
        return validation as Validation
    }

    /**
     * An empty phone passes, so the field is optional. Otherwise only lengths 7 to 14 pass:
     * "12345" (5) fails and "1234567" (7) passes.
     */
    fun validatePhone(phone: String?): Validation {
        validation = Validation()
        if (phone!!.isEmpty()) {
            validation!!.valid = true
        } else if (phone.length < 7) {
            validation!!.msg = R.string.error_phone_message
            validation!!.valid = false
        } else if (phone.length > 14) {
            validation!!.msg = R.string.error_phone_message
            validation!!.valid = false
        } else {
            validation!!.valid = true
        }
        return validation as Validation
    }

    /**
     * Only checks that the email is present, with no format check, unlike validateEmail.
     */
    fun validateLoginEmail(email: String?): Validation {
        validation = Validation()
        if (email == null || email.isEmpty()) {
            validation!!.msg = R.string.error_email_empty
            validation!!.valid = false
        } else {
            validation!!.valid = true
        }
        return validation as Validation
    }

    fun validateEmail(email: String?): Validation {
        validation = Validation()
        // Check for a valid email address.
        if (email == null || email.isEmpty()) {
            validation!!.msg = R.string.error_email_empty

            validation!!.valid = false
        } else {
            // A phone number is accepted in place of an email address.
            validation!!.valid = Patterns.EMAIL_ADDRESS.matcher(email).matches() || Patterns.PHONE.matcher(email).matches()
            // valid was assigned on the line above, so !! cannot throw here. Only a failed match
            // gets the format message.
            if (!validation!!.valid!!) {
                validation!!.msg = R.string.error_email
            }

        }
        return validation as Validation
    }

    /**
     * Length is the only rule: "abcde" (5) fails with the format message and "abcdef" (6) passes.
     */
    fun validatePassword(password: String?): Validation {
        validation = Validation()
        // Check for a valid password.
        if (password == null || password.isEmpty()) {
            validation!!.valid = false
            validation!!.msg = R.string.error_password_empty
        } else if (password.length >= 6) {
            validation!!.valid = true
        } else {
            validation!!.valid = false
            validation!!.msg = R.string.error_password_format
        }
        return validation as Validation
    }

    /**
     * A null oldPass fails first with the old-password message. An empty oldPass with a null
     * newPass throws NullPointerException. Otherwise the new and confirm values must match and not
     * both be empty: "a"/"a" passes and "a"/"b" gets the mismatch message.
     */
    fun changePassword(oldPass: String?, newPass: String?, confPass: String?): Validation {
        validation = Validation()
        if (oldPass != null)
            if (oldPass.isEmpty() && newPass == null) throw NullPointerException()
            else {
                if ((newPass == null || newPass.isEmpty()) && (confPass == null || confPass.isEmpty())) {

                    validation!!.valid = false
                    validation!!.msg = R.string.error_new_password_empty
                } else if (newPass == confPass) {
                    validation!!.valid = true
                } else {
                    validation!!.valid = false
                    validation!!.msg = R.string.error_password_not_match
                }
            }
        else {
            validation!!.valid = false
            validation!!.msg = R.string.error_old_password_empty
        }
        return validation as Validation
    }

    /**
     * valid is null only until a FormValidation method sets it.
     */
    class Validation {
        var msg: Int = 0
        var valid: Boolean? = null
    }


}
