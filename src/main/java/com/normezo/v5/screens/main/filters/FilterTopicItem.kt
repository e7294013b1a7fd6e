/*
 * Shows one checkbox row for a topic, with its label taken from locale and its checked state from
 * isChecked. Tapping anywhere in the container toggles the box, and each change is reported to the
 * listener together with position. onResult lets a Boolean payload overwrite isChecked, and the
 * new state shows on the next bind.
 */
package com.normezo.v5.screens.main.filters

import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.CheckBoxBinding
import app.newsfeed3.TopicEventListener
import app.ui.binding.BindingViewHolder

class FilterTopicItem(
        val position: Int,
        val locale: String,
        private val listener: TopicEventListener
) : SimpleAdapterItem() {
    /*=============================================
    =            fields                           =
    =============================================*/
    var isChecked = false

    /*=============================================
    =            viewholder                       =
    =============================================*/
    class FilterTopicItemViewHolder(binding: CheckBoxBinding) : BindingViewHolder<CheckBoxBinding>(binding)
    /*=====  End of viewholder                    ======*/

    /*=============================================
    =            list methods                     =
    =============================================*/
    override fun getType(): Int = 36 //TODO: replace with constants
    override fun getViewHolderFactory() = FilterTopicItemFactory()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if(holder !is FilterTopicItem.FilterTopicItemViewHolder) return
        val binder = holder.binding
        binder.checkBox.text = locale
        // The old listener is removed first, so that restoring isChecked on a recycled view does
        // not report a change the user never made.
        binder.checkBox.setOnCheckedChangeListener(null)
        binder.checkBox.isChecked = isChecked
        binder.container.setOnClickListener { holder.binding.checkBox.toggle() }
        // Reports the topic id and its new state.
        binder.checkBox.setOnCheckedChangeListener { _, bln -> listener.onItemChecked(position, bln) }
    }
    override fun onResult(payload: Any) {
        if(payload is Boolean) isChecked = payload
    }
    /*=====  End of list methods      ======*/

}
