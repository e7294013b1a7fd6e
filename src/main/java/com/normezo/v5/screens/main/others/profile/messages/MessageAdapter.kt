/*
 * Binds conversation summaries to rows and opens ChatActivity for a tapped conversation. setItems
 * replaces the whole list. Each bind reads the cached current user to decide whether the last
 * message shows as read or unread, and parses the conversation's date string for a relative time.
 * The tap handler stops the refresh spinner of the given SwipeRefreshLayout before starting the
 * chat screen with the conversation's ids, type, name, photo and other users.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.misc.ImageLoader
import app.repository.AppCache
import app.repository.getUser
import com.normezo.R
import com.peldalix.normezo.entity.http.response.profile.message.MessageUser

/**
 * MessagesActivity's conversations, newest first: a tap opens the conversation (ChatActivity).
 * A conversation whose last message the user has not read is shown in bold.
 */
class MessageAdapter(
    private val activity: Activity,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val appCacheRepository: AppCache
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Public and mutable; setItems is the path that also notifies the view.
     */
    val messages = ArrayList<MessageUser>()

    /** Where the page that the screen asked for starts (it scrolls there when the page arrives). */
    var pendingPosition = 0

    /**
     * A full replace with notifyDataSetChanged, so every visible row is rebound.
     */
    fun setItems(items: List<MessageUser>) {
        messages.clear()
        messages.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val messageUser = messages[position]
        // Read on every bind; with no cached user the id is 0, which is then looked up in readBy.
        val userId = appCacheRepository.getUser()?.id ?: 0
        holder.tvName.text = messageUser.name
        holder.tvRecent.text = messageUser.recent
        // Example: with readBy [4, 9] and current user 9 the text is normal, and for user 5 it is
        // bold.
        holder.tvRecent.setTypeface(null, if (messageUser.readBy.contains(userId)) Typeface.NORMAL else Typeface.BOLD)
        // The date is a numeric string; text that does not parse becomes 0 and shows no date.
        val time = messageUser.date.toLongOrNull() ?: 0L
        holder.tvDate.text = if (time > 0) DateUtils.getRelativeTimeSpanString(time) else ""
        ImageLoader.loadImage(activity, messageUser.photo, holder.ivPhoto)
        holder.itemView.setOnClickListener {
            // Stops the spinner so it is not left running when the user comes back.
            swipeRefreshLayout.isRefreshing = false
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("conversation_id", messageUser.conversationId)
            intent.putExtra("conversation_type", messageUser.conversationType)
            intent.putExtra("other_id", messageUser.id)
            intent.putExtra("other_name", messageUser.name)
            intent.putExtra("other_photo", messageUser.photo)
            // The other users' list is passed only when the row carries one; a null list adds a
            // null extra.
            intent.putStringArrayListExtra("other_users", messageUser.otherUsers)
            activity.startActivity(intent)
        }
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRecent: TextView = itemView.findViewById(R.id.tvRecent)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    }
}
