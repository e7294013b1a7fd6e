package app.newsfeed.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.Block
import app.repository.HomeScreenRepository
import app.media2.NumberFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Holds the home screen block list and a loading flag.
 */
class HomeViewModel(val homeScreenRepository: HomeScreenRepository) : ViewModel() {
    private val uiContext: CoroutineDispatcher = Dispatchers.Main
    val ioContext: CoroutineDispatcher = Dispatchers.IO
    private val viewModelScope: CoroutineScope = NumberFormatter.coroutineScope(this)

    /**
     * Starts with an empty list, not null, so observers get a usable value at once.
     */
    val mutablePosts = MutableLiveData<List<Block>>(emptyList())
    val posts: LiveData<List<Block>> = mutablePosts
    /**
     * Has no initial value, so observers get nothing until it is first set.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    class HomeViewModelFactory(
        private val repository: HomeScreenRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked. Asking this factory for any other ViewModel class fails with a
         * ClassCastException at the call site.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(repository) as T
        }
    }
}
