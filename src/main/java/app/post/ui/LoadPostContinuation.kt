/*
 * Loads one post off the main thread and fills the share screen's state and views from it. invoke
 * runs the nested FetchPostContinuation on Dispatchers.IO. Back on the caller's context, it copies
 * author fields into the activity, taking them from the post or, for shared posts, from the
 * original post and its author. It then binds those fields to the views. Later steps read the
 * fields back rather than the response, so the assignments must stay ahead of the binding code. On
 * failure an error message is shown.
 */
package app.post.ui

import kotlinx.coroutines.withContext
import android.text.InputType
import android.view.View
import app.databinding.BasePostDetailBinding
import app.login.ActionClickListener
import app.groups3.ProfileClickListener
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.model.AppResult
import app.model.enums.PostType
import app.clock.DefaultTimeProvider
import app.time.TimeParser
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers

class LoadPostContinuation(
    private val activity: PostShareActivity,
    private val postId: Int
) {
    suspend operator fun invoke() {
        // Only the repository call runs on the IO dispatcher; everything after it touches views,
        // so invoke must be called from a context that may update the UI.
        val result = withContext(Dispatchers.IO) {
            FetchPostContinuation(activity, postId).invoke()
        }
        if (result.error == null) {
            val response = result.successPayload
            // Stored first because every step below reads the post back through
            // activity.parentItem.
            activity.parentItem = response
            if (response == null || response.type == null) {
                response?.type ?: PostType.TEXT
            }
            val parent = activity.parentItem
            // For a shared post, the author details come from the original post
            val isShared = parent?.type == PostType.SHARED.description
            // For a shared post these fields take the original post's id and that post's author; a
            // missing original or missing user gives 0 or an empty string.
            activity.mentionCount = if (isShared) parent?.shared?.id ?: 0 else parent?.id ?: 0
            activity.pendingCount = (if (isShared) parent?.shared?.user else parent?.user)?.id ?: 0
            activity.draftCaption = (if (isShared) parent?.shared?.user else parent?.user)?.name ?: ""
            activity.draftDescription = (if (isShared) parent?.shared?.user else parent?.user)?.displayPhoto?.url ?: ""
            activity.draftLinkUrl = (if (isShared) parent?.shared?.user else parent?.user)?.workplacePositionDisplay ?: ""
            activity.draftTitle = (if (isShared) parent?.shared?.user else parent?.user)?.locationDisplay ?: ""
            activity.draftLocation = (if (isShared) parent?.shared?.user else parent?.user)?.role ?: ""
            // Null when the post has no group; MentionListener passes this id with every mention
            // search.
            activity.selectedTopicId = parent?.group?.id
            val binding: BasePostDetailBinding = activity.binding
            // The name and avatar at the top belong to the signed-in user from the cache, not to
            // the post's author.
            binding.textTen.text = activity.appCache.getUser(true)?.fullName
            val photoUrl = activity.appCache.getUser(true)?.displayPhoto?.url ?: ""
            ImageLoader.loadPhotoDefault(activity, photoUrl, binding.imageAvatar)
            binding.textEleven.text = activity.draftCaption
            binding.textEleven.setOnClickListener(ActionClickListener(8, activity))
            val isAnonymousShared = parent?.shared?.discussion?.isAnonymous ?: false
            // Joins position and location, e.g. "Engineer" and "Paris" give "Engineer | Paris",
            // either one alone is used as is, and both empty give "". An anonymous shared
            // discussion always gets "", which hides textNine below.
            val rawDetail = if (!isAnonymousShared) {
                val workplacePositionDisplay = activity.draftLinkUrl
                val locationDisplay = activity.draftTitle
                when {
                    workplacePositionDisplay.isEmpty() && locationDisplay.isNotEmpty() -> locationDisplay
                    workplacePositionDisplay.isNotEmpty() && locationDisplay.isEmpty() -> workplacePositionDisplay
                    workplacePositionDisplay.isNotEmpty() && locationDisplay.isNotEmpty() -> "$workplacePositionDisplay | $locationDisplay"
                    else -> ""
                }
            } else ""
            ImageLoader.loadPhotoDefault(activity, activity.draftDescription, binding.imageThumb)
            binding.imageThumb.setOnClickListener(ProfileClickListener(8, activity))
            val eId = activity.mentionCount
            // mentionCount holds the post id, or the original's id for shares, so the preview is
            // keyed on that post.
            LinkPreviewLoader.loadPreview(activity, eId, binding.contentText, "", null)
            val dateStr = parent?.publishedAt ?: ""
            binding.captionText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            val tagsView: View = binding.tagsView
            // The tags row is shown only to users holding the post:tag role.
            tagsView.visibility = if (activity.userUseCase.hasAnyRole("post:tag")) View.VISIBLE else View.GONE
            binding.tagsView.listener = PostTagsListener(activity)
            binding.tagsView.setExpanded(false)
            if (parent != null) {
                // The detail line is shown for non-job posts with a non-empty detail, except
                // anonymous discussions.
                if (parent.type != "job" && rawDetail.isNotEmpty()) {
                    binding.textNine.visibility = View.VISIBLE
                    binding.textNine.text = rawDetail
                    // A non-empty detail is still hidden when this post itself is an anonymous
                    // discussion.
                    if (parent.type == PostType.DISCUSSION.description) {
                        val isAnonymous = parent.discussion?.isAnonymous ?: false
                        if (isAnonymous) {
                            binding.textNine.visibility = View.GONE
                        }
                    }
                } else {
                    binding.textNine.visibility = View.GONE
                }
                // For a shared post that has an original, only an original of job type sets a
                // time, on timeCreated. A shared post without an original, and every other case
                // including an empty date, sets timeUpdated.
                if (dateStr.isNotEmpty() && parent.type == "shared") {
                    val shared = parent.shared
                    if (shared != null) {
                        if (shared.type == PostType.JOB.description) {
                            // If parsing throws, the reference time falls back to the current
                            // time.
                            val timeMillis = try {
                                TimeParser.parse(dateStr).millis
                            } catch (e: Exception) {
                                DefaultTimeProvider.currentTimeMillis()
                            }
                            binding.timeCreated.setReferenceTime(timeMillis)
                        }
                    } else {
                        val timeMillis = try {
                            TimeParser.parse(dateStr).millis
                        } catch (e: Exception) {
                            DefaultTimeProvider.currentTimeMillis()
                        }
                        binding.timeUpdated.setReferenceTime(timeMillis)
                    }
                } else {
                    val timeMillis = try {
                        TimeParser.parse(dateStr).millis
                    } catch (e: Exception) {
                        DefaultTimeProvider.currentTimeMillis()
                    }
                    binding.timeUpdated.setReferenceTime(timeMillis)
                }
                // Type-specific rendering runs last, after the fields and views above are set.
                activity.renderPostByType(parent)
            }
        } else {
            activity.binding.progressLoading.visibility = View.GONE
            activity.binding.scrollBody.visibility = View.GONE
            ErrorMessenger.showError(activity, result.error)
        }
        // Runs after both branches, so the spinner is hidden whether the fetch succeeded or
        // failed.
        activity.binding.progressLoading.visibility = View.GONE
        activity.binding.scrollBody.visibility = View.VISIBLE
    }

    /**
     * Wraps the repository call so invoke can run it inside withContext; the AppResult comes back
     * unchanged, holding either the post or the error.
     */
    class FetchPostContinuation(
        private val activity: PostShareActivity,
        private val postId: Int
    ) {
        suspend operator fun invoke(): AppResult<NewsFeedItemResponse> {
            return activity.newsFeedRepository.getPost(postId)
        }
    }
}
