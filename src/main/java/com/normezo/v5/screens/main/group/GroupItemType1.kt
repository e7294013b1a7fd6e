/*
 * Binds a compact group row: the group name, a singular or plural member count and a rounded icon.
 * A click anywhere on the row hands the group to the listener. The view holder comes from its own
 * factory, which inflates the item layout as a data binding.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group as Group2
import app.databinding.ProfileHeaderBinding
import app.media2.NumberFormatter
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

/**
 * Both fields are JvmField, so Java code reads them as plain fields. A null listener makes row
 * clicks do nothing.
 */
class GroupItemType1(@JvmField val group: Group2, @JvmField var listener: GroupItemType1ClickListener?) : SimpleAdapterItem() {

    class GroupItemType1ViewHolder(binding: ProfileHeaderBinding) : BindingViewHolder<ProfileHeaderBinding>(binding)

    override fun getType(): Int {
        return TYPE
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return GroupItemType1ViewHolderFactory()
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupItemType1ViewHolder) return
        val context = holder.view.context
        val icon = group.icon
        val name = group.name
        val c = NumberFormatter.formatCount(group.memberCount)
        // Example: memberCount 2 uses the plural string, while 1 or 0 uses the singular one.
        val t = if (group.memberCount > 1) context.getString(R.string.groups_items_member_count, c) else context.getString(R.string.groups_item_member_count, c)
        holder.binding.setPrimaryValue(name)
        holder.binding.setSecondaryValue(t)
        // The listener is read when the click happens, not at bind time, so assigning a new
        // listener also affects rows already on screen.
        holder.binding.rootLayout.setOnClickListener { listener?.onClick(group) }
        // Skips the load when the icon is empty.
        if (icon.isNotEmpty()) {
            ImageLoader.loadRoundedImage(holder.view.context, icon, holder.binding.avatarImage)
        }
    }

    class GroupItemType1ViewHolderFactory : ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            // attachToRoot is false because RecyclerView adds the returned view itself.
            val binding: ProfileHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.item_group_type_1, group, false)
            return GroupItemType1ViewHolder(binding)
        }
    }

    interface GroupItemType1ClickListener {
        fun onClick(group: Group2)

        /** The row's click under its other name. */
        fun onGroupClick(group: Group2) = onClick(group)
    }

    companion object {
        private const val TYPE = 51
    }
}
