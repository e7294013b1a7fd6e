/*
 * Lets the user edit an existing feed post. onCreate reads the post's id, text, type, context and
 * mention annotations from the launching Intent and fills a caption field that supports mentions.
 * It then starts a coroutine that loads the post. The show and preview methods draw parts of a
 * post into one FeedItemBinding and attach click listeners: a link card, a survey card, a
 * shared-media grid sized by image count, plus video and link openers. The toolbar's post action
 * sends the edit only once `post` is set, using isPosting and a debounce stamp in AppState.
 * Results from other screens either show a toast or replace the selected topics shown as tags.
 */
package com.normezo.v5.screens.main.newsfeed.editpost

import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.Analytics as AnalyticsTracker
import app.arch.CountryObserver
import app.post.ui.DownloadActivityBase
import app.ui.callbacks3.ButtonClickListener as RowClickListener
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import app.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.R
import com.normezo.NormeZo
import app.di2.AppComponent as DaggerAppComponent
import app.content.Topic
import app.databinding.FeedItemBinding
import app.di3.ActivityHolder
import app.editjob.ItemClickListener as MentionItemClickListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppUtils
import app.mention2.MentionSuggestionViewModel
import app.misc.AppState
import app.misc.ImageLoader
import app.newsfeed2.UserMentionAdapter
import app.ui.post.EditPostMentionsListener
import app.ui.post.LoadPostCoroutine
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import post.SharedImageClickListener
import post.SharedMediaClickListener
import post.SurveyClickListener
import app.ui.post.updatePost
import app.feed.postmenu.ViewClickListener as PostMenuClickListener
import app.misc.CoroutineLauncher
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.text.TextMentionBinder
import app.upload.PhotoUploadAdapter
import app.usecase.UserUseCase
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils

class EditPostActivity : DownloadActivityBase() {
    
    companion object {
        /**
         * Default for the int extras read in onCreate, so a missing "id" or "ExtrasPosition" gives
         * 0.
         */
        const val ZERO_VALUE: Int = 0
    }
    
    var postId: Int = 0
    /**
     * Set to true when updatePost is launched and cleared when the mention dropdown is dismissed;
     * while true, menu items other than post and home are consumed without reaching super.
     */
    var isPosting: Boolean = false
    @JvmField
    var post: NewsFeedItemResponse? = null
    
    var groupId: Int? = null
    var isMentionPopupVisible: Boolean = false
    @JvmField
    var mentionRequested: Boolean = false
    
    var position: Int = 0
    
    var messageText: String = ""
    var postType: String = ""
    var sourceContext: String = ""
    var mediaType: String = ""
    var selectedTopics: List<Topic> = emptyList()
    
    /**
     * Assigned in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedItemBinding
    
    @Inject
    lateinit var postApi: UserUseCase

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var feedViewModel: NewsFeedRepository

    /**
     * Created in onCreate with a 3-column grid; null before that.
     */
    var gridAdapter: PhotoUploadAdapter? = null

    @Inject
    lateinit var mentionSuggestionViewModel: MentionSuggestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        
        super.onCreate(savedInstanceState)

        binding = FeedItemBinding.inflate(layoutInflater)

        setContentView(binding.root)
        
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        
        val mTitle: TextView = findViewById(R.id.tv_title)
        mTitle.setText(getString(R.string.post_title_editpost))
        
        setSupportActionBar(toolbar)
        
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.get(this).component)
            .build()
            .inject(this)
        
        Analytics
            .with(AnalyticsTracker.context)
            .screen("screen_modify_post", null as Properties?)
        
        AppUtils.debugLog("Analytics\n Tracked screen: screen_modify_post")
        
        val intent = intent
        
        postId = intent.getIntExtra("id", ZERO_VALUE)
        messageText = intent.getStringExtra("message") ?: ""
        postType = intent.getStringExtra("type") ?: ""
        mediaType = intent.getStringExtra("mediaType") ?: ""
        sourceContext = intent.getStringExtra("context") ?: ""
        
        position = intent.getIntExtra("ExtrasPosition", ZERO_VALUE)
        
        // getIntExtra never returns null, so groupId is -1 rather than null when the extra is
        // absent.
        groupId = intent.getIntExtra("ExtrasGroupId", -1)
        
        // A missing extra, or one that is not an Annotation array, becomes an empty array, so no
        // mentions are bound.
        val annotations = intent
            .getSerializableExtra("mention_annotations") as? Array<Annotation> ?: emptyArray()
        
        binding.captionInput.apply {
            setText(messageText)
            setOnMentionEditingText(true)
            setMentionEnabled(true)
            setMentionColor(ContextCompat.getColor(this@EditPostActivity, R.color.eucalyptus))
            setMentionColors(ColorStateList.valueOf(mentionColor))
            setMentionedUsers(mentionedUsers)
        }
        
        // An annotation without a user maps to 0; for example, users 12 and none give [12, 0], and
        // both ids are registered as selected.
        val annotationIds = annotations.map { it.user?.id ?: ZERO_VALUE }.toIntArray()
        
        mentionSuggestionViewModel.addSelectedUserIds(*annotationIds)
        
        TextMentionBinder.bind(binding.captionInput, messageText, annotations.toList())
        
        // These flags allow a single text class that capitalises each sentence and accepts line
        // breaks.
        binding.captionInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        
        val currentUser = appCacheRepository.getUser(true)
        
        // An empty URL is passed when the cached user or photo is missing, which leaves the
        // loading to ImageLoader's own handling.
        ImageLoader.loadPhotoDefault(this@EditPostActivity, currentUser?.displayPhoto?.url ?: "", binding.badgeImage)
        
        binding.linkText.setText(appCacheRepository.getUser(true)?.fullName)
        
        val gridManager = GridLayoutManager(this, 3)
        gridAdapter = PhotoUploadAdapter(this@EditPostActivity, true)
        
        binding.commentList.setLayoutManager(gridManager)
        binding.commentList.setAdapter(gridAdapter)
        
        // The observer is tied to this activity as its lifecycle owner.
        mentionSuggestionViewModel.suggestions.observe(this, CountryObserver(4, this))
        
        // Create Mention Adapter
        val mDropMentionAdapter = UserMentionAdapter(this@EditPostActivity)
        
        val popupMentionBackground = ContextCompat.getColor(this@EditPostActivity, R.color.eucalyptus)
        
        binding.captionInput.apply {
            setOnMentionEditingText(true)
            setMentionEnabled(true)
            setMentionColor(popupMentionBackground)
            setMentionColors(ColorStateList.valueOf(popupMentionBackground))
            mentionAdapter = mDropMentionAdapter
            setMentionTextChangedListener(EditPostMentionsListener(this@EditPostActivity))
            onItemClickListener = MentionItemClickListener(this, this@EditPostActivity, 1)
            setOnDismissListener { this@EditPostActivity.isPosting = false }
        }
        
        binding.middleRowLayout.setOnClickListener(RowClickListener(5, this@EditPostActivity))
        
        // The post is fetched asynchronously, so `post` and the previews are not available when
        // onCreate returns.
        lifecycleScope.launch(Dispatchers.Main) { LoadPostCoroutine(this@EditPostActivity, postId).loadPost() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_post, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        
        val id = item.itemId
        
        val elapsedRealtime = SystemClock.elapsedRealtime()
        
        // Ignore taps that follow the previous one within a second
        if (elapsedRealtime - AppState.lastTimestamp < 1000L) {
            // Returning false leaves the tap unhandled. For example, with a stored stamp of 5000
            // ms, a tap at 5600 ms is dropped, and a tap at 6100 ms goes through.
            return false
        }
        
        // The stamp is written before the action runs, so even an action that later fails blocks
        // taps for the next second.
        AppState.lastTimestamp = SystemClock.elapsedRealtime()
    
        // Every accepted menu tap resets the shared page size to 0, whichever item was chosen.
        AppState.pageSize = ZERO_VALUE
        
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_post) {
            
            val postData = post
            
            // With no loaded post, no progress dialog is shown and nothing is sent, but the
            // keyboard is still hidden and the tap is reported as handled.
            if (postData != null) {

                // The progress dialog is shown before the coroutine starts, so it is on screen
                // while updatePost runs on the main dispatcher.
                NetworkUtils.showProgress(this, R.string.load_posting, false, false)
                
                isPosting = true
    
                lifecycleScope.launch(Dispatchers.Main) { updatePost(this@EditPostActivity, postData) }
            }
            
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            
            // Find the currently focused view, so we can grab the correct window token from it.
            imm.hideSoftInputFromWindow((getCurrentFocus() ?: View(this)).getWindowToken(), 0)
            
            return true
            
        } else if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        
        // Only items other than post and home reach this check.
        if (isPosting) return true
        
        return super.onOptionsItemSelected(item)
    }

    fun showLinkPreview() {
        
        // The card is shown even when the link has no title, description or thumbnail; fields that
        // are empty keep whatever visibility the layout gave them.
        binding.cardBody.setVisibility(View.VISIBLE)
        
        val slug = post?.link
        
        val titleText = (slug?.title ?: "")
        val bodyText = (slug?.description ?: "")
        val imageThumb = (slug?.thumbnail?.url ?: "")
        
        if (!imageThumb.isNullOrEmpty()) {
            // A failure while loading the thumbnail is logged, and the title and description are
            // still filled.
            try {
                ImageLoader.loadPlaceholderImage(this@EditPostActivity, imageThumb, binding.iconSave)
            } catch (e: Exception) {
                AppUtils.logErrorFor(getApplicationContext(), EditPostActivity::class.java, e)
            }
        }
        
        if (!titleText.isNullOrEmpty()) {
            binding.counterText.setVisibility(View.VISIBLE)
            binding.counterText.setText(titleText)
        }
        
        if (!bodyText.isNullOrEmpty()) {
            binding.statComments.setVisibility(View.VISIBLE)
            binding.statComments.setText(bodyText)
        }
        
        binding.cardBody.setOnClickListener(PostMenuClickListener(2, this@EditPostActivity))
    }

    fun showSurveyPreview() {
        
        binding.cardMedia.setVisibility(View.VISIBLE)
        
        val currentUser = appCacheRepository.getUser(true)
        
        val currentUserId: Int? = currentUser?.id
        
        // The "srx_user_id" token in the URL is replaced with the cached user's id. For example,
        // "…?u=srx_user_id" with id 42 becomes "…?u=42". With no cached user, the token becomes
        // the text "null".
        val originalUrl = post?.link?.url
        val modifiedUrl = if (originalUrl != null) {
            val surveyUser = appCacheRepository.getUser(true)
            originalUrl.replace("srx_user_id", (surveyUser?.id.toString()))
        } else {
            null
        }
        
        val surveyUrl = modifiedUrl
        
        val surveyTitle = post?.link?.title
        
        val surveyBody = post?.link?.description
        val surveyImageUrl = post?.link?.thumbnail?.url
        
        val buttonText = post?.link?.buttonText
        
        val buttonColor = post?.link?.buttonColor
        
        if (!surveyImageUrl.isNullOrEmpty()) {
            ImageLoader.loadLinkImage(this@EditPostActivity, surveyImageUrl, binding.iconVerified)
        }
        
        if (!surveyTitle.isNullOrEmpty()) {
            binding.labelText.setVisibility(View.VISIBLE)
            binding.labelText.setText(surveyTitle)
        }
        
        if (!surveyBody.isNullOrEmpty()) {
            binding.bodyText.setVisibility(View.VISIBLE)
            binding.bodyText.setText(surveyBody)
        }
        
        // Set button text or fallback
        binding.primaryButton.setText(if (buttonText.isNullOrEmpty()) "START SURVEY" else buttonText)
        
        // Set button background color
        if (!buttonColor.isNullOrEmpty()) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
            val parsedColor = Color.parseColor(buttonColor)
            binding.primaryButton.setBackgroundColor(parsedColor)
        } else {
            binding.primaryButton.setBackgroundColor(ContextCompat.getColor(this@EditPostActivity, R.color.color_primary))
        }
        
        // Set click listener for survey button
        binding.primaryButton.setOnClickListener(SurveyClickListener(this@EditPostActivity, surveyUrl, currentUserId))
    }

    fun showSharedMedia(response: NewsFeedItemResponse) {
        
        // links holds one entry per media item, in the same order, with a null URL stored as "".
        val images: ArrayList<MediaItem> = ArrayList()
        
        val links: ArrayList<String> = ArrayList()
        response.shared?.mediaItems?.let {
            images.addAll(it)
            for (mediaItem in images) {
                links.add(mediaItem.url ?: "")
            }
        }
        
        // All five layouts are hidden first, so only the one matching the image count is visible
        // afterwards.
        binding.iconReply.setVisibility(View.GONE)
        binding.bodyLayout.setVisibility(View.GONE)
        binding.sideLayout.setVisibility(View.GONE)
        binding.actionLayout.setVisibility(View.GONE)
        binding.rootLayout.setVisibility(View.GONE)
        
        try {
            // The single-image branch also covers zero items; its click listener gets the whole
            // response, not the links list.
            if (images.size <= 1) {
                if (response.shared?.mediaItems?.firstOrNull()?.url != "") {
                    binding.iconReply.setVisibility(View.VISIBLE)
                    ImageLoader.loadPlaceholderImage(this@EditPostActivity, response.shared?.mediaItems?.firstOrNull()?.url ?: "", binding.iconReply)
                }
                binding.iconReply.setOnClickListener(SharedMediaClickListener(response, this@EditPostActivity))
                
            } else if (images.size == 2) {
                // A portrait first image (narrower than tall) picks the bodyLayout pair; otherwise
                // the sideLayout pair is used.
                if (images[0].width < images[0].height) {
                    binding.bodyLayout.setVisibility(View.VISIBLE)
                    Glide.with(this@EditPostActivity).load(images[0].url ?: "").into(binding.avatarImage)
                    Glide.with(this@EditPostActivity).load(images[1].url ?: "").into(binding.thumbnailImage)
                    setImageClickListeners(links, binding.avatarImage, binding.thumbnailImage)
                } else {
                    binding.sideLayout.setVisibility(View.VISIBLE)
                    Glide.with(this@EditPostActivity).load(images[0].url ?: "").into(binding.coverImage)
                    Glide.with(this@EditPostActivity).load(images[1].url ?: "").into(binding.previewImage)
                    setImageClickListeners(links, binding.coverImage, binding.previewImage)
                }
            } else if (images.size == 3) {
                binding.actionLayout.setVisibility(View.VISIBLE)
                ImageLoader.loadImage(this@EditPostActivity, images[0].url ?: "", binding.iconLike)
                ImageLoader.loadImage(this@EditPostActivity, images[1].url ?: "", binding.iconLeft)
                ImageLoader.loadImage(this@EditPostActivity, images[2].url ?: "", binding.imageBanner)
                setImageClickListeners(links, binding.iconLike, binding.iconLeft, binding.imageBanner)
            } else if (images.size >= 4) {
                binding.rootLayout.setVisibility(View.VISIBLE)
                ImageLoader.loadImage(this@EditPostActivity, images[0].url ?: "", binding.iconComment)
                ImageLoader.loadImage(this@EditPostActivity, images[1].url ?: "", binding.iconRight)
                ImageLoader.loadImage(this@EditPostActivity, images[2].url ?: "", binding.imageLogo)
                // With more than four images, the fourth tile shows an overlay counting the rest.
                // For example, 6 images give "+3". The overlay views are hidden again when there
                // are exactly four.
                if (images.size > 4) {
                    val remaining = "+" + (images.size - 3)
                    ImageLoader.loadBitmap(this@EditPostActivity, images[3].url ?: "", binding.iconShare)
                    binding.rippleView.setVisibility(View.VISIBLE)
                    binding.usernameText.setVisibility(View.VISIBLE)
                    binding.usernameText.setText(remaining)
                } else {
                    ImageLoader.loadImage(this@EditPostActivity, images[3].url ?: "", binding.iconShare)
                    binding.rippleView.setVisibility(View.GONE)
                    binding.usernameText.setVisibility(View.GONE)
                }
                // Only four tiles get listeners, so the images after the fourth are never opened
                // from here at their own index.
                setImageClickListeners(links, binding.iconComment, binding.iconRight, binding.imageLogo, binding.iconShare)
            }
            
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Index i is the view's position in the arguments; callers pass views in image order, so
     * tapping tile i opens the list at image i.
     */
    fun setImageClickListeners(all: ArrayList<String>, vararg views: ImageView) {
        for (i in views.indices) {
            views[i].setOnClickListener(SharedImageClickListener(this@EditPostActivity, all, i))
        }
    }

    /** The post's video, from its thumbnail (the .jpg beside it): plays in the video viewer. */
    fun previewVideo(url: String) {
        // The video comes from the post's first media item; if there is none, nothing is started.
        val video = post?.mediaItems?.firstOrNull()?.url ?: return
        startActivity(Intent(this, ViewVideoActivity::class.java).putExtra("video", video).putExtra("image", url))
    }

    /** The shared post's video, from its thumbnail: plays in the video viewer. */
    fun previewSharedVideo(post: NewsFeedItemResponse?, imageUrl: String) {
        // This uses the shared post's first media item, not this activity's own post, and stops
        // silently when it is absent.
        val video = post?.shared?.mediaItems?.firstOrNull()?.url ?: return
        startActivity(Intent(this, ViewVideoActivity::class.java).putExtra("video", video).putExtra("image", imageUrl))
    }

    /** The shared survey's button: as showSurveyPreview's. */
    fun openSurvey(url: String?, userId: Int?) = SurveyClickListener(this, url, userId).onClick(null)

    /** The shared link card: opens the shared post's link. */
    fun openSharedLink(post: NewsFeedItemResponse?) {
        // No shared link URL means nothing is opened.
        val url = post?.shared?.link?.url ?: return
        CoroutineLauncher.openUrl(this, url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
        // Cancelled results skip both branches but also skip the super call.
        if (resultCode == Activity.RESULT_CANCELED) return
        
        when (requestCode) {
            
            434 -> {
                // Only result code 404 on this request shows the toast; the "name" extra fills the
                // string's placeholder.
                if (resultCode == 404) {
                    val name = data!!.getStringExtra("name")
                    ToastUtils.show(this@EditPostActivity, getString(R.string.success_blocked_user, name), Toast.LENGTH_LONG)
                }
            }
            
            6973 -> {
                
                // A missing or wrongly typed extra gives an empty list, which also clears the
                // previously selected topics.
                val topics = (data?.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic>)?.toList() ?: ArrayList()
                selectedTopics = topics
                
                // Tags are collapsed when no topic is selected; clearing before setting keeps
                // earlier tags from piling up.
                binding.tagsView.setExpanded(!topics.isEmpty())
                binding.tagsView.clearTags()
                // Each topic is turned into text using the cached language code, and the list is
                // copied into a new ArrayList for the tags view.
                binding.tagsView.setTags(ArrayList(selectedTopics.map { it.localize(appCacheRepository.getLanguageCode()) }))
            }
        }
    
        // Reached for every result except a cancelled one, including request codes not handled
        // above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** The signed-in user's cache (the Java click listeners' name for appCacheRepository). */
    val userRepository: AppCache
        get() = appCacheRepository
}
