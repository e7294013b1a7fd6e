/*
 * Returns the group's access definitions for a news feed with a group, and otherwise a list
 * holding only "newsfeed".
 */
package app.newsfeed.actions

import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import app.model.enums.HomeScreenType

internal suspend fun NewsfeedContainerFragmentV2.fetchHomeTabs(
    groupResponse: GroupResponse?,
    country: Country?,
): Any {
    if (groupResponse == null) return listOf("newsfeed")
    return if (feedType == HomeScreenType.NewsFeed) {
        // A missing country or name is passed as an empty string.
        navigation.getGroupAccessDefinition(country?.info?.name ?: "", groupResponse.id)
    } else {
        listOf("newsfeed")
    }
}
