/*
 * Binds one text post of the feed into a recycled row and keeps the post's counters in step with
 * results sent back from other screens. TextItem copies author, type and counter fields from its
 * FeedItem when it is built. bindViewHolder draws the header, message, reaction strip, action
 * buttons and first top comment from those fields, and sends most taps to the optional
 * FeedActionListener. reload and most branches of onResult refresh the FeedItem on a main-thread
 * coroutine scope and then call notifySelfChanged, so a later bindViewHolder draws the row again.
 * onOwnerStateChanged swaps in a fresh scope, which cancels work still running from earlier calls.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppCache
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import bridge.ConnectionListener
import app.content.Post
import app.model.enums.AccountStatus
import app.model.enums.PostType
import app.model.enums.ReactionType
import app.feed.FeedItem
import app.feed.listeners.FeedActionListener
import feedlist.FeedPayload
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.text.TextMentionBinder
import social.MentionsView
import app.feed.reaction.ReactionBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import patterns.TextPatterns
import app.view.ReactionTouchListener
import reactions.DismissCallback
import reactions.ReactionsBuilder
import reactions.ToggleCallback
import util.formatMentions
import app.ui.binding.BaseViewHolder

/**
 * The vals below are read from feedItem once, at construction. A later refresh of feedItem reaches
 * this row only through the var fields that onResult rewrites, or through the places where
 * bindViewHolder reads feedItem.post directly.
 */
open class TextItem(
    @JvmField val feedItem: FeedItem,
    val appCache: AppCache,
    @JvmField val actionListener: FeedActionListener?,
    @JvmField val connectionListener: ConnectionListener?,
    private val headerType: HeaderType
) : SimpleAdapterItem() {

    /** The viewer's reaction to the post (what the row's reaction click listener sends). */
    val reaction: ReactionType?
        get() = feedItem.post.myReaction

    /**
     * Set after layout when the first top comment measures more than two lines. It lives on the
     * item rather than the view, so it survives holder recycling and decides the two-line cap on
     * later binds.
     */
    @JvmField
    var hasLongComment: Boolean = false
    /**
     * Set only by the see-more tap. Once true, the first top comment is shown uncapped on every
     * later bind of this item.
     */
    @JvmField
    var commentExpanded = false
    /**
     * Only reload stores its job here, so a second reload cancels a refresh that is still running.
     * Coroutines launched by onResult are not tracked.
     */
    var loadJob: Job? = null

    /**
     * Every launch in this item uses this scope. onOwnerStateChanged cancels and replaces it, so
     * coroutines started before that call stop, while later ones run in the new scope.
     */
    var coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Fixed value that getType reports for every TextItem.
     */
    private val viewType: Int = 12

    /**
     * Author, id, type and time are never rewritten after construction. A refresh therefore does
     * not change what the rows reading these fields show.
     */
    val authorId = feedItem.post.user.id
    private val authorName = feedItem.post.user.displayName
    val authorAvatarUrl = feedItem.post.user.profilePic.url

    val postId = feedItem.post.postId
    private val postType = feedItem.postType.label
    private val postTime = feedItem.post.publishedAt

    /**
     * These start from feedItem and are rewritten by the Reload and Intent payloads.
     * bindViewHolder and bindCounts read these copies, not the post.
     */
    var message = feedItem.post.content
    private var commentCount = feedItem.post.stats.comments
    private var shareCount = feedItem.post.stats.shares
    private var likeCount = feedItem.post.stats.likes
    /**
     * Overwritten from feedItem.likeCount at the start of every bind, so the bind's call to
     * bindCounts sees the current value.
     */
    private var reactionCount = feedItem.likeCount
    private var liked: Boolean = feedItem.post.isLiked
    private var comments = feedItem.post.topComments
    /**
     * Mentions whose user is Deleted are dropped. Message mention taps are resolved only against
     * this list, so tapping a deleted user's mention does nothing.
     */
    var activeUsers = feedItem.post.mentions.filter { it.user.verification != AccountStatus.Deleted }

    // mentions of the first top comment
    var mentionedUsers =
        if (feedItem.post.topComments.isNotEmpty()) feedItem.post.topComments[0]?.mentions.orEmpty() else emptyList()

    init {
        // Each new feedItem clears the shared cache when it is constructed.
        appCache.clearCache()
    }

    override fun getType(): Int = viewType

    /**
     * Cancelling stops any refresh in flight, including loadJob, and the new scope lets later
     * launches run. Cancelling the old loadJob again later has no effect.
     */
    override fun onOwnerStateChanged(owner: LifecycleOwner) {
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Cancels a previous reload before starting, so at most one reload refresh runs at a time. The
     * row is redrawn after refresh returns, whatever it reports. Unlike the Reload payload, this
     * does not copy message or counters back into the fields.
     */
    fun reload() {
        loadJob?.cancel(null)
        loadJob = coroutineScope.launch(Dispatchers.Main) {
            feedItem.refresh()
            notifySelfChanged()
        }
    }

    /** The viewer's reaction could not be sent (CommitReactionsJob): the row shows the post as the server has it. */
    fun onCommitFailed() = reload()

    /**
     * A new factory per call; it always inflates item_feed_text.
     */
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = TextItemFactory()

    @SuppressLint("ClickableViewAccessibility")
    public override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched, because every view lookup below targets
        // the item_feed_text layout.
        if (holder !is TextViewHolder) return

        val itemView = holder.itemView
        val ctx = itemView.context
        var userName = authorName
        // A blank display name is replaced by the deleted-user title, both in the header and in
        // the shared-post styling below.
        if (userName.isBlank()) {
            userName = ctx.getString(R.string.deleted_user_title)
        }
        val mentionColor = ContextCompat.getColor(ctx, R.color.eucalyptus)
        val mentionBackgroundColor = ContextCompat.getColor(ctx, R.color.de_york_transparent_30)
        val hyperlinkColor = ContextCompat.getColor(ctx, R.color.color_primary)

        reactionCount = feedItem.likeCount
        // Handle click
        itemView.setOnClickListener {
            actionListener?.onPostClick(feedItem, position)
        }

        // Shared by the message's three SocialTextView tap hooks. Mention taps look the id up in
        // activeUsers; hashtag taps forward the tag text.
        val messageClickListener = object : MentionsView.SocialViewClickListener {
            override fun onMentionClicked(
                text: CharSequence,
                view: MentionsView,
                context: Context,
                mention: MentionsView.MentionUser
            ) {
                val mentioned = activeUsers.firstOrNull { it.user.id == mention.id }
                if (mentioned != null) {
                    actionListener?.onMentionClick(mentioned)
                }
            }

            override fun onHashtagClicked(view: MentionsView, text: CharSequence) {
                actionListener?.onHashtagClick(text.toString())
            }

            override fun onUrlClicked(text: CharSequence, view: MentionsView) {
            }
        }

        // The group header is used only when the post has a group and headerType is Group or
        // GroupPinned. A Group headerType on a post without a group falls to the personal header
        // in the else branch.
        if (feedItem.post.group != null &&
            (headerType == HeaderType.Group || headerType == HeaderType.GroupPinned)
        ) {
            // Default group look: the group photo is primary and the author photo secondary.
            // GroupPinned overrides this just below.
            itemView.findViewById<DualProfileView>(R.id.dp_view)
                ?.setPrimaryProfile(feedItem.post.group?.photo ?: "")
            itemView.findViewById<DualProfileView>(R.id.dp_view)
                ?.setSecondaryProfile(feedItem.post.user.profilePic.url)
            itemView.findViewById<TextView>(R.id.tv_pin_post)?.visibility =
                if (feedItem.post.isPinned) View.VISIBLE else View.GONE

            when (headerType) {
                // The pinned look shows the author alone: one author photo, not small, with the
                // author name as title and the location line as description.
                HeaderType.GroupPinned -> {
                    itemView.findViewById<DualProfileView>(R.id.dp_view)?.let { profileView ->
                        profileView.setSmallProfile(false)
                        profileView.setSecondaryProfileVisibility(false)
                        profileView.setPrimaryProfile(feedItem.post.user.profilePic.url)
                    }
                    itemView.findViewById<TextView>(R.id.tv_title_name)?.text = userName
                    bindLocation(itemView.findViewById(R.id.tv_description_name), feedItem.post)
                }
                else -> {
                    // Title is the group name and the description line is the author's name.
                    itemView.findViewById<TextView>(R.id.tv_title_name)?.text = feedItem.post.group?.name
                    itemView.findViewById<TextView>(R.id.tv_description_name)?.text = userName
                }
            }

            itemView.findViewById<RelativeTimeTextView>(R.id.rt_tv_date)
                ?.setReferenceTime(postTime.millis)

            // Both header branches set up the message view the same way: links and mentions on,
            // each with one colour for text, colour state list and mention background.
            val messageView = itemView.findViewById<SocialTextView>(R.id.tv_message)
            messageView?.setHyperlinkEnabled(true)
            messageView?.setHyperlinkColor(hyperlinkColor)
            messageView?.setHyperlinkColors(ColorStateList.valueOf(hyperlinkColor))
            messageView?.setMentionEnabled(true)
            messageView?.setMentionColor(mentionColor)
            messageView?.setMentionColors(ColorStateList.valueOf(mentionColor))
            messageView?.setMentionBackgroundColor(mentionBackgroundColor)
            messageView?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBackgroundColor))
            if (messageView != null) {
                TextMentionBinder.bindMentions(messageView, message, activeUsers)
            }

            val currentUser: User? = appCache.getUser(true)
            val userId = currentUser?.id ?: 0
            val locale: CountryLocalesResponse? = appCache.getCountryLocales(true)
            val countryName = locale?.name ?: ""
            // Runs after bindMentions and passes the view's mentionedUsers as they stand after
            // that call. With no cached user, userId falls back to 0; with no cached locale,
            // countryName falls back to an empty string.
            val formattedMessage = formatMentions(
                message,
                userId,
                countryName,
                messageView?.mentionedUsers
            ) { itemView.context }

            messageView?.let { textView ->
                textView.visibility =
                    if (!formattedMessage.isBlank() && postType != "discussion") View.VISIBLE else View.GONE
                textView.text = formattedMessage
                val text = textView.text.toString()
                // A link preview is requested only when TextPatterns.pattern finds no match in the
                // shown text. The preview's tap callback forwards its url to onLinkClick and
                // returns false.
                if (!TextPatterns.pattern.matcher(text).find()) {
                    LinkPreviewLoader.loadPreview(ctx, feedItem.post.postId, textView, "") { _: Int, url: String, _: String ->
                        actionListener?.onLinkClick(feedItem, url)
                        false
                    }
                }
            }
            // lineCount is only known after layout, so the view-more toggle is set in a posted
            // runnable instead of right here.
            messageView?.maxLines = 4
            messageView?.post {
                itemView.findViewById<TextView>(R.id.tv_view_more)?.visibility =
                    if (messageView.lineCount > 4) View.VISIBLE else View.GONE
            }
            itemView.findViewById<ImageView>(R.id.iv_expand)?.setOnClickListener {
                actionListener?.onExpandClick(feedItem, position)
            }
            itemView.findViewById<DualProfileView>(R.id.dp_view)?.setOnClickListener {
                actionListener?.onProfileClick(feedItem, position)
            }
            itemView.findViewById<TextView>(R.id.tv_title_name)?.setOnClickListener {
                actionListener?.onProfileClick(feedItem, position)
            }
            itemView.findViewById<TextView>(R.id.tv_description_name)?.setOnClickListener {
                actionListener?.onProfileClick(feedItem, position)
            }
            itemView.findViewById<TextView>(R.id.tv_view_more)?.setOnClickListener {
                // View more receives the formatted text, not the raw message.
                actionListener?.onViewMoreClick(feedItem, formattedMessage, position)
            }
            // Both header containers are set on every bind, so a recycled holder shows only the
            // header this branch filled.
            itemView.findViewById<View>(R.id.layout_post_header)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_post_header_group)?.visibility = View.VISIBLE
            messageView?.setOnMentionClickListener(messageClickListener)
            messageView?.setOnHyperlinkClickListener(messageClickListener)
            messageView?.setOnHashtagClickListener(messageClickListener)
        } else {
            // Personal header: avatar from authorAvatarUrl, plus name, featured badge, location
            // line and date in their own view ids.
            ImageLoader.loadImage(
                itemView.context,
                authorAvatarUrl,
                itemView.findViewById<View>(R.id.ivUserPhoto) as ImageView
            )
            // Shared posts use a normal typeface with a bold span over the whole name; other types
            // set the whole TextView bold. The typeface is set in both cases because the holder
            // may last have shown the other kind.
            if (postType == "shared") {
                itemView.findViewById<TextView>(R.id.tvName)?.let {
                    it.setTypeface(it.typeface, Typeface.NORMAL)
                }
                val spannable = SpannableString(userName)
                spannable.setSpan(StyleSpan(Typeface.NORMAL), userName.length, spannable.length, 33)
                val grayColor = ContextCompat.getColor(itemView.context, R.color.color_gray_variant)
                spannable.setSpan(ForegroundColorSpan(grayColor), userName.length, spannable.length, 33)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, userName.length, 33)
                itemView.findViewById<TextView>(R.id.tvName)?.text = spannable
            } else {
                itemView.findViewById<TextView>(R.id.tvName)?.let {
                    it.setTypeface(it.typeface, Typeface.BOLD)
                }
                itemView.findViewById<TextView>(R.id.tvName)?.text = userName
            }
            // The featured badge follows the post's pinned flag, as tv_pin_post does in the group
            // header.
            itemView.findViewById<TextView>(R.id.tvFeatured)?.visibility =
                if (feedItem.post.isPinned) View.VISIBLE else View.GONE
            bindLocation(itemView.findViewById(R.id.tv_location_and_position), feedItem.post)
            itemView.findViewById<RelativeTimeTextView>(R.id.rttvDate)
                ?.setReferenceTime(postTime.millis)

            val messageView = itemView.findViewById<SocialTextView>(R.id.tvMessage)
            messageView?.setHyperlinkEnabled(true)
            messageView?.setHyperlinkColor(hyperlinkColor)
            messageView?.setHyperlinkColors(ColorStateList.valueOf(hyperlinkColor))
            messageView?.setMentionEnabled(true)
            messageView?.setMentionColor(mentionColor)
            messageView?.setMentionColors(ColorStateList.valueOf(mentionColor))
            messageView?.setMentionBackgroundColor(mentionBackgroundColor)
            messageView?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBackgroundColor))
            if (messageView != null) {
                TextMentionBinder.bindMentions(messageView, message, activeUsers)
            }

            val currentUser: User? = appCache.getUser(true)
            val userId = currentUser?.id ?: 0
            val locale: CountryLocalesResponse? = appCache.getCountryLocales(true)
            val countryName = locale?.name ?: ""
            val formattedMessage = formatMentions(
                message,
                userId,
                countryName,
                messageView?.mentionedUsers
            ) { itemView.context }

            // Same visibility, preview, four-line and tap rules as the group branch, applied to
            // this header's own view ids.
            messageView!!.visibility =
                if (!formattedMessage.isBlank() && postType != "discussion") View.VISIBLE else View.GONE
            messageView.text = formattedMessage
            val text = messageView.text.toString()
            if (!TextPatterns.pattern.matcher(text).find()) {
                LinkPreviewLoader.loadPreview(itemView.context, feedItem.post.postId, messageView, "") { _: Int, url: String, _: String ->
                    actionListener?.onLinkClick(feedItem, url)
                    false
                }
            }
            messageView.maxLines = 4
            messageView.post {
                itemView.findViewById<TextView>(R.id.tvViewMore)?.visibility =
                    if (messageView.lineCount > 4) View.VISIBLE else View.GONE
            }
            messageView.setOnMentionClickListener(messageClickListener)
            messageView.setOnHyperlinkClickListener(messageClickListener)
            messageView.setOnHashtagClickListener(messageClickListener)

            itemView.findViewById<ImageView>(R.id.ivExpand)?.setOnClickListener {
                actionListener?.onExpandClick(feedItem, position)
            }
            itemView.findViewById<ImageView>(R.id.ivUserPhoto)!!.setOnClickListener {
                actionListener?.onProfileClick(feedItem, position)
            }
            itemView.findViewById<TextView>(R.id.tvName)?.setOnClickListener {
                actionListener?.onProfileClick(feedItem, position)
            }
            itemView.findViewById<TextView>(R.id.tvViewMore)?.setOnClickListener {
                actionListener?.onViewMoreClick(feedItem, formattedMessage, position)
            }
            itemView.findViewById<View>(R.id.layout_post_header)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layout_post_header_group)?.visibility = View.GONE
        }

        // Runs after reactionCount was refreshed at the top of this bind.
        bindCounts(itemView)

        // Icons are cleared first so a recycled holder keeps none from another post. Then one icon
        // is added per reaction type with a count above zero, in the map's iteration order; for
        // example, LIKE=3, WOW=0, LOVE=1 adds a like and a love icon.
        itemView.findViewById<ReactionCountView>(R.id.rc_view)?.binding?.countLayout?.removeAllViews()
        for ((reaction, count) in feedItem.post.reactions) {
            if (count > 0) {
                itemView.findViewById<ReactionCountView>(R.id.rc_view)?.let { countView ->
                    val drawable = when (reaction) {
                        ReactionType.LIKE -> R.drawable.ic_emoji_like
                        ReactionType.LOVE -> R.drawable.ic_emoji_love
                        ReactionType.CLAP -> R.drawable.ic_emoji_clap
                        ReactionType.WOW -> R.drawable.ic_emoji_wow
                        ReactionType.CURIOUS -> R.drawable.ic_emoji_curious
                    }
                    ReactionCountView.addReactionIcon(countView, drawable)
                }
            }
        }
        // With reactionCount 0, the count text is emptied and the tap listener removed, so a
        // recycled row neither shows nor opens an old count.
        if (reactionCount > 0) {
            itemView.findViewById<ReactionCountView>(R.id.rc_view)?.setOnClickListener {
                actionListener?.onReactionCountClick(feedItem)
            }
            itemView.findViewById<ReactionCountView>(R.id.rc_view)?.setTextCount(reactionCount.toString())
        } else {
            itemView.findViewById<ReactionCountView>(R.id.rc_view)?.setOnClickListener(null)
            itemView.findViewById<ReactionCountView>(R.id.rc_view)?.setTextCount("")
        }

        itemView.findViewById<ReactionButton>(R.id.btnReact)?.let { button ->
            button.defaultText = ctx.getString(R.string.feed_postitem_button_like)
            button.defaultReactionRes = R.drawable.ic_thumb_up_black_24dp
        }
        // Resets the button to its default text and icon before applying the viewer's own
        // reaction, so a recycled button does not keep another post's choice.
        itemView.findViewById<ReactionButton>(R.id.btnReact)?.updateReaction(null, null, false)
        feedItem.post.myReaction?.let {
            bindReaction(it, true, itemView.context, itemView.findViewById(R.id.btnReact))
        }

        // A new builder, its callbacks and a touch listener are made on each bind and replace the
        // button's previous touch listener. ReactionListener receives this bind's position and
        // view together with this item.
        val reactionsBuilder = ReactionsBuilder(ctx, ReactionListener(position, itemView, this))
        val reactionsConfig = reactionsBuilder.build()
        val selectCallback = reactionsBuilder.createAdapter()
        val dismissCallback = DismissCallback(reactionsBuilder)
        val toggleCallback = ToggleCallback(reactionsBuilder)
        val touchListener =
            ReactionTouchListener(ctx, reactionsConfig, selectCallback, dismissCallback, toggleCallback)
        itemView.findViewById<ReactionButton>(R.id.btnReact)?.setOnTouchListener(touchListener)

        // Discussion posts turn the like button into a follow toggle: the same label and icon in
        // both states, the state taken from liked, and each change sent to onFollowToggle with the
        // boolean the button reports.
        if (postType == "discussion") {
            itemView.findViewById<LikeButton>(R.id.lbLike)
                ?.setLikeLabel(itemView.context.getString(R.string.all_follow))
            itemView.findViewById<LikeButton>(R.id.lbLike)
                ?.setUnlikeLabel(itemView.context.getString(R.string.all_follow))
            itemView.findViewById<LikeButton>(R.id.lbLike)?.setLikeImage(R.drawable.ic_rss_feed_white_18dp)
            itemView.findViewById<LikeButton>(R.id.lbLike)?.setUnlikeImage(R.drawable.ic_rss_feed_white_18dp)
            itemView.findViewById<LikeButton>(R.id.lbLike)?.isLiked = liked
            itemView.findViewById<LikeButton>(R.id.lbLike)?.setLikeToggle(object : LikeButton.OnLikeChangeListener {
                override fun onLikeChanged(likedCount: Boolean, likedPostCount: Long) {
                    actionListener?.onFollowToggle(feedItem, likedCount, position)
                }
            })
        }
        // Set for every post type from likeCount, which comes from post.stats.likes and not from
        // feedItem.likeCount.
        itemView.findViewById<LikeButton>(R.id.lbLike)?.likeCount = likeCount.toLong()

        itemView.findViewById<TextView>(R.id.tvLikeCount)?.setOnClickListener {
            actionListener?.onLikeCountClick(feedItem, position)
        }
        itemView.findViewById<LinearLayout>(R.id.llShare)?.setOnClickListener {
            actionListener?.onShareClick(feedItem, position)
        }
        itemView.findViewById<TextView>(R.id.tvShareCount)?.setOnClickListener {
            actionListener?.onShareCountClick(feedItem, position)
        }
        itemView.findViewById<LinearLayout>(R.id.llComment)?.setOnClickListener {
            actionListener?.onCommentClick(feedItem, position)
        }
        itemView.findViewById<TextView>(R.id.tvCommentCount)?.setOnClickListener {
            actionListener?.onCommentClick(feedItem, position)
        }

        // Only the first top comment is shown. Its block is hidden when the list is empty or its
        // first entry is null.
        if (comments.firstOrNull() != null) {
            val comment = comments[0]!!
            itemView.findViewById<ImageView>(R.id.ivPhotoComment)?.let {
                ImageLoader.loadImage(itemView.context, comment.user.profilePic.url, it)
            }
            itemView.findViewById<TextView>(R.id.tv_comment_name)?.text = comment.user.displayName

            val commentView = itemView.findViewById<SocialTextView>(R.id.tv_comment_content)
            commentView?.setHyperlinkEnabled(true)
            commentView?.setHyperlinkColor(hyperlinkColor)
            commentView?.setHyperlinkColors(ColorStateList.valueOf(hyperlinkColor))
            commentView?.setMentionEnabled(true)
            commentView?.setMentionColor(mentionColor)
            commentView?.setMentionColors(ColorStateList.valueOf(mentionColor))
            commentView?.setMentionBackgroundColor(mentionBackgroundColor)
            commentView?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBackgroundColor))
            if (commentView != null) {
                // Comment mentions are bound and resolved against the comment's own mentions,
                // without the Deleted filter applied to the post's mentions.
                TextMentionBinder.bindMentions(commentView, comment.message, comment.mentions)
            }
            if (commentView != null) {
                // A null comment message is formatted as an empty string.
                val content = comment.message ?: ""
                val currentUser: User? = appCache.getUser(true)
                val userId = currentUser?.id ?: 0
                val locale: CountryLocalesResponse? = appCache.getCountryLocales(true)
                val countryName = locale?.name ?: ""
                commentView.text = formatMentions(
                    content,
                    userId,
                    countryName,
                    itemView.findViewById<SocialTextView>(R.id.tv_comment_content)?.mentionedUsers
                ) { itemView.context }
            }
            // Uses the flags from earlier binds. Before the first measurement, hasLongComment is
            // false and the comment is uncapped, so the first bind of a long comment shows it
            // whole while the posted check reveals see more; the two-line cap applies on a later
            // bind.
            commentView?.maxLines = if (!hasLongComment || commentExpanded) Int.MAX_VALUE else 2
            itemView.findViewById<TextView>(R.id.tv_comment_see_more)?.visibility =
                if (hasLongComment && !commentExpanded) View.VISIBLE else View.GONE
            // The tap expands the comment in place and records commentExpanded, so later binds
            // keep it uncapped. It does not notify the adapter.
            itemView.findViewById<TextView>(R.id.tv_comment_see_more)?.setOnClickListener {
                commentExpanded = true
                itemView.findViewById<TextView>(R.id.tv_comment_content)?.maxLines = Int.MAX_VALUE
                it.visibility = View.GONE
            }
            // Measured after layout, when the comment's real wrapping is known.
            commentView?.post {
                hasLongComment = commentView.lineCount > 2
                itemView.findViewById<TextView>(R.id.tv_comment_see_more)?.visibility =
                    if (hasLongComment && !commentExpanded) View.VISIBLE else View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.cl_comment)?.visibility = View.VISIBLE

            // Works like the message listener, but mention taps resolve against this comment's
            // mentions.
            val commentClickListener = object : MentionsView.SocialViewClickListener {
                override fun onMentionClicked(
                    text: CharSequence,
                    view: MentionsView,
                    context: Context,
                    mention: MentionsView.MentionUser
                ) {
                    val mentioned = comment.mentions.firstOrNull { it.user.id == mention.id }
                    if (mentioned != null) {
                        actionListener?.onMentionClick(mentioned)
                    }
                }

                override fun onHashtagClicked(view: MentionsView, text: CharSequence) {
                    actionListener?.onHashtagClick(text.toString())
                }

                override fun onUrlClicked(text: CharSequence, view: MentionsView) {
                }
            }
            commentView?.setOnMentionClickListener(commentClickListener)
            commentView?.setOnHyperlinkClickListener(commentClickListener)
            commentView?.setOnHashtagClickListener(commentClickListener)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.cl_comment)?.visibility = View.GONE
        }
    }

    /**
     * Payload types not matched below are ignored.
     */
    override fun onResult(payload: Any) {
        when (payload) {
            is ShareNewsFeedItem -> {
                // Cache clearing runs on the IO dispatcher; refresh and redraw then continue on
                // the main thread.
                coroutineScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        appCache.clearCache()
                    }
                    feedItem.refresh()
                    notifySelfChanged()
                }
            }
            is SubscribeNewsFeedItem -> {
                coroutineScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        appCache.clearCache()
                    }
                    feedItem.refresh()
                    notifySelfChanged()
                }

                // Assigned as soon as launch returns, without waiting for the refresh.
                liked = payload.isSubscribing
            }
            is Reload -> {
                coroutineScope.launch(Dispatchers.Main) {
                    // Fields are copied and the row redrawn only when refresh reports success.
                    // reactionCount is not copied because each bind rereads it, and comments keeps
                    // its construction value.
                    val fetched = feedItem.refresh()
                    if (fetched) {
                        val post = feedItem.post
                        message = post.content
                        commentCount = post.stats.comments
                        shareCount = post.stats.shares
                        likeCount = post.stats.likes
                        liked = post.isLiked
                        activeUsers = post.mentions.filter { it.user.verification != AccountStatus.Deleted }
                        notifySelfChanged()
                    }
                }
            }
            is Intent -> {
                // update subscription and counts from result
                val isFollowed = payload.getBooleanExtra("ExtrasIsFollowed", false)
                // Missing extras read as 0, so a result without counts sets both counters to zero.
                val newCommentCount = payload.getIntExtra("ExtrasCommentCount", 0)
                val newShareCount = payload.getIntExtra("ExtrasShareCount", 0)

                // update reaction counts
                val bundle = payload.extras?.getParcelable<ReactionBundle>("ExtrasReactionBundle")
                val latest = bundle?.performedReaction
                val reactions = bundle?.previousReactions ?: emptyList()

                // This branch changes fields and feedItem only and does not call
                // notifySelfChanged, so the new values show on the next bind.
                liked = isFollowed
                commentCount = newCommentCount
                shareCount = newShareCount

                // An incrementing bundle applies performedReaction with true. Otherwise the first
                // previous reaction, or performedReaction when there is none, is applied with
                // false; with neither, reactionFallBack is applied with true. Example:
                // previousReactions [LOVE] with isIncrementing false gives updateReaction(LOVE,
                // false); a missing bundle applies nothing.
                if (bundle?.isIncrementing == true) {
                    latest?.let { feedItem.updateReaction(it, true) }
                } else {
                    val reaction = if (reactions.isNotEmpty()) reactions.firstOrNull() as ReactionType else latest
                    if (reaction != null) {
                        feedItem.updateReaction(reaction, false)
                    } else bundle?.reactionFallBack?.let {
                        feedItem.updateReaction(it, true)
                    }
                }
            }
            is FeedPayload.Update -> {
                throw NullPointerException()
            }
            is Subscribe -> {
                liked = false
            }
        }
    }

    /**
     * Sets the comment or answer label, count texts, separators and rc_view visibility from
     * commentCount, reactionCount and shareCount. Counts of 0 or 1 take the singular string, so
     * commentCount 1 gives "1 " plus the comment string and 3 gives the plural; a count of 0 is
     * hidden.
     */
    fun bindCounts(view: View) {
        view.findViewById<TextView>(R.id.tvComment)?.text =
            if (postType == "discussion") view.context.getString(R.string.feed_postitem_text_answer)
            else view.context.getString(R.string.feed_postitem_text_comment)

        // Non-discussion posts use tvCommentCount and hide the answer views. This test compares
        // with PostType.DISCUSSION.description, while the label above compares with a string
        // literal.
        if (postType != PostType.DISCUSSION.description) {
            view.findViewById<View>(R.id.v_separator_end)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvAnswerCount)?.visibility = View.GONE
            val commentText = if (commentCount <= 1) {
                String.format("%d %s", commentCount, view.context.getString(R.string.feed_postitem_text_comment))
            } else {
                String.format("%d %s", commentCount, view.context.getString(R.string.feed_postitem_text_comments))
            }
            // Example: 3 comments and no reactions hide rc_view and the start separator; 3
            // comments and 2 reactions show both; no comments keep rc_view visible.
            view.findViewById<ReactionCountView>(R.id.rc_view)?.visibility =
                if (commentCount > 0 && reactionCount < 1) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.v_separator_start)?.visibility =
                if (commentCount > 0 && reactionCount > 0) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvCommentCount)?.text = commentText
            view.findViewById<TextView>(R.id.tvCommentCount)?.visibility =
                if (commentCount > 0) View.VISIBLE else View.GONE
        } else {
            // Discussion posts show answers in tvAnswerCount. The end separator needs both answers
            // and shares, so 2 answers with 0 shares hide it.
            view.findViewById<View>(R.id.v_separator_start)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvCommentCount)?.visibility = View.GONE
            val answerText = if (commentCount <= 1) {
                String.format("%d %s", commentCount, view.context.getString(R.string.feed_postitem_text_answer))
            } else {
                String.format("%d %s", commentCount, view.context.getString(R.string.feed_postitem_text_answers))
            }
            view.findViewById<View>(R.id.v_separator_end)?.visibility =
                if (commentCount > 0 && shareCount > 0) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvAnswerCount)?.text = answerText
            view.findViewById<TextView>(R.id.tvAnswerCount)?.visibility =
                if (commentCount > 0) View.VISIBLE else View.GONE
        }

        // Exactly 1 share uses all_share, any higher count the plural string, and 0 hides the
        // view.
        if (shareCount > 0) {
            view.findViewById<TextView>(R.id.tvShareCount)?.visibility = View.VISIBLE
            val shareText = if (shareCount == 1) {
                String.format("%d %s", shareCount, view.context.getString(R.string.all_share))
            } else {
                String.format("%d %s", shareCount, view.context.getString(R.string.feed_postitem_text_sharesrx))
            }
            view.findViewById<TextView>(R.id.tvShareCount)?.text = shareText
        } else {
            view.findViewById<TextView>(R.id.tvShareCount)?.visibility = View.GONE
        }
    }

    /**
     * Joins workplace position and location with " | " when both are non-blank, so "Nurse" and
     * "Lyon" give "Nurse | Lyon". A single non-blank part is shown alone, and with neither the
     * view is hidden. A null view turns every step into a no-op.
     */
    fun bindLocation(view: TextView?, post: Post) {
        val workplacePosition = post.misc.workplacePositionDisplay
        val location = post.misc.locationDisplay
        if (!location.isBlank() && !workplacePosition.isBlank()) {
            view?.text = "$workplacePosition | $location"
            view?.visibility = View.VISIBLE
        } else if (!location.isBlank()) {
            view?.text = location
            view?.visibility = View.VISIBLE
        } else if (!workplacePosition.isBlank()) {
            view?.text = workplacePosition
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Maps a reaction to its label from R.array.reaction and its emoji drawable, then hands both
     * to the button with changeDrawable passed through. The array is read with CURIOUS at index 3
     * and WOW at 4, so it must hold at least five entries.
     */
    fun bindReaction(
        reactionType: ReactionType,
        changeDrawable: Boolean,
        context: Context, reactionsView: ReactionButton?
    ) {
        val reactionString = when (reactionType) {
            ReactionType.LIKE -> context.resources.getStringArray(R.array.reaction)[0]
            ReactionType.LOVE -> context.resources.getStringArray(R.array.reaction)[1]
            ReactionType.CLAP -> context.resources.getStringArray(R.array.reaction)[2]
            ReactionType.WOW -> context.resources.getStringArray(R.array.reaction)[4]
            ReactionType.CURIOUS -> context.resources.getStringArray(R.array.reaction)[3]
        }
        val reactionDrawable = when (reactionType) {
            ReactionType.LIKE -> R.drawable.ic_emoji_like
            ReactionType.LOVE -> R.drawable.ic_emoji_love
            ReactionType.CLAP -> R.drawable.ic_emoji_clap
            ReactionType.WOW -> R.drawable.ic_emoji_wow
            ReactionType.CURIOUS -> R.drawable.ic_emoji_curious
        }
        reactionsView?.updateReaction(reactionDrawable, reactionString, changeDrawable)
    }

    /**
     * Chooses the header in bindViewHolder. Normal, and any value for a post without a group, give
     * the personal header.
     */
    enum class HeaderType {
        Normal,
        Group,
        GroupPinned
    }

    data class Subscribe(val isSubscribing: Boolean, val newsFeedItem: FeedItem?)

    /**
     * Payload that refetches the post and copies its fields into this feedItem.
     */
    object Reload

    /**
     * Payload that sets liked to isSubscribing and then refreshes the feedItem.
     */
    data class SubscribeNewsFeedItem(val isSubscribing: Boolean)

    /**
     * Payload that clears the cache off the main thread, refreshes feedItem and redraws the row.
     */
    data class ShareNewsFeedItem(val shareText: String = "")

    /**
     * bindViewHolder accepts holders of this type and its subclasses only.
     */
    open class TextViewHolder(itemView: View) : BaseViewHolder(itemView)

    class TextItemFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): TextViewHolder {
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            val view = inflater.inflate(R.layout.item_feed_text, parent, false)
            return TextViewHolder(view)
        }
    }
}
