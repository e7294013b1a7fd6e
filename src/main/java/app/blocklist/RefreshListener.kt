/*
 * On a pull-to-refresh, scrolls the list back to its top and then asks the screen to load the
 * first page of pending discussions again.
 */
package app.blocklist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.normezo.v5.screens.main.others.profile.settings.DiscussionRequestsActivity

/** Pulling the pending discussions down loads them again from the first page. */
class RefreshListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: DiscussionRequestsActivity
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        layoutManager.scrollToPosition(0)
        activity.getInitial()
    }
}
