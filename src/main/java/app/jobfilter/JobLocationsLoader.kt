/*
 * Fills the job filter's province list for the cached country, hiding the loading shimmer in both
 * outcomes, then either adding the provinces and showing the card or showing an empty-results
 * toast.
 */
package app.jobfilter

import android.view.View
import android.widget.Toast
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity

internal class JobLocationsLoader(private val activity: JobFilterItemActivity) {

    suspend operator fun invoke()  {
        val cloudViewModel = activity.cloudRepository

        val defaultNation = activity.appCacheRepository.getCountry(true)

        // With no cached country an empty name is sent, and whatever list comes back still decides
        // which branch runs.
        val provinces = cloudViewModel.getProvinces(defaultNation?.info?.name ?: "")

        if (provinces.isNotEmpty()) {
            activity.binding.list.hideShimmerAdapter()
            val result = ArrayList(provinces)
            activity.mProvinces = result
            activity.mAdapter.addItems(activity.mProvinces)
            activity.binding.cardView.visibility = View.VISIBLE
        } else {
            activity.binding.list.hideShimmerAdapter()
            ToastUtils.show(activity, activity.getString(R.string.emptystate_block_results), Toast.LENGTH_SHORT)
        }
    }

}
