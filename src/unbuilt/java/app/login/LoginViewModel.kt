package app.login

import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.j0_2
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
) : b1_2() {

    val uiCoroutineScope: CoroutineContext = Dispatchers.Main
    val ioCoroutineScope: CoroutineContext = Dispatchers.IO
    val viewModelScope: CoroutineScope = b0.a_2.e(this)
    val user = j0_2<User>()

    val loading = j0_2(false)

    val emailLiveData = j0_2("")
    val passwordLiveData = j0_2("")

    val loginState = j0_2<SingleUseValue<Boolean>>()
    val loginStateView: j0_2<SingleUseValue<Boolean>> = loginState

    var events = ym.b_2<AppError>()

    class Factory(
        private val userRepository: UserRepository,
        private val roleRepository: RoleRepository,
        private val appCache: AppCache,
        private val remoteConfigRepository: RemoteConfigReader,
        private val groupRepository: GroupRepository
    ) : d1_2.b_2 {
        override fun <T : b1_2> a(modelClass: Class<T>): T =
            LoginViewModel(userRepository, roleRepository, appCache, remoteConfigRepository, groupRepository) as T
    }
}
