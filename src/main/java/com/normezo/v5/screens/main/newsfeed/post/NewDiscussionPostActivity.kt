/*
 * Collects a question and hands it to the upload service as a Bundle, then closes. onCreate
 * injects dependencies, inflates the layout, and wires the photo row, the remove cross and the
 * topic tags to two activity-result launchers. Their callbacks update selectedPhotoUri and
 * selectedTopics, which ask() reads when the post menu item is tapped. showPhoto() is the one
 * place that shows selectedPhotoUri in the views, so every change to the photo goes through it.
 * Nothing is sent until the question field holds non-blank text.
 */
package com.normezo.v5.screens.main.newsfeed.post

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.content.Topic
import app.databinding.CreatePostBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.model.enums.HomeScreenType
import app.repository.AppCache
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.appui.custom.Tags
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.view.activity.BaseActivity
import javax.inject.Inject

/**
 * Asks a question (a discussion post): its title, an optional description and photo, topics, and
 * whether it is asked anonymously. Asking hands it to UploadPostService (type 8), which posts it
 * to the questions feed; the screen closes with RESULT_OK.
 */
class NewDiscussionPostActivity : BaseActivity() {

    /**
     * Filled by the component's inject call in onCreate; reading it earlier throws, as the
     * property is lateinit.
     */
    @Inject
    lateinit var appCacheRepository: AppCache

    lateinit var binding: CreatePostBinding

    @JvmField
    var selectedPhotoUri: Uri? = null
    /**
     * Each topic pick replaces this whole list rather than merging into it. The list is also
     * passed to TopicActivity, so the picker opens with the current choice.
     */
    var selectedTopics = ArrayList<Topic>()
    /**
     * -1 stands for no "ExtrasGroupId" extra; it is passed on unchanged in the upload bundle.
     */
    private var groupId = -1

    /**
     * Launchers are created at construction, because the Activity Result API needs them registered
     * before the activity starts. A cancelled pick keeps the previous photo, but an OK result with
     * no data URI sets it to null, which removes the photo.
     */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        selectedPhotoUri = result.data?.data
        showPhoto()
    }

    /**
     * A missing or mistyped extra gives an empty list, which clears the topics. Each tag is the
     * topic's text in its default language, or "" when that locale has none.
     */
    private val topicPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        @Suppress("UNCHECKED_CAST")
        val topics = result.data?.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic>
        selectedTopics = ArrayList(topics?.toList().orEmpty())
        findViewById<Tags>(R.id.tags)?.setTags(ArrayList(selectedTopics.map { it.locales[it.defaultLanguage] ?: "" }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so appCacheRepository is ready before the rest of onCreate reads
        // it.
        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discussion_post)
        groupId = intent.getIntExtra("ExtrasGroupId", -1)
        // With no cached user the name stays empty.
        findViewById<TextView>(R.id.tvName)?.text = appCacheRepository.getUser(true)?.fullName

        findViewById<View>(R.id.ll_post_photo)?.setOnClickListener {
            photoPicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
        findViewById<View>(R.id.iv_cross)?.setOnClickListener {
            selectedPhotoUri = null
            showPhoto()
        }
        findViewById<Tags>(R.id.tags)?.listener = object : Tags.TagsListener {
            override fun onEditClicked(tags: Tags) {
                topicPicker.launch(TopicActivity.Launcher.createIntent(this@NewDiscussionPostActivity, "discussion", selectedTopics))
            }

            override fun onExpandedChanged(expanded: Boolean) {}
        }
        // On a fresh start selectedPhotoUri is null, so this call hides the photo frame until a
        // photo is picked.
        showPhoto()
    }

    private fun showPhoto() {
        val uri = selectedPhotoUri
        findViewById<View>(R.id.rl_photo)?.visibility = if (uri == null) View.GONE else View.VISIBLE
        // Passing null clears any image the view still holds.
        findViewById<ImageView>(R.id.iv_photo)?.setImageURI(uri)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item's id is the one onOptionsItemSelected matches to start ask().
        menu.add(0, R.id.action_post, 0, R.string.newsfeed_ask_question).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_post) {
            ask()
            return true
        }
        // Up navigation finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Hands the question to the upload service; a question needs a title. */
    private fun ask() {
        // A missing view yields "", which counts as blank and stops the send.
        val title = findViewById<EditText>(R.id.et_question)?.text?.toString().orEmpty()
        if (title.isBlank()) {
            findViewById<EditText>(R.id.et_question)?.error = getString(R.string.newsfeed_ask_question)
            return
        }
        // UploadPostService reads these keys; type 8 marks the post as a question, and it goes to
        // the QnA feed.
        val bundle = Bundle().apply {
            putInt("type", 8)
            putString("title", title)
            putString("description", findViewById<EditText>(R.id.et_description)?.text?.toString().orEmpty())
            putBoolean("is_anonymous", findViewById<CheckBox>(R.id.cb_anonymous)?.isChecked == true)
            putSerializable("ExtrasSelectedTopic", selectedTopics.toTypedArray())
            putString("ExtraNewsFeed", HomeScreenType.QnA.value)
            putInt("ExtrasGroupId", groupId)
            selectedPhotoUri?.let { uri ->
                putParcelable("photo_uri", uri)
                // The photo's size goes with it, as the post shows it.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds no bitmap is built; decoding only fills outWidth and
                // outHeight. use closes the stream even if decoding throws.
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                putInt("width", options.outWidth)
                putInt("height", options.outHeight)
            }
        }
        // When the service is already running, the post is queued through a broadcast that
        // setPackage keeps inside this app. Otherwise the service is started with the bundle as
        // its extras.
        if (UploadPostService.isRunning) {
            sendBroadcast(Intent(UploadPostService.QUEUE_UPLOAD_ACTION).setPackage(packageName).putExtras(bundle))
        } else {
            startService(Intent(this, UploadPostService::class.java).putExtras(bundle))
        }
        // RESULT_OK tells the caller that the question was handed off, not that the upload
        // finished.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The picture chooser that app.login.ClickDispatcher (kind 5) opens for this screen, and the
     * listener it hands it; none is set until a picker is wired to this screen.
     */
    @JvmField var pickerOptionListener: app.newsfeed2.ChooserDialog.Listener? = null
    @JvmField var bottomSheetDialog: app.newsfeed2.ChooserDialog? = null

    /** A view of this screen for the Java click dispatcher (app.login.ActionClickListener kind 4, the anonymous box). */
    fun findCachedView(id: Int): android.view.View? = findViewById(id)
    /** A view of activity_discussion_post by id (the question label's dispatcher reads it so). */
    fun findCachedViewById(id: Int): View = findViewById(id)
    /** Whether a photo is chosen; the click routers clear it with [selectedPhotoUri]. */
    @JvmField
    var hasSelectedPhoto = false

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
