/*
 * Inflates item_menu_topic unattached and binds it through CheckBoxBinding, giving FilterTopicItem
 * direct access to the checkbox and its container view.
 */
package com.normezo.v5.screens.main.filters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.databinding.CheckBoxBinding
import app.ui.binding.BaseViewHolder

class FilterTopicItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_menu_topic, group, false)
        val binder = CheckBoxBinding.bind(view)
        return FilterTopicItem.FilterTopicItemViewHolder(binder)
    }
}
