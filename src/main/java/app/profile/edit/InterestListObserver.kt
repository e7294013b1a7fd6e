/*
 * Turns each topic list it observes into InterestItems in the preferred language. An item is
 * pre-checked when its id matches an entry in the activity's pastInterest. The items replace the
 * adapter's contents, then loading more is re-enabled and the refresh spinner stops.
 */
package app.profile.edit

import androidx.lifecycle.Observer
import app.content.Topic
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.items.InterestItem

class InterestListObserver(
    private val activity: EditInterestActivity,
    private val preferredLanguage: String
) : Observer<List<Topic>> {

    override fun onChanged(t: List<Topic>) {
        activity.apply {
            val items = t.map { data ->
                val item = InterestItem(
                    interest = data,
                    lang = preferredLanguage,
                    listener = activity.topicSelectionListener
                )
                item.checked = activity.pastInterest.any { it.id == item.interest.id }
                item
            }
            // setItems takes varargs, so the list is typed as SimpleAdapterItem and spread as an
            // array.
            interestAdapter.setItems(
                *items.toMutableList<SimpleAdapterItem>().toTypedArray()
            )
            activity.canLoadMore = true
            binding.refreshLayout.isRefreshing = false
        }
    }
}
