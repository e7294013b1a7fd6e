/*
 * Converts a possibly null mention-suggestion response into a successful AppResult of users. A
 * null response or item list yields an empty list, never an error. Each item's status is parsed
 * into an AccountStatus, which decides whether the user's identifying fields are kept.
 */
package app.repository

import app.content.User
import app.model.AppResult
import app.model.enums.AccountStatus
import com.peldalix.normezo.entity.http.response.user.UserMentionSuggestionResponse

internal object UserMentionSuggestionMapper : (UserMentionSuggestionResponse?) -> AppResult<List<User>> {
    override fun invoke(response: UserMentionSuggestionResponse?): AppResult<List<User>> {
        return AppResult(
            successPayload = response?.items?.map {
                // A missing status is passed to fromValue as an empty string instead of failing.
                val accountStatus = AccountStatus.fromValue(it.status ?: "")
                // For a Deleted account, the id becomes 0 and the names and picture URL become
                // empty, while the role and status are still copied. For other accounts, missing
                // names or a missing photo URL fall back to empty strings.
                User(
                    id = if (accountStatus == AccountStatus.Deleted) 0 else it.id,
                    firstName = if (accountStatus == AccountStatus.Deleted) "" else it.firstName
                            ?: "",
                    lastName = if (accountStatus == AccountStatus.Deleted) "" else it.lastName
                            ?: "",
                    // the same URL is used for both picture slots
                    profilePic = (if (accountStatus == AccountStatus.Deleted) "" else it.displayPhoto?.url
                            ?: "").let { url -> User.ProfilePic(url, url) },
                    types = listOf(User.UserRole.fromValue(it.role ?: "")),
                    verification = accountStatus
                )
            } ?: listOf()
        )
    }
}
