/*
 * Draws the home screen's top bar: a title built from the query, a search bar hint, and a
 * notification button whose dot badge follows badgeVisible. The host sends UpdateBadgeVisibility
 * through onResult, which stores the flag and asks for a redraw. Binding then waits for the next
 * layout pass to attach or drop the badge, and wires the two clicks to the Listener.
 */
package com.normezo.v5.screens.home

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SearchHeaderBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class HomeAppBarItem(
    val query: String,
    val listener: Listener
) : SimpleAdapterItem() {

    interface Listener {
        fun onNewsfeedClick()
        fun onSearchClick()
    }
    /**
     * Set through onResult, which then redraws the row, since the badge is drawn during bind.
     */
    var badgeVisible: Boolean = false
    val viewType = 67

    override fun getType() = viewType
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ViewHolderFactory()

    class ViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding: SearchHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.item_home_app_bar, parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(binding: SearchHeaderBinding) :
        BindingViewHolder<SearchHeaderBinding>(binding)

    /**
     * This is the result message for onResult; as a data class, two instances are equal when
     * isVisible matches.
     */
    data class UpdateBadgeVisibility(
        val isVisible: Boolean,
    )

    override fun onResult(result: Any) {
        when (result) {
            is HomeAppBarItem.UpdateBadgeVisibility -> {
                badgeVisible = result.isVisible
                notifySelfChanged()
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        val context = holder.binding.root.context
        // The badge is placed from the button's laid-out bounds, so it is attached in a one-shot
        // global layout callback that removes itself after the first pass.
        holder.binding.ibNotification.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A badge of an earlier bind (a reused row's, or one since hidden) goes first.
                holder.binding.ibNotification.overlay.clear()
                if (badgeVisible) {
                    val badgeDrawable = BadgeDrawable.create(context)
                    // clearNumber leaves a plain dot with no count, and the zero offsets pin it at
                    // the button's top end corner.
                    badgeDrawable.clearNumber()
                    badgeDrawable.horizontalOffset = 0
                    badgeDrawable.verticalOffset = 0
                    badgeDrawable.backgroundColor = ContextCompat.getColor(context, R.color.color_error)
                    badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
                    // The badge is anchored to the button and uses notificationContainer as its
                    // parent.
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, holder.binding.ibNotification, holder.binding.notificationContainer)
                }
                holder.binding.ibNotification.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The query fills the title's format argument, and the hint embeds the newsfeed tab's
        // label.
        holder.binding.tvTitleName.text = holder.itemView.context.getString(R.string.title_home_app_bar, query)
        holder.binding.tvInputTextHint.text = context.getString(R.string.hint_search_new_home_screen, context.getString(R.string.home_bottom_nav_newsfeed))
        // The home screen's listener opens the updates tab from onSearchClick and the search from
        // onNewsfeedClick.
        holder.binding.ibNotification.setOnClickListener { listener.onSearchClick() }
        holder.binding.llSearchBar.setOnClickListener { listener.onNewsfeedClick() }
    }
}
