package newsfeed

import android.widget.FrameLayout
import app.content.User2
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.newsfeed.actions.NewsfeedFragment
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import social.waitFor
import start.SignedInApp
import stubserver.StubServer

/**
 * The feed's jobs from the program's start, against the stand-in server: the new-post screen
 * opened from the newsfeed tab suggests users to mention and mentions the one picked.
 */
@RunWith(RobolectricTestRunner::class)
class FeedFromStartTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the new-post screen suggests users to mention and mentions the one picked`() {
        val feed = newsfeed()
        feed.binding.addButton.performClick()
        val form = Robolectric.buildActivity(NewPostActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity).setup().get()
        val input = form.binding.commentInput
        input.append("Thanks @")
        waitFor { (input.mentionAdapter?.count ?: 0) > 0 }
        val user = input.mentionAdapter!!.getItem(0) as User2
        input.append(user.displayName) // the drop-down's completion puts the picked name after the @
        input.onItemClickListener.onItemClick(null, input.mentionAdapter!!.getView(0, null, FrameLayout(form)), 0, 0)
        assertEquals(listOf(user.id), input.calculatedMentionedUsers.map { it.id })
    }

    private fun signedIn(): MainActivityV2 = SignedInApp.start()

    /** The newsfeed tab, opened as the bottom navigation's newsfeed item opens it. */
    private fun newsfeed(): NewsfeedFragment {
        val main = signedIn()
        main.navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to "newsfeed"))
        return fragment(main)
    }

    private inline fun <reified T : Fragment> fragment(main: MainActivityV2): T = fragment(main, T::class.java)

    private fun <T : Fragment> fragment(main: MainActivityV2, type: Class<T>): T {
        fun find(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager) }
        var found: T? = null
        waitFor { found = find(main.supportFragmentManager); found?.view != null }
        return found!!
    }
}
