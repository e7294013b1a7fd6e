/*
 * Converts a V2 user-posts response into a FeedResult by mapping each item through
 * PostMapper.toPost; a null response, items or count yields empty posts and a count of 0.
 */
package app.repository

import app.misc.PostMapper
import app.model.AppResult
import com.peldalix.normezo.entity.http.response.profile.posts.GetUserPostResponseV2

private fun UserPostsV2Mapper(response: GetUserPostResponseV2?): AppResult<NewsFeedRepository.FeedResult> {

    val posts = response?.items?.map { PostMapper.toPost(it) } ?: emptyList()
    val total = response?.meta?.count ?: 0

    return AppResult(
        successPayload = NewsFeedRepository.FeedResult(
            count = total,
            posts = posts
        )
    )
}
