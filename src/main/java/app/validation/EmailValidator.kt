/*
 * Contract for judging whether a nullable string is an email.
 */
package app.validation

interface EmailValidator {
    fun isValid(email: String?): Boolean
}
