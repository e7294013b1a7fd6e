package com.normezo.view.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.repository.AppCache
import app.repository.NewsFeedRepository
import com.normezo.R
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * The filtered feed's list (FilteredFeedActivity): one text row per post (its author and caption),
 * the ids of the posts the user liked and follows, and the [Listener] the screen hands the rows'
 * events to. The "update_post" broadcasts reach it through UpdatePostReceiver.
 */
class FeedAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val repository: AppCache,
    private val newsFeedRepository: NewsFeedRepository
) : BaseListAdapter<NewsFeedItemResponse>() {

    interface Listener {
        fun onItemShown(newsFeedItem: NewsFeedItem?)
        fun onItemClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int, parameters: Bundle?)
        fun onLikeClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onCommentClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onShareClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onFollowClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onPinClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onEditClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onDeleteClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onReportClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onHideClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
        fun onProfileClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int)
    }

    var listener: Listener? = null

    /** Ids of the posts the user liked / follows (the screen replaces them from each page). */
    val likedPostIds = HashSet<Int>()
    val followedPostIds = HashSet<Int>()

    /** Empties the list (the screen shows its empty state when offline). */
    fun clear() = clearItems()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_text, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: NewsFeedItemResponse?) {
        if (item == null) return
        holder.itemView.findViewById<TextView>(R.id.tvName)?.text = item.user.name
        holder.itemView.findViewById<TextView>(R.id.tvMessage)?.text = item.caption.rawText
    }
}
