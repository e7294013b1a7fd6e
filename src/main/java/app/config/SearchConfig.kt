/*
 * Holds two faceting flags, one for the search landing and one for search results, both false by
 * default.
 */
package app.config

data class SearchConfig(
    val isFacettingEnabledOnSearchLanding: Boolean = false,
    val isFacettingEnabledOnSearchResults: Boolean = false,
)
