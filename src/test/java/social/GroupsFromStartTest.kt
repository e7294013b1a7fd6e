package social

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonsCardBinding
import app.feed.postmenu.GroupChooserDialog
import app.feed.postmenu.GroupRecentPostsFragment
import app.feed.postmenu.YourGroupsFragment
import app.report.GroupExclusiveDialogFragment
import com.normezo.R
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import di.DaggerActivityComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.SignedInApp
import start.SignedInApp.until
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GroupsFromStartTest {
    @After fun stop() = StubServer.stop()

    /** The groups tab opened on "my groups", as the navigator's groups links open it. */
    private fun myGroups(email: String = "demo@normezo.test", password: String = "demo1234"): Pair<com.normezo.v5.screens.home.MainActivityV2, YourGroupsFragment> {
        val main = SignedInApp.start(email, password)
        main.navController.navigate(R.id.group_fragment, bundleOf("ExtrasNavigation" to "NavigationMyGroups"))
        val tab = find<GroupFragment>(main.supportFragmentManager.primaryNavigationFragment!!)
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

    @Test
    fun myGroupsCardsKeepTheirNamesAndTheGroupsYouMightLikeLoad() {
        val list = myGroups().second.binding.shimmerRecycler
        fun joined() = laidOut(list).findViewById<RecyclerView>(R.id.rv_groups_you_have_joined)
        until("the society's card") { joined()?.shows("Hospital Pharmacists Society") == true && joined().shows("2 members") }
        // The frames that follow leave the card's texts in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(joined().shows("Hospital Pharmacists Society") && joined().shows("2 members"))
        // The groups one might like load by themselves: the forum is among them.
        val mightLike = list.findViewById<RecyclerView>(R.id.rv_groups_you_might_like)
        until("the forum's card") { (0 until (mightLike.adapter?.itemCount ?: 0)).any { mightLike.scrollToPosition(it); laidOut(list); mightLike.shows("Community Pharmacy Forum") } }
    }

    @Test
    fun aMyGroupsLinkOpensTheGroupsTabOnMyGroups() {
        // Rudi is in Indonesia, where groups are a tab of the main screen and its links open it.
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234", "Indonesia")
        (main.activityComponent() as DaggerActivityComponent).eventSender().send("swrx://swiperxapp.com/groups_my_group", main.navController, Bundle())
        val tabs = find<GroupFragment>(main.supportFragmentManager.primaryNavigationFragment!!).binding.tabLayout
        assertEquals("My groups", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun recentPostsShowTheGroupsPostsAndTheListCanBePulled() {
        val main = SignedInApp.start()
        main.navController.navigate(R.id.group_fragment)
        val recent = find<GroupRecentPostsFragment>(find<GroupFragment>(main.supportFragmentManager.primaryNavigationFragment!!))
        until("the society's posts") { laidOut(recent.binding.recycler).shows("Group rules: keep patient details out of posts.") }
        // A pull down the list turns the spinner of its refresh layout (whose end, a view animation
        // Robolectric does not end, tells the refresh listener).
        val pull = recent.binding.pullToRefresh.apply { measure(exactly(1080), exactly(2000)); layout(0, 0, 1080, 2000) }
        fun touch(action: Int, y: Float) = pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        for (y in 150..1500 step 50) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1500f)
        assertTrue(pull.isRefreshing)
    }

    /** The "Browse groups" pop-up, as Ben (in no group) opens it from his empty "my groups". */
    private fun browseGroups(): Pair<YourGroupsFragment, GroupChooserDialog> {
        val mine = myGroups("+639170000001", "ben12345").second
        // Ben taps it once the tab has settled: its own load of the groups he might like has ended.
        until("the browse button") { mine.groupsViewModel.groups.value != null && laidOut(mine.binding.shimmerRecycler).findViewById<View>(R.id.btn_browse_groups) != null }
        mine.binding.shimmerRecycler.findViewById<View>(R.id.btn_browse_groups).performClick()
        return mine to find(mine)
    }

    /** The join button of the pop-up's row of group [name]. */
    private fun GroupChooserDialog.join(name: String): Button = binding.itemList.rowShowing(name).findViewById(R.id.btn_join)

    @Test
    fun aGroupJoinedFromTheBrowseGroupsPopUpShowsJoinedAndIsListedAmongMine() {
        val (mine, chooser) = browseGroups()
        chooser.join("Community Pharmacy Forum").performClick()
        until("the row joined") { chooser.join("Community Pharmacy Forum").text == "Joined" }
        until("the forum among mine") { laidOut(mine.binding.shimmerRecycler).shows("Community Pharmacy Forum") }
    }

    @Test
    fun anExclusiveGroupIsJoinedWithItsCodeFromTheBrowseGroupsPopUp() {
        val (mine, chooser) = browseGroups()
        chooser.join("Hospital Pharmacists Society").performClick()
        (find<GroupExclusiveDialogFragment>(chooser).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val request = SignedInApp.next(mine.requireActivity())
        val code = Robolectric.buildActivity(GroupJoinExclusiveActivity::class.java, request).setup().get()
        code.findViewById<EditText>(R.id.etAccessCode).setText("HPS2024")
        code.findViewById<View>(R.id.btnJoin).performClick()
        waitFor { code.isFinishing }
        shadowOf(mine.requireActivity()).receiveResult(request, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        until("the row joined") { chooser.join("Hospital Pharmacists Society").text == "Joined" }
        until("the society among mine") { laidOut(mine.binding.shimmerRecycler).shows("Hospital Pharmacists Society") }
    }

    @Test
    fun aRecentPostsLinkReachingTheRunningMainScreenAfterMyGroupsShowsRecentPosts() {
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234", "Indonesia")
        val links = (main.activityComponent() as DaggerActivityComponent).eventSender()
        fun shown(): CharSequence? {
            shadowOf(Looper.getMainLooper()).idle()
            val tabs = find<GroupFragment>(main.supportFragmentManager.primaryNavigationFragment!!).binding.tabLayout
            return tabs.getTabAt(tabs.selectedTabPosition)!!.text
        }
        links.send("swrx://swiperxapp.com/groups_my_group", main.navController, Bundle())
        assertEquals("My groups", shown())
        links.send("swrx://swiperxapp.com/groups_recent_posts", main.navController, Bundle())
        assertEquals("Recent posts", shown())
    }
}

private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

/** The row of this list that shows [text], once the list is laid out with it. */
fun RecyclerView.rowShowing(text: String): View {
    var row: View? = null
    until("a row showing $text") { row = laidOut(this).children.firstOrNull { it.shows(text) }; row != null }
    return row!!
}

/** Whether [this] view or one inside it shows [text]. */
fun View.shows(text: String): Boolean =
    (this is TextView && this.text.contains(text)) || (this is ViewGroup && children.any { it.shows(text) })
