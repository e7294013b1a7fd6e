package app.newsfeed4

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.clock.DefaultTimeProvider
import app.feed.listeners.CommentClickListener
import app.feed.listeners.ShareActionListener
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.model.enums.PostType
import app.model.enums.ReactionType
import app.repository.AppCache
import app.text.TextMentionBinder
import app.time.TimeParser
import app.ui.post.ProfileClickListener
import app.util.ReactionIconResolver
import app.view.ReactionTouchListener
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.reactions.ReactionCountCommentView
import com.normezo.appui.custom.socialview.SocialTextView
import com.github.curioustechizen.ago.RelativeTimeTextView
import reactions.DismissCallback
import reactions.ReactionsBuilder
import reactions.ToggleCallback
import java.util.Date
import kotlin.math.roundToInt

class NewsFeedAdapter(
    val activity: Activity,
    val imageLoader: AppCache,
    val listener2: MentionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var expandedItem: NewsFeedItemResponse? = null
    val selectedItems = ArrayList<Int>()
    val expandedIds = ArrayList<Int>()
    var highlightedCommentId = 0

    /**
     * Inner view holders
     */
    class CommentViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        var viewCache = LinkedHashMap<Int, View>()

        /**
         * Each lookup is cached per holder, so repeat calls for the same id skip findViewById. A
         * missing view is not cached and is searched again on each call. The cast to T is
         * unchecked, so a wrong type fails where the result is used.
         */
        fun <T : View?> findView(viewId: Int): T? {
            var view = viewCache[viewId]
            if (view == null) {
                view = containerView.findViewById(viewId)
                if (view != null) {
                    viewCache[viewId] = view
                }
            }
            return view as T?
        }
    }

    class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        var viewCache = LinkedHashMap<Int, View>()
    }

    /**
     * Binds **Comment** data to a ViewHolder.
     *
     * @param model The [CommentResponse] containing comment properties.
     * @param reactionTrackingId Passed on to the reaction, menu and reply handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindComment(holder: CommentViewHolder, model: CommentResponse?, reactionTrackingId: Int) {
        // Initialize data variables
        val deletedUserTitle = activity.getString(R.string.deleted_user_title)
        // Missing values default to 0 or an empty string, so a null model still binds as an empty
        // deleted-user row.
        val userId = model?.user?.id ?: 0
        // A null comment, user or blank name shows the deleted-user title. The !! calls are
        // reached only when the name is non-blank, so they cannot throw.
        val userName = if (model?.user?.name.isNullOrBlank()) deletedUserTitle else model!!.user!!.name!!
        val displayPhoto = model?.user?.displayPhoto?.url ?: ""
        val role = model?.user?.role ?: ""
        val commentId = model?.id ?: 0
        val comment = model?.message ?: ""
        val commentCount = model?.commentStats?.comments ?: 0
        val createdAt = model?.createdAt ?: ""
        // The singular string is used only for exactly one reply. Zero and any larger count use
        // the plural.
        val commentText = if (commentCount == 1) {
            activity.getString(R.string.feed_postitem_text_comment)
        } else {
            activity.getString(R.string.feed_postitem_text_comments)
        }
        val userMentioned = model?.userMentioned

        // Define localized and themed colors
        val colorEucalyptus = ContextCompat.getColor(activity, R.color.eucalyptus)
        val colorMentionBg = ContextCompat.getColor(activity, R.color.de_york_transparent_30)
        val colorLink = ContextCompat.getColor(activity, R.color.color_primary)

        // Populate UI fields
        (holder.findView<View?>(R.id.tvNameComment) as TextView).text = userName

        ImageLoader.loadPhotoDefault(activity, displayPhoto, holder.findView<View?>(R.id.ivPhotoComment) as ImageView)

        // Apply container styling based on owner or highlight state
        val currentUser = imageLoader.getUser(true)
        (holder.findView<View?>(R.id.linear_comment_container) as ConstraintLayout).background = ContextCompat.getDrawable(
            holder.itemView.context,
            if ((currentUser != null && userId == currentUser.id) || highlightedCommentId == commentId) {
                R.drawable.rect_rounded_color_primary
            } else {
                R.drawable.rect_rounded_gray
            }
        )

        // Render text content
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView).visibility = if (comment.isBlank()) View.GONE else View.VISIBLE
        LinkPreviewLoader.load(activity, model?.id ?: 0, holder.findView<View?>(R.id.tvMainComment) as SocialTextView, "", null)

        // Calculate line truncation logic state
        val isExpanded = expandedIds.contains(commentId)
        // Both lists hold comment ids, and membership is read once here so every later step sees
        // the same state.
        val alreadySelected = selectedItems.contains(commentId)

        // Configure Social Text View handlers
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.isHyperlinkEnabled = true
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setHyperlinkColor(colorLink)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setHyperlinkColors(ColorStateList.valueOf(colorLink))
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.isMentionEnabled = true
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionColor(colorEucalyptus)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionColors(ColorStateList.valueOf(colorEucalyptus))
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionBackgroundColor(colorMentionBg)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionBackgroundColors(ColorStateList.valueOf(colorMentionBg))

        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.let { tv ->
            TextMentionBinder.bind(tv, comment, userMentioned ?: emptyList())
        }

        // Handle dynamic mentions replacement
        val currentUserId = imageLoader.getUser(true)?.id ?: 0
        val localeCountryCode = imageLoader.getCountryLocales(true)?.name ?: ""

        // The mentioned users come from the text view after TextMentionBinder.bind, so that bind
        // must run first.
        val formattedComment = ResourceUtils.replacePlaceholders(
            comment, currentUserId, localeCountryCode,
            (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.getMentionedUsers(),
            MainCommentMentionsUpdater(holder)
        )

        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.text = formattedComment
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setOnMentionClickListener(listener2)

        // Manage line truncation based on display parameters
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.maxLines = if (isExpanded && !alreadySelected) 2 else Int.MAX_VALUE
        (holder.findView<View?>(R.id.tv_see_more) as TextView?)?.visibility = if (isExpanded && !alreadySelected) View.VISIBLE else View.GONE
        (holder.findView<View?>(R.id.tv_see_more) as TextView?)?.setOnClickListener(
            CommentExpandClickListener(isExpanded, holder, this@NewsFeedAdapter, commentId)
        )

        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.post(
            CommentLineCountTask(holder, isExpanded, alreadySelected, this@NewsFeedAdapter, commentId)
        )
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setOnHyperlinkClickListener(listener2)

        // Load Reactions Summary block
        val totalReactions = model?.commentStats?.reactions?.meta?.count ?: 0

        // The summary shows only with a positive total. Its icons are cleared first because the
        // holder is reused, and stale icons from an earlier comment would stay otherwise.
        if (totalReactions > 0) {
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.binding?.reactionsContainer?.removeAllViews()

            model?.top3Reaction?.forEach { reactionData: CommentStats.Reactions.Item ->
                val hasItemVotes = (reactionData.count ?: 0) > 0
                // A top reaction with a null or zero count gets no icon, even when it is listed in
                // top3Reaction.
                if (hasItemVotes) {
                    (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.apply {
                        // An unknown reaction name falls back to the like icon rather than leaving
                        // a gap.
                        val icon = when (reactionData.name) {
                            ReactionType.LIKE.value -> R.drawable.ic_emoji_like
                            ReactionType.LOVE.value -> R.drawable.ic_emoji_love
                            ReactionType.CLAP.value -> R.drawable.ic_emoji_clap
                            ReactionType.CURIOUS.value -> R.drawable.ic_emoji_curious
                            ReactionType.WOW.value -> R.drawable.ic_emoji_wow
                            else -> R.drawable.ic_emoji_like
                        }
                        // getDimension returns pixels as a float. Rounding gives a square icon,
                        // for example 17.5 becomes 18 by 18.
                        val imageViewSize = context.resources.getDimension(R.dimen.reactions_item_count_size).roundToInt()
                        val params = FrameLayout.LayoutParams(imageViewSize, imageViewSize)
                        val imageView = ImageView(context)
                        imageView.layoutParams = params
                        imageView.setPadding(0, 0, 4, 0)
                        imageView.setImageResource(icon)
                        binding?.reactionsContainer?.addView(imageView)
                    }
                }
            }
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.setTextCount(totalReactions.toString())
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.visibility = View.VISIBLE
        } else {
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.visibility = View.GONE
        }

        // Reaction count click
        (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.setOnClickListener(
            ShareActionListener(this@NewsFeedAdapter, commentId, 1)
        )

        // Default label and icon of the reaction button
        (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.defaultText = activity.getString(R.string.feed_postitem_button_like)
        (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.defaultReactionRes = R.drawable.ic_thumb_up_black_24dp

        // Size the reaction icon and hide its label
        val buttonDimension = activity.resources.getDimensionPixelSize(R.dimen.reactions_item_comment_size)
        (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.binding?.root?.layoutParams = LinearLayout.LayoutParams(buttonDimension, buttonDimension)
        (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.setReactionTextVisibility(false)

        val pickedReaction = model?.myReaction
        // With no reaction of the viewer's own, the button is reset to its default state, so a
        // reused holder does not keep the previous comment's reaction.
        if (pickedReaction == null) {
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.run {
                updateReaction(null, null, false)
            }
        } else {
            val selection = ReactionIconResolver.resolve(pickedReaction.id, activity)
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.run {
                // resolve returns a pair whose second value goes in the first argument and whose
                // first value goes in the second.
                updateReaction(selection.second, selection.first, true)
            }
        }

        // Wire reaction dispatcher handler
        val finalReactionClick = CommentReactionCallback(holder, this@NewsFeedAdapter, reactionTrackingId, commentId, userId, pickedReaction)
        val reactionsConfigBuilder = ReactionsBuilder(activity, finalReactionClick)

        // Attach the reaction touch handler unless the activity is finishing
        if (!activity.isFinishing) {
            val config = reactionsConfigBuilder.build()
            val adapter = reactionsConfigBuilder.createAdapter()
            val startStopTouchAction = ToggleCallback(reactionsConfigBuilder)
            val postDismissAction = DismissCallback(reactionsConfigBuilder)
            val touchEventManipulator = ReactionTouchListener(activity, config, adapter, startStopTouchAction, postDismissAction)
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.setOnTouchListener(touchEventManipulator)
        }

        // Show/Hide Main comment reply badge count
        if (commentCount > 0) {
            (holder.findView<View?>(R.id.tvReplyCount) as TextView).visibility = View.VISIBLE
            (holder.findView<View?>(R.id.tvReplyCount) as TextView).text = commentCount.toString()
        } else {
            (holder.findView<View?>(R.id.tvReplyCount) as TextView).visibility = View.GONE
        }

        // Parse the creation time, falling back to the current time
        var referenceTimeInMills: Long
        try {
            // An unparsable or empty createdAt is caught here, so the relative time falls back to
            // now instead of the bind throwing.
            referenceTimeInMills = TimeParser.parse(createdAt).time
        } catch (pe: java.lang.Exception) {
            // Date().time is the fallback, and DefaultTimeProvider.now() is only reached if
            // reading the current time itself throws.
            try {
                referenceTimeInMills = Date().time
            } catch (e: java.lang.Exception) {
                referenceTimeInMills = DefaultTimeProvider.now()
            }
        }

        (holder.findView<View?>(R.id.rttvDateComment) as RelativeTimeTextView).setReferenceTime(referenceTimeInMills)
        (holder.findView<View?>(R.id.ivPhotoComment) as ImageView).setOnClickListener(ProfileClickListener(userId, this@NewsFeedAdapter, role))
        (holder.findView<View?>(R.id.tvNameComment) as TextView).setOnClickListener(RoleClickListener(userId, this@NewsFeedAdapter, role))
        (holder.findView<View?>(R.id.ivCommentMenu) as ImageView).setOnClickListener(CommentClickListener(this@NewsFeedAdapter, model, reactionTrackingId))

        // These listeners replace the profile and role listeners set just above on the same two
        // views, because a view keeps only its last click listener.
        val userListener = UserRoleClickListener(userId, this@NewsFeedAdapter, role)
        val newListener = CommentRepliesClickListener(
            this@NewsFeedAdapter, commentId, userName, userId, displayPhoto, referenceTimeInMills,
            createdAt, comment, commentCount, role, reactionTrackingId, userMentioned
        )

        // Register click listeners on target views
        (holder.findView<View?>(R.id.ivPhotoComment) as ImageView).setOnClickListener(userListener)
        (holder.findView<View?>(R.id.tvNameComment) as TextView).setOnClickListener(userListener)
        // The whole row and the reply count both open the replies with the same listener, so a tap
        // anywhere on the comment acts like tapping the count.
        holder.itemView.setOnClickListener(newListener)
        (holder.findView<View?>(R.id.tvReplyCount) as TextView).setOnClickListener(newListener)

        // Discussion posts hide the comment reactions
        if (expandedItem?.type == PostType.DISCUSSION.description) {
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton).visibility = View.GONE
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView).visibility = View.GONE
        }
    }
}
