/*
 * Inflates the organization section layout without attaching it, binds it and returns the
 * ViewHolder type that EditProfileWorkSectionItem.bindViewHolder requires. If that bind gets any
 * other holder, it returns early.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.ui.binding.BaseViewHolder
import app.databinding.ItemEditProfileOrganizationSectionBinding

class WorkSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_edit_profile_organization_section, group, false)
        val binding = ItemEditProfileOrganizationSectionBinding.bind(view)
        return EditProfileWorkSectionItem.ViewHolder(binding)
    }
}
