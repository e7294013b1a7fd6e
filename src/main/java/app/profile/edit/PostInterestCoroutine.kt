/*
 * Posts the selected topic ids as one batch, then on the main thread reports either success with a
 * copy of the selection or the error.
 */
package app.profile.edit

import app.di.SingleUseValue
import com.peldalix.normezo.entity.http.request.topic.TopicBatchBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopicViewModel.postInterestCoroutine() {

    val data: MutableList<TopicBatchBody.Data> = mutableListOf()
    selectedTopics.forEach {
        data.add(TopicBatchBody.Data(it.id))
    }

    val body = TopicBatchBody(data)
    val result = topicRepository.postTopicBatch(body)
    withContext(Dispatchers.Main) {
        if(result.error == null)
            // toList snapshots the selection, so later changes to selectedTopics don't alter the
            // event.
            interestsEvent.value = SingleUseValue(Pair(true, selectedTopics.toList()))
        else
            topicsEvent.value = SingleUseValue(result.error!!)
    }
}
