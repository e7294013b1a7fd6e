package app.newsfeed4

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.listeners.ActionClickListener
import app.feed.listeners.LinkClickListener
import app.feed.listeners.LinkSurveyClickListener
import app.follow.RoleClickListener
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.model.enums.MentionType
import app.model.enums.ReactionType
import app.repository.AppCache
import app.util.Patterns2
import app.util.ReactionIconResolver
import app.util.TagsAccordionListener
import app.util.TextMentionBinder
import app.view.ReactionTouchListener
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getMyReaction
import com.peldalix.normezo.entity.http.response.newsfeed.getTop3Reaction
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.peldalix.normezo.entity.http.response.translation.Translation
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import reactions.DismissCallback
import reactions.ReactionsBuilder
import reactions.ToggleCallback
import java.util.Locale

class NewsFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var hasHeader: Boolean = false
    var isExpanded: Boolean = false
    var compactMode: Boolean = false
    var expandedItem: NewsFeedItemResponse? = null
    lateinit var activity: Activity
    lateinit var imageLoader: AppCache
    var enabled: Boolean = false
    lateinit var listener2: MentionClickListener

    class EmptyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        var viewCache = LinkedHashMap<Int, View>()
    }

    // Binds one post's author, caption, counts, reactions and topic tags to its item views.
    // Group posts outside the Philippines use the dual profile header, all others the plain user header.
    fun bindPost(moreView: View?, userNameView: TextView?, locationView: TextView?, captionView: SocialTextView?, postLikesView: TextView?, likesContainer: View?, sharesContainer: View?, commentCountView: TextView?, sharesCountView: TextView?, linkSurveyView: TextView?, likesCountView: TextView?, likeButton: LikeButton?, avatarView: ImageView?, optionsLayout: LinearLayout?, reportLayout: LinearLayout?, roleIconView: ImageView?, timeView: RelativeTimeTextView?, pinnedView: TextView?, bottomLayout: ConstraintLayout?, tagsAccordion: TagsAccordion?, reactionButton: ReactionButton?, reactionCountView: ReactionCountView?, placeholderView: View?, dualProfileView: DualProfileView?, linkImageView: ImageView?, subtitleView: TextView?, primaryNameView: TextView?, secondaryNameView: TextView?, publishedTimeView: RelativeTimeTextView?, messageView: SocialTextView?, response: NewsFeedItemResponse?, position: Int) {
        // A null or blank author name is replaced with the deleted-user title, so the !! never
        // fails.
        val userName = when {
            response?.user?.name.isNullOrBlank() -> activity.getString(R.string.deleted_user_title)
            else -> response?.user?.name
        }!!
        val userId = response?.user?.id ?: 0
        val avatarUrl = response?.user?.displayPhoto?.url ?: ""
        val role = response?.user?.role ?: ""
        val postId = response?.id ?: 0
        val type = response?.type ?: "text"
        val caption = response?.caption?.rawText ?: ""
        // createdAt is preferred. publishedAt is used only when createdAt is present but empty. A
        // null createdAt yields an empty string, not publishedAt.
        val publishedAt = if (response?.createdAt?.isEmpty() == true) response?.publishedAt ?: "" else response?.createdAt ?: ""
        val userMentions = response?.caption?.getUserMentioned() ?: emptyList()
        val commentsCount = response?.postStats?.comments ?: 0
        val sharesCount = response?.postStats?.shares ?: 0
        val likesCount = response?.postStats?.likes ?: 0
        val isLiked = response?.isLiked ?: false
        val isFollowed = response?.isFollowed ?: false
        val colorMention = ContextCompat.getColor(activity, R.color.eucalyptus)
        val colorBgMention = ContextCompat.getColor(activity, R.color.de_york_transparent_30)
        val colorLink = ContextCompat.getColor(activity, R.color.color_primary)
        val isPinned = response?.isPinned ?: false

        // The country check uses Locale.ROOT, so it matches "Philippines" in any letter case no
        // matter what the device locale is. A group with a null country takes this branch.
        if (enabled && response?.group != null
                && response.group?.country?.lowercase(Locale.ROOT) != "philippines"
        ) {
            dualProfileView?.run { loadPrimaryProfile(this, response.group?.displayPhoto?.url ?: "") }
            dualProfileView?.run { loadSecondaryProfile(this, avatarUrl) }
            subtitleView?.visibility = if (isPinned) View.VISIBLE else View.GONE

            // Pinned or compact rows collapse to a single large avatar of the author, replacing
            // the group photo loaded above, and show the location as the second line.
            if (isPinned or compactMode) {
                dualProfileView?.setSmallProfile(false)
                dualProfileView?.setSecondaryProfileVisibility(false)
                // The !! throws if the user object is missing even though the group is present.
                dualProfileView?.run { loadPrimaryProfile(this, response.user!!.displayPhoto?.url ?: "") }
                primaryNameView?.text = userName
                bindLocation(secondaryNameView, response)
            } else {
                primaryNameView?.text = response.group?.name
                secondaryNameView?.text = userName
            }

            publishedTimeView?.referenceTime = publishedAt.parseDateTime().time
            messageView?.hyperlinkEnabled = true
            messageView?.hyperlinkColor = colorLink
            messageView?.hyperlinkColors = ColorStateList.valueOf(colorLink)
            messageView?.mentionEnabled = isExpanded
            messageView?.mentionColor = colorMention
            messageView?.mentionColors = ColorStateList.valueOf(colorMention)
            messageView?.mentionBackgroundColor = colorBgMention
            messageView?.mentionBackgroundColors = ColorStateList.valueOf(colorBgMention)
            messageView?.run { TextMentionBinder.bind(this, caption, userMentions) }

            // The true argument to getUser and getCountryLocales is passed as-is on each bind.
            val currentUserId = imageLoader.getUser(true)?.id ?: 0
            val localeCountry = imageLoader.getCountryLocales(true)?.name ?: ""
            val captionText = caption.replacePlaceholders(currentUserId, localeCountry, messageView?.mentionedUsers, CommentMentionsSetter(messageView))

            messageView?.maxLines = Integer.MAX_VALUE
            if (messageView != null) {
                messageView.visibility = when {
                    // Discussions never show the caption view, even when the caption text is not
                    // blank.
                    captionText.isBlank() != true && type != "discussion" -> View.VISIBLE
                    else -> View.GONE
                }

                messageView.text = captionText
                // Link-preview loading runs only when the caption text contains no web address.
                if (!Patterns2.WEB_ADDRESS_PATTERN.matcher(messageView.text.toString()).find()) {
                    LinkPreviewLoader.load(activity, response.id, messageView, "", UrlClickHandler(this, response))
                }
            }

            messageView?.setOnHyperlinkClickListener(listener2)
            messageView?.setOnMentionClickListener(listener2)

            linkImageView?.setOnClickListener(LinkClickListener(position, response, this))

            dualProfileView?.setOnClickListener(UserOrGroupNameClickListener(primaryNameView, userName, this, response, userId, role))
            primaryNameView?.setOnClickListener(UserOrGroupNameStrictClickListener(primaryNameView, userName, this, response, userId, role))
            secondaryNameView?.setOnClickListener(UserOrGroupNullSafeClickListener(secondaryNameView, userName, this, response, userId, role))

            moreView?.visibility = View.GONE
            placeholderView?.visibility = View.VISIBLE

        } else {
            // A null response is only handled here. The dual-profile branch cannot be reached with
            // null because it requires response.group.
            if (response == null) return

            // The cast throws if avatarView is null, so plain-header rows must supply an avatar
            // view.
            ImageLoader.loadPhotoDefault(activity, avatarUrl, avatarView as ImageView)
            userNameView?.text = userName

            pinnedView?.run { visibility = if (response.isPinned == true) View.VISIBLE else View.GONE }
            timeView?.referenceTime = (publishedAt.parseTime())
            bindLocation(locationView, response)

            captionView?.hyperlinkEnabled = true
            captionView?.hyperlinkColor = colorLink
            captionView?.hyperlinkColors = ColorStateList.valueOf(colorLink)
            captionView?.mentionEnabled = isExpanded
            captionView?.mentionColor = colorMention
            captionView?.mentionColors = ColorStateList.valueOf(colorMention)
            captionView?.mentionBackgroundColor = colorBgMention
            captionView?.mentionBackgroundColors = ColorStateList.valueOf(colorBgMention)
            captionView?.run { TextMentionBinder.bind(this, caption, userMentions) }

            val currentUserId = imageLoader.getUser(true)?.id ?: 0
            val localeCountry = imageLoader.getCountryLocales(true)?.name ?: ""
            val captionText = caption.replacePlaceholders(currentUserId, localeCountry, captionView?.mentionedUsers, PostMentionsSetter(captionView))

            captionView?.maxLines = Integer.MAX_VALUE
            captionView?.visibility = when {
                captionText.isBlank() != true && type != "discussion" -> View.VISIBLE
                else -> View.GONE
            }

            captionView?.text = captionText
            if (!Patterns2.WEB_ADDRESS_PATTERN.matcher(captionView?.text.toString()).find()) {
                // The cast throws if captionView is null while this branch runs.
                LinkPreviewLoader.load(activity, response.id, captionView as TextView, "", LinkClickHandler(this, response))
            }

            roleIconView?.run {
                setOnClickListener(RoleClickListener(position, response, this@NewsFeedAdapter))
            }

            captionView?.setOnHyperlinkClickListener(listener2)
            captionView?.setOnMentionClickListener(listener2)
            avatarView.setOnClickListener(UserProfileClickListener(userId, response, this, role))
            userNameView?.setOnClickListener(ProfileOrShareClickListener(this, response, userId, role, 1))

            moreView?.visibility = View.VISIBLE
            placeholderView?.visibility = View.GONE
        }

        // The total passed to bindCounts comes from expandedItem, not from this row's response, so
        // every row shows the expanded item's total, or 0 while expandedItem is null.
        val reactionTotal = expandedItem?.postStats?.reactions?.meta?.count ?: 0

        bindCounts(reactionTotal, commentsCount, sharesCount, likesContainer, sharesContainer,
                commentCountView, sharesCountView, likesCountView, linkSurveyView, reactionCountView,
                type)

        //Add ReactionImage
        reactionCountView?.binding?.reactionsContainer?.removeAllViews()

        // Reached only when response is non-null: the dual-profile branch requires response.group,
        // and the other branch returns early on null. The !! throws if postStats is missing.
        val ttlReactions = response.postStats!!.reactions?.meta?.count ?: 0
        // Has the same effect as an if/else on ttlReactions > 0, since the subject is matched
        // against the same Boolean.
        when (ttlReactions > 0) {
            ttlReactions > 0 -> {
                val top3ReactionNames = response.getTop3Reaction()
                top3ReactionNames.forEach {

                    // Only reactions with a positive count get an icon. Unknown reaction names
                    // fall back to the like emoji.
                    if (((it.count ?: 0) > 0) and (reactionCountView != null)) {
                        val img = when (it.name) {
                            ReactionType.LOVE.value -> R.drawable.ic_emoji_love
                            ReactionType.CLAP.value -> R.drawable.ic_emoji_clap
                            ReactionType.CURIOUS.value -> R.drawable.ic_emoji_curious
                            ReactionType.WOW.value -> R.drawable.ic_emoji_wow
                            else -> R.drawable.ic_emoji_like
                        }
                        reactionCountView?.let { it1 -> ReactionCountView.addReactionIcon(it1, img) }
                    }
                }

                reactionCountView?.run { setTextCount(ttlReactions.toString()) }
                reactionCountView?.setOnClickListener(ActionClickListener(this, postId, item = 1))
            }
            else -> {
                // An empty count with no click listener hides the interaction when a post has no
                // reactions. It also clears a listener left over from a recycled row.
                reactionCountView?.run { setTextCount("") }
                reactionCountView?.run { setOnClickListener(null) }
            }
        }

        val reactionModel = Pair(activity.getString(R.string.feed_postitem_button_like), R.drawable.ic_thumb_up_black_24dp)
        reactionButton?.defaultText = reactionModel.first
        reactionButton?.defaultReactionRes = reactionModel.second

        val reactionsMe = response.getMyReaction()
        when {
            // Passing null for both drawable and text resets the button to its default like icon
            // and label set just above.
            reactionsMe == null -> reactionButton?.updateReaction(drawableRes = null, text = null, savedInstanceState = false)
            else -> {
                val reactPair = ReactionIconResolver.resolve(reactionsMe.id, activity)
                reactionButton?.updateReaction(drawableRes = reactPair.second, text = reactPair.first, savedInstanceState = true)
            }
        }

        val emojiListener = ReactionSelectListener(reactionButton, this, position, postId, userId, reactionsMe)
        val reactionsConfig = ReactionsBuilder(activity, emojiListener)

        when {
            // Skips attaching the reaction popup while the activity is finishing.
            !activity.isFinishing -> {
                val touchListener = ReactionTouchListener(activity, reactionsConfig.build(),
                        reactionsConfig.createAdapter(), ToggleCallback(reactionsConfig),
                        DismissCallback(reactionsConfig))
                reactionButton?.setOnTouchListener(touchListener)
            }
        }

        // Discussions show a follow toggle instead of a like toggle
        when (type == "discussion") {
            true -> {
                // Both labels and both images are identical, so only the liked state separates the
                // two looks. A discussion's state is taken from isFollowed, not isLiked.
                likeButton?.setLikeLabel(activity.getString(R.string.all_follow))
                likeButton?.setUnlikeLabel(activity.getString(R.string.all_follow))
                likeButton?.setLikeImage(R.drawable.ic_rss_feed_white_18dp)
                likeButton?.setUnlikeImage(R.drawable.ic_rss_feed_white_18dp)
                likeButton?.setLiked(isFollowed)

                likeButton?.setLikeToggle(FollowToggleListener(position, response, this))
            }
            else -> {
                likeButton?.setLikeLabel(activity.getString(R.string.feed_postitem_button_like))
                likeButton?.setUnlikeLabel(activity.getString(R.string.feed_postitem_button_like))
                likeButton?.setLikeImage(R.drawable.ic_thumb_up_white_18dp)
                likeButton?.setUnlikeImage(R.drawable.ic_thumb_up_white_18dp)
                likeButton?.setLiked(isLiked)

                likeButton?.setLikeToggle(LikeToggleListener(this, postId, response, position))
            }
        }

        likeButton?.setLikeCount(likesCount)
        postLikesView?.setOnClickListener(PostLikesClickListener(this, type, postId, position))
        optionsLayout?.setOnClickListener(FeedItemOptionsClickListener(position, response, this))
        linkSurveyView?.setOnClickListener(LinkSurveyClickListener(position,1, this, response))
        reportLayout?.setOnClickListener(ReportClickListener(this, response))

        bottomLayout?.visibility = View.GONE

        // The value compared below with each translation's android language code is the auth token
        // from AppCache, not a locale read from the device.
        val cLocale = imageLoader.getAuthToken()
        // The !! throws if the post has no caption, unlike the earlier caption reads, which fall
        // back to an empty string.
        val annotation = response.caption!!.annotations
        val topics = when {
            annotation != null -> annotation
                    .filter { it.annotationType == MentionType.TOPIC.description }
                    .map { it.topic }
                    .flatMap { it?.let { it1 ->
                        val translations = it1.translations
                        // A topic with translations gets two extra entries carrying its base name,
                        // tagged with the android codes "en_US" and "en", ahead of its own
                        // translations. A topic whose translations are null contributes nothing,
                        // so it never shows as a tag.
                        val mappedTop = if (translations != null) {
                            listOf(Translation(name = it1.name ?: "",
                                    locale = "ID",
                                    languageCode = Translation.LanguageCode(android = "en_US")),
                                    Translation(name = it1.name ?: "",
                                            locale = "EN",
                                            languageCode = Translation.LanguageCode(android = "en"))) + translations
                        } else {
                            emptyList()
                        }
                        mappedTop
                    } ?: emptyList() }
                    .filter { it.languageCode?.android == cLocale }
                    .map { it.name }
                    .distinct()
            else -> emptyList()
        }

        when {
            // Joins the topic names with ", " into one string, e.g. ["Diabetes", "Nutrition"]
            // becomes "Diabetes, Nutrition". reduce is only called on a non-empty list, since it
            // throws on an empty one.
            topics.isNotEmpty() -> tagsAccordion?.setContent(topics.reduce { acc, s -> acc + ", " + s } ?: "")
        }

        // Tags are shown only when the adapter has a header and at least one topic matched.
        // Otherwise the accordion is hidden but still receives a label and a listener.
        tagsAccordion?.visibility = if (hasHeader and topics.isNotEmpty()) View.VISIBLE else View.GONE
        // The count uses the distinct names after locale filtering, so two annotations with the
        // same topic name add only one, e.g. "(2)" for the example above.
        tagsAccordion?.setAccordionLabel("${activity.getString(R.string.post_tags)} (${topics.count()})")
        tagsAccordion?.setListener(TagsAccordionListener())
    }
}
