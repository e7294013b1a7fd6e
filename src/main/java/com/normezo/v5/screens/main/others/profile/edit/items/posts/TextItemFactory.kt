/*
 * Creates TextItem view holders by inflating item_feed_text with attachToRoot false, because
 * RecyclerView attaches item views itself.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BaseViewHolder

import com.normezo.R

class TextItemFactory : BaseViewHolder.ViewHolderFactory {

    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        return TextItem.TextViewHolder(inflater.inflate(R.layout.item_feed_text, group, false))
    }
}
