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
import androidx.lifecycle.LifecycleCoroutineScopeImpl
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

class NewsFeedAdapter2(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleCoroutineScopeImpl,
    val sessionManager: AppCache,
    val feedRepo: NewsFeedRepository,
    val dateFormatter: UserUseCase,
    val eventTracker: CountryConfigViewModel) : BaseListAdapter<NewsFeedItemResponse>() {

    /**
     * This holder keeps no view cache, and its rows are looked up directly on the root view.
     */
    class PlainViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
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
            return view
        }

        val rootView2: View
            get() = rootView
    }

    interface NewsFeedActionListener {
        fun onReactClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onDiscussionClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onDeleteClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onCommentClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onCommentClick2(newsFeed: NewsFeedItemResponse, position: Int)
        fun onPinClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onExpandClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onEditClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onItemClick(newsFeed: NewsFeedItemResponse)
        fun onAction(position: Int, newsFeed: NewsFeedItemResponse, action: Int, extra: Bundle)
        fun onShareClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onLikeClick(newsFeed: NewsFeedItemResponse, position: Int)
        fun onProfileClick(newsFeed: NewsFeedItemResponse, position: Int)
    }

    var listener: NewsFeedActionListener? = null
    var popupHelper: ConnectionListener? = null
    val activity: Activity = activity
    val lifecycleOwner: LifecycleCoroutineScope = lifecycleOwner
    val analyticsTracker = DialogBuilder(activity)
    /**
     * Read once when the adapter is built. A later change of user is not picked up here, although
     * bindPost reads the user again itself.
     */
    val currentUser: User? = sessionManager.getUser(true)
    /**
     * Item ids of followed posts are added to expandedPositions when followed, despite its name.
     */
    val items2 = ArrayList<Any>()
    val collapsedCommentIds = ArrayList<Any>()

    var pinnedIds = ArrayList<Int>()
    /**
     * Item ids of followed posts are added to this list when followed, despite its name.
     */
    var expandedPositions = ArrayList<Int>()

    var filter: String? = null
    var enabled = true

    fun bindPost(holder: LinkViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // These two views are looked up directly rather than through the cache, so they are
        // searched again on every bind.
        val layout = holder.rootView.findViewById<View>(R.id.layout)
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
        val imageUrl = response?.link?.thumbnail?.url ?: ""
        val youtubeId = response?.link?.youtubeId ?: ""

        // A YouTube id takes precedence over the link card. The card is hidden and the player is
        // shown, so a row never shows both.
        if (youtubeId != "") {
            (holder.findView(R.id.cvLink) as CardView).visibility = View.GONE
            // The cue listener runs once the player is ready; the player view is made visible
            // right after, without waiting for that callback.
            holder.findView(R.id.ytView).let {
                (it as YouTubePlayerView).getYouTubePlayerWhenReady(VideoCueListener(youtubeId))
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

        @JvmStatic
        fun showDetail(holder: NewsFeedAdapter2, filter: Int, response: NewsFeedItemResponse, position: Int, viewType: String?) {
            // Detail is opened with the comment section not scrolled into view; the list filter
            // name travels with it as "list_filter".
            val extras = Bundle().apply {
                putString("list_filter", viewType)
                putBoolean("ExtrasScrollToCommentSection", false)
            }
            holder.dispatchAction(filter, response, position, extras)
        }

        @JvmStatic
        fun followItem(position: Int, response: NewsFeedItemResponse, newsFeed: NewsFeedAdapter2) {
            newsFeed.listener?.onCommentClick2(response, position)
            // The post id is stored in expandedPositions, so the list holds item ids here, not
            // adapter positions. Removal in unfollowItem also passes an id.
            newsFeed.expandedPositions.add(response.id)
            // The flag is flipped and the row redrawn before the request coroutine starts, so the
            // UI changes at once.
            response.isFollowed = true
            newsFeed.notifyItemChanged(position)
            CoroutineLauncher.launch(newsFeed.lifecycleOwner, Dispatchers.Main, FollowCoroutine(response, newsFeed, null))
        }

        @JvmStatic
        fun unfollowItem(position: Int, response: NewsFeedItemResponse, newsFeed: NewsFeedAdapter2) {
            newsFeed.listener?.onExpandClick(response, position)
            // remove is given an Int, which Kotlin resolves to remove(element) on ArrayList<Int>.
            // Only the first matching id is dropped, and a missing id is ignored.
            newsFeed.expandedPositions.remove(response.id)
            response.isFollowed = false
            newsFeed.notifyItemChanged(position)
            // Runs on the main dispatcher tied to the adapter's lifecycle scope, so the request is
            // cancelled along with that scope.
            CoroutineLauncher.launch(newsFeed.lifecycleOwner, Dispatchers.Main, UnfollowCoroutine(response, newsFeed, null))
        }
    }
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

}
