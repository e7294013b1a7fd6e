/*
 * Lists menu navigation entries, each with the lowercase string that identifies it.
 */
package app.model.enums

enum class NavigationItem(val description: String) {
    MESSAGES("messages"),
    GROUPS("groups"),
    LIKED_POSTS("liked_posts"),
    CPD_HISTORY("cpd_history"),
    SAVED("saved"),
    EVENTS("events"),
    /**
     * The string is the singular "pending_discussion", unlike the plural constant name.
     */
    PENDING_DISCUSSIONS("pending_discussion"),
    HELP_AND_SUPPORT("help_and_support"),
    SETTINGS("settings"),
    LOGOUT("logout");
}
