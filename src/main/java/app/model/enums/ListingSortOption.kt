/*
 * Pairs each listing sort's field string, minus-prefixed for descending, with a separate name sent
 * to analytics.
 */
package app.model.enums

enum class ListingSortOption(val value: String, val analyticsValue: String) {
    ExpiringSoon("endAt", analyticsValue = "expiring_soon"),
    DateAscending("createdAt", analyticsValue = "date_published_ascending"),
    DateDescending("-createdAt", analyticsValue = "date_published_descending"),
    TitleAscending("title", analyticsValue = "by_title_ascending"),
    TitleDescending("-title", analyticsValue = "by_title_descending");

    /**
     * The empty companion lets extension functions be declared on ListingSortOption.Companion.
     */
    companion object
}
