/*
 * Fetches one post off the main thread and fills the edit-post screen of EditPostActivity from it.
 * loadPost runs the fetch on the IO dispatcher, stores the result in activity.post and then
 * branches on activity.postType: media posts fill an image grid or a video thumbnail, link posts
 * pick a survey or a link preview, and shared posts fill a header, caption and times before
 * branching again on the inner shared post's type. Every successful load ends by setting the
 * selected topics and the tags view. When the fetch reports an error, nothing on the screen
 * changes.
 */
package app.ui.post

import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import app.util.AppHelper
import app.misc.ImageLoader
import app.connections.ClickListener
import app.editjob.FilterClickListener
import app.model.enums.MediaType
import app.model.enums.PostType
import app.logging.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the activity whose fields and views it writes and the id to fetch; each loadPost call
 * fetches again.
 */
class LoadPostCoroutine(private val activity: EditPostActivity, private val postId: Int) {

    /**
     * Call from a coroutine on the main dispatcher: after the fetch, execution returns to the
     * caller's context and every later line touches views.
     */
    suspend fun loadPost() {
        // Only the fetch moves to IO; withContext hands back its value and switches back before
        // any view work.
        val result = withContext(Dispatchers.IO) {
            activity.feedViewModel.getPost(postId)
        }

        val response = result.successPayload
        val error = result.error
        // The whole body runs only when error is null; on error, activity.post keeps its old value
        // and no message is shown.
        if (error == null) {
            // Stored before branching because every later read, including the topics at the end,
            // goes through activity.post.
            activity.post = response
            // The branch uses the activity's postType field, not the fetched post's type, so the
            // shared branch checks post.type again.
            val postType = activity.postType
            if (postType == PostType.MEDIA.value) {
                // Any mediaType other than the image value, including none, takes the video
                // branch.
                if (activity.mediaType == MediaType.IMAGE.value) {
                    activity.binding.layoutImages.setVisibility(View.VISIBLE)
                    // A null list counts as empty, so the grid gets nothing; items whose url is
                    // null are skipped.
                    val mediaItems = activity.post?.mediaItems ?: ArrayList()
                    for (media in mediaItems) {
                        val url = media.url
                        if (url != null) {
                            activity.gridAdapter?.addItem(Uri.parse(url))
                        }
                    }
                } else {
                    activity.binding.layoutVideo.setVisibility(View.VISIBLE)
                    // Stays empty when there is no post, no items or no url on the first item, and
                    // the empty string then goes to both the loader and the preview.
                    var thumbnailUrl = ""
                    val post = activity.post
                    if (post != null) {
                        val mediaItems = post.mediaItems
                        if (mediaItems != null) {
                            val item = mediaItems.firstOrNull()
                            if (item != null) {
                                val url = item.url
                                if (url != null) {
                                    // Thumbnail sits next to the video, same name with a .jpg extension
                                    thumbnailUrl = url.substringBeforeLast('.')
                                    // For example, "videos/clip.mp4" gives "videos/clip.jpg", and
                                    // a url with no dot such as "clip" gives "clip.jpg".
                                    thumbnailUrl += ".jpg"
                                }
                            }
                        }
                    }
                    ImageLoader.loadImage(activity, thumbnailUrl, activity.binding.ivVideo)
                    // The click passes the derived thumbnail url to previewVideo, not the video
                    // url itself.
                    activity.binding.ivVideo.setOnClickListener { activity.previewVideo(thumbnailUrl) }
                }
            } else if (postType == PostType.LINK.value) {
                // Only the exact string "survey" picks the survey preview; any other value, null
                // included, shows the link preview.
                if (activity.sourceContext == "survey") {
                    activity.showSurveyPreview()
                } else {
                    activity.showLinkPreview()
                }
            } else if (postType == PostType.SHARED.value) {
                // When the fetched post is itself a shared post, the caption comes from the inner
                // shared post, otherwise from its own caption; a null at any step gives "".
                val rawText = try {
                    if (activity.post?.type == PostType.SHARED.value) {
                        activity.post?.shared?.caption?.rawText ?: ""
                    } else {
                        activity.post?.caption?.rawText ?: ""
                    }
                } catch (e: NullPointerException) {
                    ""
                }

                activity.binding.layoutShared.setVisibility(View.VISIBLE)
                if (activity.post?.type == PostType.SHARED.value) {
                    activity.binding.tvNameShared.text = activity.post?.shared?.user?.name
                    activity.binding.tvNameShared.setOnClickListener(ClickListener(2, activity))
                    ImageLoader.loadPhotoDefault(activity, activity.post?.shared?.user?.displayPhoto?.url ?: "", activity.binding.ivPhotoShared)
                    activity.binding.ivPhotoShared.setOnClickListener(FilterClickListener(activity, 1))
                } else {
                    activity.binding.tvNameShared.text = activity.post?.shared?.user?.name
                    activity.binding.tvNameShared.setOnClickListener(ClickListener(2, activity))
                    ImageLoader.loadPhotoDefault(activity, activity.post?.shared?.user?.displayPhoto?.url ?: "", activity.binding.ivPhotoShared)
                    activity.binding.ivPhotoShared.setOnClickListener(FilterClickListener(activity, 1))
                }

                // An empty caption takes no space in the layout.
                if (rawText.isEmpty()) {
                    activity.binding.tvCaptionShared.setVisibility(View.GONE)
                } else {
                    activity.binding.tvCaptionShared.setVisibility(View.VISIBLE)
                    activity.binding.tvCaptionShared.text = rawText
                }

                activity.binding.tvTimeShared.setReferenceTime(
                    AppHelper.parseDateTime(activity.post?.createdAt ?: "").millis
                )
                val sharedPublishedAt = activity.post?.shared?.publishedAt ?: ""
                // The inner post's publishedAt is used only when it is non-empty and the outer
                // type is the literal "shared"; job shares write it to tvTimeJobShared, so
                // tvTimeShared keeps the createdAt time in that case.
                if (sharedPublishedAt.isNotEmpty() && "shared" == activity.post?.type) {
                    val shared = activity.post?.shared
                    if (shared != null) {
                        if (shared.type == PostType.JOB.value) activity.binding.tvTimeJobShared.setReferenceTime(
                            AppHelper.parseDateTime(sharedPublishedAt).millis
                        ) else activity.binding.tvTimeShared.setReferenceTime(
                            AppHelper.parseDateTime(sharedPublishedAt).millis
                        )
                    }
                }

                // Plain text with sentence capitalisation and several lines.
                activity.binding.etPost.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                val post = activity.post
                // Branches on the inner shared post's type; a type matching no case, or null,
                // leaves all inner shared layouts as they are.
                when (post?.shared?.type) {
                    PostType.MEDIA.value -> {
                        // A share counts as video when its first media item's type starts with
                        // "v", for example "video"; otherwise showSharedMedia handles it.
                        if (post?.shared?.mediaItems?.let { it.firstOrNull() }?.type?.let {
                                it.startsWith("v")
                            } == true) {
                            activity.binding.layoutVideoShared.visibility = View.VISIBLE
                            val mediaUrl = post?.shared?.mediaItems?.let { it.firstOrNull() }?.url
                            // With a non-empty first url, that url is used as is; otherwise the
                            // second item's url gets its extension replaced, so "b/clip.mp4" gives
                            // "b/clip.jpg", and a missing second item gives null.
                            var imageUrl =
                                if (mediaUrl?.isNotEmpty() == true) post?.shared?.mediaItems?.let {
                                    it.firstOrNull()
                                }?.url else post?.shared?.mediaItems?.let {
                                    it.getOrNull(1)
                                }?.url?.let { url ->
                                    url.substringBeforeLast('.') + ".jpg"
                                }
                            // A null result becomes "", and that string is captured for the click
                            // below.
                            imageUrl = imageUrl ?: ""
                            ImageLoader.loadImage(activity, imageUrl, activity.binding.ivVideoShared)
                            activity.binding.ivVideoShared.setOnClickListener {
                                activity.previewSharedVideo(post, imageUrl)
                            }
                        } else {
                            activity.showSharedMedia(post!!)
                        }
                    }

                    "link" -> {
                        // A shared link whose context is "survey" is drawn as a survey card; any
                        // other context, or none, is drawn as a link card.
                        val context = post?.shared?.link?.context ?: ""
                        if ("survey" == context) {
                            activity.binding.layoutSurveyShared.visibility = View.VISIBLE
                            val url =
                                post?.shared?.link?.url ?: "".replace("srx_user_id", activity.appCacheRepository.getUser(true)?.id.toString() + "")
                            // Read here and captured by the click listener at 185 together with
                            // url, so a click uses the values from load time.
                            val userId =
                                activity.appCacheRepository.getUser(true)?.id
                            // Title, description, thumbnail and button fields here come from
                            // post.shared.link, not from the sharing post's own link.
                            val title = post?.shared?.link?.title ?: ""
                            val description = post?.shared?.link?.description ?: ""
                            val thumbnailUrl = post?.shared?.link?.thumbnail?.url ?: ""
                            val buttonText = post?.shared?.link?.buttonText ?: ""
                            val buttonColor = post?.shared?.link?.buttonColor ?: ""
                            // Without a thumbnail, ivSurveyShared is left as the layout has it.
                            if (thumbnailUrl.isNotEmpty()) {
                                ImageLoader.loadRoundedImage(
                                    activity, thumbnailUrl, activity.binding.ivSurveyShared
                                )
                            }

                            // Title and description views are only ever made visible here, never
                            // hidden, so when empty they keep the layout's own visibility.
                            if (title.isNotEmpty()) {
                                activity.binding.tvSurveyTitleShared.visibility = View.VISIBLE
                                activity.binding.tvSurveyTitleShared.text = title
                            }

                            if (description.isNotEmpty()) {
                                activity.binding.tvSurveyDescriptionShared.visibility = View.VISIBLE
                                activity.binding.tvSurveyDescriptionShared.text = description
                            }

                            // An empty button text falls back to "START SURVEY".
                            activity.binding.btnSurveyShared.text = buttonText.ifEmpty { "START SURVEY" }
                            if (buttonColor.isNotEmpty()) {
                                // parseColor takes strings such as "#3F51B5" or "#803F51B5" (alpha
                                // first) and some colour names, and throws on anything else.
                                val parsed = Color.parseColor(buttonColor)
                                activity.binding.btnSurveyShared.setBackgroundColor(parsed)
                            } else {
                                // No colour given means the app's primary colour.
                                activity.binding.btnSurveyShared.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.color_primary)
                                )
                            }

                            activity.binding.btnSurveyShared.setOnClickListener {
                                activity.openSurvey(url, userId)
                            }
                        } else {
                            activity.binding.layoutLinkShared.visibility = View.VISIBLE
                            val title = post?.shared?.link?.title ?: ""
                            val description = post?.shared?.link?.description ?: ""
                            if (title.isNotEmpty()) {
                                activity.binding.tvLinkTitleShared.visibility = View.VISIBLE
                                activity.binding.tvLinkTitleShared.text = title
                            }

                            if (description.isNotEmpty()) {
                                activity.binding.tvLinkDescriptionShared.visibility = View.VISIBLE
                                activity.binding.tvLinkDescriptionShared.text = description
                            }

                            // A null or empty thumbnail url hides the image, so the card shows
                            // text only.
                            if (post?.shared?.link?.thumbnail?.url.isNullOrEmpty()) {
                                activity.binding.ivLinkShared.visibility = View.GONE
                            } else {
                                activity.binding.ivLinkShared.visibility = View.VISIBLE
                                ImageLoader.loadImage(
                                    activity,
                                    post?.shared?.link?.thumbnail?.url ?: "",
                                    activity.binding.ivLinkShared
                                )
                            }

                            // The whole card is clickable and hands the full outer post to
                            // openSharedLink.
                            activity.binding.layoutLinkShared.setOnClickListener {
                                activity.openSharedLink(post)
                            }
                        }
                    }

                    // Job shares load the sharer's photo into ivPhotoPostShared, and they hide
                    // tvTimeShared because their time goes to tvTimeJobShared.
                    PostType.JOB.value -> {
                        ImageLoader.loadPhotoDefault(
                            activity, post?.shared?.user?.displayPhoto?.url ?: "", activity.binding.ivPhotoPostShared
                        )
                        activity.binding.layoutJobShared.visibility = View.VISIBLE
                        activity.binding.tvTimeShared.visibility = View.GONE
                        // A null list counts as empty and hides the user-type row; otherwise the
                        // types are localized into one text.
                        val userTypes = post?.shared?.job?.userTypes ?: emptyList()
                        if (userTypes.isNotEmpty()) {
                            activity.binding.tvJobUserTypes.text = AppHelper.localizeUserTypes(
                                activity, userTypes.toTypedArray()
                            )
                            activity.binding.layoutJobUserTypes.visibility = View.VISIBLE
                        } else {
                            activity.binding.layoutJobUserTypes.visibility = View.GONE
                        }

                        // Any exception while setting the description is logged under
                        // EditPostActivity's class, and the title, employer and location lines
                        // still run.
                        try {
                            if (post?.shared?.job?.description.isNullOrEmpty()) {
                                activity.binding.tvJobDescription.visibility = View.GONE
                            } else {
                                activity.binding.tvJobDescription.visibility = View.VISIBLE
                                activity.binding.tvJobDescription.text =
                                    post?.shared?.job?.description
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(
                                activity.applicationContext, EditPostActivity::class.java, e
                            )
                        }

                        activity.binding.tvJobTitle.text =
                            post?.shared?.job?.title
                        activity.binding.tvJobEmployer.text =
                            post?.shared?.job?.employer
                        activity.binding.tvJobLocation.text =
                            post?.shared?.job?.location.toString()
                    }

                    // Discussions hide the generic shared caption and show the inner caption in
                    // their own view instead.
                    PostType.DISCUSSION.value -> {
                        activity.binding.layoutDiscussionShared.visibility = View.VISIBLE
                        activity.binding.tvCaptionShared.visibility = View.GONE
                        activity.binding.tvDiscussionTitle.text =
                            post?.shared?.discussion?.title
                        if (!post?.shared?.caption?.rawText.isNullOrEmpty()) {
                            activity.binding.tvDiscussionCaption.text =
                                post?.shared?.caption?.rawText
                            activity.binding.tvDiscussionCaption.visibility = View.VISIBLE
                        } else {
                            activity.binding.tvDiscussionCaption.visibility = View.GONE
                        }

                        if (!post?.shared?.discussion?.displayPhotos.isNullOrEmpty()) {
                            activity.binding.ivPhotoPostDiscussion.visibility = View.VISIBLE
                            val displayPhotos = post?.shared?.discussion?.displayPhotos
                            // Only the first display photo is shown; a null item or url becomes ""
                            // for the loader.
                            val imageUrl = if (displayPhotos != null) {
                                val item = displayPhotos.firstOrNull()
                                if (item != null) item.url else null
                            } else {
                                null
                            }
                            ImageLoader.loadImage(
                                activity, imageUrl ?: "", activity.binding.ivPhotoPostDiscussion
                            )
                        } else {
                            activity.binding.ivPhotoPostDiscussion.visibility = View.GONE
                        }

                        // This must run after the header set at 83 to 91, because it replaces that
                        // name and photo with the anonymous ones and removes both click listeners.
                        if (post?.shared?.discussion?.isAnonymous == true) {
                            ImageLoader.loadResourceImage(
                                activity, R.drawable.ic_qna_anonymous, activity.binding.ivPhotoShared
                            )
                            activity.binding.tvNameShared.setText(R.string.feed_postitem_text_anonymous)
                            activity.binding.ivPhotoShared.setOnClickListener(null)
                            activity.binding.tvNameShared.setOnClickListener(null)
                        }
                    }
                }
            }

            // Runs for every successful load, whatever the post type, after the type-specific
            // views are filled.
            activity.selectedTopics = AppUtils.topicsFromNewsFeed(activity.post) as List<app.content.Topic>
            // The tags view is shown only to users with the "post:tag" role, but it is filled
            // either way.
            activity.binding.tagsView.visibility =
                if (activity.postApi.hasAnyRole("post:tag")) View.VISIBLE else View.GONE
            // Expanded only when the post already has topics.
            activity.binding.tagsView.setExpanded(
                activity.selectedTopics.isNotEmpty()
            )
            // Each topic is localized with the cached language code and passed as a new ArrayList.
            activity.binding.tagsView.setTags(ArrayList(
                activity.selectedTopics.map { topic ->
                    topic.localize(
                        activity.appCacheRepository.getLanguageCode()
                    )
                }))

            // The listener is attached last, after the tags have been set.
            activity.binding.tagsView.listener = EditPostTagsListener(activity)
        }
    }
}
