/*
 * Checks phone numbers with libphonenumber and hands formatting to ViewUtils.
 */
package app.validation

import com.google.i18n.phonenumbers.NumberParseException
import app.util.ViewUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberValidatorImpl : PhoneNumberValidator {
    override fun formatNumber(mobileNumber: String?, countryCode: String): String {
        return ViewUtils.formatPhoneNumber(countryCode, mobileNumber)
    }

    override fun isValidMobile(mobileNumber: String, countryCode: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()

        try {
            // countryCode is the default region, such as "GB", for numbers written without a
            // leading +. Any number type other than MOBILE returns false here.
            if (phoneUtil.getNumberType(
                    phoneUtil.parse(
                        mobileNumber,
                        countryCode
                    )
                ) != PhoneNumberUtil.PhoneNumberType.MOBILE) return false
            // The number is parsed a second time to get the value for the region check.
            val number = phoneUtil.parse(mobileNumber, countryCode)

            // The number's region must equal the one derived from countryCode, except when
            // countryCode is "001" (the library's own region check).
            if (phoneUtil.isValidNumberForRegion(number, countryCode)) {
                return true
            }
        } catch (e: NumberParseException) {
        }

        // Unparseable input throws NumberParseException, which is swallowed and ends here as
        // false.
        return false
    }
}
