/*
 * Describes a checkbox row for a RecyclerView adapter. It has view type 0, and its factory
 * inflates item_topic and wraps it in a binding-backed holder. Binding first checks that the
 * holder is an ItemViewHolder, and onResult receives payloads but acts only on Boolean ones.
 */
package com.normezo.v5.screens.main.newsfeed.post.topic

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.CheckboxRowBinding as ItemTopicBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

/**
 * An adapter item for a selectable topic.
 *
 */
class TopicItem : SimpleAdapterItem() {

    /**
     * Returns view type 0, which differs from the 27 used by TopicBannerItem.
     */
    override fun getType(): Int = 0

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return ItemViewHolderFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are skipped before the checkbox is looked up.
        if (holder !is ItemViewHolder) return // if the holder isn't compatible with layout, return
        val box: AppCompatCheckBox = holder.binding.checkBox
        // Nothing is available to bind to the checkbox, so binding always fails.
        throw NullPointerException()
    }

    override fun onResult(payload: Any) {
        if (payload is Boolean) if (payload) {

        }
    }

    class ItemViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            // Inflates without attaching to the parent, since the RecyclerView attaches the row
            // itself.
            return ItemViewHolder(
                ItemTopicBinding.bind(
                    inflater.inflate(R.layout.item_topic, group, false)
                )
            )
        }
    }

    class ItemViewHolder(binding: ItemTopicBinding) : BindingViewHolder<ItemTopicBinding>(binding)
}
