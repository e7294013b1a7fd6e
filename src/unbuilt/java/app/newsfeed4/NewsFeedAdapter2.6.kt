package app.newsfeed4

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import clock.DefaultTimeProvider
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.commentUserMentioned
import com.peldalix.normezo.entity.http.response.newsfeed.myReaction
import com.peldalix.normezo.entity.http.response.newsfeed.top3Reaction
import com.peldalix.normezo.entity.http.response.newsfeed.userMentioned
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import connections.PostActionsClickListener
import emoji.ReactionIconResolver
import app.feed.listeners.ShareNewsFeedClickListener
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.model.enums.ReactionType
import patterns.Patterns2
import reactions.DismissCallback
import reactions.ReactionsBuilder
import reactions.ToggleCallback
import app.recycler.BaseListAdapter
import app.repository.AppCache
import time.DateParser
import app.view.ReactionTouchListener
import app.validation.TextMentionBinder
import app.util.AppHelper

/**
 * List adapter for news feed posts. Binding is done field by field through bindItem, so each
 * caller passes in the views it owns and any of them may be null.
 */
class NewsFeedAdapter2(
    val activity: Activity,
    val sessionManager: AppCache,
    var enabled: Boolean
) : BaseListAdapter<NewsFeedItemResponse>() {

    /**
     * Holds post ids, not positions, despite the name; it is read with postId when deciding how a
     * comment preview is clamped.
     */
    val expandedPositions = ArrayList<Int>()
    /**
     * Also keyed by postId. A post in this list and not in expandedPositions gets its comment
     * preview clamped to two lines.
     */
    val collapsedCommentIds = ArrayList<Int>()
    var items2: ArrayList<Int> = ArrayList()

    interface NewsFeedActionListener {
        fun onItemClick(response: NewsFeedItemResponse?)
        fun onEditClick(response: NewsFeedItemResponse?, position:Int)
        fun onReactClick(response: NewsFeedItemResponse?, position:Int)
        fun onCommentClick(response: NewsFeedItemResponse?, position:Int)
        fun onShareClick(response: NewsFeedItemResponse?, position:Int)
        fun onCommentClick2(response: NewsFeedItemResponse?, position:Int)
        fun onMoreClick(response: NewsFeedItemResponse?, position:Int)
        fun onDeleteClick(response: NewsFeedItemResponse?, position:Int)
        fun onDeleteClick2(response: NewsFeedItemResponse?, position:Int)
        fun onPinClick(response: NewsFeedItemResponse?, position:Int)
        fun onExpandClick(response: NewsFeedItemResponse?, position: Int)
        fun onAction(type: Int, response: NewsFeedItemResponse?, position: Int, data: Bundle?)
        fun onDiscussionClick(response: NewsFeedItemResponse?, position: Int)
    }

    /**
     * Binds one post into the given views. When enabled is set and the post has a group, the group
     * header views are used; otherwise the plain user header is used. A null response in the plain
     * branch returns before anything past the header is touched.
     */
    fun bindItem(
        divider: View?,
        txtUserName: TextView?,
        txtLocation: TextView?,
        txtCaption: SocialTextView?,
        btnMore: TextView?,
        txtStatus: TextView?,
        lytLikes: View?,
        lytComments: View?,
        txtShare: TextView?,
        txtLike: TextView?,
        txtCommentReload: TextView?,
        txtComment: TextView?,
        btnLike: LikeButton?,
        profileImage: ImageView?,
        lytProfile: View?,
        lytActionLabel: LinearLayout?,
        lytActionButtons: LinearLayout?,
        btnEdit: ImageView?,
        txtTime: RelativeTimeTextView?,
        txtOrgTag: TextView?,
        cmtLayout: ConstraintLayout?,
        cmtAvatar: ImageView?,
        cmtName: TextView?,
        cmtMessage: SocialTextView?,
        cmtMore: TextView?,
        btnReact: ReactionButton?,
        txtNumReactions: ReactionCountView?,
        shimmerLayout: View?,
        secondaryProfileImage: DualProfileView?,
        imgOrganization: ImageView?,
        txtGrpOwnerName: TextView?,
        txtGrpOwnerPostInfo: TextView?,
        txtGroupName: TextView?,
        txtGrpTime: RelativeTimeTextView?,
        txtGrpCaption: SocialTextView?,
        btnGrpMore: TextView?,
        response: NewsFeedItemResponse?,
        position: Int
    ) {
        val DEFAULT_USER_TITLE: String = activity.getString(R.string.deleted_user_title)
        val userId = response?.user?.id ?: 0
        // A missing or blank name both fall back to the deleted-user title, so the header is never
        // empty.
        val userName = response?.user?.name?.let { if(it.isBlank()) DEFAULT_USER_TITLE else it }?: DEFAULT_USER_TITLE
        val userImage = response?.user?.displayPhoto?.url ?: ""
        val role = response?.user?.role ?: ""
        val postId = response?.id ?: 0
        // Posts with no type are treated as "text", which takes none of the "shared" or
        // "discussion" special cases below.
        val type = response?.type ?: "text"
        val caption = response?.caption?.rawText ?: ""
        val annotations = response?.caption?.userMentioned ?: null
        val lastPostDate = response?.publishedAt ?: ""
        val comments = response?.postStats?.comments ?: 0
        val shares = response?.postStats?.shares ?: 0
        val likes = response?.postStats?.likes ?: 0
        val isLiked = response?.isLiked ?: false
        val isFollowed = response?.isFollowed ?: false
        val commentMentions = response?.commentUserMentioned ?: null

        val mentionTextColor = ContextCompat.getColor(activity, R.color.eucalyptus)
        val mentionBgColor = ContextCompat.getColor(activity, R.color.de_york_transparent_30)
        val linkColor = ContextCompat.getColor(activity, R.color.color_primary)
        val linkListener = TextLinkListener(this)

        if(response != null && lytProfile != null)
            lytProfile.setOnClickListener(NewsFeedItemClickListener(postId, position, response, this))

        // The group layout is used only when the adapter is enabled. A disabled adapter shows
        // group posts with the plain user header.
        if(enabled && response?.group != null) {

            secondaryProfileImage?.loadPrimaryProfile(response.group?.displayPhoto?.url ?: "")

            secondaryProfileImage?.loadSecondaryProfile(response.user.displayPhoto?.url ?: "")

            if(type == "shared") {
                txtGrpOwnerPostInfo?.let {
                    it.setTypeface(it.typeface, Typeface.NORMAL)
                }
                // For "shared" posts the group name is set in bold across its full length, and the
                // view's typeface is reset to normal first so the span alone controls the weight.
                val spannableString = SpannableString(response.group?.name)
                spannableString.setSpan(StyleSpan(Typeface.NORMAL), response.group?.name?.length?:0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_gray_variant)), response.group?.name?.length?:0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, response.group?.name?.length?:0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtGrpOwnerPostInfo?.setText(spannableString)
            }else {
                txtGrpOwnerPostInfo?.setTypeface(txtUserName?.typeface, Typeface.BOLD)

                txtGrpOwnerPostInfo?.text = response.group?.name
            }

            // The pinned marker is shown only when isPinned is exactly true. Null counts as not
            // pinned.
            txtGrpOwnerName?.visibility = if(response.isPinned == true) View.VISIBLE else View.GONE
            txtGroupName?.text = response.user.name
            txtGrpTime?.setReferenceTime(AppHelper.parseDate(lastPostDate).timeInMillis)

            txtGrpCaption?.setHyperlinkEnabled(true)
            txtGrpCaption?.setHyperlinkColor(linkColor)
            txtGrpCaption?.setHyperlinkColors(ColorStateList.valueOf(linkColor))
            txtGrpCaption?.setMentionEnabled(true)
            txtGrpCaption?.setMentionColor(mentionTextColor)
            txtGrpCaption?.setMentionColors(ColorStateList.valueOf(mentionTextColor))
            txtGrpCaption?.setMentionBackgroundColor(mentionBgColor)
            txtGrpCaption?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBgColor))
            txtGrpCaption?.let { TextMentionBinder.bindCaption(it,caption,annotations?: emptyList()) }

            // Placeholders are replaced only after bindCaption has run, because mentionedUsers is
            // read from the view that call has just set up.
            val caption2 = ResourceUtils.replacePlaceholders(caption, sessionManager.getUser(true)?.id ?: 0,
                sessionManager.getCountryLocales(true)?.name ?: "", txtGrpCaption?.mentionedUsers, SocialMentionsSetter(txtGrpCaption))

            if(txtGrpCaption != null) {
                // The caption is hidden when it is blank after replacement, and always hidden for
                // "discussion" posts, even though its text is still set.
                txtGrpCaption.visibility = if(!caption2.isBlank() && type != "discussion") View.VISIBLE else View.GONE
                txtGrpCaption.setText(caption2)
                val capText = txtGrpCaption.text.toString()
                // A caption matching this pattern gets no link preview.
                if(!Patterns2.SKIP_PREVIEW_PATTERN.matcher(capText).find()) {
                    LinkPreviewLoader.loadPreview(activity, response.id, txtGrpCaption, "", OpenPostLinkHandler(response, this))
                }
                // This is posted rather than run now, so the more button is judged against the
                // caption after the new text has been laid out.
                txtGrpCaption.post(MoreButtonRunnable(btnMore, txtGrpCaption, type))
            }
            txtGrpCaption?.setOnHyperlinkClickListener(linkListener)
            txtGrpCaption?.setOnMentionClickListener(linkListener)

            imgOrganization?.setOnClickListener(ReactionClickListener(position, userId, response, this))
            secondaryProfileImage?.setOnClickListener(FeedItemActionClickListener(position, response, this))
            txtGrpOwnerPostInfo?.setOnClickListener(FeedItemCommentClickListener(position, response, this))
            btnGrpMore?.setOnClickListener(CaptionExpandClickListener(response, btnGrpMore, caption2, this, postId, position))
            divider?.visibility = View.GONE
            // Group posts hide the divider and show the shimmer view. The plain branch does the
            // opposite, so both must be set on every bind for recycled views.
            shimmerLayout?.visibility = View.VISIBLE
        }else {
            // Past this point response is non-null in both branches, which lets the shared code
            // below use it without null checks.
            if(response == null) return
            if(type == "shared") {
                txtUserName?.let { it.setTypeface(it.typeface, Typeface.NORMAL) }
                val spannableString = SpannableString(userName)
                spannableString.setSpan(StyleSpan(Typeface.NORMAL), userName.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_gray_variant)), userName.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtUserName?.text = spannableString
            }else {
                txtUserName?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
                txtUserName?.text = userName
            }

            txtOrgTag?.visibility = if(response.isPinned == true) View.VISIBLE else View.GONE
            txtTime?.let {
                // An unparsable publish date falls back to the current time, so the post reads as
                // just published instead of throwing.
                var currentMillis = try {
                    DateParser.parse(lastPostDate).timeInMillis
                }catch (e: Exception) {
                    DefaultTimeProvider.currentTimeMillis()
                }
                it.setReferenceTime(currentMillis)
            }
            // This branch requires profileImage. The cast throws if it is null.
            ImageLoader.loadImage(activity, userImage, profileImage as ImageView)

            bindLocation(txtLocation, response)

            txtCaption?.setHyperlinkEnabled(true)
            txtCaption?.setHyperlinkColor(linkColor)
            txtCaption?.setHyperlinkColors(ColorStateList.valueOf(linkColor))
            txtCaption?.setMentionEnabled(true)
            txtCaption?.setMentionColor(mentionTextColor)
            txtCaption?.setMentionColors(ColorStateList.valueOf(mentionTextColor))
            txtCaption?.setMentionBackgroundColor(mentionBgColor)
            txtCaption?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBgColor))
            txtCaption?.let { TextMentionBinder.bindCaption(it,caption,annotations?: emptyList()) }

            val caption2 = ResourceUtils.replacePlaceholders(caption, sessionManager.getUser(true)?.id ?: 0,
                sessionManager.getCountryLocales(true)?.name ?: "", txtCaption?.mentionedUsers, SocialMentionsApplier(txtCaption))

            // This branch also requires txtCaption. The assertion throws here instead of silently
            // skipping the caption.
            txtCaption!!
            txtCaption.visibility = if(!caption2.isBlank() && type != "discussion") View.VISIBLE else View.GONE
            txtCaption.setText(caption2)
            val capText = txtCaption.text.toString()
            if(!Patterns2.SKIP_PREVIEW_PATTERN.matcher(capText).find()) {
                LinkPreviewLoader.loadPreview(activity, response.id, txtCaption, "", OpenLinkHandler(response, this))
            }
            // This is deferred for the same reason as the group caption: line counts are only
            // known after layout.
            txtCaption.post(CaptionMoreVisibilityTask(btnMore, txtCaption, type))

            txtCaption.setOnHyperlinkClickListener(linkListener)
            txtCaption.setOnMentionClickListener(linkListener)

            btnEdit?.setOnClickListener(FeedItemLikeClickListener(position, userId, response, this))
            profileImage.setOnClickListener(ProfileImageClickListener(position, response, this))
            txtUserName?.setOnClickListener(ProfileOpenClickListener(position, userId, response, this, role))
            btnMore?.setOnClickListener(FeedItemCallbackClickListener(response, txtCaption, caption2, btnMore, this, postId, position))
            divider?.visibility = View.VISIBLE
            shimmerLayout?.visibility = View.GONE
        }
        // The like count shown is the total of all reactions, not postStats.likes.
        val likeCount = response.postStats.reactions?.meta?.count?:0
        bindCounts(likeCount, comments, shares, lytLikes, lytComments, txtShare, txtLike, txtComment, txtCommentReload, txtNumReactions, type)

        /**
         * Reactions Section
         */
        txtNumReactions?.binding?.lytReactionStack?.removeAllViews()
        val reactionsCount = response.postStats.reactions?.meta?.count?: 0
        // With zero total reactions, no icons are added, the click handler is removed and the
        // count text is blanked.
        if(reactionsCount > 0) {
            val reactions = response.top3Reaction
            reactions.forEach {
                // Entries with a null or zero count are skipped. Any reaction name not listed
                // below falls back to the like icon.
                if((it.count?:0) > 0)
                txtNumReactions?.let { txtNumReactions ->
                    val id = when(it.name) {
                        ReactionType.LIKE.value -> {
                            R.drawable.ic_emoji_like

                        }
                        ReactionType.LOVE.value -> {
                            R.drawable.ic_emoji_love
                        }
                        ReactionType.CLAP.value -> {
                            R.drawable.ic_emoji_clap
                        }
                        ReactionType.CURIOUS.value -> {
                            R.drawable.ic_emoji_curious
                        }
                        ReactionType.WOW.value -> {
                            R.drawable.ic_emoji_wow
                        }
                        else -> {
                            R.drawable.ic_emoji_like
                        }
                    }
                    txtNumReactions.addReactionIcon(id)
                }
            }
            txtNumReactions?.setTextCount(reactionsCount.toString())
            txtNumReactions?.setOnClickListener(ShareNewsFeedClickListener(this, postId, 1))
        }else {
            txtNumReactions?.setOnClickListener(null)
            txtNumReactions?.setTextCount("")
        }

        /**
         * Reactions button
         */
        btnReact?.defaultText = activity.getString(R.string.feed_postitem_button_like)
        btnReact?.defaultReactionRes = R.drawable.ic_thumb_up_black_24dp
        val myReaction = response.myReaction

        // With no reaction of the user's own, the button resets to its default text and icon in
        // the unselected state.
        if (myReaction == null) {
            btnReact?.updateReaction(null, null, false)
        } else {
            val reaction = ReactionIconResolver.resolve(myReaction.id, activity)
            btnReact?.updateReaction(reaction.second, reaction.first, true)
        }

        // The picker listener captures myReaction as it was at bind time, so a rebind is needed
        // for it to see a later change.
        val reactionsBuilder = ReactionsBuilder(activity, ReactionPickerListener(
            btnReact, this,
            position, postId, userId, myReaction)
        )
        val reactionTouchListener = ReactionTouchListener(activity, reactionsBuilder.build(),
            reactionsBuilder.createAdapter(), ToggleCallback(reactionsBuilder),
            DismissCallback(reactionsBuilder))

        btnReact?.setOnTouchListener(reactionTouchListener)

        // For "discussion" posts the like button acts as a follow toggle. Both states use the same
        // label and icon, and the state comes from isFollowed instead of isLiked.
        if(type == "discussion") {
            btnLike?.setLikeLabel(activity.getString(R.string.all_follow))
            btnLike?.setUnlikeLabel(activity.getString(R.string.all_follow))
            btnLike?.setLikeImage(R.drawable.ic_rss_feed_white_18dp)
            btnLike?.setUnlikeImage(R.drawable.ic_rss_feed_white_18dp)
            btnLike?.setLiked(isFollowed)
            btnLike?.setLikeToggle(LikeStateListener(this, response,
                position, comments, shares, txtStatus, lytLikes, lytComments, txtShare, txtLike,
                txtComment, txtCommentReload, txtNumReactions, type, postId))
        }else {
            btnLike?.setLikeLabel(activity.getString(R.string.feed_postitem_button_like))
            btnLike?.setUnlikeLabel(activity.getString(R.string.feed_postitem_button_like))
            btnLike?.setLikeImage(R.drawable.ic_thumb_up_white_18dp)
            btnLike?.setUnlikeImage(R.drawable.ic_thumb_up_white_18dp)
            btnLike?.setLiked(isLiked)
            btnLike?.setLikeToggle(PostLikeListener(this, txtStatus, likes, postId, response,
                position, comments, shares, lytLikes, lytComments, txtShare, txtLike,
                txtComment, txtCommentReload, txtNumReactions, type, isLiked))
        }
        // The like button count always comes from postStats.likes, whichever mode the button is
        // in.
        btnLike?.setLikeCount(likes)

        txtStatus?.setOnClickListener(LikesClickListener(txtStatus, this, type, postId, position))

        lytActionButtons?.setOnClickListener(PostActionsClickListener(position, response, this))
        txtCommentReload?.setOnClickListener(PostDetailClickListener(position, response, this))
        lytActionLabel?.setOnClickListener(CommentClickListener2(postId, position, response, this))
        txtShare?.setOnClickListener(CommentSectionClickListener(postId, position, response, this))

        // A null comment list counts as zero and hides the comment preview.
        val cmtCount = response.comments?.size?: 0
        if(cmtCount > 0) {
            val data: List<NewsFeedItemResponse.Comment> =
                (response.comments ?: emptyList()).filter {
                    val isFollowed = it.user?.isFollowed ?: false
                    isFollowed
                }

            // Prefer the first comment written by a followed user.
            val comment = if(data.isEmpty()) (response.comments?: emptyList())[0] else data[0]

            cmtAvatar?.let { ImageLoader.loadImage(activity, comment.user?.displayPhoto?.url ?: "", it) }
            val fullName = "${comment.user?.firstName?: ""} ${comment.user?.lastName ?: ""}"
            // The full name is "first last" with missing parts empty. A name of only spaces falls
            // back to the deleted-user title.
            cmtName?.text =  if(fullName.isBlank()) DEFAULT_USER_TITLE else fullName

            // Note the cross-wiring: isExpanded is read from collapsedCommentIds and isCollapsed
            // from expandedPositions, both looked up by postId.
            val isExpanded = collapsedCommentIds.contains(postId)
            val isCollapsed = expandedPositions.contains(postId)

            cmtMessage?.setHyperlinkEnabled(true)
            cmtMessage?.setHyperlinkColor(linkColor)
            cmtMessage?.setHyperlinkColors(ColorStateList.valueOf(linkColor))
            cmtMessage?.setMentionEnabled(true)
            cmtMessage?.setMentionColor(mentionTextColor)
            cmtMessage?.setMentionColors(ColorStateList.valueOf(mentionTextColor))
            cmtMessage?.setMentionBackgroundColor(mentionBgColor)
            cmtMessage?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBgColor))

            cmtMessage?.let { TextMentionBinder.bindComment(it,comment.message?:"", commentMentions?: emptyList()) }

            cmtMessage?.setText(ResourceUtils.replacePlaceholders(comment.message?: "", sessionManager.getUser(true)?.id ?: 0,
                sessionManager.getCountryLocales(true)?.name ?: "", cmtMessage?.mentionedUsers, SocialMentionsSetter2(cmtMessage)))

            // The message is clamped to two lines, with the more link shown, only when the post id
            // is in collapsedCommentIds and not in expandedPositions. In every other case it shows
            // in full.
            cmtMessage?.setMaxLines(if (isExpanded && !isCollapsed) 2 else Int.MAX_VALUE)
            cmtMore?.visibility = if (isExpanded && !isCollapsed) View.VISIBLE else View.GONE
            cmtMore?.setOnClickListener(
                OpenPostLinkHandler2(isExpanded, cmtMessage, cmtMore, this, postId)
            )
            // This runs after layout so the clamp and the more link can be rechecked against the
            // real line count.
            cmtMessage?.post(CaptionLayoutRunnable(cmtMessage, isExpanded, isCollapsed, cmtMore, this, postId))
            cmtMessage?.setOnMentionClickListener(linkListener)
            cmtMessage?.setOnHyperlinkClickListener(linkListener)
            cmtLayout?.visibility = View.VISIBLE
        }else {
            cmtLayout?.visibility = View.GONE
        }
    }
}
