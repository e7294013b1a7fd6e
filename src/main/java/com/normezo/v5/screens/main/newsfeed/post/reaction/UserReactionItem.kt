/*
 * Represents one user in a reaction list. bindViewHolder fills a row with the user's name, photo,
 * reaction icon and follow toggle, and forwards toggle changes and row taps to an optional
 * ReactionListener. The toggle's state lives in reacted, which starts from userReaction.isFollowed
 * and is replaced by the last Boolean passed to onResult. A rebind therefore draws that stored
 * value.
 */
package com.normezo.v5.screens.main.newsfeed.post.reaction

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.content.UserReaction
import app.databinding.ToggleBinding
import app.misc.ImageLoader
import app.model.enums.AccountStatus
import app.model.enums.ReactionType
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import com.normezo.R
import com.normezo.appui.custom.ToggleButton
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

class UserReactionItem(
        private val userReaction: UserReaction,
        private val listener: ReactionListener?,
        private val hideToggle: Boolean
) : SimpleAdapterItem() {
    /**
     * Fixed view type that pairs these rows with the holders made by UserReactionHolderFactory.
     */
    override fun getType() = 33
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = UserReactionHolderFactory()

    private var reacted: Boolean = userReaction.isFollowed

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left as it is.
        if (holder !is UserReactionViewHolder) {
            return
        }

        val context = holder.itemView.context
        val name = userReaction.firstName + " " + userReaction.lastName
        // The toggle shows only when hideToggle is false and the account is not Deleted; for
        // example, hideToggle false with a deleted account gives GONE.
        holder.binding.followToggle.visibility =
                if (!hideToggle && userReaction.userStatus != AccountStatus.Deleted) View.VISIBLE else View.GONE
        // Drawn from reacted rather than from the toggle's own state, so a recycled holder shows
        // this item's value.
        holder.binding.followToggle.updateViews(reacted)
        // Replaces any listener left on a recycled holder. The callback reports only the user id
        // and the new state; reacted itself changes only through onResult.
        holder.binding.followToggle.listener = (object : ToggleButton.ToggleListener {
            override fun onToggled(toggled: Boolean) {
                if (listener != null) {
                    listener.onReactionToggled(userReaction.id, toggled)
                }
            }
        })
        holder.binding.menuIcon.setImageDrawable(
                when (userReaction.reaction) {
                    ReactionType.LIKE -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_emoji_like
                    )

                    ReactionType.LOVE -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_emoji_love
                    )

                    ReactionType.CLAP -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_emoji_clap
                    )

                    ReactionType.CURIOUS -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_emoji_curious
                    )

                    else -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_emoji_wow
                    )
                }
        )
        holder.binding.rootLayout.setOnClickListener {
                listener?.onReactionSwitched(position, userReaction.id, false)
        }
        holder.binding.phraseText.text = name
        ImageLoader.loadPhotoDefault(context, userReaction.photo, holder.binding.photoImage)
    }

    /**
     * Payloads that are not Boolean are ignored, and a new value appears on the row at its next
     * bind.
     */
    override fun onResult(payload: Any) {
        if (payload is Boolean) {
            reacted = payload
        }
    }

    class UserReactionViewHolder(binding: ToggleBinding) : BindingViewHolder<ToggleBinding>(binding)

    /**
     * Both callbacks are skipped when the item was built with a null listener.
     */
    interface ReactionListener {
        fun onReactionSwitched(
                userId: Int,
                emojiId: Int,
                newReaction: Boolean
        )

        fun onReactionToggled(
                userId: Int,
                toggled: Boolean
        )
    }
}
