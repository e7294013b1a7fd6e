/*
 * Binds a group card with a join button and a member count. The isJoined flag starts from
 * group.canJoin. While it is true, the button is enabled and reads join; once onResult receives a
 * GroupJoined payload, the flag turns false for good. Pressing the button calls the one-argument
 * onClick, and tapping the card calls the two-argument onClick with the bound position.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group as Group2
import app.databinding.GroupCardBinding
import app.media2.NumberFormatter
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

class GroupItemType2(val group: Group2, var listener: GroupItemType2Listener?) : SimpleAdapterItem() {

    /**
     * Seeded from canJoin and set to false once a GroupJoined payload arrives; never set back to
     * true here.
     */
    private var isJoined = group.canJoin

    class GroupItemType2ViewHolder(binding: GroupCardBinding) : BindingViewHolder<GroupCardBinding>(binding)

    override fun getType(): Int {
        return TYPE
    }

    /**
     * Only the flag changes here. The button shows the new state the next time bindViewHolder
     * runs. Payloads of any other type are ignored.
     */
    override fun onResult(payload: Any) {
        if (payload is GroupJoined) {
            isJoined = false
        }
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return GroupItemType2ViewHolderFactory()
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        if (holder !is GroupItemType2ViewHolder) return

        val context = holder.view.context

        val icon = group.icon
        val name = group.name
        val c = NumberFormatter.formatCount(group.memberCount)
        // Member counts above one take the plural string; 1 or 0 take the singular.
        val t = if (group.memberCount > 1) context.getString(R.string.groups_items_member_count, c) else context.getString(R.string.groups_item_member_count, c)

        // A null name becomes an empty description.
        holder.binding.setDescription(name ?: "")
        holder.binding.setButtonText(t)

        // A true flag gives an enabled join button. A false flag gives a disabled button with the
        // joined label, so it cannot be pressed again.
        if (isJoined) {
            holder.binding.btnJoin.isEnabled = true
            holder.binding.btnJoin.text = context.getString(R.string.groups_join)
        } else {
            holder.binding.btnJoin.isEnabled = false
            holder.binding.btnJoin.text = context.getString(R.string.groups_joined)
        }

        holder.binding.btnJoin.setOnClickListener {
            listener?.onClick(group)
        }

        holder.binding.cardGroup.setOnClickListener {
            // Passes the position given to this bind call, not one looked up when the click
            // happens.
            listener?.onClick(group, position)
        }

        if (icon.isNotEmpty()) {
            ImageLoader.loadRoundedImage(holder.view.context, icon, holder.binding.ivGroupIcon)
        }
    }

    class GroupItemType2ViewHolderFactory : ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val binding: GroupCardBinding = DataBindingUtil.inflate(inflater, R.layout.item_group_type2, group, false)
            return GroupItemType2ViewHolder(binding)
        }
    }

    interface GroupItemType2Listener {
        fun onClick(group: Group2)
        fun onClick(group: Group2, position: Int)
    }

    /**
     * A payload that carries no data. All instances are equal and hash to 0, so it matches by type
     * alone.
     */
    class GroupJoined {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupJoined) return false
            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "GroupJoined(groupId=0, joined=false, position=0)"
        }
    }

    companion object {
        private const val TYPE = 51
    }

}
