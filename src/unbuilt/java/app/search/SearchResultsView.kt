package app.search

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.education.EducationPresenter

interface SearchResultsView {

    val state: Bundle
    val itemCount: Int

    /**
     * Suspends while items are collected, passing each to the forwarder.
     */
    suspend fun collectItems(userAction: FeedInitCoroutine.ControllerItemForwarder)

    /**
     * When clear is true, existing items are replaced rather than appended.
     */
    fun showItems(items: List<Any>, clear: Boolean)

    fun setLoading(isLoading: Boolean)

    fun bind(
        coroutineScope: LifecycleCoroutineScopeImpl,
        controllerAdapter: EducationPresenter,
        state: Bundle
    )

    fun clear()

    fun saveState(): Bundle
}
