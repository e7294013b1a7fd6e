/*
 * run resets the activity's controller adapter and then suspends while the search view collects
 * items. ControllerItemForwarder appends each collected item to that same adapter through addItem.
 */
package app.search

import app.education.EducationPresenter
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.search.SearchResultsV2Activity

class FeedInitCoroutine(private val activity: SearchResultsV2Activity) {

    suspend fun run() {
        activity.controllerAdapter.reset()
        activity.searchView.collectItems(ControllerItemForwarder(activity))
    }

}

class ControllerItemForwarder(private val controllerAdapter: EducationPresenter) : Function1<SimpleAdapterItem, Unit> {
    /** SearchResultsV2Activity's panel; CpdSearchResultActivity hands its panel's adapter itself. */
    constructor(activity: SearchResultsV2Activity) : this(activity.controllerAdapter)
    /**
     * Called once for each collected item, and adds it to the presenter without filtering or
     * deduplication.
     */
    override fun invoke(item: SimpleAdapterItem) {
        controllerAdapter.addItem(item)
    }
}
