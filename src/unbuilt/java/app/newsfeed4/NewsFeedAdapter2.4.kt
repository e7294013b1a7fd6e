package app.newsfeed4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.collections.ListUtils
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.text.StringUtils2
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

class NewsFeedAdapter2(val activity: Activity) : BaseListAdapter<NewsFeedItemResponse>() {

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
                val root = rootView
                view = root.findViewById(id)
                if (view != null) {
                    // Holders are reused across rows with the same layout, so a cached view stays
                    // valid for later binds of this holder.
                    viewCache[id] = view
                }
            }
            return view
        }
    }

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
                val root = rootView
                view = root.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            return view
        }
    }

    interface NewsFeedActionListener {
        /**
         * The action code and Bundle let callers pass actions that have no dedicated method below.
         */
        fun onAction(action: Int, value: NewsFeedItemResponse, position: Int, data: Bundle?)

        fun onCommentClick(value: NewsFeedItemResponse, position: Int)

        fun onCommentClick2(value: NewsFeedItemResponse, position: Int)

        fun onDeleteClick(value: NewsFeedItemResponse, position: Int)

        fun onDeleteClick2(value: NewsFeedItemResponse, position: Int)

        fun onDiscussionClick(value: NewsFeedItemResponse, position: Int)

        fun onEditClick(value: NewsFeedItemResponse, position: Int)

        fun onExpandClick(value: NewsFeedItemResponse, position: Int)

        fun onItemClick(value: NewsFeedItemResponse)

        fun onMoreClick(value: NewsFeedItemResponse, position: Int)

        fun onPinClick(value: NewsFeedItemResponse, position: Int)

        fun onReactClick(value: NewsFeedItemResponse, position: Int)

        fun onShareClick(value: NewsFeedItemResponse, position: Int)
    }

    /**
     * Looks up every child view the shared bindItem needs, then hands them all over in one call.
     * Views missing from this layout arrive as null.
     */
    fun bindPostHolder(holder: PostViewHolder2, value: NewsFeedItemResponse, position: Int) {
        // This lookup goes straight to the root view instead of the cache, so it runs on every
        // bind.
        val layoutHeader = holder.rootView.findViewById<View>(R.id.layout_post_header)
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
        val url = (if (value?.mediaItems?.let { ListUtils.getItemAt(0, it) } != null) value.mediaItems?.let { ListUtils.getItemAt(0, it) }!!.url ?: "" else "") as String
        // This reads the same first-item url as the url above.
        val file_maths = (if (value?.mediaItems?.let { ListUtils.getItemAt(0, it) } != null) value.mediaItems?.let { ListUtils.getItemAt(0, it) }!!.url ?: "" else "") as String
        // This is the first media item's thumbnail url. Each missing link in that chain gives an
        // empty string, so thumbnail is never null.
        val thumbnail = ((if (value?.mediaItems?.let { ListUtils.getItemAt(0, it) } != null) (if (value.mediaItems?.let { ListUtils.getItemAt(0, it) }?.thumbnail != null) value.mediaItems?.let { ListUtils.getItemAt(0, it) }!!.thumbnail?.url else null) else "") as String?) ?: ""
        // Prefer the thumbnail, then the media url, else the video url with a .jpg extension
        val finalThumb = if (thumbnail.isNotEmpty()) thumbnail else if (file_maths.isNotEmpty()) file_maths else {
            // The dot search covers only a bounded range of the string, using the arguments 0 and
            // 6.
            val dotIndex = StringUtils2.indexOfChar(url, '.', 0, 6)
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
        intent.putExtra("image", finalThumb)
        val videoView = holder.findCachedView(R.id.ivVideo) as ImageView
        // A new listener is set on every bind. A recycled holder would otherwise keep the url,
        // value and position of its previous row.
        videoView.setOnClickListener(VideoClickListener(url, value, intent, this, position))
    }
}
