/*
 * Sends both a pull to refresh and a successful return from a result's screen to the activity's
 * runSearch.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity

/**
 * Searches again from the first page: on a pull to refresh, and when a screen opened from a result
 * comes back with RESULT_OK (it changed something the results show).
 */
class ResultAndRefreshCallback(private val activity: CpdSearchResultActivity) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, including a cancelled screen, leaves the results as they are.
        if (result.resultCode == Activity.RESULT_OK) activity.runSearch()
    }

    override fun onRefresh() = activity.runSearch()
}
