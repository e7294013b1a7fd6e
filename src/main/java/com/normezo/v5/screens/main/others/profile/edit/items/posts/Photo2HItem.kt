/*
 * Shows a feed post with two photos. Binding loads media items 0 and 1 into two image views and
 * gives each its own click listener with the item, the position and the photo index. The factory
 * wraps the inflated layout in the inner ViewHolder, which is the only holder type bindViewHolder
 * fills.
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
import app.follow.GroupClickListener
import app.feed.listeners.FeedActionListener
import app.feed.listeners.Photo2HClickListener
import app.misc.ImageLoader
import app.repository.AppCache

class Photo2HItem(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, connectionListener, headerType) {

    override fun getType() = 17

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val itemView = inflater.inflate(R.layout.item_feed_photo2v, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        if (holder !is ViewHolder) return

        with(holder) {
            // Each URL falls back to an empty string when media is missing or has too few items,
            // so a one-photo list leaves the second URL empty.
            val photoUrl1 = feedItem.content.media?.mediaItems?.getOrNull(0)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl1, view.findViewById(R.id.ivFirst2v))

            val photoUrl2 = feedItem.content.media?.mediaItems?.getOrNull(1)?.url ?: ""
            ImageLoader.loadPlaceholderImage(view.context, photoUrl2, view.findViewById(R.id.ivSecond2v))

            // The two views get listeners of different classes, with indexes 0 and 1 matching the
            // media items loaded above.
            view.findViewById<ImageView>(R.id.ivFirst2v).setOnClickListener(
                Photo2HClickListener(this@Photo2HItem, position, 0)
            )
            view.findViewById<ImageView>(R.id.ivSecond2v).setOnClickListener(
                GroupClickListener(this@Photo2HItem, position, 1)
            )
        }
    }

    inner class ViewHolder(itemView: View) : TextViewHolder(itemView)
}
