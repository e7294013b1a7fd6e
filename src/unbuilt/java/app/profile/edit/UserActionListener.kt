package app.profile.edit

import com.peldalix.normezo.entity.http.response.user.User

interface UserActionListener {
    fun onStart()
    fun onStop()
    fun onLoading()
    fun onUserLoaded(user: User)
    fun onUserSaved(user: User)
    fun onUserUpdated(user: User)
    fun onUserSelected(user: User)
    fun onUserChanged(user: User, isChanged: Boolean)
    fun onSaveClicked()
    fun onError()
    fun onCancel()
    fun onFinished()
}
