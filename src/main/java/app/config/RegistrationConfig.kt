/*
 * Holds registration settings; the defaults give a pin count of 6 and 60 seconds before a resend,
 * with both mobile and SMS flags false.
 */
package app.config

data class RegistrationConfig(
    val hasMobileNumberSupport: Boolean = false,
    val termsAndCondition: String = "",
    val privacyPolicy: String = "",
    val mobileNumberPinCount: Int = 6,
    val mobileNumberSMSVerificationTimeUntilResendInSeconds: Int = 60,
    val hasSMSVerification: Boolean = false
)
