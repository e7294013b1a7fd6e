/*
 * A placeholder row for a group with no posts to show. It inflates its own layout under view type
 * 56 and sets nothing when bound, so all of its content comes from that layout.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.normezo.R
import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.EmptyBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

class GroupPostEmptyItem : SimpleAdapterItem() {

    class GroupPostEmptyViewHolder(binding: EmptyBinding) : BindingViewHolder<EmptyBinding>(binding)

    override fun getType(): Int {
        return TYPE
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return GroupPostEmptyViewHolderFactory()
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // There is no data to bind. The check only ignores holders of any other type.
        if (holder !is GroupPostEmptyViewHolder) return
    }

    class GroupPostEmptyViewHolderFactory : ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val binding: EmptyBinding = DataBindingUtil.inflate(inflater, R.layout.item_group_post_empty, group, false)
            return GroupPostEmptyViewHolder(binding)
        }
    }

    companion object {
        private const val TYPE = 56
    }
}
