/*
 * Null fails; otherwise the whole string must match Android's EMAIL_ADDRESS pattern.
 */
package app.validation

import android.util.Patterns

class PatternEmailValidator : EmailValidator {
    override fun isValid(email: String?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
