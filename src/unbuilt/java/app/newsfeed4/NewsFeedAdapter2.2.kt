package app.newsfeed4

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.repository.AppCache
import androidx.core.content.ContextCompat as ContextColors
import app.util.ListUtils
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern

class NewsFeedAdapter2(val context: Activity, val sessionManager: AppCache) :
    BaseListAdapter<NewsFeedItemResponse>() {

    /**
     * Each callback receives the item, which may be null, along with the adapter position captured
     * when the row was bound; onItemClick receives only the item.
     */
    interface NewsFeedActionListener {
        fun onEditClick(response: NewsFeedItemResponse?, position: Int)
        fun onDeleteClick(response: NewsFeedItemResponse?, position: Int)
        fun onDiscussionClick(response: NewsFeedItemResponse?, position: Int)
        fun onItemClick(response: NewsFeedItemResponse?)
        fun onCommentClick(response: NewsFeedItemResponse?, position: Int)
        fun onCommentClick2(response: NewsFeedItemResponse?, position: Int)
        /**
         * args carries extra data specific to each action, and its keys depend on actionId.
         */
        fun onAction(actionId: Int, response: NewsFeedItemResponse?, position: Int, args: Bundle)
        fun onExpandClick(response: NewsFeedItemResponse?, position: Int)
        fun onReactClick(response: NewsFeedItemResponse?, position: Int)
        fun onShareClick(response: NewsFeedItemResponse?, position: Int)
        fun onPinClick(response: NewsFeedItemResponse?, position: Int)
        fun onMoreClick(response: NewsFeedItemResponse?, position: Int)
        fun onDeleteClick2(response: NewsFeedItemResponse?, position: Int)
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
        // tvCommentAgain reads the same id as tvComment, and neither it nor ivCommentExpand is
        // passed to bindCommonViews.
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

        bindCommonViews(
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
        holder.findViewCached<TextView>(R.id.tvLinkSurveyTitle)!!.visibility = if (StringUtils.isNullOrEmpty(linkTitle)) View.GONE else View.VISIBLE
        holder.findViewCached<TextView>(R.id.tvLinkSurveyDescription)!!.visibility = if (StringUtils.isNullOrEmpty(linkDescription)) View.GONE else  View.VISIBLE
        // The image is hidden only after the loader call above, which is handed the empty url
        // anyway.
        holder.findViewCached<ImageView>(R.id.ivLinkSurvey)!!.visibility = if (!StringUtils.isNullOrEmpty(linkImage)) View.VISIBLE  else   View.GONE
        // A missing or empty buttonText falls back to the fixed label "START SURVEY".
        holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!.text =if (StringUtils.isNullOrEmpty(linkButton)) "START SURVEY" else linkButton

        if (StringUtils.isNullOrEmpty(linkButtonColor)) {
            // With no colour given, the button gets a flat background colour; the else branch
            // instead sets a tint list, so the two branches change different properties. A
            // recycled holder that was tinted earlier keeps that tint when it later takes this
            // branch.
            holder.findViewCached<AppCompatButton>(R.id.btnSurvey)!!.setBackgroundColor(
                ContextColors.getColor(context, R.color.color_primary)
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
            .setOnClickListener(LinkButtonClickListener2(position, response, this, finalLink))

    }
    /**
     * Shows only the first media item, even when the post has more than one.
     */
    fun bindPhotoHolder(holder: Photo1ViewHolder, response: NewsFeedItemResponse?, position: Int) {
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

        bindCommonViews(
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
        val firstImageUrl = mediaItems?.let { ListUtils.getItemAt(0, it)?.url ?: "" } ?: ""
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

        bindCommonViews(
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


}
