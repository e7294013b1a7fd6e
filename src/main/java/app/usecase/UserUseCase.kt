package app.usecase

import app.repository.AppCache
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.response.user.User

/**
 * Use case responsible for user-related domain logic.
 *
 * Coordinates operations between the UserRepository and the cached
 * user state, storing the user locally after each successful fetch.
 */

class UserUseCase(
    private val userStore: AppCache,
    private val userRepository: UserRepository,
) {
    /**
     * A failed fetch returns null and leaves the cached user untouched.
     */
    suspend fun fetchUser(): User? {
        val userResponse = userRepository.me()

        val user = userResponse.successPayload
        if (user != null) {
            userStore.setUser(user)
        }
        return user
    }

    /**
     * Checks whether any permission granted by the current user's roles
     * is listed in [roles].
     *
     * Returns false if [roles] is empty, no roles are cached, or no permissions match.
     */
    fun hasAnyRole(vararg roles: String): Boolean {
        // With no roles requested, the result is false rather than vacuously true.
        if (roles.isEmpty()) return false
        val user = userStore.getUser(true)
        // Without cached role definitions nothing can match, so the result is false.
        val rolesResponses = userStore.getRoles().data ?: return false
        // Collects permissions only from roles the user holds, then checks them against the
        // requested names.
        val names = rolesResponses.asSequence()
            .filter { user?.roles?.contains(it.name) == true }
            .flatMap { it.permissions ?: emptyList() }
            .any { it in roles }
        return names
    }

    /**
     * Returns the current user, from the cache unless [forceRemote] is set.
     * On a cache path failure the user is fetched from the backend again.
     */
    suspend fun me(forceRemote: Boolean): User? {
        if (!forceRemote) {
            return try {
                // A cache miss or a thrown cache read both fall back to a remote fetch.
                userStore.getUser(true) ?: fetchUser()
            } catch (e: Exception) {
                fetchUser()
            }
        }
        val userResult = userRepository.me()
        if (userResult.error != null) {
            // On a remote error the cached user is returned, which may be stale or null.
            return userStore.getUser(true)
        }
        // A success without a payload yields null and keeps the old cache.
        val userResponse = userResult.successPayload ?: return null
        userStore.setUser(userResponse)
        return userResponse
    }

    /** Whether the current user's roles grant [permission] (as [hasAnyRole] with that one name). */
    fun hasPermission(permission: String): Boolean = hasAnyRole(permission)
}
