/*
 * Shows one interest string as an item in a RecyclerView. InterestFactory inflates the binding,
 * and bindViewHolder sets its title.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.TextItemBinding as ItemEditInterestBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class EditProfileInterestItem(private val interest: String)
  : SimpleAdapterItem() {

  private val viewType = 57
  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = InterestFactory()
  override fun bindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {

    if (holder !is InterestHolder) return

    // Sets only the binding variable; no executePendingBindings follows, so the text reaches the
    // view on the binding's next scheduled pass.
    holder.binding.setTitle(interest)
  }

  override fun getType(): Int = viewType

  class InterestFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
      inflater: LayoutInflater,
      group: RecyclerView
    ): BaseViewHolder {
      // Uses the binding's own inflate, unlike the other items, which inflate a layout id and then
      // bind it.
      return InterestHolder(
        ItemEditInterestBinding.inflate(
          inflater,
          group, false
        )
      )
    }
  }

  class InterestHolder(
    binding: ItemEditInterestBinding
  ) : BindingViewHolder<ItemEditInterestBinding>(binding)
}
