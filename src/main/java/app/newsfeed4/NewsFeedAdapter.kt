/*
 * Displays one feed post, expanded at the top of a list, with its comments below it.
 * bindPost(response) has to run first: it stores the post in expandedItem and turns the post's
 * type and media into a layout code kept in itemCount. onCreateViewHolder uses that code to
 * inflate the post layout, and onBindViewHolder uses it to pick the matching bind function and
 * holder cast. Row 0 is the post. Row 1 is an empty-state row when there are no comments;
 * otherwise rows 1 and on are comments. Every post binder sends the shared header, caption,
 * counts, reactions and topic tags through the long bindPost overload, then fills its own media
 * views, while click and reaction handlers receive this adapter and report through listener,
 * mentionClickListener and listener2.
 */
package app.newsfeed4

import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.feed.reaction.ReactionParams
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.socialview.SocialTextView
import reactions.ReactionsBuilder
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
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.clock.DefaultTimeProvider
import app.dialogs.DialogBuilder
import app.peltemex.ItemClickListener
import app.feed.listeners.ShareLinkClickListener
import app.util.TagsAccordionListener
import app.feed.listeners.SharedLinkListener
import app.misc.ImageLoader
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.misc.CoroutineLauncher
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.text.TextMentionBinder
import app.time.TimeParser
import social.MentionsView
import bridge.ConnectionListener
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.view.widget.ExpandableTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import java.util.regex.Pattern
import android.content.Intent
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import app.feed.listeners.ActionClickListener
import app.feed.listeners.LinkClickListener
import app.feed.listeners.LinkSurveyClickListener
import app.follow.RoleClickListener as PostRoleClickListener
import app.model.enums.MentionType
import androidx.core.util.PatternsCompat
import app.util.ReactionIconResolver
import app.view.ReactionTouchListener
import com.peldalix.normezo.entity.http.response.newsfeed.getMyReaction
import com.peldalix.normezo.entity.http.response.newsfeed.getTop3Reaction
import com.peldalix.normezo.entity.http.response.translation.Translation
import reactions.DismissCallback
import reactions.ToggleCallback
import java.util.Locale
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import app.logging.AppUtils
import app.model.enums.PostType
import android.annotation.SuppressLint
import android.widget.FrameLayout
import app.feed.listeners.CommentClickListener
import app.feed.listeners.ShareActionListener
import app.newsfeed4.CommentClickListener as CommentRepliesClickListener
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.normezo.appui.custom.reactions.ReactionCountCommentView
import java.util.Date
import kotlin.math.roundToInt
import androidx.cardview.widget.CardView
import app.util.AppHelper
import androidx.appcompat.widget.AppCompatButton

/**
 * This adapter binds feed rows for many view types. Each holder class caches its own child views,
 * and the bind functions cast those views to the widget type each layout is expected to contain.
 */
// Holds the post view holders and the binders that fill discussion, job and link rows.
// (NewsFeedAdapter.2.kt to .9.kt each held one part of this class; they are joined here.)
class NewsFeedAdapter(
        val mContext: Activity,
        val lifecycleOwner: LifecycleCoroutineScope,
        val appCache: AppCache,
        val preferences: NewsFeedRepository,
        val source: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the post layout code chosen by bindPost(response), from 2 to 15; getItemCount works
     * out the row count separately. Until that call it is 0, which falls to item_feed_default in
     * onCreateViewHolder and to a bare DefaultViewHolder cast in onBindViewHolder.
     */
    private var itemCount = 0
    @JvmField
    var listener: OnNewsFeedActionListener? = null
    /**
     * CommentReactionCallback reports picker visibility and comment reaction additions and
     * removals through this. While it is null, those reports are dropped without error.
     */
    var mentionClickListener: ConnectionListener? = null

    /**
     * When true, a group post gets the single-profile header (author photo, author name, location
     * line) that a pinned post gets, instead of group name over author name.
     */
    var compactMode = false
    var lastItem: NewsFeedItemResponse? = null
    @JvmField
    val currentUser: User? = appCache.getUser(true)
    /**
     * Gates the dual-profile group header in bindPost. While it is false, every post takes the
     * plain-header branch, whatever its group.
     */
    var enabled = true

    /**
     * The other parts name the constructor's activity and cache "activity" and "imageLoader".
     */
    @JvmField
    val activity: Activity = mContext
    /**
     * The same object as appCache. The binders read the current user, the country locale and
     * getAuthToken through this name.
     */
    val imageLoader: AppCache = appCache

    /**
     * The post shown in row 0, set only by bindPost(response). While it is null, getItemCount is 0
     * and no row is bound.
     */
    var expandedItem: NewsFeedItemResponse? = null
  var isLoading: Boolean = false

    var videoAutoPlay: Boolean = false
    var width: Int = 0
    var autoPlay: Boolean = false

    companion object {
        /**
         * Shows exactly the photo grid containers whose flags are true and hides the rest, so
         * callers pass one true to pick a grid, or all false to clear a recycled row. Each id must
         * resolve to the cast type in the share layout; a missing id or a different view class
         * throws.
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

    /**
     * Callbacks the host screen implements for actions on the post and its comments. Only the last
     * two have default bodies, so every implementer must define all the others.
     */
    interface OnNewsFeedActionListener {
        fun onItemOptionsClicked(item: NewsFeedItemResponse, position: Int)
        fun onCommentClicked(item: NewsFeedItemResponse, position: Int)
        fun onCommentItemClicked(item: CommentResponse, position: Int)
        fun onCommentSelected(comment: CommentResponse, index: Int)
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

        fun onUserNameClicked(post: NewsFeedItemResponse)
        fun onGroupNameClicked(post: NewsFeedItemResponse)

        // The Java row listeners' events (app/feed/listeners SharedLinkListener, LinkClickListener);
        // nothing to do by default.
        fun onSharedPostClicked(item: NewsFeedItemResponse, position: Int) {}
        fun onItemClicked(item: NewsFeedItemResponse, position: Int) {}
    }

    /**
     * Row for one comment. findView and findCachedView share one id-to-view map, so a view found
     * through either is reused by both.
     */
    class CommentViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        var viewCache = LinkedHashMap<Int, View>()
        val rootView: View = containerView

        /**
         * Only non-null results are cached, so an id missing from the layout is searched for again
         * on every call. The unchecked cast to T means a wrong type argument fails only where the
         * result is used, not here.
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

        /**
         * The name used by MainCommentMentionsUpdater and CommentReactionCallback; it returns the
         * same cached view as findCachedView.
         */
        fun findCachedViewById(id: Int): View? = findCachedView(id)
    }

    /**
     * Used when itemCount matches no known layout. Binding it only casts, so the row shows
     * item_feed_default as inflated.
     */
    class DefaultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    /**
     * Row for a plain text post, layout item_feed_text (code 4), filled by bindPostHolder.
     */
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

    /**
     * Row for the two-photo layout item_feed_photo2h (code 12), filled by bindTwoPhotosHorizontal.
     */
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

    /**
     * Row for the two-photo layout item_feed_photo2v (code 11), filled by bindTwoPhotosVertical.
     */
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

    /**
     * Row for the survey link layout item_feed_link_survey (code 15), filled by bindLinkSurvey.
     */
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

    /**
     * Row for a post that shares another post, layout item_feed_share (code 7), filled by
     * bindSharedPost. findCachedViewById is the name MessageShareMentionsUpdater calls.
     */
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

        fun findCachedViewById(id: Int): View? = findCachedView(id)
    }

    /**
     * Row shown at position 1 when the post has no comments; its ll_empty block follows isBound.
     */
    class EmptyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewCache = LinkedHashMap<Int, View>()

        /**
         * The first call stores whatever findViewById returns, and later calls for the same id
         * return the stored view without another search.
         */
        internal fun findView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }
    }

    /**
     * Row for a video post, layout item_feed_video (code 2), filled by bindVideoPost.
     */
    class AdHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = mutableMapOf<Int, View?>()

        // Looks up a child view once and keeps it for later calls
        fun findCachedView(viewId: Int): View? {
            // getOrElse never stores anything itself; the block stores only non-null views, so an
            // id absent from the layout is searched for on every call.
            return viewCache.getOrElse(viewId) {
                val view = rootView.findViewById<View>(viewId)
                if (view != null) {
                    viewCache[viewId] = view
                }

                view
            }
        }
    }

    /**
     * Row for a job post, layout item_feed_job (code 5), filled by bindJob.
     */
    class JobViewHolder(
      itemView: View,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
      val viewCache = mutableMapOf<Int, View>()
      val rootView: View = itemView

      fun findView(viewID: Int): View? {
        var view = viewCache[viewID]
        if (view == null) {
          view = rootView.findViewById(viewID)
          if (view != null) viewCache[viewID] = view
        }
        return view
      }
    }

    /**
     * Row for a plain link post, layout item_feed_link (code 3), filled by bindLink.
     */
    class LinkViewHolder(
      itemView: View,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
      val viewCache = mutableMapOf<Int, View>()
      val rootView: View = itemView

      fun findView(viewID: Int): View? {
        var view = viewCache[viewID]
        if (view == null) {
          view = rootView.findViewById(viewID)
          if (view != null) viewCache[viewID] = view
        }
        return view
      }
    }

    /**
     * Row for a discussion post, layout item_feed_discussion (code 8), filled by bindDiscussion.
     */
    class DiscussionViewHolder(
      itemView: View,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
      val viewCache = mutableMapOf<Int, View>()
      val rootView: View = itemView

      /**
       * Find view using cached reference - view is also fetched from the cache if present,
       * otherwise it is fetched using the view ID. Returns null when no such view exists.
       */
      fun findCachedView(viewID: Int): View? {
        var view = viewCache[viewID]
        if (view == null) {
          view = rootView.findViewById(viewID)
          if (view != null) viewCache[viewID] = view
        }
        return view
      }
    }

    /**
     * Row for a single-photo post, layout item_feed_photo1 (code 10), filled by bindPhotoPost.
     */
    class EventHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
         fun findCachedView(id: Int): View? {
             // viewCache is declared below, but property initializers run during construction, so
             // the map exists before any call. Only non-null lookups are stored.
             return viewCache[id] ?: rootView.findViewById<View>(id)?.also { viewCache[id] = it }
         }

             private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()
     }

    class FindViewHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        fun findView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    /**
     * Row for a three-photo post, layout item_feed_photo3 (code 13), filled by bindThreeImages.
     */
    class ThreeImageHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        fun findView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    /**
     * Row for a post with four or more photos, layout item_feed_photo4 (code 14), filled by
     * bindFourImages.
     */
    class FourImageHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        fun findView(res: Int): View? {
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res] = it }
        }
    }

    /**
     * The topic tags accordion in bindPost is shown only while this is true and the post has at
     * least one topic.
     */
    var hasHeader = false
    /**
     * Passed to setMentionEnabled on the post caption in both bindPost branches, so mention
     * handling on the post text follows this flag. Comment text always has mentions enabled.
     */
    var isExpanded = false

    /**
     * Comment rows in display order; row p shows comments[p - 1], since row 0 is the post.
     */
    var comments = ArrayList<CommentResponse>()
    /**
     * Built eagerly with the activity. onDetachedFromRecyclerView dismisses its dialog and sets
     * this to null.
     */
    var commentDialog: DialogBuilder? = DialogBuilder(mContext)
    /**
     * -1 until bindPost(response) copies the post's comment total; 0 when the post or its stats
     * are missing.
     */
    var commentCount = -1
    @JvmField
    val expandedIds = ArrayList<Int>()
    @JvmField
    val selectedItems = ArrayList<Int>()

    /**
     * The empty-state row hides its ll_empty content while this is true and shows it when it is
     * false.
     */
    var isBound = true

    /**
     * Id of a comment drawn with the primary-colour background, as the viewer's own comments are.
     * The default -1 highlights nothing, since missing comment ids fall back to 0.
     */
    var highlightedCommentId = -1

    /**
     * Binds a post that shares another post. The outer post goes through bindPost, then the inner
     * post's author, message, date and exactly one content block (job, photo grid, video, link or
     * survey, or discussion) are filled from response.shared. Every block is hidden first, so a
     * recycled row shows only the block for the current type.
     */
    fun bindSharedPost(holder: GroupHolder, response: NewsFeedItemResponse?, position: Int) {
        // Found with findViewById rather than the cache. This view and layout_post_header_group
        // become bindPost's moreView and placeholderView: the plain branch shows the first and
        // hides the second, and the group branch does the reverse.
        val headerLayout = holder.rootView.findViewById<View>(R.id.layout_post_header)
        // Every cast here is to a non-null type, so the share layout must contain all of these
        // ids. A missing id throws, and onBindViewHolder logs it, leaving the row partly bound.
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

        // bindPost fills the outer, sharing post. Everything after this line fills the shared post
        // inside it.
        bindPost(headerLayout, tvName, tvLocationAndPosition, tvMessage, tvLikeCount, viewStart, viewEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, likeButton, ivUserPhoto, llShare, llComment, ivExpand, rttvDate, tvFeatured, clComment, tagsAccordion, btnReact, rcView, groupHeader, dpView, ivExpand2, tvPinPost, tvNameGroup, tvTitleGroup, rtTvDate, tvMessage2, response, position)

        // Clears all five photo grids first, because a recycled holder may still show the grid
        // from its previous row.
        setPhotoGridVisibility(holder, false, false, false, false, false)

        // Each value falls back when the shared post or its author is missing: id 0 and empty
        // strings for name, photo and role.
        val shareUserId = response?.shared?.user?.id ?: 0
        val shareUserName = response?.shared?.user?.name ?: ""
        val shareUserImage = response?.shared?.user?.displayPhoto?.url ?: ""
        val shareUserRole = response?.shared?.user?.role ?: ""
        // Example: shared.type "media" whose first item type is "video" gives "video", and one
        // whose first type is "image" gives "photo". shared.type "link" stays "link", and a null
        // type becomes "text", which matches no content branch below.
        val mediaType = when (response?.shared?.type) {
            "media" -> {
                val hasVideo = response?.shared?.mediaItems?.getOrNull(0)?.type?.startsWith("v") == true
                if (hasVideo) "video" else "photo"
            }
            else -> response?.shared?.type ?: "text"
        }
        val shareMessage = response?.shared?.caption?.rawText ?: ""
        val sharePublishedOn = response?.shared?.publishedAt ?: ""
        val shareLink = response?.shared?.link?.url ?: ""
        val shareVideo = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        // A var, because the video branch replaces an empty thumbnail with a fallback url.
        var shareVideoThumb = response?.shared?.mediaItems?.getOrNull(0)?.thumbnail?.url ?: ""
        val shareLinkTitle = response?.shared?.link?.title ?: ""
        val shareLinkDesc = response?.shared?.link?.description ?: ""
        val shareImages = response?.shared?.mediaItems ?: arrayListOf()
        val anotherShareImage = response?.shared?.link?.thumbnail?.url ?: ""
        val userMentioned = response?.shared?.caption?.getUserMentioned()
        val mentionColor = ContextCompat.getColor(mContext, R.color.eucalyptus)
        val mentionBackgroundColor = ContextCompat.getColor(mContext, R.color.de_york_transparent_30)

        val ivPhotoShared = holder.findCachedView(R.id.ivPhotoShare) as ImageView
        // Loads the shared author's photo with the default loader; the job branch reloads the same
        // view with loadRecruiterPhoto.
        ImageLoader.loadPhotoDefault(mContext, shareUserImage, ivPhotoShared)


        val tvMessageShare = holder.findCachedView(R.id.tvMessageShare) as SocialTextView
        // Reads the text the view holds before it is rebound below; on a recycled row that is the
        // previous row's message.
        val textToMatch = tvMessageShare.text.toString()

        val urlPattern = androidx.core.util.PatternsCompat.EMAIL_ADDRESS

        // The link-preview binding below runs only when PatternsCompat.EMAIL_ADDRESS finds no
        // match in that text.
        val containsUrl = urlPattern.matcher(textToMatch).find()

        if (!containsUrl) {
            // response!! throws when the row has no post; onBindViewHolder passes expandedItem!!,
            // so it is non-null here. On a link tap the callback reports the url to listener as a
            // mention, opens it with openDeepLink and returns false.
            LinkPreviewLoader.bindLinks(mContext, response!!.id, tvMessageShare, "") { _, url, _ ->
                listener?.onMentionClicked(response, url)
                CoroutineLauncher.openDeepLink(mContext, url)
                false
            }
        }

        // Mention styling: eucalyptus text on a translucent background, set both as a single
        // colour and as a ColorStateList.
        tvMessageShare.setMentionEnabled(true)
        tvMessageShare.setMentionColor(mentionColor)
        tvMessageShare.setMentionColors(ColorStateList.valueOf(mentionColor))
        tvMessageShare.setMentionBackgroundColor(mentionBackgroundColor)
        tvMessageShare.setMentionBackgroundColors(ColorStateList.valueOf(mentionBackgroundColor))

        // Binds mentions against the raw message first. The replacement below binds them again
        // once it hands over the resolved mention users.
        TextMentionBinder.bindMentions(tvMessageShare, shareMessage, userMentioned.orEmpty())

        val currentUserId = appCache.getUser(true)?.id ?: 0
        val displayNamePlaces = appCache.getCountryLocales(true)?.name ?: ""

        // replacePlaceholders receives the current user id (0 if none), the cached country locale
        // name (empty if none) and the view's current mentioned users. It returns the text to
        // show, and passes the resolved users to the lambda, which stores them on the view and
        // rebinds the mentions against shareMessage.
        val replacedText = ResourceUtils.replacePlaceholders(
                shareMessage,
                currentUserId,
                displayNamePlaces,
                tvMessageShare.mentionedUsers ?: emptyList()
        ) { mentionedUsers ->
            val messageView = holder.findCachedView(R.id.tvMessageShare) as SocialTextView
            messageView.setMentionedUsers(mentionedUsers)

            TextMentionBinder.bindMentions(
                    messageView,
                    shareMessage,
                    mentionedUsers)
        }
        // A message that is empty or only whitespace hides the view; any other text is shown with
        // no line limit.
        if (replacedText.trim().isEmpty()) {
            tvMessageShare.visibility = View.GONE
        } else {
            tvMessageShare.maxLines = Int.MAX_VALUE
            tvMessageShare.text = replacedText
            tvMessageShare.visibility = View.VISIBLE
        }

        val viewMoreShare = holder.findCachedView(R.id.tvViewMoreShare) as TextView
        // Always hidden here, although it still gets a SharedLinkListener a few lines below.
        viewMoreShare.visibility = View.GONE

        // listener2 is a single MentionClickListener shared by every row of this adapter.
        tvMessageShare.setOnMentionClickListener(listener2)


        // The shared author's photo and name both open that author's profile with the role
        // attached. The anonymous discussion branch later removes both listeners.
        ivPhotoShared.setOnClickListener(ProfileClickListener(shareUserId, response, this, shareUserRole))

        val tvNameShare = holder.findCachedView(R.id.tvNameShare) as TextView
        tvNameShare.text = shareUserName
        tvNameShare.setOnClickListener(ProfileClickListener(shareUserId, response, this, shareUserRole))

        // Job shares show their date in rt_tv_date_share_job; the job branch below also hides
        // rttvDateShare.
        if (mediaType == "job") {
            val dateView = holder.findCachedView(R.id.rt_tv_date_share_job) as RelativeTimeTextView
            // An empty or unparsable publishedAt falls back to the current time, so the label is
            // computed against now rather than failing.
            val timeStamp = try {
                TimeParser.parse(sharePublishedOn).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }

            dateView.setReferenceTime(timeStamp)
        } else {
            val dateView = holder.findCachedView(R.id.rttvDateShare) as RelativeTimeTextView
            val timeStamp = try {
                TimeParser.parse(sharePublishedOn).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }

            dateView.setReferenceTime(timeStamp)
        }

        (holder.findCachedView(R.id.llTimelineShare) as LinearLayout).setOnClickListener(PostScreenSharedPostClickListener(position, response, this, mediaType))

        viewMoreShare.setOnClickListener(SharedLinkListener(position, response, this, mediaType))

        (holder.findCachedView(R.id.ivPhotoPostShared) as ImageView).visibility = View.GONE
        (holder.findCachedView(R.id.rlVideo) as RelativeLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llLinkShared) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llJob) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.llDiscussionShared) as LinearLayout).visibility = View.GONE
        (holder.findCachedView(R.id.tv_banner_shared_question) as TextView).visibility = View.GONE
        (holder.findCachedView(R.id.tv_share_location_and_position) as TextView).visibility = View.GONE

        // Picks the content block from mediaType; "text" and any unknown type fall to the empty
        // else, leaving every block hidden.
        when {
            mediaType == "job" -> {
                // Replaces the author photo loaded above with the recruiter-style load of the same
                // url.
                ImageLoader.loadRecruiterPhoto(mContext, shareUserImage, holder.findCachedView(R.id.ivPhotoShare) as ImageView)
                (holder.findCachedView(R.id.rttvDateShare) as RelativeTimeTextView).visibility = View.GONE

                // An empty description hides etvDescription. If location is a list, its toString
                // form "[A, B]" has the brackets stripped and shows as "A, B".
                val description = response?.shared?.job?.description ?: ""
                // Job user types; an empty list hides the suitable-for row, and a non-empty one is
                // localised by AppHelper.localizeUserTypes.
                val tags = response?.shared?.job?.userTypes ?: emptyList()

                (holder.findCachedView(R.id.etvDescription) as ExpandableTextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
                (holder.findCachedView(R.id.etvDescription) as ExpandableTextView).text = description

                (holder.findCachedView(R.id.llJob) as LinearLayout).visibility = View.VISIBLE
                (holder.findCachedView(R.id.tvPosition) as TextView).text = response?.shared?.job?.title ?: ""
                (holder.findCachedView(R.id.tvCompany) as TextView).text = response?.shared?.job?.employer ?: ""
                (holder.findCachedView(R.id.tvLocation) as TextView).text = response?.shared?.job?.location.toString().replace("[", "").replace("]", "")

                (holder.findCachedView(R.id.llSuitableFor) as LinearLayout).visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
                (holder.findCachedView(R.id.tvSuitable) as TextView).text = AppHelper.localizeUserTypes(mContext, tags.toTypedArray())
            }
            // Chooses a grid from the item count: up to one item gives the single image, two items
            // the 2h or 2v grid, three items grid 3, and four or more grid 4. These are the same
            // thresholds bindPost(response) uses for a post's own photos.
            mediaType == "photo" -> {
                // One url per media item, in order, with "" for a null url; the click listeners
                // open images from this list by index.
                val imageList = ArrayList<String>()
                for (item in shareImages) {
                    imageList.add(item.url ?: "")
                }

                // With zero items, or one item whose url is empty, nothing is shown, but the
                // single-image click listener is still attached.
                if (shareImages.size <= 1) {
                    val urlImage = shareImages.getOrNull(0)?.url
                    if (!urlImage.isNullOrEmpty()) {
                        setPhotoGridVisibility(holder, true, false, false, false, false)
                        val ivPhotoShareUser = holder.findCachedView(R.id.ivPhotoPostShared) as ImageView
                        ImageLoader.loadPlaceholderImage(mContext, shareImages[0].url ?: "", ivPhotoShareUser)
                    }
                    (holder.findCachedView(R.id.ivPhotoPostShared) as ImageView).setOnClickListener(PostScreenSharedPhotoClickListener(shareImages, response, this@NewsFeedAdapter, position))
                } else if (shareImages.size == 2) {
                    // A first image that is taller than it is wide picks the 2h grid; otherwise
                    // the 2v grid is used. For example, 600×800 goes to 2h, while 800×600 and
                    // 800×800 go to 2v.
                    if (shareImages[0].width < shareImages[0].height) {
                        setPhotoGridVisibility(holder, false, true, false, false, false)

                        val first = shareImages[0].url ?: ""
                        val ivFirstShared = holder.findCachedView(R.id.ivFirstShared2h) as ImageView
                        Glide.with(mContext).load(first).into(ivFirstShared)

                        val second = shareImages[1].url ?: ""
                        val ivSecondShared = holder.findCachedView(R.id.ivSecondShared2h) as ImageView
                        Glide.with(mContext).load(second).into(ivSecondShared)

                        // Listener index 0 opens imageList[0] and index 1 opens imageList[1],
                        // matching the order of the views passed in.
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

                    // The three views are passed in url order, so tapping the third tile opens
                    // imageList[2].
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

                    // With more than four images, the fourth tile gets a tint and a count of every
                    // image outside the first three, so 6 images show "+3". Exactly four images
                    // load the fourth normally and hide both the tint and the count.
                    if (shareImages.size > 4) {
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
                // The video played is the last media item, while the thumbnail defaults to the
                // first item's thumbnail.
                val videoUrl = response?.shared?.mediaItems?.lastOrNull()?.url ?: ""

                // Without a thumbnail, fall back to the first media url or a .jpg next to the video file
                if (shareVideoThumb.isEmpty()) {
                    // Example: no thumbnail and a non-empty first url use that url as the cover.
                    // With the first url empty and the last url ".../clip.mp4", the cover is
                    // ".../clip.jpg". A url with no dot gets ".jpg" appended, because
                    // substringBeforeLast then returns the whole string.
                    shareVideoThumb = if (shareVideo.isNotEmpty()) shareVideo else videoUrl.substringBeforeLast('.') + ".jpg"
                }

                (holder.findCachedView(R.id.rlVideo) as RelativeLayout).visibility = View.VISIBLE

                (holder.findCachedView(R.id.ivVideoShared) as ImageView).apply {
                    ImageLoader.loadPlaceholderImage(mContext, shareVideoThumb, this)
                    // VideoOpenListener receives the video url, the cover and the row position.
                    setOnClickListener(VideoOpenListener(videoUrl, response, this@NewsFeedAdapter, shareVideoThumb, position))
                }
            }
            mediaType == "link" -> {
                // The current user's id, or null when no user is cached; in that case the token
                // below is replaced with the text "null".
                val replaceableId = appCache.getUser(true)?.id
                val pattern = Pattern.compile("srx_user_id")
                // Replaces every literal srx_user_id in the link with the id; for example,
                // "...?uid=srx_user_id" with id 42 becomes "...?uid=42".
                val newLink = pattern.matcher(shareLink).replaceAll(replaceableId.toString())
                val linkContext = response?.shared?.link?.context ?: ""

                // A survey context shows the survey card with its call-to-action button; any other
                // context shows the plain link card.
                if (linkContext == "survey") {
                    (holder.findCachedView(R.id.llSurveyShared) as LinearLayout).visibility = View.VISIBLE
                    val surveyPattern = Pattern.compile("srx_user_id")
                    val shareLinkSurvey = surveyPattern.matcher(shareLink).replaceAll(replaceableId.toString())
                    // Button text and colour come from the server; a null or empty text falls back
                    // to "START SURVEY".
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
                        // A null or empty colour uses color_primary. Any other value goes to
                        // Color.parseColor, which accepts forms such as #RRGGBB, #AARRGGBB and
                        // colour names, and throws IllegalArgumentException otherwise;
                        // onBindViewHolder catches and logs that.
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
            // Question shares show the banner and the discussion card, and hide the shared message
            // text shown above.
            mediaType == "discussion" -> {
                val title = response?.shared?.discussion?.title ?: ""
                val shareDescription = response?.shared?.discussion?.description
                val anonymous = response?.shared?.discussion?.isAnonymous ?: false

                // Only the first display photo is used; without one, the photo view is hidden.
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

                // For an anonymous discussion, the placeholder icon and anonymous label replace
                // the shared author's photo and name, and their profile listeners are removed.
                // This has to stay after the author binding above, or the author would reappear.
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
        // Writes the shared author's location and position line; job shares keep it hidden, since
        // it was hidden above.
        response?.shared?.let {
            if (mediaType != "job") {
                val locationAndPosition = holder.findCachedView(R.id.tv_share_location_and_position) as TextView
                bindLocation(locationAndPosition, it)
            }
        }
    }

    /**
     * One MentionClickListener shared by all rows for mention and hyperlink clicks. It is created
     * when the adapter is constructed, before any bind runs.
     */
    val listener2 = MentionClickListener(this)

    /**
     * Binds a plain text post (code 4) by collecting the shared view set and handing it to
     * bindPost. Views missing from the layout are passed as null and skipped there, except
     * avatarView, which bindPost's plain branch casts to non-null.
     */
    fun bindPostHolder(holder: PostViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // Found with findViewById rather than the cache; this view and layout_post_header_group
        // are the two headers that bindPost toggles.
        val headerLayout: View? = holder.rootView.findViewById(R.id.layout_post_header)
        val tvName = holder.findCachedView(R.id.tvName) as TextView?
        val tvLocationAndPos = holder.findCachedView(R.id.tv_location_and_position) as TextView?
        val tvMessage = holder.findCachedView(R.id.tvMessage) as SocialTextView?
        val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
        val vSeparatotStart = holder.findCachedView(R.id.v_separator_start)
        val vSeparatotEnd = holder.findCachedView(R.id.v_separator_end)
        val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
        val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
        val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
        val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
        val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
        val iv_comment = holder.findCachedView(R.id.ivComment) as ImageView?
        val iv_user_photo = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
        val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
        val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
        val iv_expand = holder.findCachedView(R.id.ivExpand) as ImageView?
        val rtDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
        val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
        val clComment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
        val tagsAccordion = holder.findCachedView(R.id.tags_accordion) as TagsAccordion?
        val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
        val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
        val headerGroupLayout: View? = holder.rootView.findViewById(R.id.layout_post_header_group)
        val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
        val ivExpand = holder.findCachedView(R.id.iv_expand) as ImageView?
        val tvPinPost = holder.findCachedView(R.id.tv_pin_post) as TextView?
        val tvTitleName = holder.findCachedView(R.id.tv_title_name) as TextView?
        val tvDescriptionName = holder.findCachedView(R.id.tv_description_name) as TextView?
        val rt_tv_date = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
        val tv_message = holder.findCachedView(R.id.tv_message) as SocialTextView?

        bindPost(
            headerLayout,
            tvName,
            tvLocationAndPos,
            tvMessage,
            tvLikeCount,
            vSeparatotStart,
            vSeparatotEnd,
            tvCommentCount,
            tvAnswerCount,
            tvShareCount,
            tvComment,
            lbLike,
            iv_user_photo,
            llShare,
            llComment,
            iv_expand,
            rtDate,
            tvFeatured,
            clComment,
            tagsAccordion,
            btnReact,
            rcView,
            headerGroupLayout,
            dpView,
            ivExpand,
            tvPinPost,
            tvTitleName,
            tvDescriptionName,
            rt_tv_date,
            tv_message,
            response,
            position
        )
    }

    /**
     * Binds a video post (code 2). The shared views go through bindPost, then a cover image is
     * loaded and tapping it starts ViewVideoActivity.
     */
    fun bindVideoPost(holder: AdHolder, response: NewsFeedItemResponse?, position: Int) {
        val headerLayout: View? = holder.rootView.findViewById(R.id.layout_post_header)
        val tvName = holder.findCachedView(R.id.tvName) as TextView?
        val tvLocationAndPos = holder.findCachedView(R.id.tv_location_and_position) as TextView?
        val tvMessage = holder.findCachedView(R.id.tvMessage) as SocialTextView?
        val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
        val vSeparatotStart = holder.findCachedView(R.id.v_separator_start)
        val vSeparatotEnd = holder.findCachedView(R.id.v_separator_end)
        val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
        val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
        val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
        val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
        val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
        val iv_comment = holder.findCachedView(R.id.ivComment) as ImageView?
        val iv_user_photo = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
        val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
        val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
        val iv_expand = holder.findCachedView(R.id.ivExpand) as ImageView?
        val rtDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
        val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
        val clComment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
        val tagsAccordion = holder.findCachedView(R.id.tags_accordion) as TagsAccordion?
        val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
        val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
        val headerGroupLayout: View? = holder.rootView.findViewById(R.id.layout_post_header_group)
        val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
        val ivExpand = holder.findCachedView(R.id.iv_expand) as ImageView?
        val tvPinPost = holder.findCachedView(R.id.tv_pin_post) as TextView?
        val tvTitleName = holder.findCachedView(R.id.tv_title_name) as TextView?
        val tvDescriptionName = holder.findCachedView(R.id.tv_description_name) as TextView?
        val rt_tv_date = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
        val tv_message = holder.findCachedView(R.id.tv_message) as SocialTextView?

        bindPost(
            headerLayout,
            tvName,
            tvLocationAndPos,
            tvMessage,
            tvLikeCount,
            vSeparatotStart,
            vSeparatotEnd,
            tvCommentCount,
            tvAnswerCount,
            tvShareCount,
            tvComment,
            lbLike,
            iv_user_photo,
            llShare,
            llComment,
            iv_expand,
            rtDate,
            tvFeatured,
            clComment,
            tagsAccordion,
            btnReact,
            rcView,
            headerGroupLayout,
            dpView,
            ivExpand,
            tvPinPost,
            tvTitleName,
            tvDescriptionName,
            rt_tv_date,
            tv_message,
            response,
            position
        )

        val url: String = response?.mediaItems?.let { it.firstOrNull() }?.url ?: ""
        val thumbnailUrl: String = response?.mediaItems?.let { it.firstOrNull() }?.thumbnail?.url ?: ""
        val linkUrl: String = response?.mediaItems?.let { it.firstOrNull() }?.url ?: ""
        var img: String
        // Picks the cover: the thumbnail when it is present, otherwise the first item's url. For
        // example, thumbnail "" with url "v/clip.mp4" gives img "v/clip.mp4".
        when {
            thumbnailUrl.isNotEmpty() -> {
                img = thumbnailUrl
            }

            linkUrl.isEmpty() -> {
                // Strips the extension at the last dot, keeping the whole string when there is
                // none, so "clip.mp4" would give "clip.jpg".
                val index = url.lastIndexOf('.')
                val sub = if (index >= 0) url.substring(0, index) else url
                img = "$sub.jpg"
            }

            else -> {
                img = linkUrl
            }
        }

        // The intent carries the cover under the "image" extra; VideoPostClickListener receives it
        // together with the video url and the position.
        val intent = Intent(activity, ViewVideoActivity::class.java)

        ImageLoader.loadPlaceholderImage(activity, img, holder.findCachedView(R.id.ivVideo) as ImageView)
        intent.putExtra("image", img)
        (holder.findCachedView(R.id.ivVideo) as ImageView).setOnClickListener(
            VideoPostClickListener(
                url,
                response,
                intent,
                this,
                position
            )
        )
    }

    // Binds one post's author, caption, counts, reactions and topic tags to its item views.
    // Group posts outside the Philippines use the dual profile header, all others the plain user header.
    fun bindPost(moreView: View?, userNameView: TextView?, locationView: TextView?, captionView: SocialTextView?, postLikesView: TextView?, likesContainer: View?, sharesContainer: View?, commentCountView: TextView?, sharesCountView: TextView?, linkSurveyView: TextView?, likesCountView: TextView?, likeButton: LikeButton?, avatarView: ImageView?, optionsLayout: LinearLayout?, reportLayout: LinearLayout?, roleIconView: ImageView?, timeView: RelativeTimeTextView?, pinnedView: TextView?, bottomLayout: ConstraintLayout?, tagsAccordion: TagsAccordion?, reactionButton: ReactionButton?, reactionCountView: ReactionCountView?, placeholderView: View?, dualProfileView: DualProfileView?, linkImageView: ImageView?, subtitleView: TextView?, primaryNameView: TextView?, secondaryNameView: TextView?, publishedTimeView: RelativeTimeTextView?, messageView: SocialTextView?, response: NewsFeedItemResponse?, position: Int) {
        // A missing or blank author name shows deleted_user_title. The !! cannot fail, because
        // both branches produce a non-null string.
        val userName = when {
            response?.user?.name.isNullOrBlank() -> activity.getString(R.string.deleted_user_title)
            else -> response?.user?.name
        }!!
        val userId = response?.user?.id ?: 0
        val avatarUrl = response?.user?.displayPhoto?.url ?: ""
        val role = response?.user?.role ?: ""
        // Missing values fall back to id 0, type "text" and empty strings; the counts fall back to
        // 0.
        val postId = response?.id ?: 0
        val type = response?.type ?: "text"
        val caption = response?.caption?.rawText ?: ""
        // Uses createdAt unless it is exactly empty, and then publishedAt. A null createdAt
        // therefore gives "" rather than publishedAt.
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

        // Besides the group rule above, the dual header requires enabled to be true. A group whose
        // country is null counts as outside, since null never equals "philippines".
        if (enabled && response?.group != null
                && response.group?.country?.lowercase(Locale.ROOT) != "philippines"
        ) {
            // The group photo is loaded as the primary profile and the author's photo as the
            // secondary one.
            dualProfileView?.run { DualProfileView.loadPrimaryProfile(this, response.group?.displayPhoto?.url ?: "") }
            dualProfileView?.run { DualProfileView.loadSecondaryProfile(this, avatarUrl) }
            // subtitleView is tv_pin_post in every caller, shown only for pinned posts.
            subtitleView?.visibility = if (isPinned) View.VISIBLE else View.GONE

            // Pinned or compact posts get one large profile with the author's photo, the author's
            // name as the title and the location line as the subtitle; otherwise the group name
            // sits over the author's name. response.user!! requires an author on this path.
            if (isPinned or compactMode) {
                dualProfileView?.setSmallProfile(false)
                dualProfileView?.setSecondaryProfileVisibility(false)
                dualProfileView?.run { DualProfileView.loadPrimaryProfile(this, response.user!!.displayPhoto?.url ?: "") }
                primaryNameView?.text = userName
                bindLocation(secondaryNameView, response)
            } else {
                primaryNameView?.text = response.group?.name
                secondaryNameView?.text = userName
            }

            // The post time on the group header is set from the parsed publishedAt value.
            publishedTimeView?.setReferenceTime(AppHelper.parseDateTime(publishedAt).millis)
            messageView?.setHyperlinkEnabled(true)
            messageView?.setHyperlinkColor(colorLink)
            messageView?.setHyperlinkColors(ColorStateList.valueOf(colorLink))
            // Mention handling on the group caption follows isExpanded, while hyperlinks are
            // always enabled.
            messageView?.setMentionEnabled(isExpanded)
            messageView?.setMentionColor(colorMention)
            messageView?.setMentionColors(ColorStateList.valueOf(colorMention))
            messageView?.setMentionBackgroundColor(colorBgMention)
            messageView?.setMentionBackgroundColors(ColorStateList.valueOf(colorBgMention))
            // Binds mentions against the raw caption. replacePlaceholders then returns the text to
            // show and hands the resolved users to CommentMentionsSetter for this view.
            messageView?.run { TextMentionBinder.bind(this, caption, userMentions) }

            // Placeholders are resolved against the current user id (0 if none) and the cached
            // country locale name ("" if none).
            val currentUserId = imageLoader.getUser(true)?.id ?: 0
            val localeCountry = imageLoader.getCountryLocales(true)?.name ?: ""
            val captionText = ResourceUtils.replacePlaceholders(caption, currentUserId, localeCountry, messageView?.mentionedUsers, CommentMentionsSetter(messageView))

            messageView?.maxLines = Integer.MAX_VALUE
            if (messageView != null) {
                // The caption is hidden when it is blank or when the post is a discussion, whose
                // body bindDiscussion shows in its own description view.
                messageView.visibility = when {
                    captionText.isBlank() != true && type != "discussion" -> View.VISIBLE
                    else -> View.GONE
                }

                messageView.text = captionText
                // The link preview loads only when WEB_URL finds no url in the text now shown.
                if (!PatternsCompat.WEB_URL.matcher(messageView.text.toString()).find()) {
                    LinkPreviewLoader.load(activity, response.id, messageView, "", UrlClickHandler(this, response))
                }
            }

            messageView?.setOnHyperlinkClickListener(listener2)
            messageView?.setOnMentionClickListener(listener2)

            // linkImageView is iv_expand in every caller, and here it opens the post through
            // LinkClickListener.
            linkImageView?.setOnClickListener(LinkClickListener(position, response, this))

            // The dual profile, the primary name and the secondary name each get their own
            // listener class with the same arguments.
            dualProfileView?.setOnClickListener(UserOrGroupNameClickListener(primaryNameView, userName, this, response, userId, role))
            primaryNameView?.setOnClickListener(UserOrGroupNameStrictClickListener(primaryNameView, userName, this, response, userId, role))
            secondaryNameView?.setOnClickListener(UserOrGroupNullSafeClickListener(secondaryNameView, userName, this, response, userId, role))

            // The group branch hides the plain header (moreView) and shows the group header
            // (placeholderView); the plain branch below does the reverse.
            moreView?.visibility = View.GONE
            placeholderView?.visibility = View.VISIBLE

        } else {
            // The plain branch needs a post; with null it returns before any counts or reactions
            // are bound.
            if (response == null) return

            // avatarView is cast to non-null, so a layout without ivUserPhoto throws here.
            ImageLoader.loadPhotoDefault(activity, avatarUrl, avatarView as ImageView)
            userNameView?.text = userName

            // pinnedView is tvFeatured in every caller, visible only when isPinned is true.
            pinnedView?.run { visibility = if (response.isPinned == true) View.VISIBLE else View.GONE }
            timeView?.setReferenceTime(AppHelper.parseDateTime(publishedAt).millis)
            // Writes the author's location and position line, or hides it.
            bindLocation(locationView, response)

            captionView?.setHyperlinkEnabled(true)
            captionView?.setHyperlinkColor(colorLink)
            captionView?.setHyperlinkColors(ColorStateList.valueOf(colorLink))
            captionView?.setMentionEnabled(isExpanded)
            captionView?.setMentionColor(colorMention)
            captionView?.setMentionColors(ColorStateList.valueOf(colorMention))
            captionView?.setMentionBackgroundColor(colorBgMention)
            captionView?.setMentionBackgroundColors(ColorStateList.valueOf(colorBgMention))
            captionView?.run { TextMentionBinder.bind(this, caption, userMentions) }

            val currentUserId = imageLoader.getUser(true)?.id ?: 0
            val localeCountry = imageLoader.getCountryLocales(true)?.name ?: ""
            // Same placeholder pass as the group branch, except that resolved mentions go to
            // PostMentionsSetter for captionView.
            val captionText = ResourceUtils.replacePlaceholders(caption, currentUserId, localeCountry, captionView?.mentionedUsers, PostMentionsSetter(captionView))

            captionView?.maxLines = Integer.MAX_VALUE
            captionView?.visibility = when {
                captionText.isBlank() != true && type != "discussion" -> View.VISIBLE
                else -> View.GONE
            }

            captionView?.text = captionText
            if (!PatternsCompat.WEB_URL.matcher(captionView?.text.toString()).find()) {
                // The preview loads only when the shown caption has no url; its link clicks go to
                // LinkClickHandler.
                LinkPreviewLoader.load(activity, response.id, captionView as TextView, "", LinkClickHandler(this, response))
            }

            roleIconView?.run {
                // roleIconView is ivExpand in every caller; it gets PostRoleClickListener for this
                // post and position.
                setOnClickListener(PostRoleClickListener(position, response, this@NewsFeedAdapter))
            }

            captionView?.setOnHyperlinkClickListener(listener2)
            captionView?.setOnMentionClickListener(listener2)
            // The avatar opens the author's profile through UserProfileClickListener, and the name
            // goes through ProfileOrShareClickListener with the same id and role.
            avatarView.setOnClickListener(UserProfileClickListener(userId, response, this, role))
            userNameView?.setOnClickListener(ProfileOrShareClickListener(this, response, userId, role, 1))

            moreView?.visibility = View.VISIBLE
            placeholderView?.visibility = View.GONE
        }

        // Read from expandedItem rather than response. Every caller passes expandedItem as
        // response, so the two are the same post.
        val reactionTotal = expandedItem?.postStats?.reactions?.meta?.count ?: 0

        // Passes the reaction total as likeCount, along with the comment and share counts and the
        // separator, count and label views that bindCounts toggles.
        bindCounts(reactionTotal, commentsCount, sharesCount, likesContainer, sharesContainer,
                commentCountView, sharesCountView, likesCountView, linkSurveyView, reactionCountView,
                type)

        //Add ReactionImage
        reactionCountView?.binding?.countLayout?.removeAllViews()

        // The old icons were removed just above, so a recycled view does not pile them up.
        // postStats!! requires the post to carry stats.
        val ttlReactions = response.postStats!!.reactions?.meta?.count ?: 0
        when (ttlReactions > 0) {
            ttlReactions > 0 -> {
                // Adds up to three icons for the top reactions that have a positive count, in the
                // order getTop3Reaction returns them; any name not listed falls back to the like
                // icon.
                val top3ReactionNames = response.getTop3Reaction()
                top3ReactionNames.forEach {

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

                // The count view shows the reaction total, and tapping it opens
                // ActionClickListener for this post id.
                reactionCountView?.run { setTextCount(ttlReactions.toString()) }
                reactionCountView?.setOnClickListener(ActionClickListener(this, postId, 1))
            }
            else -> {
                reactionCountView?.run { setTextCount("") }
                reactionCountView?.run { setOnClickListener(null) }
            }
        }

        // The label and thumb icon the reaction button shows when the viewer has not reacted.
        val reactionModel = Pair(activity.getString(R.string.feed_postitem_button_like), R.drawable.ic_thumb_up_black_24dp)
        reactionButton?.defaultText = reactionModel.first
        reactionButton?.defaultReactionRes = reactionModel.second

        // When the viewer has a reaction, the button is marked selected with that reaction's icon
        // and label from ReactionIconResolver; otherwise it is reset to unselected defaults.
        val reactionsMe = response.getMyReaction()
        when {
            reactionsMe == null -> reactionButton?.updateReaction(reactionRes = null, text = null, selected = false)
            else -> {
                val reactPair = ReactionIconResolver.resolve(reactionsMe.id, activity)
                reactionButton?.updateReaction(reactionRes = reactPair.second, text = reactPair.first, selected = true)
            }
        }

        // The select listener receives the button, the position, the post id, the author id and
        // the viewer's current reaction.
        val emojiListener = ReactionSelectListener(reactionButton, this, position, postId, userId, reactionsMe)
        val reactionsConfig = ReactionsBuilder(activity, emojiListener)

        // The touch listener that opens the reaction picker is attached only while the activity is
        // not finishing; otherwise the button keeps whatever listener a previous bind gave it.
        when {
            !activity.isFinishing -> {
                val touchListener = ReactionTouchListener(activity, reactionsConfig.build(),
                        reactionsConfig.createAdapter(), DismissCallback(reactionsConfig),
                        ToggleCallback(reactionsConfig))
                reactionButton?.setOnTouchListener(touchListener)
            }
        }

        // Discussions show a follow toggle instead of a like toggle
        when (type == "discussion") {
            // Discussions use the follow label and RSS icon for both states, checked when the
            // viewer follows the post, and toggling goes to FollowToggleListener.
            true -> {
                likeButton?.setLikeLabel(activity.getString(R.string.all_follow))
                likeButton?.setUnlikeLabel(activity.getString(R.string.all_follow))
                likeButton?.setLikeImage(R.drawable.ic_rss_feed_white_18dp)
                likeButton?.setUnlikeImage(R.drawable.ic_rss_feed_white_18dp)
                likeButton?.isLiked = (isFollowed)

                likeButton?.setLikeToggle(FollowToggleListener(position, response, this))
            }
            else -> {
                likeButton?.setLikeLabel(activity.getString(R.string.feed_postitem_button_like))
                likeButton?.setUnlikeLabel(activity.getString(R.string.feed_postitem_button_like))
                likeButton?.setLikeImage(R.drawable.ic_thumb_up_white_18dp)
                likeButton?.setUnlikeImage(R.drawable.ic_thumb_up_white_18dp)
                likeButton?.isLiked = (isLiked)

                // Other posts use the like label and thumb icon for both states, checked when the
                // viewer liked the post, and toggling goes to LikeToggleListener.
                likeButton?.setLikeToggle(LikeToggleListener(this, postId, response, position))
            }
        }

        likeButton?.likeCount = likesCount.toLong()
        // In every caller, postLikesView is tvLikeCount, optionsLayout is llShare, linkSurveyView
        // is tvShareCount and reportLayout is llComment.
        postLikesView?.setOnClickListener(PostLikesClickListener(this, type, postId, position))
        optionsLayout?.setOnClickListener(FeedItemOptionsClickListener(position, response, this))
        linkSurveyView?.setOnClickListener(LinkSurveyClickListener(position,1, this, response))
        reportLayout?.setOnClickListener(ReportClickListener(this, response))

        // bottomLayout (cl_comment) is always hidden in this row.
        bottomLayout?.visibility = View.GONE

        // The value compared below with each translation's android language code is whatever
        // getAuthToken() returns.
        val cLocale = imageLoader.getAuthToken()
        // caption!! requires a caption object, even an empty one, or the bind throws here.
        val annotation = response.caption!!.annotations
        // Topic names: keep TOPIC annotations, expand each topic into two copies of its own name
        // (android codes "en_US" and "en") followed by its translations, keep entries whose code
        // equals cLocale, then drop duplicate names. A topic with null translations contributes
        // nothing. For example, cLocale "en" with topic "Cardiology" having translations gives
        // ["Cardiology"].
        val topics = when {
            annotation != null -> annotation
                    .filter { it.annotationType == MentionType.TOPIC.description }
                    .map { it.topic }
                    .flatMap { it?.let { it1 ->
                        val translations = it1.translations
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
            // Names are joined with ", ", so ["A", "B"] gives "A, B". With no topics the previous
            // content stays, but the accordion is hidden below.
            topics.isNotEmpty() -> tagsAccordion?.content = topics.reduce { acc, s -> acc + ", " + s } ?: ""
        }

        // Shown only when both hasHeader and the topic list allow it; the non-short-circuit and is
        // harmless because both sides are plain booleans.
        tagsAccordion?.visibility = if (hasHeader and topics.isNotEmpty()) View.VISIBLE else View.GONE
        // The label is post_tags followed by the topic count in brackets, for example "<post_tags>
        // (2)".
        tagsAccordion?.accordionLabel = "${activity.getString(R.string.post_tags)} (${topics.count()})"
        tagsAccordion?.listener = TagsAccordionListener()
    }

    /**
     * Writes "position | location", or whichever part alone is non-blank, or hides the view when
     * both are blank; for example, "Nurse" and "Manila" give "Nurse | Manila". Anonymous
     * discussions show neither part, so the view hides. response.user must be non-null.
     */
    private fun bindLocation(
        postTypeTextView: TextView?,
        response: NewsFeedItemResponse
    ) {

        val isAnon = if (response.type == PostType.DISCUSSION.description) {
            response.discussion?.isAnonymous ?: false
        } else false
        val location = if (isAnon) { "" } else response.user.locationDisplay ?: ""
        val positions = if (isAnon) { "" } else response.user.workplacePositionDisplay ?: ""

        if (!location.isBlank() && !positions.isBlank()) {
            postTypeTextView?.text = "$positions | $location"
            postTypeTextView?.visibility = View.VISIBLE
        } else if (!location.isBlank()) {
            postTypeTextView?.text = location
            postTypeTextView?.visibility = View.VISIBLE
        } else if (!positions.isBlank()) {
            postTypeTextView?.text = positions
            postTypeTextView?.visibility = View.VISIBLE
        } else {
            postTypeTextView?.visibility = View.GONE
        }
    }

    /**
     * Gives each image view, in argument order, a PhotoViewClickListener carrying its index into
     * imageUrls. Callers have to pass views in url order, so that tapping the second tile opens
     * imageUrls[1].
     */
    private fun setMediaClickListeners(response: NewsFeedItemResponse?, position: Int, imageUrls: ArrayList<String>, vararg postImage: ImageView) {

        postImage.forEachIndexed { index, imageView ->
            imageView.setOnClickListener(
                PhotoViewClickListener(
                    response,
                    this@NewsFeedAdapter,
                    imageUrls,
                    index,
                    position
                )
            )
        }
    }


    /**
     * Stores the post and picks the layout code that onCreateViewHolder and onBindViewHolder
     * switch on: 8 discussion, 7 shared, 15 survey link, 3 other link, 5 job, 2 video, 10 to 14
     * photo grids, and 4 for anything else. Holders created before this call keep their old
     * layout, so it should precede the change notification.
     */
    fun bindPost(response: NewsFeedItemResponse?) {
        val firstMediaUrl: String
        val mediaUrls: ArrayList<String>
        this.expandedItem = response
        // 0 when the post or its stats are missing, replacing the initial -1.
        this.commentCount = response?.postStats?.comments ?: 0

        // Each return inside run exits bindPost itself, not just the block.
        run {
            when (response?.type) {
                "discussion" -> { // 8
                    itemCount = 8
                    return
                }

                "shared" -> { // 7
                    itemCount = 7
                    return
                }

                "link" -> {
                    // A link whose context is "survey" uses the survey layout (15); every other
                    // link uses 3.
                    itemCount =
                        if (response.link?.context == "survey") 15 else 3
                    return
                }

                "job" -> { // 5
                    itemCount = 5
                    return
                }

                "media", "photo" -> {
                    // only media posts can be shown as video
                    if (response.type == "media" &&
                        response.mediaItems.first().type.startsWith(
                            "v",
                            false
                        )
                    ) { // 2
                        // Reached when a media post's first item type starts with a lowercase "v";
                        // ignoreCase is false, so "Video" does not match. first() requires media
                        // and photo posts to have at least one item.
                        itemCount = 2
                        return
                    } else {
                        firstMediaUrl = response.mediaItems.first().url ?: ""
                        // URLs of all items in order, with "" for nulls; computed here but not
                        // used when choosing the code.
                        mediaUrls = response.mediaItems.map { it.url ?: "" } as ArrayList<String>

                        // Examples: one item with a url gives 10; two items where the first is
                        // 600×800 give 12, or 11 for 800×600; three items give 13; five give 14.
                        // One item with a blank url keeps the previous code.
                        itemCount = when {
                            response.mediaItems.size <= 1 && !firstMediaUrl.isBlank() -> 10
                            response.mediaItems.size == 2 -> {
                                if (response.mediaItems[0].width < response.mediaItems[0].height) {
                                    12
                                } else {
                                    11
                                }
                            }

                            response.mediaItems.size == 3 -> {
                                13
                            }

                            response.mediaItems.size >= 4 -> {
                                14
                            }

                            else -> itemCount
                        }
                        return
                    }
                }

                else -> {
                    itemCount = 4
                    return
                }
            }
        }
    }

    /**
     * Writes the comment or answer count and the share count, and toggles the separators and the
     * reaction count view. From bindPost the views are, in parameter order, v_separator_start,
     * v_separator_end, tvCommentCount, tvAnswerCount, tvComment, tvShareCount and rc_view, and
     * likeCount is the reaction total.
     */
    fun bindCounts(
        likeCount: Int, commentCount: Int,
        shareCount: Int,
        mCommentsAnswersDividerView: View?,
        mLikesDividerView: View?,
        mCommentsAnswersTextView: TextView?,
        mAnswersTextView: TextView?,
        mCommentsAnswersLabelTextView: TextView?,
        mLikesTextView: TextView?,
        mLikeIconImageView: ReactionCountView?,
        type: String?
    ) {
        // The label view reads answer for discussions and comment otherwise, whatever the count.
        val commentsOrAnswers: String = if (type == "discussion") {
            activity.getString(R.string.feed_postitem_text_answer)
        } else {
            activity.getString(R.string.feed_postitem_text_comment)

        }
        mCommentsAnswersLabelTextView?.text = commentsOrAnswers

        when (type) {
            // Discussions show their count in the answers view and hide the comment count view and
            // the start separator.
            PostType.DISCUSSION.description -> {
                mCommentsAnswersDividerView?.visibility = View.GONE
                mCommentsAnswersTextView?.visibility = View.GONE

                // The plural is used only above 1: a count of 1 gives "1 <answer>" and 3 gives "3
                // <answers>"; 0 is hidden below anyway.
                val discCount = if (commentCount > 1) {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_answers))
                } else {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_answer))
                }

                // For discussions, the end separator shows only when there are both answers and
                // shares.
                mLikesDividerView?.visibility =
                    if (commentCount > 0 && shareCount > 0) View.VISIBLE else {
                        View.GONE
                    }
                mAnswersTextView?.text = discCount
                mAnswersTextView?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
            }
            else -> {
                // Non-discussions hide the answers view and the end separator, and use the comment
                // count view instead.
                mLikesDividerView?.visibility = View.GONE
                mAnswersTextView?.visibility = View.GONE

                val countStr = if (commentCount > 1) {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_comments))
                } else {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_comment))
                }

                // The reaction count view hides only when there are comments but no reactions, so
                // 0 comments with 0 reactions still shows it.
                mLikeIconImageView?.visibility = if (commentCount > 0 && likeCount < 1) View.GONE else {
                    View.VISIBLE
                }
                // The start separator shows only when there are both comments and reactions; for
                // example, 3 comments with 0 reactions hide it.
                mCommentsAnswersDividerView?.visibility =
                    if (commentCount > 0 && likeCount > 0) View.VISIBLE else {
                        View.GONE
                    }

                mCommentsAnswersTextView?.text = countStr
                mCommentsAnswersTextView?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
            }
        }

        // Share text: 1 uses all_share, 2 or more use feed_postitem_text_sharesrx, and 0 hides the
        // view.
        if (shareCount > 0) {
            mLikesTextView?.visibility = View.VISIBLE

            val shareStr = if (shareCount == 1) String.format(
                "%d %s",
                shareCount,
                activity.getString(R.string.all_share)
            ) else String.format(
                "%d %s",
                shareCount,
                activity.getString(R.string.feed_postitem_text_sharesrx)
            )
            mLikesTextView?.setText(shareStr)
        } else {
            mLikesTextView?.visibility = View.GONE
        }
    }

    /**
     * Row count: 0 with no post, 2 when the post has no comments (post plus empty state),
     * otherwise one row per comment plus the post; 3 comments give 4 rows.
     */
    override fun getItemCount() = when {
        expandedItem == null -> 0
        comments.isNullOrEmpty() -> 2
        else -> comments.size + 1
    }

    /**
     * View types: 1 is the post, 2 the empty state and 0 a comment. Position 1 is the empty state
     * only when there are no comments.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1 /*TYPE_POST*/
            1 -> {
                if (comments.isNullOrEmpty()) 2 /*TYPE_EMPTY*/
                else 0 /*TYPE_COMMENT*/
            }
            else -> 0 /*TYPE_COMMENT*/
        }
    }

    /**
     * Post rows dispatch on itemCount, not on the holder's class, so itemCount must still match
     * the layout the holder was created with, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a failed cast, a missing view or a bad colour
        // string, is logged, and the row stays as far as it got.
        try {
            when (holder.itemViewType) {
                1 /*TYPE_POST*/ -> when (itemCount) {
                    10 -> bindPhotoPost(holder as EventHolder, expandedItem!!, position)

                    12 -> bindTwoPhotosHorizontal(holder as HeaderViewHolder, expandedItem!!, position)

                    11 -> bindTwoPhotosVertical(holder as ActionViewHolder, expandedItem!!, position)

                    13 -> bindThreeImages(holder as ThreeImageHolder, expandedItem!!, position)

                    14 -> bindFourImages(holder as FourImageHolder, expandedItem!!, position)

                    7 -> bindSharedPost(holder as GroupHolder, expandedItem!!, position)

                    3 -> bindLink(holder as LinkViewHolder, expandedItem!!, position)

                    8 -> bindDiscussion(holder as DiscussionViewHolder, expandedItem!!, position)

                    5 -> bindJob(holder as JobViewHolder, expandedItem!!, position)

                    4 -> bindPostHolder(holder as PostViewHolder, expandedItem!!, position)

                    15 -> bindLinkSurvey(holder as FooterViewHolder, expandedItem!!, position)

                    2 -> bindVideoPost(holder as AdHolder, expandedItem!!, position)

                    else -> {
                        holder as DefaultViewHolder
                    }
                }

                2 /*TYPE_EMPTY*/ -> {
                    // Only an EmptyViewHolder is bound; ll_empty hides while isBound is true.
                    if (holder is EmptyViewHolder) {
                        val llEmpty = holder.findView(R.id.ll_empty) as LinearLayout
                        llEmpty.visibility = if (isBound) View.GONE else View.VISIBLE
                    }
                }

                else -> {
                    // Subtracts one for the post row, so position 1 shows comments[0].
                    val commentResponse: CommentResponse = comments[position - 1]
                    bindComment(holder as CommentViewHolder, commentResponse, position)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A NewsFeedItemResponse as the first payload replaces the post and its layout code before the
     * full rebind. Any other payload, or none, just rebinds the row from current state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty() && payloads[0] is NewsFeedItemResponse) {
            bindPost(payloads[0] as NewsFeedItemResponse)
        }

        onBindViewHolder(holder, position)
    }

    /**
     * Inflates the post layout for the current itemCount on every call, then returns it only for
     * view type 1; the empty and comment types inflate and return their own layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val innerView = when (itemCount) {
            10 -> EventHolder(inflater.inflate(R.layout.item_feed_photo1, parent, false))
            11 -> ActionViewHolder(inflater.inflate(R.layout.item_feed_photo2v, parent, false))
            12 -> HeaderViewHolder(inflater.inflate(R.layout.item_feed_photo2h, parent, false))
            13 -> ThreeImageHolder(inflater.inflate(R.layout.item_feed_photo3, parent, false))
            14 -> FourImageHolder(inflater.inflate(R.layout.item_feed_photo4, parent, false))
            7 -> GroupHolder(inflater.inflate(R.layout.item_feed_share, parent, false))
            3 -> LinkViewHolder(inflater.inflate(R.layout.item_feed_link, parent, false))
            15 -> FooterViewHolder(
                inflater.inflate(
                    R.layout.item_feed_link_survey, parent, false
                )
            )
            2 -> AdHolder(inflater.inflate(R.layout.item_feed_video, parent, false))
            8 -> DiscussionViewHolder(
                inflater.inflate(R.layout.item_feed_discussion, parent, false)
            )
            5 -> JobViewHolder(inflater.inflate(R.layout.item_feed_job, parent, false))
            4 -> PostViewHolder(inflater.inflate(R.layout.item_feed_text, parent, false))
            else -> DefaultViewHolder(inflater.inflate(R.layout.item_feed_default, parent, false))
        }

        return when (viewType) {
            1 /*TYPE_POST*/ -> innerView

            2 /*TYPE_EMPTY*/ -> EmptyViewHolder(
                inflater.inflate(
                    R.layout.item_comments_empty,
                    parent,
                    false
                )
            )

            else -> CommentViewHolder(inflater.inflate(R.layout.item_comments, parent, false))
        }
    }

    /**
     * Dismisses any open comment dialog and drops it. The field is not rebuilt, so after a later
     * reattach it stays null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        commentDialog?.dialog?.dismiss()
        commentDialog = null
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
        val userId = model?.user?.id ?: 0
        // A missing or blank author name falls back to deleted_user_title; otherwise the name is
        // read with !! after that check.
        val userName = if (model?.user?.name.isNullOrBlank()) deletedUserTitle else model!!.user!!.name!!
        val displayPhoto = model?.user?.displayPhoto?.url ?: ""
        val role = model?.user?.role ?: ""
        val commentId = model?.id ?: 0
        val comment = model?.message ?: ""
        // This comment's reply count, used for the badge and passed to the replies listener.
        val commentCount = model?.commentStats?.comments ?: 0
        val createdAt = model?.createdAt ?: ""
        val commentText = if (commentCount == 1) {
            activity.getString(R.string.feed_postitem_text_comment)
        } else {
            activity.getString(R.string.feed_postitem_text_comments)
        }
        val userMentioned = model?.getUserMentioned()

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
                // Chosen when the comment is the viewer's own or its id equals
                // highlightedCommentId; for example, highlightedCommentId 12 picks this background
                // for comment 12 by any author.
                R.drawable.rect_rounded_color_primary
            } else {
                R.drawable.rect_rounded_gray
            }
        )

        // Render text content
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView).visibility = if (comment.isBlank()) View.GONE else View.VISIBLE
        // Link previews load for the comment text on every bind, with no click handler.
        LinkPreviewLoader.load(activity, model?.id ?: 0, holder.findView<View?>(R.id.tvMainComment) as SocialTextView, "", null)

        // Calculate line truncation logic state
        val isExpanded = expandedIds.contains(commentId)
        // The comment is collapsed to two lines with see-more only when its id is in expandedIds
        // and not in selectedItems; an id in both lists shows in full.
        val alreadySelected = selectedItems.contains(commentId)

        // Configure Social Text View handlers
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setHyperlinkEnabled(true)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setHyperlinkColor(colorLink)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setHyperlinkColors(ColorStateList.valueOf(colorLink))
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionEnabled(true)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionColor(colorEucalyptus)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionColors(ColorStateList.valueOf(colorEucalyptus))
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionBackgroundColor(colorMentionBg)
        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.setMentionBackgroundColors(ColorStateList.valueOf(colorMentionBg))

        (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.let { tv ->
            TextMentionBinder.bind(tv, comment, userMentioned.orEmpty())
        }

        // Handle dynamic mentions replacement
        val currentUserId = imageLoader.getUser(true)?.id ?: 0
        // Placeholders resolve with the current user id (0 if none) and the cached country locale
        // name ("" if none), the same as for posts.
        val localeCountryCode = imageLoader.getCountryLocales(true)?.name ?: ""

        // MainCommentMentionsUpdater stores the resolved mention users back on this row's
        // tvMainComment.
        val formattedComment = ResourceUtils.replacePlaceholders(
            comment, currentUserId, localeCountryCode,
            (holder.findView<View?>(R.id.tvMainComment) as SocialTextView?)?.mentionedUsers,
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

        // The icons are rebuilt from scratch: old views are removed, then one ImageView is added
        // per top reaction with a positive count, sized from reactions_item_count_size with 4 px
        // of end padding. With no reactions the whole count view hides.
        if (totalReactions > 0) {
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.binding?.rightLayout?.removeAllViews()

            model?.getTop3Reaction()?.forEach { reactionData: CommentStats.Reactions.Item ->
                val hasItemVotes = (reactionData.count ?: 0) > 0
                if (hasItemVotes) {
                    (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView?)?.apply {
                        val icon = when (reactionData.name) {
                            ReactionType.LIKE.value -> R.drawable.ic_emoji_like
                            ReactionType.LOVE.value -> R.drawable.ic_emoji_love
                            ReactionType.CLAP.value -> R.drawable.ic_emoji_clap
                            ReactionType.CURIOUS.value -> R.drawable.ic_emoji_curious
                            ReactionType.WOW.value -> R.drawable.ic_emoji_wow
                            else -> R.drawable.ic_emoji_like
                        }
                        // The dimension is rounded to whole pixels, so for example 17.6 becomes
                        // 18.
                        val imageViewSize = context.resources.getDimension(R.dimen.reactions_item_count_size).roundToInt()
                        val params = FrameLayout.LayoutParams(imageViewSize, imageViewSize)
                        val imageView = ImageView(context)
                        imageView.layoutParams = params
                        imageView.setPadding(0, 0, 4, 0)
                        imageView.setImageResource(icon)
                        binding?.rightLayout?.addView(imageView)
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

        // The viewer's reaction on this comment; null leaves the button unselected with its
        // defaults.
        val pickedReaction = model?.getReactionType()
        if (pickedReaction == null) {
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.run {
                updateReaction(null, null, false)
            }
        } else {
            val selection = ReactionIconResolver.resolve(pickedReaction.id, activity)
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton?)?.run {
                updateReaction(selection.second, selection.first, true)
            }
        }

        // Wire reaction dispatcher handler
        val finalReactionClick = CommentReactionCallback(holder, this@NewsFeedAdapter, reactionTrackingId, commentId, userId, pickedReaction)
        // CommentReactionCallback receives the row position as reactionTrackingId and the reaction
        // at bind time, and reports changes through mentionClickListener.
        val reactionsConfigBuilder = ReactionsBuilder(activity, finalReactionClick)

        // Attach the reaction touch handler unless the activity is finishing
        if (!activity.isFinishing) {
            // A fresh picker, adapter and callbacks are built on each bind and bound to this
            // comment's button.
            val config = reactionsConfigBuilder.build()
            val adapter = reactionsConfigBuilder.createAdapter()
            val startStopTouchAction = ToggleCallback(reactionsConfigBuilder)
            val postDismissAction = DismissCallback(reactionsConfigBuilder)
            val touchEventManipulator = ReactionTouchListener(activity, config, adapter, postDismissAction, startStopTouchAction)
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
        // An empty or unparsable createdAt falls back to the current time, so the relative time is
        // computed against now.
        try {
            referenceTimeInMills = TimeParser.parse(createdAt).millis
        } catch (pe: java.lang.Exception) {
            try {
                referenceTimeInMills = Date().time
            } catch (e: java.lang.Exception) {
                referenceTimeInMills = DefaultTimeProvider.now()
            }
        }

        (holder.findView<View?>(R.id.rttvDateComment) as RelativeTimeTextView).setReferenceTime(referenceTimeInMills)
        (holder.findView<View?>(R.id.ivPhotoComment) as ImageView).setOnClickListener(UserRoleClickListener(userId, this@NewsFeedAdapter, role))
        (holder.findView<View?>(R.id.tvNameComment) as TextView).setOnClickListener(RoleClickListener(userId, this@NewsFeedAdapter, role))
        (holder.findView<View?>(R.id.ivCommentMenu) as ImageView).setOnClickListener(CommentClickListener(this@NewsFeedAdapter, model, reactionTrackingId))

        // These two listeners replace the ones set on the photo and name a few lines above, since
        // a view keeps only its last click listener.
        val userListener = UserRoleClickListener(userId, this@NewsFeedAdapter, role)
        // The row and the reply badge share one listener carrying the comment's id, author, photo,
        // time, text, reply count, role, position and mentions.
        val newListener = CommentRepliesClickListener(
            this@NewsFeedAdapter, commentId, userName, userId, displayPhoto, referenceTimeInMills,
            createdAt, comment, commentCount, role, reactionTrackingId, userMentioned
        )

        // Register click listeners on target views
        (holder.findView<View?>(R.id.ivPhotoComment) as ImageView).setOnClickListener(userListener)
        (holder.findView<View?>(R.id.tvNameComment) as TextView).setOnClickListener(userListener)
        holder.itemView.setOnClickListener(newListener)
        (holder.findView<View?>(R.id.tvReplyCount) as TextView).setOnClickListener(newListener)

        // Discussion posts hide the comment reactions
        if (expandedItem?.type == PostType.DISCUSSION.description) {
            (holder.findView<View?>(R.id.btnReactComment) as ReactionButton).visibility = View.GONE
            (holder.findView<View?>(R.id.rc_comment_view) as ReactionCountCommentView).visibility = View.GONE
        }
    }

  /**
   * Binds a discussion post (code 8). The shared views go through bindPost, then title,
   * description, photo and question banner are filled, and the reaction controls give way to the
   * like row and its count.
   */
  fun bindDiscussion(
    holder: DiscussionViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    // Found with findViewById rather than the cache; this view and layout_post_header_group are
    // the two headers that bindPost toggles.
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    val tvTitleName = holder.findCachedView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findCachedView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findCachedView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findCachedView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findCachedView(R.id.v_separator_end)
    val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
    val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findCachedView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
    val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findCachedView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
    val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findCachedView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findCachedView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findCachedView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findCachedView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findCachedView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findCachedView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    val title = response?.discussion?.title ?: ""
    // The description is the caption's raw text, which bindPost keeps hidden in tvMessage for
    // discussions.
    val description = response?.caption?.rawText ?: ""
    // Only the first display photo is used; a blank url hides the photo view.
    val discussionPhoto = response?.discussion?.displayPhotos?.firstOrNull()?.url ?: ""
    val isAnonymous = response?.discussion?.isAnonymous ?: false
    
    (holder.findCachedView(R.id.tvTitle) as TextView).text = title
    (holder.findCachedView(R.id.tvDescription) as TextView).text = description
    (holder.findCachedView(R.id.tvDescription) as TextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
    (holder.findCachedView(R.id.ivDiscussionPhoto) as ImageView).visibility = if (discussionPhoto.isBlank()) View.GONE else View.VISIBLE
    
    (holder.findCachedView(R.id.tv_banner_question) as TextView).visibility = View.VISIBLE
    (holder.findCachedView(R.id.btnReact) as ReactionButton).visibility = View.GONE
    (holder.findCachedView(R.id.llLike) as LinearLayout).visibility = View.VISIBLE
    (holder.findCachedView(R.id.rc_view) as ReactionCountView).visibility = View.GONE
    (holder.findCachedView(R.id.tvLikeCount) as TextView).visibility = View.VISIBLE
    
    // Anonymous discussions swap in the placeholder icon and the anonymous label, and remove the
    // profile listeners that bindPost set, so this has to run after bindPost.
    if (isAnonymous) {
      ImageLoader.loadResourceImage(activity, R.drawable.ic_qna_anonymous, holder.findCachedView(R.id.ivUserPhoto) as ImageView)
      (holder.findCachedView(R.id.tvName) as TextView).setText(R.string.feed_postitem_text_anonymous)
      (holder.findCachedView(R.id.ivUserPhoto) as ImageView).setOnClickListener(null)
      (holder.findCachedView(R.id.tvName) as TextView).setOnClickListener(null)
    }
    
    ImageLoader.loadPlaceholderImage(activity, discussionPhoto, holder.findCachedView(R.id.ivDiscussionPhoto) as ImageView)
  }

  /**
   * Binds a job post (code 5). bindPost receives rt_tv_datejob as its time view, then the job
   * title, employer, location, roles and description are filled, while the location line and
   * rttvDate are hidden.
   */
  fun bindJob(
    holder: JobViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    val tvTitleName = holder.findView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findView(R.id.v_separator_end)
    val tvCommentCount = holder.findView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findView(R.id.tvComment) as TextView?
    val lbLike = holder.findView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findView(R.id.llShare) as LinearLayout?
    val llComment = holder.findView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findView(R.id.rt_tv_datejob) as RelativeTimeTextView?
    val tvFeatured = holder.findView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    response?.job?.code
    val jobTitle = response?.job?.title ?: ""
    val jobCompanyName = response?.job?.employer ?: ""
    // Brackets are stripped; if location is a list, "[A, B]" shows as "A, B".
    val jobLocation = response?.job?.location?.toString()?.replace("[", "")?.replace("]", "") ?: ""
    // userTypes in its toString form; a blank result hides the roles row below.
    val jobPostRoles = response?.job?.userTypes?.toString() ?: ""
    val description = response?.job?.description
    // Strip leading and trailing spaces per line, then collapse runs of blank lines
    val formatted = description?.replace("(?m)(^ *| +(?= |\$))".toRegex(), "")?.replace("(?m)^\$([\r\n]+?)(^\$[\r\n]+?^)+".toRegex(), "\$1") ?: ""
    // Splits on commas and drops trailing empty pieces, so "a,b,," gives ["a", "b"].
    val userTypes = jobPostRoles.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val userTypesString = AppHelper.localizeUserTypes(activity, userTypes)
    (holder.findView(R.id.tvJobPostRoles) as TextView).text = userTypesString
    // The fixed recruiter avatar replaces the author photo that bindPost loaded.
    ImageLoader.loadResourceImage(activity, R.drawable.ic_job_recruiter_avatar, holder.findView(R.id.ivUserPhoto) as ImageView)
    
    (holder.findView(R.id.tvJobPostTitle) as TextView).text = jobTitle
    (holder.findView(R.id.tvJobPostCompanyName) as TextView).text = jobCompanyName
    (holder.findView(R.id.tvJobPostDescription) as TextView).text = formatted
    
    (holder.findView(R.id.tvJobPostLocation) as TextView).text = jobLocation.replace("[", "").replace("]", "")
    (holder.findView(R.id.tv_location_and_position) as TextView).visibility = View.GONE
    (holder.findView(R.id.rttvDate) as RelativeTimeTextView).visibility = View.GONE
    
    (holder.findView(R.id.llJobPostRoles) as LinearLayout).visibility = if (jobPostRoles.isBlank()) View.GONE else View.VISIBLE
    (holder.findView(R.id.tvJobPostDescription) as TextView).visibility = if (formatted.isBlank()) View.GONE else View.VISIBLE
  }

  /**
   * Binds a plain link post (code 3). The shared views go through bindPost, then the link card is
   * filled and tapping it opens the link with the viewer's id filled in.
   */
  fun bindLink(
    holder: LinkViewHolder,
    response: NewsFeedItemResponse?,
    position: Int,
  ) {
    val headerView = holder.rootView.findViewById<View>(R.id.layout_post_header)
    val tvTitleName = holder.findView(R.id.tvName) as TextView?
    val tvLocationPosition = holder.findView(R.id.tv_location_and_position) as TextView?
    val tvDescriptionName = holder.findView(R.id.tvMessage) as SocialTextView?
    val tvLikeCount = holder.findView(R.id.tvLikeCount) as TextView?
    val vSeparatorStart = holder.findView(R.id.v_separator_start)
    val vSeparatorEnd = holder.findView(R.id.v_separator_end)
    val tvCommentCount = holder.findView(R.id.tvCommentCount) as TextView?
    val tvAnswerCount = holder.findView(R.id.tvAnswerCount) as TextView?
    val tvShareCount = holder.findView(R.id.tvShareCount) as TextView?
    val tvComment = holder.findView(R.id.tvComment) as TextView?
    val lbLike = holder.findView(R.id.lbLike) as LikeButton?
    val ivComment = holder.findView(R.id.ivComment) as ImageView?
    val ivUserPhoto = holder.findView(R.id.ivUserPhoto) as ImageView?
    val llShare = holder.findView(R.id.llShare) as LinearLayout?
    val llComment = holder.findView(R.id.llComment) as LinearLayout?
    val ivExpand = holder.findView(R.id.ivExpand) as ImageView?
    val rttvAnsweredDate = holder.findView(R.id.rttvDate) as RelativeTimeTextView?
    val tvFeatured = holder.findView(R.id.tvFeatured) as TextView?
    val clPreloadComment = holder.findView(R.id.cl_comment) as ConstraintLayout?
    val tagsAccordion = holder.findView(R.id.tags_accordion) as TagsAccordion?
    val btnReact = holder.findView(R.id.btnReact) as ReactionButton?
    val rcView = holder.findView(R.id.rc_view) as ReactionCountView?
    val headerViewGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
    val dpView = holder.findView(R.id.dp_view) as DualProfileView?
    val ivExpandPreloaded = holder.findView(R.id.iv_expand) as ImageView?
    val tvPinPost = holder.findView(R.id.tv_pin_post) as TextView?
    val tvTitleNamePreloaded = holder.findView(R.id.tv_title_name) as TextView?
    val tvDescriptionNamePreloaded = holder.findView(R.id.tv_description_name) as TextView?
    val rtTvDatePreloaded = holder.findView(R.id.rt_tv_date) as RelativeTimeTextView?
    val tvMessagePreloaded = holder.findView(R.id.tv_message) as SocialTextView?
    
    bindPost(headerView, tvTitleName, tvLocationPosition, tvDescriptionName, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, llShare, llComment, ivExpand, rttvAnsweredDate, tvFeatured, clPreloadComment, tagsAccordion, btnReact, rcView, headerViewGroup, dpView, ivExpandPreloaded, tvPinPost, tvTitleNamePreloaded, tvDescriptionNamePreloaded, rtTvDatePreloaded, tvMessagePreloaded, response, position)
    
    val currentUser = imageLoader.getUser(true)
    val currentUserId = currentUser?.id
    
    // Every srx_user_id token becomes the current user's id, or the text "null" when no user is
    // cached.
    val linkUrl = response?.link?.url?.replace("srx_user_id".toRegex(), currentUserId.toString()) ?: ""
    // A null or empty title or description falls back to fixed English text, so the card always
    // shows both lines.
    val linkTitle = if (response?.link?.title.isNullOrEmpty()) "Title not available" else response?.link?.title
    val linkDescription = if (response?.link?.description.isNullOrEmpty()) "Description not available" else response?.link?.description
    val linkImageUrl = response?.link?.thumbnail?.url ?: ""
    
    ImageLoader.loadLinkImage(activity, linkImageUrl, holder.findView(R.id.ivLink) as ImageView)
    (holder.findView(R.id.tvLinkTitle) as TextView).text = linkTitle
    (holder.findView(R.id.tvLinkDescription) as TextView).text = linkDescription
    
    // An empty thumbnail url hides the image; the load above still runs first.
    if (linkImageUrl.isEmpty()) (holder.findView(R.id.ivLink) as ImageView).visibility = View.GONE
    else (holder.findView(R.id.ivLink) as ImageView).visibility = View.VISIBLE
    
    (holder.findView(R.id.cvLink) as CardView).setOnClickListener(PostScreenLinkClickListener(response, this, linkUrl))
  }

    // region Bind Footer – Link Survey

    fun bindLinkSurvey(holder: FooterViewHolder, model: NewsFeedItemResponse?, position: Int) {
        // Binds a survey link post (code 15). The shared views go through bindPost, then the
        // survey card's image, title, description and button are filled, and the button opens the
        // survey url.
        with(holder) {
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationAndPosition = findCachedView(R.id.tv_location_and_position) as TextView?
            val body = findCachedView(R.id.tvMessage) as SocialTextView?
            val like = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val comment = findCachedView(R.id.tvCommentCount) as TextView?
            val answer = findCachedView(R.id.tvAnswerCount) as TextView?
            val share = findCachedView(R.id.tvShareCount) as TextView?
            val likeText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val relativeTimeDate = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val reaction = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationAndPosition, body, like, separatorStart, separatorEnd, comment, answer,
                share, likeText, likeButton, userImage, shareButton, commentButton, menu,
                relativeTimeDate, featured, comments, tagsAccordion, reaction,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // Null when no user is cached, in which case the token below becomes the text "null".
            val photoUrlId = imageLoader.getUser(true)?.id
            // Puts the current user's id into the survey link.
            val externalUrl = model?.link?.url?.replace(Regex("srx_user_id"), "$photoUrlId") ?: ""
            val title = model?.link?.title ?: ""
            val description = model?.link?.description ?: ""
            val imageUrl = model?.link?.thumbnail?.url ?: ""
            val btnText = model?.link?.buttonText ?: ""
            val bgColor = model?.link?.buttonColor ?: ""
            ImageLoader.loadLinkImage(activity, imageUrl, findCachedView(R.id.ivLinkSurvey) as ImageView)
            (findCachedView(R.id.tvLinkSurveyTitle) as TextView).text = title
            (findCachedView(R.id.tvLinkSurveyDescription) as TextView).text = description
            (findCachedView(R.id.tvLinkSurveyTitle) as TextView).visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.tvLinkSurveyDescription) as TextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.ivLinkSurvey) as ImageView).visibility = if (imageUrl.isBlank()) View.GONE else View.VISIBLE
            (findCachedView(R.id.btnSurvey) as AppCompatButton).text = btnText.ifBlank { "START SURVEY" }
            // A blank colour sets color_primary as the background. Otherwise the parsed colour is
            // applied as a tint, and a malformed string throws, which onBindViewHolder catches and
            // logs.
            if (bgColor.isBlank()) {
                (findCachedView(R.id.btnSurvey) as AppCompatButton).setBackgroundColor(ContextCompat.getColor(activity, R.color.color_primary))
            } else {
                val parsedColor = Color.parseColor(bgColor)
                (findCachedView(R.id.btnSurvey) as AppCompatButton).backgroundTintList = ColorStateList.valueOf(parsedColor)
            }
            (findCachedView(R.id.btnSurvey) as AppCompatButton).setOnClickListener(
                CommentLinkClickListener(model, this@NewsFeedAdapter, externalUrl)
            )
        }
    }

    // endregion

    // region Bind Event – Single Photo

    fun bindPhotoPost(holder: EventHolder, model: NewsFeedItemResponse?, position: Int) {
        // Binds a single-photo post (code 10): shared views through bindPost, then the first media
        // image and a click that opens it.
        with(holder) {
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // The first media url, or empty when there is none; the click listener gets the same
            // url.
            val imageUrl = model?.mediaItems?.firstOrNull()?.url ?: ""
            ImageLoader.loadPlaceholderImage(activity, imageUrl, findCachedView(R.id.ivPhotoPost) as ImageView)
            (findCachedView(R.id.ivPhotoPost) as ImageView).setOnClickListener(
                PostScreenPhotoClickListener(position, model, this@NewsFeedAdapter, imageUrl)
            )
        }
    }

    // endregion

    // region Bind Header – Two Photos, Horizontal

    fun bindTwoPhotosHorizontal(holder: HeaderViewHolder, model: NewsFeedItemResponse?, position: Int) {
        // Binds the two-photo layout code 12, chosen when the first image is taller than it is
        // wide.
        with(holder) {
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // items[0] and items[1] need at least two items; code 12 is chosen only for exactly
            // two.
            val items = model?.mediaItems ?: mutableListOf()
            val entries = arrayListOf<String>().also { urls ->
                items.forEach { item ->
                    urls.add(item.url ?: "")
                }
            }
            Glide.with(activity).load(items[0].url ?: "").into(findCachedView(R.id.ivFirst2h) as ImageView)
            Glide.with(activity).load(items[1].url ?: "").into(findCachedView(R.id.ivSecond2h) as ImageView)
            setMediaClickListeners(model, position, entries, findCachedView(R.id.ivFirst2h) as ImageView, findCachedView(R.id.ivSecond2h) as ImageView)
        }
    }

    // endregion

    // region Bind Action – Two Photos, Vertical

    fun bindTwoPhotosVertical(holder: ActionViewHolder, model: NewsFeedItemResponse?, position: Int) {
        // Binds the two-photo layout code 11, chosen when the first image is at least as wide as
        // it is tall.
        with(holder) {
            val postHeader = rootView.findViewById<View>(R.id.layout_post_header)
            val name = findCachedView(R.id.tvName) as TextView?
            val locationText = findCachedView(R.id.tv_location_and_position) as TextView?
            val nicknameText = findCachedView(R.id.tvMessage) as SocialTextView?
            val followersText = findCachedView(R.id.tvLikeCount) as TextView?
            val separatorStart = findCachedView(R.id.v_separator_start)
            val separatorEnd = findCachedView(R.id.v_separator_end)
            val postText = findCachedView(R.id.tvCommentCount) as TextView?
            val timeText = findCachedView(R.id.tvAnswerCount) as TextView?
            val replyText = findCachedView(R.id.tvShareCount) as TextView?
            val clickedText = findCachedView(R.id.tvComment) as TextView?
            val likeButton = findCachedView(R.id.lbLike) as LikeButton?
            val shareIcon = findCachedView(R.id.ivComment) as ImageView?
            val userImage = findCachedView(R.id.ivUserPhoto) as ImageView?
            val shareButton = findCachedView(R.id.llShare) as LinearLayout?
            val commentButton = findCachedView(R.id.llComment) as LinearLayout?
            val menu = findCachedView(R.id.ivExpand) as ImageView?
            val date = findCachedView(R.id.rttvDate) as RelativeTimeTextView?
            val featured = findCachedView(R.id.tvFeatured) as TextView?
            val comments = findCachedView(R.id.cl_comment) as ConstraintLayout?
            val tagsAccordion = findCachedView(R.id.tags_accordion) as TagsAccordion?
            val pinPostView = findCachedView(R.id.btnReact) as ReactionButton?
            bindPost(
                postHeader, name, locationText, nicknameText, followersText, separatorStart, separatorEnd, postText,
                timeText, replyText, clickedText, likeButton, userImage, shareButton, commentButton, menu,
                date, featured, comments, tagsAccordion, pinPostView,
                findCachedView(R.id.rc_view) as ReactionCountView?,
                rootView.findViewById<View>(R.id.layout_post_header_group),
                findCachedView(R.id.dp_view) as DualProfileView?,
                findCachedView(R.id.iv_expand) as ImageView?,
                findCachedView(R.id.tv_pin_post) as TextView?,
                findCachedView(R.id.tv_title_name) as TextView?,
                findCachedView(R.id.tv_description_name) as TextView?,
                findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?,
                findCachedView(R.id.tv_message) as SocialTextView?,
                model,
                position
            )
            // Code 11 is chosen only for exactly two items, so both indexes below exist.
            val items = model?.mediaItems ?: mutableListOf()
            val entries = arrayListOf<String>().also { urls ->
                items.forEach { item ->
                    urls.add(item.url ?: "")
                }
            }
            Glide.with(activity).load(items[0].url ?: "").into(findCachedView(R.id.ivFirst2v) as ImageView)
            Glide.with(activity).load(items[1].url ?: "").into(findCachedView(R.id.ivSecond2v) as ImageView)
            setMediaClickListeners(model, position, entries, findCachedView(R.id.ivFirst2v) as ImageView, findCachedView(R.id.ivSecond2v) as ImageView)
        }
    }

    /**
     * This function handles the binding of a Three images feed item.
     * @param holder view holder to bind data to
     * @param response raw response of newsfeeditem to extract data from(including assigning clicklisteners)
     * @param i current index of position
     */
    fun bindThreeImages(
        holder: ThreeImageHolder,
        response: NewsFeedItemResponse?,
        i: Int
    ) {
        // The header is looked up through itemView directly, not through findView, so it bypasses
        // the holder's view cache. The header may be absent (null).
        val header = holder.itemView.findViewById<View>(R.id.layout_post_header)
        // Each lookup goes through the holder's cache and may return null; bindPost skips null
        // views.
        val title = holder.findView(R.id.tvName) as TextView?
        val subtitle = holder.findView(R.id.tv_location_and_position) as TextView?
        val message1 = holder.findView(R.id.tvMessage) as SocialTextView?
        val likeCount = holder.findView(R.id.tvLikeCount) as TextView?

        val separatorStart = holder.findView(R.id.v_separator_start)
        val separatorEnd = holder.findView(R.id.v_separator_end)
        val commentCount = holder.findView(R.id.tvCommentCount) as TextView?
        val answerCount = holder.findView(R.id.tvAnswerCount) as TextView?
        val shareCount = holder.findView(R.id.tvShareCount) as TextView?
        val comment = holder.findView(R.id.tvComment) as TextView?
        val likeButton = holder.findView(R.id.lbLike) as LikeButton?
        val commentButton = holder.findView(R.id.ivComment) as ImageView?

        bindPost(header,
            title,
            subtitle,
            message1,
            likeCount,
            separatorStart,
            separatorEnd,
            commentCount,
            answerCount,
            shareCount,
            comment,
            likeButton,
            holder.findView(R.id.ivUserPhoto) as ImageView?,
            holder.findView(R.id.llShare) as LinearLayout?,
            holder.findView(R.id.llComment) as LinearLayout?,
            holder.findView(R.id.ivExpand) as ImageView?,
        holder.findView(R.id.rttvDate) as RelativeTimeTextView?,
        holder.findView(R.id.tvFeatured) as TextView?,
        holder.findView(R.id.cl_comment) as ConstraintLayout?,
        holder.findView(R.id.tags_accordion) as TagsAccordion?,
        holder.findView(R.id.btnReact) as ReactionButton?,
        holder.findView(R.id.rc_view) as ReactionCountView?,
        holder.itemView.findViewById<View>(R.id.layout_post_header_group),
        holder.findView(R.id.dp_view) as DualProfileView?,
        holder.findView(R.id.iv_expand) as ImageView?,
        holder.findView(R.id.tv_pin_post)as TextView?,
        holder.findView(R.id.tv_title_name)as TextView?,
        holder.findView(R.id.tv_description_name)as TextView?,
        holder.findView(R.id.rt_tv_date)as RelativeTimeTextView?,
        holder.findView(R.id.tv_message)as SocialTextView?,
            response,i)

        // Code 13 is chosen only for exactly three items, so indexes 0 to 2 exist.
        val items = response?.mediaItems ?: arrayListOf()
        val media = arrayListOf<String>()
        // map is used only for its side effect of appending each url, or "", to media in order.
        items.map { i->media.add(i.url ?: "") }

        ImageLoader.loadImage(this.activity,
        items[0].url ?: "",
            holder.findView(R.id.ivFirst3) as ImageView)
        ImageLoader.loadImage(this.activity,
            items[1].url ?: "",
            holder.findView(R.id.ivSecond3) as ImageView)
        ImageLoader.loadImage(this.activity,
            items[2].url ?: "",
            holder.findView(R.id.ivThird3) as ImageView)

        //Set on click listeners
        setMediaClickListeners(response, i, media, holder.findView(R.id.ivFirst3) as ImageView,
            holder.findView(R.id.ivSecond3) as ImageView,
            holder.findView(R.id.ivThird3) as ImageView)

    }

    /**
     * This function handles the binding of a four images feed item.
     * @param holder view holder to bind data to
     * @param response raw response of newsfeeditem to extract data from(including assigning clicklisteners)
     * @param i current index of position
     */
    fun bindFourImages(
        holder: FourImageHolder,
        response: NewsFeedItemResponse?,
        i: Int
    ) {
        // Found with findViewById rather than the cache, like the group header passed further
        // down.
        val header = holder.itemView.findViewById<View>(R.id.layout_post_header)
        val title = holder.findView(R.id.tvName) as TextView?
        val subtitle = holder.findView(R.id.tv_location_and_position) as TextView?
        val message1 = holder.findView(R.id.tvMessage) as SocialTextView?
        val likeCount = holder.findView(R.id.tvLikeCount) as TextView?

        val separatorStart = holder.findView(R.id.v_separator_start)
        val separatorEnd = holder.findView(R.id.v_separator_end)
        val commentCount = holder.findView(R.id.tvCommentCount) as TextView?
        val answerCount = holder.findView(R.id.tvAnswerCount) as TextView?
        val shareCount = holder.findView(R.id.tvShareCount) as TextView?
        val comment = holder.findView(R.id.tvComment) as TextView?
        val likeButton = holder.findView(R.id.lbLike) as LikeButton?
        val commentButton = holder.findView(R.id.ivComment) as ImageView?

        bindPost(header,
            title,subtitle,
            message1,
            likeCount,
            separatorStart,
            separatorEnd,
            commentCount,
            answerCount,
            shareCount,
            comment,
            likeButton,
            holder.findView(R.id.ivUserPhoto) as ImageView?,
            holder.findView(R.id.llShare) as LinearLayout?,
            holder.findView(R.id.llComment) as LinearLayout?,
            holder.findView(R.id.ivExpand) as ImageView?,
            holder.findView(R.id.rttvDate) as RelativeTimeTextView?,
            holder.findView(R.id.tvFeatured)as TextView?,
            holder.findView(R.id.cl_comment) as ConstraintLayout?,
            holder.findView(R.id.tags_accordion)as TagsAccordion?,
            holder.findView(R.id.btnReact) as ReactionButton?,
            holder.findView(R.id.rc_view) as ReactionCountView?,
            holder.itemView.findViewById<View>(R.id.layout_post_header_group),
            holder.findView(R.id.dp_view) as DualProfileView?,
            holder.findView(R.id.iv_expand) as ImageView?,
            holder.findView(R.id.tv_pin_post)as TextView?,
            holder.findView(R.id.tv_title_name)as TextView?,
            holder.findView(R.id.tv_description_name)as TextView?,
            holder.findView(R.id.rt_tv_date)as RelativeTimeTextView?,
            holder.findView(R.id.tv_message)as SocialTextView?,
            response,i
        )

        // Code 14 is chosen only for four or more items, so indexes 0 to 3 exist.
        val items = response?.mediaItems ?: arrayListOf()
        val media = arrayListOf<String>()
        items.map { i->media.add(i.url ?: "") }

        ImageLoader.loadImage(this.activity,
        items[0].url ?: "",
        holder.findView(R.id.ivFirst4) as ImageView)

        ImageLoader.loadImage(this.activity,
            items[1].url ?: "",
            holder.findView(R.id.ivSecond4) as ImageView)

        ImageLoader.loadImage(this.activity,
            items[2].url ?: "",
            holder.findView(R.id.ivThird4) as ImageView)

        // More than four items: tint the fourth image and show how many are left
        if (items.size > 4){
            // For example, 7 items give "+4": the tiles show items 0 to 2, and the fourth tile
            // stands for the remaining four.
            val text = "+${items.size - 3}"
            ImageLoader.loadBitmap(this.activity,
            items[3].url ?: "",
            holder.findView(R.id.ivFourth4) as ImageView)
            holder.findView(R.id.vTint4)!!.visibility = View.VISIBLE
            (holder.findView(R.id.tvAdditional4) as TextView).visibility = View.VISIBLE
            val additional = holder.findView(R.id.tvAdditional4) as TextView
            additional.text = text
        } else {
            // Exactly four items: the fourth image loads like the others, and the tint and count
            // are hidden so a recycled row does not keep them.
            ImageLoader.loadImage(this.activity,
                items[3].url ?: "",
                holder.findView(R.id.ivFourth4) as ImageView)
            holder.findView(R.id.vTint4)!!.visibility = View.GONE
            (holder.findView(R.id.tvAdditional4) as TextView).visibility = View.GONE
        }

        //Set On click listeners for each post
        setMediaClickListeners(response, i, media, holder.findView(R.id.ivFirst4) as ImageView,
            holder.findView(R.id.ivSecond4) as ImageView,
            holder.findView(R.id.ivThird4) as ImageView,
        holder.findView(R.id.ivFourth4) as ImageView)
    }
}

/**
 * Callback handed to replacePlaceholders in bindComment. It stores the resolved mention users on
 * the row's tvMainComment and does nothing when that view is absent.
 */
class MainCommentMentionsUpdater(
    private val holder: NewsFeedAdapter.CommentViewHolder
) : (List<MentionsView.MentionUser>) -> Unit {
    override operator fun invoke(mentions: List<MentionsView.MentionUser>) {
        val tvComment = holder.findCachedViewById(R.id.tvMainComment) as SocialTextView?
        tvComment?.setMentionedUsers(mentions)
    }
}

/**
 * Same as MainCommentMentionsUpdater, but for the shared message view of a GroupHolder row.
 */
class MessageShareMentionsUpdater(
    private val holder: NewsFeedAdapter.GroupHolder
) : (List<MentionsView.MentionUser>) -> Unit {
    override operator fun invoke(mentions: List<MentionsView.MentionUser>) {
        val tvMessage = holder.findCachedViewById(R.id.tvMessageShare) as SocialTextView?
        tvMessage?.setMentionedUsers(mentions)
    }
}

/**
 * Reaction picker callback for one comment row. It updates the row's reaction button and turns
 * picker events into ReactionParams reports on the adapter's mentionClickListener;
 * previousReaction is the viewer's reaction when the row was bound.
 */
class CommentReactionCallback(
    private val holder: NewsFeedAdapter.CommentViewHolder,
    private val adapter: NewsFeedAdapter,
    private val position: Int,
    private val objectId: Int,
    private val userId: Int,
    private val previousReaction: ReactionType?
) : ReactionsBuilder.ReactionsListener {

    override fun onVisibilityChanged(visible: Boolean) {
        adapter.mentionClickListener?.onEnabledChanged(visible)
    }

    /**
     * Picking a reaction shows it on the button and reports an increment, with the reaction at
     * bind time as previousReaction.
     */
    override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
        (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)
            ?.updateReaction(reaction.second, reaction.first, true)
        adapter.mentionClickListener?.onItemAdded(
            ReactionParams(
                position = position,
                objectType = ContentType.COMMENT,
                objectId = objectId,
                userId = userId,
                reactionType = reaction.third,
                previousReaction = previousReaction,
                isIncrementing = true
            )
        )
    }

    /**
     * Dismissing without a pick toggles the button. If it shows a reaction, that is cleared and a
     * decrement for previousReaction is reported (nothing when there was none); otherwise it
     * becomes a like and an increment for LIKE is reported.
     */
    override fun onDismissed() {
        val reactionButton = holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?
        if (reactionButton?.reacted == true) {
            (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)?.updateReaction(
                null,
                null,
                false
            )
            previousReaction?.let {
                adapter.mentionClickListener?.onItemRemoved(
                    ReactionParams(
                        position = position,
                        objectType = ContentType.COMMENT,
                        objectId = objectId,
                        userId = userId,
                        reactionType = it,
                        previousReaction = null,
                        isIncrementing = false
                    )
                )
            }
        } else {
            // The like label is the first entry of R.array.reaction.
            val title = adapter.activity.resources.getStringArray(R.array.reaction)[0]
            (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)?.updateReaction(
                R.drawable.ic_emoji_like,
                title,
                true
            )
            adapter.mentionClickListener?.onItemAdded(
                ReactionParams(
                    position = position,
                    objectType = ContentType.COMMENT,
                    objectId = objectId,
                    userId = userId,
                    reactionType = ReactionType.LIKE,
                    previousReaction = previousReaction,
                    isIncrementing = true
                )
            )
        }
    }
}
