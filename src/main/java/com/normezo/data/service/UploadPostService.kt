/*
 * Runs a queue of post uploads as a started Android service, one queued Bundle at a time, and
 * reports each stage to subscribers through EventBus events. onStartCommand puts the first Bundle
 * at the head of bundleQueue, registers five app-private broadcast receivers and calls
 * startUpload. startUpload chooses a photo, video, link, text, job or discussion path from the
 * Bundle. The upload helpers call back into onPhotoUploaded, createPost or advanceOrFinish.
 * advanceOrFinish either starts the next Bundle or posts a finish event and stops the service.
 * Failures write their progress back into currentBundle, so a retry or resume broadcast continues
 * from that state.
 */
package com.normezo.data.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import app.analytics.Analytics
import app.content.Mention
import app.content.Topic
import com.normezo.v5.di.component.DaggerRepositoryComponent
import app.logging.AppUtils
import app.utils.LocaleUtils
import com.leocardz.link.preview.library.TextCrawler
import app.model.AppResult
import app.model.enums.ContentStatus
import app.model.enums.ContentType
import app.model.enums.HomeScreenType
import app.model.enums.ImageVariant
import app.model.enums.MediaType
import app.model.enums.MentionType
import app.model.enums.PostType
import app.repository.AppCache
import app.repository.ModuleRepository
import app.repository.NewsFeedRepository
import app.service.upload.LinkPreviewCallback
import app.service.upload.postDiscussionContinuation
import app.service.upload.postJobContinuation
import app.service.upload.saveDiscussionPhotoContinuation
import app.service.upload.SavePhotoCoroutine
import app.service.upload.SaveVideoCoroutine
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody
import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionAnnotation
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionDescription
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionTopic
import com.peldalix.normezo.entity.http.response.module.ModuleUploadResponse
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.Thumbnail
import com.normezo.R
import com.normezo.NormeZo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UploadPostService : Service(), CoroutineScope {
    /**
     * Coroutines launched without a dispatcher run on Dispatchers.IO. Those launched with
     * Dispatchers.Main override that but keep scopeJob as their parent, so cancelChildren stops
     * both kinds while scopeJob stays usable for later launches.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeJob + Dispatchers.IO

    companion object {
        /**
         * Each action string is prefixed with the class name. Every action except
         * UPLOAD_BROADCAST_ACTION has a receiver registered for it in onStartCommand.
         */
        val QUEUE_UPLOAD_ACTION = UploadPostService::class.java.name + ".QueueUpload"
        val CANCEL_UPLOAD_ACTION = UploadPostService::class.java.name + ".CancelUpload"
        val RETRY_UPLOAD_ACTION = UploadPostService::class.java.name + ".RetryUpload"
        val UPLOAD_BROADCAST_ACTION = UploadPostService::class.java.name + ".UploadBroadcast"
        val PAUSE_UPLOAD_ACTION = UploadPostService::class.java.name + ".PauseUpload"
        val RESUME_UPLOAD_ACTION = UploadPostService::class.java.name + ".ResumeUpload"

        /**
         * Process-wide flag. onStartCommand sets it, and it is cleared only when the last Bundle
         * finishes or a cancel arrives with nothing else queued.
         */
        var isRunning = false

        /**
         * Lets the upload helpers publish progress without holding a service reference. The three
         * values are passed to OnUploadProgress by position.
         */
        fun postProgress(current: Int, index: Int, total: Int) {
            EventBus.getDefault().post(OnUploadProgress(current, index, total))
        }

        fun postError(throwable: Throwable) {
            EventBus.getDefault().post(OnUploadError(throwable))
        }
    }

    private var scopeJob = Job()

    @Inject
    lateinit var uploadManager: ModuleRepository
    /**
     * The Bundle being uploaded, always the head of bundleQueue. createPost and the discussion
     * path read extras from it rather than from startUpload's parameter, and failure paths store
     * progress in it for retries.
     */
    lateinit var currentBundle: Bundle
    /**
     * Index 0 is the running upload. Later entries are waiting Bundles added by queueReceiver and
     * are started only by advanceOrFinish or cancelReceiver.
     */
    lateinit var bundleQueue: ArrayList<Bundle>
    @Inject
    lateinit var appCacheRepository: AppCache
    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    /**
     * The four lists are index-aligned for photo posts. mapList collects the uploaded image URLs,
     * and the post is complete once it has as many entries as photoUris.
     */
    var photoUris: ArrayList<Uri>? = null
    var mapList: ArrayList<String>? = null
    var widthList: ArrayList<Int>? = null
    var heightList: ArrayList<Int>? = null
    /**
     * Text sent with the finish event and cleared to "" right after it is posted.
     */
    var message: String? = null
    /**
     * Holds null when the Bundle has no group, because startUpload maps the -1 default to null.
     */
    internal var groupId: Int? = null

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Only appends the extras and does not start them. A broadcast without extras throws on the !!
     * operator.
     */
    private val queueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bundleQueue.add(intent.extras!!)
        }
    }

    /**
     * With another Bundle waiting, the running coroutines are cancelled, the head is dropped and
     * the next Bundle starts. Otherwise the whole session ends, and onDestroy then cancels
     * scopeJob.
     */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (bundleQueue.size > 1) {
                scopeJob.cancelChildren()
                bundleQueue.removeAt(0)
                currentBundle = bundleQueue[0]
                startUpload(currentBundle)
            } else {
                EventBus.getDefault().post(OnUploadCanceled())
                isRunning = false
                stopSelf()
            }
        }
    }

    /**
     * Restarts the current Bundle, which a failure may already have rewritten with a create_post
     * body or photo progress.
     */
    private val retryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startUpload(currentBundle)
        }
    }

    /**
     * Cancels work but leaves currentBundle and the queue in place, so a resume restarts the same
     * Bundle from whatever state was last stored in it.
     */
    private val pauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scopeJob.cancelChildren()
        }
    }

    private val resumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startUpload(currentBundle)
        }
    }

    /**
     * Posts OnUploadInit on every start, including retries, resumes and queue advances.
     */
    fun startUpload(bundle: Bundle) {
        EventBus.getDefault().post(OnUploadInit())
        groupId = bundle.getInt("ExtrasGroupId", -1)
        if (groupId == -1) {
            groupId = null
        }
        // A stored create_post body takes precedence over type. createPost writes it on failure,
        // so a retry of a photo post whose media already uploaded goes straight to creating the
        // post.
        val createPostBody = if (bundle.getSerializable("create_post") != null) {
            bundle.getSerializable("create_post") as CreatePostBody
        } else {
            null
        }
        if (createPostBody != null) {
            createPost(createPostBody.type ?: "", body = createPostBody.copy(groupId = groupId))
            return
        }

        // Values other than 1, 2, 3, 4, 5 and 8 launch nothing, so after OnUploadInit no further
        // event comes from here.
        when (bundle.getInt("type")) {
            // photo post
            1 -> {
                photoUris = bundle.getSerializable("photo_uris") as ArrayList<Uri>?
                val pos = bundle.getInt("photo_pos")
                // A nonzero photo_pos means resuming after an error, so the lists saved by
                // onPhotoUploaded are restored. Example: a failure at photo 2 saved two URLs, and
                // the retry uploads from index 2 with those URLs kept.
                if (pos != 0) {
                    mapList = bundle.getSerializable("map_list") as ArrayList<String>?
                    widthList = bundle.getIntegerArrayList("width_list")
                    heightList = bundle.getIntegerArrayList("height_list")
                } else {
                    mapList = arrayListOf()
                    widthList = arrayListOf()
                    heightList = arrayListOf()
                }
                launch(Dispatchers.Main) { SavePhotoCoroutine(this@UploadPostService, pos, groupId)() }
            }
            // video post
            2 -> {
                val videoPath = bundle.getString("video_path")
                launch(Dispatchers.Main) { SaveVideoCoroutine(videoPath, this@UploadPostService, groupId)(this) }
            }
            // link post
            3 -> {
                val url = bundle.getString("url")
                val youtubeVideoCode = bundle.getString("youtube_id")
                // Runs through TextCrawler and its callback rather than through a coroutine of
                // this scope.
                TextCrawler().makePreview(LinkPreviewCallback(youtubeVideoCode, this@UploadPostService, url, groupId), url)
            }
            // text post
            4 -> {
                // The caption, topics and mentions are added later by createPost from
                // currentBundle.
                createPost(PostType.TEXT.description, CreatePostBody(country = appCacheRepository.getSessionToken(), groupId = groupId))
            }
            // job post
            5 -> {
                val organizationId = bundle.getInt("organization_id")
                val params = HashMap<String, Int>()
                params["organization_id"] = organizationId
                val title = bundle.getString("title", "")
                val employer = bundle.getString("employer", "")
                val caption = CreateJobPostBody.Caption(bundle.getString("caption", ""), null)
                val locations = bundle.getStringArrayList("locations") ?: emptyList()
                val userTypes = bundle.getStringArrayList("user_type") ?: emptyList()
                val description = bundle.getString("description", "")
                val user = appCacheRepository.getUser(true)
                // Recruiters publish directly. Any other role, or no cached user, produces a
                // pending post.
                val status = if (user?.role == "recruiter") ContentStatus.PUBLISHED else ContentStatus.PENDING
                val createJobPostBody = CreateJobPostBody(title, employer, caption, locations, userTypes, description, status.description)
                launch(Dispatchers.Main) { postJobContinuation(this, this@UploadPostService, createJobPostBody, organizationId) }
            }
            // discussion post
            8 -> {
                // The pattern puts a literal Z after the time, so the formatter is set to UTC to
                // make the value match that suffix.
                val dateFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                dateFormat1.timeZone = TimeZone.getTimeZone("UTC")
                // Uses a safe cast, so a missing or differently typed extra gives no topic
                // annotations.
                val selectedTopics = currentBundle.getSerializable("ExtrasSelectedTopic") as? Array<Topic> ?: arrayOf()
                val annotations = selectedTopics.map { topic ->
                    DiscussionAnnotation(
                        topic = DiscussionTopic(id = topic.id, name = topic.defaultLanguage),
                        annotationType = MentionType.TOPIC.description,
                        objectType = ContentType.QUESTION.value
                    )
                }
                val discussionBody = DiscussionRequestBody(
                    bundle.getString("title", ""),
                    emptyList(),
                    bundle.getBoolean("is_anonymous"),
                    dateFormat1.format(Calendar.getInstance().time),
                    DiscussionDescription(bundle.getString("description", ""), annotations)
                )
                val photoUri = bundle.getParcelable<Uri>("photo_uri")
                // With a photo, the continuation saves it first on the main dispatcher. Without
                // one, posting runs on the scope's IO dispatcher.
                if (photoUri != null) {
                    val width = bundle.getInt("width")
                    val height = bundle.getInt("height")
                    launch(Dispatchers.Main) { saveDiscussionPhotoContinuation(this, this@UploadPostService, photoUri, width, height, discussionBody) }
                } else {
                    launch { postDiscussionContinuation(this, this@UploadPostService, discussionBody) }
                }
            }
        }
    }

    /**
     * Builds the caption annotations and calls the repository on IO. On success it tracks a
     * post_create analytics event and advances the queue. On failure it stores the body in
     * currentBundle, so the next startUpload calls this method again directly.
     */
    fun createPost(type: String, body: CreatePostBody) {
        // Falls back to 0 when no user is cached.
        val userId = appCacheRepository.getUser(true)?.id ?: 0
        val text = currentBundle.getString("captions", "")
        val mentionedUsers = currentBundle.getSerializable("mentioned_users") as? Array<Mention> ?: arrayOf()
        val selectedTopics = currentBundle.getSerializable("ExtrasSelectedTopic") as? Array<Topic> ?: arrayOf()
        val customScreen = currentBundle.getString("ExtraNewsFeed", HomeScreenType.NewsFeed.value)

        val topics = selectedTopics.map {
            Annotation(
                topic = AnnotationTopic(
                    id = it.id,
                    name = it.defaultLanguage
                ),
                annotationType = MentionType.TOPIC.description,
                objectType = ContentType.POST.value
            )
        }.toMutableList()

        val mentions = mentionedUsers.map {
            Annotation(
                annotationType = MentionType.USER_MENTION.description,
                user = AnnotationUser(it.user.id),
                fromIndex = it.fromIndex,
                toIndex = it.toIndex
            )
        }

        // Topics come first and mentions are appended after them. Example: two topics and one
        // mention give three annotations, and the topics_id list below also has three entries
        // because it maps the combined list.
        topics.addAll(mentions)

        body.type = type
        // An empty annotation list is sent as null rather than as an empty list.
        body.caption = Caption(text, if (topics.isNotEmpty()) topics else null)
        // The new home screen drops the group from the request body, but the analytics below still
        // read the service's groupId field.
        if (customScreen == HomeScreenType.NewHomeScreen.value) {
            body.groupId = null
        }

        launch {
            val response = newsFeedRepository.createPost(body)
            if (response.error == null) {

                val postId = response.successPayload?.data?.id

                val params = hashMapOf<String, Any?>(
                    "post_id" to postId,
                    "post_type" to type,
                    "user_id" to userId,
                    "topics_id" to topics.map { it.topic?.id },
                    "mentions" to topics.filter { it.annotationType == MentionType.USER_MENTION.description }.map { it.user?.id }
                )

                if (groupId != null && groupId != -1) {
                    params["group_id"] = groupId
                }

                Analytics.Events.trackEventWithParams(
                    "post_create",
                    params
                )

                val id = postId ?: 0
                // The false value selects OnUploadFinished, which carries the post id, with 0 when
                // the response had no id.
                advanceOrFinish(success = false, postId = id, isPostDiscussion = false)
            } else {
                // The stored body already has its type, caption and group set, and startUpload
                // copies it again with the current groupId.
                currentBundle.putSerializable("create_post", body)
                postError(Throwable("Something went wrong creating a post"))
            }
        }
    }

    /**
     * The finish event is posted only when the last queued Bundle completes. Example: with queue
     * [A, B], A's completion starts B, and B's completion posts the event and stops the service.
     * The success flag chooses between OnUploadFinished and OnUploadJobFinished.
     */
    fun advanceOrFinish(success: Boolean, postId: Int, isPostDiscussion: Boolean) {
        if (bundleQueue.size > 1) {
            bundleQueue.removeAt(0)
            currentBundle = bundleQueue[0]
            startUpload(currentBundle)
        } else {
            if (!success) {
                EventBus.getDefault().post(OnUploadFinished(message ?: "", postId, isPostDiscussion))
                message = ""
            } else {
                EventBus.getDefault().post(OnUploadJobFinished(message ?: ""))
                message = ""
            }

            isRunning = false
            stopSelf()
        }
    }

    /**
     * Called once per uploaded photo. Each call appends that photo's mobile-size URL and then
     * either uploads position + 1 or, once every photo has a URL, creates a MEDIA post.
     */
    fun onPhotoUploaded(position: Int, result: AppResult<ModuleUploadResponse>, groupId: Int?) {
        val image = result.successPayload?.images?.firstOrNull { it.imageSize == ImageVariant.MOBILE.description }
        if (image != null) {
            mapList?.add(LocaleUtils.normalizeUrl(image.url ?: ""))
            // Example: with three photos, the first call leaves one URL, so position 1 is uploaded
            // next. The third call makes both sizes 3 and builds the post.
            if (mapList?.size != photoUris?.size) {
                // upload the next photo of the post
                launch(Dispatchers.Main) { SavePhotoCoroutine(this@UploadPostService, position + 1, groupId)() }
            } else {
                val mediaItems = ArrayList<MediaItem>()
                for (index in mapList?.indices ?: IntRange(0, 0)) {
                    val mediaType = MediaType.IMAGE.description
                    val url = mapList?.get(index)
                    val width = widthList?.get(index).toString()
                    val height = heightList?.get(index).toString()
                    // The thumbnail reuses the image's own URL and dimensions, with an empty first
                    // field.
                    val thumbnail = Thumbnail(
                        "",
                        mapList?.get(index),
                        widthList?.get(index).toString(),
                        heightList?.get(index).toString()
                    )
                    mediaItems.add(MediaItem(mediaType, url, height, width, thumbnail))
                }
                createPost(
                    PostType.MEDIA.description,
                    CreatePostBody(mediaItems = mediaItems, country = appCacheRepository.getSessionToken(), groupId = groupId)
                )
            }
        } else {
            postError(Throwable(applicationContext.getString(R.string.error_invalid_url)))
        }

        val error = result.error
        if (error != null) {
            // A cancellation error from pause or cancel is ignored, so no progress is saved and no
            // error event is posted.
            when (error.code) {
                ErrorCode.JobCancellationError -> Unit
                else -> {
                    AppUtils.logErrorFor(applicationContext, UploadPostService::class.java, Throwable(error.message))
                    // keep the progress so a retry continues from this photo
                    currentBundle.putSerializable("map_list", mapList)
                    currentBundle.putIntegerArrayList("width_list", widthList)
                    currentBundle.putIntegerArrayList("height_list", heightList)
                    currentBundle.putInt("photo_pos", position)
                    postError(Throwable(error.message))
                }
            }
        }
    }


    /**
     * Injects the repositories before onStartCommand reads appCacheRepository. The cast requires
     * the application class to be NormeZo.
     */
    override fun onCreate() {
        super.onCreate()
        DaggerRepositoryComponent.builder()
            .componentHolder((application as NormeZo).component)
            .build()
            .inject(this)
    }

    /**
     * Cancelling scopeJob itself, not just its children, ends every running coroutine for good.
     */
    override fun onDestroy() {
        unregisterReceiver(cancelReceiver)
        unregisterReceiver(queueReceiver)
        unregisterReceiver(retryReceiver)
        unregisterReceiver(pauseReceiver)
        unregisterReceiver(resumeReceiver)
        scopeJob.cancel()
        super.onDestroy()
    }

    /**
     * Each start command replaces the queue with a new one holding only this Bundle. Extra uploads
     * join the queue through QUEUE_UPLOAD_ACTION instead.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        isRunning = true
        currentBundle = intent.extras!!
        bundleQueue = ArrayList()
        bundleQueue.add(currentBundle)
        registerAppReceiver(cancelReceiver, CANCEL_UPLOAD_ACTION)
        registerAppReceiver(queueReceiver, QUEUE_UPLOAD_ACTION)
        registerAppReceiver(retryReceiver, RETRY_UPLOAD_ACTION)
        registerAppReceiver(pauseReceiver, PAUSE_UPLOAD_ACTION)
        registerAppReceiver(resumeReceiver, RESUME_UPLOAD_ACTION)
        startUpload(currentBundle)
        // The service is not recreated after the process is killed, so the in-memory queue is
        // lost.
        return START_NOT_STICKY
    }

    private fun registerAppReceiver(receiver: BroadcastReceiver, action: String) {
        val filter = IntentFilter(action)
        // From API 33 the receivers are registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach them. Older versions use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /**
     * Posted at the start of every startUpload call.
     */
    data class OnUploadInit(val payload: Any? = null)

    /**
     * Posted only when a cancel arrives with no other Bundle queued.
     */
    data class OnUploadCanceled(val payload: Any? = null)

    data class OnUploadProgress(val id: Int, val total: Int, val progress: Int)

    /**
     * Posted for the last queued Bundle when advanceOrFinish gets success = false, which is the
     * value createPost passes.
     */
    data class OnUploadFinished(val message: String, val postId: Int, val isPostDiscussion: Boolean)

    data class OnUploadJobFinished(val message: String)

    /**
     * Posted by postError without changing the queue, so the failed Bundle stays at the head for a
     * retry.
     */
    data class OnUploadError(val e: Throwable)
}
