/*
 * Inflates the item_edit_work layout without attaching it, binds it as
 * EditWorkOrganizationBindingBase and wraps it in the ViewHolder that
 * EditWorkOrganizationItem.bindViewHolder checks for; that holder also keeps the row's text
 * watcher.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.ui.binding.BaseViewHolder
import app.databinding.EditWorkOrganizationBindingBase

class WorkItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_edit_work, group, false)
        val binding = EditWorkOrganizationBindingBase.bind(view)
        return EditWorkOrganizationItem.ViewHolder(binding)
    }
}
