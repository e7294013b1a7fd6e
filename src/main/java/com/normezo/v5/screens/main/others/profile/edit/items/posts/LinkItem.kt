/*
 * Displays a link post in the feed as a card with a thumbnail, title and description, built on top
 * of TextItem's binding. After super.bindViewHolder runs, it reads the post's link and substitutes
 * the cached user's id into the URL. It then fills the card views, using fallback text for missing
 * fields. Finally it attaches a LinkClickListener that receives this item, the adapter position
 * and the resulting URL.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.repository.AppCache
import app.feed.listeners.FeedActionListener
import app.feed.listeners.LinkClickListener
import app.content.Link
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import bridge.ConnectionListener
import com.normezo.R

class LinkItem(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    eventSink: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, eventSink, headerType) {

    private val viewType3 = 21

    override fun getType(): Int {
        return viewType3
    }

    /**
     * A new anonymous factory is created on each call, and it inflates item_feed_link into a
     * LinkViewHolder.
     */
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object: BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_feed_link, group, false)
                return LinkViewHolder(view)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)
        if (holder is LinkViewHolder) {
            val user = appCache.getUser(true)
            val ownerId = user?.id
            val link: Link? = feedItem.post.link
            // The link URL carries a placeholder for the current user's id
            val clickUrl: String = link?.url?.replace("srx_user_id", ownerId.toString()) ?: ""
            var title: String? = link?.title
            // Null and empty titles both show the fallback text, and the description below follows
            // the same rule.
            if (title.isNullOrEmpty()) title = "Title not available"
            var description: String? = link?.description
            if (description.isNullOrEmpty()) description = "Description not available"
            val thumbnailUrl: String = link?.thumbnailUrl ?: ""
            val ivLink: ImageView = holder.view.findViewById(R.id.ivLink)
            ImageLoader.loadLinkImage(holder.view.context, thumbnailUrl, ivLink)
            holder.view.findViewById<TextView>(R.id.tvLinkTitle).setText(title)
            holder.view.findViewById<TextView>(R.id.tvLinkDescription).setText(description)
            // The thumbnail is loaded before its visibility is decided, so an empty URL is still
            // passed to ImageLoader while the view stays hidden.
            ivLink.setVisibility(if (thumbnailUrl.isEmpty()) View.GONE else View.VISIBLE)
            // The listener is created on each bind with the current position, so a reused card
            // reports the item and URL it now shows.
            holder.view.findViewById<CardView>(R.id.cvLink)
                .setOnClickListener(
                    LinkClickListener(
                        this@LinkItem,
                        position,
                        clickUrl
                    )
                )
        }
    }

    inner class LinkViewHolder (itemView: View) : TextViewHolder(itemView)
}
