/*
 * Binds one bookmarked CPD page into a row from item_cpd_bookmarked_page through a
 * ProfileFollowBinding. The nested Factory inflates the layout and wraps it in a
 * CpdBookmarkedPageItemViewHolder. bindViewHolder sets the two text variables, sends row taps to
 * onItemClick and sends follow-button taps to onRemoveClick.
 */
package com.normezo.v5.screens.main.cpd

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.ProfileFollowBinding
import cpd.model.CpdItem
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CpdBookMarkedPageItem(
    val item: CpdItem.CpdBookmark,
    val listener: Listener
) : SimpleAdapterItem() {

    interface Listener {
        fun onItemClick(item: CpdItem.CpdBookmark)
        fun onRemoveClick(item: CpdItem.CpdBookmark)
    }

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return Factory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder !is CpdBookmarkedPageItemViewHolder) {
            return
        }

        val binding = holder.binding

        // The binding's subtitle variable takes the bookmark title, and fullName takes its
        // subtitle.
        binding.setSubtitle(item.title)
        binding.setFullName(item.subtitle)

        // Both listeners are replaced on each bind, so a recycled row always calls back with the
        // item it now shows.
        binding.container.setOnClickListener { listener.onItemClick(item) }

        binding.followButton.setOnClickListener { listener.onRemoveClick(item) }
    }

    class Factory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val binding: ProfileFollowBinding = DataBindingUtil.inflate<ProfileFollowBinding>(inflater, R.layout.item_cpd_bookmarked_page, group, false)
            return CpdBookmarkedPageItemViewHolder(binding)
        }
    }

    /**
     * Initialised at construction, so getType above already returns 45 whenever the adapter calls
     * it.
     */
    private val viewType = 45

    class CpdBookmarkedPageItemViewHolder(binding: ProfileFollowBinding) :
        BindingViewHolder<ProfileFollowBinding>(binding)
}
