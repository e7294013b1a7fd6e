/*
 * A list row with a radio group for choosing how listings are sorted. Binding checks the radio
 * that matches the selected ListingSortOption, then wires options one to five to the five sort
 * callbacks in the same order. The selection is fixed per item, so a new choice is shown by
 * building a new section. onSortClicked and onSortClick default to doing nothing, and onSortClick
 * simply forwards, so overriding onSortClicked alone covers both names.
 */
package com.normezo.v5.screens.search.cpd

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.RadioGroupBindingBase
import app.model.enums.ListingSortOption
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CpdSortSection(
    @JvmField val listener: SortListener,
    private val selected: ListingSortOption
) : SimpleAdapterItem() {

    /**
     * getType's value, next to the filter section's 42.
     */
    private val viewType = 41

    override fun getType(): Int {
        return viewType
    }
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_cpd_sort_section, group, false)
                val binding: RadioGroupBindingBase = DataBindingUtil.bind(view)!!
                return SortHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SortHolder) {
            // Maps each of the five ListingSortOption values to one radio id; only the checked
            // state changes, and no callback fires.
            when (selected) {
                ListingSortOption.ExpiringSoon      -> holder.binding.optionGroup.check(R.id.rb_exp_soon)
                ListingSortOption.TitleAscending    -> holder.binding.optionGroup.check(R.id.rb_title_ascending)
                ListingSortOption.TitleDescending   -> holder.binding.optionGroup.check(R.id.rb_title_descending)
                ListingSortOption.DateAscending     -> holder.binding.optionGroup.check(R.id.rb_date_ascending)
                ListingSortOption.DateDescending    -> holder.binding.optionGroup.check(R.id.rb_date_descending)
            }

            holder.binding.let {
                // Options one to five follow the listener's order: expiring soon, title ascending,
                // title descending, date ascending, date descending.
                it.optionOne.setOnClickListener { listener.onSortExpiringSoon() }
                it.optionTwo.setOnClickListener { listener.onSortTitleAscending() }
                it.optionThree.setOnClickListener { listener.onSortTitleDescending() }
                it.optionFour.setOnClickListener { listener.onSortDateAscending() }
                it.optionFive.setOnClickListener { listener.onSortDateDescending() }
            }

        }
    }

    /**
     * The five sort callbacks must be implemented; only the two click methods have defaults.
     */
    interface SortListener {
        fun onSortExpiringSoon()
        fun onSortTitleAscending()
        fun onSortTitleDescending()
        fun onSortDateAscending()
        fun onSortDateDescending()

        /** A click on the section itself (not on an option); nothing by default. */
        fun onSortClicked() {}

        /** onSortClicked as app.ui.callbacks3.NavigationClickListener's default case names it. */
        fun onSortClick() = onSortClicked()
    }

    /**
     * Inner, so each holder keeps a reference to its enclosing section.
     */
    inner class SortHolder(
        binding: RadioGroupBindingBase
    ) : BindingViewHolder<RadioGroupBindingBase>(binding)

}
