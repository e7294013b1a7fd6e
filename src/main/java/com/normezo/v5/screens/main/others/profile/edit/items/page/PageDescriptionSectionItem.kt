/*
 * Shows a fixed block of text as a section description in the page profile list. The factory
 * inflates item_view_page_profile_section_description and wraps its data binding in a
 * PageDescriptionViewHolder. bindViewHolder then writes the text into the binding's label
 * variable.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.page

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.databinding.BaseLabelBinding
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

class PageDescriptionSectionItem(private val text: String) : SimpleAdapterItem() {

    private val viewType = 25

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return PageDescriptionSectionItemFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageDescriptionViewHolder) {
            // The label is set without executePendingBindings, so the data binding library applies
            // it on its next scheduled pass.
            holder.binding.label = text
        }
    }

    /**
     * VIEW HOLDER
     */

    class PageDescriptionViewHolder(binding: BaseLabelBinding)
        : BindingViewHolder<BaseLabelBinding>(binding)

    class PageDescriptionSectionItemFactory: BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val inflatedView = inflater.inflate(
                R.layout.item_view_page_profile_section_description, group, false
            )
            // DataBindingUtil.bind returns null when the view does not come from a data binding
            // layout, and the !! then throws instead of creating a holder.
            return PageDescriptionViewHolder(DataBindingUtil.bind(inflatedView)!!)
        }
    }
}
