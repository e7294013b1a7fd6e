/*
 * Applies the changes carried by "update_post" broadcasts to the NewsFeedItemResponse rows of a
 * BaseListAdapter, matching rows by the broadcast's id extra. It edits adapter.items in place and
 * then notifies the adapter, so only the affected rows redraw.
 */
package com.normezo.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * Keeps a feed list in step with the "update_post" broadcasts that the post screens send when a
 * post is liked, commented, shared, followed or deleted elsewhere: the row of that post takes the
 * new state ("like": is_liked and the counts, "subscribe": is_subscribed and the counts, "delete":
 * the row goes). [create] registers it with the activity, which unregisters
 * it when it is destroyed.
 */
class UpdatePostReceiver(
    private val activity: Activity,
    private val adapter: BaseListAdapter<NewsFeedItemResponse>
) : BroadcastReceiver() {

    fun create(): UpdatePostReceiver {
        val filter = IntentFilter(ACTION)
        // From Android 13 (TIRAMISU) on, the receiver is registered as not exported, so broadcasts
        // from other apps do not reach it. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(this, filter)
        }
        // Returns itself so a caller can register the receiver and keep a reference in one
        // expression.
        return this
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing id gives 0, which matches only a row whose id is 0.
        val id = intent.getIntExtra("id", 0)
        val items = adapter.items
        when (intent.getStringExtra("broadcast_type")) {
            "delete" -> {
                // removeAll deletes every row with the id, and the adapter is told only when
                // something was actually removed.
                if (items.removeAll { it.id == id }) {
                    adapter.notifyDataSetChanged()
                }
            }
            "like", "subscribe" -> {
                // Only the first matching row is updated; a post that is not in this list is
                // ignored.
                val index = items.indexOfFirst { it.id == id }
                if (index < 0) return
                val item = items[index]
                // Each field changes only when its extra is present. For example, a "like"
                // broadcast without is_subscribed keeps isFollowed as it was. The current value
                // also serves as the boolean fallback.
                if (intent.hasExtra("is_liked")) item.isLiked = intent.getBooleanExtra("is_liked", item.isLiked)
                if (intent.hasExtra("is_subscribed")) item.isFollowed = intent.getBooleanExtra("is_subscribed", item.isFollowed)
                // Counts replace the stored values outright. Example: a like_count of 12 sets
                // postStats.likes to 12, whatever it was before.
                if (intent.hasExtra("like_count")) item.postStats.likes = intent.getIntExtra("like_count", 0)
                if (intent.hasExtra("share_count")) item.postStats.shares = intent.getIntExtra("share_count", 0)
                if (intent.hasExtra("comment_count")) item.postStats.comments = intent.getIntExtra("comment_count", 0)
                // Only this row is redrawn, not the whole list.
                adapter.notifyItemChanged(index)
            }
        }
    }

    companion object {
        const val ACTION = "update_post"
    }
}
