/*
 * Describes a one-line banner row for a RecyclerView adapter. Its factory inflates
 * item_topic_banner into a holder, and binding writes the given title into the binding's subtitle.
 */
package com.normezo.v5.screens.main.newsfeed.post.topic

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SubtitleTextBindingBase as ItemTopicBannerBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

/**
 * An adapter item for showing the topic banner.
 *
 * @property title is the data source
 */
class TopicBannerItem(val title: String) : SimpleAdapterItem() {

    /**
     * Returns view type 27, which differs from the 0 that TopicItem returns.
     */
    override fun getType(): Int = 27

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return BannerViewHolderFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unchanged rather than failing.
        if (holder !is BannerViewHolder) return // if the holder isn't compatible with layout, return
        holder.binding.subtitle = title
    }

    class BannerViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            return BannerViewHolder(
                ItemTopicBannerBinding.bind(
                    inflater.inflate(R.layout.item_topic_banner, group, false)
                )
            )
        }
    }

    class BannerViewHolder(binding: ItemTopicBannerBinding) :
        BindingViewHolder<ItemTopicBannerBinding>(binding)
}
