/*
 * Backs a settings list in which each row is a plain label from items. A tap compares the label
 * with three localized strings and starts the matching screen.
 */
package com.normezo.view.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.settings.BlockedUsersActivity
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

/**
 * The rows of the settings list, one label each ([items], filled by the screen). A tap opens the
 * screen the label names: edit profile, change password or blocked users.
 */
class SettingsAdapter(private val activity: Activity) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * Filled directly by the screen; the adapter never notifies itself, so the caller must call a
     * notify method after changing the list.
     */
    val items = ArrayList<String>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(android.R.id.text1)
    }

    /**
     * Uses the platform's simple_list_item_1 layout, whose only text view has the id
     * android.R.id.text1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item
        // Resolves the strings when the row is tapped and compares exact text. A label equal to
        // settings_text_changepassword opens ChangePasswordActivity, an unmatched label does
        // nothing, and if two strings are equal the first branch wins.
        holder.itemView.setOnClickListener {
            val screen = when (item) {
                activity.getString(R.string.profile_title_editprofile) -> EditProfileActivity::class.java
                activity.getString(R.string.settings_text_changepassword) -> ChangePasswordActivity::class.java
                activity.getString(R.string.settings_title_blockedusers) -> BlockedUsersActivity::class.java
                else -> null
            }
            screen?.let { activity.startActivity(Intent(activity, it)) }
        }
    }
}
