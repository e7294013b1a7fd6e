/*
 * Enumerates four data categories, each given a lowercase snake_case label.
 */
package app.data.events

enum class DataType(value: String) {
    USER_DATA("user_data"),
    APP_DATA("app_data"),
    CUSTOM_DATA("custom_data"),
    CUSTOM_EVENTS("custom_events"),
}
