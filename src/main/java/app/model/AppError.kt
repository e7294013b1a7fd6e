package app.model

import app.validation.errors.ErrorCode

/**
 * Technical description of an error (before presentation).
 *
 * Represents the error context handled at the domain level, not UI.
 *
 * @property code Unique application error code (see ErrorCode).
 * @property message Technical error message (for logs / debugging).
 * @property payload Optional metadata (e.g., field name, validation detail).
 */
data class AppError(
    val code: ErrorCode,
    val message: String? = "",
    val payload: Any? = null,
) {
    /**
     * The form Java callers use for Kotlin's defaults: bit 2 of [defaults] leaves [message] at its
     * default (""), bit 4 leaves [payload] at its default (null).
     */
    constructor(code: ErrorCode, message: String?, payload: Any?, defaults: Int) : this(
        code,
        if (defaults and 2 != 0) "" else message,
        if (defaults and 4 != 0) null else payload,
    )

    /** The code under the name the messaging screens read it. */
    val type: ErrorCode get() = code

    /** The code under the name the older initial screen's country list reads it. */
    val errorType: ErrorCode get() = code
}
