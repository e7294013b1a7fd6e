package shell

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileItemBinding
import app.model.enums.TabScreen
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.notification.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import stubserver.StubServer

/** The Updates tab lists the signed-in user's activities that the server holds (seed: Ana follows the demo user). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the updates tab shows the server's notifications`() {
        val main = SignedInApp.start()
        main.binding.bottomNavigation.selectedItemId = TabScreen.UPDATES.ordinal
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        waitFor { host.childFragmentManager.fragments.any { it is NotificationsFragment } }
        val tab = host.childFragmentManager.fragments.first { it is NotificationsFragment } as NotificationsFragment
        waitFor { tab.notificationAdapter.itemCount > 0 }
        val list = tab.binding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ProfileItemBinding>(list.getChildAt(it))?.nameText?.text?.toString() }
        assertTrue(rows.toString(), rows.any { it.endsWith("started following you.") })
    }

    @Test
    fun `a notification row's tap opens the post it names`() {
        val main = SignedInApp.start("ana@normezo.test", "ana12345") // the seed has Dana comment on Ana's welcome post
        main.binding.bottomNavigation.findViewById<View>(TabScreen.UPDATES.ordinal).performClick()
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        waitFor { host.childFragmentManager.fragments.any { it is NotificationsFragment } }
        val tab = host.childFragmentManager.fragments.first { it is NotificationsFragment } as NotificationsFragment
        waitFor { tab.notificationAdapter.itemCount > 0 }
        val list = tab.binding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { DataBindingUtil.getBinding<ProfileItemBinding>(it)?.nameText?.text?.contains("commented on your post") == true }.performClick()
        val post = SignedInApp.open(main, PostActivity::class.java).binding.recyclerView
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        waitFor {
            post.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            post.layout(0, 0, 1080, 4000)
            texts(post).any { it.startsWith("Welcome to the community!") }
        }
    }
}
