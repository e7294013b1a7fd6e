/*
 * A single button row for the empty group feed: it inflates a data-bound button layout and, on
 * each bind, sets the button's click to log a group_explore event and then call the listener. The
 * listener field is mutable and read at click time, so replacing or clearing it after binding
 * takes effect without a rebind; with null, the tap is only logged.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.databinding.ButtonBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

/**
 * The row shown when the user is in no group: its button ("browse groups") tells the listener,
 * which lets the user pick groups to join.
 */
class GroupFeedEmptyItem(var listener: GroupFeedEmptyListener?) : SimpleAdapterItem() {

    class GroupFeedEmptyViewHolder(binding: ButtonBinding) : BindingViewHolder<ButtonBinding>(binding)

    override fun getType(): Int = TYPE

    override fun getViewHolderFactory(): ViewHolderFactory = object : ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding: ButtonBinding = DataBindingUtil.inflate(inflater, R.layout.item_group_feed_empty, parent, false)
            return GroupFeedEmptyViewHolder(binding)
        }
    }

    /**
     * Binding only attaches the click handler, because the row shows no item data.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupFeedEmptyViewHolder) return
        holder.binding.actionButton.setOnClickListener {
            Analytics.Events.trackEvent("group_explore")
            listener?.onAction()
        }
    }

    interface GroupFeedEmptyListener {
        fun onAction()
    }

    companion object {
        private const val TYPE = 53
    }
}
