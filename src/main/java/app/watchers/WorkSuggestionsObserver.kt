package app.watchers

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.peldalix.normezo.entity.v5.entities.OrganizationName
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import io.reactivex.functions.Consumer

/**
 * Registration step 3's company search, as the school search's (app.callbacks.ResultCallback,
 * ui.callbacks.DispatchListener): kind 9 observes the company suggestions (the list is replaced),
 * kind 8 takes the search's loading state (the companies' progress bar).
 */
class WorkSuggestionsObserver(private val kind: Int, private val target: Any) : Observer<List<Organization>?>, Consumer<Boolean> {
    override fun onChanged(value: List<Organization>?) {
        val activity = target as RegisterStep3Activity
        val adapter = activity.workSuggestionAdapter
        adapter.clear()
        adapter.isLoading = false
        adapter.items.addAll(value.orEmpty().map { OrganizationName(it.id, it.name ?: "") })
        adapter.notifyDataSetChanged()
    }

    override fun accept(loading: Boolean) {
        val activity = target as RegisterStep3Activity
        (activity.findViewByIdCached(R.id.pb_companies) as ProgressBar?)?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
