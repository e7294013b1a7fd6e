/*
 * Navigation options lambda that only sets launchSingleTop to true.
 */
package app.newsfeed.actions

import androidx.navigation.NavOptionsBuilder

internal val LaunchSingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
