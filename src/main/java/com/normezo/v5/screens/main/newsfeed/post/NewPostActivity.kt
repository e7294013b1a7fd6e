/*
 * Builds a feed post from typed text, mentions, topics and attached media, passes it as a Bundle
 * to UploadPostService, and closes. onCreate first sends question requests to
 * NewDiscussionPostActivity. It then injects, feeds mention suggestions from
 * MentionSuggestionViewModel into the input's adapter, and wires the photo, video, remove and
 * topic controls. The media buttons set mediaType before showMediaPicker launches the picker, and
 * the picker callback reads mediaType to choose between videoUri and photoUris, so only one of
 * them holds media. updateViewState() redraws from that state after every change, and post() picks
 * one post type in a fixed priority.
 */
package com.normezo.v5.screens.main.newsfeed.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.content.Mention
import app.content.Topic
import app.content.User
import app.databinding.JobPostBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.mention2.MentionSuggestionViewModel
import app.model.enums.HomeScreenType
import app.model.enums.MediaType
import app.newsfeed2.UserMentionAdapter
import app.repository.AppCache
import app.util.AppHelper
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.appui.custom.Tags
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.view.activity.BaseActivity
import javax.inject.Inject
import app.ui.DialogClickListener

/**
 * Writes a post: text with mentions and topics, and photos, a video or a link. Posting hands the
 * post to UploadPostService (text 4, photos 1, video 2, link 3, job 5), which uploads it and tells the
 * feeds when it is done; the screen closes with RESULT_OK. Opened from the feed's add button
 * ("ExtrasType": a question goes to NewDiscussionPostActivity), a group ("ExtrasGroupId"), an
 * event check-in ("ExtrasID", "ExtrasEventName") or the job form (the job's "job_" extras and
 * "organization_id": the text typed here is the job's caption).
 */
class NewPostActivity : BaseActivity() {

    /**
     * Both injected fields are lateinit and are set by the inject call in onCreate, which the
     * question redirect skips.
     */
    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var mentionSuggestionViewModel: MentionSuggestionViewModel

    lateinit var binding: JobPostBinding

    /** Photos or a video picked for the post ("photo", "video" or "" for none). */
    @JvmField
    var mediaType = ""
    /**
     * A later photo pick adds to these instead of replacing them; a video pick or the cross clears
     * them.
     */
    val photoUris = ArrayList<Uri>()
    /**
     * Null when no video is attached; a photo pick resets it.
     */
    var videoUri: Uri? = null

    /** True once the post was handed to the upload. */
    @JvmField
    var pendingUpload = false

    var selectedTopics = ArrayList<Topic>()
    /**
     * -1 stands for no group. The mention listener turns it into null so suggestions are not
     * scoped to a group.
     */
    private var groupId = -1

    /**
     * A cancelled pick or an empty result leaves the attachments unchanged.
     */
    private val mediaPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        // Example: after the video row is tapped and one clip is chosen, videoUri holds it and any
        // earlier photos are dropped.
        if (mediaType == MediaType.VIDEO.description) {
            videoUri = data.data
            photoUris.clear()
        } else {
            val clip = data.clipData
            if (clip != null) {
                // A multiple pick arrives in clipData. For example, three chosen photos add three
                // URIs, and a single pick arrives in data instead.
                for (i in 0 until clip.itemCount) photoUris.add(clip.getItemAt(i).uri)
            } else {
                data.data?.let { photoUris.add(it) }
            }
            videoUri = null
        }
        updateViewState()
    }

    private val topicPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        @Suppress("UNCHECKED_CAST")
        val topics = result.data?.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic>
        // A missing or mistyped extra gives an empty list, which clears the topics.
        selectedTopics = ArrayList(topics?.toList().orEmpty())
        findViewById<Tags>(R.id.tags)?.setTags(ArrayList(selectedTopics.map { it.locales[it.defaultLanguage] ?: "" }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A question is written on its own screen.
        if (intent.getStringExtra("ExtrasType") == HomeScreenType.QnA.value) {
            super.onCreate(savedInstanceState)
            startActivity(Intent(this, NewDiscussionPostActivity::class.java).putExtras(intent))
            finish()
            return
        }
        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_post)
        groupId = intent.getIntExtra("ExtrasGroupId", -1)

        val user = appCacheRepository.getUser(true)
        findViewById<TextView>(R.id.tvName)?.text = user?.fullName
        // An event check-in starts the post with the event's name as its text.
        intent.getStringExtra("ExtrasEventName")?.let { binding.commentInput.setText(it) }

        val mentionAdapter = UserMentionAdapter(this)
        binding.commentInput.mentionAdapter = mentionAdapter
        binding.commentInput.onItemClickListener = app.newsfeed2.MentionItemClickListener(binding.commentInput, this)
        binding.commentInput.setMentionTextChangedListener(object : social.MentionsView.MentionsListener {
            override fun onTyping(view: social.MentionsView, text: CharSequence) =
                mentionSuggestionViewModel.setSearchQuery(text.toString(), groupId.takeIf { it != -1 })

            override fun onTypingEnded() = mentionSuggestionViewModel.fetchUserSuggestion(groupId.takeIf { it != -1 })

            override fun onMentionsRemoved(mentions: List<social.MentionsView.MentionUser>) =
                mentionSuggestionViewModel.removeSelectedUserIds(*mentions.map { it.id }.toIntArray())
        })
        // The observer follows this activity's lifecycle. Each update replaces the whole
        // suggestion list, and a null list empties it.
        mentionSuggestionViewModel.suggestions.observe(this) { mentions ->
            mentionAdapter.clear()
            mentionAdapter.addAll(mentions.orEmpty().map { it.user })
            mentionAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.llPostPhoto)?.setOnClickListener {
            mediaType = MediaType.IMAGE.description
            showMediaPicker()
        }
        findViewById<View>(R.id.llPostVideo)?.setOnClickListener {
            mediaType = MediaType.VIDEO.description
            showMediaPicker()
        }
        // The mention row starts a mention at the cursor (DialogClickListener kind 2).
        findViewById<View>(R.id.llMentionPeople)?.setOnClickListener(DialogClickListener(2, this))
        // Clears both media kinds and the media type, so the next pick starts fresh.
        findViewById<View>(R.id.fabCross)?.setOnClickListener {
            photoUris.clear()
            videoUri = null
            mediaType = ""
            updateViewState()
        }
        findViewById<Tags>(R.id.tags)?.listener = object : Tags.TagsListener {
            override fun onEditClicked(tags: Tags) {
                topicPicker.launch(TopicActivity.Launcher.createIntent(this@NewPostActivity, "text", selectedTopics))
            }

            override fun onExpandedChanged(expanded: Boolean) {}
        }
        // Draws the empty state: the default labels and a hidden cross.
        updateViewState()
    }

    /** Opens the device's picker for the chosen media type. */
    fun showMediaPicker() {
        val video = mediaType == MediaType.VIDEO.description
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(if (video) "video/*" else "image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !video)
        mediaPicker.launch(intent)
    }

    /** Shows what is attached: the photo count or the video. */
    fun updateViewState() {
        val label = findViewById<TextView>(R.id.tvAddPhoto)
        // Example: two photos show the plural string with the count 2, and no photos show the
        // add-photo label.
        label?.text = if (photoUris.isEmpty()) getString(R.string.newsfeed_add_photo)
        else resources.getQuantityString(R.plurals.newsfeed_photos_attached, photoUris.size, photoUris.size)
        findViewById<TextView>(R.id.tvAddVideo)?.text =
            if (videoUri == null) getString(R.string.newsfeed_add_video) else videoUri.toString()
        findViewById<ImageView>(R.id.fabCross)?.visibility =
            if (photoUris.isEmpty() && videoUri == null) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.action_post, 0, R.string.action_post).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_post) {
            post()
            return true
        }
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Hands the post to the upload service; a post with nothing in it is not sent. */
    private fun post() {
        val text = binding.commentInput.text.toString()
        val link = Patterns.WEB_URL.matcher(text).let { if (it.find()) it.group() else null }
        val jobPosition = intent.getStringExtra("job_position")
        // The order decides when several kinds are present. A job extra wins even with photos,
        // photos win over a video, and a link counts only when no media is attached; anything else
        // is plain text.
        val type = when {
            jobPosition != null -> 5
            photoUris.isNotEmpty() -> 1
            videoUri != null -> 2
            link != null -> 3
            else -> 4
        }
        // Only a plain-text post needs non-blank text. Photo, video, link and job posts are sent
        // even when the caption is blank.
        if (type == 4 && text.isBlank()) return
        // Each mention keeps its character range in the text, so the post can mark the name where
        // it was typed.
        val mentions = binding.commentInput.calculatedMentionedUsers.map {
            Mention(User(id = it.id, displayName = it.name), it.start, it.end)
        }
        val bundle = Bundle().apply {
            putInt("type", type)
            putString("captions", text)
            putSerializable("mentioned_users", mentions.toTypedArray())
            putSerializable("ExtrasSelectedTopic", selectedTopics.toTypedArray())
            putString("ExtraNewsFeed", HomeScreenType.NewsFeed.value)
            putInt("ExtrasGroupId", groupId)
            // Each type adds only its own extras; for example, a link post carries "url" but no
            // media keys.
            if (type == 1) putSerializable("photo_uris", ArrayList(photoUris))
            if (type == 2) putString("video_path", videoUri.toString())
            if (type == 3) putString("url", link)
            if (type == 5) {
                putString("title", jobPosition)
                putString("employer", intent.getStringExtra("job_employer"))
                putString("caption", text)
                putStringArrayList("locations", intent.getStringArrayListExtra("job_location_list"))
                // A missing "job_suitable" list is sent as an empty code list rather than null.
                putStringArrayList("user_type", AppHelper.toUserTypeCodes(this@NewPostActivity, intent.getStringArrayListExtra("job_suitable") ?: arrayListOf()))
                putString("description", intent.getStringExtra("job_description"))
                // Without an "organization_id" extra, 0 is sent.
                putInt("organization_id", intent.getIntExtra("organization_id", 0))
            }
        }
        // Like the question screen, a running service gets the post by an in-app broadcast, and a
        // stopped one is started with it.
        if (UploadPostService.isRunning) {
            sendBroadcast(Intent(UploadPostService.QUEUE_UPLOAD_ACTION).setPackage(packageName).putExtras(bundle))
        } else {
            startService(Intent(this, UploadPostService::class.java).putExtras(bundle))
        }
        pendingUpload = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The camera flow of app.callbacks.ResultCallback kind 5 (the photo taken with the camera): the helper that
    // holds the photo's path while the camera runs, and the adapter of the photos to upload.
    @JvmField var cameraHelper: app.permissions.PhotoIntentHelper? = null
    @JvmField var photosAdapter: app.upload.PhotoUploadAdapter? = null

    /** The form ResultCallback kind 5 calls (media mode and flags); the screen derives its state from what is picked. */
    fun updateViewState(mode: Int, a: Boolean, b: Boolean, c: Boolean, d: Boolean, e: Boolean, f: Boolean) = updateViewState()

    /**
     * Drops the picked video (app.ui.ButtonClickListener kind 3, after the state without media): this screen
     * previews the video by its address, so there is no player to free but the pick it would play.
     */
    fun releasePlayer() {
        videoUri = null
        updateViewState()
    }

    companion object {
        /** The click routers' flag read (TypedClickListener, DialogClickListener, ButtonClickListener). */
        const val zeroCode = 0
    }
}
