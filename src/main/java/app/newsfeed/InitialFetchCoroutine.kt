/*
 * Requests one page of up to 15 feed items that match the fragment's current filter state, and
 * returns the repository result unchanged.
 */
package app.newsfeed

import app.model.enums.FeedFilter.FOLLOWED_QUESTIONS
import app.model.enums.FeedFilter.MY_LIKED_POSTS
import app.model.enums.FeedFilter.MY_POSTS
import app.model.enums.FeedFilter.MY_QUESTIONS
import app.model.enums.HomeScreenType.NewsFeed
import app.model.enums.HomeScreenType.QnA
import com.peldalix.normezo.entity.http.response.country.Country

/**
 * The type is "discussion" only for the QnA feed and null for every other feed type. The liked and
 * followed markers are sent only when the matching filter is active.
 */
suspend fun initialFetchCoroutine(
    newsfeedFragment: NewsFeedFragment,
    country: Country?,
    currentUserId: Int?,
    groupId: Int?,
) = newsfeedFragment
    .newsFeedRepository
    .getNewsFeed(
        q = null,
        sort = newsfeedFragment.filterState.sortBy.value,
        type = if (newsfeedFragment.feedType == NewsFeed.value)
            null
        else if (newsfeedFragment.feedType == QnA.value)
            "discussion"
        else null
        ,
        posts_favoritedby_user_id = if (newsfeedFragment.filterState.filter == MY_LIKED_POSTS)
            "liked"
        else null,
        posts_followedby_user_id = if (newsfeedFragment.filterState.filter == FOLLOWED_QUESTIONS)
            "followed"
        else null,
        user_id = when (newsfeedFragment.filterState.filter) {
            // Sends the caller's user id only for the MY_POSTS and MY_QUESTIONS filters, so a null
            // currentUserId drops that filter.
            MY_POSTS, MY_QUESTIONS -> currentUserId
            else -> null
        },
        cursor = newsfeedFragment.filterState.lastCursor,
        limit = 15,
        page = null,
        country = country?.info?.name ?: "",
        group_id = groupId,
        sub_topics = newsfeedFragment.filterState.topics
    )
