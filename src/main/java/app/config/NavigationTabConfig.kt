/*
 * Holds the navigation tab names as strings, with an empty list by default.
 */
package app.config

data class NavigationTabConfig(
    val tabs: List<String> = emptyList(),
)
