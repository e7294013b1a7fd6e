/*
 * Inflates the item_simple_1 row unattached to the RecyclerView and wraps it in the
 * SelectionViewHolder type that SelectionItem.bindViewHolder requires.
 */
package com.normezo.v5.screens.register

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.normezo.R
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleBinding
import app.ui.binding.BaseViewHolder

class SelectionItemFactory : BaseViewHolder.ViewHolderFactory {

    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val binding: TitleBinding = DataBindingUtil.inflate(inflater, R.layout.item_simple_1, group, false)
        return SelectionDialog.SelectionItem.SelectionViewHolder(binding)
    }
}
