/*
 * Holds the forgot-password screen's state and events. ForgotPasswordJob uses its repository,
 * scope and dispatcher and reports the outcome through successEvent and errorEvent. LiveEvent
 * delivers each outcome once. The subjects carry the user's confirmations to the screen.
 * openHelpCenter reads the FAQ links from the remote config.
 */
package password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.AppError
import app.repository.AppCache
import app.repository.UserRepository
import app.validation.errors.ErrorCode
import com.hadilq.liveevent.LiveEvent
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import remoteconfig.RemoteConfigReader

/**
 * The forgot-password screen: the request for a password-reset key to an e-mail address
 * (ForgotPasswordJob), its outcome as one-off events, and the help centre link.
 */
class ForgotPasswordViewModel(
    val appCache: AppCache,
    val userRepository: UserRepository,
    val remoteConfigRepository: RemoteConfigReader
) : ViewModel() {

    /** A failed request: the error the back end gave, if any, and its code. */
    data class Failure(val exception: AppError?, val errorCode: ErrorCode)

    /**
     * Exposed so ForgotPasswordJob can launch in this scope, which ends when the view model is
     * cleared.
     */
    val scope = viewModelScope
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Starts false, and the job sets it false again when a request ends.
     */
    val loading = MutableLiveData(false)

    /** The address a reset key was sent to. */
    val successEvent = LiveEvent<String>()
    /**
     * Delivered once, like successEvent.
     */
    val errorEvent = LiveEvent<Failure>()

    /** The user confirmed the outcome: the screen closes. */
    val submitRequest: PublishSubject<Unit> = PublishSubject.create()

    /** The reset e-mail went out (the screen confirms it). */
    val emailRequest: PublishSubject<Unit> = PublishSubject.create()

    /** The help centre page to open. */
    val helpCenterEvent = LiveEvent<String>()

    /**
     * Pushes the confirmation to subscribers of submitRequest, and to nobody when none are
     * subscribed.
     */
    fun setSubmitRequest() = submitRequest.onNext(Unit)

    /** The FAQ page of the user's country, from the global config. */
    fun openHelpCenter() {
        val faq = remoteConfigRepository.getGlobalConfig().faq
        helpCenterEvent.value = if (appCache.getSessionToken().lowercase() == "indonesia") faq.indonesian else faq.english
    }

    class Factory(
        private val appCache: AppCache,
        private val userRepository: UserRepository,
        private val remoteConfigRepository: RemoteConfigReader
    ) : ViewModelProvider.Factory {
        /**
         * Builds a ForgotPasswordViewModel whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ForgotPasswordViewModel(appCache, userRepository, remoteConfigRepository) as T
    }
}
