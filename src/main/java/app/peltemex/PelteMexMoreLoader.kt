/*
 * Fetches the next page of drugs from the activity's current pageOffset, appends it to the adapter
 * and clears the isLoading flag on both success and error.
 */
package app.peltemex

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import app.logging.AppUtils
import app.utils.ErrorMessenger
import kotlinx.coroutines.CoroutineScope

class PelteMexMoreLoader(
    val activity: PelteMexActivity
) {

    suspend fun load(scope: CoroutineScope) {
        val result = activity.pelteMexRepository.getListDrugBySearch(
            page = activity.pageOffset,
            pageSize = 30,
            query = "",
            filter = activity.appCacheRepository.getCountry(true)?.info?.name ?: ""
        )

        result.error?.let {
            // On the error path isLoading is reset before returning, but the shimmer is hidden
            // only on success.
            activity.isLoading = false
            when (it.code?.ordinal) {
                108 -> AppUtils.logErrorFor(activity, scope::class.java, Throwable(it.message))
                else -> ErrorMessenger.showError(activity, it)
            }
            return
        }

        activity.isLoading = false

        val success = result.successPayload

        success?.items?.let { items ->
            if (items.isNotEmpty()) {
                activity.pageOffset += items.size
                activity.adapter.addItems(ArrayList(items))
            }
        }

        activity.findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
    }
}
