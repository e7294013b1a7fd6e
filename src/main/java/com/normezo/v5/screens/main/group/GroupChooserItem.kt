/*
 * Shows one joinable group as a popup row and tracks, on the item, whether its join button is
 * still live. The item starts joined when the group cannot be joined. bindViewHolder draws the row
 * from that flag and forwards a tap to the listener with the holder's current adapter position.
 * The join itself is left to the listener. A GroupJoinedPayload delivered to onResult then flips
 * the flag and asks for a redraw, so the state lives in the item and not in the recycled holder.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.Group
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

/**
 * One group of the "join a group" popup (GroupChooserDialog): its icon, name and member count, and
 * a join button. A GroupJoinedPayload (sent once the join succeeds) turns the button into a
 * disabled "Joined".
 */
class GroupChooserItem(
    val group: Group,
    private val listener: Listener?
) : SimpleAdapterItem() {

    /** A join tapped on the row of [group] at [position]. */
    fun interface Listener {
        fun onJoin(group: Group, position: Int)
    }

    /** Sent to the row when its group has been joined. */
    class GroupJoinedPayload

    /**
     * Kept on the item rather than the holder, so a recycled row redraws with the right state. It
     * starts true for a group that can't be joined, so such a row never shows an active button.
     */
    private var joined = !group.canJoin

    override fun getType(): Int = VIEW_TYPE

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = Factory()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupChooserHolder) return
        holder.name.text = group.name.orEmpty()
        holder.members.text = group.memberCount.toString()
        // The rounded icon falls back to the group's photo when the icon string is empty.
        ImageLoader.loadRoundedImage(holder.view.context, group.icon.ifEmpty { group.photo }, holder.icon)
        holder.join.isEnabled = !joined
        if (joined) holder.join.setText(R.string.groups_joined) else holder.join.setText(R.string.databinding_btn_join)
        // adapterPosition is read at tap time rather than using the bound position, so the
        // listener gets the row's current index even after rows above it moved. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.join.setOnClickListener { listener?.onJoin(group, holder.adapterPosition) }
    }

    /**
     * Any other payload is ignored. notifySelfChanged triggers a rebind, and bindViewHolder then
     * disables the button and sets the joined label.
     */
    override fun onResult(payload: Any) {
        if (payload is GroupJoinedPayload) {
            joined = true
            notifySelfChanged()
        }
    }

    class Factory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder =
            GroupChooserHolder(inflater.inflate(R.layout.item_group_chooser, parent, false))
    }

    class GroupChooserHolder(view: View) : BaseViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_group_image)
        val name: TextView = view.findViewById(R.id.tv_group_name)
        val members: TextView = view.findViewById(R.id.tv_group_members)
        val join: Button = view.findViewById(R.id.btn_join)
    }

    companion object {
        /** The row's view type in the popup's adapter. */
        const val VIEW_TYPE = 87
    }
}
