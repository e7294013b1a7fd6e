/*
 * A checkbox row for one topic: the label is the topic localized to lang, and checked holds the
 * box state. A Boolean payload to onResult sets that state for the next bind.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import profileedit.InterestCheckedListener
import app.content.Topic
import app.ui.ActionClickListener3
import app.newsfeed3.TopicEventListener
import app.databinding.CheckBoxRowBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class InterestItem(
    val interest: Topic,
    listener: TopicEventListener,
    val lang: String?,
) : SimpleAdapterItem() {

    @JvmField
    var checked = false

    @JvmField
    val listener: TopicEventListener = listener

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = InterestItemFactory()

    class ViewHolder(v: CheckBoxRowBinding) : BindingViewHolder<CheckBoxRowBinding>(v)

    override fun getType(): Int =
        29

    override fun onResult(payload: Any) {
        when(payload) {
            is Boolean -> checked = payload
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        holder.binding.checkBox.text = interest.localize(lang ?: "")

        // The listener is attached before isChecked is set, so when a recycled row's state
        // differs, restoring it reports the change to a listener holding this item and position.
        holder.binding.checkBox.setOnCheckedChangeListener(InterestCheckedListener(this, position))

        holder.binding.checkBox.isChecked = checked

        with(holder.binding.row) {
            // Row taps go through a listener that holds the holder.
            val click = ActionClickListener3(6, holder)
            setOnClickListener(click)
        }
    }
}
