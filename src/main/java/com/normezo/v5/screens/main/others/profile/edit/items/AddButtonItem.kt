/*
 * Builds a list row of type 9 that holds one add button, inflated from listitem_add_organization.
 * Each bind attaches to that button a NavigationClickListener built with the code 2 and this item.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.ui.NavigationClickListener
import app.profile.edit.OrganizationListener
import app.ui.binding.BaseViewHolder

class AddButtonItem(val source: OrganizationListener? = null) :
  SimpleAdapterItem() {
  /**
   * Differs from the 8, 2 and 5 returned by the other row items alongside it.
   */
  override fun getType() = 9

  class AddButtonViewHolder(itemView: View) : BaseViewHolder(itemView)

  class AddButtonFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
      val v = inflater.inflate(R.layout.listitem_add_organization, group, false)
      return AddButtonViewHolder(v)
    }
  }

  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
    return AddButtonFactory()
  }


  override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holders of any other class are left untouched.
    if (holder !is AddButtonViewHolder) return
    val addBtn: Button = holder.view.findViewById(R.id.btn_add)
    // Replaces any click listener left from an earlier bind of the same recycled view.
    addBtn.setOnClickListener(NavigationClickListener(2, this))
  }
}
