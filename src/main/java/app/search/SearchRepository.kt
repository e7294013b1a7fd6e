/*
 * Loads search results for a keyword, optionally clearing first, and saves its state into a
 * Bundle.
 */
package app.search

import android.os.Bundle

interface SearchRepository {
    suspend fun loadResults(clear: Boolean, keyword: String, args: Bundle?): SearchResults
    fun saveState(args: Bundle?)

    data class SearchResults(val items: List<Any>, val page: Int, val limitPerPage: Int, val count: Int)
}
