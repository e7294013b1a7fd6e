/*
 * Runs one suggestion search per settled query; the results reach the screen through the view
 * model, not through this consumer.
 */
package app.searchers

import io.reactivex.functions.Consumer
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * The settled query of a search field (registration step 3): kind 10 searches the companies
 * ("work"), kind 14 the schools ("education"); the view model publishes the suggestions.
 */
class CompanySearchConsumer(private val kind: Int, private val target: Any) : Consumer<Any> {
    override fun accept(query: Any) {
        val activity = target as RegisterStep3Activity
        // Every kind other than 14 searches "work"; the query is read with toString.
        activity.registerStep3ViewModel.loadOrganizationSuggestion(query.toString(), if (kind == 14) "education" else "work")
    }
}
