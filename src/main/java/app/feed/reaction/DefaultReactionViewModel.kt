/*
 * Subclass of ReactionViewModel that adds nothing of its own, plus a factory that builds it from a
 * dispatcher provider and a news feed repository.
 */
package app.feed.reaction

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import app.di.DispatcherProvider
import app.repository.NewsFeedRepository

class DefaultReactionViewModel(
    dispatcherProvider: DispatcherProvider,
    newsFeedRepository: NewsFeedRepository
) : ReactionViewModel(dispatcherProvider, newsFeedRepository) {

    class Factory(
        private val dispatcherProvider: DispatcherProvider,
        private val newsFeedRepository: NewsFeedRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            if (modelClass.isAssignableFrom(DefaultReactionViewModel::class.java)) {
                return DefaultReactionViewModel(
                    dispatcherProvider = dispatcherProvider,
                    newsFeedRepository = newsFeedRepository
                ) as T
            }
            // Any requested class that DefaultReactionViewModel cannot be assigned to, such as an
            // unrelated view model, ends up here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
