/*
 * Adds a fixed "posts" section header row to the list. Its factory inflates item_post_section into
 * a plain holder, and binding does nothing because the layout holds no data.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

class PostsSectionItem : SimpleAdapterItem() {

    override fun getType() = 10

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return PostsSectionViewHolderFactory()
    }

    /** The header shows fixed text: nothing to bind. */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    class PostsSectionViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val v = inflater.inflate(R.layout.item_post_section, group, false)
            return PostsSectionViewHolder(v)
        }
    }

    /**
     * The holder keeps no view references, since nothing is ever bound to it.
     */
    class PostsSectionViewHolder(v: View) : BaseViewHolder(v)
}
