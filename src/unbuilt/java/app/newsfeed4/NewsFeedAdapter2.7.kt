package app.newsfeed4

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.model.enums.PostType
import app.model.enums.ReactionType
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse
import com.normezo.R
import com.normezo.appui.custom.ReactionCountView

open class NewsFeedAdapter2(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
) : BaseListAdapter<NewsFeedItemResponse>() {

    private var listener: NewsFeedActionListener? = null


    interface NewsFeedActionListener {
        fun onItemClick(response: NewsFeedItemResponse)
        fun onReactClick(response: NewsFeedItemResponse, position: Int)
        fun onCommentClick(response: NewsFeedItemResponse, position: Int)
        fun onCommentClick2(response: NewsFeedItemResponse, position: Int)
        fun onShareClick(response: NewsFeedItemResponse, position: Int)
        fun onAction(
            action: Int,
            response: NewsFeedItemResponse,
            position: Int,
            data: Bundle?
        )

        fun onMoreClick(response: NewsFeedItemResponse, position: Int)
        fun onPinClick(response: NewsFeedItemResponse, position: Int)

        fun onDeleteClick(response: NewsFeedItemResponse, position: Int)

        fun onEditClick(response: NewsFeedItemResponse, position: Int)

        fun onDiscussionClick(response: NewsFeedItemResponse, position: Int)

        fun onDeleteClick2(response: NewsFeedItemResponse, position: Int)


        fun onExpandClick(response: NewsFeedItemResponse, position: Int)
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
        var totalReactionsCount = data.postStats.reactions?.meta?.count ?: 0

        // Builds new items with copy() instead of mutating the existing ones, so the stored
        // response is only replaced through items[index]. A null count stays null, because plus
        // and minus are applied with ?.
        val copyReactionItems: ArrayList<PostStatsReactionResponse.Item> = ArrayList()
        data.postStats.reactions?.data?.forEach {
            if (isPostingReaction) {
                // When posting, the new reaction's item gains 1 and the previous reaction's item
                // loses 1. If reactionType equals oldReaction, this first branch wins and the item
                // only gains 1.
                if (it.name == reactionType.value) {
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
        items[index] = copy
        // Rebinds every row, not just the changed index.
        notifyDataSetChanged()

    }

    private fun dispatchAction(
        action: Int,
        response: NewsFeedItemResponse,
        position: Int,
        data: Bundle?
    ) {
        listener?.onAction(action, response, position, data)
    }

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
    override fun getItemViewType(item: NewsFeedItemResponse?, position: Int): Int {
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
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: NewsFeedItemResponse) {
        listener?.onItemClick(item)
        // A ViewHolder whose class does not match its view type would throw here. The exception is
        // logged and the row is left unbound instead of crashing.
        try {
            // view types are the ones returned by getItemViewType
            when (holder.itemViewType) {
                2 -> bindVideoHolder(holder as VideoViewHolder, item, position)
                3 -> bindLinkPost(holder as LinkViewHolder, item, position)
                4 -> bindPostHolder(holder as PostViewHolder2, item, position)
                7 -> bindPost(holder as PostViewHolder, item, position)
                8 -> bindDiscussion(holder as DiscussionViewHolder, item, position)
                10 -> bindPhotoHolder(holder as Photo1ViewHolder, item, position)
                11 -> bindTwoImagePost(holder as JobViewHolder, item, position)
                12 -> bindTwoImageHolder(holder as LinkViewHolder2, item, position)
                13 -> bindThreeImagePost(holder as DiscussionViewHolder2, item, position)
                14 -> bindFourImagePost(holder as FourImageViewHolder, item, position)
                15 -> bindLinkSurveyPost(holder as LinkSurveyViewHolder, item, position)
                else -> {
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    class DiscussionViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        /**
         * Caches only views that were found. A missing id is looked up again on every call,
         * because null is never stored.
         */
        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }

    class LinkViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }

    class LinkSurveyViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }

    class Photo1ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }

    class LinkViewHolder2(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }

    class JobViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val viewCache = LinkedHashMap<Int, View>()

        fun findViewCached(@IdRes resId: Int): View? {
            var v = viewCache[resId]
            return if (v != null) {
                v
            } else {
                v = itemView.findViewById(resId)
                if (v != null) {
                    viewCache[resId] = v
                    v
                } else {
                    null
                }
            }
        }
    }


    private fun loadMediaGrid(
        data: NewsFeedItemResponse?,
        position: Int,
        urls: ArrayList<String?>,
        vararg imageViews: ImageView
    ) {

        // Each image view receives its own index i, so a tap opens the gallery at that image. The
        // URL list is shared by all of them.
        for ((i, imageView) in imageViews.withIndex()) {
            imageView.setOnClickListener(PhotoGalleryClickListener(data, this, urls, i, position))
        }
    }

    private fun bindCounts(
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

}
