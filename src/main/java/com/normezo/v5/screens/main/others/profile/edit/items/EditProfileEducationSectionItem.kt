/*
 * Shows a titled section row of type 5 whose nested RecyclerView lists the organizations through
 * OrganizationAdapter. It hides the whole row when hidden is true and calls editor.onFinished() on
 * a click. onResult updates the fields for later binds: a HideEditEvent clears hidden and an
 * OrganizationsPayload replaces the list.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.ItemEditProfileOrganizationSectionBinding
import app.model.HideEditEvent
import app.follow.OrganizationAdapter
import app.profile.edit.UserActionListener
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class EditProfileEducationSectionItem(
    @JvmField
    val editor: UserActionListener,
    val title: String,
    var organizations: List<Organization>,
    var hidden: Boolean
) : SimpleAdapterItem() {
    override fun getType() = 5
    class SectionViewHolder(binding: ItemEditProfileOrganizationSectionBinding) : BindingViewHolder<ItemEditProfileOrganizationSectionBinding>(binding)
    class SectionFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val v = inflater.inflate(R.layout.item_edit_profile_organization_section, group, false)
            val binding = ItemEditProfileOrganizationSectionBinding.bind(v)
            return SectionViewHolder(binding)
        }
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return SectionFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SectionViewHolder) return
        holder.binding.text = title
        holder.binding.rootLayout.visibility = if(hidden)View.GONE else View.VISIBLE
        holder.binding.recyclerView.apply {
            // A new layout manager and adapter are created on every bind, so the nested list
            // always reflects the current organizations field.
            layoutManager = LinearLayoutManager(context)
            adapter = OrganizationAdapter(organizations)
        }
        holder.binding.rootLayout.setOnClickListener { editor.onFinished() }
        holder.binding.executePendingBindings()
    }

    override fun onResult(payload: Any){
        if(payload is HideEditEvent) {
            // Only makes the row visible; payloads of other types are ignored.
            hidden = false
        } else if (payload is OrganizationsPayload){
            organizations = payload.organizations
        }
    }

    /**
     * Holds the given ArrayList itself, not a copy, so later changes to that list show up in
     * organizations.
     */
    class OrganizationsPayload(list: ArrayList<Organization>) {
        val organizations: List<Organization> = list
    }
}
