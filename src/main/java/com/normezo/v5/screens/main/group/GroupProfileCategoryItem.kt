/*
 * Shows a group's categories as chips in a ChipGroup. Each bind clears the group and inflates one
 * chip per category, in list order. Clicking a chip hands both the group and that category to the
 * listener. The factory inflates the layout first and then binds it.
 */
package com.normezo.v5.screens.main.group

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group as Group2
import app.databinding.ChipGroupBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

class GroupProfileCategoryItem(
    private val group: Group2,
    private val categories: List<Category>,
    private val listener: GroupProfileCategoryListener
) : SimpleAdapterItem() {

    override fun getType(): Int {
        return TYPE
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return object : ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_group_profile_category, group, false)
                // The !! turns a null binding into an immediate exception instead of a failure
                // later on.
                val binding: ChipGroupBinding = DataBindingUtil.bind(view)!!
                return GroupProfileCategoryViewHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupProfileCategoryViewHolder) {
            return
        }

        val context: Context = holder.binding.root.context

        // A recycled holder still has chips from its last bind. Without this step, chips from
        // earlier binds would pile up.
        holder.binding.chipGroup.removeAllViews()

        // An empty list leaves the ChipGroup with no chips.
        for (category in categories) {
            val chip = LayoutInflater.from(context).inflate(
                R.layout.layout_chip_group_profile_category,
                holder.binding.chipGroup, false
            ) as Chip
            // Each chip uses its category's id as its view id.
            chip.id = category.id
            chip.text = category.name
            chip.setOnClickListener {
                listener.onClick(group, category)
            }
            holder.binding.chipGroup.addView(chip)
        }
    }

    /**
     * Equality and hashing use both id and name.
     */
    data class Category(val id: Int, val name: String)

    /**
     * Declared inner, so each holder keeps a reference to the item that created it.
     */
    inner class GroupProfileCategoryViewHolder(binding: ChipGroupBinding) : BindingViewHolder<ChipGroupBinding>(
        binding
    )

    interface GroupProfileCategoryListener {
        fun onClick(group: Group2, category: Category)
    }

    companion object {
        private const val TYPE = 47
    }
}
