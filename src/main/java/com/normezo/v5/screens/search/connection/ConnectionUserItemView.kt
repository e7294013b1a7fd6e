/*
 * A list row for one suggested user, showing the name, photo and a follow toggle. The follow state
 * lives on the item in followed, not on the holder, so every bind redraws the button from it, and
 * onResult can overwrite it. A tap on the button flips followed, redraws it and reports the new
 * state to the listener. A tap on the row reports the user id and bound position. The toggle is
 * hidden only when the cached signed-in user has this user's id; with no cached user it stays
 * visible.
 */
package com.normezo.v5.screens.search.connection

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import connection.search.ConnectionListener
import app.databinding.CloseButtonBinding as ItemConnectionUserBinding
import app.misc.ImageLoader
import app.repository.AppCache
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

/**
 * An individual item within the list of suggested users.
 */
class ConnectionUserItemView(
    val user: SuggestedUser,
    listener: ConnectionListener?,
    private val appCache: AppCache
) : SimpleAdapterItem() {

    /**
     * Can be replaced after construction; while null, taps still flip and redraw the button but
     * nobody is told.
     */
    @JvmField
    var listener: UserItemListener? = listener

    /** The row's user under the name the R8 click router (profileedit's ActionClickListener) reads. */
    @JvmField
    val suggestedUser: SuggestedUser = user

    /**
     * getType's value, distinct from the sort and filter rows.
     */
    private val viewType = 37

    /**
     * A null isFollowed starts as not followed; kept on the item so it outlives holder recycling.
     */
    @JvmField
    var followed = user.isFollowed ?: false

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_connection_user, group, false)
                val binding: ItemConnectionUserBinding = DataBindingUtil.bind(view)!!
                return UserItemHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is UserItemHolder) {

            val context = holder.itemView.context

            val fullName = "${user.firstName} ${user.lastName}"

            // ##    Follow button
            bindFollowButton(context, followed, holder.binding)
            // Hidden on the signed-in user's own entry
            holder.binding.closeButton.isVisible = (appCache.getUser(true)?.id != user.id)

            // Order matters: the flag flips first, so the redraw and the callback both see the new
            // state; e.g. false becomes true, the button shows ic_how_to_reg_black_18dp tinted
            // color_primary, and onUserFollowed is called.
            holder.binding.closeButton.setOnClickListener {
                followed = !followed
                bindFollowButton(context, followed, holder.binding)
                if (followed) listener?.onUserFollowed(user) else listener?.onUserUnfollowed(user)
            }

            // ##    Item Click: the user's profile (with the row, which is redrawn on return)
            holder.binding.rootLayout.setOnClickListener {
                // The position is the one captured when this row was last bound.
                listener?.onItemChanged(user.id, position)
            }

            // ##    Name
            holder.binding.titleText.text = fullName

            // ##    User icon
            val photoUrl = user.displayPhoto?.url ?: ""
            ImageLoader.loadPhotoDefault(context, photoUrl, holder.binding.iconImage)


        }
    }

    /**
     * Only a Boolean payload counts; it changes the flag without redrawing, so the button catches
     * up on the next bind.
     */
    override fun onResult(payload: Any) {
        if(payload is Boolean) {
            followed = payload
        }
    }

    class UserItemHolder(
        binding: ItemConnectionUserBinding
    ) : BindingViewHolder<ItemConnectionUserBinding>(binding)

    /**
     * Sets both icon and tint from the given flag, so every redraw replaces whatever a recycled
     * holder showed before.
     */
    fun bindFollowButton(context: Context, followed:Boolean, binding: ItemConnectionUserBinding) {
        binding.let {
            it.closeButton.setImageDrawable(
                when(followed){
                    true ->         buttonIcon(context, R.drawable.ic_how_to_reg_black_18dp)
                    else ->         buttonIcon(context, R.drawable.ic_follow)
                }
            )

            val tintColorId = when(followed) {
                true  ->        R.color.color_primary
                else  ->        R.color.void_black
            }

            // The tint is resolved from the context each time and applied on top of the drawable
            // just set.
            ImageViewCompat.setImageTintList(it.closeButton, ColorStateList.valueOf(ContextCompat.getColor(context, tintColorId)))
        }
    }

    /**
     * May be null if the resource cannot be loaded; the button then shows no image.
     */
    private fun buttonIcon(context: Context, resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    interface UserItemListener {
        /**
         * Called after followed has become true.
         */
        fun onUserFollowed(user: SuggestedUser)

        fun onUserUnfollowed(user: SuggestedUser)

        /** The row of user [userId] at [position] was opened. */
        fun onItemChanged(userId: Int, position: Int)

        /** The follow button turned on (the R8 click router's name for onUserFollowed). */
        fun onMessageClicked(user: SuggestedUser) = onUserFollowed(user)

        /** The follow button turned off (the R8 click router's name for onUserUnfollowed). */
        fun onUserClicked(user: SuggestedUser) = onUserUnfollowed(user)
    }
}
