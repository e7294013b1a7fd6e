/*
 * A single notification action, removal, held as a bare constant with no data.
 */
package app.model.enums

enum class NotificationAction {
    REMOVE_NOTIFICATION
}
