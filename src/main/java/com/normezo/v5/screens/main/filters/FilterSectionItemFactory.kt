/*
 * Inflates item_filter_section using the RecyclerView for layout params but without attaching it,
 * because the RecyclerView adds the view itself, then wraps it in FilterSection's holder.
 */
package com.normezo.v5.screens.main.filters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.ui.binding.BaseViewHolder

class FilterSectionItemFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {

        val view = inflater.inflate(R.layout.item_filter_section, group,false)

        return FilterSection.FilterSectionViewHolder(view)

    }
}
