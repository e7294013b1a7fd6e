/*
 * Builds a titled horizontal carousel from a carousel block. At construction each block item
 * becomes one child row. Each bind installs the shared child adapter with a new horizontal layout
 * manager and submits those children. Clicks and impressions from the children go to the Listener
 * passed in.
 */
package com.normezo.v5.screens.home

import androidx.databinding.DataBindingUtil
import app.education.EducationPresenter
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Block
import app.databinding.RecyclerTitleBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CarouselSectionItem(val section: Block.Carousel, var listener: Listener?
) : SimpleAdapterItem() {

    val viewType = 70

    override fun getType() = viewType
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ViewHolderFactory()

    class ViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerTitleBinding>(inflater, R.layout.item_carousel_section, parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(binding: RecyclerTitleBinding) : BindingViewHolder<RecyclerTitleBinding>(binding)

    val adapter2 = EducationPresenter()
    /**
     * A carousel with a single item always uses the expanded row. Otherwise square items become
     * box rows and all others wide rows; items of 100x100 and 200x100 give a box row and then a
     * wide row. The children keep the listener given at construction, so assigning listener later
     * does not reach them.
     */
    val items = section.items.map { item ->
        when {
            section.items.size == 1 -> ExpandedImageItem(item, listener)
            item.width == item.height -> BoxImageItem(item, listener)
            else -> WideImageItem(item, listener)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        val layoutManager = LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
        // The same adapter2 instance serves every bind, so a rebound row shows the same child
        // list.
        val presenter = adapter2.also {
            holder.binding.recyclerView.setAdapter(it)
            holder.binding.recyclerView.setLayoutManager(layoutManager)
        }

        holder.binding.setTitle(section.title)
        holder.binding.titleView.isGone = section.title.isBlank()
        presenter.submitItems(items)
    }

    interface Listener {
        fun onItemClick(item: Block.Carousel.Item)
        fun onItemSelected(item: Block.Carousel.Item)
    }
}
