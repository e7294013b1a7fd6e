/*
 * Inflates the interest section layout, binds it through DataBindingUtil and wraps it in the
 * ViewHolder that EditProfileInterestSectionItem expects. If the view has no data binding, bind
 * returns null and the !! throws NullPointerException here.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.ui.binding.BaseViewHolder
import app.databinding.ItemEditInterestSectionBinding

class InterestSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_edit_interest_section, group, false)
        val binding = androidx.databinding.DataBindingUtil.bind<ItemEditInterestSectionBinding>(view)!!
        return EditProfileInterestSectionItem.ViewHolder(binding)
    }
}
