package social

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonsCardBinding
import app.feed.postmenu.GroupChooserDialog
import app.feed.postmenu.GroupRecentPostsFragment
import app.feed.postmenu.YourGroupsFragment
import app.groups3.GroupNonMemberJoinDialog
import app.model.enums.TabScreen
import app.report.GroupExclusiveDialogFragment
import com.normezo.R
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import di.DaggerActivityComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import start.SignedInApp
import start.SignedInApp.until
import start.tap
import start.type
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GroupsFromStartTest {
    @After fun stop() = StubServer.stop()

    @Test
    fun myGroupsListsTheJoinedGroupWhosePageShowsItsPosts() {
        val (main, mine) = myGroups()
        waitFor { mine.groupsViewModel.myGroups.value != null }
        // Sari joined the Jakarta hospital pharmacists (group 3) with its access code.
        val society = mine.groupsViewModel.myGroups.value!!.single()
        assertEquals("Jakarta Hospital Pharmacists", society.name)
        mine.onClickListener1.onClick(society)
        val page = Robolectric.buildActivity(GroupActivityV2::class.java, SignedInApp.next(main)).setup().get()
        waitFor { page.items.size > 2 }
        // Its posts follow the header and the category rows.
        assertTrue(page.items.drop(2).any { (it as? TextItem)?.feedItem?.post?.content == "Formulary committee meeting moved to Thursday." })
    }

    @Test
    fun aSuggestedGroupIsJoinedFromItsPageAndThenListedAmongMine() {
        val (main, mine) = myGroups()
        mine.groupsViewModel.loadGroups(true)
        waitFor { mine.groupsViewModel.groups.value?.any { it.name == "Indonesian Community Pharmacists" } == true }
        val forum = mine.groupsViewModel.groups.value!!.single { it.name == "Indonesian Community Pharmacists" }
        mine.onClickListener2.onClick(forum)
        val request = SignedInApp.next(main)
        val page = Robolectric.buildActivity(GroupActivityV2::class.java, request).setup().get()
        waitFor { page.items.isNotEmpty() }
        tap(DataBindingUtil.getBinding<ButtonsCardBinding>(page.binding.postList.rowAt(0)!!)!!.button)
        waitFor { page.binding.createPostButton.visibility == View.VISIBLE }
        // Back on My groups, the page's result has it reload: the forum is among the joined.
        shadowOf(main).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        until("the forum among mine") { laidOut(mine.binding.shimmerRecycler).findViewById<RecyclerView>(R.id.rv_groups_you_have_joined)?.shows("Indonesian Community Pharmacists") == true }
    }

    @Test
    fun myGroupsCardsKeepTheirNamesAndTheGroupsYouMightLikeLoad() {
        val list = myGroups().second.binding.shimmerRecycler
        fun joined() = laidOut(list).findViewById<RecyclerView>(R.id.rv_groups_you_have_joined)
        until("the society's card") { joined()?.shows("Jakarta Hospital Pharmacists") == true && joined().shows("2 members") }
        // The frames that follow leave the card's texts in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(joined().shows("Jakarta Hospital Pharmacists") && joined().shows("2 members"))
        // The groups one might like load by themselves: the forum is among them.
        fun mightLike() = laidOut(list).findViewById<RecyclerView?>(R.id.rv_groups_you_might_like)
        until("the forum's card") { mightLike()?.let { ml -> (0 until (ml.adapter?.itemCount ?: 0)).any { ml.scrollToPosition(it); laidOut(list); ml.shows("Indonesian Community Pharmacists") } } == true }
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
    fun theGroupsTabOpenedAgainAfterAnotherTabShowsMyGroupsPage() {
        val (main, _) = myGroups("rudi@normezo.test", "rudi1234")
        tap(main.binding.bottomNavigation.findViewById(TabScreen.HOME_LANDING.ordinal))
        val tab = groupsTab(main = main).second
        assertEquals("My groups", tab.binding.tabLayout.run { getTabAt(selectedTabPosition)!!.text })
        until("My groups' page") { find<YourGroupsFragment>(tab).view?.isShown == true }
    }

    @Test
    fun recentPostsShowTheGroupsPostsAndTheListCanBePulled() {
        val recent = find<GroupRecentPostsFragment>(groupsTab().second)
        until("the society's posts") { laidOut(recent.binding.recycler).shows("Group rules: no patient names or photos in posts.") }
        // A pull down the list turns the spinner of its refresh layout (whose end, a view animation
        // Robolectric does not end, tells the refresh listener).
        val pull = recent.binding.pullToRefresh.apply { measure(exactly(1080), exactly(2000)); layout(0, 0, 1080, 2000) }
        fun touch(action: Int, y: Float) = pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        for (y in 150..1500 step 50) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1500f)
        assertTrue(pull.isRefreshing)
    }

    @Test
    fun theGroupsTabsSearchFindsAPostOfTheUsersGroups() {
        val (main, tab) = groupsTab()
        tap(tab.binding.contentLayout)
        val landing = SignedInApp.open(main, SearchLandingActivity::class.java)
        landing.binding.searchBar.listener!!.onSearchSubmitted("meeting")
        SignedInApp.open(landing, SearchResultsV2Activity::class.java).binding.shimmerList.rowShowing("Formulary committee meeting moved to Thursday.")
    }

    @Test
    fun aSuggestedGroupsSheetLeftOpenWhenTheSystemEndsTheStoppedScreenClosesQuietly() {
        val (main, mine) = myGroups()
        fun mightLike() = laidOut(mine.binding.shimmerRecycler).findViewById<RecyclerView?>(R.id.rv_groups_you_might_like)
        until("the groups she might like") { mightLike() != null }
        tap(mightLike()!!.rowShowing("Indonesian Community Pharmacists"))
        val sheet = find<GroupNonMemberJoinDialog>(mine)
        // Sari leaves the app with the sheet open; the system saves the screen's state and ends it.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(main), "controller").pause().saveInstanceState(Bundle()).stop().destroy()
        assertTrue(main.isDestroyed && sheet.dialog == null)
    }

    /** The "Browse groups" pop-up, as Rudi (in no group) opens it from his empty "my groups". */
    private fun browseGroups(): Pair<YourGroupsFragment, GroupChooserDialog> {
        val mine = myGroups("rudi@normezo.test", "rudi1234").second
        // Rudi taps it once the tab has settled: its own load of the groups he might like has ended.
        until("the groups he might like") { mine.groupsViewModel.groups.value != null }
        tap(mine.binding.shimmerRecycler.rowShowing("Browse groups").findViewById(R.id.btn_browse_groups))
        return mine to find(mine)
    }

    /** The join button of the pop-up's row of group [name]. */
    private fun GroupChooserDialog.join(name: String): Button = binding.itemList.rowShowing(name).findViewById(R.id.btn_join)

    @Test
    fun aGroupJoinedFromTheBrowseGroupsPopUpShowsJoinedAndIsListedAmongMineAndItsPostsInRecentPosts() {
        val (mine, chooser) = browseGroups()
        tap(chooser.join("Indonesian Community Pharmacists"))
        until("the row joined") { chooser.join("Indonesian Community Pharmacists").text == "Joined" }
        until("the forum among mine") { laidOut(mine.binding.shimmerRecycler).shows("Indonesian Community Pharmacists") }
        recentPostsShow(mine, "Our pharmacy now opens on Sundays, 9 to 3.")
    }

    @Test
    fun anExclusiveGroupIsJoinedWithItsCodeFromTheBrowseGroupsPopUp() {
        val (mine, chooser) = browseGroups()
        tap(chooser.join("Jakarta Hospital Pharmacists"))
        tap((find<GroupExclusiveDialogFragment>(chooser).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val request = SignedInApp.next(mine.requireActivity())
        val code = Robolectric.buildActivity(GroupJoinExclusiveActivity::class.java, request).setup().get()
        type(code.findViewById(R.id.etAccessCode), "JHP2024")
        tap(code.findViewById(R.id.btnJoin))
        waitFor { code.isFinishing }
        shadowOf(mine.requireActivity()).receiveResult(request, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        until("the row joined") { chooser.join("Jakarta Hospital Pharmacists").text == "Joined" }
        until("the society among mine") { laidOut(mine.binding.shimmerRecycler).shows("Jakarta Hospital Pharmacists") }
        recentPostsShow(mine, "Group rules: no patient names or photos in posts.")
    }

    /** The Groups tab's Recent posts (beside [mine]) come to show [post], the tab not opened again. */
    private fun recentPostsShow(mine: YourGroupsFragment, post: String) {
        val recent = find<GroupRecentPostsFragment>(mine.requireParentFragment())
        until("$post in Recent posts") { laidOut(recent.binding.recycler).shows(post) }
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

/** The Groups tab of an Indonesian user's main screen (Sari is in the Jakarta hospital pharmacists, [main] if it runs already), tapped in the bottom navigation. */
fun groupsTab(email: String = "sari@normezo.test", password: String = "sari1234", main: MainActivityV2 = SignedInApp.start(email, password, "Indonesia")): Pair<MainActivityV2, GroupFragment> {
    tap(main.binding.bottomNavigation.findViewById(TabScreen.GROUPS.ordinal))
    return main to find(main.supportFragmentManager.primaryNavigationFragment!!)
}

/** The Groups tab's "My groups" page, its tab tapped. */
fun myGroups(email: String = "sari@normezo.test", password: String = "sari1234"): Pair<MainActivityV2, YourGroupsFragment> {
    val (main, tab) = groupsTab(email, password)
    tap(tab.binding.tabLayout.getTabAt(1)!!.view)
    return main to find(tab)
}

private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

/** The row at [position] of this list, scrolled to as a finger scrolls, the list keeping the size the window gave it. */
fun RecyclerView.rowAt(position: Int): View? {
    scrollToPosition(position)
    measure(exactly(width), exactly(height))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** The row of this list that shows [text], scrolled to as a finger scrolls (the list at its size on the screen). */
fun RecyclerView.rowShowing(text: String): View {
    var row: View? = null
    until("a row showing $text on the screen") { row = (0 until (adapter?.itemCount ?: 0)).firstNotNullOfOrNull { rowAt(it)?.takeIf { r -> r.shows(text) } }; row != null }
    return row!!
}

/** Whether [this] view or one inside it shows [text]. */
fun View.shows(text: String): Boolean =
    (this is TextView && this.text.contains(text)) || (this is ViewGroup && children.any { it.shows(text) })
