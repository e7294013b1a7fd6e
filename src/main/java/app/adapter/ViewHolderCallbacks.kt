/*
 * Hooks for binding a view holder at a position and for reacting when it is recycled.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderCallbacks {
    fun onViewRecycled(holder: RecyclerView.ViewHolder)
    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
