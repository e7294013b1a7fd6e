/*
 * Inflates item_search_query and wraps the binding in a SearchQueryViewHolder, which
 * SearchQueryItem returns as its view holder factory.
 */
package com.normezo.v5.screens.search

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarActionBinding as ItemSearchQueryBinding
import com.normezo.R
import app.ui.binding.BaseViewHolder

class SearchQueryItemFactory : BaseViewHolder.ViewHolderFactory {

    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself; attaching it
        // here as well would add it twice.
        val searchQueryItemBinding: ItemSearchQueryBinding = DataBindingUtil.inflate(inflater, R.layout.item_search_query, group, false)
        return SearchQueryItem.SearchQueryViewHolder(searchQueryItemBinding)
    }

}
