package app.blocklist

import android.view.View
import app.analytics.Analytics
import app.model.enums.ConnectionType
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.others.profile.settings.BlockListActivity

/**
 * Flow: 1. to search request to end point to retrieve search result
 *
 * 2. to and show success response display on Adapter and waiting for user input.
 * 3. to show empty shape if no record found
 *
 */
internal suspend fun searchBlockedUsers(activity: BlockListActivity) {
    val type = ConnectionType.BLOCK.description
    val name = activity.targetName
    with(activity) {
        // Fetches up to 1000 matches in one page from offset 0; no further pages are requested.
        val result = viewModel.searchUsers(query = name, type = type, page = 0, pageSize = 1000)
        if (result.error == null) {
            binding.shimmerList.hideShimmerAdapter()
            // Old rows are cleared before the payload is checked, so a success with no payload
            // leaves an empty list.
            mAdapter.clearItems()
            result.successPayload?.let {
                Analytics.Events.trackEvent("block_search")
                Analytics.Events.trackSearchResults("user", targetName, it.items.size, 1)

                if (it.items.isNotEmpty()) {
                    binding.titleView.visibility = View.GONE
                    mAdapter.replaceItems(ArrayList(it.items))
                } else {
                    // An empty result shows the empty-state text in the title view instead of the
                    // list.
                    binding.titleView.text = getString(com.normezo.R.string.emptystate_block_results)
                    binding.titleView.visibility = View.VISIBLE
                }
            }
        } else {
            // On error the shimmer stops and the title is hidden, so neither a loading state nor
            // stale empty text remains.
            binding.shimmerList.hideShimmerAdapter()
            binding.titleView.visibility = View.GONE
            result.error?.let {
                ErrorMessenger.showError(this, it)
            }
        }
    }
}
