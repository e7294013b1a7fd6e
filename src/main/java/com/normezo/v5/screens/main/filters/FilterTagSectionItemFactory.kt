/*
 * Inflates item_filter_topic_section unattached and binds it through BaseButtonListBinding, so
 * that FilterTagSection reaches the header, the list and the action button through the binding
 * instead of id lookups.
 */
package com.normezo.v5.screens.main.filters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.databinding.BaseButtonListBinding
import app.ui.binding.BaseViewHolder

class FilterTagSectionItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_filter_topic_section, group, false)
        val binder = BaseButtonListBinding.bind(view)
        return FilterTagSection.FilterTagSectionViewHolder(binder)
    }
}
