/*
 * Uploads a discussion's photo and then creates the discussion with that photo attached. The file
 * upload runs on Dispatchers.IO and reports progress to UploadPostService; the mobile-size variant
 * of the returned images becomes the post's display photo, sized by w and h. Creation then runs in
 * a separate coroutine on the service, which tracks a post_create analytics event and advances the
 * service on success or posts an error on failure. Errors from the upload itself are logged and
 * posted after the photo branch has run.
 */
package app.service.upload

import app.analytics.Analytics
import android.net.Uri
import androidx.core.net.toFile
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionAnnotation
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionTopic
import com.peldalix.normezo.entity.http.response.newsfeed.DisplayPhoto
import com.peldalix.normezo.entity.http.response.newsfeed.discussion.DiscussionResponse
import com.normezo.R
import com.normezo.data.service.UploadPostService
import app.content.Topic
import kotlinx.coroutines.Dispatchers
import app.model.enums.ContentType
import app.model.enums.ImageVariant
import app.model.enums.MediaType
import app.model.enums.MentionType
import app.model.enums.PostType
import app.misc.FileRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bridge.ProgressListener
import app.logging.AppUtils
import app.ui.util.NetworkUtils
import okhttp3.MultipartBody

internal suspend fun saveDiscussionPhotoContinuation(
    scope: CoroutineScope,
    service: UploadPostService,
    uri: Uri?,
    w: Int,
    h: Int,
    timelineParam: DiscussionRequestBody
) {
    // Without a URI there is nothing to upload and nothing is reported.
    if(uri == null) { return }

    // The upload runs on Dispatchers.IO. Its progress is passed to postProgress as the third argument,
    // with the first two fixed at 0.
    val moduleResponse = withContext(Dispatchers.IO) {
        val requestFile =
            FileRequestBody(
                uri.toFile(),
                object : ProgressListener { override fun onProgress(num: Int) =
                    UploadPostService.postProgress(
                        0,
                        0,
                        num
                    )
                }, MediaType.IMAGE.description
            )
        // The part also carries the actual file name
        val body = MultipartBody.Part.createFormData(
            "file",
            uri.toFile().name,
            requestFile
        )
        service.uploadManager.postUpload(body)
    }
    // Only the image whose size matches the mobile variant is used; when none matches, or the
    // payload has no images, the else branch reports an invalid URL.
    val image = moduleResponse.successPayload?.images?.firstOrNull {
        it.imageSize == ImageVariant.MOBILE.description
    }

    if(null != image) {
        val photo = DisplayPhoto(image.url, w.toString(), h.toString())
        timelineParam.displayPhotos = listOf(photo)
        // launch returns at once, so this function can finish before the discussion is created and
        // before its result is reported.
        service.launch {
            val postResponse = service.newsFeedRepository.createDiscussion(timelineParam)

            val user = service.appCacheRepository.getUser(true)
            val userId = user?.id

            // A missing extra, or one of another type, yields no topics rather than an error.
            val currentSelectedTopic =
                service.currentBundle.getSerializable("ExtrasSelectedTopic") as? Array<Topic>
                    ?: emptyArray()

            val mentions = ArrayList<DiscussionAnnotation>()
            for (currentTopic in currentSelectedTopic) {
                mentions.add(
                    DiscussionAnnotation(
                        annotationType = MentionType.TOPIC.description, topic = DiscussionTopic(
                            currentTopic.id,
                            currentTopic.defaultLanguage
                        ), objectType = ContentType.QUESTION.value
                    )
                )
            }
            if (postResponse.error == null) {
                val data: DiscussionResponse? = postResponse.successPayload
                val sp = mapOf(
                    Pair("post_id", data?.id),
                    Pair("post_type", PostType.DISCUSSION.description),
                    Pair("user_id", userId),
                    Pair("is_anonymous", data?.isAnonymous),
                    Pair("topics_id", mentions.map { it.topic }.map { it?.id }),
                    Pair("mentions", emptyList<Any>())
                )
                Analytics.Events.trackEventWithParams("post_create", sp)
                service.message =
                    service.applicationContext.getString(R.string.success_discussionrequestssubmitted)
                // A missing payload makes the post id fall back to 0.
                service.advanceOrFinish(
                    false,
                    data?.id ?: 0,
                    true
                )
            } else {
                // The message joins the error code and the error message with a colon.
                val exception =
                    Throwable("${postResponse.error?.code}: ${postResponse.error?.message}")
                NetworkUtils.onRequestFailed()
                AppUtils.logErrorFor(
                    service.applicationContext,
                    this::class.java,
                    exception
                )
                UploadPostService.postError(exception)
            }
        }
    } else {
        UploadPostService.postError(Throwable(service.applicationContext.getString(R.string.error_invalid_url)))
    }
    // Upload errors are logged against the scope's class and posted with the server's message,
    // independently of the image branch above.
    if (null != moduleResponse.error) {
        AppUtils.logErrorFor(
            service.applicationContext,
            scope::class.java,
            Throwable(moduleResponse.error?.message)
        )
        UploadPostService.postError(Throwable(moduleResponse.error?.message))
    }
}
