/*
 * Binds a title row with two texts. The title goes into secondaryText, and the subtitle goes into
 * primaryText, which is hidden when there is no subtitle. The factory inflates the layout and then
 * binds it as data binding.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.TextPairBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BaseViewHolder.ViewHolderFactory
import app.ui.binding.BindingViewHolder

class GroupProfileTitleItem(
    private val title: String?,
    private val subtitle: String?
) : SimpleAdapterItem() {

    override fun getType(): Int {
        return TYPE
    }

    override fun getViewHolderFactory(): ViewHolderFactory {
        return object : ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_group_profile_title, group, false)
                // The !! throws at once if the inflated view has no binding.
                val binding: TextPairBinding = DataBindingUtil.bind(view)!!
                return GroupProfileTitleViewHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupProfileTitleViewHolder) {
            return
        }

        // A null title shows as empty text.
        holder.binding.secondaryText.text = title

        // A null subtitle hides primaryText and leaves its old text in place. Any non-null
        // subtitle, even an empty one, is set and shown.
        holder.binding.primaryText.visibility = if (subtitle == null) View.GONE
        else {
            holder.binding.primaryText.text = subtitle
            View.VISIBLE
        }
    }

    inner class GroupProfileTitleViewHolder(binding: TextPairBinding) : BindingViewHolder<TextPairBinding>(
        binding
    )

    companion object {
        private const val TYPE = 48
    }
}
