/*
 * Inflates the item_interest layout without attaching it to the RecyclerView, binds it as
 * CheckBoxRowBinding and wraps it in InterestItem's ViewHolder, the type that
 * InterestItem.bindViewHolder checks for.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.ui.binding.BaseViewHolder
import app.databinding.CheckBoxRowBinding

class InterestItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_interest, group, false)
        val binding = CheckBoxRowBinding.bind(view)
        return InterestItem.ViewHolder(binding)
    }
}
