/*
 * Fetches user posts under the v3 media type, forwarding paging, likes, search and media-type
 * filters unchanged.
 */
package app.repository

private suspend fun NewsFeedRepository.getPostsV2Response(
    page: Int,
    limit: Int,
    currentPage: Int,
    likes: Boolean,
    search: String,
    mediaTypes: List<Int>
) = newsFeedService.getUserPosts(
    "application/vnd.normezo.v3+json", page, limit, currentPage, likes, search, mediaTypes)
