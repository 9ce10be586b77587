/*
 * Robolectric tests of FormValidation's static checks. Each check returns a result whose valid
 * flag is a nullable Boolean, hence the !!, and whose msg is a string resource id naming the
 * error. The tests cover the login field (an email address or a phone number), the password
 * length, the optional phone length and the matching of new passwords.
 */
package com.sytavel.quikrfood.utils.validation

import com.sytavel.quikrfood.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form rules that login, sign-up, profile and change-password rest on. */
@RunWith(RobolectricTestRunner::class)
class FormValidationTest {

    @Test
    fun emailAcceptsAnAddressOrAPhoneNumberAndRefusesTheRest() {
        assertTrue(FormValidation.validateEmail("anna@shop.example").valid!!)
        // Ten digits count as valid, because the field also takes a phone number.
        assertTrue(FormValidation.validateEmail("9801234567").valid!!)
        val bad = FormValidation.validateEmail("anna at shop")
        assertFalse(bad.valid!!)
        assertEquals(R.string.error_email, bad.msg)
        // The empty case is asked of validateLoginEmail, not validateEmail.
        assertEquals(R.string.error_email_empty, FormValidation.validateLoginEmail("").msg)
    }

    @Test
    fun passwordNeedsSixCharacters() {
        // Five characters fail and six pass, so six is the minimum. An empty password gets its own
        // message.
        assertEquals(R.string.error_password_format, FormValidation.validatePassword("12345").msg)
        assertTrue(FormValidation.validatePassword("123456").valid!!)
        assertEquals(R.string.error_password_empty, FormValidation.validatePassword("").msg)
    }

    @Test
    fun phoneIsOptionalButSevenToFourteenCharacters() {
        // An empty phone passes. Six characters fail, 14 pass and 15 fail.
        assertTrue(FormValidation.validatePhone("").valid!!)
        assertFalse(FormValidation.validatePhone("123456").valid!!)
        assertTrue(FormValidation.validatePhone("12345678901234").valid!!)
        assertFalse(FormValidation.validatePhone("123456789012345").valid!!)
    }

    @Test
    fun changePasswordNeedsMatchingNewPasswords() {
        assertEquals(R.string.error_password_not_match, FormValidation.changePassword("old", "secret1", "secret2").msg)
        // Empty new passwords are reported with their own message, even though the two are equal.
        assertEquals(R.string.error_new_password_empty, FormValidation.changePassword("old", "", "").msg)
        // A null old password gives the old-password message, although the new passwords match.
        assertEquals(R.string.error_old_password_empty, FormValidation.changePassword(null, "a", "a").msg)
        assertTrue(FormValidation.changePassword("old", "secret1", "secret1").valid!!)
    }
}
