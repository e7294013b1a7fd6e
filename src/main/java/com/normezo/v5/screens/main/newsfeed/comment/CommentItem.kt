/*
 * Wraps one comment as a recycler item. It builds a view holder from the item layout and binds
 * author, time, body text with mentions and links, and the reply count. It also wires taps to
 * profile opening, long-press handling and the CommentListener callbacks. The count starts from
 * the comment stats and afterwards changes only through onResult payloads, which adjust it and
 * call notifySelfChanged. At bind time, isCollapsible and isExpanded decide whether the body is
 * clamped to two lines, and the view type is fixed at construction from isDeleted.
 */
package com.normezo.v5.screens.main.newsfeed.comment

import app.ui.util.setOnDebouncedClickListener
import app.comment.SeeMoreClickListener
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.usecase.UserUseCase
import app.clock.DefaultTimeProvider as TimeProvider
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.text.TextMentionBinder
import social.MentionsView
import app.comment.CommentLongClickListener
import app.comment.SeeMoreLayoutListener as CommentTextRunnable
import app.comment.CommentClickListener as ConnectionsAdapter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.databinding.ItemCommentsBinding
import java.util.Date
import app.time.TimeParser

/**
 * Most values are read only in bindViewHolder; commentStats only seeds commentCount, and the
 * listener parameter is copied into the mutable field in init.
 */
class CommentItem(
    val postId: Int,
    @JvmField
    val commentId: Int,
    val user: User,
    @JvmField
    val message: String,
    commentStats: CommentStats,
    val createdAt: String,
    val isDeleted: Boolean,
    val locale: String,
    @JvmField
    val entityPostId: Int,
    extraInt: Int,
    val isHighlighted: Boolean,
    @JvmField
    val commentMeta: UserUseCase?,
    val mentions: List<Annotation>,
    listener: CommentListener?
) : SimpleAdapterItem() {
    /**
     * Target for mention taps, link taps and the hidden notice; when null, those events are
     * dropped.
     */
    @JvmField
    var listener: CommentListener? = null
    /**
     * Together with isExpanded, decides at bind time whether the body is clamped and
     * commentCountView is shown.
     */
    @JvmField
    var isCollapsible = false
    @JvmField
    var isExpanded = false
    /**
     * Reply count shown in countView; seeded from commentStats.comments and moved by one per
     * onResult payload, with no lower bound.
     */
    var commentCount = 0
    /**
     * Fixed in init as 54 when isDeleted is true, otherwise 55, and returned unchanged by getType.
     */
    val viewType: Int

    /**
     * Builds the item from a server response, taking id, author, message, stats, creation time and
     * mentions from it; it always passes true for isDeleted, so such items get view type 54, show
     * reactionsBar and hide countView unless commentCount is positive.
     */
    constructor(
        postId: Int,
        response: CommentResponse,
        locale: String,
        entityPostId: Int,
        isHighlighted: Boolean,
        extraInt: Int,
        commentMeta: UserUseCase?,
        listener: CommentListener?
    ) : this(
        postId,
        response.id,
        response.user,
        response.message,
        response.commentStats,
        response.createdAt,
        true,
        locale,
        entityPostId,
        extraInt,
        isHighlighted,
        commentMeta,
        response.getUserMentioned(),
        listener
    )

    /**
     * Each call returns a new factory that inflates ItemCommentsBinding without attaching it to
     * the parent, leaving attachment to the RecyclerView.
     */
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(
                inflater: LayoutInflater,
                parent: RecyclerView
            ): BaseViewHolder {
                val binding: ItemCommentsBinding =
                    ItemCommentsBinding.inflate(inflater, parent, false)
                return CommentViewHolder(binding)
            }
        }
    }

    override fun getType(): Int {
        return viewType
    }

    /**
     * Holders of any other type are ignored. Backgrounds, visibility, text and listeners are set
     * again on each call because holders are recycled between items, so state from a previous
     * comment must not carry over.
     */
    override fun bindViewHolder(_holder: RecyclerView.ViewHolder, position: Int) {
        if (_holder is CommentViewHolder) {

            val binding: ItemCommentsBinding = _holder.binding
            val context = _holder.itemView.getContext()
            // Unparseable dates fall back to the current time
            val timstamp: Long = try {
                try {
                    TimeParser.parse(createdAt).millis
                } catch (e: Exception) {
                    Date().time
                }
            } catch (e: NullPointerException) {
                TimeProvider.currentTimeMillis()
            }

            // Null or blank names fall back to the deleted-user title; for example, a name of only
            // spaces shows that title.
            var displayName = context.getString(R.string.deleted_user_title)
            // A missing user id becomes 0, which is then passed to openProfile,
            // CommentLongClickListener and the avatar click listener.
            val id: Int = user.id ?: 0
            val name = user.name
            if (!name.isNullOrBlank()) {
                displayName = name
            }

            val photoUrl = user.displayPhoto?.url ?: ""
            val role = user.role ?: ""

            val accentColor = ContextCompat.getColor(context, R.color.eucalyptus)
            val highlightColor = ContextCompat.getColor(context, R.color.de_york_transparent_30)
            val hyperlinkColor = ContextCompat.getColor(context, R.color.color_primary)
            // Highlighted comments get the primary-color rounded background; the else branch must
            // reset it because a recycled holder may still carry the highlight.
            if (isHighlighted) {
                binding.rootLayout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.rect_rounded_color_primary
                    )
                )
            } else {
                binding.rootLayout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.rect_rounded_gray
                    )
                )
            }


            // The avatar view is hidden only for the item at adapter position 0.
            binding.avatarView.setVisibility(if (position == 0) View.GONE else View.VISIBLE)
            binding.footer.setVisibility(View.GONE)
            binding.nameView.setText(displayName)
            binding.timeView.setReferenceTime(timstamp)
            // Blank messages hide the body, for example a message made only of spaces or newlines.
            binding.bodyView.setVisibility(if (!message.isBlank()) View.VISIBLE else View.GONE)
            LinkPreviewLoader.load(context, postId, binding.bodyView, "", null)

            // Hyperlink and mention colors
            binding.bodyView.setHyperlinkEnabled(true)
            binding.bodyView.setHyperlinkColor(hyperlinkColor)
            binding.bodyView.setHyperlinkColors(ColorStateList.valueOf(hyperlinkColor))

            binding.bodyView.setMentionEnabled(true)
            binding.bodyView.setMentionColor(accentColor)
            binding.bodyView.setMentionColors(ColorStateList.valueOf(accentColor))
            binding.bodyView.setMentionBackgroundColor(highlightColor)
            binding.bodyView.setMentionBackgroundColors(ColorStateList.valueOf(highlightColor))


            // This runs before replacePlaceholders, so that call reads bodyView.mentionedUsers
            // after TextMentionBinder has worked on the view.
            TextMentionBinder.bind(binding.bodyView, message, mentions)

            // The lambda writes any mention list produced during replacement back onto bodyView;
            // the returned text is then assigned to bodyView, overwriting its earlier text.
            val formattedMessage = ResourceUtils.replacePlaceholders(message, entityPostId, locale, binding.bodyView.mentionedUsers) { listMentions ->
                binding.bodyView.setMentionedUsers(listMentions)
            }


            binding.bodyView.text = formattedMessage
            // Example: isCollapsible true and isExpanded false gives at most 2 lines and a visible
            // commentCountView; any other combination shows all lines and hides that view.
            binding.bodyView.setMaxLines(if (isCollapsible && !isExpanded) 2 else Int.MAX_VALUE)
            binding.commentCountView.setVisibility(if (isCollapsible && !isExpanded) View.VISIBLE else View.GONE)
            binding.commentCountView.setOnClickListener(SeeMoreClickListener(1, binding, this@CommentItem, position))
            // Queued with post so the see-more check runs on the UI thread after this bind
            // returns, once the new text and line limit are in place.
            binding.bodyView.post(CommentTextRunnable(binding, this@CommentItem, position))

            val mentionListener = object : MentionsView.SocialViewClickListener {

                override fun onMentionClicked(mentionId: CharSequence, v: MentionsView, context: Context, user: MentionsView.MentionUser) {
                    // Maps the tapped user to the first annotation whose user id matches; with no
                    // match the tap is ignored, so the listener never gets a null annotation from
                    // here.
                    val annotation: Annotation? = mentions.find {
                        it.user?.id == user.id
                    }

                    if (annotation != null) {
                        listener?.onMentionClicked(annotation)
                    }
                }
                override fun onUrlClicked(link: CharSequence, v: MentionsView) {
                    listener?.onLinkClicked(link.toString())
                }
                fun onHyperlinkLongClicked(v: MentionsView, link: CharSequence) {
                }
            }

            // The same object serves both link taps and mention taps.
            binding.bodyView.setOnHyperlinkClickListener(mentionListener)
            binding.bodyView.setOnMentionClickListener(mentionListener)

            ImageLoader.loadPhotoDefault(context, photoUrl, binding.mediaView)

            // Avatar image and name both open the same profile with the id, entity post and role;
            // role is empty when the user has none.
            binding.mediaView.setOnDebouncedClickListener {
                CoroutineLauncher.openProfile(context, id, entityPostId, role)
            }

            binding.nameView.setOnDebouncedClickListener {
                CoroutineLauncher.openProfile(context, id, entityPostId, role)
            }

            _holder.itemView.setOnLongClickListener(
                CommentLongClickListener(
                    id,
                    this@CommentItem,
                    _holder,
                    position
                )
            )

            binding.avatarView.setOnClickListener(ConnectionsAdapter(this@CommentItem, id, position))


            // isDeleted chooses between countView and reactionsBar here, but the commentCount
            // check below then sets countView's final visibility.
            binding.countView.setVisibility(if (isDeleted) View.GONE else View.VISIBLE)
            binding.reactionsBar.setVisibility(if (isDeleted) View.VISIBLE else View.GONE)
            binding.divider.visibility = View.GONE


            // Fires on every bind of an item whose isDeleted is false, not once per item.
            if (!isDeleted && listener != null) {
                listener!!.onCommentHidden()
            }

            // Example: commentCount 1 shows "1 " plus the singular string, 3 shows "3 " plus the
            // plural string; zero or a negative count hides the view.
            if (commentCount > 0) {
                binding.countView.setVisibility(View.VISIBLE)
                var buf: String = ""
                buf += commentCount
                buf += ' '
                buf += if (commentCount == 1) context.getString(R.string.feed_postitem_text_comment) else context.getString(R.string.feed_postitem_text_comments)
                binding.countView.setText(buf)
            } else {
                binding.countView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Each CommentAddedPayload adds one and each CommentRemovedPayload removes one before
     * notifySelfChanged; other payloads are ignored. More removals than the count allows take it
     * below zero, which bind then shows as a hidden countView.
     */
    override fun onResult(payload: Any) {
        if (payload is CommentAddedPayload) {
            commentCount++
            notifySelfChanged()
        } else if (payload is CommentRemovedPayload) {
            commentCount--
            notifySelfChanged()
        }
    }

    class CommentViewHolder(binding: ItemCommentsBinding) :
        BindingViewHolder<ItemCommentsBinding>(binding)
    /**
     * Marker payloads with no data; onResult only checks their type.
     */
    class CommentAddedPayload
    class CommentRemovedPayload

    /**
     * Within this item, only onLinkClicked, onMentionClicked and onCommentHidden are called.
     */
    interface CommentListener {
        fun onReportRequested(commentId: Int)
        fun onReplyRequested(type: Int, text: String, mentions: ArrayList<*>, id: Int)
        fun onLinkClicked(text: String)
        fun onMentionClicked(annotation: Annotation?)
        fun onLikeRequested(commentId: Int, id: Int, likes: Int, response: String)
        fun onCommentHidden()
    }

    /**
     * Runs after the property initializers above, so the listener set here is not overwritten by
     * the field's null default, and viewType is assigned exactly once.
     */
    init {
        commentCount = commentStats.comments
        this.listener = listener
        viewType = if (isDeleted) 54 else 55
    }
}
