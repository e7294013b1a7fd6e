/*
 * Shows a filter row with a title and three radio buttons, labelled for posts when the feed type
 * is NewsFeed and for questions otherwise. FilterSectionItemFactory inflates the view, and
 * bindViewHolder fills the labels, checks the first button and forwards selection changes to the
 * optional listener. onResult can swap the feed type, and the new labels appear on the next bind.
 */
package com.normezo.v5.screens.main.filters

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.model.enums.HomeScreenType
import app.ui.binding.BaseViewHolder

/**
 * feedType picks the label set, and a null listener makes every selection change a no-op.
 */
class FilterSection(
        var feedType: HomeScreenType = HomeScreenType.NewsFeed,
        private val listener: FilterSectionListener? = null
) : SimpleAdapterItem() {
    /*=============================================
    =            listener interface               =
    =============================================*/
    interface FilterSectionListener {
                /**
                 * Each callback does nothing by default, so an implementer overrides only the
                 * choices it cares about.
                 */
                fun onAllSelected() = Unit
                fun onMineSelected() = Unit
                fun onLikedSelected() = Unit
            }

    /*=============================================
    =            viewholder                       =
    =============================================*/
    class FilterSectionViewHolder(view: View) : BaseViewHolder(view)

    /*=====  End of viewholder                    ======*/

        /*=============================================
        =            list methods                     =
        =============================================*/
        override fun getType(): Int = 32 //TODO: replace with constants
        override fun getViewHolderFactory() = FilterSectionItemFactory()

        /**
         * Here we must create click listeners that are attached to the ViewHolder within bindViewHolder
         */
        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A holder of any other type is skipped silently, and the smart cast lets the code
            // below treat it as this section's holder.
            if (holder !is FilterSection.FilterSectionViewHolder) return //cast to view holder
            // CONFIGURE UI
            when (feedType) {
                // Only NewsFeed gets post labels, and every other HomeScreenType value falls
                // through to the question labels.
                HomeScreenType.NewsFeed -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_filter_title).setText(R.string.all_filter_post)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_all_posts).setText(R.string.all_allposts)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_my_posts).setText(R.string.all_my_posts)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_liked_posts).setText(R.string.all_my_liked_posts)
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_filter_title).setText(R.string.all_filter_question)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_all_posts).setText(R.string.all_all_questions)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_my_posts).setText(R.string.all_my_questions)
                    holder.itemView.findViewById<RadioButton>(R.id.rb_liked_posts).setText(R.string.all_followed_questions)
                }
            }
            // Each bind resets the selection to the first button, so a choice made before the view
            // was rebound is not restored.
            holder.itemView.findViewById<RadioButton>(R.id.rb_all_posts).isChecked = true
            holder.itemView.findViewById<RadioGroup>(R.id.rg_selection).setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    // Ids other than these three are ignored, and each callback only learns which
                    // button is now checked.
                    R.id.rb_all_posts -> listener?.onAllSelected()
                    R.id.rb_my_posts -> listener?.onMineSelected()
                    R.id.rb_liked_posts -> listener?.onLikedSelected()
                }
            }
        }
        /**
         * Payloads that are not a HomeScreenType are ignored, and a new type changes the labels
         * only when the holder is bound again.
         */
        override fun onResult(payload: Any) { (payload as? HomeScreenType)?.let { type -> feedType = type } }
        /*=====  End of list methods      ======*/

    }
