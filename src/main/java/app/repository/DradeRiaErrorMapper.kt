package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private fun DradeRiaErrorMapper(errorCode: Int): AppResult<Int> {
    // The incoming errorCode is ignored; every call yields the same GetDradeRiaError result.
    return AppResult.errorResult(
        error = ErrorCode.GetDradeRiaError,
        message = ""
    )
}
