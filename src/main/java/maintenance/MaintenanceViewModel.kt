/*
 * Runs the maintenance screen's check of whether the server answers again.
 * MaintenanceViewModel.retry posts InitialState and calls ServerStatusLoader.load, which makes the
 * version call in the view model's scope. The loader writes ServerUpState or ServerDownState into
 * the same MutableLiveData that the screen observes. The loader and the view model share that one
 * LiveData, so the order is always InitialState first and then the result.
 */
package maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.VersionApi
import app.repository.AppCache
import http.result.ApiResult
import http.result.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the maintenance screen shows. */
sealed class MaintenanceState

/** The server is being asked (the screen's first state, and each retry's). */
open class InitialState : MaintenanceState()

/** The server answers again: the app goes on from its start. */
object ServerUpState : MaintenanceState()

/** The server is still down: [message] is its answer (or the failed call's); [attempt] counts the asks. */
class ServerDownState(val message: String, val attempt: Int) : MaintenanceState()

/** What the loader asks the server with: the version call the app starts with (platform, push key). */
class LoaderParams(val platform: String, val pushKey: String)

/**
 * Asks the server whether it answers again, through the version call the app starts with, and
 * posts the answer to [state].
 */
class ServerStatusLoader(private val scope: CoroutineScope, private val api: VersionApi, private val state: MutableLiveData<MaintenanceState>) {

    /**
     * Counts calls to load across the loader's life. It is increased before the call is launched,
     * so the first ask is attempt 1.
     */
    private var attempt = 0

    /** Asks once. */
    fun load(params: LoaderParams) {
        attempt++
        scope.launch {
            // Any successful answer counts as up, whatever its body. Other result kinds give an
            // empty message, which the screen replaces with its default maintenance text.
            state.value = when (val result = safeApiCall { api.getAppVersion(params.platform, params.pushKey) }) {
                is ApiResult.Success -> ServerUpState
                is ApiResult.HttpError -> ServerDownState(result.message, attempt)
                is ApiResult.NetworkError -> ServerDownState(result.message, attempt)
                is ApiResult.UnhandledNetworkError -> ServerDownState(result.message, attempt)
                else -> ServerDownState("", attempt)
            }
        }
    }
}

/**
 * The maintenance screen (MaintenanceActivity): while the server is down for maintenance it says
 * so, and the screen's button asks the server again.
 */
class MaintenanceViewModel(api: VersionApi, appCache: AppCache) : ViewModel() {

    /**
     * Public, and passed to the loader, so both write the same state.
     */
    val mutableState = MutableLiveData<MaintenanceState>()

    val state: LiveData<MaintenanceState> = mutableState

    /**
     * Built once, when the view model is created. The platform falls back to "android" when no
     * version is cached, and the device id is read with getDeviceId(false).
     */
    val loaderParams = LoaderParams(appCache.getVersion()?.platform ?: "android", appCache.getDeviceId(false))

    /**
     * Its coroutines run in viewModelScope and end when the view model is cleared.
     */
    val loader = ServerStatusLoader(viewModelScope, api, mutableState)

    /** Asks the server again (the screen's button). */
    fun retry() {
        // InitialState is set before the call, so the screen shows progress and disables the
        // button until the answer arrives.
        mutableState.value = InitialState()
        loader.load(loaderParams)
    }

    /**
     * Builds a MaintenanceViewModel whatever modelClass is asked for.
     */
    class Factory(private val api: VersionApi, private val appCache: AppCache) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MaintenanceViewModel(api, appCache) as T
    }
}
