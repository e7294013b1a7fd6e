/*
 * Starts a search of one of three kinds in a lifecycle coroutine scope and returns the view that
 * shows its results.
 */
package app.search

import androidx.lifecycle.LifecycleCoroutineScope

interface SearchTask {

    fun startTask(scope: LifecycleCoroutineScope, search: SearchType): SearchResultsView

    enum class SearchType {
        FEED,
        CPD,
        CONNECTION;

        companion object SearchTypeParser {
            /**
             * Matching is exact and case-sensitive, so null and any other string fall back to
             * FEED; for example, "cpd" gives FEED.
             */
            fun parse(value: String?): SearchType = when (value) {
                "FEED" -> FEED
                "CPD" -> CPD
                "CONNECTION" -> CONNECTION
                else -> FEED
            }
        }
    }
}
