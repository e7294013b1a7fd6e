package app.newsfeed4

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.misc.ListUtils
import app.misc.StringUtils2
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

/**
 * Adapter for the news feed list. The activity is used to load images and as the context for video
 * intents.
 */
class NewsFeedAdapter(
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for post rows. Each child view is found once and then read from viewCache when the
     * holder is rebound.
     */
    class PostViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = mutableMapOf<Int, View?>()

        // Looks up a child view once and keeps it for later calls
        fun findCachedView(viewId: Int): View? {
            // Only found views are stored. An id missing from the layout is searched again on
            // every call and returns null each time.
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
     * Holder for video rows. It uses the same lookup-once caching as PostViewHolder.
     */
    class AdHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = mutableMapOf<Int, View?>()

        // Looks up a child view once and keeps it for later calls
        fun findCachedView(viewId: Int): View? {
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
     * Holder with no child lookups. Its viewCache is never filled by code shown here.
     */
    class EmptyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache = mutableMapOf<Int, View?>()
    }

    /**
     * Every lookup is a nullable cast. A layout without a given id passes null for that view to
     * bindPost instead of failing.
     */
    fun bindPostHolder(holder: PostViewHolder, response: NewsFeedItemResponse?, position: Int) {
        // The header is looked up directly on each bind rather than through the cache.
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
        // Same layout ids as bindVideoPost. Both holder kinds feed the same bindPost parameters,
        // so a new field must be added in both places.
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
     * Binds the shared post fields first, then sets up the video thumbnail and its click handler
     * on the same row.
     */
    fun bindVideoPost(holder: AdHolder, response: NewsFeedItemResponse?, position: Int) {
        // These lookups mirror bindPostHolder so bindPost receives the same views for either row
        // type.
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

        // All three values come from the first media item. Each falls back to an empty string when
        // the response, the list or the item is null.
        val url: String = response?.mediaItems?.let { ListUtils.getFirstItem(it) }?.url ?: ""
        val thumbnailUrl: String = response?.mediaItems?.let { ListUtils.getFirstItem(it) }?.thumbnail?.url ?: ""
        val linkUrl: String = response?.mediaItems?.let { ListUtils.getFirstItem(it) }?.url ?: ""
        var img: String
        when {
            // A thumbnail from the response takes priority over any image derived from the media
            // url.
            thumbnailUrl.isNotEmpty() -> {
                img = thumbnailUrl
            }

            linkUrl.isEmpty() -> {
                // The part before the last '.' (as found by lastIndexOfChar) gets ".jpg" added.
                // For example, "v/clip.mp4" becomes "v/clip.jpg".
                val index = StringUtils2.lastIndexOfChar(url, '.', 0, 6)
                val sub = url.substring(0, index)
                img = "$sub.jpg"
            }

            else -> {
                img = linkUrl
            }
        }

        // A new intent is built on every bind. The listener gets this instance, so the extra put
        // below is carried to ViewVideoActivity.
        val intent = Intent(activity, ViewVideoActivity::class.java)

        // The cast is non-null here, so every layout bound through this method must contain
        // ivVideo or binding throws. The same img is shown here and passed as the "image" extra.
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

}
