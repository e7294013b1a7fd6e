package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.UserActionListener
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.custom.ToggleButton
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SettingsFormBinding as ItemEditProfileSectionHeaderBinding
import app.model.HideEditEvent
import app.misc.ImageLoader
import app.data.Profile
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

/**
 * Profile header row; userId is compared with the profile owner's id to choose between the edit
 * button and the follow toggle.
 */
class EditProfileHeaderSectionItem(
  profile: Profile,
  private val userId: Int,
  private val listener: UserActionListener?,
  private var readOnly: Boolean
) : SimpleAdapterItem() {

  private var isOtherUser: Boolean = userId != profile.user.id
  @JvmField
  var user: User = profile.user
  var following = profile.isFollowed
  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = HeaderSectionFactory()

  private var userTypeEmpty = false
  private var locationEmpty = false
  private var userType: String = ""
  private var location: String = ""

  override fun bindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {

    if (holder !is HeaderSectionHolder) return

    val ctx = holder.view.context

    holder.binding.apply {

      // Only the first type is mapped; unknown or missing types give "", which marks the user type
      // as empty below.
      userType = when (user.types?.firstOrNull().orEmpty()) {
        "pharmacist" -> ctx.getString(R.string.usertype_pharmacist)
        "pharmacy_owner" -> ctx.getString(R.string.usertype_pharmacyowner)
        "pharmacy_manager" -> ctx.getString(R.string.usertype_pharmacymanager)
        "pharmacy_assistant" -> ctx.getString(R.string.usertype_pharmacyassistant)
        "pharmacy_student" -> ctx.getString(R.string.usertype_pharmacystudent)
        else -> ""
      }

      // Prefer the user's own country, then the country of the user's location
      var locationName = ""
      if (!user.country.isNullOrBlank()) {
        locationName = user.country.orEmpty()
      } else if (!user.location?.country?.name.isNullOrBlank()) {
        locationName = user.location?.country?.name.orEmpty()
      }

      // With both parts, "province, country" is shown, e.g. "Cebu, Philippines"; with no country,
      // only the province (or "") is used.
      if (!locationName.isBlank()) {
        if (!user.province.isNullOrBlank()) {
          locationName = if (locationName.isBlank() && user.province.isNullOrBlank()) ""
          else "${user.province}, $locationName"
        }
      } else locationName = user.province.orEmpty()

      location = locationName

      locationEmpty = location.isEmpty()
      userTypeEmpty = userType.isEmpty()


      setHint("${user.firstName.orEmpty()} ${user.lastName.orEmpty()}")
      setValue(userType)
      setLabel(location)
      setTitle("${user.userStats?.followers ?: 0}")
      setSubtitle("${user.userStats?.following ?: 0}")
      setCaption("${user.userStats?.posts ?: 0}")

      ImageLoader.loadPhotoDefault(
        root.context, user.displayPhoto?.url.orEmpty(), icon
      )

      // Bindings are flushed before visibility is set by hand below, so the bound values do not
      // override it.
      executePendingBindings()

      if (userId == user.id) {
        actionButton.visibility = View.VISIBLE
        toggle.visibility = View.GONE
      } else {
        actionButton.visibility = View.GONE
        toggle.visibility = View.VISIBLE
      }

      rowOne.isVisible = !readOnly
      // In read-only mode the edit button stays hidden for other users; outside it the button is
      // always hidden.
      if (readOnly) {
        if (isOtherUser) actionButton.visibility = View.GONE
        rowSix.isVisible = true
      } else {
        actionButton.isVisible = false
        rowSix.isVisible = false
      }

      // These rows appear only when their value is missing.
      rowFour.visibility = if (locationEmpty) View.VISIBLE else View.GONE
      rowFive.visibility = if (userTypeEmpty) View.VISIBLE else View.GONE
      // The divider and header and footer texts need both user type and location to be present.
      divider.visibility = if (!(locationEmpty || userTypeEmpty) && userType.isNotEmpty() && location.isNotEmpty()) View.VISIBLE else View.GONE
      headerText.visibility = if (!(locationEmpty || userTypeEmpty) && userType.isNotEmpty() && location.isNotEmpty()) View.VISIBLE else View.GONE
      footerText.visibility = if (!(locationEmpty || userTypeEmpty) && userType.isNotEmpty() && location.isNotEmpty()) View.VISIBLE else View.GONE

      rowOne.setOnClickListener { listener?.onUserLoaded(user) }
      icon.setOnClickListener { listener?.onAvatarClicked(user) }
      actionButton.setOnClickListener { listener?.onEditProfileClicked() }
      rowTwo.setOnClickListener { listener?.onFollowersClicked(user) }
      rowThree.setOnClickListener { listener?.onFollowingClicked(user) }
      rowSeven.setOnClickListener { listener?.onPostsClicked(user) }

      toggle.updateViews(following)
      toggle.contentDescription = ctx.getString(R.string.view_profile_follow_button)
      // The toggle reports the change first, then records the new state so the next bind shows it.
      toggle.listener = (object : ToggleButton.ToggleListener {
        override fun onToggled(toggled: Boolean) {
          listener?.onUserChanged(user, toggled)
          following = toggled
        }
      })
    }
  }

  /**
   * These payloads only update stored state; the header shows them on its next bind.
   */
  override fun onResult(payload: Any) {
    when (payload) {
      is HideEditButton -> {
        isOtherUser = false
      }
      is HideEditEvent -> {
        readOnly = false
      }
      is ToggleFollowUser -> {
        following = payload.toggled
      }
      is User -> {
        user = payload
      }
    }
  }

  /**
   * This header uses view type 0, unlike the other items here, which keep theirs in a field.
   */
  override fun getType(): Int = 0

  class HeaderSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
      inflater: LayoutInflater,
      group: RecyclerView
    ): BaseViewHolder {
      return HeaderSectionHolder(
        ItemEditProfileSectionHeaderBinding.bind(
          inflater.inflate(
            R.layout.item_edit_profile_section_header,
            group, false
          )
        )
      )
    }
  }

  class HeaderSectionHolder(
    binding: ItemEditProfileSectionHeaderBinding
  ) : BindingViewHolder<ItemEditProfileSectionHeaderBinding>(binding)

  data class HideEditButton(val hide: Boolean = false)

  data class ToggleFollowUser(val toggled: Boolean)
}
