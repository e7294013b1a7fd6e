/*
 * Shows suggested people in a RecyclerView and passes row taps and follow toggles to a
 * ConnectionsListener. setItems replaces the whole list, drops the signed-in user and redraws
 * every row. Each bind reads that row's SuggestedUser. The follow button flips that object's
 * isFollowed in place, so the new state survives the row being rebound after scrolling.
 */
package com.normezo.v5.screens.main.connections.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import app.repository.AppCache
import com.normezo.R
import com.normezo.v5.screens.main.connections.ConnectionsListener
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser

/**
 * The people suggested to the user, one row each: photo, name and a follow button that turns into
 * "Following" (and back) at once and tells [onConnectionsListener].
 */
class PeopleSuggestionAdapter(private val appCache: AppCache) : RecyclerView.Adapter<PeopleSuggestionAdapter.ViewHolder>() {

    /**
     * Optional. When it is null, taps and follow toggles still change the button but report to no
     * one.
     */
    var onConnectionsListener: ConnectionsListener? = null

    /**
     * The adapter's own list of shown users. setItems rebuilds it, so the caller's list object is
     * not kept.
     */
    private val items = ArrayList<SuggestedUser>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.ivPhoto)
        val name: TextView = view.findViewById(R.id.tvName)
        val follow: Button = view.findViewById(R.id.btnFollow)
    }

    fun setItems(users: List<SuggestedUser>) {
        items.clear()
        // The signed-in user is never suggested to themself.
        val me = appCache.getUser(true)?.id
        // If no user is cached, me is null and no suggestion is dropped.
        items.addAll(users.filter { it.id != me })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_people_suggestion, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = items[position]
        // Missing name parts are skipped, so a lone last name has no leading space. Two nulls give
        // empty text.
        holder.name.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        ImageLoader.loadImage(holder.itemView.context, user.displayPhoto?.url, holder.photo)
        // A null isFollowed shows the follow label.
        showFollowed(holder, user.isFollowed == true)
        holder.itemView.setOnClickListener { onConnectionsListener?.onUserClicked(user.id, user.role.orEmpty()) }
        holder.follow.setOnClickListener {
            // A null isFollowed counts as not followed, so the first tap follows.
            val followed = user.isFollowed != true
            user.isFollowed = followed
            showFollowed(holder, followed)
            // The listener hears of the change only after the button already shows it.
            if (followed) onConnectionsListener?.onFollow(user.id) else onConnectionsListener?.onUnfollow(user.id)
        }
    }

    private fun showFollowed(holder: ViewHolder, followed: Boolean) {
        holder.follow.setText(if (followed) R.string.connections_following else R.string.all_follow)
    }
}
