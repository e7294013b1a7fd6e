/*
 * Shows the profile edit section for work organizations, listing them through an
 * OrganizationAdapter under a text set from lang. onResult takes two payloads: HideEditEvent
 * clears hideEdit, which makes the root layout visible, and OrganizationsPayload swaps in a new
 * organization list. Neither payload redraws anything by itself; the change shows on the next
 * bindViewHolder, which builds a new adapter from the current list.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.HideEditEvent
import app.follow.OrganizationAdapter
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.profile.edit.UserActionListener
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.databinding.ItemEditProfileOrganizationSectionBinding

class EditProfileWorkSectionItem(
    val clickListener: UserActionListener?,
    val lang: String?,
    organizations: List<Organization>,
    var hideEdit: Boolean,
) : SimpleAdapterItem() {

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = WorkSectionFactory()

    override fun getType(): Int =
        4

    /**
     * onResult replaces this list as a whole, and each bind reads it, so a rebind shows the latest
     * list.
     */
    var organizations: List<Organization> = organizations

    class ViewHolder(v: ItemEditProfileOrganizationSectionBinding) : BindingViewHolder<ItemEditProfileOrganizationSectionBinding>(v)

    override fun onResult(payload: Any) {
        when(payload) {
            is HideEditEvent -> {
                hideEdit = false
            }
            is OrganizationsPayload -> {
                organizations = payload.organizations
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return
        holder.binding.setText(lang)

        holder.binding.rootLayout.visibility = when(hideEdit) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        holder.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Each bind creates a new adapter over the list as it is at that moment, so later
            // changes to organizations need a rebind.
            adapter = OrganizationAdapter(organizations)
        }

        holder.binding.rootLayout.apply {
            // Tapping the root layout calls onError on the listener, if one was given.
            setOnClickListener { clickListener?.onError() }
        }

        holder.binding.executePendingBindings()

    }


    /** [clickListener] under the name the Java click routers read. */
    @JvmField val owner: UserActionListener? = clickListener
}
