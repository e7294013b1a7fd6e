package com.normezo.v5.screens.main.filters

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.ui.binding.BaseViewHolder

/**
 * Row with newest and oldest sort choices; the newest choice is selected on every bind.
 */
class SortSection(
        private val listener: SortSectionListener? = null
) : SimpleAdapterItem() {
    /*=============================================
    =            listener interface               =
    =============================================*/
    interface SortSectionListener {
                /**
                 * Both callbacks default to no-ops, so a listener only overrides what it needs.
                 */
                fun onNewestSelected() = Unit
                fun onOldestSelected() = Unit
            }

    /*=============================================
    =            viewholder                       =
    =============================================*/
    class SortSectionViewHolder(view: View) : BaseViewHolder(view)

    /*=====  End of viewholder                    ======*/

        /*=============================================
        =            list methods                     =
        =============================================*/
        override fun getType(): Int = 31 //TODO: replace with constants
        override fun getViewHolderFactory() = SortSectionItemFactory()

        /**
         * Here we must create click listeners that are attached to the ViewHolder within bindViewHolder
         */
        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is SortSection.SortSectionViewHolder) return //cast to view holder
            // CONFIGURE UI
            holder.itemView.findViewById<RadioButton>(R.id.rb_selection_newest).isChecked = true
            // Checking newest runs before this listener is attached, so the reset is not reported
            // as a user choice.
            holder.itemView.findViewById<RadioGroup>(R.id.rg_selection).setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_selection_newest) listener?.onNewestSelected() else listener?.onOldestSelected()
            }
        }
        /**
         * Ignores every payload, since the sort row keeps no state of its own.
         */
        override fun onResult(payload: Any) {
            // a reset payload needs no work here
            when (payload) {
                is Unit -> {}
            }
        }
        /*=====  End of list methods      ======*/

    }
