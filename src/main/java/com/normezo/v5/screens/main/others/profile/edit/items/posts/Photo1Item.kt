/*
 * Shows a feed post with a single photo. The factory inflates the one-photo layout into the inner
 * ViewHolder. Binding loads the first media item's URL into the image and attaches a click
 * listener for that photo at index 0.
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
import app.feed.listeners.SearchQueryClickListener
import app.misc.ImageLoader
import app.repository.AppCache

class Photo1Item(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, connectionListener, headerType) {

    override fun getType() = 15

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val itemView = inflater.inflate(R.layout.item_feed_photo1, parent, false)
            return ViewHolder(itemView)
        }
    }

    /**
     * The base binding runs before the holder type check, so it is not skipped when the holder is
     * another type.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        if (holder !is ViewHolder) return

        with(holder) {
            // getOrNull avoids an index error, so with no media or an empty list the URL is an
            // empty string.
            val photoUrl = feedItem.content.media?.mediaItems?.getOrNull(0)?.url ?: ""

            ImageLoader.loadPlaceholderImage(view.context, photoUrl, view.findViewById(R.id.ivPhotoPost))

            view.findViewById<ImageView>(R.id.ivPhotoPost).setOnClickListener(
                SearchQueryClickListener(this@Photo1Item, position, 0)
            )
        }
    }

    inner class ViewHolder(itemView: View) : TextViewHolder(itemView)
}
