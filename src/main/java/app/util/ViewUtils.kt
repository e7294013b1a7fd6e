package app.util

import android.util.Patterns
import android.widget.EditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Checks of the text fields of the app's forms.
 */
object ViewUtils {

    @JvmStatic
    fun isEmpty(field: EditText): Boolean = field.text.toString().isEmpty()

    @JvmStatic
    fun isFieldEmpty(field: EditText): Boolean = isEmpty(field)

    /** True when the field holds nothing but spaces. */
    @JvmStatic
    fun isBlank(field: EditText): Boolean = field.text.toString().isBlank()

    @JvmStatic
    fun isValidEmail(field: EditText): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(field.text.toString().trim()).matches()

    /** True when the two password fields hold different texts. */
    @JvmStatic
    fun isPasswordMismatch(password: EditText, retyped: EditText): Boolean =
        password.text.toString() != retyped.text.toString()

    /**
     * The mobile number in international form (E.164: "+", country code, national number) for the
     * region [countryCode], as registration checks and sends it; a number that does not parse is
     * given back as typed.
     */
    @JvmStatic
    fun formatPhoneNumber(countryCode: String, mobileNumber: String?): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            phoneUtil.format(phoneUtil.parse(mobileNumber, countryCode), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            mobileNumber ?: ""
        }
    }
}
