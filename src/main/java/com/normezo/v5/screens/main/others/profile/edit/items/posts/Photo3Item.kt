/*
 * Shows a feed post with three photos. Binding loads media items 0, 1 and 2 into three image views
 * and attaches a different click listener to each. The factory inflates the three-photo layout
 * into the inner ViewHolder. bindViewHolder calls the base binding first and fills the photos only
 * for that holder type.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import bridge.ConnectionListener
import com.normezo.R
import app.feed.FeedItem
import app.feed.listeners.ActionClickListener
import app.feed.listeners.FeedActionListener
import app.feed.listeners.Photo3ActionClickListener
import app.feed.listeners.Photo3ClickListener
import app.misc.ImageLoader
import app.repository.AppCache

class Photo3Item(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, connectionListener, headerType) {

    override fun getType() = 18

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val itemView = inflater.inflate(R.layout.item_feed_photo3, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        if (holder !is ViewHolder) return

        with(holder) {
            // A null media list or any missing media item gives an empty URL, so with two items
            // only the third view gets an empty URL.
            val photoUrl1 = feedItem.content.media?.mediaItems?.getOrNull(0)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl1, view.findViewById(R.id.ivFirst3))

            val photoUrl2 = feedItem.content.media?.mediaItems?.getOrNull(1)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl2, view.findViewById(R.id.ivSecond3))

            val photoUrl3 = feedItem.content.media?.mediaItems?.getOrNull(2)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl3, view.findViewById(R.id.ivThird3))

            // The first two listeners take only the item and the position, while the third also
            // takes the index 0.
            view.findViewById<ImageView>(R.id.ivFirst3).setOnClickListener(
                Photo3ClickListener(this@Photo3Item, position)
            )
            view.findViewById<ImageView>(R.id.ivSecond3).setOnClickListener(
                Photo3ActionClickListener(this@Photo3Item, position)
            )
            view.findViewById<ImageView>(R.id.ivThird3).setOnClickListener(
                ActionClickListener(this@Photo3Item, position, 0)
            )
        }
    }

    /**
     * Adds nothing to TextViewHolder; its own type is what the check in bindViewHolder tests for.
     */
    inner class ViewHolder(itemView: View) : TextViewHolder(itemView)
}
