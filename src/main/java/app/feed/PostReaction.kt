/*
 * Keeps one post's reaction counts and the user's current and pending reaction, and pushes them to
 * the repository. The constructor copies the post's counts and sets both current and pending from
 * post.myReaction. saveReactions first deletes the pending reaction through removeReaction, then
 * posts the current one. After each call, the counts and both reaction fields are updated
 * according to whether a success payload came back.
 */
package app.feed

import app.content.Post
import app.model.AppError
import app.model.AppResult
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.repository.NewsFeedRepository
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.DeleteReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostReactionResponse

class PostReaction(post: Post, newsFeedRepository: NewsFeedRepository) {

    private val postId = post.postId
    /**
     * Local copy of the post's per-type counts, so later changes here do not write through to
     * post.reactions.
     */
    private val reactionCounts = HashMap<ReactionType, Int>()
    private var currentReaction: ReactionType?
    private var pendingReaction: ReactionType?
    private val repository = newsFeedRepository

    init {
        for (entry in post.reactions) {
            reactionCounts.put(entry.key, entry.value)
        }
        currentReaction = post.myReaction
        pendingReaction = currentReaction
    }

    /**
     * Lowers a count by one, never below zero: 3 becomes 2, 0 stays 0, and an absent type is
     * stored as 0.
     */
    private fun decrementCount(reaction: ReactionType) {
        var cnt = reactionCounts[reaction]
        cnt = if (cnt === null) 0 else cnt - 1
        reactionCounts[reaction] = if (cnt < 0) 0 else cnt
    }

    private suspend fun removeReaction(reaction: ReactionType): AppError? {
        var response: AppResult<DeleteReactionResponse>
        response = repository.deleteReaction(ContentType.POST.value, postId, reaction)
        val astronaut = response.successPayload
        val errorMessage = response.error
        // No payload: the count for this type goes up by one, or is created as 0 if absent, and
        // current takes the pending value. With a payload, pending is cleared.
        if (astronaut == null) {
            val cnt = reactionCounts.get(reaction)
            if (cnt === null) reactionCounts.put(reaction, 0) else reactionCounts.put(reaction, cnt + 1)
            currentReaction = pendingReaction
        } else {
            pendingReaction = null
        }
        return errorMessage
    }

    suspend fun saveReactions(): AppError? {
        val oldReaction = currentReaction
        val oldPendingReaction = pendingReaction
        var err: AppError? = null
        // Snapshots are taken first because removeReaction may change both fields before the post
        // step reads them.
        if (oldPendingReaction !== null) {
            err = removeReaction(oldPendingReaction)
        }
        // With no current reaction there is nothing to post, so any delete error from above is
        // returned.
        if (oldReaction === null) return err

        val response: AppResult<PostReactionResponse> = repository.postReaction(ContentType.POST, postId, oldReaction)
        val obj = response.successPayload
        val errorMessage = response.error
        // No payload: pending, as left by the delete step, is posted again only if the delete
        // returned no error, and that call's result is ignored; the old reaction's count is then
        // lowered.
        if (obj === null) {
            if (pendingReaction !== null && err === null)
            repository.postReaction(ContentType.POST, postId, pendingReaction!!)

            decrementCount(oldReaction)
            currentReaction = pendingReaction
        } else {
            pendingReaction = currentReaction
        }

        // Only the post call's error is returned here; the delete error only decides whether the
        // second post happens.
        return errorMessage
    }
}
