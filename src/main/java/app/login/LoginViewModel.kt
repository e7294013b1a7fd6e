/*
 * Holds the login screen's state: the user and loading LiveData that the login extension updates,
 * an events LiveEvent for errors, holders for the email, password and login state, and the Main
 * and IO contexts that the dialog and the login use. The Factory builds it with the same five
 * dependencies, and groupRepository is accepted but not stored.
 */
package app.login

import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.GroupRepository
import app.repository.RoleRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.response.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import remoteconfig.RemoteConfigReader
import kotlin.coroutines.CoroutineContext

class LoginViewModel(
    val userRepository: UserRepository,
    val roleRepository: RoleRepository,
    val appCache: AppCache,
    val remoteConfigRepository: RemoteConfigReader,
    groupRepository: GroupRepository
) : ViewModel() {

    val uiCoroutineScope: CoroutineContext = Dispatchers.Main
    val ioCoroutineScope: CoroutineContext = Dispatchers.IO
    val viewModelScope: CoroutineScope = this.lifecycleViewModelScope
    val user = MutableLiveData<User>()

    val loading = MutableLiveData(false)

    val emailLiveData = MutableLiveData("")
    val passwordLiveData = MutableLiveData("")

    val loginState = MutableLiveData<SingleUseValue<Boolean>>()
    /**
     * The same object as loginState, not a copy, so a write through either name is seen through
     * both.
     */
    val loginStateView: MutableLiveData<SingleUseValue<Boolean>> = loginState

    var events = com.hadilq.liveevent.LiveEvent<AppError>()

    class Factory(
        private val userRepository: UserRepository,
        private val roleRepository: RoleRepository,
        private val appCache: AppCache,
        private val remoteConfigRepository: RemoteConfigReader,
        private val groupRepository: GroupRepository
    ) : ViewModelProvider.Factory {
        // The cast is unchecked, so whatever modelClass asks for, a LoginViewModel is returned.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoginViewModel(userRepository, roleRepository, appCache, remoteConfigRepository, groupRepository) as T
    }
}
