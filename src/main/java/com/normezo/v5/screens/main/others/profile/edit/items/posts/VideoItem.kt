/*
 * Extends TextItem for posts whose first media item is a video. It supplies its own holder
 * factory, inflating item_feed_video, and its own view type. Binding runs the TextItem binding
 * first, then adds a thumbnail and a click listener on ivVideo. The thumbnail comes from the media
 * item's thumbnailUrl, or is derived from the video URL when that is empty.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.feed.listeners.FeedActionListener
import app.feed.listeners.ShareVideoClickListener

import app.ui.binding.BaseViewHolder

import app.repository.AppCache

import com.normezo.R

import bridge.ConnectionListener

import app.feed.FeedItem

import app.misc.ImageLoader

class VideoItem(
    feedItem: FeedItem,
    appCache: AppCache,
    actionListener: FeedActionListener?,
    connectionListener: ConnectionListener?,
    headerType: TextItem.HeaderType,
) : TextItem(
    feedItem = feedItem,
    appCache = appCache,
    actionListener = actionListener,
    connectionListener = connectionListener,
    headerType = headerType
) {
    /**
     * getType returns this value for every VideoItem.
     */
    private val viewType10 = 14

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                return VideoHolder(inflater.inflate(
                    R.layout.item_feed_video,
                    group,
                    false)
                )
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The inherited text binding runs first. The early return below means holders that are not
        // VideoHolder get only that text binding.
        super.bindViewHolder(holder, position)
        if (holder !is VideoHolder) {
            return
        }

        val media = feedItem.content.media
        // Only the first media item is used. A missing media object, item or URL each yields an
        // empty string.
        val videoUrl = media?.mediaItems?.getOrNull(0)?.url ?: ""
        var imageUrl = media?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: ""
        // Without a thumbnail, fall back to the video URL or a ".jpg" next to it
        if (imageUrl.isEmpty()) {
            if (videoUrl.isNotEmpty()) {
                // The extension is cut at the last dot and replaced with ".jpg". For example,
                // "v/clip.mp4" has its last dot at 6, giving "v/clip.jpg". A URL with no dot keeps
                // its full length and gets ".jpg" appended.
                imageUrl = videoUrl.substring(
                    startIndex = 0,
                    endIndex = videoUrl.lastIndexOf('.').let { if (it >= 0) it else videoUrl.length }
                ) + ".jpg"
            } else {
                // Both URLs are empty on this path, so imageUrl stays empty.
                imageUrl = videoUrl
            }
        }

        ImageLoader.loadImage(
            con = holder.view.context,
            uri = imageUrl,
            ivPhoto = holder.view.findViewById(R.id.ivVideo))

        // The click listener is set again on every bind, so it always carries the current
        // position.
        holder.view.findViewById<ImageView>(R.id.ivVideo).setOnClickListener(
            ShareVideoClickListener(this@VideoItem, position, 1)
        )
    }

    override fun getType(): Int {
        return viewType10
    }

    class VideoHolder(view: View) : TextItem.TextViewHolder(view)
}
