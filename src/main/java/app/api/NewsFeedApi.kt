/*
 * Declares the Retrofit endpoints for the news feed: searching and paging posts, reading and
 * writing comments and reactions, reporting, sharing, subscribing, and creating, editing or
 * deleting posts, discussions and jobs. Several endpoints take objectType and objectId as path or
 * query values, so one method serves any kind of object the server accepts there. Methods with an
 * Accept header parameter let each caller choose the requested representation per call instead of
 * through a fixed annotation. Each call returns the raw Response, and endpoints typed
 * Response<Void> carry no parsed body, so callers can only inspect the status.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody
import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.ReactionBody
import com.peldalix.normezo.entity.http.request.newsfeed.ReportBody
import com.peldalix.normezo.entity.http.request.newsfeed.SharePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import com.peldalix.normezo.entity.http.response.GetHomeScreenFeedResponse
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
import com.peldalix.normezo.entity.http.response.profile.posts.GetUserPostResponseV2

import retrofit2.http.Url

interface NewsFeedApi {
    /**
     * Null values for q, uid, lastCursor, limit, hasDiscussion and skip are omitted from the URL.
     * groupId and topicIds expand into one pair per element, e.g. groupId [1, 2] gives
     * groupId=1&groupId=2. lastCursor and skip are both nullable, so a caller sends the one it
     * pages by and leaves the other out.
     */
    @GET("newsfeed")
    suspend fun searchNewsFeed(
        @Header("Accept") header: String,
        @Query("q") searchKeyword: String?,
        @Query("sort") sort: String,
        @Query("type") type: String,
        @Query("liked") liked: String,
        @Query("followed") followed: String,
        @Query("uid") userId: Int?,
        @Query("lastCursor") lastCursor: Int?,
        @Query("limit") limit: Int?,
        @Query("hasDiscussion") hasDiscussion: Boolean?,
        @Query("country") country: String,
        @Query("groupId") groupId: List<Int>,
        @Query("skip") skip: Int?,
        @Query("topicIds") topicIds: List<Int>
    ): Response<NewsFeedResponse>

    /**
     * objectType fills the first path segment, so this one method reports any object type the
     * server routes under {objectType}/{objectId}/report.
     */
    @POST("{objectType}/{objectId}/report")
    suspend fun reportObject(
        @Path("objectType") objectType: String,
        @Path("objectId") objectId: Int,
        @Body reportBody: ReportBody
    ): Response<ReportResponse>

    /**
     * Unlike getReactions and getPostReactions, the body here is parsed as a bare JSON list rather
     * than a wrapper object.
     */
    @GET("post/{postId}/reaction")
    suspend fun getPostLikes(
        @Path("postId") postId: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("reactionType") type: String
    ): Response<List<GetLikesPostResponse>>

    /**
     * A null pinnedCommentId is left out of the query.
     */
    @GET("{objectType}/{objectId}/comment")
    suspend fun getComments(
        @Header("Accept") header: String,
        @Path("objectType") objectType: String,
        @Path("objectId") objectId: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("pinnedCommentId") pinnedCommentId: Int?
    ): Response<GetCommentsResponse>

    @GET("reactions")
    suspend fun getReactions(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: Int,
        @Query("reactionType") reactionType: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<GetReactionsResponse>

    /**
     * Reads from the post collection rather than newsfeed; a null isLiked is omitted, and each
     * groupIds element adds its own groupId pair.
     */
    @GET("post")
    suspend fun getUserPosts(
        @Header("Accept") acceptHeader: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("userId") userId: Int,
        @Query("isLiked") isLiked: Boolean?,
        @Query("country") country: String,
        @Query("groupId") groupIds: List<Int>
    ): Response<GetUserPostResponseV2>

    /**
     * The parameter is called postId but fills the objectId segment of reaction/{objectId}.
     */
    @GET("reaction/{objectId}")
    suspend fun getPostReactions(
        @Path("objectId") postId: Int,
        @Query("skip") skip: Int, @Query("limit") limit: Int, @Query("reactionType") type: String
    ): Response<GetPostReactionResponse>

    @POST("post/{objectId}/subscribe")
    suspend fun subscribe(
        @Path("objectId") objectId: Int
    ): Response<SubscribeResponse>

    /**
     * With Response<Void>, Retrofit discards any body, so success is judged from the status code
     * alone.
     */
    @DELETE("post/{objectId}/unsubscribe")
    suspend fun unsubscribe(
        @Path("objectId") objectId: Int
    ): Response<Void>

    /**
     * Retrofit matches the body and path value by annotation, not by position, so the parameter
     * order has no effect on the request.
     */
    @POST("post/{postId}/share")
    suspend fun sharePost(
        @Body sharePost: SharePostBody,
        @Path("postId") postId: Int
    ): Response<SharePostResponse>

    /**
     * A DELETE without a body, so the reaction to remove is identified entirely by the three query
     * values.
     */
    @DELETE("reactions")
    suspend fun deleteReaction(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: Int,
        @Query("reactionType") reactionType: String
    ): Response<DeleteReactionResponse>

    @POST(value = "reactions")
    suspend fun postReaction(@Body request: ReactionBody): Response<PostReactionResponse>

    @GET("post/{postId}")
    suspend fun getPost(
        @Header("Accept") header: String,
        @Path("postId") postId: Int
    ): Response<NewsFeedItemResponse>

    @DELETE("post/{postId}")
    suspend fun deletePost(@Path("postId") postId: Int): Response<DeletePostResponse>

    /**
     * Sends a whole NewsFeedItemResponse, the same type getPost parses, as the PUT body, so every
     * field of that object is serialized back to the server.
     */
    @PUT("post/{postId}")
    suspend fun editPost(
        @Path("postId") postId: Int,
        @Body newsFeedItem: NewsFeedItemResponse
    ): Response<EditPostResponse>

    /**
     * Shares the {objectType}/{objectId}/comment path with getComments: POST creates a comment,
     * GET lists them.
     */
    @POST("{objectType}/{objectId}/comment")
    suspend fun createComment(
        @Path("objectType") objectType: String,
        @Path("objectId") objectId: Int,
        @Body commentBody: CommentBody
    ): Response<CommentResponse>

    @DELETE("comment/{commentId}")
    suspend fun deleteComment(
        @Path("commentId") commentId: Int
    ): Response<Void>

    @POST("post")
    suspend fun createPost(
        @Body itemFeed: CreatePostBody
    ): Response<CreatePostResponse>

    @GET
    suspend fun getHomeScreenFeed(
        @retrofit2.http.Header("Accept") acceptHeader: String,
        @Url url: String
    ): Response<GetHomeScreenFeedResponse>

    /**
     * Posts to question/request; QuestionApi.reviewDiscussionRequest acts on the same family of
     * paths with a PUT to question/{id}/request.
     */
    @POST("question/request")
    suspend fun createDiscussion(
        @Body discussionRequestBody: DiscussionRequestBody
    ): Response<DiscussionResponse>

    @POST("job")
    suspend fun createJob(@Body createJobPostBody: CreateJobPostBody): Response<CreateJobPostResponse>

}
