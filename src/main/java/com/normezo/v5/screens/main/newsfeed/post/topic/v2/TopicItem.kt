/*
 * Shows one topic as a checkbox row in a recycler list, labelled with the topic's localized text.
 * Ticking or tapping the row reports the topic, its new state and the bound position to an
 * optional listener. The ticked state is kept on the item rather than the view holder, so a
 * recycled holder shows the right state on the next bind. An outside Boolean payload can also set
 * that state.
 */
package com.normezo.v5.screens.main.newsfeed.post.topic.v2

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Topic
import app.databinding.CheckboxRowBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class TopicItem(
    val topic: Topic,
    private val listener: OnToggleListener?,
    private val locale: String
) : SimpleAdapterItem() {

    /**
     * Holds the ticked state for this row across view recycling; it is written by the checkbox
     * listener and by onResult, and read on each bind.
     */
    private var checked: Boolean = false
    private val viewType: Int = 26

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return TopicItemFactory()
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as? TopicViewHolder ?: return
        val binding = holder.binding

        binding.checkBox.text = topic.localize(locale)
        // The listener copies each change back into checked before notifying, so the item and the
        // widget agree the next time this row is bound.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            listener?.onToggle(topic, isChecked, position)
        }
        binding.checkBox.isChecked = checked
        // A tap anywhere on the row goes through toggle(), which fires the change listener above
        // just like a tap on the box itself.
        binding.rootLayout.setOnClickListener { holder.binding.checkBox.toggle() }
    }

    /**
     * Only a Boolean payload is used and any other type is ignored; the new state only reaches the
     * screen when the row is next bound.
     */
    override fun onResult(payload: Any) {
        if (payload is Boolean) {
            checked = payload
        }
    }

    class TopicItemFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val viewDataBinding = CheckboxRowBinding.bind(
                inflater.inflate(R.layout.item_topic, parent, false)
            )
            return TopicViewHolder(viewDataBinding)
        }
    }

    interface OnToggleListener {
        fun onToggle(topic: Topic, isChecked: Boolean, position: Int)
    }

    class TopicViewHolder(binding: CheckboxRowBinding) : BindingViewHolder<CheckboxRowBinding>(binding)
}
