/*
 * Checks PhoneNumberValidatorImpl for region PH. Formatting turns a spaced local number with a
 * leading zero into international form, and validity is judged on that formatted string.
 */
package app.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneNumberValidatorTest {

    private val validator = PhoneNumberValidatorImpl()

    @Test
    fun registrationFormatsALocalMobileNumberInternationallyAndAcceptsIt() {
        val formatted = validator.formatNumber("0917 123 4567", "PH")
        assertEquals("+639171234567", formatted)
        assertTrue(validator.isValidMobile(formatted, "PH"))
    }

    @Test
    fun aLandlineOrGarbageIsNotAValidMobile() {
        assertFalse(validator.isValidMobile(validator.formatNumber("02 8123 4567", "PH"), "PH"))
        // Input that cannot be parsed is returned unchanged, not emptied and not thrown.
        assertEquals("abc", validator.formatNumber("abc", "PH"))
        assertFalse(validator.isValidMobile("abc", "PH"))
    }
}
