/*
 * Checks the follow actions of the discover and following view models against the stub server,
 * through one repository built on the signed-in session's API and cache. Each test loads the
 * discover list, calls updateFollow, then waits until either a scroll event or a status has been
 * posted before asserting which of the two arrived.
 */
package social

import app.api.NetworkApi
import app.connections.ConnectionsTabViewModel.UserItem
import app.connections2.DiscoverViewModel
import app.connections3.ConnectionsViewModel
import app.repository.SocialNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ConnectionsTest {
    private val session = SignedIn()
    private val network = SocialNetworkRepository(session.api(NetworkApi::class.java), session.appCache)

    @After
    fun stop() = StubServer.stop()

    /**
     * Forces a reload of the current tab, waits for the users live data to be set and unwraps its
     * content with take(); the !! fails the test if either step yields null.
     */
    private fun load(vm: app.connections.ConnectionsTabViewModel): List<UserItem> {
        vm.loadCurrentTab(true)
        waitFor { vm.users.value != null }
        return vm.users.value!!.take()!!
    }

    @Test
    fun followsASuggestedUserWhoThenShowsUnderFollowing() {
        val discover = DiscoverViewModel(session.appCache, network)
        val mia = load(discover).single { it.firstName == "Mia" }
        assertEquals(false, mia.followed)

        discover.updateFollow(mia.id, true)
        // Waiting on either field keeps a refused follow from holding up the wait; the assertion
        // then tells which one was posted.
        waitFor { discover.scrollEvent.value != null || discover.statusState.value != null }
        assertEquals(mia.id to true, discover.scrollEvent.value)

        val following = load(ConnectionsViewModel(session.appCache, network))
        // The following list must hold the person followed beforehand plus the one just followed;
        // sorting removes any dependence on the order the server returns.
        assertEquals(listOf("Ana", "Mia"), following.map { it.firstName }.sorted())
        assertTrue(following.all { it.followed })
    }

    @Test
    fun unfollowingSomeoneNotFollowedReportsTheError() {
        val discover = DiscoverViewModel(session.appCache, network)
        val mia = load(discover).single { it.firstName == "Mia" }
        discover.updateFollow(mia.id, false)
        waitFor { discover.scrollEvent.value != null || discover.statusState.value != null }
        // When the unfollow is refused, no scroll event may have been posted.
        assertEquals(null, discover.scrollEvent.value)
        assertTrue(discover.statusState.value!!.message!!.startsWith("Uncaught response code 404"))
    }
}
