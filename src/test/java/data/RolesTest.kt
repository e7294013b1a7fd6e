/*
 * Builds RoleRepository on the API of a freshly signed-in session and checks the page it returns:
 * no error and exactly two roles in its data list.
 */
package data

import app.api.RoleApi
import app.repository.RoleRepository
import kotlinx.coroutines.runBlocking
import learning.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The roles that sign-in caches (LoginCoroutine: roleRepository.getRoles(100)), from the server. */
@RunWith(RobolectricTestRunner::class)
class RolesTest {
    @Test
    fun signedInUserGetsTheRoleList() {
        val roles = runBlocking { RoleRepository(SignedIn().api(RoleApi::class.java)).getRoles(100) }
        assertNull(roles.error)
        assertEquals(2, roles.successPayload?.data?.size)
    }
}
