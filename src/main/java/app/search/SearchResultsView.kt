/*
 * Contract for a search results screen: bind attaches a scope, presenter and saved state,
 * collectItems feeds a forwarder, and getState or saveState return Bundles.
 */
package app.search

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import app.education.EducationPresenter

interface SearchResultsView {

    fun getState(): Bundle

    fun getItemCount(): Int

    suspend fun collectItems(userAction: ControllerItemForwarder)

    fun showItems(items: List<Any?>, clear: Boolean)

    fun setLoading(isLoading: Boolean)

    fun bind(
        coroutineScope: LifecycleCoroutineScope,
        controllerAdapter: EducationPresenter,
        state: Bundle?
    )

    fun clear()

    fun saveState(): Bundle
}
