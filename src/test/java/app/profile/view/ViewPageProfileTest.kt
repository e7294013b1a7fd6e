/*
 * Loads user 2 through ViewPageProfileViewModel, which takes the user from the session's
 * repository and the follow state from a SocialNetworkRepository on the same API. The test then
 * runs FollowUserCoroutine with false and loads the profile again.
 */
package app.profile.view

import app.api.NetworkApi
import app.profile.ProfileTestSession
import app.repository.SocialNetworkRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Viewing another user's profile through ViewPageProfileViewModel, and unfollowing from it. */
@RunWith(RobolectricTestRunner::class)
class ViewPageProfileTest {

    @Test
    fun profileShowsTheUserAndWhetherTheViewerFollowsThem() {
        val session = ProfileTestSession()
        val viewModel = ViewPageProfileViewModel(session.users, SocialNetworkRepository(session.api.create(NetworkApi::class.java), session.cache))
        runBlocking { viewModel.loadProfile(2) }
        assertEquals("Ana" to true, viewModel.profileData.value!!.let { it.user.firstName to it.isFollowed })

        runBlocking { FollowUserCoroutine(false, viewModel, 2).execute() }
        // The second load replaces profileData, so its isFollowed is read after the unfollow call
        // has run.
        runBlocking { viewModel.loadProfile(2) }
        assertEquals(false, viewModel.followResult.value)
        assertEquals(false, viewModel.profileData.value!!.isFollowed)
    }
}
