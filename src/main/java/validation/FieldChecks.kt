/*
 * Field checks that read the EditText's text at the time of the call.
 */
package validation

import android.widget.EditText

// The rules the password form applies to a field's text.

fun EditText.isEmpty(): Boolean = text.toString().isEmpty()

/** A password needs at least 8 characters, as at registration and password reset. */
fun EditText.isNotLongEnough(): Boolean = text.toString().length < 8

/**
 * An exact comparison, in which case and spaces count.
 */
fun EditText.isNotSameAs(other: EditText): Boolean = text.toString() != other.text.toString()
