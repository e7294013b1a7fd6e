/*
 * A list row for the connection sort choice: getType reports 38, the factory inflates
 * item_connection_sort into a binding held by SortSectionHolder, and bindViewHolder attaches click
 * listeners to the binding's two radio buttons. The adapter must create the holder through this
 * factory before it binds, because binding only acts on a SortSectionHolder.
 */
package com.normezo.v5.screens.search.connection

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.RadioChoiceBinding as ItemConnectionSortBinding
import com.normezo.R
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

// Layout: item_connection_sort
// Binding: ItemConnectionSortBinding

class ConnectionSortSectionView : SimpleAdapterItem() {

    /**
     * Returned by getType; the other rows in these files use 37, 41 and 42, so this value keeps
     * its holders apart from theirs.
     */
    private val viewType = 38

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                // Passing false leaves attaching the inflated view to the RecyclerView itself.
                val binding: ItemConnectionSortBinding = DataBindingUtil.inflate(inflater, R.layout.item_connection_sort, group, false)
                return SortSectionHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left untouched.
        if(holder is SortSectionHolder){
            holder.binding.let {
                it.firstRadio.setOnClickListener { }
                it.secondRadio.setOnClickListener { }
            }
        }
    }

    interface SortSectionListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    class SortSectionHolder(
        binding: ItemConnectionSortBinding
    ) : BindingViewHolder<ItemConnectionSortBinding>(binding) {

    }
}
