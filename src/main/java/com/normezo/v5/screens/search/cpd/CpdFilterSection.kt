/*
 * A list row with a radio group for filtering by status. Binding checks the radio whose id matches
 * the selected StatusFilter, then wires each option to its own listener method. The selection is
 * fixed when the item is built, so showing a different filter means building a new item. The extra
 * listener methods default to doing nothing, so implementers only need the three filter callbacks.
 */
package com.normezo.v5.screens.search.cpd

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.RadioGroupBinding
import app.model.enums.StatusFilter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CpdFilterSection(
    @JvmField val listener: FilterListener,
    private val selected: StatusFilter,
) : SimpleAdapterItem() {

    /**
     * getType's value for this row kind.
     */
    private val viewType = 42

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_cpd_filter_section, group, false)
                val binding: RadioGroupBinding = DataBindingUtil.bind(view)!!
                return FilterHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FilterHolder) {
            // Covers All, Open and Closed; the check only sets what is shown, and no listener is
            // called from here.
            when (selected) {
                StatusFilter.Closed         -> holder.binding.optionGroup.check(R.id.rb_close)
                StatusFilter.Open           -> holder.binding.optionGroup.check(R.id.rb_open)
                StatusFilter.All            -> holder.binding.optionGroup.check(R.id.rb_all)
            }

            holder.binding.let {
                // Option order differs from the check above: first is All, second Closed, third
                // Open.
                it.firstOption.setOnClickListener { listener.onFilterAll() }
                it.secondOption.setOnClickListener { listener.onFilterClosed() }
                it.thirdOption.setOnClickListener { listener.onFilterOpen() }
            }

        }
    }

    interface FilterListener {
        fun onFilterAll()
        fun onFilterOpen()
        fun onFilterClosed()

        /** The section's apply button (ButtonClickListener case 7); nothing to do by default. */
        fun onApplyClick() {}

        /** A tap on the section itself (app.ui.DialogClickListener kind 6); nothing to do by default. */
        fun onClicked() {}

        /** The section's reset action (app.ui.callbacks3.ItemClickListener's default case); nothing to do by default. */
        fun onResetClick() {}
    }

    /**
     * An inner class, so each holder keeps a reference to the section that created it.
     */
    inner class FilterHolder(
        binding: RadioGroupBinding
    ) : BindingViewHolder<RadioGroupBinding>(binding)
}
