/*
 * Creates row holders for ConnectionUserItem. It inflates the connection user layout without
 * attaching it, binds it with data binding and wraps it in ConnectionUserViewHolder, the type that
 * bindViewHolder casts to.
 */
package com.normezo.v5.screens.main.connections.followers

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import androidx.databinding.DataBindingUtil
import app.databinding.CloseButtonBinding as ItemConnectionUserBinding
import app.ui.binding.BaseViewHolder

class ConnectionUserViewHolderFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
        inflater: LayoutInflater,
        group: RecyclerView,
    ): BaseViewHolder {
        val view: View = inflater.inflate(R.layout.item_connection_user, group, false)
        // The non-null assertion throws if the inflated layout has no data binding.
        val binding: ItemConnectionUserBinding = DataBindingUtil.bind(view)!!
        var viewHolder: BaseViewHolder = ConnectionUserItem.ConnectionUserViewHolder(binding)
        return viewHolder
    }
}
