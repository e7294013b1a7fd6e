/*
 * Builds and updates the section rows of a profile on top of the item list that EducationPresenter
 * keeps. A full load must call pushUser first, because it clears the list. setOrganizations and
 * setInterests then append their sections in that order. Later changes go through
 * modifyOrganizations and modifyInterest. These either insert a section that is missing or hand
 * existing rows new data through setItem, so the other rows keep their positions.
 */
package adapter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.content.Topic
import app.data.Profile
import app.education.EducationPresenter
import app.model.enums.ExperienceType
import app.model.enums.ProfileSection
import app.profile.edit.UserActionListener
import app.utils.LocaleUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileAboutSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileEducationSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGeneralSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileInterestSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileWorkSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.OrganizationsPayload
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.organization.Organization

/**
 * The list of a profile's sections. The profile editor fills it in [app.model.enums.ProfileSection]
 * order (header, about, general, then work, education and interests), each row's edit action
 * reported to [listener]; the profile view adds its rows itself and updates a section in place
 * with [setItem].
 */
class ProfileAdapter(private val context: Context, var listener: UserActionListener? = null) : EducationPresenter() {

    /** The user's own sections, ready for editing. */
    fun pushUser(user: User) {
        // Clearing makes pushUser the start of a new load, so calling it after the other setters
        // would drop the sections they added.
        clearItems()
        // The about row and the education rows need a listener that is not null, so an object with
        // no overrides is passed when listener is null.
        addItems(
            EditProfileHeaderSectionItem(Profile(user, false), user.id, listener, false),
            EditProfileAboutSectionItem(user.description.orEmpty(), listener ?: object : UserActionListener {}, false),
            EditProfileGeneralSectionItem(user, listener, false)
        )
    }

    /** The work section, then the education section, each with the organizations of its type. */
    fun setOrganizations(organizations: List<Organization>) {
        // Organizations are sorted by comparing their type with each ExperienceType description,
        // so one whose type matches neither appears in no section.
        addItems(
            EditProfileWorkSectionItem(listener, context.getString(R.string.editprofile_workdetails_title_workexperience),
                organizations.filter { it.type == ExperienceType.WORK.description }, false),
            EditProfileEducationSectionItem(listener ?: object : UserActionListener {}, context.getString(R.string.profile_text_education),
                organizations.filter { it.type == ExperienceType.EDUCATION.description }, false)
        )
    }

    fun setInterests(interests: List<Topic>) {
        addItems(EditProfileInterestSectionItem(listener, LocaleUtils.getLanguage(), interests, false))
    }

    /**
     * Gives the work and education sections their new organizations, and draws them again. A section
     * the profile loaded without (it had no entries then) is added once it has some, as the load adds
     * it: in view mode, after the general details, work before education.
     */
    fun modifyOrganizations(organizations: List<Organization>) {
        // A work row is inserted at the ProfileSection.Work position only when none exists and at
        // least one work organization arrived. It starts empty, and the payload loop below fills
        // it.
        if (items.none { it is EditProfileWorkSectionItem } && organizations.any { it.type == ExperienceType.WORK.description })
            addItems(ProfileSection.Work.value, EditProfileWorkSectionItem(listener, context.getString(R.string.editprofile_workdetails_title_workexperience), emptyList(), true))
        if (items.none { it is EditProfileEducationSectionItem } && organizations.any { it.type == ExperienceType.EDUCATION.description })
            // Education goes right after the work row, or at the Work position when there is no
            // work row. With work at index 3, indexOfFirst gives 3 and education lands at 4. With
            // no work row, indexOfFirst gives -1, so maxOf picks the Work value.
            addItems(maxOf(ProfileSection.Work.value, items.indexOfFirst { it is EditProfileWorkSectionItem } + 1),
                EditProfileEducationSectionItem(listener ?: object : UserActionListener {}, context.getString(R.string.profile_text_education), emptyList(), true))
        // Every work and education row, including one inserted just above, gets its filtered list;
        // the labelled return skips all other rows.
        items.forEachIndexed { position, item ->
            val type = when (item) {
                is EditProfileWorkSectionItem -> ExperienceType.WORK
                is EditProfileEducationSectionItem -> ExperienceType.EDUCATION
                else -> return@forEachIndexed
            }
            // The filtered organizations are copied into an ArrayList for the payload.
            val list = ArrayList(organizations.filter { it.type == type.description })
            // The education section takes its own payload class.
            setItem(position, if (item is EditProfileEducationSectionItem) EditProfileEducationSectionItem.OrganizationsPayload(list) else OrganizationsPayload(list))
        }
    }

    /** Replaces the interest section (its list is built when the row is made). */
    fun modifyInterest(interests: List<Topic>) {
        // indexOfFirst gives -1 when there is no interest row.
        val position = items.indexOfFirst { it is EditProfileInterestSectionItem }
        // With no interest row, a new one is appended at the end instead.
        if (position < 0) {
            setInterests(interests)
            return
        }
        // Removing and then inserting at the same index builds a row from the new topics while
        // keeping the section in its place.
        removeItem(position)
        addItems(position, EditProfileInterestSectionItem(listener, LocaleUtils.getLanguage(), interests, false))
    }

    /** Hands [value] to the row at [position] (a [app.model.enums.ProfileSection] value), which is drawn again with it. */
    fun setItem(position: Int, value: Any) {
        // A position outside the list is ignored, so an update for an absent section does nothing.
        if (position !in items.indices) return
        items[position].onResult(value)
        notifyItemChanged(position)
    }

    /** Starts over for [owner]'s screen: no rows, the rows following the owner's lifecycle. */
    fun refresh(owner: LifecycleOwner) {
        // After this the adapter is empty and bound to the new owner, ready for pushUser to start
        // a load.
        setLifecycleOwner(owner)
        clearItems()
    }
}
