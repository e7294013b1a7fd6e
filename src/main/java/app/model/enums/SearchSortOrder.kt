/*
 * Pairs each search sort with an event name; BEST_MATCH has a null sort value, while the others
 * sort on publishedAt.
 */
package app.model.enums

enum class SearchSortOrder(val eventName: String, val value: String?) {
    BEST_MATCH("best_match", value = null),
    NEWEST_FIRST("newest_first", value = "-publishedAt"),
    OLDEST_FIRST("oldest_first", value = "publishedAt")
}
