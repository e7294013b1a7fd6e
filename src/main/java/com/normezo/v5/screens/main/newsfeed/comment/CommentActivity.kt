/*
 * Shows one comment thread: the parent comment, built from intent extras, is the first list item,
 * and its replies are loaded page by page below it. A header input lets the user post a reply with
 * user mentions. onCreate injects dependencies, reads the extras, then wires the list, the scroll
 * paging, the mention-aware input and the send action, and finally decides whether the input card
 * is visible. commentActionListener is handed to the parent comment item and sends its menu,
 * mention and link taps back into this activity. isLoading and pagesLoaded are state that the
 * scroll callback shares with the reply loaders.
 */
package com.normezo.v5.screens.main.newsfeed.comment

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.EndlessScrollListener
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.usecase.UserUseCase
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.DisplayPhoto
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.normezo.R
import com.normezo.NormeZo
import app.analytics.Analytics
import app.repository.AppCache
import app.repository.NewsFeedRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.DaggerActivityComponent
import modules.ActivityModule
import app.comment.CommentActionListener
import app.comment.CommentInputWatcher
import app.comment.getInitial
import app.comment.getMore
import app.comment.DeleteCommentDialogListener
import app.comment.MentionClickListener as MentionItemClickListener
import app.model.enums.HomeScreenType
import app.newsfeed2.UserMentionAdapter
import app.education.EducationPresenter
import app.mention2.MentionSuggestionViewModel
import app.databinding.ContentWithToolbarBinding
import app.post.ui.ToolbarActivity
import app.dialogs.DialogBuilder
import app.report.OptionDialogs
import app.report.ReportDialog as Subscription

class CommentActivity : ToolbarActivity() {

    var postId: Int = 0
    var commentId: Int = 0
    var commentCount: Int = 0
    /**
     * While true, every onLoadMore call from the scroll listener returns at once, so only one load
     * is started at a time.
     */
    var isLoading = false
    /**
     * The report dialog on screen, if any; onStop dismisses it and clears the reference.
     */
    var subscription: Subscription? = null

    private var userId: Int = 0
    /**
     * After onCreate this is -1 when the extra is missing, and that value makes the comment card
     * visible outside the "ph" locale.
     */
    var groupId: Int? = null

    /**
     * Set to -1 when the deep-link extra is missing, so it is not null after onCreate.
     */
    var deeplinkSubCommentId: Int? = null

    var postType: Int = 0
    private var position: Int = 0
    /**
     * Page size for reply loading; the first onLoadMore stores it in pagesLoaded.
     */
    private val pageSize = 100
    var pagesLoaded = 0

    private var userImageUrl: String = ""
    private var userName: String? = null
    private var message: String = ""
    private var date: String = ""
    /**
     * Mention annotations of the parent comment, which become its mentions list.
     */
    private var mentionAnnotations = arrayOf<Annotation>()
    /**
     * Defaults to true unless the intent overrides it, and it switches both mention editing and
     * mention highlighting in the input.
     */
    private var isUserMentionEnabled = true

    private lateinit var parentComment: CommentItem
    /**
     * Shared listener passed to the parent CommentItem, so each callback runs against this
     * activity's state and dialogs.
     */
    val commentActionListener: CommentItem.CommentListener = object : CommentItem.CommentListener {
        override fun onLikeRequested(
            commentId: Int, userId: Int, position: Int, message: String
        ) {
            val options = ArrayList<OptionDialogs.Option>()
            // The userId parameter shadows the field and is compared with the cached user's id;
            // with no cached user, isMine is false.
            val isMine = appCache.getUser(true)?.run {
                userId == id
            } ?: false
            // The menu depends on who is asking: the author gets delete and copy; a user with the
            // "post:delete" role gets delete, copy and report; anyone else gets copy and report.
            if (isMine) {
                options += OptionDialogs.Option(getString(R.string.all_delete), DEFAULT_FLAG)
                options += OptionDialogs.Option(getString(R.string.all_copy), COPY_FLAG)
            } else if (userUseCase.hasAnyRole("post:delete")) {
                options += OptionDialogs.Option(getString(R.string.all_delete), DEFAULT_FLAG)
                options += OptionDialogs.Option(getString(R.string.all_copy), COPY_FLAG)
                options += OptionDialogs.Option(getString(R.string.text_report_comment), REPORT_FLAG)
            } else {
                options += OptionDialogs.Option(getString(R.string.all_copy), COPY_FLAG)
                options += OptionDialogs.Option(getString(R.string.text_report_comment), REPORT_FLAG)
            }

            // The chosen option goes to CommentCopyMenuListener together with the comment id, list
            // position and text.
            OptionDialogs.showOptions(this@CommentActivity, options,
                CommentCopyMenuListener(
                    commentId, position, this@CommentActivity, message
                )
            )
        }

        override fun onReplyRequested(
            commentId: Int,
            message: String,
            mentionAnnotations: ArrayList<*>,
            position: Int
        ) {
            // Only elements of mentionAnnotations that are OptionDialogs.Option are shown; any
            // other element is dropped. The choice is handled by CommentReportMenuListener.
            OptionDialogs.showOptions(
                this@CommentActivity,
                mentionAnnotations.filterIsInstance<OptionDialogs.Option>(),
                CommentReportMenuListener(commentId, position, this@CommentActivity, message)
            )
        }

        override fun onReportRequested(position: Int) {
            // Only position 0 has an effect here: it hides the title view.
            if (position == 0) {
                binding.titleView.visibility = View.GONE
            }
        }

        override fun onMentionClicked(mentions: Annotation?) {
            // A missing annotation or user opens the profile with id 0 and an empty role.
            CoroutineLauncher.openUserProfile(
                this@CommentActivity,
                mentions?.user?.id ?: 0,
                appCache.getUser(true)?.id ?: 0,
                mentions?.user?.role ?: ""
            )
        }

        override fun onCommentHidden() {
        }

        override fun onLinkClicked(text: String) {
            // The URL and email checks are independent, so text matching both patterns would do
            // both actions.
            if (PatternsCompat.WEB_URL.matcher(text).matches()) {
                val url = if (text.startsWith("http")) text else "https://$text"
                CoroutineLauncher.openUrl(this@CommentActivity, url)
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                // Opens a mail app addressed to the tapped text through a mailto URI.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$text")
                }
                startActivity(intent)
            }
        }
    }

    @Inject
    lateinit var mentionSuggestionViewModel: MentionSuggestionViewModel

    /**
     * Serves as the RecyclerView adapter: it is attached to this activity and seeded with the
     * parent comment.
     */
    @Inject
    lateinit var commentsAdapter: EducationPresenter

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    lateinit var binding: ContentWithToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        val component =
            DaggerActivityComponent.builder().appComponent(NormeZo[this].component).activityModule(
                ActivityModule(
                    this
                )
            ).build()
        // Injection runs before super.onCreate, so the lateinit fields are set before the base
        // class's onCreate runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
        binding = ContentWithToolbarBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        Analytics.trackScreen("screen_comment")

        isLoading = false
        binding.titleView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // Only the title text changes here; the title view stays hidden as set above.
        if (intent.getBooleanExtra("is_discussion", false)) {
            binding.titleView.setText(R.string.emptystate_comment_answers)
        }

        val user = appCache.getUser(true)
        val locale = appCache.getLanguageCode()
        userId = intent.getIntExtra("user_id", 0)
        userImageUrl = intent.getStringExtra("user_img_url") ?: ""
        userName = intent.getStringExtra("name")
        commentId = intent.getIntExtra("comment_id", 0)
        commentCount = intent.getIntExtra("comment_cnt", 0)
        postId = intent.getIntExtra("post_id", 0)
        postType = intent.getIntExtra("post_type", 0)
        intent.getStringExtra("role")
        message = intent.getStringExtra("msg") ?: ""
        date = intent.getStringExtra("date") ?: ""
        position = intent.getIntExtra("position", 0)
        // A safe cast: a missing extra or one of another type gives an empty array.
        mentionAnnotations =
            intent.getSerializableExtra("mention_annotations") as? Array<Annotation> ?: arrayOf()
        groupId = intent.getIntExtra("ExtrasGroupId", -1)
        deeplinkSubCommentId = intent.getIntExtra("ExtrasDeeplinkSubCommentId", -1)
        isUserMentionEnabled = intent.getBooleanExtra("ExtrasIsUserMentionEnabled", isUserMentionEnabled)
        // entityPostId receives the signed-in user's id, or 0 when there is none. isHighlighted is
        // true when that user wrote the parent comment.
        parentComment = CommentItem(
            postId = postId,
            commentId = commentId,
            user = User(id = userId, displayPhoto = DisplayPhoto(url = userImageUrl), name = userName),
            message = message,
            commentStats = CommentStats(comments = commentCount),
            createdAt = date,
            isDeleted = false,
            locale = locale,
            extraInt = postType,
            entityPostId = user?.id ?: 0,
            isHighlighted = appCache.getUser(true)?.let { userId == it.id } ?: false,
            commentMeta = userUseCase,
            mentions = arrayListOf(*mentionAnnotations),
            listener = commentActionListener
        )

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = commentsAdapter

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                if (isLoading) return
                isLoading = true
                // On the first scroll load, pagesLoaded goes from 0 to pageSize (100); later loads
                // leave it to the loader.
                if (pagesLoaded == 0) pagesLoaded = pageSize
                lifecycleScope.launch(Dispatchers.Main) {
                    // The next page of replies after the ones loaded (CommentActivity.getMore).
                    getMore()
                }
            }
        })
        commentsAdapter.attach(this)
        binding.progressBar.visibility = View.VISIBLE
        // The parent comment is shown at once, before any replies arrive.
        commentsAdapter.update(listOf(parentComment))
        lifecycleScope.launch(Dispatchers.Main) {
            // The first page of replies after the parent (CommentActivity.getInitial).
            getInitial()
        }

        setSupportActionBar(binding.loadingOverlay.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""

        val mentionColor = ContextCompat.getColor(this, R.color.eucalyptus)

        val mentionAdapter = UserMentionAdapter(this)

        // True only when the extra equals the new home screen value; a missing extra gives false.
        val isNewsFeedHome = intent.getStringExtra("ExtraNewsFeed")?.let {
            it == HomeScreenType.NewHomeScreen.value
        } ?: false

        // Mention lookups get no group when opened from the new home screen, and otherwise get
        // groupId, which may be -1.
        val newsFeedPostGroupId = when {
            isNewsFeedHome -> null
            else -> groupId
        }

        with(binding.header) {
            commentField.setOnMentionEditingText(isUserMentionEnabled)
            commentField.setMentionEnabled(isUserMentionEnabled)
            commentField.setMentionColor(mentionColor)
            commentField.setMentionColors(ColorStateList.valueOf(mentionColor))
            commentField.mentionAdapter = mentionAdapter
            // The mention drop-down matches the comment card's layout width.
            commentField.dropDownWidth = commentCard.layoutParams.width

            commentField.addTextChangedListener(CommentInputWatcher(this@CommentActivity))

            commentField.setMentionTextChangedListener(
                CommentActionListener(
                    this@CommentActivity, newsFeedPostGroupId
                )
            )

            commentField.setOnItemClickListener(
                MentionItemClickListener(
                    this,
                    this@CommentActivity
                )
            )

            countLabel.setOnClickListener {
                val text = binding.header.commentField.text?.toString().orEmpty()
                // Blank input is ignored. The editor is cleared only once the comment is posted; on
                // an error the error is shown and the typed text is kept.
                if (text.isNotBlank()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The reply is posted against commentId, the parent comment, with the type
                        // "comment"; postId is not sent.
                        val error = newsFeedRepository.commentOnPost("comment", commentId, CommentBody(text)).error
                        if (error == null) binding.header.commentField.setText("") else ErrorMessenger.showError(this@CommentActivity, error)
                    }
                }
            }
        }

        // Each suggestion update replaces the drop-down contents, and a null list clears it.
        mentionSuggestionViewModel.suggestions.observe(this) { mentionSuggestion ->
            (binding.header.commentField.mentionAdapter as? UserMentionAdapter)
                ?.apply { clear(); addAll(mentionSuggestion.orEmpty().map { it.user }) }
        }
        // The card is visible for the "ph" locale in any letter case. Otherwise it is visible when
        // groupId is -1, meaning no group extra. Otherwise it is visible only when groupId is in
        // the blocked-user id set, so group 7 not in that set hides the card.
        if (appCache.getLocale().lowercase() == "ph") {
            binding.header.commentCard.visibility = View.VISIBLE
        } else {
            if (groupId != null && groupId == -1) {
                binding.header.commentCard.visibility = View.VISIBLE
            } else {
                binding.header.commentCard.visibility =
                    if (appCache.getBlockedUserIds().contains(groupId ?: 0)) View.VISIBLE else View.GONE
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A toast appears only for request code 434 with result 404, and the returned data must
        // carry a "name" extra.
        if (requestCode == REPORT_REQUEST_CODE && resultCode == REPORT_SUCCESS_CODE) {
            ToastUtils.show(this, getString(R.string.success_blocked_user, data!!.getStringExtra("name")), Toast.LENGTH_LONG)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Closing the dialog on stop keeps it from outliving the visible activity.
        subscription?.dismiss()
        subscription = null
    }

    /**
     * Asks for confirmation before deleting a comment; DeleteCommentDialogListener receives the
     * answer with the comment and post ids.
     */
    fun showRemoveDialog(postId: Int, commentId: Int) {
        // The !! requires DialogBuilder.create to return a dialog.
        val progressDialog = DialogBuilder(this).create(
            getString(R.string.app_name),
            getString(R.string.comment_removedialog_text_body),
            getString(android.R.string.yes),
            getString(android.R.string.no),
            DeleteCommentDialogListener(this, commentId, postId),
            true
        )!!
        progressDialog.show()
    }


    companion object {

        /**
         * Request and result codes that onActivityResult matches for the blocked-user toast.
         */
        private const val REPORT_REQUEST_CODE = 434
        private const val REPORT_SUCCESS_CODE = 404

        /**
         * Option flags in the comment menu: DEFAULT_FLAG marks delete, COPY_FLAG marks copy and
         * REPORT_FLAG marks report. Only DEFAULT_FLAG is visible outside this class.
         */
        const val DEFAULT_FLAG = 0
        private const val COPY_FLAG = 1
        private const val REPORT_FLAG = 2
    }
}
