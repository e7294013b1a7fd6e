/*
 * Contract for paging posts by optional query, fetching posts by id, counting results and clearing
 * a cache.
 */
package app.cpd.db

interface FeedDataSource {

    fun setPageSize(limit: Int)

    fun loadPosts(pageIndex: Int, query: String?): ArrayList<*>

    fun loadPostsByIds(ids: IntArray): ArrayList<*>

    fun getPostCount(pageIndex: Int, query: String?): Int

    fun clearCache()

}
