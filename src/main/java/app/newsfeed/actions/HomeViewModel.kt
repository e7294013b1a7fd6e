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
import kotlinx.coroutines.launch
import app.newsfeed.actions.loadSections as fetchSections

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

    /** The home screen's blocks (its name for [posts]). */
    val sections: LiveData<List<Block>>
        get() = posts

    /** The text of a failed load. Nothing posts one: a failed load posts an empty block list. */
    val errorMessage: LiveData<String> = MutableLiveData()

    /** Loads the blocks in this model's scope (the suspend loadSections does the work). */
    fun loadSections() {
        viewModelScope.launch(uiContext) { fetchSections() }
    }
}
