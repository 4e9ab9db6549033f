package com.vallevik.utilities

import android.util.Patterns

/**
 * Checks of the customer's details as typed.
 */
object Validator {

    /**
     * A 10-digit Indian mobile number, starting 6 to 9.
     */
    fun isValidMobile(mobile: String?): Boolean = mobile != null && Regex("[6-9][0-9]{9}").matches(mobile)

    fun isValidEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Letters, spaces, dots, apostrophes and hyphens, at least one letter.
     */
    fun isValidName(name: String?): Boolean =
        name != null && name.any { it.isLetter() } && name.all { it.isLetter() || it in " .'-" }
}
