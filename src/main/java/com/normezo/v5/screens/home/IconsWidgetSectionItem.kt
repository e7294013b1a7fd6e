/*
 * Shows a block of icons as a horizontal scrolling row inside an outer list. The outer item
 * inflates a section layout that holds a RecyclerView; on each bind it attaches its own adapter
 * with a horizontal LinearLayoutManager and hands it the Icon items. Those items are built once,
 * when this item is constructed, from the section's icons. Each Icon binds the item's name as
 * subtitle, loads its image with Glide and forwards taps to the listener it was given.
 */
package com.normezo.v5.screens.home

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.Block
import app.education.EducationPresenter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import androidx.databinding.DataBindingUtil
import app.databinding.BaseSubtitleBinding as ItemIconsBinding
import app.databinding.BaseRecyclerOnlyBinding as ItemIconsWidgetSectionBinding

class IconsWidgetSectionItem(section: Block.Icons, listener: IconClickListener?) : SimpleAdapterItem() {

    /**
     * The adapter lives as long as this item, so every rebind of a recycled section holder reuses
     * this one adapter and the same icon list.
     */
    private val adapter4 = EducationPresenter()
    /**
     * Each Icon captures the constructor listener; later reassigning the outer listener property
     * does not reach icons already built.
     */
    private val icons = section.icons.map { Icon(it, listener) }
    /**
     * RecyclerView reuses holders only between items of the same type, so this value must differ
     * from the Icon type (69) for the matching factory to be used.
     */
    private val viewType = 68

    var listener: IconClickListener? = listener

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = SectionViewHolderFactory()

    override fun getType() = viewType

    override fun bindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        // A holder of any other kind is left untouched.
        if (vh !is SectionViewHolder) return

        vh.binding.recyclerView.adapter = adapter4
        with(vh.binding) {
            // A new layout manager is created on every bind; the row scrolls sideways and is not
            // reversed.
            recyclerView.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        }
        adapter4.setItems(icons)
    }

    class IconViewHolder(binding: ItemIconsBinding) : BindingViewHolder<ItemIconsBinding>(binding)
    class SectionViewHolder(binding: ItemIconsWidgetSectionBinding) : BindingViewHolder<ItemIconsWidgetSectionBinding>(binding)

    class SectionViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding: ItemIconsWidgetSectionBinding = DataBindingUtil.inflate(inflater, R.layout.item_icons_widget_section, parent, false)
            return SectionViewHolder(binding)
        }
    }

    class Icon(
        val item: Block.Icons.Item,
        var listener: IconClickListener?
    ) : SimpleAdapterItem() {

        private val viewType = 69

        override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = IconViewHolderFactory()

        override fun getType() = viewType

        override fun bindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
            if (vh !is IconViewHolder) return
            // The listener is read at click time, so a null listener makes taps do nothing, and
            // reassigning it affects later taps.
            vh.binding.iconImage.setOnClickListener { listener?.onIconClicked(item) }
            vh.binding.setSubtitle(item.name)
            Glide.with(vh.binding.iconImage.context).load(item.imageUrl).into(vh.binding.iconImage)
        }

        class IconViewHolderFactory : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
                val binding: ItemIconsBinding = DataBindingUtil.inflate(inflater, R.layout.item_icons, parent, false)
                return IconViewHolder(binding)
            }
        }
    }

    interface IconClickListener {
        fun onIconClicked(item: Block.Icons.Item)
    }
}
