package app.util

import android.util.Patterns
import android.widget.EditText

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
}
