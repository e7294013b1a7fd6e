package app.repository

import app.content.Post
import app.content.UserReaction
import app.misc.PostMapper
import app.model.AppError
import app.model.AppResult
import app.model.AppResult.Companion.errorResult
import app.model.enums.AccountStatus
import app.model.enums.ReactionType
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.GetHomeScreenFeedResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.peldalix.normezo.entity.http.response.newsfeed.deletepost.DeletePostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.DeleteReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetReactionsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.report.ReportResponse
import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse
import com.peldalix.normezo.entity.http.response.newsfeed.subscription.SubscribeResponse
import javax.inject.Inject

class NewsFeedRepository @Inject constructor(
    private val newsFeedService: NewsFeedService
) {

    suspend fun getNewsFeed(
        offset: Int,
        showPinnedPosts: Boolean,
        startingPostId: Int?
    ) : AppResult<FeedResult> {
        // The lambda runs with newsFeedService as receiver, so this call is the service's
        // getNewsFeed, not a recursive call into the repository.
        return newsFeedService.safeApiCall {
            getNewsFeed(offset, startingPostId)
        }.mapTo<NewsFeedResponse>(
            successMapper = NewsFeedMapper(offset, showPinnedPosts),
            errorCode = ErrorCode.GetNewsFeedError,
            errorMapper = NewsFeedErrorMapper
        )
    }

    suspend fun getHomeFeed(
        offset: Int
    ) : AppResult<FeedResult> {
        return newsFeedService.safeApiCall {
            getHomeScreenFeed(offset)
        }.mapTo<GetHomeScreenFeedResponse>(
            successMapper = HomeScreenFeedMapper,
            errorCode = ErrorCode.GetNewsFeedError,
            errorMapper = HomeScreenFeedErrorMapper
        )
    }

    /**
     * A successful response with no body comes back as a success with a null Post, not as an
     * error.
     */
    suspend fun getPost(postId: Int): AppResult<Post?> {
        return newsFeedService.safeApiCall {
           getNewsFeedItem(postId)
        }.mapTo<NewsFeedItemResponse>(
            successMapper = NewsFeedItemMapper,
            errorCode = ErrorCode.GetPostError,
            errorMapper = GetPostErrorMapper
        )
    }

    /**
     * The response body is dropped, so success carries no payload.
     */
    suspend fun deletePost(postId: Int): AppResult<Void?> =
        newsFeedService.safeApiCall {
            deletePost(DeleteBody(postId))
        }.mapTo(
            successMapper = DeletePostSuccessMapper,
            errorCode = ErrorCode.DeletePostError,
            errorMapper = DeletePostErrorMapper
        )

    suspend fun subscribeToPost(postId: Int): AppResult<Void?> =
        newsFeedService.safeApiCall {
            subscribe(SubscribeBody(postId))
        }.mapTo(
            successMapper = SubscribeSuccessMapper,
            errorCode = ErrorCode.SubscribePostError,
            errorMapper = SubscribePostErrorMapper
        )

    suspend fun unSubscribeFromPost(postId: Int): AppResult<Void?> =
        newsFeedService.safeApiCall {
            unSubscribe(postId)
        }.mapTo(
            successMapper = VoidSuccessMapper,
            errorCode = ErrorCode.UnSubscribePostError,
            errorMapper = UnSubscribePostErrorMapper
        )

    suspend fun postReaction(postId: Int, type: ReactionType): AppResult<PostReactionResponse?> =
        newsFeedService.safeApiCall {
            postReaction(ReactionBody(postId, type))
        }.mapTo(
            successMapper = PostReactionSuccessMapper,
            errorCode = ErrorCode.ReactionPostError,
            errorMapper = ReactionPostErrorMapper
        )

    suspend fun deleteReaction(reactionId: Int): AppResult<DeleteReactionResponse?> =
        newsFeedService.safeApiCall {
            deleteReaction(reactionId)
        }.mapTo(
            successMapper = DeleteReactionSuccessMapper,
            errorCode = ErrorCode.ReactionDeleteError,
            errorMapper = ReactionDeleteErrorMapper
        )

    suspend fun getReactedUsers(reactionId: Int, page: Int): AppResult<List<UserReaction>> =
        newsFeedService.safeApiCall {
            getReactions(reactionId, page)
        }.mapTo(
            successMapper = ReactionUsersMapper,
            errorCode = ErrorCode.GetPostReactionsError,
            errorMapper = GetPostReactionsErrorMapper
        )

    data class FeedResult(val totalPosts: Int, val posts: List<Post>)

    /**
     * Holds the request's offset and pinned flag, because the mapping result depends on which page
     * was asked for.
     */
    class NewsFeedMapper constructor(
        private val offset: Int,
        private val includePinnedPosts: Boolean
    ) : (NewsFeedResponse?) -> AppResult<FeedResult> {
        // Pinned posts come after the regular items in the returned list. The total is raised by
        // the pinned count, so paging still sees every post. Example: with offset 0, pinning on,
        // count 20 and 2 pinned posts, totalPosts is 22 and the list holds the page items followed
        // by the 2 pinned posts.
        override fun invoke(response: NewsFeedResponse?): AppResult<FeedResult> {
            // Pinned posts are only taken into account on the first page
            val pinnedPosts =
                if (offset == 0 && includePinnedPosts) response?.pinnedPosts.orEmpty()
                else emptyList()
            val pinnedPostsMapped = pinnedPosts.map { post ->
                PostMapper.toPost(post)
            }
            val posts = response?.items?.map { post ->
                PostMapper.toPost(post)
            }.orEmpty()
            // A missing response or meta yields 0, which callers read as an empty feed rather than
            // an error.
            val totalResults = response?.meta?.count ?: 0
            val adjustedTotalItems =
                if (offset == 0 && includePinnedPosts) totalResults + pinnedPosts.size
                else totalResults
            return AppResult(
                successPayload = FeedResult(
                    totalPosts = adjustedTotalItems,
                    posts = posts + pinnedPostsMapped
                )
            )
        }
    }

    /**
     * Every HTTP status maps to the same error code, so callers cannot tell one failure status
     * from another.
     */
    object NewsFeedErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(response: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetNewsFeedError)
        }
    }

    object VoidSuccessMapper : (Void?) -> AppResult<Nothing> {
        override fun invoke(p1: Void?): AppResult<Nothing> = AppResult()
    }

    object GetPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetPostError)
        }
    }

    /**
     * Null stays null instead of becoming a default Post, so callers must handle an absent post on
     * success.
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

    object DeletePostSuccessMapper : (DeletePostResponse?) -> AppResult<Nothing> {
        override fun invoke(response: DeletePostResponse?): AppResult<Nothing> = AppResult()
    }

    object SubscribePostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.SubscribePostError)
        }
    }

    object SubscribeSuccessMapper : (SubscribeResponse?) -> AppResult<Nothing> {
        override fun invoke(response: SubscribeResponse?): AppResult<Nothing> = AppResult()
    }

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

    object SharePostSuccessMapper : (SharePostResponse?) -> AppResult<Nothing> {
        override fun invoke(response: SharePostResponse?): AppResult<Nothing> = AppResult()
    }

    object ReactionDeleteErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.ReactionDeleteError, "")
        }
    }

    object ReactionPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.ReactionPostError, "")
        }
    }

    object GetPostReactionsErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetPostReactionsError, "")
        }
    }

    /**
     * Missing user fields fall back to 0 or an empty string, so a partly filled entry still shows
     * up instead of failing the whole page.
     */
    object ReactionUsersMapper : (GetReactionsResponse?) -> AppResult<List<UserReaction>> {
        override fun invoke(response: GetReactionsResponse?): AppResult<List<UserReaction>> {
            val data = response?.data?.map { reaction ->
                val user = reaction.user
                UserReaction(
                    userId = user?.id ?: 0,
                    name = user?.firstName.orEmpty(),
                    lastName = user?.lastName.orEmpty(),
                    photo = user?.displayPhoto?.url.orEmpty(),
                    reactionType = when (reaction.reaction) {
                        // A reaction value that is not one of these five becomes a null
                        // reactionType, and the user is still listed.
                        ReactionType.LIKE.value -> ReactionType.LIKE
                        ReactionType.LOVE.value -> ReactionType.LOVE
                        ReactionType.WOW.value -> ReactionType.WOW
                        ReactionType.CURIOUS.value -> ReactionType.CURIOUS
                        ReactionType.CLAP.value -> ReactionType.CLAP
                        else -> null
                    },
                    role = user?.role.orEmpty(),
                    isFollowed = reaction.isFollowed ?: false,
                    status = AccountStatus.fromValue(user?.status.orEmpty())
                )
            }.orEmpty()
            return AppResult(successPayload = data)
        }
    }

    object PostReactionSuccessMapper : (PostReactionResponse?) -> AppResult<PostReactionResponse> {
        override fun invoke(response: PostReactionResponse?): AppResult<PostReactionResponse> {
            // If the response or its id is missing, the id becomes 0. Callers should treat 0 as
            // "no id known".
            return AppResult(successPayload = PostReactionResponse(response?.id ?: 0))
        }
    }

    object DeleteReactionSuccessMapper : (DeleteReactionResponse?) -> AppResult<DeleteReactionResponse> {
        override fun invoke(response: DeleteReactionResponse?): AppResult<DeleteReactionResponse> {
            // Always reports true whatever the body says, because reaching this mapper means the
            // call succeeded.
            return AppResult(successPayload = DeleteReactionResponse(true))
        }
    }

    /**
     * Unlike the news feed, the home feed has no pinned posts, so the total is the server count as
     * given.
     */
    object HomeScreenFeedMapper : (GetHomeScreenFeedResponse?) -> AppResult<FeedResult> {
        override fun invoke(response: GetHomeScreenFeedResponse?): AppResult<FeedResult> {
            val posts = response?.items?.map { post ->
                PostMapper.toPost(post)
            }.orEmpty()
            val totalResults = response?.meta?.count ?: 0
            return AppResult(
                successPayload = FeedResult(
                    totalPosts = totalResults,
                    posts = posts
                )
            )
        }
    }

    object HomeScreenFeedErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return errorResult(ErrorCode.GetNewsFeedError)
        }
    }

    /**
     * A missing response or id gives 0 instead of an error.
     */
    class ReportSuccessMapper : (ReportResponse?) -> AppResult<Int> {
        override fun invoke(response: ReportResponse?): AppResult<Int> {
            return AppResult(successPayload = response?.id ?: 0)
        }

    }

    /**
     * Every status maps to ReportPostUserError, and no message is attached.
     */
    class ReportPostErrorMapper : (Int) -> AppResult<Nothing> {
        override fun invoke(code: Int): AppResult<Nothing> {
            return AppResult(error = AppError(ErrorCode.ReportPostUserError))
        }
    }

}
