/*
 * Validates and formats mobile numbers relative to a country code.
 */
package app.validation

interface PhoneNumberValidator {
    fun isValidMobile(mobileNumber: String, countryCode: String): Boolean
    fun formatNumber(mobileNumber: String?, countryCode: String): String
}
