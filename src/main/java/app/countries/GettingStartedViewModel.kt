/*
 * Runs the getting-started carousel. It loads splash graphic strings from the cloud repository on
 * the IO dispatcher, copies them into the given flash items and publishes the list on the main
 * thread. It then starts a five-second timer that advances currentPage. The timer shares pageIndex
 * with the page cycle, and the disposable is cleared when the ViewModel is cleared.
 */
package app.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.CloudRepository
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class GettingStartedViewModel(private val cloudRepository: CloudRepository, private val disposable: CompositeDisposable) :
    ViewModel() {

    val flashItems = MutableLiveData<List<FlashItem>>()
    /**
     * Starts on page 0 until the first timer tick.
     */
    val currentPage = MutableLiveData(0)

    private val ioContext: CoroutineContext = Dispatchers.IO
    private val uiContext: CoroutineContext = Dispatchers.Main
    private val scope = viewModelScope

    var pageIndex = 0

    override fun onCleared() {
        // Disposing the interval subscriptions stops the page timer.
        disposable.clear()
    }

    fun setFlashItem(vararg flashItemsArray: FlashItem) {
        scope.launch(uiContext) {
            // The coroutine suspends here and resumes on Main, so the setValue below runs on the
            // main thread.
            val introGraphicsDeferred = withContext(ioContext) {
                cloudRepository.getGettingStartedSplashGraphics()
            }

            // Items at positions 0, 1 and 2 take introScreen1, introScreen2 and introScreen3, with
            // null becoming an empty string. Items after position 2 pass through unchanged.
            flashItems.setValue(flashItemsArray.withIndex().map { (index, flashItem) ->
                when(index) {
                    0 -> FlashItem(flashItem.title, flashItem.message, introGraphicsDeferred.introScreen1 ?: "" )
                    1 -> FlashItem(flashItem.title, flashItem.message, introGraphicsDeferred.introScreen2 ?: "")
                    2 -> FlashItem(flashItem.title, flashItem.message, introGraphicsDeferred.introScreen3 ?: "")
                    else -> flashItem
                }

            }.toList())

            disposable.add(
                    Observable.interval(5, TimeUnit.SECONDS)
                    .subscribe({
                        pageIndex+= 1

                        // Pages advance 1, 2, then reset to 0 when pageIndex reaches 3. The cycle
                        // always wraps after three pages, whatever the list size.
                        val nextPage = if(pageIndex == 3) {
                            pageIndex = 0
                            0
                        } else {
                            pageIndex
                        }

                        // The interval emits on a background scheduler, so the update is posted
                        // to the main thread.
                        currentPage.postValue(nextPage)
                    }, { })
            )
        }
    }

    /**
     * Every field defaults to an empty string.
     */
    data class FlashItem(val title: String = "", val message: String = "", val resource: String = "")

    class GettingStartedViewModelFactory(
        private val cloudRepository: CloudRepository,
        val disposable: CompositeDisposable
    ) : ViewModelProvider.Factory {
        /**
         * Builds a GettingStartedViewModel and casts it to whatever class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GettingStartedViewModel(
                cloudRepository,
                disposable
            ) as T
        }
    }
}
