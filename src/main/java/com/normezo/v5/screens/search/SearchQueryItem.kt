/*
 * Builds one list row for a saved keyword: it shows the keyword and sends row taps to
 * onQuerySelected and action-button taps to onQueryRemoved. Its holders come from
 * SearchQueryItemFactory.
 */
package com.normezo.v5.screens.search

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarActionBinding as ItemSearchQueryBinding
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class SearchQueryItem(val query: String, val listener: QueryListener?): SimpleAdapterItem() {

    /**
     * Every query row reports this same type, so they all share one kind of view holder.
     */
    private val itemType = 35

    override fun getType(): Int = itemType

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory  = SearchQueryItemFactory()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A holder of any other class is left untouched.
        if(holder !is SearchQueryViewHolder) return
        holder.binding.setLabelValue(query)

        // The listeners are set again on every bind, so a recycled holder reports this item's
        // query. A null listener makes taps do nothing.
        holder.binding.rootLayout.setOnClickListener { view ->
            listener?.onQuerySelected(query)
        }
        holder.binding.actionButton.setOnClickListener {
            listener?.onQueryRemoved(query)
        }
    }

    interface QueryListener{
        fun onQuerySelected(query: String)
        fun onQueryRemoved(query: String)
    }
    class SearchQueryViewHolder(binding: ItemSearchQueryBinding): BindingViewHolder<ItemSearchQueryBinding>(binding)
}
