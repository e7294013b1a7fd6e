/*
 * Shows a list of users that can be selected by tapping, and keeps the selected ids in
 * selectedUserIds. Pages of users are appended with addItems, and clear() empties the list. Each
 * bind draws the checkbox from selectedUserIds, and each tap toggles the id there and rebinds that
 * row.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import com.normezo.R
import com.peldalix.normezo.entity.http.response.social.connections.get.User

/**
 * CreateGroupChatActivity's followed users: a tap selects or unselects one; [selectedUserIds] are
 * the selected ones in the order they were selected.
 */
class CreateChatAdapter(private val context: Context) : RecyclerView.Adapter<CreateChatAdapter.UserViewHolder>() {

    /** What the screen is told about the list (it needs nothing so far). */
    interface Listener

    var listener: Listener? = null

    private val users = ArrayList<User>()

    /**
     * Ids are appended as they are tapped, so the list keeps selection order. clear() does not
     * touch it, so selections outlive a reload of the users.
     */
    val selectedUserIds = ArrayList<Int>()

    fun clear() {
        users.clear()
        notifyDataSetChanged()
    }

    fun addItems(items: ArrayList<User>) {
        val start = users.size
        users.addAll(items)
        // Only the new range is reported; for example, adding 5 users to 10 notifies start 10 and
        // count 5.
        notifyItemRangeInserted(start, items.size)
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_chat, parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        // Null name parts are dropped, so a user with only a first name shows no trailing space.
        holder.tvName.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        ImageLoader.loadImage(context, user.displayPhoto?.url, holder.ivPhoto)
        // Set on every bind because recycled holders still show the previous user's check state.
        holder.cbSelect.isChecked = selectedUserIds.contains(user.id)
        holder.itemView.setOnClickListener {
            // A second tap on the same user removes the id, so a user is never listed twice.
            if (selectedUserIds.contains(user.id)) selectedUserIds.remove(user.id) else selectedUserIds.add(user.id)
            // The holder's current position is used, not the bound one, since inserts may have
            // moved the row since binding.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val cbSelect: CheckBox = itemView.findViewById(R.id.cbSelect)
    }
}
