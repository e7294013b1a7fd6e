/*
 * Inflates item_reaction_user without attaching it to the list, binds it through ToggleBinding and
 * wraps it in a UserReactionViewHolder; UserReactionItem returns this factory for its rows.
 */
package com.normezo.v5.screens.main.newsfeed.post.reaction

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToggleBinding
import app.ui.binding.BaseViewHolder
import com.normezo.R

class UserReactionHolderFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
            inflater: LayoutInflater,
            group: RecyclerView
    ): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_reaction_user, group, false)
        val binding = ToggleBinding.bind(view)

        return UserReactionItem.UserReactionViewHolder(binding)
    }
}
