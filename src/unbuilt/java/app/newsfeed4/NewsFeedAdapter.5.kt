package app.newsfeed4

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionCountView
import app.dialogs.DialogBuilder
import logging.logException
import app.model.enums.PostType
import app.repository.AppCache

// Part of NewsFeedAdapter: binds a feed item's location, counts and media clicks, picks the
// row type, and creates and binds the row views. Members declared in other parts that this part calls:
// fun bindSharedPost(holder: GroupHolder, response: NewsFeedItemResponse, position: Int)
// fun bindTextPost(holder: PostViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindVideoPost(holder: AdHolder, response: NewsFeedItemResponse, position: Int)
// fun bindComment(holder: CommentViewHolder, response: CommentResponse, position: Int)
// fun bindDiscussion(holder: DiscussionViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindJob(holder: JobViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindLink(holder: LinkViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindLinkSurvey(holder: FooterViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindPhotoPost(holder: EventHolder, response: NewsFeedItemResponse, position: Int)
// fun bindTwoPhotosHorizontal(holder: HeaderViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindTwoPhotosVertical(holder: ActionViewHolder, response: NewsFeedItemResponse, position: Int)
// fun bindThreeImages(holder: ThreeImageHolder, response: NewsFeedItemResponse, position: Int)
// fun bindFourImages(holder: FourImageHolder, response: NewsFeedItemResponse, position: Int)
class NewsFeedAdapter(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val imageLoader: AppCache,
    private val listener2: MentionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemCount = 0
    private var hasHeader: Boolean = false
    private var isExpanded = false
    private var compactMode = false

    private var expandedItem: NewsFeedItemResponse? = null
    private var comments: ArrayList<CommentResponse> = ArrayList()
    private var commentDialog: DialogBuilder? = null
    private var commentCount: Int = 0
    private var isBound: Boolean = false
    private var highlightedCommentId: Int = 0
    private var enabled: Boolean = false

    private fun bindLocation(
        postTypeTextView: TextView?,
        response: NewsFeedItemResponse
    ) {

        // Anonymity only applies to discussions. For every other type, location and position
        // always show.
        val isAnon = if (response.type == PostType.DISCUSSION.description) {
            response.discussion?.isAnonymous ?: false
        } else false
        val location = if (isAnon) { "" } else response.user.locationDisplay ?: ""
        val positions = if (isAnon) { "" } else response.user.workplacePositionDisplay ?: ""

        if (!location.isBlank() && !positions.isBlank()) {
            // With both values present this shows, for example, "<position> | <location>". A blank
            // value drops its half and the separator.
            postTypeTextView?.text = "$positions | $location"
            postTypeTextView?.visibility = View.VISIBLE
        } else if (!location.isBlank()) {
            postTypeTextView?.text = location
            postTypeTextView?.visibility = View.VISIBLE
        } else if (!positions.isBlank()) {
            postTypeTextView?.text = positions
            postTypeTextView?.visibility = View.VISIBLE
        } else {
            // Nothing to show, so the line is removed from layout rather than left empty.
            postTypeTextView?.visibility = View.GONE
        }
    }

    private fun setMediaClickListeners(response: NewsFeedItemResponse, position: Int, imageUrls: ArrayList<String>, vararg postImage: ImageView) {

        // The image's index in the vararg is passed as the start position in imageUrls. Views must
        // be given in the same order as the urls, or tapping opens the wrong photo.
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
     * Must run before view holders are created. onCreateViewHolder and onBindViewHolder both pick
     * the post layout from the itemCount set here.
     */
    fun bindPost(response: NewsFeedItemResponse?) {
        val firstMediaUrl: String
        val mediaUrls: ArrayList<String>
        this.expandedItem = response
        // A missing postStats counts as zero comments.
        this.commentCount = response?.postStats?.comments ?: 0

        run {
            // The `return` statements leave bindPost itself, not just `run`, so each branch sets
            // itemCount and stops. itemCount is a layout code, not the row count; getItemCount is
            // computed separately.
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
                        itemCount = 2
                        return
                    } else {
                        firstMediaUrl = response.mediaItems.first().url ?: ""
                        // Every item gets an entry, and a missing url becomes "", so an index into
                        // this list lines up with an index into mediaItems.
                        mediaUrls = response.mediaItems.map { it.url ?: "" } as ArrayList<String>

                        itemCount = when {
                            // One item with a blank url matches no branch below. It falls to
                            // `else`, which keeps whatever code itemCount already held.
                            response.mediaItems.size <= 1 && !firstMediaUrl.isBlank() -> 10
                            response.mediaItems.size == 2 -> {
                                // Only the first image's shape decides the two-photo layout.
                                // Portrait (width < height) picks 12, bound as HeaderViewHolder on
                                // item_feed_photo2h. Landscape or square picks 11.
                                if (response.mediaItems[0].width < response.mediaItems[0].height) {
                                    12
                                } else {
                                    11
                                }
                            }

                            response.mediaItems.size == 3 -> {
                                13
                            }

                            // Five or more images all share the four-image layout.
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
        // Discussions count answers, while every other post type counts comments.
        val commentsOrAnswers: String = if (type == "discussion") {
            activity.getString(R.string.feed_postitem_text_answer)
        } else {
            activity.getString(R.string.feed_postitem_text_comment)

        }
        mCommentsAnswersLabelTextView?.text = commentsOrAnswers

        when (type) {
            PostType.DISCUSSION.description -> {
                mCommentsAnswersDividerView?.visibility = View.GONE
                mCommentsAnswersTextView?.visibility = View.GONE

                // Only counts above 1 use the plural string, so 0 and 1 both read with the
                // singular word, e.g. "0 answer".
                val discCount = if (commentCount > 1) {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_answers))
                } else {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_answer))
                }

                // For discussions this divider sits between answers and shares, so it needs both
                // counts above zero.
                mLikesDividerView?.visibility =
                    if (commentCount > 0 && shareCount > 0) View.VISIBLE else {
                        View.GONE
                    }
                mAnswersTextView?.text = discCount
                mAnswersTextView?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
            }
            else -> {
                mLikesDividerView?.visibility = View.GONE
                mAnswersTextView?.visibility = View.GONE

                val countStr = if (commentCount > 1) {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_comments))
                } else {
                    String.format("%d %s", commentCount, activity.getString(R.string.feed_postitem_text_comment))
                }

                // The reaction icon hides only when there are comments but no likes. With no
                // comments and no likes it still shows.
                mLikeIconImageView?.visibility = if (commentCount > 0 && likeCount < 1) View.GONE else {
                    View.VISIBLE
                }
                mCommentsAnswersDividerView?.visibility =
                    if (commentCount > 0 && likeCount > 0) View.VISIBLE else {
                        View.GONE
                    }

                mCommentsAnswersTextView?.text = countStr
                mCommentsAnswersTextView?.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
            }
        }

        // Shares are handled the same for every type. Exactly 1 uses the singular string, anything
        // above uses the plural.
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
     * With no comments there are still two rows: the post and the empty-state row. Otherwise it is
     * one post row plus one row per comment.
     */
    override fun getItemCount() = when {
        expandedItem == null -> 0
        comments.isNullOrEmpty() -> 2
        else -> comments.size + 1
    }

    /**
     * Row 0 is always the post. Row 1 is the empty-state row only when there are no comments.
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding errors, including bad casts and `!!` on a null expandedItem, are logged and
        // swallowed, so a failing row is left unbound instead of crashing the list.
        try {
            when (holder.itemViewType) {
                1 /*TYPE_POST*/ -> when (itemCount) {
                    // Each code must match the holder class onCreateViewHolder built for the same
                    // itemCount, or the cast fails.
                    10 -> bindPhotoPost(holder as EventHolder, expandedItem!!, position)

                    12 -> bindTwoPhotosHorizontal(holder as HeaderViewHolder, expandedItem!!, position)

                    11 -> bindTwoPhotosVertical(holder as ActionViewHolder, expandedItem!!, position)

                    13 -> bindThreeImages(holder as ThreeImageHolder, expandedItem!!, position)

                    14 -> bindFourImages(holder as FourImageHolder, expandedItem!!, position)

                    7 -> bindSharedPost(holder as GroupHolder, expandedItem!!, position)

                    3 -> bindLink(holder as LinkViewHolder, expandedItem!!, position)

                    8 -> bindDiscussion(holder as DiscussionViewHolder, expandedItem!!, position)

                    5 -> bindJob(holder as JobViewHolder, expandedItem!!, position)

                    4 -> bindTextPost(holder as PostViewHolder, expandedItem!!, position)

                    15 -> bindLinkSurvey(holder as FooterViewHolder, expandedItem!!, position)

                    2 -> bindVideoPost(holder as AdHolder, expandedItem!!, position)

                    else -> {
                        holder as DefaultViewHolder
                    }
                }

                2 /*TYPE_EMPTY*/ -> {
                    if (holder is EmptyViewHolder) {
                        val llEmpty = holder.findView(R.id.ll_empty) as LinearLayout
                        // Once isBound is set, the empty-state message is hidden even when there
                        // are no comments.
                        llEmpty.visibility = if (isBound) View.GONE else View.VISIBLE
                    }
                }

                else -> {
                    val commentsList = comments
                    // Minus one because row 0 is the post, so comment rows start at position 1.
                    val commentResponse: CommentResponse = commentsList[position - 1]
                    bindComment(holder as CommentViewHolder, commentResponse, position)
                }
            }
        } catch (e: Exception) {
            e.logException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is checked. If it is a feed item, the layout code is recomputed
        // before the full bind runs.
        if (payloads.isNotEmpty() && payloads[0] is NewsFeedItemResponse) {
            bindPost(payloads[0] as NewsFeedItemResponse)
        }

        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The post layout is inflated for every view type, but it is only returned for the post
        // row. Comment and empty rows discard it.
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

        // viewType comes from getItemViewType: 1 is the post, 2 is the empty state, and anything
        // else is a comment.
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

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Dismissing here stops the dialog from outliving the list it was opened from. Clearing
        // the field drops the reference.
        commentDialog?.dialog?.dismiss()
        commentDialog = null
    }

    class JobViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Lookups are cached per id. getOrPut does not store a null result, so an id missing from
         * the layout is searched again on every call.
         */
        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById(id)
            }
        }
    }

    class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById(id)
            }
        }
    }

    class DiscussionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findCachedView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById(id)
            }
        }

    }

    class EventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findCachedView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }

    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findCachedView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }
    }

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findCachedView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findCachedView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }

    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = mutableMapOf<Int, View?>()

        internal fun findView(@IdRes id: Int): View? {
            return viewCache.getOrPut(id) {

                itemView.findViewById<View>(id)
            }
        }
    }
}
