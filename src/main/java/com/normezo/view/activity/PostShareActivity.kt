/*
 * Runs the screen for sharing a post. onCreate injects dependencies, binds the layout and wires
 * caption mention suggestions. It then hides the body behind a progress view while
 * LoadPostContinuation loads the post whose id came in the intent. renderPostByType fills the
 * preview, the share menu item runs SharePostCoroutine after showing a loading dialog, and
 * onActivityResult takes back topics from the topic picker.
 */
package com.normezo.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.content.Topic
import app.databinding.BasePostDetailBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.mention2.MentionSuggestionViewModel
import app.misc.ImageLoader
import app.newsfeed2.UserMentionAdapter
import app.post.ui.LoadPostContinuation
import app.post.ui.MentionDismissListener
import app.post.ui.MentionItemClickListener
import app.post.ui.MentionListener
import app.post.ui.ShareClickListener
import app.post.ui.ShareLinkClickListener
import app.post.ui.SharePostCoroutine
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.ui.util.NetworkUtils
import app.usecase.UserUseCase
import com.normezo.NormeZo
import com.normezo.R
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shares a post (of any kind) with an own caption, topics and mentions. Opened with the post's id
 * (PostShareLauncher.createIntent); the post is loaded and shown below the caption field, and the
 * share action posts it (result code 10, then the screen closes).
 */
class PostShareActivity : ToolbarActivity() {

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    @Inject
    lateinit var mentionSuggestionViewModel: MentionSuggestionViewModel

    /**
     * Assigned in onCreate; any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BasePostDetailBinding

    /** The post being shared, as loaded. */
    var parentItem: NewsFeedItemResponse? = null

    // The shared post's id and its author's details, as LoadPostContinuation fills them.
    var mentionCount = 0
    var pendingCount = 0
    var draftCaption = ""
    var draftDescription = ""
    var draftLinkUrl = ""
    var draftTitle = ""
    var draftLocation = ""

    /** The group the post belongs to; the share and the mention suggestions are scoped to it. */
    var selectedTopicId: Int? = null

    /**
     * Replaced as a whole by each successful topic-picker result.
     */
    var selectedTopics = ArrayList<Topic>()

    /** True while a mention is being picked from the suggestions. */
    @JvmField
    var isPosting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before anything
        // that super.onCreate starts.
        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar(R.layout.activity_post_share, getString(R.string.all_share))
        // Binds the first child of the content frame, which is the layout setupToolbar inflated;
        // the !! calls throw if that child is missing or has no binding.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

        // The caption field gets its suggestion adapter and its text-change, item-click and
        // dismiss listeners from the mention helpers, each given this activity.
        val mentionAdapter = UserMentionAdapter(this)
        binding.captionText.mentionAdapter = mentionAdapter
        binding.captionText.setMentionTextChangedListener(MentionListener(this))
        binding.captionText.onItemClickListener = MentionItemClickListener(binding.captionText, this)
        binding.captionText.setOnDismissListener(MentionDismissListener(this))
        // Each emission replaces the adapter's contents, and a null list counts as empty. The
        // drop-down opens only when there are suggestions and the caption has focus, which is also
        // the only place here that sets isPosting.
        mentionSuggestionViewModel.suggestions.observe(this) { mentions ->
            mentionAdapter.clear()
            mentionAdapter.addAll(mentions.orEmpty().map { it.user })
            mentionAdapter.notifyDataSetChanged()
            if (mentions?.isNotEmpty() == true && binding.captionText.hasFocus()) {
                isPosting = true
                binding.captionText.showDropDown()
            }
        }

        binding.progressLoading.visibility = View.VISIBLE
        binding.scrollBody.visibility = View.GONE
        // A missing extra gives 0, and that id is still passed to the loader.
        val postId = intent.getIntExtra(EXTRA_POST_ID, 0)
        lifecycleScope.launch { LoadPostContinuation(this@PostShareActivity, postId)() }
    }

    /**
     * Shows the shared post below the caption: its text, and the first picture or the link it
     * carries (a tap on the link opens it).
     */
    fun renderPostByType(parent: NewsFeedItemResponse) {
        // Previews the inner post when the loaded one is itself a share, so sharing a share shows
        // the original content.
        val post = parent.shared ?: parent
        // Takes the first text present, in this order: caption raw text, discussion title, job
        // title, then an empty string.
        binding.contentText.text = post.caption?.rawText ?: post.discussion?.title ?: post.job?.title ?: ""
        // Prefers the first media item's thumbnail, then that item's own url. If the item has
        // neither, let gives null and the link thumbnail is used; with no media at all the link
        // thumbnail is used as well.
        val picture = post.mediaItems?.firstOrNull()?.let { it.thumbnail?.url ?: it.url }
            ?: post.link?.thumbnail?.url
        binding.imageMedia.visibility = if (picture.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!picture.isNullOrEmpty()) ImageLoader.loadImage(this, picture, binding.imageMedia)
        val link = post.link
        // Shows the link row only for a link with a url; the row's label falls back from the title
        // to the url.
        if (link?.url != null) {
            binding.textTwelve.visibility = View.VISIBLE
            binding.textTwelve.text = link.title ?: link.url
            binding.textTwelve.setOnClickListener(ShareLinkClickListener(this, link.url, link.title ?: ""))
            binding.imageMedia.setOnClickListener(ShareClickListener(this, link.url))
        } else {
            binding.textTwelve.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the share item in code, so no menu resource is needed, and keeps it in the toolbar
        // at all times.
        menu.add(0, R.id.action_share, 0, R.string.all_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                // Shows the loading dialog before the share coroutine starts, so it is already
                // visible while the share runs.
                NetworkUtils.showLoading(this, R.string.load_loading, false, true)
                lifecycleScope.launch { SharePostCoroutine(this@PostShareActivity).run() }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The topic picker hands back the chosen topics.
        if (requestCode == REQUEST_TOPICS && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val topics = data?.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic>
            selectedTopics = ArrayList(topics?.toList().orEmpty())
            // Labels each tag with the topic's text in its default language, or "" when that
            // locale has no entry.
            binding.tagsView.setTags(ArrayList(selectedTopics.map { it.locales[it.defaultLanguage] ?: "" }))
        }
    }

    /** Builds the intent that opens this screen for one post. */
    object PostShareLauncher {
        /**
         * Puts the post id under EXTRA_POST_ID, the key onCreate reads.
         */
        fun createIntent(postId: Int, context: Context): Intent =
            Intent(context, PostShareActivity::class.java).putExtra(EXTRA_POST_ID, postId)
    }

    companion object {
        const val DEFAULT_INT = 0
        const val EXTRA_POST_ID = "ExtrasID"
        const val REQUEST_TOPICS = 6973

        /**
         * createIntent and newIntent both delegate to PostShareLauncher, so each gives the same
         * intent.
         */
        @JvmStatic
        fun createIntent(postId: Int, context: Context): Intent = PostShareLauncher.createIntent(postId, context)

        @JvmStatic
        fun newIntent(postId: Int, context: Context): Intent = PostShareLauncher.createIntent(postId, context)
    }
}
