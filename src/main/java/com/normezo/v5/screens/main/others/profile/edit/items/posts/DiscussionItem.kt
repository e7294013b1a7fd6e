/*
 * Displays a discussion post in the feed by reusing TextItem's binding and then adjusting the
 * item_feed_discussion layout. bindViewHolder first lets the superclass bind the shared views. It
 * then fills the title, description and attachment photo from the post's discussion. It hides the
 * reaction button and reaction counts and shows the like row and like count instead. For anonymous
 * discussions it also replaces the author photo and name.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.repository.AppCache
import app.feed.listeners.FeedActionListener
import app.content.Post
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import android.text.TextUtils
import bridge.ConnectionListener
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.ReactionCountView

class DiscussionItem(
    item: FeedItem,
    appCache: AppCache,
    feedActionListener: FeedActionListener?,
    eventSink: ConnectionListener?,
    headerType: TextItem.HeaderType
) : TextItem(item, appCache, feedActionListener, eventSink, headerType) {

    private val viewType2 = 20

    override fun getType(): Int {
        return viewType2
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        // A new anonymous factory is created on each call, and it inflates item_feed_discussion
        // into a DiscussionViewHolder.
        return object: BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_feed_discussion, group, false)
                return DiscussionViewHolder(view)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs first so that the settings below override whatever the superclass set on the same
        // views.
        super.bindViewHolder(holder, position)
        if (holder is DiscussionViewHolder) {
            val post: Post = feedItem.post
            // Missing discussion data falls back to an empty title, an empty photo URL and a
            // non-anonymous author.
            val title = post?.discussion?.title ?: ""
            val description: String? = post.content
            val photoAttachment: String = post.discussion?.photoAttachment ?: ""
            val anonymous: Boolean = post.discussion?.isAnonymous ?: false

            val tvTitle: TextView = holder.view.findViewById(R.id.tvTitle)
            tvTitle.setText(title)
            val tvDescription: TextView = holder.view.findViewById(R.id.tvDescription)
            tvDescription.setText(description)
            // A null or empty description hides the text view, because TextUtils.isEmpty treats
            // both cases alike.
            tvDescription.setVisibility(
                if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
            )

            val ivDiscussionPhoto: ImageView = holder.view.findViewById(R.id.ivDiscussionPhoto)
            // The photo view is hidden when there is no attachment URL, yet the image load at the
            // end still runs with that empty URL.
            ivDiscussionPhoto.setVisibility(
                if (TextUtils.isEmpty(photoAttachment)) View.GONE else View.VISIBLE
            )

            val tvBannerQuestion: TextView = holder.view.findViewById(R.id.tv_banner_question)
            // These visibility settings are applied on every bind, so a reused holder always shows
            // the like row and like count and never the reaction button or reaction counts.
            tvBannerQuestion.setVisibility(View.VISIBLE)

            val reactionButton: ReactionButton = holder.view.findViewById(R.id.btnReact)
            reactionButton.setVisibility(View.GONE)

            val llLike: LinearLayout = holder.view.findViewById(R.id.llLike)
            llLike.setVisibility(View.VISIBLE)

            val reactionCountView: ReactionCountView = holder.view.findViewById(R.id.rc_view)
            reactionCountView.setVisibility(View.GONE)

            val tvLikeCount: TextView = holder.view.findViewById(R.id.tvLikeCount)
            tvLikeCount.setVisibility(View.VISIBLE)

            // Only the anonymous case is handled here; otherwise the author photo, the name and
            // their click listeners stay as super.bindViewHolder left them. Clearing the listeners
            // means taps on an anonymous author's photo or name do nothing.
            if (anonymous) {
                ImageLoader.loadResourceImage(
                    holder.view.context,
                    R.drawable.ic_qna_anonymous,
                    holder.view.findViewById(R.id.ivUserPhoto)
                )
                holder.view.findViewById<TextView>(R.id.tvName)
                    .setText(R.string.feed_postitem_text_anonymous)
                holder.view.findViewById<ImageView>(R.id.ivUserPhoto).setOnClickListener(null)
                holder.view.findViewById<TextView>(R.id.tvName).setOnClickListener(null)
            }
            ImageLoader.loadPlaceholderImage(
                holder.view.context,
                photoAttachment,
                holder.view.findViewById(R.id.ivDiscussionPhoto)
            )
        }
    }

    internal inner class DiscussionViewHolder(itemView: View) : TextViewHolder(itemView)
}
