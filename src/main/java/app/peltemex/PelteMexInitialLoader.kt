/*
 * Fetches the first page of drugs with an empty query, filtered by the cached country name, then
 * hides the loading views and fills the list or shows the empty state. It advances the activity's
 * shared pageOffset.
 */
package app.peltemex

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import app.logging.AppUtils
import app.utils.ErrorMessenger
import kotlinx.coroutines.CoroutineScope

class PelteMexInitialLoader(
    val activity: PelteMexActivity
) {

    suspend fun load(scope: CoroutineScope) {
        // Pages of 30 are requested from pageOffset; with no cached country the filter is an empty
        // string.
        val result = activity.pelteMexRepository.getListDrugBySearch(
            page = activity.pageOffset,
            pageSize = 30,
            query = "",
            filter = activity.appCacheRepository.getCountry(true)?.info?.name ?: ""
        )

        result.error?.let {
            activity.findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
            activity.findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.GONE

            // Errors whose code ordinal is 108 are only logged; all others, including a null code,
            // are shown to the user.
            when (it.code?.ordinal) {
                108 -> AppUtils.logErrorFor(activity, scope::class.java, Throwable(it.message))
                else -> ErrorMessenger.showError(activity, it)
            }
            return
        }

        activity.findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
        activity.findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.GONE

        val success = result.successPayload

        success?.items?.let { items ->
            if (items.isNotEmpty()) {
                activity.adapter.addItems(ArrayList(items))
                // The offset grows by items received, e.g. from 0 to 30 after a full page.
                activity.pageOffset += items.size
            } else {
                activity.findViewById<TextView>(R.id.tvEmpty).text =
                    activity.getString(R.string.emptystate_druginfo_druginfo)
                activity.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            }
        }
    }
}
