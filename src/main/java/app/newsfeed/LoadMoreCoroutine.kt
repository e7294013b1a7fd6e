/*
 * Fetches the next page of the news feed and merges it into the fragment's adapter. It builds the
 * same query as initialFetchCoroutine from the session's country, group and user. On success it
 * records a pagination analytics event, advances the cursor, appends the items and replaces the
 * liked and followed id sets. On failure it logs the error and shows it unless the job was
 * cancelled. isLoadingMore is cleared on both paths so that the next page request can start.
 */
package app.newsfeed

import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.FeedFilter.FOLLOWED_QUESTIONS
import app.model.enums.FeedFilter.MY_LIKED_POSTS
import app.model.enums.FeedFilter.MY_POSTS
import app.model.enums.FeedFilter.MY_QUESTIONS
import app.model.enums.HomeScreenType.NewsFeed
import app.model.enums.HomeScreenType.QnA
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is used only for its class when logging errors.
 */
suspend fun loadMore(it: CoroutineScope, newsfeedFragment: NewsFeedFragment) {
    val country = newsfeedFragment.getUserSession().getCountry(true)
    val group = newsfeedFragment.getUserSession().getGroup()?.id
    val currentUser: Int? = newsfeedFragment.getUserSession().getUser(true)?.id

    // The query matches initialFetchCoroutine, except that the country, group and user are read
    // from the session here.
    val result = newsfeedFragment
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
                MY_POSTS, MY_QUESTIONS -> currentUser
                else -> null
            },
            cursor = newsfeedFragment.filterState.lastCursor,
            limit = 15,
            page = null,
            country = country?.info?.name ?: "",
            group_id = group,
            sub_topics = newsfeedFragment.filterState.topics
        )

    val error = result.error

    if (error == null) {

        // Any feed type other than NewsFeed is tracked as a QnA pagination event.
        val eventName = if (newsfeedFragment.feedType == NewsFeed.value)
                "home_news_paginate"
            else "home_qna_paginate"

        com.segment.analytics.Analytics.with(Analytics.context).track(eventName, null)
        AppUtils.debugLog("Analytics\n Tracked event: $eventName")

        newsfeedFragment.isLoadingMore = false

        val pagedResult = result.successPayload

        val items = pagedResult?.items
        // An empty or missing page leaves the cursor unchanged. For example, if the last item has
        // id 120, the next call sends cursor 120.
        if (!items.isNullOrEmpty()) {

            //update the lastCursor
            newsfeedFragment.filterState = newsfeedFragment.filterState.copy(
                lastCursor = items.last().id
            )

            // A copy is passed to the adapter, so the adapter does not hold the response's own
            // list.
            val currentItems = ArrayList(items)
            newsfeedFragment.newsfeedAdapter.addItems(currentItems)
        }

        // The liked ids replace the adapter's pinnedIds completely rather than adding to them.
        pagedResult?.likedPostIds?.let { likedPostIds ->
            val pinnedIds = ArrayList<Int>()
            likedPostIds.map { pinnedIds.add(it) }
            newsfeedFragment.newsfeedAdapter.pinnedIds.clear()
            newsfeedFragment.newsfeedAdapter.pinnedIds.addAll(pinnedIds)
        }

        // The followed ids likewise replace expandedPositions completely.
        pagedResult?.followedPostIds?.let { followedPostIds ->
            val expandedIds = ArrayList<Int>()
            followedPostIds.map { expandedIds.add(it) }
            newsfeedFragment.newsfeedAdapter.expandedPositions.clear()
            newsfeedFragment.newsfeedAdapter.expandedPositions.addAll(expandedIds)
        }

    } else {
        newsfeedFragment.isLoadingMore = false
        AppUtils.logErrorFor(
                newsfeedFragment.requireContext(),
                it.javaClass,
                Throwable(error.message)
            )

        // Cancellation errors are logged but not shown to the user.
        if (error.code != ErrorCode.JobCancellationError) ErrorMessenger.showError(
                newsfeedFragment.requireActivity(),
                error
            )
    }
}
