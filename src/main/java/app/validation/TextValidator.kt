/*
 * Contract for accepting or rejecting a non-null text value.
 */
package app.validation

interface TextValidator {
    fun isValid(text: String): Boolean;
}
