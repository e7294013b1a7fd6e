/*
 * Shows a profile section with the user's formatted birthdate and capitalised gender as one
 * RecyclerView item. The constructor copies birthdate and gender out of the User, and onResult
 * either replaces them or clears editHidden. Each bindViewHolder rebuilds every visibility from
 * that state, so a change shows only after the item is bound again. GeneralSectionFactory inflates
 * the layout into the GeneralSectionHolder that bindViewHolder requires.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.UserActionListener
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SectionHeaderBinding as ItemEditProfileGeneralSectionBinding
import app.model.HideEditEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class EditProfileGeneralSectionItem(
  user: User,
  private val listener: UserActionListener?,
  var editHidden: Boolean
) : SimpleAdapterItem() {

  private val viewType = 3
  override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = GeneralSectionFactory()

  private var birthdate = user.birthdate
  /**
   * A null gender becomes an empty string, so the isBlank checks below need no null test.
   */
  private var gender = user.gender.orEmpty()

  override fun bindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {

    // Holders of any other type are ignored rather than cast.
    if (holder !is GeneralSectionHolder) return

    holder.binding.apply {
      // All four text views start hidden on every bind, since a recycled holder may still show
      // values from an earlier bind; only fields that have data are shown again below.
      rightText.visibility = View.GONE
      titleText.visibility = View.GONE
      subText.visibility = View.GONE
      leftText.visibility = View.GONE

      container.isVisible = !editHidden

      // Birthdate is stored as yyyy-MM-dd and shown as e.g. "January 5, 1990"
      val age = if (!birthdate.isNullOrEmpty()) {
        try {
          // SimpleDateFormat is lenient by default, so an out-of-range value such as 1990-13-05
          // rolls over to a January 1991 date instead of failing; text that does not match the
          // pattern throws ParseException and yields an empty string, which keeps the birthdate
          // hidden.
          val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
          val date = parser.parse(birthdate)
          val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
          if (date != null) formatter.format(date) else ""
        } catch (e: ParseException) {
          ""
        }
      } else ""

      // The birthdate shows the title and right text together; the gender below shows the sub text
      // and left text together.
      if (!age.isBlank()) {
        rightText.visibility = View.VISIBLE
        titleText.visibility = View.VISIBLE
        titleText.text = age
      }

      if (!gender.isBlank()) {
        subText.visibility = View.VISIBLE
        leftText.visibility = View.VISIBLE
        leftText.text = gender
      }

      // Capitalises only the first character, e.g. "female" becomes "Female"; it also runs for a
      // blank gender, where leftText stays hidden.
      leftText.text = gender.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
          Locale.getDefault()
        ) else it.toString()
      }
    }

    // The whole container reports a save click; with a null listener the click does nothing.
    holder.binding.container.setOnClickListener { listener?.onSaveClicked() }
    holder.binding.executePendingBindings()
  }

  override fun onResult(payload: Any) {
    when (payload) {
      is User -> {
        birthdate = payload.birthdate
        gender = payload.gender.orEmpty()
      }
      is HideEditEvent -> {
        // Clears editHidden, so the next bind shows the container.
        editHidden = false
      }
    }
  }

  override fun getType(): Int = viewType

  class GeneralSectionFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(
      inflater: LayoutInflater,
      group: RecyclerView
    ): BaseViewHolder {
      return GeneralSectionHolder(
        ItemEditProfileGeneralSectionBinding.bind(
          inflater.inflate(
            R.layout.item_edit_profile_general_section,
            group, false
          )
        )
      )
    }
  }

  class GeneralSectionHolder(
    binding: ItemEditProfileGeneralSectionBinding
  ) : BindingViewHolder<ItemEditProfileGeneralSectionBinding>(binding)

  /** [listener] under the name the Java click routers read. */
  @JvmField val editor: UserActionListener? = listener
}
