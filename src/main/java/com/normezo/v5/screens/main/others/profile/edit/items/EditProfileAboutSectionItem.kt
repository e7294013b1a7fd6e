/*
 * Shows the profile's about text as a row of type 2 that disappears when hidden is true, and calls
 * editor.onStop() when the row is clicked. onResult changes only the fields: a String payload
 * replaces the text and a HideEditEvent clears hidden, so the row reflects them at its next bind.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.LabelBinding
import app.model.HideEditEvent
import app.profile.edit.UserActionListener
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class EditProfileAboutSectionItem(
  var aboutText: String,
  val editor: UserActionListener,
  var hidden: Boolean,
) : SimpleAdapterItem() {
  override fun getType() = 2

  class AboutSectionViewHolder(binding: LabelBinding) : BindingViewHolder<LabelBinding>(binding)

  class AboutSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
      val v = inflater.inflate(R.layout.item_edit_profile_about_section, group, false)
      val binding = LabelBinding.bind(v)
      return AboutSectionViewHolder(binding)
    }
  }

  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
    return AboutSectionFactory()
  }

  override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder !is AboutSectionViewHolder) return
    holder.binding.setLabel(aboutText)
    // GONE rather than INVISIBLE, so the hidden row takes no space in the list.
    holder.binding.rootLayout.visibility = if (hidden) View.GONE else View.VISIBLE
    holder.binding.executePendingBindings()

    holder.binding.rootLayout.setOnClickListener(
      { editor.onStop() }
    )
  }

  /**
   * Payloads of any other type are ignored.
   */
  override fun onResult(payload: Any) {
    if (payload is String) {
      aboutText = payload
    } else if (payload is HideEditEvent) {
      hidden = false
    }
  }
}
