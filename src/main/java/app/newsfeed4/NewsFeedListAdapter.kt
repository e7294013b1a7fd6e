/*
 * Shows the news feed as a RecyclerView list whose rows vary by post type: getViewType turns each
 * post into a view-type number, createViewHolder inflates the matching layout and holder, and
 * bindItem(holder, position, item) casts the holder back and calls the binder for that number.
 * Every binder first looks up its row's views and hands them to the shared bindItem(views…,
 * response, position), which fills the header, caption, counts, reaction button, like button and
 * comment preview. The binder then adds its own part: a link or survey card, photo grid, video
 * preview, discussion card or shared post. Taps go to click-listener objects created on each bind,
 * to the optional NewsFeedActionListener, or to follow coroutines launched in lifecycleOwner. The
 * filter string, the followed and collapsed id lists and the enabled flag that switches group
 * headers on are the state binders and listeners share.
 */
package app.newsfeed4

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import app.recycler.BaseListAdapter
import app.misc.ImageLoader
import app.misc.CoroutineLauncher
import app.usecase.UserUseCase
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.NewsFeedRepository
import bridge.ConnectionListener
import app.dialogs.DialogBuilder
import kotlinx.coroutines.Dispatchers
import java.util.regex.Pattern
import android.content.ActivityNotFoundException
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.LinkedHashMap
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import android.content.Intent
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import kotlinx.android.extensions.LayoutContainer
import app.misc.AppState
import app.model.enums.MediaType
import app.model.enums.PostType
import app.report.OptionDialogs
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.clock.DefaultTimeProvider
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentUserMentioned
import com.peldalix.normezo.entity.http.response.newsfeed.getMyReaction
import com.peldalix.normezo.entity.http.response.newsfeed.getTop3Reaction
import kotlinx.coroutines.launch
import app.util.ReactionIconResolver
import app.feed.listeners.ShareNewsFeedClickListener
import app.misc.LinkPreviewLoader
import app.misc.ResourceUtils
import app.model.enums.ReactionType
import androidx.core.util.PatternsCompat
import reactions.DismissCallback
import reactions.ReactionsBuilder
import reactions.ToggleCallback
import app.time.TimeParser as DateParser
import app.view.ReactionTouchListener
import app.text.TextMentionBinder
import app.util.AppHelper
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import app.logging.AppUtils
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse
import android.view.LayoutInflater
import android.content.Context
import android.net.Uri
import android.widget.Button
import android.widget.RelativeLayout
import app.feed.listeners.PostClickListener
import social.MentionsView
import app.time.TimeParser
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.normezo.view.widget.ExpandableTextView

/**
 * activity is the context for every image load. Loads started here are therefore tied to that
 * activity's lifecycle.
 */
/**
 * Feed adapter that builds the per-post option and share menus and routes the choices to dialogs,
 * intents and broadcasts.
 */
/**
 * List adapter for news feed posts. Binding is done field by field through bindItem, so each
 * caller passes in the views it owns and any of them may be null.
 */
/**
 * Binds news feed items by view type into per-type holders. The lateinit fields must be assigned
 * before the first bind that uses them, or Kotlin throws UninitializedPropertyAccessException.
 */
// (NewsFeedAdapter2.2.kt to .8.kt each held one part of this class; they are joined here.)
open class NewsFeedListAdapter(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleCoroutineScope,
    val sessionManager: AppCache,
    val feedRepo: NewsFeedRepository,
    val dateFormatter: UserUseCase,
    val eventTracker: CountryConfigViewModel) : BaseListAdapter<NewsFeedItemResponse>() {

    /**
     * This holder keeps no view cache, and its rows are looked up directly on the root view.
     */
    class PlainViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
    /**
     * Holder for view type 7, the shared-post layout item_feed_share. bindPost(PostViewHolder, …)
     * and setPhotoPostSharedVisibility read its views through findChildView.
     */
    class PostViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Caches successful lookups by resource id. A miss returns null, is not cached and is
         * searched again on every call. The cache lives as long as the holder, which matches the
         * lifetime of its views.
         */
        var viewCache = LinkedHashMap<Int, View>()

        fun findChildView(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                view = rootView?.findViewById(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
            // A null here means the id is absent from this row's layout. Callers that hard-cast
            // the result, as bindPost(PostViewHolder, …) does, throw on it.
            return view
        }

        val rootView2: View
            get() = rootView
    }

    /**
     * Within this class, onItemClick is raised on every bind, onAction through dispatchAction, and
     * onCommentClick2 and onExpandClick by followItem and unfollowItem. Every call goes through
     * the nullable listener with ?., so events are dropped while none is set.
     */
    interface NewsFeedActionListener {
        fun onReactClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onDiscussionClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onDeleteClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onCommentClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onCommentClick2(newsFeed: NewsFeedItemResponse, position: Int)
        fun onPinClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onExpandClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onEditClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onItemClick(response: NewsFeedItemResponse?)
        /**
         * action is whatever number reaches dispatchAction. For showDetail that is the post id
         * from CommentButtonClickListener, and data then carries list_filter and
         * ExtrasScrollToCommentSection.
         */
        fun onAction(action: Int, response: NewsFeedItemResponse?, position: Int, data: Bundle?)
        fun onShareClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onLikeClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onProfileClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onMoreClick(response: NewsFeedItemResponse?, position: Int)
        fun onDeleteClick2(response: NewsFeedItemResponse?, position: Int)
        fun onPostClick(response: NewsFeedItemResponse)
        fun onGroupClick(response: NewsFeedItemResponse, position: Int)
        fun onOpenDetails(requestCode: Int, response: NewsFeedItemResponse, position: Int, extras: Bundle)
        fun onMediaClick(response: NewsFeedItemResponse, position: Int)
        fun onLinkClick(response: NewsFeedItemResponse, position: Int)
        fun onPollClick(response: NewsFeedItemResponse, position: Int)
        fun onReportClick(response: NewsFeedItemResponse, position: Int)
        fun onFollowClick(response: NewsFeedItemResponse, position: Int)
        fun onSeeMoreClicked(post: NewsFeedItemResponse, position: Int)
        fun onPostClicked(post: NewsFeedItemResponse, position: Int)
        fun onLikeClicked(post: NewsFeedItemResponse, position: Int)
        fun onPhotoClicked(post: NewsFeedItemResponse, position: Int)
        fun onProfileClicked(post: NewsFeedItemResponse, position: Int)
        fun onPostLiked(post: NewsFeedItemResponse, position: Int)
        fun onPostUnliked(post: NewsFeedItemResponse, position: Int)
    }

    /**
     * Assigned by the host after construction. Until then every event the adapter raises toward it
     * is skipped without error.
     */
    @JvmField
    var listener: NewsFeedActionListener? = null
    var popupHelper: ConnectionListener? = null
    @JvmField
    val activity: Activity = activity
    /**
     * The coroutine scope in which followItem and unfollowItem launch their requests, both on
     * Dispatchers.Main.
     */
    val lifecycleOwner: LifecycleCoroutineScope = lifecycleOwner
    /**
     * A DialogBuilder on the adapter's activity. dialogBuilder returns it, and showPostMenu uses
     * it for the delete and report confirmations.
     */
    val analyticsTracker = DialogBuilder(activity)
    /**
     * Read once when the adapter is built. A later change of user is not picked up here, although
     * bindPost reads the user again itself.
     */
    @JvmField
    val currentUser: User? = sessionManager.getUser(true)
    /**
     * Item ids of followed posts are added to expandedPositions when followed, despite its name.
     */
    @JvmField
    val items2 = ArrayList<Any>()
    /**
     * Post ids are matched here with contains(postId), so only boxed Int ids can match. bindItem
     * reads the result as isExpanded when laying out the comment preview.
     */
    @JvmField
    val collapsedCommentIds = ArrayList<Any>()

    var pinnedIds = ArrayList<Int>()
    /**
     * Item ids of followed posts are added to this list when followed, despite its name.
     */
    @JvmField
    var expandedPositions = ArrayList<Int>()

    /**
     * The list filter string that CommentButtonClickListener reads at click time and showDetail
     * forwards under list_filter. A null is forwarded as is.
     */
    @JvmField
    var filter: String? = null
    /**
     * When false, bindItem draws group posts with the plain user header and hides the group header
     * layout. It then never touches the group header's text views.
     */
    var enabled = true

    /**
     * The other parts name the constructor's values and this adapter's members as follows.
     */
    val context: Activity get() = activity
    private val actionListener: NewsFeedActionListener? get() = listener
    /**
     * countryConfigViewModel is the constructor's eventTracker. showPostMenu only asks it whether
     * groups are enabled, which decides the group id sent to the editor.
     */
    private val countryConfigViewModel: CountryConfigViewModel get() = eventTracker
    private val dialogBuilder: DialogBuilder get() = analyticsTracker
    private val appCache: AppCache get() = sessionManager
    /**
     * userUseCase is the constructor's dateFormatter; showPostMenu checks the post:delete role
     * through it.
     */
    private val userUseCase: UserUseCase get() = dateFormatter

    /**
     * Binds view type 3, a link post. The shared parts go through bindItem, then the row shows
     * either an inline YouTube player or a link card whose click listener gets the link URL with
     * srx_user_id filled in. Here the header passed as bindItem's divider is R.id.layout, where
     * the other binders use layout_post_header.
     */
    fun bindPost(holder: LinkViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // These two views are looked up directly rather than through the cache, so they are
        // searched again on every bind.
        val layout = holder.rootView.findViewById<View>(R.id.layout)
        // textView to textView9 are named by position only; their ids show which bindItem
        // parameter each fills. For example, tvCommentCount goes in as txtShare and tvShareCount
        // as txtCommentReload.
        val textView = holder.findView(R.id.tvName) as TextView?
        val textView2 = holder.findView(R.id.tv_location_and_position) as TextView?
        val textView3 = holder.findView(R.id.tvMessage) as SocialTextView?
        val textView4 = holder.findView(R.id.tvViewMore) as TextView?
        val textView5 = holder.findView(R.id.tvLikeCount) as TextView?
        val vSeparatorStart = holder.findView(R.id.v_separator_start)
        val vSeparatorEnd = holder.findView(R.id.v_separator_end)
        val textView6 = holder.findView(R.id.tvCommentCount) as TextView?
        val textView7 = holder.findView(R.id.tvAnswerCount) as TextView?
        val textView8 = holder.findView(R.id.tvShareCount) as TextView?
        val textView9 = holder.findView(R.id.tvComment) as TextView?
        val likeButton = holder.findView(R.id.lbLike) as LikeButton?
        val imageView = holder.findView(R.id.ivUserPhoto) as ImageView?
        val relationLayout = holder.itemView
        // Every view is nullable here, so a layout without one of these ids still binds.
        val linearComment = holder.findView(R.id.llComment) as LinearLayout?
        val linearShare = holder.findView(R.id.llShare) as LinearLayout?
        val imageViewExpand = holder.findView(R.id.ivExpand) as ImageView?
        val date = holder.findView(R.id.rttvDate) as RelativeTimeTextView?
        val featured = holder.findView(R.id.tvFeatured) as TextView?
        val commentRow = holder.findView(R.id.cl_comment) as ConstraintLayout?
        val commentImage = holder.findView(R.id.iv_comment_user) as ImageView?
        val commentName = holder.findView(R.id.tv_comment_name) as TextView?
        val commentContent = holder.findView(R.id.tv_comment_content) as SocialTextView?
        val commentSeeMore = holder.findView(R.id.tv_comment_see_more) as TextView?
        val commentTextView = holder.findView(R.id.tvComment) as TextView?
        val commentIcon = holder.findView(R.id.ivComment) as ImageView?
        val reactButton = holder.findView(R.id.btnReact) as ReactionButton?
        val reactionCountView = holder.findView(R.id.rc_view) as ReactionCountView?
        val headerGroup = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
        val dualProfileView = holder.findView(R.id.dp_view) as DualProfileView?
        val postExpand = holder.findView(R.id.iv_expand) as ImageView?
        val pinPost = holder.findView(R.id.tv_pin_post) as TextView?
        val titleName = holder.findView(R.id.tv_title_name) as TextView?
        val descriptionName = holder.findView(R.id.tv_description_name) as TextView?
        val postDate = holder.findView(R.id.rt_tv_date) as RelativeTimeTextView?
        val postMessage = holder.findView(R.id.tv_message) as SocialTextView?
        val viewMore = holder.findView(R.id.tv_view_more) as TextView?
        bindItem(
            layout, textView, textView2, textView3, textView4, textView5,
            vSeparatorStart, vSeparatorEnd, textView6, textView7, textView8, textView9,
            likeButton, imageView, relationLayout, linearComment, linearShare, imageViewExpand,
            date, featured, commentRow, commentImage, commentName, commentContent, commentSeeMore,
            reactButton, reactionCountView, headerGroup, dualProfileView, postExpand, pinPost,
            titleName, descriptionName, postDate, postMessage, viewMore,
            response, position
        )
        // Replace the user id placeholder in the link URL with the current user's id
        var localLinkString = ""
        // localLinkString stays empty when the response or its link URL is null, and that empty
        // string is what the card's click listener receives.
        if (response != null) {
            response.link?.url?.let {
                // The pattern is a plain literal token, and replaceAll swaps every occurrence of
                // it in the URL. With user id 42, "...?uid=srx_user_id" becomes "...?uid=42".
                val pattern = Pattern.compile("srx_user_id")
                val currentUser = sessionManager.getUser(true)
                // getUser(true) is read again here rather than using currentUser; the !! throws if
                // no user is stored, so a post carrying a link URL cannot be bound without a
                // signed-in user.
                val replaceWith: String = "" + currentUser!!.id
                val matcher = pattern.matcher(it)
                localLinkString = matcher.replaceAll(replaceWith)
            }
        }

        // Missing or empty titles fall back to fixed text, so the blank check further down hides
        // the title only when the server sends whitespace.
        val linkTitle = if (!response?.link?.title.isNullOrEmpty()) response?.link?.title else "Title not available"
        val linkDescription = if (!response?.link?.description.isNullOrEmpty()) response?.link?.description else "Description not available"
        // imageUrl is "" without a thumbnail. The loader still gets it, and the image view is then
        // hidden.
        val imageUrl = response?.link?.thumbnail?.url ?: ""
        // A post whose link has no youtubeId, or that has no link at all, takes the link-card
        // branch.
        val youtubeId = response?.link?.youtubeId ?: ""

        // A YouTube id takes precedence over the link card. The card is hidden and the player is
        // shown, so a row never shows both.
        if (youtubeId != "") {
            (holder.findView(R.id.cvLink) as CardView).visibility = View.GONE
            // The cue listener runs once the player is ready; the player view is made visible
            // right after, without waiting for that callback.
            holder.findView(R.id.ytView).let {
                (it as YouTubePlayerView).addYouTubePlayerListener(VideoCueListener(youtubeId))
            }
            (holder.findView(R.id.ytView) as YouTubePlayerView).visibility = View.VISIBLE
        } else {
            // Every visibility and the click listener are set again on each bind, because recycled
            // holders keep the state left by the previous item.
            ImageLoader.loadImage(activity, imageUrl, holder.findView(R.id.ivLink) as ImageView)
            (holder.findView(R.id.tvLinkTitle) as TextView).text = linkTitle
            (holder.findView(R.id.tvLinkDescription) as TextView).text = linkDescription
            (holder.findView(R.id.cvLink) as CardView).visibility = View.VISIBLE
            (holder.findView(R.id.ytView) as YouTubePlayerView).visibility = View.GONE

            (holder.findView(R.id.tvLinkTitle) as TextView).visibility = if (linkTitle!!.isBlank()) View.GONE else View.VISIBLE
            (holder.findView(R.id.tvLinkDescription) as TextView).visibility = if (linkDescription!!.isBlank()) View.GONE else View.VISIBLE
            (holder.findView(R.id.ivLink) as ImageView).visibility = if (imageUrl.isBlank()) View.GONE else View.VISIBLE
            (holder.findView(R.id.ivLink) as ImageView).visibility = if (imageUrl.isEmpty()) View.GONE else View.VISIBLE
            (holder.findView(R.id.cvLink) as CardView).setOnClickListener(PostLinkClickListener(position, response, this, localLinkString))
        }
    }

    companion object {
        /**
         * Each of the five shared-photo layouts is set on its own, so a caller passing more than
         * one true shows several layouts together.
         */
        @JvmStatic
        fun setPhotoPostSharedVisibility(holder: PostViewHolder, value: Boolean, value2h: Boolean, value2v: Boolean, value3: Boolean, value4: Boolean) {
            (holder.findChildView(R.id.ivPhotoPostShared) as ImageView).visibility = if (value) View.VISIBLE else View.GONE
            (holder.findChildView(R.id.vgPhotoPostShared2h) as ConstraintLayout).visibility = if (value2h) View.VISIBLE else View.GONE
            (holder.findChildView(R.id.vgPhotoPostShared2v) as ConstraintLayout).visibility = if (value2v) View.VISIBLE else View.GONE
            (holder.findChildView(R.id.vgPhotoPostShared3) as ConstraintLayout).visibility = if (value3) View.VISIBLE else View.GONE
            (holder.findChildView(R.id.vgPhotoPostShared4) as ConstraintLayout).visibility = if (value4) View.VISIBLE else View.GONE
        }

        /**
         * The parameter named filter is the action number handed to dispatchAction, and viewType
         * is the list filter string. CommentButtonClickListener supplies the post id and the
         * adapter's filter for them.
         */
        @JvmStatic
        fun showDetail(holder: NewsFeedListAdapter, filter: Int, response: NewsFeedItemResponse, position: Int, viewType: String?) {
            // Detail is opened with the comment section not scrolled into view; the list filter
            // name travels with it as "list_filter".
            val extras = Bundle().apply {
                putString("list_filter", viewType)
                putBoolean("ExtrasScrollToCommentSection", false)
            }
            // With no listener set, the extras are built and then dropped.
            holder.dispatchAction(filter, response, position, extras)
        }

        /**
         * Called from showPostMenu's follow option after the update_post broadcast has gone out;
         * it needs a real item, so that option skips it for a null response.
         */
        @JvmStatic
        fun followItem(position: Int, response: NewsFeedItemResponse, newsFeed: NewsFeedListAdapter) {
            // The host hears about the follow through onCommentClick2 before any local state
            // changes.
            newsFeed.listener?.onCommentClick2(response, position)
            // The post id is stored in expandedPositions, so the list holds item ids here, not
            // adapter positions. Removal in unfollowItem also passes an id.
            newsFeed.expandedPositions.add(response.id)
            // The flag is flipped and the row redrawn before the request coroutine starts, so the
            // UI changes at once.
            response.isFollowed = true
            newsFeed.notifyItemChanged(position)
            newsFeed.lifecycleOwner.launch(Dispatchers.Main) { SubscribeFeedPostCoroutine(response, newsFeed)(this) }
        }

        /**
         * Mirror of followItem for the unfollow option. It calls onExpandClick, removes the id
         * from expandedPositions, clears the flag, redraws the row, then launches
         * UnsubscribeFeedPostCoroutine.
         */
        @JvmStatic
        fun unfollowItem(position: Int, response: NewsFeedItemResponse, newsFeed: NewsFeedListAdapter) {
            newsFeed.listener?.onExpandClick(response, position)
            // remove is given an Int, which Kotlin resolves to remove(element) on ArrayList<Int>.
            // Only the first matching id is dropped, and a missing id is ignored.
            newsFeed.expandedPositions.remove(response.id)
            response.isFollowed = false
            newsFeed.notifyItemChanged(position)
            // Runs on the main dispatcher tied to the adapter's lifecycle scope, so the request is
            // cancelled along with that scope.
            newsFeed.lifecycleOwner.launch(Dispatchers.Main) { UnsubscribeFeedPostCoroutine(response, newsFeed)(this) }
        }
    }
    /**
     * Holder for view type 3, item_feed_link, read by bindPost(LinkViewHolder, …) through
     * findView.
     */
    class LinkViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = LinkedHashMap<Int, View>()

        /**
         * The same caching rule as findChildView applies: only hits are stored, keyed by resource
         * id.
         */
        fun findView(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                if (rootView != null) {
                    view = rootView!!.findViewById(resId)
                    if (view != null) {
                        viewCache[resId] = view
                    }
                }
            }
            return view
        }
    }

    /**
     * Holder for view type 8, item_feed_discussion. bindDiscussion hard-casts every findView
     * result from it.
     */
    class DiscussionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = LinkedHashMap<Int, View>()

        fun findView(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                if (rootView != null) {
                    view = rootView!!.findViewById(resId)
                    if (view != null) {
                        viewCache[resId] = view
                    }
                }
            }
            return view
        }
    }

    /**
     * The three holder classes are identical apart from their name and the layout they wrap; each
     * keeps its own view cache, which stays valid because RecyclerView reuses a holder with the
     * same inflated view.
     */
    class LinkSurveyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * The cache grows to at most one entry per distinct id looked up and is never cleared,
         * which is fine because containerView never changes.
         */
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

        // Looks a view up once and caches it; views that are not found are not cached
        @Suppress("UNCHECKED_CAST")
        fun <V : View> findViewCached(id: Int): V? {
            // A view that was once found stays cached even if it is later removed from the
            // hierarchy.
            var view = viewCache[id]
            if (view == null) {
                view = containerView.findViewById(id)
                if (view == null) return null
                viewCache[id] = view
            }
            // The cast is unchecked because of erasure, so asking for the wrong view type fails at
            // the caller's use site rather than here.
            return view as V
        }
    }

    /**
     * Holder for view type 10, item_feed_photo1, bound by bindPhotoHolder.
     */
    class Photo1ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

        // Looks a view up once and caches it; views that are not found are not cached
        @Suppress("UNCHECKED_CAST")
        fun <V : View> findViewCached(id: Int): V? {
            var view = viewCache[id]
            if (view == null) {
                view = containerView.findViewById(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view as V
        }
    }

    /**
     * Holder for view type 12, item_feed_photo2h. getItemViewType sends two-image posts with a
     * portrait first image to it, and bindTwoImageHolder binds it.
     */
    class LinkViewHolder2(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

        // Looks a view up once and caches it; views that are not found are not cached
        @Suppress("UNCHECKED_CAST")
        fun <V : View> findViewCached(id: Int): V? {
            var view = viewCache[id]
            if (view == null) {
                view = containerView.findViewById(id)
                if (view == null) return null
                viewCache[id] = view
            }
            return view as V
        }
    }

    /**
     * Binds the shared post chrome through bindCommonViews first, then the link or survey card;
     * the survey part runs after it, so anything here overrides what the common binding set on the
     * same views.
     */
    fun bindPostHolder(holder: LinkSurveyViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // The header and group header use an uncached findViewById; every other lookup goes
        // through the holder cache.
        val layoutHeader = holder.containerView.findViewById<View>(R.id.layout_post_header)
        // These lookups feed bindItem in its parameter order. As in every binder, the local names
        // follow the view ids, not bindItem's parameter names.
        val tvName = holder.findViewCached<TextView>(R.id.tvName)
        val tvLocationAndPosition = holder.findViewCached<TextView>(R.id.tv_location_and_position)
        val tvMessage = holder.findViewCached<SocialTextView>(R.id.tvMessage)
        val tvViewMore = holder.findViewCached<TextView>(R.id.tvViewMore)
        val tvLikeCount = holder.findViewCached<TextView>(R.id.tvLikeCount)
        val vSeparatorStart = holder.findViewCached<View>(R.id.v_separator_start)
        val vSeparatorEnd = holder.findViewCached<View>(R.id.v_separator_end)
        val tvCommentCount = holder.findViewCached<TextView>(R.id.tvCommentCount)
        val tvAnswerCount = holder.findViewCached<TextView>(R.id.tvAnswerCount)
        val tvShareCount = holder.findViewCached<TextView>(R.id.tvShareCount)
        val tvComment = holder.findViewCached<TextView>(R.id.tvComment)
        val lbLike = holder.findViewCached<LikeButton>(R.id.lbLike)
        val ivUserPhoto = holder.findViewCached<ImageView>(R.id.ivUserPhoto)
        // itemView is the whole row. It arrives in bindItem as lytProfile and gets the listener
        // that opens the post, so a tap on any part of the row that no child handles opens it.
        val llPost = holder.itemView
        val llComment = holder.findViewCached<LinearLayout>(R.id.llComment)
        val llShare = holder.findViewCached<LinearLayout>(R.id.llShare)
        val ivExpand = holder.findViewCached<ImageView>(R.id.ivExpand)
        val tvDate = holder.findViewCached<RelativeTimeTextView>(R.id.rttvDate)
        val tvFeatured = holder.findViewCached<TextView>(R.id.tvFeatured)
        val layoutComment = holder.findViewCached<ConstraintLayout>(R.id.cl_comment)
        val ivCommentUser = holder.findViewCached<ImageView>(R.id.iv_comment_user)
        val tvCommentName = holder.findViewCached<TextView>(R.id.tv_comment_name)
        val tvCommentContent = holder.findViewCached<SocialTextView>(R.id.tv_comment_content)
        val tvCommentSeeMore = holder.findViewCached<TextView>(R.id.tv_comment_see_more)
        // tvCommentAgain reads the same id as tvComment, and neither it nor ivCommentExpand is
        // passed to bindCommonViews.
        val tvCommentAgain = holder.findViewCached<TextView>(R.id.tvComment)
        val ivCommentExpand = holder.findViewCached<ImageView>(R.id.ivComment)
        val btnReact = holder.findViewCached<ReactionButton>(R.id.btnReact)
        val viewReactionCount = holder.findViewCached<ReactionCountView>(R.id.rc_view)
        // layout_post_header_group is the group header. bindItem shows it for group posts while
        // the adapter is enabled and hides it otherwise.
        val layoutHeaderGroup = holder.containerView.findViewById<View>(R.id.layout_post_header_group)
        val viewDualProfile = holder.findViewCached<DualProfileView>(R.id.dp_view)
        val ivExpandGroup = holder.findViewCached<ImageView>(R.id.iv_expand)
        val tvPinPost = holder.findViewCached<TextView>(R.id.tv_pin_post)
        val tvGroupName = holder.findViewCached<TextView>(R.id.tv_title_name)
        val tvGroupDescription = holder.findViewCached<TextView>(R.id.tv_description_name)
        val tvGroupDate = holder.findViewCached<RelativeTimeTextView>(R.id.rt_tv_date)
        val tvGroupMessage = holder.findViewCached<SocialTextView>(R.id.tv_message)
        val tvGroupViewMore = holder.findViewCached<TextView>(R.id.tv_view_more)

        bindItem(
            layoutHeader, tvName, tvLocationAndPosition, tvMessage, tvViewMore, tvLikeCount,
            vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount,
            tvComment, lbLike, ivUserPhoto, llPost, llComment, llShare, ivExpand, tvDate, tvFeatured, layoutComment,
            ivCommentUser, tvCommentName, tvCommentContent, tvCommentSeeMore, btnReact,
            viewReactionCount, layoutHeaderGroup, viewDualProfile, ivExpandGroup, tvPinPost,
            tvGroupName, tvGroupDescription, tvGroupDate, tvGroupMessage, tvGroupViewMore,
            response, position
        )

        // getUser(true) may return null, so the id is nullable; it is used only for the link
        // substitution below.
        var userId = sessionManager.getUser(true)?.id

        // The link may carry a "srx_user_id" placeholder that is replaced with the signed-in user's id
        var link = response?.link?.url ?: ""
        // Pattern.compile treats "srx_user_id" as a regex and replaceAll treats the replacement as
        // a regex replacement string; both are plain text here, so no escaping is needed. When no
        // user is signed in, userId is null and the placeholder becomes the text "null".
        val finalLink = Pattern.compile("srx_user_id").matcher(link).replaceAll(userId.toString())

        // Every link field falls back to "", so the isNullOrEmpty checks below only ever meet
        // empty strings, never null.
        var linkTitle = response?.link?.title ?: ""
        var linkDescription = response?.link?.description ?: ""
        var linkImage = response?.link?.thumbnail?.url ?: ""
        var linkButton = response?.link?.buttonText ?: ""
        var linkButtonColor = response?.link?.buttonColor ?: ""
        // Every !! in this method assumes the survey layout always contains these ids;
        // findViewCached returns null for an id that is not in the layout, and !! then throws.
        ImageLoader.loadLinkImage(context, linkImage, holder.findViewCached<ImageView>(R.id.ivLinkSurvey)!!)
        holder.findViewCached<TextView>(R.id.tvLinkSurveyTitle)!!.text = linkTitle
        holder.findViewCached<TextView>(R.id.tvLinkSurveyDescription)!!.text = linkDescription
        // Title and description are hidden when empty, so a link with neither shows only the image
        // and the button.
        holder.findViewCached<TextView>(R.id.tvLinkSurveyTitle)!!.visibility = if (linkTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.findViewCached<TextView>(R.id.tvLinkSurveyDescription)!!.visibility = if (linkDescription.isNullOrEmpty()) View.GONE else  View.VISIBLE
        // The image is hidden only after the loader call above, which is handed the empty url
        // anyway.
        holder.findViewCached<ImageView>(R.id.ivLinkSurvey)!!.visibility = if (!linkImage.isNullOrEmpty()) View.VISIBLE  else   View.GONE
        // A missing or empty buttonText falls back to the fixed label "START SURVEY".
        holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!.text =if (linkButton.isNullOrEmpty()) "START SURVEY" else linkButton

        if (linkButtonColor.isNullOrEmpty()) {
            // With no colour given, the button gets a flat background colour; the else branch
            // instead sets a tint list, so the two branches change different properties. A
            // recycled holder that was tinted earlier keeps that tint when it later takes this
            // branch.
            holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_primary)
            )
        } else {
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse,
            // such as "red-ish" or a colour without the leading '#'. Only an empty or null
            // buttonColor takes the default branch above.
            var buttonColor = Color.parseColor(linkButtonColor)
            holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!.backgroundTintList =
                ColorStateList.valueOf(buttonColor)

        }
        // The listener captures position at bind time, so after items are inserted or removed
        // above this row it reports the old position until the row is bound again.
        holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!
            .setOnClickListener(SurveyButtonClickListener(position, response, this, finalLink))

    }
    /**
     * Shows only the first media item, even when the post has more than one.
     */
    fun bindPhotoHolder(holder: Photo1ViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // Type 10 rows share the header, caption, counts and comment preview of every other type;
        // only ivPhotoPost is specific to them.
        val layoutHeader = holder.containerView.findViewById<View>(R.id.layout_post_header)
        val tvName = holder.findViewCached<TextView>(R.id.tvName)
        val tvLocationAndPosition = holder.findViewCached<TextView>(R.id.tv_location_and_position)
        val tvMessage = holder.findViewCached<SocialTextView>(R.id.tvMessage)
        val tvViewMore = holder.findViewCached<TextView>(R.id.tvViewMore)
        val tvLikeCount = holder.findViewCached<TextView>(R.id.tvLikeCount)
        val vSeparatorStart = holder.findViewCached<View>(R.id.v_separator_start)
        val vSeparatorEnd = holder.findViewCached<View>(R.id.v_separator_end)
        val tvCommentCount = holder.findViewCached<TextView>(R.id.tvCommentCount)
        val tvAnswerCount = holder.findViewCached<TextView>(R.id.tvAnswerCount)
        val tvShareCount = holder.findViewCached<TextView>(R.id.tvShareCount)
        val tvComment = holder.findViewCached<TextView>(R.id.tvComment)
        val lbLike = holder.findViewCached<LikeButton>(R.id.lbLike)
        val ivUserPhoto = holder.findViewCached<ImageView>(R.id.ivUserPhoto)
        val llPost = holder.itemView
        val llComment = holder.findViewCached<LinearLayout>(R.id.llComment)
        val llShare = holder.findViewCached<LinearLayout>(R.id.llShare)
        val ivExpand = holder.findViewCached<ImageView>(R.id.ivExpand)
        val tvDate = holder.findViewCached<RelativeTimeTextView>(R.id.rttvDate)
        val tvFeatured = holder.findViewCached<TextView>(R.id.tvFeatured)
        val layoutComment = holder.findViewCached<ConstraintLayout>(R.id.cl_comment)
        val ivCommentUser = holder.findViewCached<ImageView>(R.id.iv_comment_user)
        val tvCommentName = holder.findViewCached<TextView>(R.id.tv_comment_name)
        val tvCommentContent = holder.findViewCached<SocialTextView>(R.id.tv_comment_content)
        val tvCommentSeeMore = holder.findViewCached<TextView>(R.id.tv_comment_see_more)
        val tvCommentAgain = holder.findViewCached<TextView>(R.id.tvComment)
        val ivCommentExpand = holder.findViewCached<ImageView>(R.id.ivComment)
        val btnReact = holder.findViewCached<ReactionButton>(R.id.btnReact)
        val viewReactionCount = holder.findViewCached<ReactionCountView>(R.id.rc_view)
        val layoutHeaderGroup = holder.containerView.findViewById<View>(R.id.layout_post_header_group)
        val viewDualProfile = holder.findViewCached<DualProfileView>(R.id.dp_view)
        val ivExpandGroup = holder.findViewCached<ImageView>(R.id.iv_expand)
        val tvPinPost = holder.findViewCached<TextView>(R.id.tv_pin_post)
        val tvGroupName = holder.findViewCached<TextView>(R.id.tv_title_name)
        val tvGroupDescription = holder.findViewCached<TextView>(R.id.tv_description_name)
        val tvGroupDate = holder.findViewCached<RelativeTimeTextView>(R.id.rt_tv_date)
        val tvGroupMessage = holder.findViewCached<SocialTextView>(R.id.tv_message)
        val tvGroupViewMore = holder.findViewCached<TextView>(R.id.tv_view_more)

        bindItem(
            layoutHeader, tvName, tvLocationAndPosition, tvMessage, tvViewMore, tvLikeCount,
            vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount,
            tvComment, lbLike, ivUserPhoto, llPost, llComment, llShare, ivExpand, tvDate, tvFeatured, layoutComment,
            ivCommentUser, tvCommentName, tvCommentContent, tvCommentSeeMore, btnReact,
            viewReactionCount, layoutHeaderGroup, viewDualProfile, ivExpandGroup, tvPinPost,
            tvGroupName, tvGroupDescription, tvGroupDate, tvGroupMessage, tvGroupViewMore,
            response, position
        )

        val mediaItems = response?.mediaItems
        // An empty or null list, or a missing url on the first item, all give "", so the loader is
        // always called with a non-null string.
        val firstImageUrl = mediaItems?.let { it.getOrNull(0)?.url ?: "" } ?: ""
        // The single photo gets no gallery listener from loadMediaGrid; PhotoClickListener
        // receives its url instead.
        ImageLoader.loadPlaceholderImage(context, firstImageUrl, holder.findViewCached<ImageView>(R.id.ivPhotoPost)!!)
        // The click listener gets the same firstImageUrl that was loaded, including "" when there
        // was none.
        holder.findViewCached<ImageView>(R.id.ivPhotoPost)!!
            .setOnClickListener(PhotoClickListener(position, response, this, firstImageUrl))
    }

    /**
     * Loads the first two images directly with Glide rather than through ImageLoader, so no
     * placeholder handling is applied to them.
     */
    fun bindTwoImageHolder(holder: LinkViewHolder2, response: NewsFeedItemResponse?, position: Int) {
        // getItemViewType sends two-image posts with a portrait first image here, so the tiles
        // bound below are ivFirst2h and ivSecond2h.
        val layoutHeader = holder.containerView.findViewById<View>(R.id.layout_post_header)
        val tvName = holder.findViewCached<TextView>(R.id.tvName)
        val tvLocationAndPosition = holder.findViewCached<TextView>(R.id.tv_location_and_position)
        val tvMessage = holder.findViewCached<SocialTextView>(R.id.tvMessage)
        val tvViewMore = holder.findViewCached<TextView>(R.id.tvViewMore)
        val tvLikeCount = holder.findViewCached<TextView>(R.id.tvLikeCount)
        val vSeparatorStart = holder.findViewCached<View>(R.id.v_separator_start)
        val vSeparatorEnd = holder.findViewCached<View>(R.id.v_separator_end)
        val tvCommentCount = holder.findViewCached<TextView>(R.id.tvCommentCount)
        val tvAnswerCount = holder.findViewCached<TextView>(R.id.tvAnswerCount)
        val tvShareCount = holder.findViewCached<TextView>(R.id.tvShareCount)
        val tvComment = holder.findViewCached<TextView>(R.id.tvComment)
        val lbLike = holder.findViewCached<LikeButton>(R.id.lbLike)
        val ivUserPhoto = holder.findViewCached<ImageView>(R.id.ivUserPhoto)
        val llPost = holder.itemView
        val llComment = holder.findViewCached<LinearLayout>(R.id.llComment)
        val llShare = holder.findViewCached<LinearLayout>(R.id.llShare)
        val ivExpand = holder.findViewCached<ImageView>(R.id.ivExpand)
        val tvDate = holder.findViewCached<RelativeTimeTextView>(R.id.rttvDate)
        val tvFeatured = holder.findViewCached<TextView>(R.id.tvFeatured)
        val layoutComment = holder.findViewCached<ConstraintLayout>(R.id.cl_comment)
        val ivCommentUser = holder.findViewCached<ImageView>(R.id.iv_comment_user)
        val tvCommentName = holder.findViewCached<TextView>(R.id.tv_comment_name)
        val tvCommentContent = holder.findViewCached<SocialTextView>(R.id.tv_comment_content)
        val tvCommentSeeMore = holder.findViewCached<TextView>(R.id.tv_comment_see_more)
        val tvCommentAgain = holder.findViewCached<TextView>(R.id.tvComment)
        val ivCommentExpand = holder.findViewCached<ImageView>(R.id.ivComment)
        val btnReact = holder.findViewCached<ReactionButton>(R.id.btnReact)
        val viewReactionCount = holder.findViewCached<ReactionCountView>(R.id.rc_view)
        val layoutHeaderGroup = holder.containerView.findViewById<View>(R.id.layout_post_header_group)
        val viewDualProfile = holder.findViewCached<DualProfileView>(R.id.dp_view)
        val ivExpandGroup = holder.findViewCached<ImageView>(R.id.iv_expand)
        val tvPinPost = holder.findViewCached<TextView>(R.id.tv_pin_post)
        val tvGroupName = holder.findViewCached<TextView>(R.id.tv_title_name)
        val tvGroupDescription = holder.findViewCached<TextView>(R.id.tv_description_name)
        val tvGroupDate = holder.findViewCached<RelativeTimeTextView>(R.id.rt_tv_date)
        val tvGroupMessage = holder.findViewCached<SocialTextView>(R.id.tv_message)
        val tvGroupViewMore = holder.findViewCached<TextView>(R.id.tv_view_more)

        bindItem(
            layoutHeader, tvName, tvLocationAndPosition, tvMessage, tvViewMore, tvLikeCount,
            vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount,
            tvComment, lbLike, ivUserPhoto, llPost, llComment, llShare, ivExpand, tvDate, tvFeatured, layoutComment,
            ivCommentUser, tvCommentName, tvCommentContent, tvCommentSeeMore, btnReact,
            viewReactionCount, layoutHeaderGroup, viewDualProfile, ivExpandGroup, tvPinPost,
            tvGroupName, tvGroupDescription, tvGroupDate, tvGroupMessage, tvGroupViewMore,
            response, position
        )

        val mediaItems = response?.mediaItems ?: ArrayList()
        val urls: ArrayList<String> = arrayListOf()

        // urls keeps one entry per media item in the same order, with "" standing in for a missing
        // url, so its indices match mediaItems.
        mediaItems.forEach { item ->
            urls.add(item.url ?: "")
        }
        // Indexing throws IndexOutOfBoundsException when the post has fewer than two media items,
        // including when mediaItems is null and falls back to the empty list. This holder is only
        // correct for posts with at least two items.
        var oneUrl = mediaItems[0].url ?: ""
        Glide.with(context).load(oneUrl).into(holder.findViewCached<ImageView>(R.id.ivFirst2h)!!)
        var secondUrl = mediaItems[1].url ?: ""
        Glide.with(context).load(secondUrl).into(holder.findViewCached<ImageView>(R.id.ivSecond2h)!!)
        // loadMediaGrid receives all urls, not just the first two shown here, together with both
        // image views.
        loadMediaGrid(response, position, urls, holder.findViewCached<ImageView>(R.id.ivFirst2h)!!, holder.findViewCached<ImageView>(R.id.ivSecond2h)!!)

    }

    interface OnItemActionListener {
        fun onLikeClick(response: NewsFeedItemResponse?, position: Int)

        fun onCommentClick(response: NewsFeedItemResponse?, position: Int)

        fun onShareClick(response: NewsFeedItemResponse?, position: Int)

        fun onItemClick(response: NewsFeedItemResponse?)

        fun onProfileClick(response: NewsFeedItemResponse?, position: Int)

        fun onMenuClick(response: NewsFeedItemResponse?, position: Int)

        /**
         * mediaIndex is the tile's position in the post's media list. options may be null when no
         * extra launch options are supplied.
         */
        fun onMediaClick(mediaIndex: Int, response: NewsFeedItemResponse?, position: Int, options: Bundle?)

        fun onViewMoreClick(response: NewsFeedItemResponse?, position: Int)

        fun onAnswerClick(response: NewsFeedItemResponse?, position: Int)

        fun onReactionClick(response: NewsFeedItemResponse?, position: Int)

        fun onReactionCountClick(response: NewsFeedItemResponse?, position: Int)

        fun onCommentUserClick(response: NewsFeedItemResponse?, position: Int)

        fun onPinClick(response: NewsFeedItemResponse?, position: Int)
    }

    // ViewHolders for 2, 3, 4 images

    class JobViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * The cache lives per holder, so a recycled holder skips findViewById for ids it has
         * already found. Only non-null results are stored, so a missing id is searched again on
         * every call.
         */
        var viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view once and keeps it by id
        fun findCachedViewById(id: Int): View? {
            // If an id is missing from this layout, the result is null. Callers that use a hard
            // cast or !! will crash rather than skip.
            return viewCache[id] ?: containerView.findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * Holder for view type 13, item_feed_photo3, bound by bindThreeImagePost.
     */
    class DiscussionViewHolder2(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Same per-holder cache as JobViewHolder. Ids absent from the layout are never cached.
         */
        var viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view once and keeps it by id
        fun findCachedViewById(id: Int): View? {
            return viewCache[id] ?: containerView.findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * Holder for view type 14, item_feed_photo4, bound by bindFourImagePost.
     */
    class FourImageViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Same per-holder cache. The four-image binder reads vTint4 and tvAdditional4 through it
         * on every bind.
         */
        var viewCache = LinkedHashMap<Int, View>()

        // Looks up a child view once and keeps it by id
        fun findCachedViewById(id: Int): View? {
            return viewCache[id] ?: containerView.findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }


    /**
     * Binds a two-image post: shared header, text and action views first, then the two image
     * tiles.
     */
    fun bindTwoImagePost(holder: JobViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // BIND COMMON
        val headerGroup = holder.containerView.findViewById<View>(R.id.layout_post_header)
        // commentLabel and commentIcon are looked up but not used in this method. Looking them up
        // still stores them in the holder's view cache.
        val commentLabel = holder.findCachedViewById(R.id.tvComment) as TextView?
        val commentIcon = holder.findCachedViewById(R.id.ivComment) as ImageView?
        bindItem(
            headerGroup,
            holder.findCachedViewById(R.id.tvName) as TextView?,
            holder.findCachedViewById(R.id.tv_location_and_position) as TextView?,
            holder.findCachedViewById(R.id.tvMessage) as SocialTextView?,
            holder.findCachedViewById(R.id.tvViewMore) as TextView?,
            holder.findCachedViewById(R.id.tvLikeCount) as TextView?,
            holder.findCachedViewById(R.id.v_separator_start),
            holder.findCachedViewById(R.id.v_separator_end),
            holder.findCachedViewById(R.id.tvCommentCount) as TextView?,
            holder.findCachedViewById(R.id.tvAnswerCount) as TextView?,
            holder.findCachedViewById(R.id.tvShareCount) as TextView?,
            holder.findCachedViewById(R.id.tvComment) as TextView?,
            holder.findCachedViewById(R.id.lbLike) as LikeButton?,
            holder.findCachedViewById(R.id.ivUserPhoto) as ImageView?,
            holder.itemView,
            holder.findCachedViewById(R.id.llComment) as LinearLayout?,
            holder.findCachedViewById(R.id.llShare) as LinearLayout?,
            holder.findCachedViewById(R.id.ivExpand) as ImageView?,
            holder.findCachedViewById(R.id.rttvDate) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tvFeatured) as TextView?,
            holder.findCachedViewById(R.id.cl_comment) as ConstraintLayout?,
            holder.findCachedViewById(R.id.iv_comment_user) as ImageView?,
            holder.findCachedViewById(R.id.tv_comment_name) as TextView?,
            holder.findCachedViewById(R.id.tv_comment_content) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_comment_see_more) as TextView?,
            holder.findCachedViewById(R.id.btnReact) as ReactionButton?,
            holder.findCachedViewById(R.id.rc_view) as ReactionCountView?,
            holder.containerView.findViewById(R.id.layout_post_header_group),
            holder.findCachedViewById(R.id.dp_view) as DualProfileView?,
            holder.findCachedViewById(R.id.iv_expand) as ImageView?,
            holder.findCachedViewById(R.id.tv_pin_post) as TextView?,
            holder.findCachedViewById(R.id.tv_title_name) as TextView?,
            holder.findCachedViewById(R.id.tv_description_name) as TextView?,
            holder.findCachedViewById(R.id.rt_tv_date) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tv_message) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_view_more) as TextView?,
            response,
            position
        )

        // ===============================
        // HANDLE TWO IMAGES
        // ===============================
        val mediaItems = response?.mediaItems ?: ArrayList<MediaItem>()

        // Indexes 0 and 1 are read without a size check, so this binder needs at least two media
        // items. An empty fallback list throws here.
        activity.let {
            // This loads through Glide directly, while the three- and four-image binders go
            // through ImageLoader. Changing load options in one place does not affect the other.
            Glide.with(it).load(mediaItems[0].url ?: "").into(holder.findCachedViewById(R.id.ivFirst2v) as ImageView)
            Glide.with(it).load(mediaItems[1].url ?: "").into(holder.findCachedViewById(R.id.ivSecond2v) as ImageView)
        }

        // Every URL is passed even though only two tiles exist. Null URLs become empty strings so
        // positions still match media indexes.
        loadMediaGrid(
            response,
            position,
            mediaItems.let { items -> ArrayList(items.map { it.url ?: "" }) },
            (holder.findCachedViewById(R.id.ivFirst2v) as ImageView),
            (holder.findCachedViewById(R.id.ivSecond2v) as ImageView)
        )
    }


    /**
     * Binds a three-image post through the same shared bindItem call as the other layouts, then
     * the three tiles.
     */
    fun bindThreeImagePost(holder: DiscussionViewHolder2, response: NewsFeedItemResponse?, position: Int) {
        // BIND COMMON
        val headerGroup = holder.containerView.findViewById<View>(R.id.layout_post_header)
        // commentLabel and commentIcon are unused here; the lookup only warms the cache.
        val commentLabel = holder.findCachedViewById(R.id.tvComment) as TextView?
        val commentIcon = holder.findCachedViewById(R.id.ivComment) as ImageView?
        bindItem(
            headerGroup,
            holder.findCachedViewById(R.id.tvName) as TextView?,
            holder.findCachedViewById(R.id.tv_location_and_position) as TextView?,
            holder.findCachedViewById(R.id.tvMessage) as SocialTextView?,
            holder.findCachedViewById(R.id.tvViewMore) as TextView?,
            holder.findCachedViewById(R.id.tvLikeCount) as TextView?,
            holder.findCachedViewById(R.id.v_separator_start),
            holder.findCachedViewById(R.id.v_separator_end),
            holder.findCachedViewById(R.id.tvCommentCount) as TextView?,
            holder.findCachedViewById(R.id.tvAnswerCount) as TextView?,
            holder.findCachedViewById(R.id.tvShareCount) as TextView?,
            holder.findCachedViewById(R.id.tvComment) as TextView?,
            holder.findCachedViewById(R.id.lbLike) as LikeButton?,
            holder.findCachedViewById(R.id.ivUserPhoto) as ImageView?,
            holder.itemView,
            holder.findCachedViewById(R.id.llComment) as LinearLayout?,
            holder.findCachedViewById(R.id.llShare) as LinearLayout?,
            holder.findCachedViewById(R.id.ivExpand) as ImageView?,
            holder.findCachedViewById(R.id.rttvDate) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tvFeatured) as TextView?,
            holder.findCachedViewById(R.id.cl_comment) as ConstraintLayout?,
            holder.findCachedViewById(R.id.iv_comment_user) as ImageView?,
            holder.findCachedViewById(R.id.tv_comment_name) as TextView?,
            holder.findCachedViewById(R.id.tv_comment_content) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_comment_see_more) as TextView?,
            holder.findCachedViewById(R.id.btnReact) as ReactionButton?,
            holder.findCachedViewById(R.id.rc_view) as ReactionCountView?,
            holder.containerView.findViewById(R.id.layout_post_header_group),
            holder.findCachedViewById(R.id.dp_view) as DualProfileView?,
            holder.findCachedViewById(R.id.iv_expand) as ImageView?,
            holder.findCachedViewById(R.id.tv_pin_post) as TextView?,
            holder.findCachedViewById(R.id.tv_title_name) as TextView?,
            holder.findCachedViewById(R.id.tv_description_name) as TextView?,
            holder.findCachedViewById(R.id.rt_tv_date) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tv_message) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_view_more) as TextView?,
            response,
            position
        )

        // This needs at least three items. A null or shorter list throws at the first missing
        // index below.
        val mediaItems = response?.mediaItems ?: ArrayList<MediaItem>()

        // Only tiles 0 to 2 are loaded. loadMediaGrid below still gets every URL, so each tile's
        // tap carries the whole list.
        activity.let {
            // Extra items beyond the third are not shown or counted in this layout, unlike the
            // four-image post.
            ImageLoader.loadImage(it, mediaItems[0].url ?: "", holder.findCachedViewById(R.id.ivFirst3) as ImageView)
            ImageLoader.loadImage(it, mediaItems[1].url ?: "", holder.findCachedViewById(R.id.ivSecond3) as ImageView)
            ImageLoader.loadImage(it, mediaItems[2].url ?: "", holder.findCachedViewById(R.id.ivThird3) as ImageView)
        }

        // Views are passed in tile order, so the nth view lines up with the nth URL.
        loadMediaGrid(
            response,
            position,
            mediaItems.let { items -> ArrayList(items.map { it.url ?: "" }) },
            (holder.findCachedViewById(R.id.ivFirst3) as ImageView),
            (holder.findCachedViewById(R.id.ivSecond3) as ImageView),
            (holder.findCachedViewById(R.id.ivThird3) as ImageView)
        )
    }

    /**
     * Binds a four-image post. A fifth or later image shows as a tinted fourth tile with a "+N"
     * count.
     */
    fun bindFourImagePost(holder: FourImageViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // BIND COMMON
        val headerGroup = holder.containerView.findViewById<View>(R.id.layout_post_header)
        // commentLabel and commentIcon are unused here; the lookup only warms the cache.
        val commentLabel = holder.findCachedViewById(R.id.tvComment) as TextView?
        val commentIcon = holder.findCachedViewById(R.id.ivComment) as ImageView?
        bindItem(
            headerGroup,
            holder.findCachedViewById(R.id.tvName) as TextView?,
            holder.findCachedViewById(R.id.tv_location_and_position) as TextView?,
            holder.findCachedViewById(R.id.tvMessage) as SocialTextView?,
            holder.findCachedViewById(R.id.tvViewMore) as TextView?,
            holder.findCachedViewById(R.id.tvLikeCount) as TextView?,
            holder.findCachedViewById(R.id.v_separator_start),
            holder.findCachedViewById(R.id.v_separator_end),
            holder.findCachedViewById(R.id.tvCommentCount) as TextView?,
            holder.findCachedViewById(R.id.tvAnswerCount) as TextView?,
            holder.findCachedViewById(R.id.tvShareCount) as TextView?,
            holder.findCachedViewById(R.id.tvComment) as TextView?,
            holder.findCachedViewById(R.id.lbLike) as LikeButton?,
            holder.findCachedViewById(R.id.ivUserPhoto) as ImageView?,
            holder.itemView,
            holder.findCachedViewById(R.id.llComment) as LinearLayout?,
            holder.findCachedViewById(R.id.llShare) as LinearLayout?,
            holder.findCachedViewById(R.id.ivExpand) as ImageView?,
            holder.findCachedViewById(R.id.rttvDate) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tvFeatured) as TextView?,
            holder.findCachedViewById(R.id.cl_comment) as ConstraintLayout?,
            holder.findCachedViewById(R.id.iv_comment_user) as ImageView?,
            holder.findCachedViewById(R.id.tv_comment_name) as TextView?,
            holder.findCachedViewById(R.id.tv_comment_content) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_comment_see_more) as TextView?,
            holder.findCachedViewById(R.id.btnReact) as ReactionButton?,
            holder.findCachedViewById(R.id.rc_view) as ReactionCountView?,
            holder.containerView.findViewById(R.id.layout_post_header_group),
            holder.findCachedViewById(R.id.dp_view) as DualProfileView?,
            holder.findCachedViewById(R.id.iv_expand) as ImageView?,
            holder.findCachedViewById(R.id.tv_pin_post) as TextView?,
            holder.findCachedViewById(R.id.tv_title_name) as TextView?,
            holder.findCachedViewById(R.id.tv_description_name) as TextView?,
            holder.findCachedViewById(R.id.rt_tv_date) as RelativeTimeTextView?,
            holder.findCachedViewById(R.id.tv_message) as SocialTextView?,
            holder.findCachedViewById(R.id.tv_view_more) as TextView?,
            response,
            position
        )

        // A null media list becomes empty, so the indexed loads below throw rather than showing
        // blank tiles. The caller must route only posts with at least four items here.
        val items = response?.mediaItems ?: ArrayList<MediaItem>()

        // The first three tiles always use loadImage; only the fourth tile's loader changes with
        // the image count.
        activity.let {
            ImageLoader.loadImage(it, items[0].url ?: "", holder.findCachedViewById(R.id.ivFirst4) as ImageView)
            ImageLoader.loadImage(it, items[1].url ?: "", holder.findCachedViewById(R.id.ivSecond4) as ImageView)
            ImageLoader.loadImage(it, items[2].url ?: "", holder.findCachedViewById(R.id.ivThird4) as ImageView)
        }

        // Exactly four images take the else branch, which shows the fourth image plainly with no
        // tint or count. Fewer than four images throw an IndexOutOfBoundsException in the else
        // branch, and a null media list does the same at the first index.
        if (items.size > 4) {
            // 5 images or more
            run {
                // The label counts every image past the three visible tiles, so the fourth tile's
                // slot is included: 7 images give "+4". This branch runs only for more than four
                // images, so the smallest label is "+2".
                val additionalCount = StringBuilder().append('+').append(items.size - 3).toString()
                activity.let {
                    // This uses loadBitmap rather than loadImage, so the fourth tile under the
                    // tint loads differently from the other three.
                    ImageLoader.loadBitmap(it, items[3].url ?: "", holder.findCachedViewById(R.id.ivFourth4) as ImageView)
                }
                // The !! and the hard casts make a missing vTint4 or tvAdditional4 in the
                // four-image layout fail at bind time instead of being skipped.
                holder.findCachedViewById(R.id.vTint4)!!.visibility = View.VISIBLE
                (holder.findCachedViewById(R.id.tvAdditional4) as TextView).visibility = View.VISIBLE
                (holder.findCachedViewById(R.id.tvAdditional4) as TextView).text = additionalCount
            }
        } else {
            // Less than five images
            activity.let {
                ImageLoader.loadImage(it, items[3].url ?: "", holder.findCachedViewById(R.id.ivFourth4) as ImageView)
            }
            // A recycled holder may still show the tint and count from an earlier post with five
            // or more images, so both views are hidden here on every bind that takes this branch.
            holder.findCachedViewById(R.id.vTint4)!!.visibility = View.GONE
            (holder.findCachedViewById(R.id.tvAdditional4) as TextView).visibility = View.GONE
        }

        // The grid gets every URL, including those past the fourth, while only four views are
        // passed. A null URL becomes an empty string, so URL positions stay aligned with media
        // indexes.
        loadMediaGrid(
            response,
            position,
            items.let { itemList ->
                ArrayList(itemList.map { it.url ?: "" })
            },
            holder.findCachedViewById(R.id.ivFirst4) as ImageView,
            holder.findCachedViewById(R.id.ivSecond4) as ImageView,
            holder.findCachedViewById(R.id.ivThird4) as ImageView,
            holder.findCachedViewById(R.id.ivFourth4) as ImageView
        )
    }

    /**
     * Holder for view type 4, item_feed_text, used for text posts and for items whose type is
     * missing.
     */
    class PostViewHolder2(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val viewCache = LinkedHashMap<Int, View?>()

        // Finds a child view by id, caching it once found
        fun findCachedView(id: Int): View? {
            // A stored entry is never null, so a null here means either not yet looked up or not
            // found.
            var view = viewCache[id]
            // Ids that are not found are never stored, so a missing view is searched for again on
            // every call.
            if (view == null) {
                view = rootView.findViewById(id)
                if (view != null) {
                    // Holders are reused across rows with the same layout, so a cached view stays
                    // valid for later binds of this holder.
                    viewCache[id] = view
                }
            }
            return view
        }
    }

    /**
     * Holder for view type 2, item_feed_video, bound by bindVideoHolder.
     */
    class VideoViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Same per-holder cache as PostViewHolder2, kept separately so the two holder types share
         * no entries.
         */
        private val viewCache = LinkedHashMap<Int, View?>()

        // Finds a child view by id, caching it once found
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = rootView.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            return view
        }
    }

    /**
     * Looks up every child view the shared bindItem needs, then hands them all over in one call.
     * Views missing from this layout arrive as null.
     */
    fun bindPostHolder(holder: PostViewHolder2, value: NewsFeedItemResponse, position: Int) {
        // This lookup goes straight to the root view instead of the cache, so it runs on every
        // bind.
        val layoutHeader = holder.rootView.findViewById<View>(R.id.layout_post_header)
        // Text posts need nothing beyond the shared binding. This binder ends with its bindItem
        // call and sets no views of its own.
        val tvName = holder.findCachedView(R.id.tvName) as TextView?
        val tvLocationAndPosition = holder.findCachedView(R.id.tv_location_and_position) as TextView?
        val socialTv = holder.findCachedView(R.id.tvMessage) as SocialTextView?
        val tvViewMore = holder.findCachedView(R.id.tvViewMore) as TextView?
        val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
        val vSeparatorStart = holder.findCachedView(R.id.v_separator_start)
        val vSeparatorEnd = holder.findCachedView(R.id.v_separator_end)
        // The argument order passed to bindItem below must match these lookups one for one.
        // Several arguments share a view type, so a swap still compiles.
        val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
        val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
        val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
        val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
        val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
        val ivUserPhoto = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
        val clickableLikeTv = holder.itemView
        val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
        val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
        val ivExpand = holder.findCachedView(R.id.ivExpand) as ImageView?
        val rttvDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
        val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
        val cl_comment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
        val iv_comment_user = holder.findCachedView(R.id.iv_comment_user) as ImageView?
        val tv_comment_name = holder.findCachedView(R.id.tv_comment_name) as TextView?
        val tv_comment_content = holder.findCachedView(R.id.tv_comment_content) as SocialTextView?
        val tv_comment_see_more = holder.findCachedView(R.id.tv_comment_see_more) as TextView?
        val tv_comment = holder.findCachedView(R.id.tvComment) as TextView?
        val iv_comment = holder.findCachedView(R.id.ivComment) as ImageView?
        val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
        val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
        val layout_post_header_group = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
        // This lookup also skips the cache and searches the tree on each bind.
        val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
        val iv_expand = holder.findCachedView(R.id.iv_expand) as ImageView?
        val tv_pin_post = holder.findCachedView(R.id.tv_pin_post) as TextView?
        val tv_title_name = holder.findCachedView(R.id.tv_title_name) as TextView?
        val tv_description_name = holder.findCachedView(R.id.tv_description_name) as TextView?
        val rt_tv_date = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
        val tv_message = holder.findCachedView(R.id.tv_message) as SocialTextView?
        val tv_view_more = holder.findCachedView(R.id.tv_view_more) as TextView?
        this.bindItem(layoutHeader, tvName, tvLocationAndPosition, socialTv, tvViewMore, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, clickableLikeTv, llComment, llShare, ivExpand, rttvDate, tvFeatured, cl_comment, iv_comment_user, tv_comment_name, tv_comment_content, tv_comment_see_more, btnReact, rcView, layout_post_header_group, dpView, iv_expand, tv_pin_post, tv_title_name, tv_description_name, rt_tv_date, tv_message, tv_view_more, value, position)
    }

    /**
     * The value may be null here. The media fields below then fall back to empty strings, and the
     * listener still receives the null value.
     */
    fun bindVideoHolder(holder: VideoViewHolder, value: NewsFeedItemResponse?, position: Int) {
        // The lookups match bindPostHolder so the shared bindItem call binds the common post parts
        // the same way. The video-only work follows it.
        val layoutHeader = holder.rootView.findViewById<View>(R.id.layout_post_header)
        // Video rows reuse the text binder's lookups. The work after the bindItem call turns the
        // first media item into a preview image and a click target.
        val tvName = holder.findCachedView(R.id.tvName) as TextView?
        val tvLocationAndPosition = holder.findCachedView(R.id.tv_location_and_position) as TextView?
        val socialTv = holder.findCachedView(R.id.tvMessage) as SocialTextView?
        val tvViewMore = holder.findCachedView(R.id.tvViewMore) as TextView?
        val tvLikeCount = holder.findCachedView(R.id.tvLikeCount) as TextView?
        val vSeparatorStart = holder.findCachedView(R.id.v_separator_start)
        val vSeparatorEnd = holder.findCachedView(R.id.v_separator_end)
        val tvCommentCount = holder.findCachedView(R.id.tvCommentCount) as TextView?
        val tvAnswerCount = holder.findCachedView(R.id.tvAnswerCount) as TextView?
        val tvShareCount = holder.findCachedView(R.id.tvShareCount) as TextView?
        val tvComment = holder.findCachedView(R.id.tvComment) as TextView?
        val lbLike = holder.findCachedView(R.id.lbLike) as LikeButton?
        val ivUserPhoto = holder.findCachedView(R.id.ivUserPhoto) as ImageView?
        val clickableLikeTv = holder.itemView
        val llComment = holder.findCachedView(R.id.llComment) as LinearLayout?
        val llShare = holder.findCachedView(R.id.llShare) as LinearLayout?
        val ivExpand = holder.findCachedView(R.id.ivExpand) as ImageView?
        val rttvDate = holder.findCachedView(R.id.rttvDate) as RelativeTimeTextView?
        val tvFeatured = holder.findCachedView(R.id.tvFeatured) as TextView?
        val cl_comment = holder.findCachedView(R.id.cl_comment) as ConstraintLayout?
        val iv_comment_user = holder.findCachedView(R.id.iv_comment_user) as ImageView?
        val tv_comment_name = holder.findCachedView(R.id.tv_comment_name) as TextView?
        val tv_comment_content = holder.findCachedView(R.id.tv_comment_content) as SocialTextView?
        val tv_comment_see_more = holder.findCachedView(R.id.tv_comment_see_more) as TextView?
        val tv_comment = holder.findCachedView(R.id.tvComment) as TextView?
        val iv_comment = holder.findCachedView(R.id.ivComment) as ImageView?
        val btnReact = holder.findCachedView(R.id.btnReact) as ReactionButton?
        val rcView = holder.findCachedView(R.id.rc_view) as ReactionCountView?
        val layout_post_header_group = holder.rootView.findViewById<View>(R.id.layout_post_header_group)
        val dpView = holder.findCachedView(R.id.dp_view) as DualProfileView?
        val iv_expand = holder.findCachedView(R.id.iv_expand) as ImageView?
        val tv_pin_post = holder.findCachedView(R.id.tv_pin_post) as TextView?
        val tv_title_name = holder.findCachedView(R.id.tv_title_name) as TextView?
        val tv_description_name = holder.findCachedView(R.id.tv_description_name) as TextView?
        val rt_tv_date = holder.findCachedView(R.id.rt_tv_date) as RelativeTimeTextView?
        val tv_message = holder.findCachedView(R.id.tv_message) as SocialTextView?
        val tv_view_more = holder.findCachedView(R.id.tv_view_more) as TextView?
        this.bindItem(layoutHeader, tvName, tvLocationAndPosition, socialTv, tvViewMore, tvLikeCount, vSeparatorStart, vSeparatorEnd, tvCommentCount, tvAnswerCount, tvShareCount, tvComment, lbLike, ivUserPhoto, clickableLikeTv, llComment, llShare, ivExpand, rttvDate, tvFeatured, cl_comment, iv_comment_user, tv_comment_name, tv_comment_content, tv_comment_see_more, btnReact, rcView, layout_post_header_group, dpView, iv_expand, tv_pin_post, tv_title_name, tv_description_name, rt_tv_date, tv_message, tv_view_more, value, position)
        // This is the url of the first media item. It is empty when there are no media items, the
        // first item is absent, or its url is null.
        val url = if (value?.mediaItems?.let { it.getOrNull(0) } != null) value.mediaItems?.let { it.getOrNull(0) }!!.url ?: "" else ""
        // This reads the same first-item url as the url above.
        val file_maths = if (value?.mediaItems?.let { it.getOrNull(0) } != null) value.mediaItems?.let { it.getOrNull(0) }!!.url ?: "" else ""
        // This is the first media item's thumbnail url. Each missing link in that chain gives an
        // empty string, so thumbnail is never null.
        val thumbnail = (if (value?.mediaItems?.let { it.getOrNull(0) } != null) (if (value.mediaItems?.let { it.getOrNull(0) }?.thumbnail != null) value.mediaItems?.let { it.getOrNull(0) }!!.thumbnail?.url else null) else "") ?: ""
        // Prefer the thumbnail, then the media url, else the video url with a .jpg extension
        val finalThumb = if (thumbnail.isNotEmpty()) thumbnail else if (file_maths.isNotEmpty()) file_maths else {
            // The dot search covers only a bounded range of the string, using the arguments 0 and
            // 6.
            val dotIndex = url.indexOf('.')
            if (dotIndex >= 0) "${url.substring(0, dotIndex)}.jpg" else file_maths
        }

        // The intent is built here, but the click listener is what starts it.
        val intent = Intent(this.activity, ViewVideoActivity::class.java)
        // This cast is non-null, so a layout without ivVideo throws here. A bind without one fails
        // loudly instead of silently showing no preview.
        val s = holder.findCachedView(R.id.ivVideo) as ImageView
        // The preview and the "image" extra use the same finalThumb, so the viewer opens on the
        // image the row showed.
        ImageLoader.loadPlaceholderImage(this.activity, finalThumb, s)
        // The image extra and the preview therefore hold, for example, "t.jpg" when the first item
        // has that thumbnail, "v.mp4" when it has only that url, and "" when it has neither.
        intent.putExtra("image", finalThumb)
        // videoView is the same ivVideo view as s, taken again from the holder cache.
        val videoView = holder.findCachedView(R.id.ivVideo) as ImageView
        // A new listener is set on every bind. A recycled holder would otherwise keep the url,
        // value and position of its previous row.
        videoView.setOnClickListener(VideoClickListener(url, value, intent, this, position))
    }

	/**
	 * Builds the option list from the cached user and the post, shows it through OptionDialogs and
	 * acts on the chosen option id. postUserId alone decides whether the viewer is treated as the
	 * owner.
	 */
	public fun showPostMenu(postUserId: Int, response: NewsFeedItemResponse?, position: Int) {

		// A null response still builds a menu; id falls back to 0, text fields to "", and the type
		// to TEXT.
		val postId = response?.id ?: 0
		// The raw caption is sent to the editor, not the placeholder-replaced text bindItem
		// displays.
		val messageForEditing = response?.caption?.rawText ?: ""
		// Null when the post has no caption; the edit option then puts no mention extra.
		val mentionUserlist = response?.caption?.let {
			it.getUserMentioned()
		}

		// Besides going to the editor and to the delete and report listeners, postType decides
		// whether the owner gets an edit option.
		val postType = response?.type ?: PostType.TEXT.description

		// The link's context string, sent to the editor as "context". A post without a link sends
		// "".
		val groupLink = response?.link?.context ?: ""

		// An empty or missing media list yields "", a first media type starting with lowercase "v"
		// (case-sensitive) yields VIDEO, any other yields IMAGE.
		val mediaType = if (response?.mediaItems.isNullOrEmpty()) {
			""
		} else if (response?.mediaItems?.firstOrNull()?.type?.startsWith("v", ignoreCase = false) ?: false) {
			MediaType.VIDEO.description
		} else {
			MediaType.IMAGE.description
		}

		// Read from appCache when the menu opens rather than taken from currentUser.
		val me = appCache.getUser(true)

		// deletePost is both the label of option 1 and the key the role check below uses to avoid
		// a second delete entry.
		val deletePost = activity.getString(R.string.all_delete)

		// Local copy of the follow state, set in the follow and unfollow branches but read only
		// while the menu is built.
		var isSubscribed = response?.isFollowed ?: false

		val menuOptions = mutableListOf<OptionDialogs.Option>()

		// Owners get edit (except on discussions) and delete; everyone else gets follow or
		// unsubscribe, then report. A null cached user falls to the non-owner menu.
		if (me != null && postUserId == me.id) {
			if (postType != PostType.DISCUSSION.description) {
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.all_edit),
						0
					)
				)
			}

			// Id 1 means delete both here and for the role-based entry below, so both reach the
			// same confirmation.
			menuOptions.add(OptionDialogs.Option(deletePost, 1))
		} else {
			// If user is not the post creator
			if (!isSubscribed) {
				// Which of follow or unsubscribe appears depends on isFollowed as it was when the
				// menu opened.
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.feed_postitem_text_follow),
						2
					)
				)
			} else {
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.post_unsubscribe),
						3
					)
				)
			}

			menuOptions.add(
				OptionDialogs.Option(
					activity.getString(R.string.feed_postitem_text_report),
					4
				)
			)
		}

		// Users allowed to delete any post get the delete option even on other users' posts
		if (userUseCase.hasAnyRole("post:delete")) {
			// Options are compared by label, so the delete entry is added only once when the owner
			// already has it.
			val postMenuList = menuOptions.map {
				it.title
			}

			if (!postMenuList.contains(deletePost)) {
				menuOptions.add(OptionDialogs.Option(deletePost, 1))
			}
		}

		// The listener captures postId, the texts, the types and position as computed above, so
		// the chosen option acts on the post as it was when the menu opened.
		OptionDialogs.showOptions(activity, menuOptions, object : OptionDialogs.OnOptionSelectedListener{
			override fun onSelected(selected: Int) {

				// The numbers matched here are the ids given to each Option above; they must stay
				// in step with the menu built earlier.
				when(selected) {
					// Edit post
					0 -> {
						val intent = Intent(activity, EditPostActivity::class.java).apply {
							putExtra("id", postId)
							putExtra("message", messageForEditing)
							putExtra("type", postType)
							putExtra("mediaType", mediaType)
							putExtra("context", groupLink)
							// With groups enabled the post's own group id is sent, otherwise the
							// cached group's id; either may be null.
							putExtra("ExtrasGroupId", if(countryConfigViewModel.isGroupsEnabled()) response?.group?.id else appCache.getGroup()?.id)

							// The mention extra is put only when mentions exist, so the editor
							// sees it absent rather than empty.
							mentionUserlist?.takeIf { it.isNotEmpty() }?.let {
								putExtra("mention_annotations", it.toTypedArray())
							}
						}

						// The post and its list position are kept in AppState for the edit screen
						// to read back.
						AppState.newsFeedItem = response
						AppState.selectedIndex = position

						activity.startActivity(intent)
					}

					// Delete post
					1 -> {
						// Deletion itself is left to DeletePostDialogListener after the user
						// confirms. build returns a nullable dialog, and a null one means nothing
						// is shown.
						dialogBuilder.build(
							title = activity.getString(R.string.app_name),
							message = activity.getString(R.string.feed_removepostdialog_text_body),
							positiveText = activity.getString(android.R.string.yes),
							negativeText = activity.getString(android.R.string.no),
							listener = DeletePostDialogListener(position = position, postId = postId, post = response, adapter = this@NewsFeedListAdapter, postType = postType)
						)?.show()
					}

					// Follow
					2 -> {
						isSubscribed = true
						// Counts default to 0 when stats are missing so the broadcast always
						// carries both extras.
						val shareCount = response?.postStats?.shares ?: 0
						val commentCount = response?.postStats?.comments ?: 0

						// The "update_post" broadcast lets other screens showing this post update
						// its follow state.
						val broadcastIntent = Intent().apply {
							action = "update_post"
							putExtra("broadcast_type", "subscribe")
							putExtra("id", postId)
							putExtra("is_subscribed", true)
							putExtra("share_count", shareCount)
							putExtra("comment_count", commentCount)
						}

						// The broadcast is sent even for a null response, then carrying id 0 and
						// zero counts.
						activity.sendBroadcast(broadcastIntent)

						// Local follow handling needs a real item, so it runs only when response
						// is non-null, after the broadcast.
						response?.let {
							followItem(position, it, this@NewsFeedListAdapter)
						}
					}

					// Unfollow
					3 -> {
						isSubscribed = false
						val shareCount = response?.postStats?.shares ?: 0
						val commentCount = response?.postStats?.comments ?: 0

						val broadcastIntent = Intent().apply {
							action = "update_post"
							putExtra("broadcast_type", "subscribe")
							putExtra("id", postId)
							// Unfollow sends the same broadcast_type "subscribe" as follow; only
							// is_subscribed tells receivers the direction.
							putExtra("is_subscribed", false)
							putExtra("share_count", shareCount)
							putExtra("comment_count", commentCount)
						}

						activity.sendBroadcast(broadcastIntent)

						response?.let {
							unfollowItem(position, it, this@NewsFeedListAdapter)
						}
					}

					// Report post
					4 -> {
						// ReportPostDialogListener gets the post id and type but no position,
						// unlike the delete listener.
						dialogBuilder.build(
							title = activity.getString(R.string.app_name),
							message = activity.getString(R.string.feed_reportdialog_text_body),
							positiveText = activity.getString(android.R.string.yes),
							negativeText = activity.getString(android.R.string.no),
							listener = ReportPostDialogListener(postId = postId, adapter = this@NewsFeedListAdapter, postType = postType)
						)?.show()
					}
				}
			}
		})

	}

	/**
	 * Option ids 0 to 3 are what ShareMenuListener receives. ShareNow and share are offered for
	 * posts without a group or in a Philippines group, while copy URL and Facebook share are
	 * always offered.
	 */
	public fun showShareMenu(response: NewsFeedItemResponse?, position: Int) {
		val menuOptions = ArrayList<OptionDialogs.Option>()

		val group = response?.group
		if (group != null) {
			// ShareNow and regular share are only offered for groups in the Philippines
			val country = group.country?.lowercase()
			// lowercase() makes the match case-insensitive, so "Philippines" and "PHILIPPINES"
			// both pass, while a null country never does.
			if (country == "philippines") {
				menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0))
				menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_share), 1))
			}
		} else {
			menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0))
			menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_share), 1))
		}

		menuOptions.add(OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_copyshareurl), 2))
		menuOptions.add(OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_sharefb), 3))

		// ShareMenuListener gets the response as given, possibly null, with the row position.
		OptionDialogs.showOptions(activity, menuOptions, ShareMenuListener(position, response, this))
	}

	public class HmnsViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer

	public class ImageViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer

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
        // Callers pass views whose ids differ from these parameter names. The header layout goes
        // in as divider and layout_post_header_group as shimmerLayout; the row is lytProfile.
        // v_separator_start and v_separator_end become lytLikes and lytComments. tvCommentCount is
        // txtShare, tvAnswerCount is txtLike, tvShareCount is txtCommentReload and tvLikeCount is
        // txtStatus. llComment and llShare become lytActionLabel and lytActionButtons, ivExpand is
        // btnEdit and tvFeatured is txtOrgTag. tv_pin_post, tv_title_name and tv_description_name
        // become txtGrpOwnerName, txtGrpOwnerPostInfo and txtGroupName.
        val DEFAULT_USER_TITLE: String = activity.getString(R.string.deleted_user_title)
        // userId 0 stands for a post without a user. It is still passed to the reaction, profile
        // and picker listeners.
        val userId = response?.user?.id ?: 0
        // A missing or blank name both fall back to the deleted-user title, so the header is never
        // empty.
        val userName = response?.user?.name?.let { if(it.isBlank()) DEFAULT_USER_TITLE else it }?: DEFAULT_USER_TITLE
        // An empty photo url still reaches the loader in the plain branch.
        val userImage = response?.user?.displayPhoto?.url ?: ""
        // An empty role is passed to the profile listeners when the author has none.
        val role = response?.user?.role ?: ""
        val postId = response?.id ?: 0
        // Posts with no type are treated as "text", which takes none of the "shared" or
        // "discussion" special cases below.
        val type = response?.type ?: "text"
        val caption = response?.caption?.rawText ?: ""
        // null without a caption; orEmpty() gives the caption binders an empty list instead.
        val annotations = response?.caption?.getUserMentioned() ?: null
        val lastPostDate = response?.publishedAt ?: ""
        val comments = response?.postStats?.comments ?: 0
        val shares = response?.postStats?.shares ?: 0
        val likes = response?.postStats?.likes ?: 0
        val isLiked = response?.isLiked ?: false
        val isFollowed = response?.isFollowed ?: false
        // The comment preview's mentions come from the post through getCommentUserMentioned,
        // whichever comment is picked below.
        val commentMentions = response?.getCommentUserMentioned() ?: null

        // The three colours are resolved on every bind and applied in the same way to the group
        // caption, the plain caption and the comment preview.
        val mentionTextColor = ContextCompat.getColor(activity, R.color.eucalyptus)
        val mentionBgColor = ContextCompat.getColor(activity, R.color.de_york_transparent_30)
        val linkColor = ContextCompat.getColor(activity, R.color.color_primary)
        // One TextLinkListener serves hyperlink and mention taps on every caption in this row.
        val linkListener = TextLinkListener(this)

        // With a null response the row's click listener is not reset, so a recycled row keeps the
        // one from its previous item.
        if(response != null && lytProfile != null)
            lytProfile.setOnClickListener(NewsFeedItemClickListener(postId, position, response, this))

        // The group layout is used only when the adapter is enabled. A disabled adapter shows
        // group posts with the plain user header.
        if(enabled && response?.group != null) {

            // The group's photo is the primary image and the author's photo the secondary one.
            secondaryProfileImage?.let { DualProfileView.loadPrimaryProfile(it, response.group?.displayPhoto?.url ?: "") }

            secondaryProfileImage?.let { DualProfileView.loadSecondaryProfile(it, response.user.displayPhoto?.url ?: "") }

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
                // Non-shared group posts copy the user name view's typeface in bold, so both
                // headers use the same family.
                txtGrpOwnerPostInfo?.setTypeface(txtUserName?.typeface, Typeface.BOLD)

                txtGrpOwnerPostInfo?.text = response.group?.name
            }

            // The pinned marker is shown only when isPinned is exactly true. Null counts as not
            // pinned.
            txtGrpOwnerName?.visibility = if(response.isPinned == true) View.VISIBLE else View.GONE
            // The author's name is set raw here, without the deleted-user fallback the plain
            // header applies to userName.
            txtGroupName?.text = response.user.name
            // There is no fallback here as in the plain branch. If parseDateTime throws, the
            // exception leaves this method, and bindItem(holder, …) logs it with the rest of the
            // row unbound.
            txtGrpTime?.setReferenceTime(AppHelper.parseDateTime(lastPostDate).millis)

            txtGrpCaption?.setHyperlinkEnabled(true)
            txtGrpCaption?.setHyperlinkColor(linkColor)
            txtGrpCaption?.setHyperlinkColors(ColorStateList.valueOf(linkColor))
            txtGrpCaption?.setMentionEnabled(true)
            txtGrpCaption?.setMentionColor(mentionTextColor)
            txtGrpCaption?.setMentionColors(ColorStateList.valueOf(mentionTextColor))
            txtGrpCaption?.setMentionBackgroundColor(mentionBgColor)
            txtGrpCaption?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBgColor))
            txtGrpCaption?.let { TextMentionBinder.bindCaption(it,caption,annotations.orEmpty()) }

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
                if(!PatternsCompat.WEB_URL.matcher(capText).find()) {
                    LinkPreviewLoader.loadPreview(activity, response.id, txtGrpCaption, "", OpenPostLinkHandler(response, this))
                }
                // This is posted rather than run now, so the more button is judged against the
                // caption after the new text has been laid out.
                txtGrpCaption.post(MoreButtonRunnable(btnMore, txtGrpCaption, type))
            }
            txtGrpCaption?.setOnHyperlinkClickListener(linkListener)
            txtGrpCaption?.setOnMentionClickListener(linkListener)

            // Group header taps: iv_expand goes to ReactionClickListener with the author id,
            // dp_view to FeedItemActionClickListener and the group name to
            // FeedItemCommentClickListener.
            imgOrganization?.setOnClickListener(ReactionClickListener(position, userId, response, this))
            secondaryProfileImage?.setOnClickListener(FeedItemActionClickListener(position, response, this))
            txtGrpOwnerPostInfo?.setOnClickListener(FeedItemCommentClickListener(position, response, this))
            // The group more button gets caption2, the text after placeholder replacement, along
            // with the post id and position.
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

            // tvFeatured, passed as txtOrgTag, is the plain header's pinned marker, the
            // counterpart of tv_pin_post in the group header.
            txtOrgTag?.visibility = if(response.isPinned == true) View.VISIBLE else View.GONE
            txtTime?.let {
                // An unparsable publish date falls back to the current time, so the post reads as
                // just published instead of throwing.
                var currentMillis = try {
                    DateParser.parse(lastPostDate).millis
                }catch (e: Exception) {
                    DefaultTimeProvider.currentTimeMillis()
                }
                it.setReferenceTime(currentMillis)
            }
            // This branch requires profileImage. The cast throws if it is null.
            ImageLoader.loadImage(activity, userImage, profileImage as ImageView)

            // The group branch never calls bindLocation and leaves txtLocation as the last bind
            // set it.
            bindLocation(txtLocation, response)

            txtCaption?.setHyperlinkEnabled(true)
            txtCaption?.setHyperlinkColor(linkColor)
            txtCaption?.setHyperlinkColors(ColorStateList.valueOf(linkColor))
            txtCaption?.setMentionEnabled(true)
            txtCaption?.setMentionColor(mentionTextColor)
            txtCaption?.setMentionColors(ColorStateList.valueOf(mentionTextColor))
            txtCaption?.setMentionBackgroundColor(mentionBgColor)
            txtCaption?.setMentionBackgroundColors(ColorStateList.valueOf(mentionBgColor))
            txtCaption?.let { TextMentionBinder.bindCaption(it,caption,annotations.orEmpty()) }

            // The plain caption uses SocialMentionsApplier where the group caption uses
            // SocialMentionsSetter, each wrapping its own view.
            val caption2 = ResourceUtils.replacePlaceholders(caption, sessionManager.getUser(true)?.id ?: 0,
                sessionManager.getCountryLocales(true)?.name ?: "", txtCaption?.mentionedUsers, SocialMentionsApplier(txtCaption))

            // This branch also requires txtCaption. The assertion throws here instead of silently
            // skipping the caption.
            txtCaption!!
            txtCaption.visibility = if(!caption2.isBlank() && type != "discussion") View.VISIBLE else View.GONE
            txtCaption.setText(caption2)
            val capText = txtCaption.text.toString()
            if(!PatternsCompat.WEB_URL.matcher(capText).find()) {
                // A preview tap on the plain caption goes to OpenLinkHandler, while on the group
                // caption it goes to OpenPostLinkHandler.
                LinkPreviewLoader.loadPreview(activity, response.id, txtCaption, "", OpenLinkHandler(response, this))
            }
            // This is deferred for the same reason as the group caption: line counts are only
            // known after layout.
            txtCaption.post(CaptionMoreVisibilityTask(btnMore, txtCaption, type))

            txtCaption.setOnHyperlinkClickListener(linkListener)
            txtCaption.setOnMentionClickListener(linkListener)

            // ivExpand, passed as btnEdit, gets FeedItemLikeClickListener with the author id.
            btnEdit?.setOnClickListener(FeedItemLikeClickListener(position, userId, response, this))
            profileImage.setOnClickListener(ProfileOpenClickListener(position, userId, response, this, role))
            txtUserName?.setOnClickListener(ProfileOpenClickListener(position, userId, response, this, role))
            btnMore?.setOnClickListener(CaptionExpandListener(response, txtCaption, caption2, btnMore, this, postId, position))
            divider?.visibility = View.VISIBLE
            shimmerLayout?.visibility = View.GONE
        }
        // The like count shown is the total of all reactions, not postStats.likes.
        val likeCount = response.postStats.reactions?.meta?.count?:0
        // The reactions total goes in as likeCount, and comments and shares come from postStats.
        // bindCounts uses likeCount only to decide which views show.
        bindCounts(likeCount, comments, shares, lytLikes, lytComments, txtShare, txtLike, txtComment, txtCommentReload, txtNumReactions, type)

        /**
         * Reactions Section
         */
        txtNumReactions?.binding?.countLayout?.removeAllViews()
        // The icons are rebuilt on each bind after removeAllViews, so a recycled row never shows
        // the previous post's icons. reactionsCount equals likeCount above.
        val reactionsCount = response.postStats.reactions?.meta?.count?: 0
        // With zero total reactions, no icons are added, the click handler is removed and the
        // count text is blanked.
        if(reactionsCount > 0) {
            // One icon is added per entry with a positive count, in the order getTop3Reaction
            // returns them.
            val reactions = response.getTop3Reaction()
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
                    ReactionCountView.addReactionIcon(txtNumReactions, id)
                }
            }
            // The text is the total as a plain number, for example "12", whichever icons are
            // shown.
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
        val myReaction = response.getMyReaction()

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
        // A new picker and touch listener are built on every bind and replace the previous touch
        // listener on btnReact.
        val reactionTouchListener = ReactionTouchListener(activity, reactionsBuilder.build(),
            reactionsBuilder.createAdapter(), DismissCallback(reactionsBuilder),
            ToggleCallback(reactionsBuilder))

        btnReact?.setOnTouchListener(reactionTouchListener)

        // For "discussion" posts the like button acts as a follow toggle. Both states use the same
        // label and icon, and the state comes from isFollowed instead of isLiked.
        if(type == "discussion") {
            btnLike?.setLikeLabel(activity.getString(R.string.all_follow))
            btnLike?.setUnlikeLabel(activity.getString(R.string.all_follow))
            btnLike?.setLikeImage(R.drawable.ic_rss_feed_white_18dp)
            btnLike?.setUnlikeImage(R.drawable.ic_rss_feed_white_18dp)
            btnLike?.isLiked = isFollowed
            btnLike?.setLikeToggle(LikeStateListener(this, response,
                position, comments, shares, txtStatus, lytLikes, lytComments, txtShare, txtLike,
                txtComment, txtCommentReload, txtNumReactions, type, postId))
        }else {
            // Outside discussions both labels and both images are the same like text and thumb
            // icon, so only isLiked separates the two states.
            btnLike?.setLikeLabel(activity.getString(R.string.feed_postitem_button_like))
            btnLike?.setUnlikeLabel(activity.getString(R.string.feed_postitem_button_like))
            btnLike?.setLikeImage(R.drawable.ic_thumb_up_white_18dp)
            btnLike?.setUnlikeImage(R.drawable.ic_thumb_up_white_18dp)
            btnLike?.isLiked = isLiked
            // PostLikeListener receives isLiked and likes as they were at bind time, together with
            // the same count views bindCounts used.
            btnLike?.setLikeToggle(PostLikeListener(this, txtStatus, likes, postId, response,
                position, comments, shares, lytLikes, lytComments, txtShare, txtLike,
                txtComment, txtCommentReload, txtNumReactions, type, isLiked))
        }
        // The like button count always comes from postStats.likes, whichever mode the button is
        // in.
        btnLike?.likeCount = likes.toLong()

        // A tap on tvLikeCount, passed as txtStatus, goes to LikesClickListener with the post type
        // and id.
        txtStatus?.setOnClickListener(LikesClickListener(txtStatus, this, type, postId, position))

        // llShare and tvShareCount both open the post detail through PostDetailClickListener.
        // llComment and tvCommentCount get the two listeners below.
        lytActionButtons?.setOnClickListener(PostDetailClickListener(position, response, this))
        txtCommentReload?.setOnClickListener(PostDetailClickListener(position, response, this))
        // The post id comes before the position, matching CommentButtonClickListener's constructor
        // order.
        lytActionLabel?.setOnClickListener(CommentButtonClickListener(postId, position, response, this))
        txtShare?.setOnClickListener(CommentSectionClickListener(postId, position, response, this))

        // A null comment list counts as zero and hides the comment preview.
        val cmtCount = response.comments?.size?: 0
        if(cmtCount > 0) {
            val data: List<NewsFeedItemResponse.Comment> =
                (response.comments ?: emptyList()).filter {
                    // A comment whose user is null counts as not followed.
                    val isFollowed = it.user?.isFollowed ?: false
                    isFollowed
                }

            // Prefer the first comment written by a followed user.
            val comment = if(data.isEmpty()) (response.comments?: emptyList())[0] else data[0]

            cmtAvatar?.let { ImageLoader.loadImage(activity, comment.user?.displayPhoto?.url ?: "", it) }
            // For a first name "Sam" and no last name this gives "Sam " with a trailing space.
            // With neither part it is " ", which isBlank turns into the deleted-user title.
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

            cmtMessage?.let { TextMentionBinder.bindComment(it,comment.message?:"", commentMentions.orEmpty()) }

            // Placeholders in the displayed comment text are replaced with the same session user
            // id and locale name as the captions.
            cmtMessage?.setText(ResourceUtils.replacePlaceholders(comment.message?: "", sessionManager.getUser(true)?.id ?: 0,
                sessionManager.getCountryLocales(true)?.name ?: "", cmtMessage?.mentionedUsers, CommentMentionsSetter(cmtMessage)))

            // The message is clamped to two lines, with the more link shown, only when the post id
            // is in collapsedCommentIds and not in expandedPositions. In every other case it shows
            // in full.
            cmtMessage?.setMaxLines(if (isExpanded && !isCollapsed) 2 else Int.MAX_VALUE)
            cmtMore?.visibility = if (isExpanded && !isCollapsed) View.VISIBLE else View.GONE
            // CaptionToggleListener gets isExpanded as read at this bind, so the toggle starts
            // from that state.
            cmtMore?.setOnClickListener(
                CaptionToggleListener(isExpanded, cmtMessage, cmtMore, this, postId)
            )
            // This runs after layout so the clamp and the more link can be rechecked against the
            // real line count.
            cmtMessage?.post(CaptionLayoutRunnable(cmtMessage, isExpanded, isCollapsed, cmtMore, this, postId))
            cmtMessage?.setOnMentionClickListener(linkListener)
            cmtMessage?.setOnHyperlinkClickListener(linkListener)
            cmtLayout?.visibility = View.VISIBLE
        }else {
            // Posts with no comments hide the whole preview, including any comment a recycled row
            // showed.
            cmtLayout?.visibility = View.GONE
        }
    }

    /**
     * Updates one item locally so the UI reflects a reaction before or without a reload. The index
     * must be valid for items.
     */
    fun toggleReaction(
        index: Int,
        isPostingReaction: Boolean,
        reactionType: ReactionType,
        oldReaction: ReactionType?
    ) {
        val data = items[index]
        // A null meta or count starts the total from 0.
        var totalReactionsCount = data.postStats.reactions?.meta?.count ?: 0

        // Builds new items with copy() instead of mutating the existing ones, so the stored
        // response is only replaced through items[index]. A null count stays null, because plus
        // and minus are applied with ?.
        val copyReactionItems: ArrayList<PostStatsReactionResponse.Item> = ArrayList()
        // With null reactions or a null data list, copyReactionItems stays empty.
        data.postStats.reactions?.data?.forEach {
            if (isPostingReaction) {
                // When posting, the new reaction's item gains 1 and the previous reaction's item
                // loses 1. If reactionType equals oldReaction, this first branch wins and the item
                // only gains 1.
                if (it.name == reactionType.value) {
                    // For example, posting LOVE over an old LIKE with counts LIKE 3 and LOVE 1
                    // gives LIKE 2 and LOVE 2.
                    copyReactionItems.add(it.copy(count = it.count?.plus(1)))
                } else if (it.name == oldReaction?.value) {
                    copyReactionItems.add(it.copy(count = it.count?.minus(1)))
                } else {
                    copyReactionItems.add(it.copy())
                }
            } else {
                // When un-reacting, only the item for reactionType is decremented, and oldReaction
                // is ignored in this loop.
                if (it.name == reactionType.value) {
                    copyReactionItems.add(it.copy(count = it.count?.minus(1)))
                } else {
                    copyReactionItems.add(it.copy())
                }
            }
        }

        // Clears the flag of the previous reaction first, so that switching reactions leaves at
        // most the new flag set. A null oldReaction, or a null myReactions, yields null here.
        val removedOldReaction = when (oldReaction) {

            ReactionType.LIKE -> {
                data.myReactions?.copy(like = false)
            }

            ReactionType.LOVE -> {
                data.myReactions?.copy(love = false)
            }

            ReactionType.CLAP -> {
                data.myReactions?.copy(clap = false)
            }

            ReactionType.CURIOUS -> {
                data.myReactions?.copy(curious = false)
            }

            ReactionType.WOW -> {
                data.myReactions?.copy(wow = false)
            }

            else -> {
                null
            }
        }
        // Falls back to the unchanged myReactions when there was no old reaction to clear.
        var copyMyReactions = removedOldReaction ?: data.myReactions

        // Sets the new flag after clearing the old one. If the two types are equal, this
        // assignment is the one that sticks.
        when (reactionType) {
            ReactionType.LIKE -> {
                copyMyReactions = copyMyReactions?.copy(like = isPostingReaction)
            }

            ReactionType.LOVE -> {
                copyMyReactions = copyMyReactions?.copy(love = isPostingReaction)
            }

            ReactionType.CLAP -> {
                copyMyReactions = copyMyReactions?.copy(clap = isPostingReaction)
            }

            ReactionType.CURIOUS -> {
                copyMyReactions = copyMyReactions?.copy(curious = isPostingReaction)
            }

            ReactionType.WOW -> {
                copyMyReactions = copyMyReactions?.copy(wow = isPostingReaction)
            }

        }

        // An old reaction is counted as removed only when oldReaction is one of the five known
        // types and myReactions is non-null. Otherwise the total is not reduced for it.
        if (removedOldReaction != null) {
            totalReactionsCount -= 1 // remove old reaction count
        }

        // Applies the net effect of this toggle to the total. For example, switching from LIKE to
        // LOVE on a total of 5 gives 5 - 1 + 1 = 5, and un-reacting on 5 gives 4. A negative total
        // is not clamped.
        totalReactionsCount =
            if (isPostingReaction) totalReactionsCount + 1 else totalReactionsCount - 1
        // Reactions are rebuilt only if postStats.reactions was non-null. If it was null, the
        // copied items and the new total are dropped, but myReactions is still replaced.
        val copy = data.copy(
            postStats = data.postStats.copy(
                reactions = data.postStats.reactions?.copy(
                    data = copyReactionItems,
                    meta = PostStatsReactionResponse.Meta(totalReactionsCount)
                )
            ),
            myReactions = copyMyReactions
        )
        // The element is replaced in items, so the next bind reads the copy; the old object is
        // left as it was.
        items[index] = copy
        // Rebinds every row, not just the changed index.
        notifyDataSetChanged()

    }

    /**
     * Single exit for action events. showDetail routes through it, and nothing is sent while
     * listener is null.
     */
    fun dispatchAction(
        action: Int,
        response: NewsFeedItemResponse,
        position: Int,
        data: Bundle?
    ) {
        listener?.onAction(action, response, position, data)
    }

    /**
     * Used for the author in bindItem's plain branch and for the shared post in
     * bindPost(PostViewHolder, …). response.user is read without a null check.
     */
    private fun bindLocation(tvLocation: TextView?, response: NewsFeedItemResponse) {
        // For anonymous discussions, both location and workplace are blanked so the author is not
        // described.
        val isAnonymousDiscussion = response.type == PostType.DISCUSSION.description &&
                response.discussion?.isAnonymous == true

        val location =
            if (isAnonymousDiscussion) {
                ""
            } else {
                response.user.locationDisplay ?: ""
            }

        val workplacePosition =
            if (isAnonymousDiscussion) {
                ""
            } else {
                response.user.workplacePositionDisplay ?: ""
            }

        // Shows "position | location" when both are present, either one alone when only one is,
        // and hides the view when both are blank.
        if (!location.isBlank() && !workplacePosition.isBlank()) {
            // With position "Nurse" and location "Cebu", the text is "Nurse | Cebu".
            tvLocation?.text = "$workplacePosition | $location"
            tvLocation?.visibility = View.VISIBLE
        } else if (!location.isBlank()) {
            tvLocation?.text = location
            tvLocation?.visibility = View.VISIBLE
        } else if (!workplacePosition.isBlank()) {
            tvLocation?.text = workplacePosition
            tvLocation?.visibility = View.VISIBLE
        } else {
            tvLocation?.visibility = View.GONE
        }
    }

    /**
     * The returned numbers must match the cases in onBindItem. A null item is treated as "text",
     * and unknown types map to -1, which onBindItem leaves unbound.
     */
    fun getItemViewType(item: NewsFeedItemResponse?, position: Int): Int {
        val type = item?.type ?: "text"
        return when (type) {


            "discussion" -> 8


            "link" -> {
                // Link posts whose link context is "survey" get their own layout, 15. All other
                // links use 3.
                if (item?.link?.context == "survey") {
                    15
                } else {
                    3
                }
            }


            "shared" -> 7

            "media" -> {

                // The first media item decides between video and photo. A type starting with "v"
                // selects the video layout for the whole post.
                val media = item?.mediaItems?.getOrNull(0)

                // startsWith is case-sensitive here, so a type beginning with "V" takes the photo
                // path.
                if (media?.type?.startsWith("v") == true) {
                    2
                } else {
                    val firstImageUrl = media?.url ?: ""
                    val mList = item?.mediaItems ?: arrayListOf()
                    // The collected URLs are not used in this method.
                    val urls: ArrayList<String?> = arrayListOf()
                    mList.forEach {
                        urls.add(it.url ?: "")
                    }

                    // A single item with a non-blank URL uses layout 10. A single item with a
                    // blank URL, or an empty list, falls through every size check to -1.
                    if (!(mList.size > 1 || firstImageUrl.isBlank())) {
                        10
                    } else if (mList.size == 2) {
                        // For two images, the first image's shape picks the layout. A portrait
                        // first image (width < height) gives 12; square or landscape gives 11.
                        if (mList[0].width < mList[0].height) {
                            12
                        } else {
                            11
                        }
                    } else if (mList.size == 3) {
                        // Exactly three items give 13, and four or more share 14, whose binder
                        // adds a "+N" tile past four.
                        13
                    } else if (mList.size >= 4) {
                        14
                    } else {
                        -1
                    }
                }
            }

            "text" -> {
                4
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Notifies the listener through onItemClick on every bind, not only on tap.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: NewsFeedItemResponse?) {
        listener?.onItemClick(item)
        // A ViewHolder whose class does not match its view type would throw here. The exception is
        // logged and the row is left unbound instead of crashing.
        try {
            // view types are the ones returned by getItemViewType
            when (holder.itemViewType) {
                2 -> bindVideoHolder(holder as VideoViewHolder, item, position)
                3 -> bindPost(holder as LinkViewHolder, item, position)
                // item!! throws for a null item, and the catch below logs it.
                4 -> bindPostHolder(holder as PostViewHolder2, item!!, position)
                7 -> bindPost(holder as PostViewHolder, item, position)
                8 -> bindDiscussion(holder as DiscussionViewHolder, item, position)
                10 -> bindPhotoHolder(holder as Photo1ViewHolder, item, position)
                11 -> bindTwoImagePost(holder as JobViewHolder, item, position)
                12 -> bindTwoImageHolder(holder as LinkViewHolder2, item, position)
                13 -> bindThreeImagePost(holder as DiscussionViewHolder2, item, position)
                14 -> bindFourImagePost(holder as FourImageViewHolder, item, position)
                15 -> bindPostHolder(holder as LinkSurveyViewHolder, item, position)
                else -> {
                }
            }
        } catch (e: Exception) {
            // After a caught exception the row keeps whatever the partial bind and the previous
            // item left in its views.
            AppUtils.logException(e)
        }
    }


    /**
     * Only attaches click listeners; the caller loads the images itself before calling this.
     */
    private fun loadMediaGrid(
        data: NewsFeedItemResponse?,
        position: Int,
        urls: ArrayList<String>,
        vararg imageViews: ImageView
    ) {

        // Each image view receives its own index i, so a tap opens the gallery at that image. The
        // URL list is shared by all of them.
        for ((i, imageView) in imageViews.withIndex()) {
            // With four views and seven URLs, the tiles open the gallery at indices 0 to 3, each
            // with all seven URLs.
            imageView.setOnClickListener(PhotoGalleryClickListener(data, this, urls, i, position))
        }
    }

    /**
     * Example: a non-discussion post with 3 comments, 0 reactions and 2 shares gets the comment
     * label and "3" with the plural comments string. It shows no reaction count and neither
     * divider, and the share view reads "2" with the plural shares string.
     */
    fun bindCounts(
        likeCount: Int,
        commentCount: Int,
        shareCount: Int,
        divider1: View?,
        divider2: View?,
        tvCommentCount: TextView?,
        tvDiscussionCount: TextView?,
        tvCommentLabel: TextView?,
        tvShares: TextView?,
        tvLikesRx: ReactionCountView?,
        postType: String?
    ) {
        // This compares against the literal "discussion", while the branch below compares against
        // PostType.DISCUSSION.description.
        tvCommentLabel?.text = if (postType == "discussion") {
            activity.getString(R.string.feed_postitem_text_answer)
        } else {
            activity.getString(R.string.feed_postitem_text_comment)
        }

        // Discussions show their count in tvDiscussionCount labelled as answers, and hide the
        // regular comment count and divider1.
        if (postType == PostType.DISCUSSION.description) {
            divider1?.visibility = View.GONE
            tvCommentCount?.visibility = View.GONE
            val commentText =
                String.format(
                    "%d %s",
                    commentCount,
                    if (commentCount > 1) {
                        // Plural wording applies above 1. A count of 1 uses the singular, and 0 is
                        // hidden anyway.
                        activity.getString(R.string.feed_postitem_text_answers)
                    } else {
                        activity.getString(
                            R.string.feed_postitem_text_answer
                        )
                    }
                )
            // divider2 separates answers from shares, so it is shown only when both are present.
            divider2?.visibility =
                if (commentCount > 0 && shareCount > 0) View.VISIBLE else View.GONE
            tvDiscussionCount?.text = commentText
            tvDiscussionCount?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE

        } else {
            // Non-discussion posts hide the answer count and divider2, so a recycled discussion
            // row leaves neither visible.
            divider2?.visibility = View.GONE
            tvDiscussionCount?.visibility = View.GONE
            val commentText: String =
                String.format(
                    "%d %s",
                    commentCount,
                    if (commentCount > 1) {
                        activity.getString(R.string.feed_postitem_text_comments)
                    } else {
                        activity.getString(R.string.feed_postitem_text_comment)
                    }
                )

            // The reaction count is hidden only when there are comments but no likes. With no
            // comments it stays visible even at 0 likes.
            tvLikesRx?.visibility = if (commentCount > 0 && likeCount < 1) View.GONE else View.VISIBLE
            // divider1 is shown only when both likes and comments appear.
            divider1?.visibility =
                if (commentCount > 0 && likeCount > 0) View.VISIBLE else View.GONE
            tvCommentCount?.text = commentText
            tvCommentCount?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE

        }

        if (shareCount > 0) {
            tvShares?.visibility = View.VISIBLE
            val shareText =
                String.format(
                    "%d %s",
                    shareCount,
                    if (shareCount == 1) {
                        // A single share is labelled with the all_share string.
                        activity.getString(R.string.all_share)

                    } else {
                        activity.getString(R.string.feed_postitem_text_sharesrx)
                    }
                )

            tvShares?.text = shareText
        } else {
            tvShares?.visibility = View.GONE
        }
    }

    /**
     * The base adapter passes items as Any, so the cast assumes the list holds only
     * NewsFeedItemResponse; any other element type throws ClassCastException here.
     */
    override fun getViewType(position: Int, item: NewsFeedItemResponse?): Int {
        return getItemViewType(item as NewsFeedItemResponse, position)
    }

    /**
     * Each view-type number picks one layout and its holder; any number not listed, including
     * unknown future types, falls back to item_feed_default with PlainViewHolder, which has no
     * view cache.
     */
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each number must agree with the cast in bindItem(holder, …): 2 video, 3 link, 4 text, 7
        // shared, 8 discussion, 10 to 14 photo layouts by count and shape, 15 survey link.
        return when (viewType) {
            2 -> {
                // Inflating with attachToRoot false lets RecyclerView add the row itself while the
                // parent's layout params still apply.
                val view = inflater.inflate(R.layout.item_feed_video, parent, false)
                VideoViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_feed_link, parent, false)
                LinkViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_feed_text, parent, false)
                PostViewHolder2(view)
            }
            7 -> {
                val view = inflater.inflate(R.layout.item_feed_share, parent, false)
                PostViewHolder(view)
            }
            8 -> {
                val view = inflater.inflate(R.layout.item_feed_discussion, parent, false)
                DiscussionViewHolder(view)
            }
            10 -> {
                val view = inflater.inflate(R.layout.item_feed_photo1, parent, false)
                Photo1ViewHolder(view)
            }
            11 -> {
                val view = inflater.inflate(R.layout.item_feed_photo2v, parent, false)
                JobViewHolder(view)
            }
            12 -> {
                val view = inflater.inflate(R.layout.item_feed_photo2h, parent, false)
                LinkViewHolder2(view)
            }
            13 -> {
                val view = inflater.inflate(R.layout.item_feed_photo3, parent, false)
                DiscussionViewHolder2(view)
            }
            14 -> {
                val view = inflater.inflate(R.layout.item_feed_photo4, parent, false)
                FourImageViewHolder(view)
            }
            15 -> {
                val view = inflater.inflate(R.layout.item_feed_link_survey, parent, false)
                LinkSurveyViewHolder(view)
            }
            else -> {
                // The fallback holder matches no case in bindItem(holder, …), so rows of type -1
                // are inflated and left unbound.
                val view = inflater.inflate(R.layout.item_feed_default, parent, false)
                PlainViewHolder(view)
            }
        }
    }

    class Photo2HorizontalViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        fun findCachedViewById(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                view = rootView.findViewById(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
            return view
        }
    }

    class Photo2VerticalViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        fun findCachedViewById(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                view = rootView.findViewById(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
            return view
        }
    }

    class ThreeImageViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        fun findCachedViewById(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                view = rootView.findViewById(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
            return view
        }
    }

    class ShareViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView : View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }
        fun findCachedView(resId: Int): View? {
            var view = viewCache[resId]
            if(view == null) {
                view = rootView.findViewById(resId)
                if(view != null) {
                    viewCache[resId] = view
                }
            }
            return view
        }
    }

    class TextViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        fun findCachedViewById(resId: Int): View? {
            var view = viewCache[resId]
            if (view == null) {
                view = rootView.findViewById(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
            return view
        }
    }


    /**
     * holderD1 is declared nullable but is dereferenced with !! on the first use, so a null holder
     * throws before anything is bound. Each findView result is cast to a concrete type, so the
     * item_feed_discussion layout must contain every listed id with a matching view class or the
     * cast fails.
     */
    fun bindDiscussion(holderD1: DiscussionViewHolder?, itemFeed: NewsFeedItemResponse?, position: Int) {
        // The shared bindItem runs first so the discussion-specific lines below can override what
        // it set, such as hiding btnReact and rc_view and showing the plain like count instead;
        // moving this call after them would undo those overrides.
        bindItem(
            holderD1!!.rootView.findViewById(R.id.layout_post_header),
            holderD1!!.findView(R.id.tvName) as TextView,
            holderD1.findView(R.id.tv_location_and_position) as TextView,
            holderD1.findView(R.id.tvMessage) as SocialTextView,
            holderD1.findView(R.id.tvViewMore) as TextView,
            holderD1.findView(R.id.tvLikeCount) as TextView,
            holderD1.findView(R.id.v_separator_start) as View,
            holderD1.findView(R.id.v_separator_end) as View,
            holderD1.findView(R.id.tvCommentCount) as TextView,
            holderD1.findView(R.id.tvAnswerCount) as TextView,
            holderD1.findView(R.id.tvShareCount) as TextView,
            holderD1.findView(R.id.tvComment) as TextView,
            holderD1.findView(R.id.lbLike) as LikeButton,
            holderD1.findView(R.id.ivUserPhoto) as ImageView,
            holderD1.itemView,
            holderD1.findView(R.id.llComment) as LinearLayout,
            holderD1.findView(R.id.llShare) as LinearLayout,
            holderD1.findView(R.id.ivExpand) as ImageView,
            holderD1.findView(R.id.rttvDate) as RelativeTimeTextView,
            holderD1.findView(R.id.tvFeatured) as TextView,
            holderD1.findView(R.id.cl_comment) as ConstraintLayout,
            holderD1.findView(R.id.iv_comment_user) as ImageView,
            holderD1.findView(R.id.tv_comment_name) as TextView,
            holderD1.findView(R.id.tv_comment_content) as SocialTextView,
            holderD1.findView(R.id.tv_comment_see_more) as TextView,
            holderD1.findView(R.id.btnReact) as ReactionButton,
            holderD1.findView(R.id.rc_view) as ReactionCountView,
            holderD1.rootView.findViewById(R.id.layout_post_header_group),
            holderD1.findView(R.id.dp_view) as DualProfileView,
            holderD1.findView(R.id.iv_expand) as ImageView,
            holderD1.findView(R.id.tv_pin_post) as TextView,
            holderD1.findView(R.id.tv_title_name) as TextView,
            holderD1.findView(R.id.tv_description_name) as TextView,
            holderD1.findView(R.id.rt_tv_date) as RelativeTimeTextView,
            holderD1.findView(R.id.tv_message) as SocialTextView,
            holderD1.findView(R.id.tv_view_more) as TextView,
            itemFeed,
            position
        )

        // Every discussion field falls back to an empty string or false, so a null item or null
        // discussion binds an empty card without throwing; the earlier bindItem call still
        // receives the raw nullable itemFeed.
        val title: String = itemFeed?.discussion?.title ?: ""
        // The description shows its raw text, so placeholders in it are not replaced as the post
        // caption's are.
        val message = itemFeed?.discussion?.description?.rawText ?: ""
        // Only the first display photo is shown; getOrNull gives an empty URL when the list is
        // empty rather than throwing.
        val image = itemFeed?.discussion?.displayPhotos?.getOrNull(0)?.url ?: ""
        val isAnonymous = itemFeed?.discussion?.isAnonymous ?: false

        (holderD1.findView(R.id.tvTitle) as TextView).text = title
        (holderD1.findView(R.id.tvDescription) as TextView).text = message
        (holderD1.findView(R.id.tvDescription) as TextView).visibility =
            if(message.isBlank()) View.GONE else View.VISIBLE
        (holderD1.findView(R.id.ivDiscussionPhoto) as ImageView).visibility =
            if(image.isBlank()) View.GONE else View.VISIBLE
        (holderD1.findView(R.id.tv_banner_question) as TextView).visibility = View.VISIBLE
        (holderD1.findView(R.id.btnReact) as ReactionButton).visibility = View.GONE
        (holderD1.findView(R.id.llLike) as LinearLayout).visibility = View.VISIBLE
        (holderD1.findView(R.id.rc_view) as ReactionCountView).visibility = View.GONE
        (holderD1.findView(R.id.tvLikeCount) as TextView).visibility = View.VISIBLE
        // For anonymous discussions the photo and name set by bindItem are replaced with the
        // anonymous icon and label, and their click listeners are cleared so tapping them does
        // nothing. Nothing resets these in the non-anonymous branch, so the non-anonymous values
        // come only from bindItem.
        if(isAnonymous) {
            ImageLoader.loadResourceImage(
                activity,
                R.drawable.ic_qna_anonymous,
                holderD1.findView(R.id.ivUserPhoto) as ImageView)
            (holderD1.findView(R.id.tvName) as TextView).setText(R.string.feed_postitem_text_anonymous)
            (holderD1.findView(R.id.ivUserPhoto) as ImageView).setOnClickListener(null)
            (holderD1.findView(R.id.tvName) as TextView).setOnClickListener(null)
        }

        // The discussion photo loads even when image is empty; in that case the view is already
        // GONE from the visibility step above, so the call has no visible effect on layout.
        ImageLoader.loadPlaceholderImage(activity,
            image,
            holderD1.findView(R.id.ivDiscussionPhoto) as ImageView)
    }

    // (FeedAdapter.kt held this part of the class; joined here.)
    /**
     * Binds a post row and then its shared content. The post fields go through bindItem first;
     * after that, every shared-post view in the holder is reset and only the section for the
     * derived shared type is shown again, because recycled rows keep whatever the previous item
     * left visible.
     */
    fun bindPost(holder: PostViewHolder, response: NewsFeedItemResponse?, i: Int) {
        // Every lookup here is hard-cast, so item_feed_share must contain each id with that view
        // class or the bind throws.
        val layoutPostHeader = holder.rootView.findViewById<View>(R.id.layout_post_header)
        val tvName = holder.findChildView(R.id.tvName) as TextView
        val tvLocationAndPosition = holder.findChildView(R.id.tv_location_and_position) as TextView
        val tvMessage = holder.findChildView(R.id.tvMessage) as SocialTextView
        val tvViewMore = holder.findChildView(R.id.tvViewMore) as TextView
        val tvLikeCount = holder.findChildView(R.id.tvLikeCount) as TextView
        val vSeparatorStart = holder.findChildView(R.id.v_separator_start)
        val vSeparatorEnd = holder.findChildView(R.id.v_separator_end)
        val tvCommentCount = holder.findChildView(R.id.tvCommentCount) as TextView
        val tvAnswerCount = holder.findChildView(R.id.tvAnswerCount) as TextView
        val tvShareCount = holder.findChildView(R.id.tvShareCount) as TextView
        val tvComment = holder.findChildView(R.id.tvComment) as TextView
        val lbLike = holder.findChildView(R.id.lbLike) as LikeButton
        val ivUserPhoto = holder.findChildView(R.id.ivUserPhoto) as ImageView
        val rootView = holder.itemView
        val llComment = holder.findChildView(R.id.llComment) as LinearLayout
        val llShare = holder.findChildView(R.id.llShare) as LinearLayout
        val ivExpand = holder.findChildView(R.id.ivExpand) as ImageView
        val rttvDate = holder.findChildView(R.id.rttvDate) as RelativeTimeTextView
        val tvFeatured = holder.findChildView(R.id.tvFeatured) as TextView
        val clComment = holder.findChildView(R.id.cl_comment) as ConstraintLayout
        val ivCommentUser = holder.findChildView(R.id.iv_comment_user) as ImageView
        val tvCommentName = holder.findChildView(R.id.tv_comment_name) as TextView
        val tvCommentContent = holder.findChildView(R.id.tv_comment_content) as SocialTextView
        val tvCommentSeeMore = holder.findChildView(R.id.tv_comment_see_more) as TextView
        val tvCommentUnused = holder.findChildView(R.id.tvComment) as TextView
        val ivCommentUnused = holder.findChildView(R.id.ivComment) as ImageView

        bindItem(
            layoutPostHeader,
            tvName,
            tvLocationAndPosition,
            tvMessage,
            tvViewMore,
            tvLikeCount,
            vSeparatorStart,
            vSeparatorEnd,
            tvCommentCount,
            tvAnswerCount,
            tvShareCount,
            tvComment,
            lbLike,
            ivUserPhoto,
            rootView,
            llComment,
            llShare,
            ivExpand,
            rttvDate,
            tvFeatured,
            clComment,
            ivCommentUser,
            tvCommentName,
            tvCommentContent,
            tvCommentSeeMore,
            holder.findChildView(R.id.btnReact) as ReactionButton,
            holder.findChildView(R.id.rc_view) as ReactionCountView,
            holder.rootView.findViewById<View>(R.id.layout_post_header_group),
            holder.findChildView(R.id.dp_view) as DualProfileView,
            holder.findChildView(R.id.iv_expand) as ImageView,
            holder.findChildView(R.id.tv_pin_post) as TextView,
            holder.findChildView(R.id.tv_title_name) as TextView,
            holder.findChildView(R.id.tv_description_name) as TextView,
            holder.findChildView(R.id.rt_tv_date) as RelativeTimeTextView,
            holder.findChildView(R.id.tv_message) as SocialTextView,
            holder.findChildView(R.id.tv_view_more) as TextView,
            response,
            i
        )

        // Hides all five shared photo layouts up front. Only the "photo" branch turns one back on,
        // so other shared types never show a stale grid from a recycled row.
        setPhotoPostSharedVisibility(holder, false, false, false, false, false)

        // Missing shared users fall back to id 0 and empty strings, so the later bindings and
        // click listeners get values instead of nulls.
        val sharedUserId = response?.shared?.user?.id ?: 0
        val name = response?.shared?.user?.name ?: ""
        val photo = response?.shared?.user?.displayPhoto?.url ?: ""
        val role = response?.shared?.user?.role ?: ""

        response?.shared?.id
        // A "media" share is split by its first media item: a type starting with "v" makes it
        // "video", and anything else, or no item at all, makes it "photo". Any other shared type
        // is used as it stands, and a missing one becomes "text". No branch in the when below
        // handles "text".
        val sharedType = if (response?.shared?.type == "media") {
            // For example, a shared media post whose first item type is "video" becomes "video".
            // One whose type is "image", or that has no items, becomes "photo".
            if (response?.shared?.mediaItems?.getOrNull(0)?.type?.startsWith("v") == true) "video" else "photo"
        } else {
            response?.shared?.type ?: "text"
        }
        val messageShared = response?.shared?.caption?.rawText ?: ""
        // jobLoc holds the shared post's publishedAt; both date branches below parse it.
        val jobLoc = response?.shared?.publishedAt ?: ""
        val videoUrl = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        // This reads the same first-item URL as videoUrl. The video branch checks it to decide
        // whether to build a thumbnail from the video URL.
        val tempString = response?.shared?.mediaItems?.getOrNull(0)?.url ?: ""
        // The first shared media item's thumbnail url, "" when there is none; the video branch
        // prefers it.
        val thumbUrl = response?.shared?.mediaItems?.getOrNull(0)?.thumbnail?.url ?: ""
        val linkTitle = response?.shared?.link?.title ?: ""
        val linkDescription = response?.shared?.link?.description ?: ""

        // An empty list stands in for missing media, so the size checks in the photo branch run
        // without null checks.
        val images: List<MediaItem> = response?.shared?.mediaItems ?: ArrayList()
        // The shared link's thumbnail, used by both the survey card and the plain link card.
        val surveyImage = response?.shared?.link?.thumbnail?.url ?: ""
        // The shared job's id as text, "" without a job; both shared-post click listeners receive
        // it.
        val jobId = response?.shared?.job?.id?.toString() ?: ""
        // The shared type before the media split, so the more-button task gets "media" rather than
        // "photo" or "video".
        val questionType = response?.shared?.type ?: ""
        // This stays null when there is no caption, and bindMentions then receives an empty list.
        val mentionList: List<Annotation>? = response?.shared?.caption?.let { it.getUserMentioned() }

        val mentionColor = ContextCompat.getColor(activity, R.color.eucalyptus)
        // hyperColor is used as the mention background and sharedMentionColor as the hyperlink
        // colour, the same colours bindItem uses for those roles.
        val hyperColor = ContextCompat.getColor(activity, R.color.de_york_transparent_30)
        val sharedMentionColor = ContextCompat.getColor(activity, R.color.color_primary)

        // Click handling for the shared caption only; the post's own caption uses
        // TextLinkListener.
        val mentionLis = object : MentionsView.SocialViewClickListener {
            override fun onMentionClicked(
                p2: CharSequence,
                p1: MentionsView,
                p0: Context,
                p3: MentionsView.MentionUser
            ) {
                // The viewer's id comes from currentUser, read when the adapter was built, and is
                // 0 when there was none.
                CoroutineLauncher.openProfile(
                    activity,
                    p3.id,
                    currentUser?.id ?: 0,
                    p3.role
                )
            }

            override fun onUrlClicked(p1: CharSequence, p0: MentionsView) {

                if (p1?.let { PatternsCompat.WEB_URL.matcher(it).matches() } == true) {
                    val url = if (p1.startsWith("http")) p1.toString() else "https://$p1"
                    CoroutineLauncher.openUrl(activity, url)
                }

                // Text that matches the email pattern as a whole opens a mail composer through a
                // mailto: URI with ACTION_SENDTO. It does not open a browser.
                if (p1?.let { PatternsCompat.EMAIL_ADDRESS.matcher(it).matches() } == true) {
                    val intent = Intent(
                        android.content.Intent.ACTION_SENDTO
                    ).apply {
                        data = Uri.parse("mailto:$p1")
                    }
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device sends mail.
                    }
                }
            }

            fun onTextChanged(p0: MentionsView, p1: CharSequence?) {
            }

        }

        // The sharer's photo is loaded here with the default loader. The job branch reloads it,
        // and anonymous discussions replace it.
        ImageLoader.loadPhotoDefault(activity, photo, holder.findChildView(R.id.ivPhotoShare) as ImageView)

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.apply {
            setHyperlinkEnabled(true)
            setHyperlinkColor(sharedMentionColor)
            setHyperlinkColors(ColorStateList.valueOf(sharedMentionColor))
            setMentionEnabled(true)
            setMentionColor(mentionColor)
            setMentionColors(ColorStateList.valueOf(mentionColor))
            setMentionBackgroundColor(hyperColor)
            setMentionBackgroundColors(ColorStateList.valueOf(hyperColor))
        }?.let {
            TextMentionBinder.bindMentions(it, messageShared, mentionList.orEmpty())
        }

        // Placeholders in the shared caption are filled from the current session user and the
        // country locale. The id falls back to 0 and the locale name to an empty string. The
        // result is assigned to the view more than once below.
        val messageSharedTagged = ResourceUtils.replacePlaceholders(
            messageShared,
            sessionManager.getUser(true)?.id ?: 0,
            sessionManager.getCountryLocales(true)?.name ?: "",
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.mentionedUsers,
            MentionedUsersSetter(holder)
        )

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text = messageSharedTagged
        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).post(
            CaptionMoreVisibilityTask(
                holder.findChildView(R.id.tvViewMoreShare) as TextView?,
                holder.findChildView(R.id.tvMessageShare) as SocialTextView,
                questionType,
            )
        )

        // A caption made only of whitespace counts as empty, and the message view is collapsed
        // instead of showing blank lines.
        if (messageSharedTagged.trim().toString().isEmpty()) {
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.GONE
        } else {
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text = messageSharedTagged
            (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.VISIBLE
        }

        (holder.findChildView(R.id.tvMessageShare) as SocialTextView).setOnHyperlinkClickListener(mentionLis)
        (holder.findChildView(R.id.tvMessageShare) as SocialTextView?)?.setOnMentionClickListener(mentionLis)

        // This reads the text back from the view after the placeholders were replaced, so the
        // email check sees what is actually displayed.
        val contentCheck = (holder.findChildView(R.id.tvMessageShare) as SocialTextView).text.toString()
        // Here find() is used, not matches(), so an email address anywhere in the text is enough
        // to skip the link preview.
        val emailCheckResult = PatternsCompat.EMAIL_ADDRESS.matcher(contentCheck).find()

        if (!emailCheckResult) {
            // response must be non-null on this path; the !! throws otherwise.
            LinkPreviewLoader.loadPreview(
                activity,
                response!!.id,
                holder.findChildView(R.id.tvMessageShare) as SocialTextView,
                "",
                OpenLinkAction(response, this)
            )
        }

        (holder.findChildView(R.id.ivPhotoShare) as ImageView).setOnClickListener(
            UserProfileClickListener(sharedUserId, response, this, role)
        )

        (holder.findChildView(R.id.tvNameShare) as TextView).text = name
        (holder.findChildView(R.id.tvNameShare) as TextView).setOnClickListener(
            ProfileOrShareClickListener(this, response, sharedUserId, role, 0)
        )

        if (sharedType == "job") {
            // An unparsable or missing publish time falls back to the current time, so the
            // relative date reads as just now instead of failing the bind.
            val jobTimestamp = try {
                TimeParser.parse(jobLoc).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }
            (holder.findChildView(R.id.rt_tv_date_share_job) as RelativeTimeTextView).setReferenceTime(
                jobTimestamp
            )
        } else {
            // This uses the same parse and fallback as the job branch. Only the target date view
            // differs.
            val postTimestamp = try {
                TimeParser.parse(jobLoc).millis
            } catch (e: Exception) {
                DefaultTimeProvider.now()
            }
            (holder.findChildView(R.id.rttvDateShare) as RelativeTimeTextView).setReferenceTime(
                postTimestamp
            )
        }

        // The timeline area and the view-more text both open the shared post with the derived type
        // and jobId, through two listener classes.
        val clickListener = SharedPostOpenClickListener(
            i,
            response,
            this,
            sharedType,
            jobId
        )
        (holder.findChildView(R.id.llTimelineShare) as LinearLayout).setOnClickListener(
            clickListener
        )
        (holder.findChildView(R.id.tvViewMoreShare) as TextView).setOnClickListener(
            SharedPostViewClickListener(
                i,
                response,
                this,
                sharedType,
                jobId
            )
        )

        (holder.findChildView(R.id.ivPhotoPostShared) as ImageView).visibility = View.GONE
        (holder.findChildView(R.id.rlVideo) as RelativeLayout).visibility = View.GONE
        (holder.findChildView(R.id.llLinkShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llSurveyShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llJob) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.llDiscussionShared) as LinearLayout).visibility = View.GONE
        (holder.findChildView(R.id.tv_banner_shared_question) as TextView).visibility = View.GONE
        (holder.findChildView(R.id.tv_share_location_and_position) as TextView).visibility = View.GONE

        // Each branch re-shows only the views it needs. Everything was set to GONE just before
        // this point.
        when (sharedType) {
            "link" -> {
                val rType = response?.shared?.link?.context
                // A link whose context is "survey" is drawn as a survey card with a button. Every
                // other link context uses the plain link card.
                if (rType == "survey") {
                    (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.VISIBLE
                    (holder.findChildView(R.id.llSurveyShared) as LinearLayout).visibility = View.VISIBLE

                    val targetUrlToEdit = response?.shared?.link?.url
                    var formatted = if (targetUrlToEdit != null) {
                        // Every literal "srx_user_id" in the survey URL is replaced with the
                        // current user's id. For example, with id 42, "a.com/s?u=srx_user_id"
                        // becomes "a.com/s?u=42". A missing user gives 0.
                        val regex = Pattern.compile("srx_user_id")
                        // The user is read from the session here rather than from currentUser.
                        val ausertoID = sessionManager.getUser(true)?.id ?: 0
                        val ausertoIDStr = ausertoID.toString()
                        val matcher = regex.matcher(targetUrlToEdit)
                        matcher.replaceAll(ausertoIDStr)
                    } else {
                        ""
                    }

                    if (!formatted.startsWith("http://") && !formatted.startsWith("https://")) {
                        formatted = "http://$formatted"
                    }

                    val btnText = response?.shared?.link?.buttonText
                    val colorHex = response?.shared?.link?.buttonColor

                    ImageLoader.loadLinkImage(activity, surveyImage, holder.findChildView(R.id.ivSurveyShared) as ImageView)
                    (holder.findChildView(R.id.tvSurveySharedTitle) as TextView).text = linkTitle
                    (holder.findChildView(R.id.tvSurveySharedDescription) as TextView).text = linkDescription

                    (holder.findChildView(R.id.tvSurveySharedTitle) as TextView).visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.tvSurveySharedDescription) as TextView).visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivSurveyShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findChildView(R.id.btnSurveyShared) as Button).text = if (btnText.isNullOrEmpty()) "START SURVEY" else btnText

                    // A missing or empty color uses the primary color. Any other value goes
                    // straight to Color.parseColor, which throws IllegalArgumentException on
                    // strings it cannot parse.
                    if (colorHex.isNullOrEmpty()) {
                        (holder.findChildView(R.id.btnSurveyShared) as Button).setBackgroundColor(ContextCompat.getColor(activity, R.color.color_primary))
                    } else {
                        (holder.findChildView(R.id.btnSurveyShared) as Button).setBackgroundColor(Color.parseColor(colorHex))
                    }

                    (holder.findChildView(R.id.btnSurveyShared) as Button).setOnClickListener(SurveyButtonClickListener(i, response, this, formatted))
                    (holder.findChildView(R.id.llSurveyShared) as LinearLayout).setOnClickListener(SharedPostClickListener(i, response, this))
                } else {
                    // The plain link card opens the raw link URL. The user id is not substituted
                    // here.
                    val url = response?.shared?.link?.url ?: ""

                    ImageLoader.loadLinkImage(activity, surveyImage, holder.findChildView(R.id.ivLinkShared) as ImageView)
                    (holder.findChildView(R.id.llLinkShared) as LinearLayout).visibility = View.VISIBLE
                    (holder.findChildView(R.id.tvLinkSharedTitle) as TextView).text = linkTitle
                    (holder.findChildView(R.id.tvLinkSharedDescription) as TextView).text = linkDescription

                    (holder.findChildView(R.id.tvLinkSharedTitle) as TextView).visibility = if (linkTitle.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.tvLinkSharedDescription) as TextView).visibility = if (linkDescription.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivLinkShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE
                    (holder.findChildView(R.id.ivLinkShared) as ImageView).visibility = if (surveyImage.isBlank()) View.GONE else View.VISIBLE

                    (holder.findChildView(R.id.llLinkShared) as LinearLayout).setOnClickListener(PostLinkClickListener(i, response, this, url))
                }
            }
            "photo" -> {
                // The full list of URLs is kept for every grid size, even beyond four images, so
                // the media grid gets all of them.
                val mListTemp = ArrayList<String>()
                for (mm in images) {
                    mListTemp.add(mm.url ?: "")
                }
                // Zero or one image shows the single-image view, and only when the first URL is
                // not blank. The click listener is attached either way.
                if (images.size <= 1) {
                    // videoUrl is the first media item's url, so a single shared photo shows it
                    // here.
                    if (!videoUrl.isBlank()) {
                        setPhotoPostSharedVisibility(holder, true, false, false, false, false)
                        ImageLoader.loadPlaceholderImage(activity, videoUrl, holder.findChildView(R.id.ivPhotoPostShared) as ImageView)
                    }
                    (holder.findChildView(R.id.ivPhotoPostShared) as ImageView).setOnClickListener(PostClickListener(i, response, this, videoUrl))
                } else {
                    if (images.size == 2) {
                        // With two images, a first image narrower than it is tall selects the
                        // side-by-side "2h" layout. Otherwise the stacked "2v" layout is used.
                        if (images[0].width < images[0].height) {
                            setPhotoPostSharedVisibility(holder, false, true, false, false, false)
                            Glide.with(activity).load(images[0].url ?: "").into(holder.findChildView(R.id.ivFirstShared2h) as ImageView)
                            Glide.with(activity).load(images[1].url ?: "").into(holder.findChildView(R.id.ivSecondShared2h) as ImageView)
                            // The grid gets all URLs, so each tile's tap carries the whole list
                            // and its own index.
                            loadMediaGrid(response, i, mListTemp, holder.findChildView(R.id.ivFirstShared2h) as ImageView, holder.findChildView(R.id.ivSecondShared2h) as ImageView)
                        } else {
                            setPhotoPostSharedVisibility(holder, false, false, true, false, false)
                            Glide.with(activity).load(images[0].url ?: "").into(holder.findChildView(R.id.ivFirstShared2v) as ImageView)
                            Glide.with(activity).load(images[1].url ?: "").into(holder.findChildView(R.id.ivSecondShared2v) as ImageView)
                            loadMediaGrid(response, i, mListTemp, holder.findChildView(R.id.ivFirstShared2v) as ImageView, holder.findChildView(R.id.ivSecondShared2v) as ImageView)
                        }
                    } else if (images.size == 3) {
                        setPhotoPostSharedVisibility(holder, false, false, false, true, false)
                        ImageLoader.loadImage(activity, images[0].url ?: "", holder.findChildView(R.id.ivFirstShared3) as ImageView)
                        ImageLoader.loadImage(activity, images[1].url ?: "", holder.findChildView(R.id.ivSecondShared3) as ImageView)
                        ImageLoader.loadImage(activity, images[2].url ?: "", holder.findChildView(R.id.ivThirdShared3) as ImageView)
                        loadMediaGrid(
                            response, i, mListTemp,
                            holder.findChildView(R.id.ivFirstShared3) as ImageView,
                            holder.findChildView(R.id.ivSecondShared3) as ImageView,
                            holder.findChildView(R.id.ivThirdShared3) as ImageView
                        )
                    } else if (images.size >= 4) {
                        setPhotoPostSharedVisibility(holder, false, false, false, false, true)
                        ImageLoader.loadImage(activity, images[0].url ?: "", holder.findChildView(R.id.ivFirstShared4) as ImageView)
                        ImageLoader.loadImage(activity, images[1].url ?: "", holder.findChildView(R.id.ivSecondShared4) as ImageView)
                        ImageLoader.loadImage(activity, images[2].url ?: "", holder.findChildView(R.id.ivThirdShared4) as ImageView)

                        // With more than four images, the fourth tile is tinted and carries a
                        // count of the images beyond the first three. Seven images show "+4".
                        if (images.size > 4) {
                            val imageTemp = "+${images.size - 3}"
                            ImageLoader.loadBitmap(activity, images[3].url ?: "", holder.findChildView(R.id.ivFourthShared4) as ImageView)
                            holder.findChildView(R.id.vTintShared4)!!.visibility = View.VISIBLE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).visibility = View.VISIBLE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).text = imageTemp
                        } else {
                            // With exactly four images, the tint and the count are hidden again,
                            // because a recycled row may still show them.
                            ImageLoader.loadImage(activity, images[3].url ?: "", holder.findChildView(R.id.ivFourthShared4) as ImageView)
                            holder.findChildView(R.id.vTintShared4)!!.visibility = View.GONE
                            (holder.findChildView(R.id.tvAdditionalShared4) as TextView).visibility = View.GONE
                        }

                        loadMediaGrid(
                            response, i, mListTemp,
                            holder.findChildView(R.id.ivFirstShared4) as ImageView,
                            holder.findChildView(R.id.ivSecondShared4) as ImageView,
                            holder.findChildView(R.id.ivThirdShared4) as ImageView,
                            holder.findChildView(R.id.ivFourthShared4) as ImageView
                        )
                    }
                }

                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedPhotoClickListener(i, this, videoUrl))
            }
            "video" -> {
                // Fall back to the video URL with its extension swapped for ".jpg" when no thumbnail is given
                val realthumb = if (thumbUrl.isNotEmpty()) {
                    // A given thumbnail is used first. If the first item has no URL, the thumbnail
                    // is built from videoUrl by replacing everything after the last '.' with
                    // ".jpg", so "clip.mp4" becomes "clip.jpg". Otherwise the first item's URL is
                    // used as the thumbnail.
                    thumbUrl
                } else if (tempString.isEmpty()) {
                    val end = videoUrl.lastIndexOf('.')
                    (if (end >= 0) videoUrl.substring(0, end) else videoUrl) + ".jpg"
                } else {
                    tempString
                }

                (holder.findChildView(R.id.rlVideo) as RelativeLayout).visibility = View.VISIBLE
                // The preview and the click listener use the same chosen thumbnail, and the
                // listener also gets the original video URL.
                ImageLoader.loadPlaceholderImage(activity, realthumb, holder.findChildView(R.id.ivVideoShared) as ImageView)
                (holder.findChildView(R.id.ivVideoShared) as ImageView).setOnClickListener(SharedVideoClickListener(i, response, this, videoUrl, realthumb))
            }
            "job" -> {
                // Brackets are stripped from jobLocation's toString(), so a value printed as
                // "[Cebu, Manila]" shows as "Cebu, Manila", and a null location shows as "null".
                val jobLocation = response?.shared?.job?.location
                // Reloads the sharer photo through the recruiter loader, replacing the photo
                // loaded earlier for jobs.
                ImageLoader.loadRecruiterPhoto(activity, photo, holder.findChildView(R.id.ivPhotoShare) as ImageView)

                val jobDescription = response?.shared?.job?.description ?: ""
                // An empty userTypes list hides the suitable-for row; otherwise AppHelper
                // localizes the list for tvSuitable.
                val userTypes = response?.shared?.job?.userTypes ?: listOf()

                (holder.findChildView(R.id.etvDescription) as ExpandableTextView).visibility = if (jobDescription.isBlank()) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.etvDescription) as ExpandableTextView).setText(jobDescription)
                (holder.findChildView(R.id.rttvDateShare) as RelativeTimeTextView).visibility = View.GONE
                (holder.findChildView(R.id.llJob) as LinearLayout).visibility = View.VISIBLE
                (holder.findChildView(R.id.tvPosition) as TextView).text = response?.shared?.job?.title ?: ""
                (holder.findChildView(R.id.tvCompany) as TextView).text = response?.shared?.job?.employer ?: ""
                (holder.findChildView(R.id.tvLocation) as TextView).text = jobLocation.toString().replace("[", "").replace("]", "")
                (holder.findChildView(R.id.llSuitableFor) as LinearLayout).visibility = if (userTypes.isEmpty()) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.tvSuitable) as TextView).text = AppHelper.localizeUserTypes(activity, userTypes.toTypedArray())
                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedJobClickListener(i, response, this, jobId))
            }
            "discussion" -> {
                val displayPhotos = response?.shared?.discussion?.displayPhotos ?: emptyList()
                // Both values come from the shared discussion's photo list: the url decides the
                // photo view's visibility, and the list decides below whether a load is started.
                val photoDiscussion = response?.shared?.discussion?.displayPhotos?.getOrNull(0)?.url ?: ""

                (holder.findChildView(R.id.tv_banner_shared_question) as TextView).visibility = View.VISIBLE
                (holder.findChildView(R.id.llDiscussionShared) as LinearLayout).visibility = View.VISIBLE
                (holder.findChildView(R.id.tvMessageShare) as SocialTextView).visibility = View.GONE
                (holder.findChildView(R.id.tvTitleDiscussion) as TextView).text = response?.shared?.discussion?.title ?: ""
                (holder.findChildView(R.id.tvDescriptionDiscussion) as TextView).visibility = if (response?.shared?.discussion?.description?.rawText?.isEmpty() == true) View.GONE else View.VISIBLE
                (holder.findChildView(R.id.tvDescriptionDiscussion) as TextView).text = response?.shared?.discussion?.description?.rawText ?: ""
                (holder.findChildView(R.id.ivPhotoPostDiscussion) as ImageView).visibility = if (photoDiscussion.isEmpty()) View.GONE else View.VISIBLE

                // For anonymous discussions, the name and photo are replaced and their click
                // listeners set to null. This must run after the profile listeners were attached
                // above, or those listeners would stay active.
                val isAnonymous = response?.shared?.discussion?.isAnonymous ?: false
                if (isAnonymous == true) {
                    ImageLoader.loadResourceImage(activity, R.drawable.ic_qna_anonymous, holder.findChildView(R.id.ivPhotoShare) as ImageView)
                    (holder.findChildView(R.id.tvNameShare) as TextView).setText(R.string.feed_postitem_text_anonymous)
                    (holder.findChildView(R.id.ivPhotoShare) as ImageView).setOnClickListener(null)
                    (holder.findChildView(R.id.tvNameShare) as TextView).setOnClickListener(null)
                }

                (holder.findChildView(R.id.rlShare) as RelativeLayout).setOnClickListener(SharedDiscussionClickListener(i, response, this))

                // Only the first display photo is shown. The view's visibility was already set
                // from the same URL.
                if (displayPhotos.isNotEmpty()) {
                    ImageLoader.loadPlaceholderImage(activity, displayPhotos[0].url ?: "", holder.findChildView(R.id.ivPhotoPostDiscussion) as ImageView)
                }
            }
        }
        // A location line is added for every shared type except jobs. Jobs show their location
        // inside the job card instead.
        response?.shared?.let {
            if (sharedType != "job") {
                // The shared post is passed, so the line shows the shared author's position and
                // location, not the sharer's.
                bindLocation(holder.findChildView(R.id.tv_share_location_and_position) as TextView, it)
            }
        }
    }
}
