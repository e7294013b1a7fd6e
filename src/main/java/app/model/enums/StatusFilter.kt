/*
 * Three status filters, all, open and closed, each with its lowercase value.
 */
package app.model.enums

enum class StatusFilter(val value: String) {
    All("all"),
    Open("open"),
    Closed("closed")
}
