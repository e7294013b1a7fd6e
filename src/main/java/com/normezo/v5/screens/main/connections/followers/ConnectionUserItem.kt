/*
 * Shows one user as a list row with the full name, a logo image and a follow toggle button. The
 * item keeps its own following flag, seeded from the user's followed field and changeable through
 * onResult, and bindViewHolder draws the button from that flag. A tap on the button flips the
 * flag, writes it back to the user, redraws the icon and tint through updateFollowState and
 * notifies the listener. A tap on the row reports the user id and bind position. Holders come from
 * ConnectionUserViewHolderFactory.
 */
package com.normezo.v5.screens.main.connections.followers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.connections.ConnectionsTabViewModel.UserItem as ConnectionUser
import app.databinding.CloseButtonBinding as ItemConnectionUserBinding
import app.misc.ImageLoader as Util
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class ConnectionUserItem(
    private val connectionUser: ConnectionUser,
    private val listener: ConnectionUserListener?,
) : SimpleAdapterItem() {
    class ConnectionUserViewHolder(
        binding: ItemConnectionUserBinding,
    ) : BindingViewHolder<ItemConnectionUserBinding>(binding)

    /**
     * Callbacks for row taps and follow changes. This item always passes isPage as false.
     */
    interface ConnectionUserListener {
        fun onItemAction(
            userId: Int,
            position: Int,
            isPage: Boolean,
        )

        fun onFollowToggled(
            userId: Int,
            isFollowing: Boolean,
        )
    }

    override fun getType(): Int = 33

    /**
     * Starts from the user's followed field and is then changed by the click handler and by
     * onResult.
     */
    private var following: Boolean = connectionUser.followed

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ConnectionUserViewHolderFactory()

    /**
     * Only Boolean payloads change the flag, and other payloads are ignored. The new value is
     * drawn on the next bind.
     */
    override fun onResult(payload: Any) {
        if (payload is Boolean) {
            following = payload
        }
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as? ConnectionUserViewHolder)?.let { viewHolder ->
            val context: Context = viewHolder.itemView.context
            val name: String = "${connectionUser.firstName} ${connectionUser.lastName}"
            val title: String = name
            val image: String = connectionUser.photo
            updateFollowState(context, following, viewHolder.binding)
            viewHolder.binding.closeButton.setOnClickListener {
                following = !following
                // The new state stays with the row's data, so a reload of the row keeps it.
                connectionUser.followed = following
                updateFollowState(context, following, viewHolder.binding)
                // The listener gets the state after the flip, for example true when the user was
                // not followed before the tap.
                listener?.onFollowToggled(connectionUser.id, following)
            }
            // The row click reports the position captured at bind time.
            viewHolder.binding.rootLayout.setOnClickListener { listener?.onItemAction(connectionUser.id, position, false) }
            viewHolder.binding.titleText.text = title
            Util.loadLogoImage(context, image, viewHolder.binding.iconImage)
        }
    }

    fun updateFollowState(
        context: Context,
        following: Boolean,
        bind: ItemConnectionUserBinding,
    ) {
        // Both the icon and the tint come from the following argument, not the field. True gives
        // the first icon tinted with the primary colour, and false gives the follow icon tinted
        // black.
        val drawable: Drawable? =
            if (following) {
                ContextCompat.getDrawable(context, R.drawable.ic_how_to_reg_black_18dp)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_follow)
            }
        bind.closeButton.setImageDrawable(drawable)
        ImageViewCompat.setImageTintList(
            bind.closeButton,
            ColorStateList.valueOf(
                if (following) {
                    ContextCompat.getColor(context, R.color.color_primary)
                } else {
                    ContextCompat.getColor(context, R.color.void_black)
                },
            ),
        )
    }
}
