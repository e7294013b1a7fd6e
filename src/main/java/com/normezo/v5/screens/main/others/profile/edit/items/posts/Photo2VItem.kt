/*
 * Shows a feed post with two photos. Binding loads media items 0 and 1 into two image views, then
 * sets a click listener on each. The base binding runs first, and the photos are filled only when
 * the holder is this class's ViewHolder, which the factory creates from the inflated layout.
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
import app.feed.listeners.FeedActionListener
import app.feed.listeners.Photo2VActionClickListener
import app.feed.listeners.Photo2VClickListener
import app.misc.ImageLoader
import app.repository.AppCache

class Photo2VItem(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, connectionListener, headerType) {

    override fun getType() = 16

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val itemView = inflater.inflate(R.layout.item_feed_photo2h, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        if (holder !is ViewHolder) return

        with(holder) {
            // getOrNull returns null past the end of the list, so a post with fewer than two media
            // items gets an empty URL instead of an index error.
            val photoUrl1 = feedItem.content.media?.mediaItems?.getOrNull(0)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl1, view.findViewById(R.id.ivFirst2h))

            val photoUrl2 = feedItem.content.media?.mediaItems?.getOrNull(1)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl2, view.findViewById(R.id.ivSecond2h))

            // Both listeners take this item, the bind position and the index 0. The position is
            // fixed at bind time and replaced on each rebind.
            view.findViewById<ImageView>(R.id.ivFirst2h).setOnClickListener(
                Photo2VClickListener(this@Photo2VItem, position, 0)
            )

            view.findViewById<ImageView>(R.id.ivSecond2h).setOnClickListener(
                Photo2VActionClickListener(this@Photo2VItem, position, 0)
            )
        }
    }

    inner class ViewHolder(itemView: View) : TextViewHolder(itemView)
}
