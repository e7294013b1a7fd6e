package app.newsfeed4

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.TagsAccordion
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

/**
 * This adapter binds feed rows for many view types. Each holder class caches its own child views,
 * and the bind functions cast those views to the widget type each layout is expected to contain.
 */
class NewsFeedAdapter(
    val currentUser: User,
    val activity: Activity,
    val fragment: NewsFeedFragment,
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This defaults to false until it is set from outside the adapter.
     */
    var videoAutoPlay: Boolean = false
    /**
     * This stays 0 until it is assigned, so anything that sizes views from it needs it set before
     * binding.
     */
    var width: Int = 0
    var autoPlay: Boolean = false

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
        // the holder's view cache. The cast to View? allows the header to be absent.
        val header = holder.itemView.findViewById<View>(R.id.layout_post_header) as View?
        val title = holder.findView(R.id.tvName) as TextView?
        val subtitle = holder.findView(R.id.tv_location_and_position) as TextView?
        val message1 = holder.findView(R.id.tvMessage) as SocialTextView?
        val likeCount = holder.findView(R.id.tvLikeCount) as TextView?

        val separatorStart = holder.findView(R.id.v_separator_start) as View?
        val separatorEnd = holder.findView(R.id.v_separator_end) as View?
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
            commentButton,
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

        // A null response gives an empty list, and the indexed reads below then throw. This binder
        // assumes the post carries at least three media items, and the four-image binder assumes
        // at least four.
        val items = response?.mediaItems ?: arrayListOf()
        val media = arrayListOf<String>()
        // map is used only for its side effect, and its result is thrown away. Every item adds
        // exactly one entry, with a null URL becoming "", so media stays aligned by index with
        // items for the click listeners.
        items.map { i->media.add(i.url ?: "") }

        // The non-null casts throw if the layout lacks ivFirst3, ivSecond3 or ivThird3. This
        // holder must only be bound to the three-image layout.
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
        // The common post fields are resolved and handed to bindPost before any media work. A
        // failure in the media section below therefore leaves the header and counters already
        // bound.
        val header = holder.itemView.findViewById<View>(R.id.layout_post_header) as View?
        val title = holder.findView(R.id.tvName) as TextView?
        val subtitle = holder.findView(R.id.tv_location_and_position) as TextView?
        val message1 = holder.findView(R.id.tvMessage) as SocialTextView?
        val likeCount = holder.findView(R.id.tvLikeCount) as TextView?

        val separatorStart = holder.findView(R.id.v_separator_start) as View?
        val separatorEnd = holder.findView(R.id.v_separator_end) as View?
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
            commentButton,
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

        // A null response or fewer than four items makes items[0] through items[3] throw. The view
        // type that picks this holder has to guarantee four or more media items.
        val items = response?.mediaItems ?: arrayListOf()
        val media = arrayListOf<String>()
        // This keeps one entry per item, in order, including items past the fourth. The click
        // listeners can then open the full list even though only four tiles are shown.
        items.map { i->media.add(i.url ?: "") }

        // The images are loaded with the adapter's activity, not the holder's context. The
        // activity therefore has to outlive any pending load that targets these views.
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
            // Shows the count beyond the first three tiles, so six items give "+3". The fourth
            // tile itself counts toward the hidden ones, because it sits under the tint.
            val text = "+${items.size - 3}"
            ImageLoader.loadOverlayImage(this.activity,
            items[3].url ?: "",
            holder.findView(R.id.ivFourth4) as ImageView)
            // The tint and the count must be hidden again in the else branch. Holders are
            // recycled, so a row that once showed an overlay would otherwise keep it for a post
            // with four items.
            holder.findView(R.id.vTint4)!!.visibility = View.VISIBLE
            (holder.findView(R.id.tvAdditional4) as TextView).visibility = View.VISIBLE
            val additional = holder.findView(R.id.tvAdditional4) as TextView
            additional.text = text
        } else {
            // This branch still reads items[3]. A list shorter than four throws
            // IndexOutOfBoundsException here, and any non-null ImageView cast before it would also
            // fail if the view is missing.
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

    /** Interface needs to be implemented for user action results */
    interface OnNewsFeedActionListener {
        fun onItemShared(post: NewsFeedItemResponse, index: Int)
        fun onItemSaved(post: NewsFeedItemResponse)
        fun onItemHidden(post: NewsFeedItemResponse)
        fun onItemOptionsClicked(post: NewsFeedItemResponse, index: Int)
        fun onCommentClicked(post: NewsFeedItemResponse, index: Int)
        fun onCommentSelected(comment: CommentResponse, index: Int)
        fun onEmptyStateClicked()
        fun onDeleteClicked()
        fun onHideClicked()
        fun onItemPinned(response: NewsFeedItemResponse)
        fun onMentionClicked(userObj: NewsFeedItemResponse, mention: String)
        fun onFooterClicked()
        fun onPinClicked()
    }

    class DefaultViewHolder(val view:View):RecyclerView.ViewHolder(view)

    class HeaderViewHolder(val view: View):RecyclerView.ViewHolder(view) {
        /**
         * The cache holds only views that were found. A missing id is looked up again on every
         * call rather than being remembered as absent.
         */
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int): View? {
            // Entries live as long as the holder and stay valid across rebinding, because
            // recycling keeps the same itemView.
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res] = it }
        }
    }

    class GroupHolder(val view: View):RecyclerView.ViewHolder(view){
        fun getItemView() = itemView
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class ActionViewHolder(val view: View):RecyclerView.ViewHolder(view){
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class PostViewHolder(val v: View): RecyclerView.ViewHolder(v){
        var viewCache = mutableMapOf<Int,View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class EventHolder(val view: View): RecyclerView.ViewHolder(view) {
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class DiscussionViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class AdHolder(val v: View):RecyclerView.ViewHolder(v){
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    /**
     * This holder has a cache field but no lookup method, so its cache is filled only from outside
     * if at all.
     */
    class EmptyViewHolder(val rootView: View): RecyclerView.ViewHolder(rootView) {
        var viewCache = mutableMapOf<Int, View>()
    }

    class CommentViewHolder(val view: View):RecyclerView.ViewHolder(view){
        var viewCache = mutableMapOf<Int, View>()
        fun findCachedView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class FindViewHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        /**
         * This is the same lookup as findCachedView under another name. Callers of
         * ThreeImageHolder, FourImageHolder, FindViewHolder and LinkViewHolder use findView.
         */
        fun findView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class ThreeImageHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        /**
         * A repeated id returns the first view cached for it, even if the view tree is later
         * changed.
         */
        fun findView(res: Int):View?{
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res]= it }
        }
    }

    class FourImageHolder(val v: View):RecyclerView.ViewHolder(v) {
        var viewCache = mutableMapOf<Int, View>()
        fun findView(res: Int): View? {
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res] = it }
        }
    }

    class FooterViewHolder(val view: View):RecyclerView.ViewHolder(view){
        var viewCache = mutableMapOf<Int, View>()

        fun findCachedView(res: Int): View? {
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res] = it }
        }
    }

    class LinkViewHolder(val view: View):RecyclerView.ViewHolder(view){
        var viewCache = mutableMapOf<Int, View>()

        fun findView(res: Int): View? {
            return viewCache[res] ?: itemView.findViewById<View>(res)?.also { viewCache[res] = it }
        }
    }
}
