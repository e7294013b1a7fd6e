/*
 * Holds forgot-password settings; every field has a default, so it can be built with no arguments.
 */
package app.config

data class ForgotPasswordConfig(
    val forgotPasswordForm: String = "",
    val hasMobileNumberSupport: Boolean = false,
    val hasSmsVerification: Boolean = false,
)
