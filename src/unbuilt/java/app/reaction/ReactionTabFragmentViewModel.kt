package app.reaction

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.j0_2
import app.content.UserReaction
import app.di.DispatcherProvider
import app.di.SingleUseValue
import app.model.AppError
import app.model.enums.ReactionType
import app.repository.NewsFeedRepository
import app.repository.SocialNetworkRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReactionTabFragmentViewModel(
    val dispatcherProvider: DispatcherProvider,
    val newsFeedRepository: NewsFeedRepository,
    private val socialNetworkRepository: SocialNetworkRepository
) : b1_2() {
    val mutableLoading = j0_2<Boolean>()
    val loadingState: j0_2<Boolean> = mutableLoading
    private val mutableReactions = j0_2<SingleUseValue<List<UserReaction>>>()
    val reactions: j0_2<SingleUseValue<List<UserReaction>>> = mutableReactions
    val mutableMoreReactions = j0_2<SingleUseValue<List<UserReaction>>>()
    val moreReactions: j0_2<SingleUseValue<List<UserReaction>>> = mutableMoreReactions
    val mutableLikeResult = j0_2<SingleUseValue<Int>>()
    val likeResult: j0_2<SingleUseValue<Int>> = mutableLikeResult
    val mutableUnlikeResult = j0_2<SingleUseValue<Int>>()
    val unlikeResult: j0_2<SingleUseValue<Int>> = mutableUnlikeResult
    val mutableError = j0_2<SingleUseValue<AppError>>()
    val error: j0_2<SingleUseValue<AppError>> = mutableError
    var loading = false
    var postId: Int = 0
    var reactionType: ReactionType? = null
    var objectType: String = ""

    fun followUser(userId: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            withContext(dispatcherProvider.ioDispatcher) { socialNetworkRepository.followUser(userId) }
        }
    }

    fun unfollowUser(userId: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            withContext(dispatcherProvider.ioDispatcher) { socialNetworkRepository.unfollowUser(userId) }
        }
    }

    fun getInitial() {
        // loading is set synchronously, before the coroutine starts, so a scroll event in between
        // cannot start getMore alongside the first page.
        loading = true
        mutableLoading.j(true)
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            // The repository call runs on the IO dispatcher. The results are posted back on the
            // main dispatcher.
            val result = withContext(dispatcherProvider.ioDispatcher) {
                newsFeedRepository.getReactions(
                    objectType,
                    postId,
                    reactionType,
                    0
                )
            }
            result.successPayload?.let {
                // An empty page is not posted, so the adapter keeps whatever it already shows.
                if (it.isNotEmpty()) mutableReactions.j(SingleUseValue(it))
            }
            // Success and error are checked separately, so a result carrying both posts both.
            result.error?.let {
                mutableError.j(SingleUseValue(it))
            }
            // The spinner and the loading flag are cleared whether the call succeeded or failed,
            // so a later scroll or refresh can try again.
            mutableLoading.j(false)
            loading = false
        }
    }

    fun getMore(page: Int) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            // getMore does not touch loadingState, so no swipe spinner appears while extra pages
            // load.
            val result = withContext(dispatcherProvider.ioDispatcher) { newsFeedRepository.getReactions(objectType, postId, reactionType, page) }
            result.successPayload?.let { if (it.isNotEmpty()) mutableMoreReactions.j(SingleUseValue(it)) }
            result.error?.let { error -> mutableError.j(SingleUseValue(error)) }
            // Clearing the flag even after an error lets the next scroll retry the fetch.
            loading = false
        }
    }

    class ViewModelFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val newsFeedRepository: NewsFeedRepository,
        private val socialNetworkRepository: SocialNetworkRepository) : d1_2.b_2 {
        override fun <T : b1_2> a(modelClass: Class<T>): T {
            // This factory only builds this view model. Any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(ReactionTabFragmentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReactionTabFragmentViewModel(dispatcherProvider, newsFeedRepository, socialNetworkRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
