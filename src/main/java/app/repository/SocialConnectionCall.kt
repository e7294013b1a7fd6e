/*
 * Holds the arguments of one connections query, so that invoking the object later runs that fetch
 * through the repository's service.
 */
package app.repository

class SocialConnectionCall(
    private val accountId: Int,
    private val page: Int,
    private val pageSize: Int,
    private val repository: SocialNetworkRepository,
    private val networkType: String,
    private val cursor: String
) {
    suspend operator fun invoke() =
        repository.service.getConnections(networkType, accountId, page, pageSize, cursor)
}
