package app.profile.edit

import com.peldalix.normezo.entity.http.response.user.User

/**
 * What the profile rows (header and section items) report to their screen: the profile editor
 * reacts to the section edit actions, the profile views to the header's stats, follow and edit
 * actions. Each screen overrides the actions its rows raise; the others do nothing.
 */
interface UserActionListener {
    fun onStart() {}
    fun onStop() {}
    fun onLoading() {}
    fun onUserLoaded(user: User) {}
    fun onUserSaved(user: User) {}
    fun onUserUpdated(user: User) {}
    fun onUserSelected(user: User) {}
    fun onUserChanged(user: User, isChanged: Boolean) {}
    fun onSaveClicked() {}
    fun onError() {}
    fun onCancel() {}
    fun onFinished() {}
    fun onFollowersClicked(user: User) {}
    fun onFollowingClicked(user: User) {}
    fun onPostsClicked(user: User) {}
    fun onFollowClicked(user: User, follow: Boolean) {}
    fun onAvatarClicked(user: User) {}
    fun onEditProfileClicked() {}
    fun onShareProfileClicked() {}
    fun onMessageClicked() {}
    fun onSettingsClicked() {}
    fun onBadgesClicked() {}
    fun onAboutClicked() {}
    fun onMoreClicked() {}
    /** The general section's edit link (app.listeners2.SecondaryClickListener). */
    fun onEditGeneral() {}

    /** A profile header tapped (the page header's click). */
    fun onHeaderClick(user: User) {}
}
