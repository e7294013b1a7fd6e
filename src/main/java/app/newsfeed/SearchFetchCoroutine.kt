/*
 * Runs a keyword search against the news feed using the session's country, group and user together
 * with the given NewsfeedValues. It returns the repository result. BEST_MATCH ordering pages by
 * item offset, while the other orderings page by cursor.
 */
package app.newsfeed

import app.model.enums.FeedFilter.FOLLOWED_QUESTIONS
import app.model.enums.FeedFilter.MY_LIKED_POSTS
import app.model.enums.FeedFilter.MY_POSTS
import app.model.enums.FeedFilter.MY_QUESTIONS
import app.model.enums.HomeScreenType.NewsFeed
import app.model.enums.HomeScreenType.QnA
import app.model.enums.SearchSortOrder
import kotlin.math.ceil

suspend fun searchFetchCoroutine(
    newsfeedFragment: NewsFeedFragment,
    it: NewsfeedValues
) = newsfeedFragment
    .getUserSession()
    .getCountry(true)
    ?.info
    ?.name
    .let { country ->
        val group =
            newsfeedFragment
                .getUserSession()
                .getGroup()
                ?.id

        val currentUser: Int? = newsfeedFragment
            .getUserSession()
            .getUser(true)
            ?.id

        val filterBy = newsfeedFragment.filterState.filter

        newsfeedFragment
            .newsFeedRepository
            .getNewsFeed(
                q = it.keyword,
                sort = it.sortBy.value,
                type = (if (newsfeedFragment.feedType == NewsFeed.value)
                    null
                else if (newsfeedFragment.feedType == QnA.value)
                    "discussion"
                else null),
                posts_favoritedby_user_id = (if (newsfeedFragment.feedType == NewsFeed.value && it.filter == MY_LIKED_POSTS)
                    "liked"
                else null),
                posts_followedby_user_id = (if (newsfeedFragment.feedType == QnA.value && it.filter == FOLLOWED_QUESTIONS)
                    "followed"
                else null),
                user_id = when (filterBy) {
                    MY_POSTS, MY_QUESTIONS -> currentUser
                    else -> null
                },
                cursor = if (newsfeedFragment.filterState.sortBy == SearchSortOrder.BEST_MATCH)
                    0
                else
                    it.lastCursor,
                limit = 15,
                page = if (newsfeedFragment.filterState.sortBy == SearchSortOrder.BEST_MATCH)
                    ((newsfeedFragment
                        .searchAdapter
                        .items
                        .size /
                            15.0)
                        .let { value -> ceil(value) } *
                            15)
                        .toInt()
                else null,
                country = country ?: "",
                group_id = group,
                sub_topics = newsfeedFragment.filterState.topics
            )
    }
