package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

// Maps any failure code to a post-reactions error with an empty message
object PostReactionsFallback : (Int) -> AppResult<Nothing> {

    /**
     * The code argument is ignored; every code, including 401, gives the same result.
     */
    override fun invoke(p1: Int): AppResult<Nothing> {
        return AppResult.errorResult(
            error = ErrorCode.GetPostReactionsError,
            message = ""
        )
    }

}
