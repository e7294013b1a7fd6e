/*
 * Shows a list of groups as a nested vertical list inside one RecyclerView item. Each
 * bindViewHolder hands the constructor's groups and select listener to a new GroupAdapter.
 * GroupSectionFactory inflates the layout that the holder wraps.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.RecyclerListBinding as ItemEditProfileGroupSectionBinding
import app.follow.GroupAdapter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class EditProfileGroupSectionItem(
  private val groups: List<GroupResponse>,
  private val listener: GroupAdapter.GroupSelectListener
) : SimpleAdapterItem() {

  private val viewType = 13
  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = GroupSectionFactory()
  override fun bindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {

    if (holder !is GroupSectionHolder) return

    // A new LinearLayoutManager and GroupAdapter are set on every bind, so a recycled holder
    // always shows this item's groups and keeps nothing from its previous adapter.
    holder.binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = GroupAdapter(groups, listener)
    }

    holder.binding.executePendingBindings()
  }

  override fun getType(): Int = viewType

  class GroupSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
      inflater: LayoutInflater,
      group: RecyclerView
    ): BaseViewHolder {
      // Inflates without attaching to the parent, leaving RecyclerView to add the view itself.
      return GroupSectionHolder(
        ItemEditProfileGroupSectionBinding.bind(
          inflater.inflate(
            R.layout.item_edit_profile_group_section,
            group, false
          )
        )
      )
    }
  }

  class GroupSectionHolder(
    binding: ItemEditProfileGroupSectionBinding
  ) : BindingViewHolder<ItemEditProfileGroupSectionBinding>(binding)
}
