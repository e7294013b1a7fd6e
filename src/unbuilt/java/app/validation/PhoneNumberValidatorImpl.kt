package app.validation

import com.google.i18n.phonenumbers.NumberParseException
import ic.ViewUtils
import ne.b_2

class PhoneNumberValidatorImpl : PhoneNumberValidator {
    override fun formatNumber(mobileNumber: String?, countryCode: String): String {
        return ViewUtils.formatPhoneNumber(countryCode, mobileNumber)
    }

    /**
     * Valid only when every check below passes. A NumberParseException yields false.
     */
    override fun isValidMobile(mobileNumber: String, countryCode: String): Boolean {
        val phoneUtil = b_2.e()

        try {
            // The number is parsed here for the first check and parsed again below.
            if (phoneUtil.j(
                    phoneUtil.q(
                        mobileNumber,
                        countryCode
                    )
                ) != 2) return false
            val number = phoneUtil.q(mobileNumber, countryCode)
            val regionCodeForNumber = number.z
            val metadataForRegionOrCallingCode =
                phoneUtil.g(regionCodeForNumber, countryCode)
                    ?: return false

            // The number's region must equal the one derived from countryCode, except when
            // countryCode is "001".
            if (("001" == countryCode || regionCodeForNumber == phoneUtil.d(countryCode)) && phoneUtil.k(
                    metadataForRegionOrCallingCode,
                    b_2.h(number)
                ) != 12
            ) {
                return true
            }
        } catch (e: NumberParseException) {
        }

        // Reached after any failed check or a parse exception.
        return false
    }
}
