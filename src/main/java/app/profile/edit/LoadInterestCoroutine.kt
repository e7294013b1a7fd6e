/*
 * Fetches one page of topics for a TopicViewModel, then applies the result and clears loading on
 * the main thread.
 */
package app.profile.edit

import app.di.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopicViewModel.loadInterestCoroutine(
    type: Int,
    key: String
) {
    // The page number is the running count divided by type, with type floored at 1: pageIndex 40
    // with type 2 asks for page 20, and type 0 divides by 1.
    val result = topicRepository.getTopics(pageIndex / type.coerceAtLeast(1), type, key)
    withContext(Dispatchers.Main) {
        val error = result.error
        if (error == null) {
            topicList.value = result.successPayload ?: emptyList()
            result.successPayload?.let { p ->
                loadedTopics.addAll(p)
            }
            pageIndex += result.successPayload?.size ?: 0
        } else {
            topicsEvent.value = SingleUseValue(error)
        }
        loading.value = false
    }
}
