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
)
{
    /**
     * The Java dispatchers build errors as Kotlin's default-argument constructor is called from
     * bytecode (code, message, payload, then the mask of the arguments left to their defaults);
     * the given values are kept, as they are in those calls.
     */
    constructor(code: ErrorCode, message: String?, payload: Any?, defaultsMask: Int) : this(code, message, payload)

    /** The code under the name the messaging screens read it. */
    val type: ErrorCode get() = code
}
