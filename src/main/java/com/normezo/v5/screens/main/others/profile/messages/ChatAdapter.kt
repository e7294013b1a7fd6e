/*
 * Renders chat messages from a list whose index 0 is the newest message. addBefore and addAfter
 * are the only ways messages enter it; each inserts at one end and notifies just that position, so
 * existing rows are not rebound. onBindViewHolder compares each message's sender id with the given
 * user to choose alignment and whether the photo and name appear.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.app.Activity
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import com.normezo.R
import com.peldalix.normezo.entity.http.response.profile.message.Chat
import com.peldalix.normezo.entity.http.response.user.User

/**
 * ChatActivity's messages. The list is laid out reversed: position 0 is the newest message, at the
 * bottom. The user's own messages sit on the end side without photo; in a group conversation the
 * others' messages carry the writer's name.
 */
class ChatAdapter(
    private val activity: Activity,
    private val conversationType: String?,
    private val user: User
) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    /**
     * Ordered newest first: index 0 is the latest message and the last index is the oldest loaded.
     */
    private val messages = ArrayList<Chat>()

    /** A message newer than the ones shown (it goes to the bottom). */
    fun addBefore(chat: Chat) {
        // Inserting at 0 shifts every other index up by one, which notifyItemInserted(0) reports.
        messages.add(0, chat)
        notifyItemInserted(0)
    }

    /** A message older than the ones shown (a page read while scrolling up). */
    fun addAfter(chat: Chat) {
        messages.add(chat)
        // After the add the new index is size - 1; for example, with 20 messages the new one lands
        // at 20.
        notifyItemInserted(messages.size - 1)
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = messages[position]
        // Ownership is decided only by comparing ids, not by name.
        val isMine = chat.user_id == user.id
        holder.llMessage.gravity = if (isMine) Gravity.END else Gravity.START
        holder.ivPhoto.visibility = if (isMine) View.GONE else View.VISIBLE
        // Only other people's photos are loaded; visibility is set on every bind, so a recycled
        // row never keeps the wrong state.
        if (!isMine) ImageLoader.loadImage(activity, chat.photo_url, holder.ivPhoto)
        // The name shows only when conversationType is exactly "group". Putting the literal first
        // lets a null type simply give false.
        holder.tvName.visibility = if (!isMine && "group" == conversationType) View.VISIBLE else View.GONE
        holder.tvName.text = chat.name
        holder.tvContent.text = chat.content
        // Zero or negative stamps show no time. getRelativeTimeSpanString treats the value as
        // milliseconds.
        holder.tvTime.text = if (chat.time_stamp > 0) DateUtils.getRelativeTimeSpanString(chat.time_stamp) else ""
    }

    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llMessage: LinearLayout = itemView.findViewById(R.id.llMessage)
        val ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    }
}
