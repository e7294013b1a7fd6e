/*
 * Shows a feed post as a RecyclerView row with four photo tiles on top of the text part inherited
 * from TextItem. The factory inflates the four-photo layout and wraps it in Photo4ViewHolder.
 * bindViewHolder lets TextItem bind first, then loads up to four image URLs into the tiles. It
 * adds a "+N" overlay on the fourth tile when the post has more than four photos, and it wires a
 * click handler to each tile.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.feed.listeners.FeedActionListener
import app.feed.listeners.Photo4Action1Listener
import app.feed.listeners.Photo4Action2Listener
import app.feed.listeners.Photo4Action3Listener
import app.misc.ImageLoader
import app.repository.AppCache
import app.ui.binding.BaseViewHolder
import bridge.ConnectionListener
import com.bumptech.glide.Glide
import com.normezo.R

class Photo4Item(
    item: FeedItem,
    appCache: AppCache,
    listener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType
) :
    TextItem(item, appCache, listener, connectionListener, headerType) {

    override fun getType() = 19

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                // Passing false for attachToRoot leaves adding the view to RecyclerView; the group
                // is only used for layout params.
                val view = inflater.inflate(R.layout.item_feed_photo4, group, false)
                return Photo4ViewHolder(view)
            }
        }
    }

    override fun bindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The shared TextItem parts are bound first; the photo binding below only adds to them.
        super.bindViewHolder(vh, position)
        // Any other holder type gets only the TextItem binding.
        if (vh is Photo4ViewHolder) {
            val ctx = vh.view.context

            // A missing media object, list or entry turns into "" rather than null, so each tile
            // is still handed to the loader.
            val url0 = feedItem.data.media?.mediaItems?.getOrNull(0)?.url ?: ""
            ImageLoader.loadPlaceholderImage(ctx, url0, vh.view.findViewById(R.id.ivFirst4))

            val url1 = feedItem.data.media?.mediaItems?.getOrNull(1)?.url ?: ""
            ImageLoader.loadPlaceholderImage(ctx, url1, vh.view.findViewById(R.id.ivSecond4))

            val url2 = feedItem.data.media?.mediaItems?.getOrNull(2)?.url ?: ""
            ImageLoader.loadPlaceholderImage(ctx, url2, vh.view.findViewById(R.id.ivThird4))

            // This counts every media item, not just the four that have tiles.
            val imageCount = feedItem.data.media?.mediaItems?.size ?: 0
            // Example: 7 items give "+4", which counts the fourth tile itself plus the three
            // beyond it. The text is built on every bind but only shown in the branch below.
            val showText = "+" + (imageCount - 3)
            val url3 = feedItem.data.media?.mediaItems?.getOrNull(3)?.url ?: ""
            // With more than four photos the fourth tile is tinted and shows how many remain
            if (imageCount > 4) {
                Glide.with(ctx).asBitmap().load(url3)
                    .into(ImageLoader.BitmapTarget(vh.view.findViewById<ImageView>(R.id.ivFourth4)))
                vh.view.findViewById<View>(R.id.vTint4).visibility = View.VISIBLE
                vh.view.findViewById<TextView>(R.id.tvAdditional4).visibility = View.VISIBLE
                vh.view.findViewById<TextView>(R.id.tvAdditional4).setText(showText)
            } else {
                // The tint and label must be hidden here because a recycled holder may still show
                // them from an earlier post with more than four photos.
                ImageLoader.loadPlaceholderImage(ctx, url3, vh.view.findViewById(R.id.ivFourth4))
                vh.view.findViewById<View>(R.id.vTint4).visibility = View.GONE
                vh.view.findViewById<TextView>(R.id.tvAdditional4).visibility = View.GONE
            }

            // The first tile calls the listener directly with index 0 and does nothing if
            // actionListener is null. The other tiles use listener objects built from this item
            // and the bound position.
            vh.view.findViewById<ImageView>(R.id.ivFirst4)
                .setOnClickListener { actionListener?.onImageClicked(feedItem, 0) }
            vh.view.findViewById<ImageView>(R.id.ivSecond4)
                .setOnClickListener(Photo4Action1Listener(this, position))
            vh.view.findViewById<ImageView>(R.id.ivThird4)
                .setOnClickListener(Photo4Action2Listener(this, position))
            vh.view.findViewById<ImageView>(R.id.ivFourth4)
                .setOnClickListener(Photo4Action3Listener(this, position))
        }
    }

    /**
     * This adds nothing to TextViewHolder; its type is what bindViewHolder checks for.
     */
    inner class Photo4ViewHolder(v: View) : TextItem.TextViewHolder(v)

}
