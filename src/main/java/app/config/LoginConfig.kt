/*
 * Holds one login flag for mobile number support, which is false by default.
 */
package app.config

data class LoginConfig(
    val hasMobileNumberSupport: Boolean = false,
)
