/*
 * Lists five account actions as bare constants that carry no string value or other data.
 */
package app.model.enums

enum class AccountAction {
    CHANGE_PASSWORD,
    CHANGE_EMAIL,
    CLEAR_CACHE,
    BLOCKED_USERS,
    DELETE_ACCOUNT
}
