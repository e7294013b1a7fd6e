package com.normezo.v5.screens.search

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemSearchQueryBinding
import app.ui.binding.BaseViewHolder

/**
 * Creates the view holder for SearchQueryItem rows; inflation is not attached to the parent
 * because RecyclerView attaches the view itself.
 */
class SearchQueryItemFactory : BaseViewHolder.ViewHolderFactory {

    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder<*> {
        val searchQueryItemBinding: ItemSearchQueryBinding = ItemSearchQueryBinding.inflate(inflater, group, false)
        return SearchQueryItem.SearchQueryViewHolder(searchQueryItemBinding)
    }

}
