package app.newsfeed4

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.RecyclerView
import app.clock.DefaultTimeProvider
import app.dialogs.DialogBuilder
import app.peltemex.ItemClickListener
import app.feed.listeners.ShareLinkClickListener
import app.feed.listeners.SharedLinkListener
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.misc.UrlOpener
import app.profile.ProfileNameClickListener
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.text.TextMentionBinder
import app.time.TimeParser
import app.util.concat
import bridge.ConnectionListener
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.ExpandableTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import java.util.regex.Pattern

class NewsFeedAdapter(
        val mContext: Activity,
        val lifecycleOwner: LifecycleCoroutineScopeImpl,
        val appCache: AppCache,
        val preferences: NewsFeedRepository,
        val source: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is kept separately from the adapter's getItemCount().
     */
    private var itemCount = 0
    var listener: OnNewsFeedActionListener? = null
    var mentionClickListener: ConnectionListener? = null

    var compactMode = false
    var lastItem: NewsFeedItemResponse? = null
    val currentUser: User = appCache.getUser(true)
    var enabled = true

    companion object {
        /**
         * Exactly one grid is meant to be visible at a time. Callers pass a single true, or all
         * false to hide every grid.
         */
        @JvmStatic
        fun setPhotoGridVisibility(
                holder: GroupHolder, oneVisible: Boolean, twoHorizontal: Boolean, twoVertical: Boolean, threeVisible: Boolean, fourVisible: Boolean) {
            (holder.findCachedView(R.id.ivPhotoPostShared) as ImageView).visibility = if (oneVisible) View.VISIBLE else View.GONE
            (holder.findCachedView(R.id.vgPhotoPostShared2h) as ConstraintLayout).visibility = if (twoHorizontal) View.VISIBLE else View.GONE
            (holder.findCachedView(R.id.vgPhotoPostShared2v) as ConstraintLayout).visibility = if (twoVertical) View.VISIBLE else View.GONE
            (holder.findCachedView(R.id.vgPhotoPostShared3) as ConstraintLayout).visibility = if (threeVisible) View.VISIBLE else View.GONE
            (holder.findCachedView(R.id.vgPhotoPostShared4) as ConstraintLayout).visibility = if (fourVisible) View.VISIBLE else View.GONE
        }
    }

    interface OnNewsFeedActionListener {
        fun onItemOptionsClicked(item: NewsFeedItemResponse, position: Int)
        fun onCommentClicked(item: NewsFeedItemResponse, position: Int)
        fun onCommentItemClicked(item: CommentResponse, position: Int)
        fun onItemShared(item: NewsFeedItemResponse, position: Int)
        fun onMentionClicked(item: NewsFeedItemResponse, text: String)
        fun onItemSaved(item: NewsFeedItemResponse)
        fun onItemHidden(item: NewsFeedItemResponse)
        fun onDeleteClicked()
        fun onItemPinned(item: NewsFeedItemResponse)
        fun onPinClicked()
        fun onHideClicked()

        fun onFooterClicked()
        fun onEmptyStateClicked()
    }

    class CommentViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class DefaultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    class PostViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class HeaderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class ActionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class FooterViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class GroupHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view by id and caches it for later calls
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById<View>(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view
        }
    }

    class EmptyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()
    }

    var hasHeader = false
    var isExpanded = false

    var comments = ArrayList<CommentResponse>()
    var commentDialog = DialogBuilder(mContext)
    /**
     * -1 marks that no comment count is known yet.
     */
    var commentCount = -1

    val expandedIds = ArrayList<Any>()

    val selectedItems = ArrayList<Any>()

    var isBound = true

    /**
     * -1 means no comment is highlighted.
     */
    var highlightedCommentId = -1

    /**
     * Binds a post that embeds another post. The response may be null, and in that case the shared
     * fields fall back to defaults.
     */
    fun bindSharedPost(holder: GroupHolder, response: NewsFeedItemResponse?, position: Int) {
        val headerLayout = holder.rootView.findViewById<View>(R.id.layout_post_header)
        val tvName = holder.findCachedView(R.id.tvName) as TextView
        val tvLocationAndPosition = holder.findCachedView(R.id.tv_location_and_position) as TextView
        val tvMessage = holder.findCachedView(R.id.tvMessage) as SocialTextView
        val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView
        val viewStart = holder.findCachedView(R.id.v_separator_start) as View
        val viewEnd = holder.findCachedView(R.id.v_separator_end) as View
        val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView
        val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView
        val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView
        val tvComment = holder.findCachedView(R.id.tvComment) as TextView
        val likeButton = holder.findCachedView(R.id.lbLike) as LikeButton
        val ivUserPhoto = holder.findCachedView(R.id.ivUserPhoto) as ImageView
        val llShare = holder.findCachedView(R.id.llShare) as LinearLayout
        val llComment = holder.findCachedView(R.id.llComment) as LinearLayout
        val ivExpand = holder.findCachedView(R.id.ivExpand) as ImageView
        val rttvDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView
        val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView
        val clComment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout
        val tagsAccordion = holder.findCachedView(R.id.tags_accordion) as TagsAccordion
        val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton
        val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView
        val groupHeader = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
        val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView
        val ivExpand2 = holder.findCachedView(R.id.iv_expand) as ImageView
        val tvPinPost = holder.findCachedView(R.id.tv_pin_post) as TextView
        val tvNameGroup = holder.findCachedView(R.id.tv_title_name) as TextView
        val tvTitleGroup = holder.findCachedView(R.id.tv_description_name) as TextView
        val rtTvDate = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView
        val tvMessage2 = holder.findCachedView(R.id.tv_message) as SocialTextView

        // The outer post (the one doing the sharing) is bound first through the common post
        // binder. Everything after this covers the embedded shared post.
        bindPost(headerLayout, tvName, tvLocationAndPosition, tvMessage, tvLikeCount, viewStart, viewEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, likeButton, ivUserPhoto, llShare, llComment, ivExpand, rttvDate, tvFeatured, clComment, tagsAccordion, btnReact, rcView, groupHeader, dpView, ivExpand2, tvPinPost, tvNameGroup, tvTitleGroup, rtTvDate, tvMessage2, response, position)

        // The holder is recycled. Every grid is hidden first, and each branch below turns on only
        // the layout it fills, so a stale grid from an earlier post never stays visible.
        setPhotoGridVisibility(holder, false, false, false, false, false)

        // Missing sharer fields default to id 0 and empty strings, so the views below can be bound
        // without null checks.
        val shareUserId = response?.shared?.user?.id ?: 0
        val shareUserName = response?.shared?.user?.name ?: ""
        val shareUserImage = response?.shared?.user?.displayPhoto?.url ?: ""
        val shareUserRole = response?.shared?.user?.role ?: ""
        val mediaType = when (response?.shared?.type) {
            "media" -> {
                // A "media" share counts as video only when its first item's type starts with "v".
                // Otherwise, including when there are no items, it is shown as a photo grid.
                val hasVideo = response?.shared?.mediaItems?.getOrNull(0)?.type?.startsWith("v") == true
                if (hasVideo) "video" else "photo"
            }
            else -> response?.shared?.type ?: "text"
        }
        val shareMessage = response?.shared?.caption?.rawText ?: ""
        val sharePublishedOn = response?.shared?.publishedAt ?: ""
        val shareLink = response?.shared?.link?.url ?: ""
        val shareVideo = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        var shareVideoThumb = response?.shared?.mediaItems?.getOrNull(0)?.thumbnail?.url ?: ""
        val shareLinkTitle = response?.shared?.link?.title ?: ""
        val shareLinkDesc = response?.shared?.link?.description ?: ""
        val shareImages = response?.shared?.mediaItems ?: arrayListOf()
        val anotherShareImage = response?.shared?.link?.thumbnail?.url ?: ""
        val userMentioned = response?.shared?.caption?.getUserMentioned()
        val mentionColor = ContextCompat.getColor(mContext, R.color.eucalyptus)
        val mentionBackgroundColor = ContextCompat.getColor(mContext, R.color.de_york_transparent_30)

        val ivPhotoShared = holder.findCachedView(R.id.ivPhotoShare) as ImageView
        ImageLoader.loadPhotoDefault(mContext, shareUserImage, ivPhotoShared)


        val tvMessageShare = holder.findCachedView(R.id.tvMessageShare) as SocialTextView
        val textToMatch = tvMessageShare.text.toString()

        val urlPattern = androidx.core.util.PatternsCompat.EMAIL_ADDRESS

        val containsUrl = urlPattern.matcher(textToMatch).find()

        if (!containsUrl) {
            LinkPreviewLoader.bindLinks(mContext, response!!.id, tvMessageShare, "") { _, url, _ ->
                listener?.onMentionClicked(response, url)
                UrlOpener.open(mContext, url, 0, 60)
                false
            }
        }

        // Mention styling is set before bindMentions, so mention spans take these colours.
        tvMessageShare.setMentionEnabled(true)
        tvMessageShare.setMentionColor(mentionColor)
        tvMessageShare.setMentionColors(ColorStateList.valueOf(mentionColor))
        tvMessageShare.setMentionBackgroundColor(mentionBackgroundColor)
        tvMessageShare.setMentionBackgroundColors(ColorStateList.valueOf(mentionBackgroundColor))

        TextMentionBinder.bindMentions(tvMessageShare, shareMessage, userMentioned ?: emptyList())

        // A missing current user yields id 0, and missing locale data yields an empty name.
        // Neither case stops the placeholder replacement.
        val currentUserId = AppCache.getCurrentUser(appCache)?.id ?: 0
        val displayNamePlaces = AppCache.getCountryLocales(appCache)?.name ?: ""

        // The callback re-binds mentions once the mentioned users are resolved. The synchronous
        // return value is what gets shown right away.
        val replacedText = ResourceUtils.replacePlaceholders(
                shareMessage,
                currentUserId,
                displayNamePlaces,
                tvMessageShare.mentionedUsers ?: emptyList()
        ) { mentionedUsers ->
            val messageView = holder.findCachedView(R.id.tvMessageShare) as SocialTextView
            messageView.updateMentionedUsers(mentionedUsers)

            TextMentionBinder.bindMentions(
                    messageView,
                    shareMessage,
                    mentionedUsers)
        }
        // A message made only of whitespace after placeholder replacement hides the view, rather
        // than leaving an empty gap.
        if (replacedText.trim().isEmpty()) {
            tvMessageShare.visibility = View.GONE
        } else {
            // The line limit is lifted because the shared message has no "view more" toggle.
            // viewMoreShare is hidden just below.
            tvMessageShare.maxLines = Int.MAX_VALUE
            tvMessageShare.text = replacedText
            tvMessageShare.visibility = View.VISIBLE
        }

        val viewMoreShare = holder.findCachedView(R.id.tvViewMoreShare) as TextView
        viewMoreShare.visibility = View.GONE

        tvMessageShare.setOnMentionClickListener(listener2)


        ivPhotoShared.setOnClickListener(ProfileClickListener(shareUserId, response, this, shareUserRole))

        val tvNameShare = holder.findCachedView(R.id.tvNameShare) as TextView
        tvNameShare.text = shareUserName
        tvNameShare.setOnClickListener(ProfileNameClickListener(shareUserId, response, this, shareUserRole))

        // Job shares use their own date view. The regular date view is hidden in the job branch
        // below.
        if (mediaType == "job") {
            val dateView = holder.findCachedView(R.id.rt_tv_date_share_job) as RelativeTimeTextView
            // An empty or malformed publish date does not throw. The time falls back to now, so
            // the label reads as just posted.
            val timeStamp = try {
                TimeParser.ISO.parse(sharePublishedOn).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }

            dateView.setReferenceTime(timeStamp)
        } else {
            val dateView = holder.findCachedView(R.id.rttvDateShare) as RelativeTimeTextView
            val timeStamp = try {
                TimeParser.ISO.parse(sharePublishedOn).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }

            dateView.setReferenceTime(timeStamp)
        }

        (holder.findCachedView(R.id.llTimelineShare) as LinearLayout).setOnClickListener(SharedPostClickListener2(position, response, this, mediaType))

        viewMoreShare.setOnClickListener(SharedLinkListener(position, response, this, mediaType))

        (holder.findCachedView(R.id.ivPhotoPostShared) as ImageView).visibility = View.GONE
        (holder.findCachedView(R.id.rlVideo) as RelativeLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llLinkShared) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llJob) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llDiscussionShared) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.tv_banner_shared_question) as TextView).visibility = View.GONE
        (holder.findCachedView(R.id.tv_share_location_and_position) as TextView).visibility = View.GONE

        when {
            mediaType == "job" -> {
                ImageLoader.loadRecruiterPhoto(mContext, shareUserImage, holder.findCachedView(R.id.ivPhotoShare) as ImageView)
                (holder.findCachedView(R.id.rttvDateShare) as RelativeTimeTextView).visibility = View.GONE

                val description = response?.shared?.job?.description ?: ""
                val tags = response?.shared?.job?.userTypes ?: emptyList()
                val jobCode = response?.shared?.job?.code

                (holder.findCachedView(R.id.etvDescription) as ExpandableTextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
                (holder.findCachedView(R.id.etvDescription) as ExpandableTextView).text = description

                (holder.findCachedView(R.id.llJob) as LinearLayout).visibility = View.VISIBLE
                (holder.findCachedView(R.id.tvPosition) as TextView).text = response?.shared?.job?.title ?: ""
                (holder.findCachedView(R.id.tvCompany) as TextView).text = response?.shared?.job?.employer ?: ""
                (holder.findCachedView(R.id.tvLocation) as TextView).text = response?.shared?.job?.location.toString().replace("[", "").replace("]", "")

                (holder.findCachedView(R.id.llSuitableFor) as LinearLayout).visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
                (holder.findCachedView(R.id.tvSuitable) as TextView).text = mContext.concat(*tags.toTypedArray())
            }
            mediaType == "photo" -> {
                // imageList keeps one entry per media item, with a missing url stored as "". Tap
                // indices on the grid tiles therefore line up with positions in shareImages.
                val imageList = ArrayList<String>()
                for (item in shareImages) {
                    imageList.add(item.url ?: "")
                }

                // Zero or one image lands here. The single view is made visible and loaded only
                // when a url exists, but its click listener is attached either way.
                if (shareImages.size <= 1) {
                    val urlImage = shareImages.getOrNull(0)?.url
                    if (!urlImage.isNullOrEmpty()) {
                        setPhotoGridVisibility(holder, true, false, false, false, false)
                        val ivPhotoShareUser = holder.findCachedView(R.id.ivPhotoPostShared) as ImageView
                        ImageLoader.loadPlaceholderImage(mContext, shareImages[0].url ?: "", ivPhotoShareUser)
                    }
                    (holder.findCachedView(R.id.ivPhotoPostShared) as ImageView).setOnClickListener(SharedPhotoClickListener2(shareImages, response, this@NewsFeedAdapter, position))
                } else if (shareImages.size == 2) {
                    // For two images, only the first image's shape picks the layout. Portrait
                    // (width < height) uses the side-by-side "2h" grid. Square or landscape uses
                    // the stacked "2v" grid.
                    if (shareImages[0].width < shareImages[0].height) {
                        setPhotoGridVisibility(holder, false, true, false, false, false)

                        val first = shareImages[0].url ?: ""
                        val ivFirstShared = holder.findCachedView(R.id.ivFirstShared2h) as ImageView
                        Glide.with(mContext).load(first).into(ivFirstShared)

                        val second = shareImages[1].url ?: ""
                        val ivSecondShared = holder.findCachedView(R.id.ivSecondShared2h) as ImageView
                        Glide.with(mContext).load(second).into(ivSecondShared)

                        setMediaClickListeners(response, position, imageList, ivFirstShared, ivSecondShared)
                    } else {
                        setPhotoGridVisibility(holder, false, false, true, false, false)

                        val first = shareImages[0].url ?: ""
                        val ivFirstShared = holder.findCachedView(R.id.ivFirstShared2v) as ImageView
                        Glide.with(mContext).load(first).into(ivFirstShared)

                        val second = shareImages[1].url ?: ""
                        val ivSecondShared = holder.findCachedView(R.id.ivSecondShared2v) as ImageView
                        Glide.with(mContext).load(second).into(ivSecondShared)

                        setMediaClickListeners(response, position, imageList, ivFirstShared, ivSecondShared)
                    }
                } else if (shareImages.size == 3) {
                    setPhotoGridVisibility(holder, false, false, false, true, false)

                    val first = shareImages[0].url ?: ""
                    val ivFirstShared = holder.findCachedView(R.id.ivFirstShared3) as ImageView
                    ImageLoader.loadImage(mContext, first, ivFirstShared)

                    val second = shareImages[1].url ?: ""
                    val ivSecondShared = holder.findCachedView(R.id.ivSecondShared3) as ImageView
                    ImageLoader.loadImage(mContext, second, ivSecondShared)

                    val third = shareImages[2].url ?: ""
                    val ivThirdShared = holder.findCachedView(R.id.ivThirdShared3) as ImageView
                    ImageLoader.loadImage(mContext, third, ivThirdShared)

                    setMediaClickListeners(response, position, imageList, ivFirstShared, ivSecondShared, ivThirdShared)
                } else if (shareImages.size >= 4) {
                    setPhotoGridVisibility(holder, false, false, false, false, true)

                    val first = shareImages[0].url ?: ""
                    val ivFirstShared = holder.findCachedView(R.id.ivFirstShared4) as ImageView
                    ImageLoader.loadImage(mContext, first, ivFirstShared)

                    val second = shareImages[1].url ?: ""
                    val ivSecondShared = holder.findCachedView(R.id.ivSecondShared4) as ImageView
                    ImageLoader.loadImage(mContext, second, ivSecondShared)

                    val third = shareImages[2].url ?: ""
                    val ivThirdShared = holder.findCachedView(R.id.ivThirdShared4) as ImageView
                    ImageLoader.loadImage(mContext, third, ivThirdShared)

                    val fourthImage = holder.findCachedView(R.id.ivFourthShared4) as ImageView

                    // Exactly four images fill the four tiles with no overlay. More than four keep
                    // three tiles plus a tinted fourth tile with a count badge.
                    if (shareImages.size > 4) {
                        // The badge counts the fourth tile as well as every image not shown, so it
                        // is the total minus the three plain tiles. With 6 images, 6 - 3 = 3, and
                        // "+3" sits over the fourth tile.
                        val additional = shareImages.size - 3
                        val additionalText = "+$additional"
                        val fourth = shareImages[3].url ?: ""
                        ImageLoader.loadBitmap(mContext, fourth, fourthImage)
                        holder.findCachedView(R.id.vTintShared4)!!.visibility = View.VISIBLE
                        (holder.findCachedView(R.id.tvAdditionalShared4) as TextView).visibility = View.VISIBLE
                        (holder.findCachedView(R.id.tvAdditionalShared4) as TextView).text = additionalText
                    } else {
                        val four = shareImages[3].url ?: ""
                        ImageLoader.loadImage(mContext, four, fourthImage)
                        holder.findCachedView(R.id.vTintShared4)!!.visibility = View.GONE
                        (holder.findCachedView(R.id.tvAdditionalShared4) as TextView).visibility = View.GONE
                    }

                    setMediaClickListeners(response, position, imageList, ivFirstShared, ivSecondShared, ivThirdShared, fourthImage)
                }

                (holder.findCachedView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedPhotoOpenListener(position, this@NewsFeedAdapter, shareLink))
            }
            mediaType == "video" -> {
                // The video url comes from the last media item, while shareVideo and the thumbnail
                // come from the first. With a single item they are the same.
                val videoUrl = response?.shared?.mediaItems?.lastOrNull()?.url ?: ""

                // Without a thumbnail, fall back to the first media url or a .jpg next to the video file
                if (shareVideoThumb.isEmpty()) {
                    // The first media url is preferred as the thumbnail. Otherwise the video url's
                    // last extension is swapped, so ".../clip.mp4" becomes ".../clip.jpg".
                    shareVideoThumb = if (shareVideo.isNotEmpty()) shareVideo else videoUrl.substring(0, videoUrl.lastIndexOf('.')) + ".jpg"
                }

                (holder.findCachedView(R.id.rlVideo) as RelativeLayout).visibility = View.VISIBLE

                (holder.findCachedView(R.id.ivVideoShared) as ImageView).apply {
                    ImageLoader.loadPlaceholderImage(mContext, shareVideoThumb, this)
                    setOnClickListener(VideoOpenListener(videoUrl, response, this@NewsFeedAdapter, shareVideoThumb, position))
                }
            }
            // Every "srx_user_id" in the link is replaced with the current user's id. When there
            // is no cached user, the literal text "null" is substituted.
            mediaType == "link" -> {
                val replaceableId = AppCache.getCurrentUser(appCache)?.id
                val pattern = Pattern.compile("srx_user_id")
                val newLink = pattern.matcher(shareLink).replaceAll(replaceableId.toString())
                val linkContext = response?.shared?.link?.context ?: ""

                // Survey links get a call-to-action card. Every other link context gets the plain
                // preview card.
                if (linkContext == "survey") {
                    (holder.findCachedView(R.id.llSurveyShared) as LinearLayout).visibility = View.VISIBLE
                    val surveyPattern = Pattern.compile("srx_user_id")
                    val shareLinkSurvey = surveyPattern.matcher(shareLink).replaceAll(replaceableId.toString())
                    val buttonText = response?.shared?.link?.buttonText
                    val buttonColor = response?.shared?.link?.buttonColor

                    (holder.findCachedView(R.id.ivSurveyShared) as ImageView).apply {
                        ImageLoader.loadLinkImage(mContext, anotherShareImage, this)
                    }
                    (holder.findCachedView(R.id.tvSurveySharedTitle) as TextView).text = shareLinkTitle
                    (holder.findCachedView(R.id.tvSurveySharedDescription) as TextView).text = shareLinkDesc

                    (holder.findCachedView(R.id.tvSurveySharedTitle) as TextView).visibility = if (shareLinkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findCachedView(R.id.tvSurveySharedDescription) as TextView).visibility = if (shareLinkDesc.isBlank()) View.GONE else View.VISIBLE
                    (holder.findCachedView(R.id.ivSurveyShared) as ImageView).visibility = if (anotherShareImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findCachedView(R.id.btnSurveyShared) as Button).text = if (buttonText.isNullOrEmpty()) "START SURVEY" else buttonText
                    (holder.findCachedView(R.id.btnSurveyShared) as Button).apply {
                        // A missing colour uses the theme's primary colour. Otherwise the value
                        // goes through Color.parseColor, which accepts forms such as "#RRGGBB" and
                        // throws IllegalArgumentException on anything else.
                        if (buttonColor.isNullOrEmpty()) {
                            setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_primary))
                        } else {
                            val color = Color.parseColor(buttonColor)
                            setBackgroundColor(color)
                        }
                    }

                    (holder.findCachedView(R.id.btnSurveyShared) as Button).setOnClickListener(SharedLinkClickListener(response, shareLinkSurvey, this, replaceableId))
                    (holder.findCachedView(R.id.llSurveyShared) as LinearLayout).setOnClickListener(SharedActionClickListener(position, response, this@NewsFeedAdapter))
                } else {
                    (holder.findCachedView(R.id.llLinkShared) as LinearLayout).visibility = View.VISIBLE

                    (holder.findCachedView(R.id.ivLinkShared) as ImageView).apply {
                        ImageLoader.loadLinkImage(mContext, anotherShareImage, this)
                    }
                    (holder.findCachedView(R.id.tvLinkSharedTitle) as TextView).visibility = if (shareLinkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findCachedView(R.id.tvLinkSharedDescription) as TextView).visibility = if (shareLinkDesc.isBlank()) View.GONE else View.VISIBLE
                    (holder.findCachedView(R.id.tvLinkSharedTitle) as TextView).text = shareLinkTitle
                    (holder.findCachedView(R.id.tvLinkSharedDescription) as TextView).text = shareLinkDesc
                    (holder.findCachedView(R.id.ivLinkShared) as ImageView).visibility = if (anotherShareImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findCachedView(R.id.llLinkShared) as LinearLayout).setOnClickListener(ItemClickListener(response, this, newLink, 1))
                }
            }
            mediaType == "discussion" -> {
                val title = response?.shared?.discussion?.title ?: ""
                val shareDescription = response?.shared?.discussion?.description
                val anonymous = response?.shared?.discussion?.isAnonymous ?: false

                val displayPhoto = response?.shared?.discussion?.displayPhotos?.getOrNull(0)
                val photoDisc = displayPhoto?.url ?: ""

                (holder.findCachedView(R.id.tv_banner_shared_question) as TextView).visibility = View.VISIBLE
                (holder.findCachedView(R.id.llDiscussionShared) as LinearLayout).visibility = View.VISIBLE
                (holder.findCachedView(R.id.tvMessageShare) as SocialTextView).visibility = View.GONE
                (holder.findCachedView(R.id.tvTitleDiscussion) as TextView).text = title
                (holder.findCachedView(R.id.tvDescriptionDiscussion) as TextView).visibility =
                        if (shareDescription?.rawText?.isEmpty() == true) View.GONE else View.VISIBLE
                (holder.findCachedView(R.id.tvDescriptionDiscussion) as TextView).text = shareDescription?.rawText ?: ""

                (holder.findCachedView(R.id.ivPhotoPostDiscussion) as ImageView).visibility = if (photoDisc.isEmpty()) View.GONE else View.VISIBLE

                (holder.findCachedView(R.id.rlShare) as RelativeLayout).setOnClickListener(ShareLinkClickListener(position, response, this@NewsFeedAdapter))

                // Anonymous discussions replace the sharer's photo and name with generic ones and
                // remove both profile click listeners. This prevents navigating to the poster's
                // profile.
                if (anonymous) {
                    ImageLoader.loadResourceImage(mContext, R.drawable.ic_qna_anonymous, ivPhotoShared)
                    tvNameShare.setText(R.string.feed_postitem_text_anonymous)
                    ivPhotoShared.setOnClickListener(null)
                    tvNameShare.setOnClickListener(null)
                }

                val ivPhotoPostDiscussion = holder.findCachedView(R.id.ivPhotoPostDiscussion) as ImageView
                ImageLoader.loadPlaceholderImage(mContext, photoDisc, ivPhotoPostDiscussion)
            }
            else -> {}

        }
        response?.shared?.let {
            // Job shares keep the location line hidden, because their location appears in the job
            // card.
            if (mediaType != "job") {
                val locationAndPosition = holder.findCachedView(R.id.tv_share_location_and_position) as TextView
                bindLocation(locationAndPosition, it)
            }
        }
    }

    /**
     * A single mention listener instance is shared by every bound shared-message view.
     */
    val listener2 = MentionClickListener(this)
}
