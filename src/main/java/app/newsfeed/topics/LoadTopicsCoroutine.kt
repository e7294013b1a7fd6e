package app.newsfeed.topics

import kotlinx.coroutines.withContext

/**
 * Loads the next page of topics into the view model, optionally starting over from the first page
 */
suspend fun loadTopics(viewModel: TopicsViewModel, shouldReset: Boolean, showLoading: Boolean = true) {
    if (shouldReset) {
        // Starting over requests page 0 again.
        viewModel.loadCount = 0
    }

    if (showLoading) {
        viewModel.loadingLiveData.value = true
    }
    val response = withContext(viewModel.ioCoroutineContext) {
        // Pages are 100 topics each, indexed by loadCount.
        viewModel.topicRepository.getTopics(viewModel.loadCount, 100, "")
    }
    // A failed response with no payload is treated as an empty page.
    val responseList = response.successPayload?.map { topic ->
        TopicsViewModel.SelectableTopic(viewModel.selectedTopicIds.contains(topic.id), topic)
    } ?: listOf()

    // This code will trim out all topics that have no posts associated with it
    @Suppress("KotlinConstantConditions")
    val finalList =
        if (viewModel.remoteConfigRepository.getSearchConfig(viewModel.appCacheRepository.getLocale()).isFacettingEnabledOnSearchLanding) {
            responseList.filter { selectableTopic ->
                selectableTopic.topic.postCount > 0
            }
        } else {
            responseList
        }

    // Unless starting over, the topics loaded so far are kept before the new page
    val newValue = if (shouldReset) {
        finalList
    } else {
        // The new page is put after the topics already shown, e.g. page 0 then page 1.
        (viewModel.topicsLiveData.value ?: listOf()).plus(finalList)
    }

    viewModel.topicsLiveData.value = newValue
    if (showLoading) {
        viewModel.loadingLiveData.value = false
    }

    // Incremented only after the page has been published, so the next call asks for the following
    // page.
    viewModel.loadCount++
}
