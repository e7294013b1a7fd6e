package app.newsfeed4

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.text.CharBuilder
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

/**
 * activity is the context for every image load. Loads started here are therefore tied to that
 * activity's lifecycle.
 */
class NewsFeedAdapter2(val activity: Activity) : BaseListAdapter<NewsFeedItemResponse>() {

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
                val additionalCount = CharBuilder.of('+').append(items.size - 3).toString()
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


}
