package social

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonsCardBinding
import app.feed.postmenu.YourGroupsFragment
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class GroupsFromStartTest {
    @After fun stop() = StubServer.stop()

    /** The groups tab opened on "my groups", as the navigator's groups links open it. */
    private fun myGroups(): Pair<com.normezo.v5.screens.home.MainActivityV2, YourGroupsFragment> {
        val main = SignedInApp.start()
        main.navController.navigate(R.id.group_fragment, bundleOf("ExtrasNavigation" to "NavigationMyGroups"))
        val tab = find<GroupFragment>(main.supportFragmentManager.primaryNavigationFragment!!)
        tab.selectTab("NavigationMyGroups")
        return main to find(tab)
    }

    @Test
    fun myGroupsListsTheJoinedGroupWhosePageShowsItsPosts() {
        val (main, mine) = myGroups()
        waitFor { mine.groupsViewModel.myGroups.value != null }
        // The seed user joined the society (group 1) with its access code.
        val society = mine.groupsViewModel.myGroups.value!!.single()
        assertEquals("Hospital Pharmacists Society", society.name)
        mine.onClickListener1.onClick(society)
        val page = Robolectric.buildActivity(GroupActivityV2::class.java, SignedInApp.next(main)).setup().get()
        waitFor { page.items.size > 2 }
        // Its posts follow the header and the category rows.
        assertTrue(page.items.drop(2).any { (it as? TextItem)?.feedItem?.post?.content == "Stewardship meeting moved to Friday." })
    }

    @Test
    fun aSuggestedGroupIsJoinedFromItsPageAndThenListedAmongMine() {
        val (main, mine) = myGroups()
        mine.groupsViewModel.loadGroups(true)
        waitFor { mine.groupsViewModel.groups.value != null }
        val forum = mine.groupsViewModel.groups.value!!.single { it.name == "Community Pharmacy Forum" }
        mine.onClickListener2.onClick(forum)
        val page = Robolectric.buildActivity(GroupActivityV2::class.java, SignedInApp.next(main)).setup().get()
        waitFor { page.items.isNotEmpty() }
        page.binding.postList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        page.binding.postList.layout(0, 0, 1080, 4000)
        DataBindingUtil.getBinding<ButtonsCardBinding>(page.binding.postList.getChildAt(0))!!.button.performClick()
        waitFor { page.binding.createPostButton.visibility == View.VISIBLE }
        mine.groupsViewModel.loadMyGroups(true)
        waitFor { mine.groupsViewModel.myGroups.value!!.any { it.id == forum.id } }
    }
}
