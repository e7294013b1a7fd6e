/*
 * Inflates the same item_filter_topic_section layout that FilterTagSectionItemFactory uses and
 * wraps its BaseButtonListBinding in FilterTopicSection's holder, so both kinds of section share
 * one view structure.
 */
package com.normezo.v5.screens.main.filters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.databinding.BaseButtonListBinding
import app.ui.binding.BaseViewHolder

class FilterTopicSectionItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_filter_topic_section, group, false)
        val binder = BaseButtonListBinding.bind(view)
        return FilterTopicSection.FilterTopicSectionViewHolder(binder)
    }
}
