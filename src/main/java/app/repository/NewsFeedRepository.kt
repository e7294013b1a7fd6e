/*
 * Wraps the feed service's post, comment, reaction, report and subscription calls in safeApiCall
 * and turns each outcome into an AppResult or a nullable AppError. Two styles sit side by side.
 * Older methods match all four ApiResult cases by hand and map 401 to a session-expired error.
 * Newer ones pass a body mapper and a status-code mapper to the private fromResponse helper at the
 * bottom. The nested mappers hold no state except NewsFeedMapper, which carries the page offset
 * and the pinned flag. getNewsFeed also reads and writes the news-feed cache in AppCache and falls
 * back to it when the network fails.
 */
package app.repository

import app.api.NewsFeedApi
import app.content.Mention
import app.content.Post
import app.content.ReactionCounts
import app.content.UserReaction
import app.misc.PostMapper
import app.model.AppError
import app.model.AppResult
import app.model.AppResult.Factory.errorResult
import app.model.enums.AccountStatus
import app.model.enums.ActivityTargetType
import app.model.enums.ContentType
import app.model.enums.MentionType
import app.model.enums.ReactionType
import app.model.enums.SearchSortOrder
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.common.newsfeed.NewsFeedCache
import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody
import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.ReactionBody
import com.peldalix.normezo.entity.http.request.newsfeed.ReportBody
import com.peldalix.normezo.entity.http.request.newsfeed.SharePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import com.peldalix.normezo.entity.http.response.GetHomeScreenFeedResponse
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.peldalix.normezo.entity.http.response.newsfeed.createjobpost.CreateJobPostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.createpost.CreatePostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.deletepost.DeletePostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.discussion.DiscussionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.editpost.EditPostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.GetCommentsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.DeleteReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetPostReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetReactionsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.report.ReportResponse
import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.subscription.SubscribeResponse
import http.result.ApiResult
import http.result.safeApiCall

/**
 * appCache is read and written only inside getNewsFeed, so fetchNewsFeed is the only other method
 * that reaches it.
 */
class NewsFeedRepository(
    val newsFeedService: NewsFeedApi,
    private val appCache: AppCache,
) {

    /**
     * count is the total taken from the response meta, raised by the pinned count in
     * NewsFeedMapper; it is not the size of posts. The no-argument constructor gives an empty page
     * with a total of 0.
     */
    data class FeedResult(
        val posts: List<Post>,
        val count: Int,
    ) {
        constructor() : this(listOf(), 0)
    }

    /**
     * Fetches a feed page from a complete URL supplied by the caller. An empty URL returns
     * UrlEmptyError without any network call.
     */
    suspend fun getNewsFeedFromUrl(url: String): AppResult<FeedResult> {
        if (url.isEmpty()) {
            return AppResult.errorResult(ErrorCode.UrlEmptyError)
        }
        val newsFeedResponse = safeApiCall {
            newsFeedService.getHomeScreenFeed(acceptHeader = "application/vnd.normezo.v2+json", url = url)
        }

        // HomeScreenFeedMapper maps the body to posts and a total; any status handed to the error
        // mapper becomes GetNewsFeedError.
        return AppResult.fromResponse(newsFeedResponse, HomeScreenFeedMapper, HomeScreenFeedErrorMapper)
    }

    /**
     * Runs a feed search built from the screen's filters and maps the body with NewsFeedMapper.
     * Paging here is by skip, not by cursor, because lastCursor is always sent as null.
     */
    suspend fun getNewsFeedV2(
        offset: Int,
        limit: Int,
        featured: Boolean?,
        country: String,
        randomSeed: Int,
        groupIds: List<Int>,
        postType: Post.PostType?,
        topicId: Int?,
        searchSortOrder: SearchSortOrder?,
        searchText: String?,
        filterToFollowed: Boolean,
        filterToLiked: Boolean,
        onlyForYou: Boolean,
        postIds: List<Int>,
        userId: Int? = null,
    ): AppResult<FeedResult> {
        // Null sort and type become empty strings, and the liked and followed filters are sent as
        // fixed words or as empty strings. Skip is left out only for the first page of a
        // best-match search. Example: offset 0 with BEST_MATCH sends null, offset 0 with any other
        // sort sends 0, and offset 20 sends 20 whatever the sort. A null topicId gives an empty
        // topic list.
        val newsFeedResponse = safeApiCall {
            newsFeedService.searchNewsFeed(
                header = "application/vnd.normezo.v2+json",
                searchKeyword = searchText,
                sort = searchSortOrder?.value ?: "",
                type = postType?.label ?: "",
                liked = if (filterToLiked) "liked" else "",
                followed = if (filterToFollowed) "followed" else "",
                userId = userId,
                skip = if (offset == 0 && searchSortOrder == SearchSortOrder.BEST_MATCH) null else offset,
                limit = limit,
                hasDiscussion = null,
                country = country,
                groupId = groupIds,
                lastCursor = null,
                topicIds = listOfNotNull(topicId),
            )
        }
        // offset and onlyForYou go to NewsFeedMapper. It adds the pinned posts and their count
        // only when offset is 0 and onlyForYou is true.
        return AppResult.fromResponse(
            newsFeedResponse,
            mapper = NewsFeedMapper(offset, onlyForYou),
            errorMapper = NewsFeedErrorMapper
        )
    }

    /**
     * Keeps only the error half of the result. VoidSuccessMapper yields neither payload nor error,
     * so the caller gets null when the call succeeds.
     */
    suspend fun unSubscribePost(postId: Int): AppError? {
        val postResponse = safeApiCall {
            newsFeedService.unsubscribe(postId)
        }

        // Statuses passed to the error mapper give UnSubscribePostError, whatever their value.
        return AppResult.fromResponse(
            response = postResponse,
            mapper = VoidSuccessMapper,
            errorMapper = UnSubscribePostErrorMapper,
        ).error
    }

    /**
     * type is passed straight through as the object type of the request, and the reaction travels
     * as its enum value string.
     */
    suspend fun deleteReaction(type: String, id: Int, reactionType: ReactionType): AppResult<DeleteReactionResponse> {
        val deleteReactionResponse = safeApiCall {
            newsFeedService.deleteReaction(type, id, reactionType.value)
        }
        // DeleteReactionSuccessMapper reports true without reading the body, so a success always
        // carries a true payload.
        return AppResult.fromResponse(deleteReactionResponse, DeleteReactionSuccessMapper, ReactionDeleteErrorMapper)
    }


    /**
     * Mirrors unSubscribePost against the subscribe endpoint: null on success, otherwise an error
     * that carries SubscribePostError for statuses handed to the error mapper.
     */
    suspend fun subscribePost(postId: Int): AppError? {
        val postResponse = safeApiCall {
            newsFeedService.subscribe(postId)
        }

        return AppResult.fromResponse(
            response = postResponse,
            mapper = SubscribeSuccessMapper,
            errorMapper = SubscribePostErrorMapper,
        ).error
    }

    /**
     * Returns the raw reactions body unchanged. offset goes to skip, so with the default limit of
     * 10 the second page starts at offset 10. type defaults to likes only.
     */
    suspend fun getPostReaction(postId: Int, offset: Int = 0, limit: Int = 10, type: String = "like"): AppResult<GetPostReactionResponse> {
        val getPostReactionsResponse =
            safeApiCall { newsFeedService.getPostReactions(postId = postId, skip = offset, limit = limit, type = type) }

        when (getPostReactionsResponse) {
            is ApiResult.Success -> {
                return AppResult(successPayload = getPostReactionsResponse.body)
            }

            is ApiResult.HttpError -> {
                // 400 and any unlisted status share GetPostReactionError and differ only in
                // message. 401 alone becomes SessionExpiredError.
                return when (getPostReactionsResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            ErrorCode.GetPostReactionError,
                            "Something went wrong fetching reactions to a post for News Feed."))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            ErrorCode.GetPostReactionError,
                            "Uncaught response code ${getPostReactionsResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                // The network message from safeApiCall is kept in the error text, and no cached
                // data is returned here.
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${getPostReactionsResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${getPostReactionsResponse.message}"))
            }
        }
    }

    /**
     * Same flow as getPostReaction against the likes endpoint, with a list body. Its HTTP errors
     * use GetPostReactionsError, the code the mapper-based reaction calls also use.
     */
    suspend fun getLikePostReaction(postId: Int, offset: Int = 0, limit: Int = 10, type: String = "like"): AppResult<List<GetLikesPostResponse>> {
        val getPostReactionsResponse =
            safeApiCall { newsFeedService.getPostLikes(postId = postId, skip = offset, limit = limit, type = type) }

        when (getPostReactionsResponse) {
            is ApiResult.Success -> {
                return AppResult(successPayload = getPostReactionsResponse.body)
            }

            is ApiResult.HttpError -> {
                return when (getPostReactionsResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            ErrorCode.GetPostReactionsError,
                            "Something went wrong fetching reactions to a post for News Feed."))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            ErrorCode.GetPostReactionsError,
                            "Uncaught response code ${getPostReactionsResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${getPostReactionsResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${getPostReactionsResponse.message}"))
            }
        }
    }

    /**
     * Cursor-paged feed search that returns the raw NewsFeedResponse rather than mapped posts.
     * Before returning, it sets the liked and followed flags, updates the cache, inserts the
     * pinned posts and removes duplicate items. A cursor of 0 means the first page, which is the
     * only page that can receive pinned posts.
     */
    suspend fun getNewsFeed(
        q: String? = null,
        sort: String? = null,
        type: String? = null,
        posts_favoritedby_user_id: String? = null,
        posts_followedby_user_id: String? = null,
        user_id: Int? = null,
        cursor: Int,
        limit: Int? = null,
        page: Int? = null,
        country: String,
        group_id: Int? = null,
        sub_topics: List<Int> = listOf(),
        paramPinned: Boolean = true,
    ): AppResult<NewsFeedResponse> {

        // errorCode covers 400 and unlisted statuses below; 401 and the network cases use their
        // own codes.
        val errorCode = ErrorCode.GetNewsFeedError

        // The two calls differ only in lastCursor: null for cursor 0, otherwise the cursor itself.
        // page is sent as skip, and group_id becomes a one-element list, or an empty list when
        // null.
        val newsFeedResponse = safeApiCall {
            if (cursor == 0) {
                newsFeedService.searchNewsFeed(
                    header = "application/vnd.normezo.v2+json",
                    searchKeyword = q,
                    sort = sort ?: "",
                    type = type ?: "",
                    liked = posts_favoritedby_user_id ?: "",
                    followed = posts_followedby_user_id ?: "",
                    userId = user_id,
                    lastCursor = null,
                    limit = limit,
                    hasDiscussion = null,
                    country = country,
                    groupId = listOfNotNull(group_id),
                    skip = page,
                    topicIds = sub_topics,
                )
            } else {
                newsFeedService.searchNewsFeed(
                    header = "application/vnd.normezo.v2+json",
                    searchKeyword = q,
                    sort = sort ?: "",
                    type = type ?: "",
                    liked = posts_favoritedby_user_id ?: "",
                    followed = posts_followedby_user_id ?: "",
                    userId = user_id,
                    lastCursor = cursor,
                    limit = limit,
                    hasDiscussion = null,
                    country = country,
                    groupId = listOfNotNull(group_id),
                    skip = page,
                    topicIds = sub_topics,
                )
            }
        }

        when (newsFeedResponse) {
            is ApiResult.Success -> {
                // A null body is tolerated. The id lists fall back to empty lists, the safe calls
                // skip the item steps, and the success payload is then null. The cache step below
                // still runs in that case.
                val data = newsFeedResponse.body
                val likedPostIds = data?.likedPostIds ?: listOf()
                val followedPostIds = data?.followedPostIds ?: listOf()
                val pinnedPosts = data?.pinnedPosts ?: listOf()
                // newsFeedItems is the same list object as data.items whenever items is present,
                // not a copy.
                val newsFeedItems = data?.items ?: mutableListOf()

                // Sets each page item's liked and followed flags by whether its id is in the lists
                // sent with this page. This runs before the pinned posts are inserted, so only
                // page items are marked here.
                data?.items?.forEach { it.isLiked = likedPostIds.contains(it.id) }
                data?.items?.forEach { it.isFollowed = followedPostIds.contains(it.id) }

                // A page counts as new when its first item's id is not already cached, and an
                // empty page uses id 0. Example: with cached ids [5, 6], a page starting with 7 is
                // appended, while a page starting with 5 leaves the cache untouched.
                val firstNewsFeedItem = newsFeedItems.firstOrNull()
                val firstNewsFeedItemId = firstNewsFeedItem?.id ?: 0

                val cachedIds = appCache.getNewsFeedCache().items.map { it.id }
                if (!cachedIds.contains(firstNewsFeedItemId)) {
                    // The cached id lists are changed in place with addAll and then stored again.
                    // The old cache object therefore shares the grown lists, and no duplicates are
                    // removed from them.
                    val previousCache = appCache.getNewsFeedCache()
                    val previouslyCachedItems = previousCache.items
                    val previouslyCachedLikedPostIds = previousCache.likedPostIds
                    val previouslyCachedFollowedPostIds = previousCache.followedPostIds

                    previouslyCachedLikedPostIds.addAll(likedPostIds)
                    previouslyCachedFollowedPostIds.addAll(followedPostIds)

                    // The plus operator builds a new list. Inserting pinned posts into data.items
                    // afterwards therefore does not change what was cached.
                    appCache.setNewsFeedCache(NewsFeedCache(
                        previouslyCachedItems + newsFeedItems,
                        previouslyCachedLikedPostIds,
                        previouslyCachedFollowedPostIds,
                    ))
                }

                // Pinned posts go in front of the page items only when cursor is 0 and paramPinned
                // is true. The insert happens only if items is a MutableList at run time;
                // otherwise the step is skipped with no error.
                if (cursor == 0 && paramPinned) {
                    (data?.items as? MutableList)?.addAll(0, pinnedPosts)
                }
                // distinctBy keeps the first occurrence of each id, so a pinned post that also
                // appears in the page stays at the front. Example: pinned [3] and items [1, 3, 4]
                // become [3, 1, 3, 4] and then [3, 1, 4].
                val newsFeedItemsRemovedDuplicates = data?.items?.distinctBy { it.id }?.toList()
                // copy keeps every other field, including pinnedPosts, so the pinned posts appear
                // both in items and in their own list.
                val newsFeedResponseRemovedDuplicates = data?.copy(items = newsFeedItemsRemovedDuplicates)

                return AppResult(successPayload = newsFeedResponseRemovedDuplicates)
            }

            is ApiResult.HttpError -> {
                return when (newsFeedResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong fetching posts for News Feed"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code ${newsFeedResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> {
                // Network failures are not reported as errors; a success built from the cache is
                // returned instead. If the cursor equals the id of a cached post, the result is an
                // empty NewsFeedResponse. Otherwise it is the whole cache with its liked and
                // followed id lists. Example: cursor 0 with no cached post of id 0 returns every
                // cached item.
                val cachedItems = appCache.getNewsFeedCache().items
                val cachedIds = cachedItems.map { it.id }
                if (cachedIds.contains(cursor)) {
                    return AppResult(NewsFeedResponse())
                } else {
                    val previousReactions = appCache.getNewsFeedCache().likedPostIds
                    val followedPosts = appCache.getNewsFeedCache().followedPostIds
                    return AppResult(
                        NewsFeedResponse(
                            cachedItems.toList(),
                            previousReactions,
                            followedPosts,
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts the job body and returns the server's body unchanged. 400 and unlisted statuses give
     * CreateJobPostError, 401 gives SessionExpiredError, and each network case keeps its own code
     * and the failure message.
     */
    suspend fun createJob(createJobPostBody: CreateJobPostBody): AppResult<CreateJobPostResponse> {
        val createJobPostResponse = safeApiCall {
            newsFeedService.createJob(createJobPostBody)
        }

        val errorCode = ErrorCode.CreateJobPostError
        when (createJobPostResponse) {
            is ApiResult.Success -> return AppResult(successPayload = createJobPostResponse.body)

            is ApiResult.HttpError -> {
                return when (createJobPostResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong on posting a Job."))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code ${createJobPostResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${createJobPostResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${createJobPostResponse.message}"))
            }
        }
    }

    /**
     * The ReportBody is built inside the safeApiCall block from the message alone, and the object
     * type travels as its description string.
     */
    suspend fun report(objectType: ActivityTargetType, objectId: Int, message: String): AppResult<Int> {
        val response = safeApiCall {
            val request = ReportBody(message)
            newsFeedService.reportObject(objectType.description, objectId, reportBody = request)
        }

        // New mapper instances are made on each call. The success payload is the report id, and
        // any status passed to the error mapper gives ReportPostUserError.
        return AppResult.fromResponse(response = response, mapper = ReportSuccessMapper(), errorMapper = ReportPostErrorMapper())
    }

    /**
     * func is the type of the commented object ("post"), the first path segment of the request.
     */
    suspend fun commentOnPost(func: String, postId: Int, commentBody: CommentBody): AppResult<CommentResponse> {
        // Returns the created comment as the server sends it. 400 and unlisted statuses give
        // CommentPostError, and 401 gives SessionExpiredError.
        val errorCode = ErrorCode.CommentPostError
        val response = safeApiCall {
            newsFeedService.createComment(objectType = func, objectId = postId, commentBody = commentBody)
        }

        when (response) {
            is ApiResult.Success -> return AppResult(successPayload = response.body)

            is ApiResult.HttpError -> {
                return when (response.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong commenting a post for News Feed"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code ${response.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"))
            }
        }
    }

    /**
     * cursor is sent as skip, so it counts comments, not pages: cursor 20 with limit 10 skips the
     * first 20 comments. parent is passed as pinnedCommentId, and the v2 accept header is sent.
     */
    suspend fun getComments(func: String, id: Int, cursor: Int = 0, limit: Int = 10, parent: Int? = null): AppResult<GetCommentsResponse> {
        val errorCode = ErrorCode.GetCommentsError
        val response = safeApiCall {
            newsFeedService.getComments(header = "application/vnd.normezo.v2+json", objectType = func, objectId = id, skip = cursor, limit = limit, pinnedCommentId = parent)
        }

        when (response) {
            is ApiResult.Success -> return AppResult(successPayload = response.body)

            is ApiResult.HttpError -> {
                // Unlisted statuses give GetCommentsError with the status in the message, just as
                // 400 does, but with a different text.
                return when (response.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong getting comments for post=$id"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught status code ${response.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"))
            }
        }
    }

    /**
     * Builds the share caption from the text and its annotations, then keeps only the error half
     * of the result, so the caller gets null on success.
     */
    suspend fun sharePost(postId: Int, groupId: Int? = null, sharePost: String, topics: List<Int> = listOf(), mentions: List<Mention> = listOf()): AppError? {
        // Topic annotations carry no index range, only the topic id and the post object type.
        val topicAnnotations =
            topics.map {
                Annotation(
                    annotationType = MentionType.TOPIC.description,
                    topic = AnnotationTopic(id = it),
                    objectType = ContentType.POST.value
                )
            }.toList()

        val mentionAnnotations = mutableListOf<Annotation>()
        // Each mention keeps its own fromIndex and toIndex into the share text. It also carries
        // the user's id, display name and the role name that PostMapper.roleName gives.
        mentions.forEach {
            val fromIndex = it.fromIndex
            val toIndex = it.toIndex
            val annotationType = MentionType.USER_MENTION.description
            val annotationUser =
                AnnotationUser(
                    id = it.user.id,
                    name = it.user.displayName,
                    role = PostMapper.roleName(it.user.role),
                )

            mentionAnnotations.add(
                Annotation(
                    fromIndex = fromIndex,
                    toIndex = toIndex,
                    annotationType = annotationType,
                    user = annotationUser
                )
            )
        }
        // Appending topics after the mentions fixes the order sent to the server: all mention
        // annotations in input order, then one topic annotation per topic id.
        mentionAnnotations.addAll(topicAnnotations)

        val caption = Caption(sharePost, mentionAnnotations)
        // A null groupId is passed through unchanged.
        val sharePostRequest = SharePostBody(groupId = groupId, caption = caption)
        val response = safeApiCall {
            newsFeedService.sharePost(sharePost = sharePostRequest, postId = postId)
        }

        return AppResult.fromResponse(
            response,
            SharePostSuccessMapper,
            SharePostErrorMapper
        ).error
    }

    /**
     * Returns null on success and otherwise the error. Statuses handed to the error mapper give
     * DeletePostError.
     */
    suspend fun deletePost(postId: Int): AppError? {
        val postResponse = safeApiCall {
            newsFeedService.deletePost(postId)
        }

        return AppResult.fromResponse(
            response = postResponse,
            mapper = DeletePostSuccessMapper,
            errorMapper = DeletePostErrorMapper,
        ).error
    }


    /**
     * Same hand-matched flow as createJob: the body is returned unchanged, and
     * CreateDiscussionError covers 400 and unlisted statuses.
     */
    suspend fun createDiscussion(discussionRequestBody: DiscussionRequestBody): AppResult<DiscussionResponse> {
        val errorCode = ErrorCode.CreateDiscussionError
        val response = safeApiCall {
            newsFeedService.createDiscussion(discussionRequestBody)
        }

        when (response) {
            is ApiResult.Success -> return AppResult(successPayload = response.body)

            is ApiResult.HttpError -> {
                return when (response.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong on posting a discussion."))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code ${response.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"))
            }
        }
    }

    /**
     * Returns the created post's body unchanged. A 400 gives CreatePostError and a 401 gives
     * SessionExpiredError.
     */
    suspend fun createPost(createPostBody: CreatePostBody): AppResult<CreatePostResponse> {
        val createPostResponse = safeApiCall {
            newsFeedService.createPost(createPostBody)
        }

        when (createPostResponse) {
            is ApiResult.Success -> return AppResult(successPayload = createPostResponse.body)

            is ApiResult.HttpError -> {
                return when (createPostResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            ErrorCode.CreatePostError,
                            "Something went wrong creating a post for News Feed"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            ErrorCode.SharePostError,
                            "Uncaught response code ${createPostResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${createPostResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${createPostResponse.message}"))
            }
        }
    }

    /**
     * Uses the v3 accept header, while the feed searches send v2. 404 has its own PostNotFound
     * code with the post id in the message. Every other status except 401 gives GetPostError, and
     * 400 has no branch of its own.
     */
    suspend fun getPost(postId: Int): AppResult<NewsFeedItemResponse> {
        val getPostResponse = safeApiCall {
            newsFeedService.getPost(header = "application/vnd.normezo.v3+json", postId = postId)
        }

        when (getPostResponse) {
            is ApiResult.Success -> return AppResult(successPayload = getPostResponse.body)

            is ApiResult.HttpError -> {
                return when (getPostResponse.statusCode) {
                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    404 -> {
                        AppResult(error = AppError(
                            ErrorCode.PostNotFound,
                            "Post not found $postId"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            ErrorCode.GetPostError,
                            "Something went wrong retrieving post"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${getPostResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${getPostResponse.message}"))
            }
        }
    }

    /**
     * Same request as getPost, but NewsFeedItemMapper turns the body into a Post. The error mapper
     * gives GetPostError for any code, so a 404 gets no code of its own here.
     */
    suspend fun getPostV2(postId: Int): AppResult<Post> {
        val response = safeApiCall {
            newsFeedService.getPost(header = "application/vnd.normezo.v3+json", postId = postId)
        }
        return AppResult.fromResponse(
            response,
            NewsFeedItemMapper,
            GetPostErrorMapper,
        )
    }

    /**
     * This call sends the v2 accept header and no seed or followed filter. The group list is passed
     * as is, even when empty.
     */
    suspend fun getNewsFeedPage(
        offset: Int,
        limit: Int,
        randomSeed: Int,
        country: String,
        groupIds: List<Int>,
    ): AppResult<FeedResult> {
        // Paging here is by lastCursor with skip always null, the opposite of getNewsFeedV2, which
        // pages by skip.
        val newsFeedResponse = safeApiCall {
            newsFeedService.searchNewsFeed(
                header = "application/vnd.normezo.v2+json", searchKeyword = null, sort = "", type = "",
                liked = "", followed = "", userId = null, hasDiscussion = null, skip = null, topicIds = listOf(),
                lastCursor = offset,
                limit = limit,
                country = country,
                groupId = groupIds,
            )
        }
        return AppResult.fromResponse(newsFeedResponse, NewsFeedPageMapper, NewsFeedPageErrorMapper)
    }

    /**
     * The caller picks the accept header, and with it the response version, for the same post
     * endpoint. Statuses handed to the error mapper give GetPostError.
     */
    suspend fun getPostWithAccept(postId: Int, accept: String): AppResult<Post> {
        val response = safeApiCall {
            newsFeedService.getPost(header = accept, postId = postId)
        }
        return AppResult.fromResponse(response, PostWithAcceptMapper, PostWithAcceptErrorMapper)
    }

    /**
     * Sends the whole post item as the edit body and returns the server's EditPostResponse.
     * EditPostError covers 400 and unlisted statuses.
     */
    suspend fun editPost(postId: Int, item: NewsFeedItemResponse): AppResult<EditPostResponse> {
        val errorCode = ErrorCode.EditPostError
        val response = safeApiCall {
            newsFeedService.editPost(postId, item)
        }

        when (response) {
            is ApiResult.Success -> return AppResult(successPayload = response.body)

            is ApiResult.HttpError -> {
                return when (response.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong on editing a post"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code ${response.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"))
            }
        }
    }

    /**
     * Returns true on success without reading the body. HTTP errors carry no payload, and 404 gets
     * CommentNotFoundError. The two network cases return false together with the error, so a false
     * payload always comes with an error.
     */
    suspend fun deleteComment(commentId: Int): AppResult<Boolean> {
        val errorCode = ErrorCode.DeleteCommentError
        val deleteCommentResponse = safeApiCall {
            newsFeedService.deleteComment(commentId)
        }


        return when (deleteCommentResponse) {
            is ApiResult.Success -> return AppResult(successPayload = true)

            is ApiResult.HttpError -> {
                return when (deleteCommentResponse.statusCode) {
                    400 -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Something went wrong deleting comment $commentId"))
                    }

                    401 -> {
                        AppResult(error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"))
                    }

                    404 -> {
                        AppResult(error = AppError(
                            ErrorCode.CommentNotFoundError,
                            "Comment $commentId not found"))
                    }

                    else -> {
                        AppResult(error = AppError(
                            errorCode,
                            "Uncaught response code = ${deleteCommentResponse.statusCode}"))
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(successPayload = false, error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${deleteCommentResponse.message}"))
            }

            is ApiResult.UnhandledNetworkError -> {
                AppResult(successPayload = false, error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${deleteCommentResponse.message}"))
            }
        }
    }

    /**
     * Pages are fixed at 15 reactions, and the page number is turned into a skip count. A null
     * reaction asks for every reaction type.
     */
    suspend fun getReactions(func: String, id: Int, reaction: ReactionType?, pageOffset: Int): AppResult<List<UserReaction>> {
        val limit = 15
        // Example: pageOffset 2 gives skip 30, and pageOffset 0 or any negative value gives skip
        // 0.
        val cursor = if (pageOffset <= 0) 0 else pageOffset * limit

        val response = safeApiCall {
            newsFeedService.getReactions(
                objectType = func,
                objectId = id,
                reactionType = reaction?.value ?: "all",
                skip = cursor,
                limit = limit,
            )
        }

        // Statuses handed to the error mapper give GetPostReactionsError. Each user on the page is
        // mapped by ReactionUsersMapper.
        return AppResult.fromResponse(
            response = response,
            mapper = ReactionUsersMapper,
            errorMapper = GetPostReactionsErrorMapper
        )
    }

    /**
     * The reaction counts of a post or comment (the reactions screen's tabs): the meta of the
     * first page of all its reactions.
     */
    suspend fun getFeedPage(objectId: Int, objectType: String): AppResult<ReactionCounts> {
        val response = safeApiCall {
            newsFeedService.getReactions(objectType = objectType, objectId = objectId, reactionType = "all", skip = 0, limit = 15)
        }
        return AppResult.fromResponse(response, GetReactionsMapper, GetPostReactionsErrorMapper)
    }

    /**
     * The request body holds the content type and reaction by their value strings, plus the object
     * id.
     */
    suspend fun postReaction(contentType: ContentType, objectId: Int, reactionType: ReactionType): AppResult<PostReactionResponse> {
        val reactionBody = ReactionBody(contentType.value, objectId, reactionType.value)

        val response = safeApiCall {
            newsFeedService.postReaction(reactionBody)
        }

        // On success the payload is a fresh response holding the server's id, or 0 when the body
        // is null.
        return AppResult.fromResponse(
            response,
            PostReactionSuccessMapper,
            ReactionPostErrorMapper
        )
    }

    /**
     * A new instance is built per request, because the page offset and the pinned choice are fixed
     * at construction.
     */
    class NewsFeedMapper constructor(
        private val offset: Int,
        private val includePinnedPosts: Boolean
    ) : (NewsFeedResponse?) -> AppResult<FeedResult> {
        // Pinned posts come after the regular items in the returned list. The total is raised by
        // the pinned count, so paging still sees every post. Example: with offset 0, pinning on,
        // count 20 and 2 pinned posts, count is 22 and the list holds the page items followed
        // by the 2 pinned posts.
        override fun invoke(response: NewsFeedResponse?): AppResult<FeedResult> {
            // Pinned posts are only taken into account on the first page
            val pinnedPosts =
                if (offset == 0 && includePinnedPosts) response?.pinnedPosts.orEmpty()
                else emptyList()
            // Pinned and page posts both go through PostMapper.toPost. A missing body or items
            // list gives an empty page rather than an error.
            val pinnedPostsMapped = pinnedPosts.map { post ->
                PostMapper.toPost(post)
            }
            val posts = response?.items?.map { post ->
                PostMapper.toPost(post)
            }.orEmpty()
            // A missing meta counts as a total of 0, which the pinned count can still raise on the
            // first page.
            val totalResults = response?.meta?.count ?: 0
            val adjustedTotalItems =
                if (offset == 0 && includePinnedPosts) totalResults + pinnedPosts.size
                else totalResults
            return AppResult(
                successPayload = FeedResult(
                    posts = posts + pinnedPostsMapped,
                    count = adjustedTotalItems,
                )
            )
        }
    }

    /**
     * Like every status-code mapper in this class, it ignores the code's value. Any status it
     * receives becomes GetNewsFeedError.
     */
    object NewsFeedErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(response: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetNewsFeedError)
        }
    }

    /**
     * Success with neither payload nor error, so the wrappers that keep only .error return null.
     */
    object VoidSuccessMapper : (Void?) -> AppResult<Nothing> {
        override fun invoke(p1: Void?): AppResult<Nothing> = AppResult()
    }

    /**
     * Any status becomes GetPostError; 404 is not distinguished.
     */
    object GetPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetPostError)
        }
    }

    /**
     * A null body gives a success whose payload is null rather than an error.
     */
    object NewsFeedItemMapper : (NewsFeedItemResponse?) -> AppResult<Post?> {
        override fun invoke(p1: NewsFeedItemResponse?): AppResult<Post?> {
            val dto = p1?.let { PostMapper.toPost(it) }
            return AppResult(successPayload = dto)
        }
    }

    object DeletePostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.DeletePostError)
        }
    }

    /**
     * Discards the delete response; success shows only as the absence of an error.
     */
    object DeletePostSuccessMapper : (DeletePostResponse?) -> AppResult<Nothing> {
        override fun invoke(response: DeletePostResponse?): AppResult<Nothing> = AppResult()
    }

    object SubscribePostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.SubscribePostError)
        }
    }

    /**
     * Discards the subscribe response, so subscribePost returns null on success.
     */
    object SubscribeSuccessMapper : (SubscribeResponse?) -> AppResult<Nothing> {
        override fun invoke(response: SubscribeResponse?): AppResult<Nothing> = AppResult()
    }

    /**
     * Any status becomes UnSubscribePostError.
     */
    object UnSubscribePostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.UnSubscribePostError)
        }
    }

    object SharePostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.SharePostError)
        }
    }

    /**
     * Discards the share response, so sharePost returns null on success.
     */
    object SharePostSuccessMapper : (SharePostResponse?) -> AppResult<Nothing> {
        override fun invoke(response: SharePostResponse?): AppResult<Nothing> = AppResult()
    }

    /**
     * Any status becomes ReactionDeleteError, whatever its value.
     */
    object ReactionDeleteErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.ReactionDeleteError, "")
        }
    }

    /**
     * Any status becomes ReactionPostError, whatever its value.
     */
    object ReactionPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.ReactionPostError, "")
        }
    }

    /**
     * Shared by getReactions and getFeedPage. Any status becomes GetPostReactionsError.
     */
    object GetPostReactionsErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetPostReactionsError, "")
        }
    }

    /**
     * Turns each reaction record into a UserReaction. A missing user gives id 0 and empty name,
     * photo and role, and a missing follow flag counts as not followed. A null body or data list
     * gives an empty list.
     */
    object ReactionUsersMapper : (GetReactionsResponse?) -> AppResult<List<UserReaction>> {
        override fun invoke(response: GetReactionsResponse?): AppResult<List<UserReaction>> {
            val data = response?.data?.map { reaction ->
                val user = reaction.user
                UserReaction(
                    id = user?.id ?: 0,
                    firstName = user?.firstName.orEmpty(),
                    lastName = user?.lastName.orEmpty(),
                    photo = user?.displayPhoto?.url.orEmpty(),
                    reaction = when (reaction.reaction) {
                        // Only the five known reaction values map to their enum. Any other string,
                        // or null, leaves the reaction null.
                        ReactionType.LIKE.value -> ReactionType.LIKE
                        ReactionType.LOVE.value -> ReactionType.LOVE
                        ReactionType.WOW.value -> ReactionType.WOW
                        ReactionType.CURIOUS.value -> ReactionType.CURIOUS
                        ReactionType.CLAP.value -> ReactionType.CLAP
                        else -> null
                    },
                    role = user?.role.orEmpty(),
                    isFollowed = reaction.isFollowed ?: false,
                    userStatus = AccountStatus.fromValue(user?.status.orEmpty())
                )
            }.orEmpty()
            return AppResult(successPayload = data)
        }
    }

    /**
     * A null body still gives a non-null payload, with id 0.
     */
    object PostReactionSuccessMapper : (PostReactionResponse?) -> AppResult<PostReactionResponse> {
        override fun invoke(response: PostReactionResponse?): AppResult<PostReactionResponse> {
            return AppResult(successPayload = PostReactionResponse(response?.id ?: 0))
        }
    }

    object DeleteReactionSuccessMapper : (DeleteReactionResponse?) -> AppResult<DeleteReactionResponse> {
        override fun invoke(response: DeleteReactionResponse?): AppResult<DeleteReactionResponse> {
            // Reports true whatever the body holds, including a null body.
            return AppResult(successPayload = DeleteReactionResponse(true))
        }
    }

    /**
     * Same shape as NewsFeedMapper without pinned posts: posts come from items through
     * PostMapper.toPost, and count comes from meta, 0 when absent.
     */
    object HomeScreenFeedMapper : (GetHomeScreenFeedResponse?) -> AppResult<FeedResult> {
        override fun invoke(response: GetHomeScreenFeedResponse?): AppResult<FeedResult> {
            val posts = response?.items?.map { post ->
                PostMapper.toPost(post)
            }.orEmpty()
            val totalResults = response?.meta?.count ?: 0
            return AppResult(
                successPayload = FeedResult(
                    posts = posts,
                    count = totalResults,
                )
            )
        }
    }

    /**
     * Any status becomes GetNewsFeedError, the same code the search-based feed calls use.
     */
    object HomeScreenFeedErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetNewsFeedError)
        }
    }

    /**
     * Keeps only the created report's id, and a null body gives 0.
     */
    class ReportSuccessMapper : (ReportResponse?) -> AppResult<Int> {
        override fun invoke(response: ReportResponse?): AppResult<Int> {
            return AppResult(successPayload = response?.id ?: 0)
        }

    }

    /**
     * Builds the error directly rather than through errorResult, with ReportPostUserError and no
     * message for any status.
     */
    class ReportPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return AppResult(error = AppError(ErrorCode.ReportPostUserError))
        }
    }

    /**
     * A plain page of the feed: no pinned posts, and the total as the server counts it.
     */
    object NewsFeedPageMapper : (NewsFeedResponse?) -> AppResult<FeedResult> {
        /**
         * A fresh NewsFeedMapper is built on each call. With offset 0 and pinning off, its pinned
         * branch never runs.
         */
        override fun invoke(response: NewsFeedResponse?): AppResult<FeedResult> =
            NewsFeedMapper(offset = 0, includePinnedPosts = false).invoke(response)
    }

    /**
     * Any status becomes GetNewsFeedError.
     */
    object NewsFeedPageErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetNewsFeedError)
        }
    }

    /**
     * As NewsFeedItemMapper: an absent body gives a success with no post.
     */
    object PostWithAcceptMapper : (NewsFeedItemResponse?) -> AppResult<Post> {
        override fun invoke(response: NewsFeedItemResponse?): AppResult<Post> {
            return AppResult(successPayload = response?.let { PostMapper.toPost(it) })
        }
    }

    /**
     * Any status becomes GetPostError.
     */
    object PostWithAcceptErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetPostError)
        }
    }

    /**
     * One page of a post's likers as connection users (PostLikesActivity): page n starts at
     * n * [limit]; each liker keeps the follow state the server gives.
     */
    suspend fun getLikes(context: android.content.Context, postId: Int, page: Int, limit: Int = 10):
            AppResult<List<com.peldalix.normezo.entity.http.response.social.connections.get.User>> {
        // page is a page index that is turned into an offset. Example: page 2 with limit 10 asks
        // getLikePostReaction for offset 20.
        val result = getLikePostReaction(postId, page * limit, limit)
        // A null payload returns early with the result's error, which is itself null if the call
        // succeeded with a null body.
        val likes = result.successPayload ?: return AppResult(error = result.error)
        // Each liker becomes a connection user. Missing user fields map to null, or to id 0 and an
        // empty last name, and the connection keeps only its id.
        return AppResult(successPayload = likes.map {
            com.peldalix.normezo.entity.http.response.social.connections.get.User(
                connection = com.peldalix.normezo.entity.http.response.social.connections.get.Connection(it.connection?.id),
                displayPhoto = com.peldalix.normezo.entity.http.response.social.connections.get.DisplayPhoto(it.user?.displayPhoto?.url),
                firstName = it.user?.firstName,
                id = it.user?.id ?: 0,
                lastName = it.user?.lastName ?: "",
                role = it.user?.role,
                isFollowed = it.isFollowed ?: false
            )
        })
    }

    /**
     * One page of the feed after [cursor] (FilteredFeedActivity): [getNewsFeed] for the country and
     * the group [userTokenId], with or without the pinned posts.
     */
    suspend fun fetchNewsFeed(limit: Int, cursor: Int, isPinned: Boolean, countryIso: String, userTokenId: Int): AppResult<NewsFeedResponse> =
        getNewsFeed(cursor = cursor, limit = limit, country = countryIso, group_id = userTokenId, paramPinned = isPinned)
}

/**
 * The repository's mappers take the typed body, and its error mappers give AppResult<Nothing>; this
 * hands both to the shared status handling of AppResult.fromResponse (401, 403 and network errors).
 */
private fun <R, T> AppResult.Factory.fromResponse(
    response: ApiResult<R>,
    mapper: (R) -> AppResult<out T?>,
    errorMapper: (Int) -> AppResult<*>,
): AppResult<T> = fromResponse(
    response = response,
    onSuccess = { body ->
        @Suppress("UNCHECKED_CAST")
        val mapped = mapper(body as R)
        AppResult(successPayload = mapped.successPayload, error = mapped.error)
    },
    onHttpError = { code -> AppResult(error = errorMapper(code).error) },
)
