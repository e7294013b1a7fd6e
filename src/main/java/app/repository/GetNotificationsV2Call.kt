/*
 * Fetches a notifications page under the v2 media type, with an optional type.
 */
package app.repository

private suspend fun UserRepository.getNotificationsV2Call(currentPage: Int, type: String?) =
    userService.getNotifications(
        "application/vnd.normezo.v2+json",
        currentPage,
        type,
        null, null
    )
