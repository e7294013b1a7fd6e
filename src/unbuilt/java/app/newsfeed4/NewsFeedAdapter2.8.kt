package app.newsfeed4

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DialogBuilder
import app.main.CountryConfigViewModel
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.usecase.UserUseCase
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView
import com.normezo.appui.custom.dualprofile.DualProfileView
import com.normezo.appui.custom.socialview.SocialTextView
import com.normezo.view.widget.LikeButton
import com.github.curioustechizen.ago.RelativeTimeTextView

/**
 * Binds news feed items by view type into per-type holders. The lateinit fields must be assigned
 * before the first bind that uses them, or Kotlin throws UninitializedPropertyAccessException.
 */
open class NewsFeedAdapter2 : BaseListAdapter<NewsFeedItemResponse>() {

    lateinit var activity : Activity
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var sessionManager : AppCache
    lateinit var feedRepo : NewsFeedRepository
    lateinit var dateFormatter : UserUseCase
    lateinit var eventTracker : CountryConfigViewModel
    lateinit var analyticsTracker : DialogBuilder
    var filter: String? = null
    lateinit var currentUser: User
    lateinit var items2 : ArrayList<Any>
    lateinit var expandedPositions : ArrayList<Int>
    var listener: NewsFeedActionListener? = null

    /**
     * Callbacks for user actions on a feed card. The Int argument is either an adapter position or
     * a layout source, depending on the method.
     */
    interface NewsFeedActionListener {
        fun onItemClick(data: NewsFeedItemResponse)
        fun onAction(ItemViewType: Int, itemFeed: NewsFeedItemResponse, position: Int, bundle: Bundle)

        fun onExpandClick(itemFeed: NewsFeedItemResponse, Position: Int)
        fun onCommentClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onCommentClick2(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onShareClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onReactClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onDiscussionClick(itemFeed: NewsFeedItemResponse, position: Int)
        fun onEditClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onMoreClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onDeleteClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
        fun onDeleteClick2(responseItem: NewsFeedItemResponse, position: Int)
        fun onPinClick(itemFeed: NewsFeedItemResponse, fromLayout: Int)
    }

    /**
     * The base adapter passes items as Any, so the cast assumes the list holds only
     * NewsFeedItemResponse; any other element type throws ClassCastException here.
     */
    override fun getViewType(position: Int, item: Any): Int {
        return getItemViewType(item as NewsFeedItemResponse, position)
    }

    /**
     * Each view-type number picks one layout and its holder; any number not listed, including
     * unknown future types, falls back to item_feed_default with PlainViewHolder, which has no
     * view cache.
     */
    override fun onCreateItemViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val view = inflater.inflate(R.layout.item_feed_video, parent, false)
                VideoViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_feed_link, parent, false)
                LinkViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_feed_text, parent, false)
                TextViewHolder(view)
            }
            7 -> {
                val view = inflater.inflate(R.layout.item_feed_share, parent, false)
                ShareViewHolder(view)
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
                Photo2VerticalViewHolder(view)
            }
            12 -> {
                val view = inflater.inflate(R.layout.item_feed_photo2h, parent, false)
                Photo2HorizontalViewHolder(view)
            }
            13 -> {
                val view = inflater.inflate(R.layout.item_feed_photo3, parent, false)
                ThreeImageViewHolder(view)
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
                val view = inflater.inflate(R.layout.item_feed_default, parent, false)
                PlainViewHolder(view)
            }
        }
    }

    class PlainViewHolder : RecyclerView.ViewHolder {
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }
    }

    class DiscussionViewHolder : RecyclerView.ViewHolder {
        val rootView: View
        // Child views already looked up, keyed by view id
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        /**
         * Looks up a child view once and keeps it keyed by id so repeated binds on a recycled
         * holder skip findViewById. A missing id returns null and is not cached, so it is searched
         * again on every call.
         */
        fun findView(resId: Int): View? {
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

    class LinkViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }

        fun findView(resId: Int): View? {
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
     * Same lookup cache as the other holders, but rootView comes from the primary constructor
     * instead of a secondary one.
     */
    class LinkSurveyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        fun findViewCached(resId: Int): View? {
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

    class Photo1ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        fun findViewCached(resId: Int): View? {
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

    class FourImageViewHolder : RecyclerView.ViewHolder {
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
        val rootView: View

        @JvmOverloads
        constructor(itemView: View) : super(itemView) {
            this.rootView = itemView
        }
        fun findCachedViewById(resId : Int) : View? {
            var view = viewCache[resId]
            if (view == null){
                view = rootView.findViewById(resId)
                if (view!= null){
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

    class VideoViewHolder : RecyclerView.ViewHolder {
        val rootView: View
        var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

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
}
