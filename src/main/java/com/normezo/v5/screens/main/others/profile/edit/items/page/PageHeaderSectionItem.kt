/*
 * Builds the header row of a page profile with the user's full name, the follower, following and
 * post counts, the display photo and a follow toggle. The item copies the user and the follow
 * state from the Profile when it is created, and bindViewHolder pushes them into a
 * BaseToggleDetailBinding. The followed flag is shared by the toggle callback and onResult, so
 * either a tap or a ToggleFollowUser payload updates it. The next bind then shows the change.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.page

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.Profile
import app.databinding.BaseToggleDetailBinding
import app.misc.ImageLoader
import app.profile.edit.UserActionListener
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import com.normezo.R
import com.normezo.appui.custom.ToggleButton
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

class PageHeaderSectionItem(
    profile: Profile,
    @JvmField
    val listener: UserActionListener?
) : SimpleAdapterItem() {

    private val viewType = 24
    @JvmField
    val user = profile.user
    /**
     * Starts from profile.isFollowed and is the only state that changes after construction.
     */
    var followed = profile.isFollowed

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return PageHeaderSectionItemFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageHeaderViewHolder) {
            with(holder.binding) {
                setPrimaryText("${user.firstName} ${user.lastName}")
                // Missing userStats show as 0 for every count, so a user with no stats shows 0
                // followers, 0 following and 0 posts.
                setSecondaryText((user.userStats?.followers ?: 0).toString())
                setTertiaryText((user.userStats?.following ?: 0).toString())
                setQuaternaryText((user.userStats?.posts ?: 0).toString())

                val context = holder.binding.root.context
                // A user without a display photo passes an empty URL to ImageLoader.
                ImageLoader.loadPhotoDefault(
                    context,
                    user.displayPhoto?.url ?: "",
                    holder.binding.icon
                )
                this.executePendingBindings()

                firstRow.setOnClickListener {
                    listener?.let { listener ->
                        listener.onFollowersClicked(user)
                    }
                }
                secondRow.setOnClickListener {

                }
                thirdRow.setOnClickListener {

                }
                // The toggle is set from the stored state on every bind, so a reused holder does
                // not keep the previous item's state. Assigning listener replaces the one left by
                // an earlier bind.
                toggleButton.updateViews(followed)
                toggleButton.listener = (object : ToggleButton.ToggleListener {
                    override fun onToggled(toggled: Boolean) {
                        listener?.let {
                            it.onFollowClicked(user, toggled)
                        }
                        // Storing the new state after notifying the listener keeps the next bind
                        // in step with the user's tap, even when no payload arrives.
                        this@PageHeaderSectionItem.followed = toggled
                    }
                })
            }
        }
    }

    override fun onResult(payload: Any) {
        // A ToggleFollowUser payload sets the local follow state from its toggled field.
        if (payload is ToggleFollowUser) {
            this.followed = payload.toggled
        }
    }

    /**
     * VIEW HOLDER
     */
    class PageHeaderViewHolder(binding: BaseToggleDetailBinding)
        : BindingViewHolder<BaseToggleDetailBinding>(binding)

    /**
     * The payload type that onResult accepts, whose toggled value defaults to false.
     */
    data class ToggleFollowUser(
        val toggled: Boolean = false
    )

    class PageHeaderSectionItemFactory: BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val inflatedView = inflater.inflate(
                R.layout.item_view_page_profile_section_header, group, false
            )
            return PageHeaderViewHolder(DataBindingUtil.bind(inflatedView)!!)
        }
    }
}
