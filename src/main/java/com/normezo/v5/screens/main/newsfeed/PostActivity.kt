/*
 * Shows a single post and its paged comments in one NewsFeedAdapter and acts as that adapter's
 * listener. onCreate reads the intent, wires the list and the comment bar with mention
 * suggestions, and calls loadPost. loadPost fetches the post, or a job turned into a post, binds
 * it, clears the comments and asks for the first page. Menus and reactions go through helper
 * listeners that act on this activity. Anything that alters the post sets changed, and then back
 * or up returns RESULT_OK with the caller's row instead of a plain back.
 */
package com.normezo.v5.screens.main.newsfeed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProfileGroupsBaseBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.main.CountryConfigViewModel
import app.mention2.MentionSuggestionViewModel
import app.model.enums.MediaType
import app.model.enums.PostType
import app.model.enums.ReactionType
import app.newsfeed.CommentMenuHandler
import app.newsfeed.CommentTextWatcher
import app.newsfeed.LoadCommentsCoroutine
import app.newsfeed.MentionListener
import app.newsfeed.PostMenuListener
import app.newsfeed.PostScrollListener
import app.newsfeed.PostShareListener
import app.newsfeed2.UserMentionAdapter
import app.newsfeed4.NewsFeedAdapter
import app.newsfeed4.addComment
import app.report.OptionDialogs
import app.report.OptionDialogs.Option
import app.report.ReportDialog
import app.repository.AppCache
import app.repository.JobRepository
import app.repository.NewsFeedRepository
import app.utils.ErrorMessenger
import bridge.ConnectionListener
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.view.activity.BaseActivity
import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One post with its comments: opened with the post's id ("ExtrasID") and its row in the caller's
 * list ("ExtrasPosition"), a deep link may name a comment and a reply to open. The post's menu
 * edits, deletes, follows or reports it, its share menu shares it, a comment's menu deletes,
 * copies or reports the comment, and the comment bar adds a comment (with mentions). The caller
 * gets RESULT_OK with "ExtrasPosition" when the post changed or was deleted.
 */
class PostActivity : BaseActivity(), NewsFeedAdapter.OnNewsFeedActionListener {

    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel

    @Inject
    lateinit var jobsRepository: JobRepository

    @Inject
    lateinit var mentionSuggestionViewModel: MentionSuggestionViewModel

    lateinit var binding: ProfileGroupsBaseBinding

    /** The post and its comments. */
    lateinit var adapter: NewsFeedAdapter
    val mAdapter: NewsFeedAdapter get() = adapter

    var postId = 0
    /**
     * The row in the caller's list, or -1 when the caller passed none; it is echoed back in the
     * result.
     */
    var position = -1
    var newsFeedItem: NewsFeedItemResponse? = null

    /** Comments loaded so far: the offset of the next page. */
    var scrollPosition = 0
    var selectedComment: CommentResponse? = null
    var deeplinkCommentId: Int? = -1
    var deeplinkSubCommentId = -1
    var isNewsFeedLoaded = false

    /** True while the next page of comments may be requested. */
    var isSharePending = false
    val isCommentsEnabled = true

    /** The row of the comment whose menu is open. */
    var commentToModify = -1
    val joinedGroupFlags = ArrayList<Boolean>()
    var pendingRequest: ReportDialog? = null
    var lastReaction: ReactionParams? = null
    val replacedReactions = ArrayList<ReactionType>()
    private var isFollowed = false
    /**
     * Decides whether leaving the screen returns RESULT_OK to the caller.
     */
    private var changed = false

    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful edit counts as a change, and the post is fetched again so it shows the
            // edited version.
            changed = true
            loadPost()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before anything
        // super.onCreate restores can reach them.
        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_master)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.titleView.setText(R.string.action_post)

        // Missing extras leave postId at 0 and position at -1; deeplink ids of -1 mean there is no
        // comment or reply to open.
        postId = intent.getIntExtra("ExtrasID", 0)
        position = intent.getIntExtra("ExtrasPosition", -1)
        isFollowed = intent.getBooleanExtra("ExtrasIsFollowed", false)
        deeplinkCommentId = intent.getIntExtra("ExtrasDeeplinkCommentId", -1)
        deeplinkSubCommentId = intent.getIntExtra("ExtrasDeeplinkSubCommentId", -1)

        // The adapter gets lifecycleScope, so any coroutines it runs in that scope end with the
        // activity. Mention taps on its rows report to reactionListener.
        adapter = NewsFeedAdapter(this, lifecycleScope, appCacheRepository, newsFeedRepository, "post")
        adapter.listener = this
        adapter.mentionClickListener = reactionListener
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(PostScrollListener(layoutManager, this))

        // The comment bar: its send label shows once there is text; mentions are suggested from
        // the post's commenters.
        val commentBar = binding.headerBinding
        commentBar.countLabel.visibility = View.GONE
        commentBar.commentField.addTextChangedListener(CommentTextWatcher(this))
        val mentionAdapter = UserMentionAdapter(this)
        commentBar.commentField.mentionAdapter = mentionAdapter
        commentBar.commentField.setMentionTextChangedListener(MentionListener(this, null))
        // A picked suggestion: the user is marked selected and "@Name" becomes a mention (as the reply screen's pick does).
        commentBar.commentField.setOnItemClickListener { _, view, _, _ ->
            val user = UserMentionAdapter.getBinding(view)?.user ?: return@setOnItemClickListener
            mentionSuggestionViewModel.selectUser(user.id)
            val field = commentBar.commentField
            // The character before the name is taken as the "@" typed. Example: in "hi @Ana" the
            // name starts at 4, so start is 3. Deleting index 3 leaves "hi Ana", and the mention
            // spans 3 to 5. If the name isn't found, indexOf gives -1, start is -2 and the text is
            // left alone.
            val start = field.text.indexOf(user.displayName) - 1
            if (start >= 0) {
                val end = field.selectionEnd
                field.setText(StringBuilder(field.text).deleteCharAt(start))
                // The cursor moves back one place for the removed character.
                field.setSelection(end - 1)
                // The mention's end is inclusive: start plus the name's length minus one.
                field.addMention(social.MentionsView.MentionUser(user.id, start, start + user.displayName.length - 1, user.displayName, app.misc.PostMapper.roleName(user.role)))
            }
            // The pick is logged even when no mention could be placed.
            app.analytics.Analytics.Events.trackEventWithParams("mention_open", mapOf("source" to "comment", "target" to user.id))
        }
        // Each emission replaces all suggestions, and a null list clears them.
        mentionSuggestionViewModel.suggestions.observe(this) { mentions ->
            mentionAdapter.clear()
            mentionAdapter.addAll(mentions.orEmpty().map { it.user })
            mentionAdapter.notifyDataSetChanged()
        }
        commentBar.countLabel.setOnClickListener { sendComment() }
        // As on the comment screen: outside the Philippines ("ph") the comment bar shows on a post of no
        // group (-1) or of a group the user has joined only.
        val groupId = intent.getIntExtra("ExtrasGroupId", -1)
        // Example: locale "PH" becomes "ph" and shows the bar for any group. Elsewhere, group 12
        // shows it only if the list from getBlockedUserIds contains 12.
        commentBar.commentCard.visibility = if (appCacheRepository.getLocale().lowercase() == "ph" || groupId == -1 ||
            appCacheRepository.getBlockedUserIds().contains(groupId)) View.VISIBLE else View.GONE

        loadPost()
    }

    /** Loads the post, then its first page of comments. */
    private fun loadPost() {
        lifecycleScope.launch {
            // Both branches yield an AppResult, so the job path reuses the same error handling and
            // binding.
            val result = if (intent.getStringExtra("ExtrasType") == "job") loadJob() else newsFeedRepository.getPost(postId)
            val post = result.successPayload
            if (post == null) {
                // On failure, any error is shown and the screen keeps what it had; nothing is
                // retried.
                result.error?.let { ErrorMessenger.showError(this@PostActivity, it) }
                return@launch
            }
            newsFeedItem = post
            // The loaded post's follow state replaces the one passed in the intent.
            isFollowed = post.isFollowed
            adapter.bindPost(post)
            // Clearing the comments and resetting the offset makes the next request start from the
            // first page, so a reload after an edit drops the comments already shown.
            adapter.comments.clear()
            scrollPosition = 0
            adapter.notifyDataSetChanged()
            refreshPostStatus(false)
        }
    }

    /**
     * A job row (ExtrasType "job") passes the JOB's id: GET job/{id}, shown as a job post by its
     * recruiter (the author, who may edit it) on its publishing date.
     */
    private suspend fun loadJob(): app.model.AppResult<NewsFeedItemResponse> {
        val job = jobsRepository.getJobResponse(postId)
        // When the job fails, the payload is null and the job's error is passed on, so loadPost
        // shows it.
        return app.model.AppResult(job.successPayload?.let { NewsFeedItemResponse(postId, com.peldalix.normezo.entity.http.response.newsfeed.User(id = it.recruiter?.id, name = it.employer), "job", job = it, publishedAt = it.publishedAt, trackImpressionsUntil = null, isPostBeingTracked = null) }, job.error)
    }

    /** Loads the next page of comments (the first when none are loaded). */
    fun refreshPostStatus(scrollToTop: Boolean) {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed mid-load;
        // scrollToTop is passed through unchanged.
        lifecycleScope.launch { LoadCommentsCoroutine(this@PostActivity, scrollToTop).run() }
    }

    private fun sendComment() {
        val field = binding.headerBinding.commentField
        val message = field.text.toString()
        // Text of only spaces sends nothing.
        if (message.isBlank()) return
        // Each mention the field tracks becomes a user_mention annotation carrying its start and
        // end offsets.
        val annotations = field.calculatedMentionedUsers.map {
            Annotation(it.start, it.end, "user_mention", AnnotationUser(id = it.id, name = it.name, role = it.role))
        }
        lifecycleScope.launch {
            // The field is not cleared here; onEmptyStateClicked clears it.
            adapter.addComment(this, CommentBody(message, annotations), position, annotations)
        }
    }

    fun setFollowed(followed: Boolean) {
        isFollowed = followed
        // Following or unfollowing counts as a change for the caller.
        changed = true
    }

    /** The yes/no dialogs of the post's menu. */
    fun getSharePopups() = adapter.commentDialog

    /**
     * An edit launched with this reports to editLauncher's callback, which reloads the post.
     */
    fun getResultLauncher() = editLauncher

    /** Hands the change back to the screen that opened the post, and closes. */
    fun returnResultToCaller() {
        // Carries the row the caller passed, or -1 if it passed none.
        setResult(Activity.RESULT_OK, Intent().putExtra("ExtrasPosition", position))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed, so a change is returned the same way.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Without a change this is a normal back, and the caller sees the default canceled result.
        if (changed) returnResultToCaller() else super.onBackPressed()
    }

    // The post's rows report here.

    override fun onItemOptionsClicked(item: NewsFeedItemResponse, position: Int) {
        // The option numbers are ids: 0 edit, 1 delete, 2 follow, 3 unfollow, 4 report.
        val options = ArrayList<Option>()
        val user = appCacheRepository.getUser(true)
        // The author may edit (not a discussion) and delete; others follow or unfollow and report.
        if (user != null && item.user.id == user.id) {
            if (item.type != PostType.DISCUSSION.description) options.add(Option(getString(R.string.all_edit), 0))
            options.add(Option(getString(R.string.all_delete), 1))
        } else {
            if (!isFollowed) options.add(Option(getString(R.string.feed_postitem_text_follow), 2))
            else options.add(Option(getString(R.string.post_unsubscribe), 3))
            options.add(Option(getString(R.string.feed_postitem_text_report), 4))
        }
        // Only the first media item counts. No type gives an empty string, a type starting with
        // "v" is treated as video, and anything else is treated as an image.
        val media = item.mediaItems?.firstOrNull()?.type
        val mediaType = when {
            media.isNullOrEmpty() -> ""
            media.startsWith("v") -> MediaType.VIDEO.description
            else -> MediaType.IMAGE.description
        }
        OptionDialogs.showOptions(
            this, options,
            PostMenuListener(
                this, item, position, item.id, item.caption?.rawText ?: "", item.type ?: "",
                mediaType, item.link?.context ?: "", Ref.BooleanRef().apply { element = isFollowed }
            )
        )
    }

    override fun onItemShared(item: NewsFeedItemResponse, position: Int) {
        // Ids 0 to 3 follow the four share actions in order.
        val options = arrayListOf(
            Option(getString(R.string.all_sharenow), 0),
            Option(getString(R.string.all_share), 1),
            Option(getString(R.string.post_sharedialog_text_copyshareurl), 2),
            Option(getString(R.string.post_sharedialog_text_sharefb), 3)
        )
        OptionDialogs.showOptions(this, options, PostShareListener(this, item, position))
    }

    override fun onCommentItemClicked(item: CommentResponse, position: Int) {
        commentToModify = position
        val options = ArrayList<Option>()
        // Delete is offered on the user's own comments and report on others', while copy is always
        // offered. Example: with a cached user id of 5, a comment by user 5 offers delete and
        // copy, and one by user 8 offers copy and report.
        if (item.user.id == appCacheRepository.getUser(true)?.id) options.add(Option(getString(R.string.all_delete), 0))
        options.add(Option(getString(R.string.all_copy), 1))
        if (item.user.id != appCacheRepository.getUser(true)?.id) options.add(Option(getString(R.string.feed_postitem_text_report), 2))
        OptionDialogs.showOptions(this, options, CommentMenuHandler(item, this, position))
    }

    /**
     * Selecting a comment opens the same menu as clicking it.
     */
    override fun onCommentSelected(comment: CommentResponse, index: Int) = onCommentItemClicked(comment, index)

    override fun onCommentClicked(item: NewsFeedItemResponse, position: Int) {
        // Focus the comment bar and show the keyboard.
        val field = binding.headerBinding.commentField
        // The field is focused first so the keyboard has a view to type into.
        field.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, 0)
    }

    override fun onEmptyStateClicked() {
        // Sent once a comment was added: the bar is cleared for the next one.
        changed = true
        binding.headerBinding.commentField.setText("")
        // Tracked mentions are reset along with the text, so the next comment starts with none.
        binding.headerBinding.commentField.setMentionedUsers(emptyList())
    }

    /**
     * These listener calls do nothing on this screen.
     */
    override fun onMentionClicked(item: NewsFeedItemResponse, text: String) {}
    override fun onItemSaved(item: NewsFeedItemResponse) {}
    override fun onItemHidden(item: NewsFeedItemResponse) {}
    override fun onDeleteClicked() {}
    override fun onItemPinned(item: NewsFeedItemResponse) {}
    override fun onPinClicked() {}
    override fun onHideClicked() {}
    override fun onFooterClicked() {}
    override fun onUserNameClicked(post: NewsFeedItemResponse) {}
    override fun onGroupNameClicked(post: NewsFeedItemResponse) {}

    /** Reactions picked on the post or a comment are sent; a tap on the counts opens the reactors. */
    private val reactionListener = object : ConnectionListener {
        override fun onItemAdded(item: ReactionParams) {
            lifecycleScope.launch {
                // Success marks a change, keeps this reaction as lastReaction and records the
                // reaction it replaced, if any; on failure the error is only shown.
                val result = newsFeedRepository.postReaction(item.objectType, item.objectId, item.reactionType)
                if (result.error == null) {
                    changed = true
                    lastReaction = item
                    item.previousReaction?.let { replacedReactions.add(it) }
                } else {
                    ErrorMessenger.showError(this@PostActivity, result.error)
                }
            }
        }

        override fun onItemRemoved(item: ReactionParams) {
            lifecycleScope.launch {
                val result = newsFeedRepository.deleteReaction(item.objectType.value, item.objectId, item.reactionType)
                // Only a successful removal marks a change; nothing else is recorded.
                if (result.error == null) changed = true
                else ErrorMessenger.showError(this@PostActivity, result.error)
            }
        }

        override fun onEnabledChanged(notifyParentOfState: Boolean) {
            // true keeps the list and its parents from intercepting touches, so the gesture stays
            // with the row's own view; false lets them intercept again.
            binding.recyclerView.requestDisallowInterceptTouchEvent(notifyParentOfState)
        }

        override fun onItemChanged(item: ReactionRedirect) {
            // Opens the reactors of the post or comment named by objectId and objectType.
            startActivity(ReactionActivity.ReactionIntentFactory.createIntent(this@PostActivity, item.objectId, item.objectType.value))
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
