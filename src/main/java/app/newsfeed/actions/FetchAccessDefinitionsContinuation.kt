/*
 * Suspends on the fragment's loadTabs and returns its result unchanged.
 */
package app.newsfeed.actions

import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2

internal suspend fun NewsfeedContainerFragmentV2.fetchAccessDefinitions(): Any =
    this.loadTabs()
