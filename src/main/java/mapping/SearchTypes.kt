package mapping

import app.search.SearchTask

/** Maps the search type extra (the enum's name) to the app's search type. */
object SearchTypes {

    /** Null, empty or unknown names fall back to FEED, as SearchTask.SearchType.parse does. */
    fun fromName(name: String?): SearchTask.SearchType = SearchTask.SearchType.parse(name)
}
