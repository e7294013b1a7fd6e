/*
 * Binds the header card of a group page: photo, name, about text and a member count worded as
 * singular or plural. The isMember flag, taken from group.canJoin, decides whether two labels and
 * the button show at all. Each bind cancels the previous line-count job and starts a new one on a
 * main-thread coroutine scope. After a short delay, that job reads how many lines the about text
 * uses and shows the see-more label only for a member whose text runs past three lines. Clicking
 * see-more flips isExpanded. Clicking the button hands the group to the listener.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group as Group2
import app.databinding.ButtonsCardBinding
import app.media2.NumberFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.misc.ImageLoader
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

class GroupHeaderItem(val group: Group2, var listener: OnGroupClickListener?) : SimpleAdapterItem() {

    /**
     * Seeded from group.canJoin and never changed in this class. It controls label1, label2, the
     * button and the see-more label.
     */
    private var isMember = group.canJoin
    /**
     * Uses the main dispatcher, so the delayed job can read and change views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    @JvmField
    var isExpanded = false
    /**
     * Keeps the pending line-count job so the next bind can cancel it.
     */
    private var seeMoreJob: Job? = null

    class GroupHeaderViewHolder(binding: ButtonsCardBinding) : BindingViewHolder<ButtonsCardBinding>(binding)

    override fun getType(): Int {
        return TYPE
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return GroupHeaderViewHolderFactory()
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupHeaderViewHolder) return
        val context = holder.view.context;
        val icon = group.photo
        val name = group.name
        val more = group.about
        val c = NumberFormatter.formatCount(group.memberCount)
        // A count above one picks the plural string. With 1 or 0 members the singular string is
        // used with the formatted count.
        val t = if (group.memberCount > 1) context.getString(R.string.groups_items_member_count, c) else context.getString(R.string.groups_item_member_count, c)
        holder.binding.label2.visibility = if (isMember) View.VISIBLE else View.GONE
        holder.binding.label1.visibility = if (isMember) View.VISIBLE else View.GONE
        holder.binding.setSecondaryText(name)
        holder.binding.setTertiaryText(t)
        holder.binding.setPrimaryText(more)
        // Stops a check left by an earlier bind, so it cannot change label5 after the holder has
        // been bound again.
        seeMoreJob?.cancel()
        // Waits briefly so the about text is laid out before its line count is read
        seeMoreJob = scope.launch {
            delay(50)
            val count = holder.binding.label1.lineCount
            val see = when {
                // Example: 5 lines for a member shows see-more. 5 lines for a non-member, or 3
                // lines for anyone, hides it.
                count > 3 && isMember -> View.VISIBLE
                else -> View.GONE
            }
            holder.binding.label5.visibility = see
        }
        when (isMember) {
            true -> holder.binding.button.visibility = View.VISIBLE
            else -> holder.binding.button.visibility = View.GONE
        }
        holder.binding.button.setOnClickListener { listener?.onClick(group) }
        holder.binding.label5.setOnClickListener {
            isExpanded = !isExpanded
            // The first click sets 10 lines and the see_less label. The next click goes back to 3
            // lines and see_more.
            holder.binding.label1.maxLines = when { isExpanded -> 10 else -> 3 }
            holder.binding.label5.text = when {
                isExpanded -> context.getString(R.string.see_less)
                else -> context.getString(R.string.see_more)
            }
        }
        // An empty photo skips the load and leaves the icon view as it was.
        if (icon.isNotEmpty()) {
            ImageLoader.loadPlaceholderImage(context, icon, holder.binding.icon)
        }
    }

    class GroupHeaderViewHolderFactory : ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val binding: ButtonsCardBinding = DataBindingUtil.inflate(inflater, R.layout.item_group_page_header, group, false)
            return GroupHeaderViewHolder(binding)
        }
    }

    interface OnGroupClickListener {
        fun onClick(group: Group2)
    }

    companion object {
        private const val TYPE = 52
    }
}
