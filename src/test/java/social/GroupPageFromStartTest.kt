/*
 * Tests a group's page opened the way the groups tab opens it: society() signs in, loads both
 * group lists, clicks the society's card and builds GroupActivityV2 from the intent that click
 * started. Rows 0 and 1 of the page's post list are the buttons card and the chip row, reached
 * through their data bindings. Every screen the page starts is built from the intent it asked for,
 * and results are handed back with receiveResult, so the page reacts as after a real return.
 */
package social

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutFragment
import app.databinding.ButtonsCardBinding
import app.databinding.ChipGroupBinding
import app.groupmembers.GroupMembersFragment
import app.report.GroupExclusiveDialogFragment
import com.normezo.R
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.groups.GroupActivity
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.SignedInApp
import start.tap
import start.type
import stubserver.StubServer

/** A group's page, opened from the groups tab: its chips (pinned posts, members and about) and joining it. */
@RunWith(RobolectricTestRunner::class)
class GroupPageFromStartTest {
    @After fun stop() = StubServer.stop()

    /** Taps chip [index] of the page's category row (0 pinned posts, 1 description). */
    private fun chip(page: GroupActivityV2, index: Int) =
        tap(DataBindingUtil.getBinding<ChipGroupBinding>(page.binding.postList.rowAt(1)!!)!!.chipGroup.getChildAt(index))

    @Test
    fun theDescriptionChipShowsTheMembersTabAndTheAbout() {
        val page = society()
        chip(page, 1)
        val tabs = SignedInApp.open(page, GroupActivity::class.java)
        assertEquals("JHP", tabs.binding.toolbarBinding.titleText.text.toString())
        // The about fragment appears only once the tabs are set up, so the test waits for it
        // instead of reading the fragment list at once.
        waitFor { tabs.supportFragmentManager.fragments.any { it is AboutFragment } }
        val about = tabs.supportFragmentManager.fragments.first { it is AboutFragment }
        assertEquals("Hospital pharmacists in Jakarta.", about.requireView().findViewById<TextView>(R.id.tvAbout).text.toString())
        val members = tabs.supportFragmentManager.fragments.first { it is GroupMembersFragment }
        val list = members.requireView().findViewById<RecyclerView>(R.id.rvMember)
        // Only children bound on the laid-out area count; mapNotNull skips rows that have no name
        // view.
        fun names() = (0 until laidOut(list).childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text?.toString() }
        // group/3/user: Sari and Dewi joined the society with its code; Rudi did not.
        waitFor { "Dewi Lestari" in names() }
        // Checked after the wait, so the list has loaded before a non-member's absence is
        // asserted.
        assertFalse("Rudi Hartono" in names())
    }

    @Test
    fun thePinnedPostsChipListsTheGroupsPinnedPostOnly() {
        val page = society()
        chip(page, 0)
        val pinned = SignedInApp.open(page, GroupPinnedPostActivity::class.java)
        waitFor { pinned.feedAdapter.items.isNotEmpty() }
        assertEquals(listOf("Group rules: no patient names or photos in posts."),
            pinned.feedAdapter.items.map { (it as TextItem).feedItem?.post?.content })
    }

    @Test
    fun anExclusiveGroupIsJoinedWithItsAccessCodeFromItsPage() {
        // Rudi is not a member of the society, which takes the access code JHP2024.
        val page = society("rudi@normezo.test", "rudi1234")
        // For a non-member the create-post button is hidden; the same button becoming visible
        // later marks the join as done.
        assertEquals(View.GONE, page.binding.createPostButton.visibility)
        tap(DataBindingUtil.getBinding<ButtonsCardBinding>(page.binding.postList.rowAt(0)!!)!!.button)
        // The join button of an exclusive group shows a notice dialog under the page's tag; the
        // wait lasts until the fragment manager has added it.
        waitFor { page.supportFragmentManager.findFragmentByTag(page.tag) != null }
        val notice = page.supportFragmentManager.findFragmentByTag(page.tag) as GroupExclusiveDialogFragment
        tap((notice.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The notice's positive button asks to start the access-code screen; its intent is kept as
        // the request so the result can be routed back to the page.
        val request = SignedInApp.next(page)
        val code = Robolectric.buildActivity(GroupJoinExclusiveActivity::class.java, request).setup().get()
        // A wrong code is refused with the code's own message.
        type(code.findViewById(R.id.etAccessCode), "JHP2023")
        tap(code.findViewById(R.id.btnJoin))
        // The toast is compared with the error string resource, so the check follows whatever
        // wording that resource holds.
        waitFor { ShadowToast.getTextOfLatestToast() == code.getString(R.string.error_invalidaccesscode) }
        type(code.findViewById(R.id.etAccessCode), "JHP2024")
        tap(code.findViewById(R.id.btnJoin))
        waitFor { code.isFinishing }
        // The code screen's result code and intent reach the page as the reply to the kept
        // request, which is what makes it reload as a member.
        shadowOf(page).receiveResult(request, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        waitFor { page.binding.createPostButton.visibility == View.VISIBLE }
        assertTrue(page.groupsViewModel.groupDetail.value!!.canJoin.not())
        // A post written from the page shows there once its upload has ended.
        tap(page.binding.createPostButton)
        val form = SignedInApp.open(page, NewPostActivity::class.java)
        type(form.binding.commentInput, "Glad to join the society.")
        shadowOf(form).clickMenuItem(R.id.action_post)
        // Robolectric does not run the started upload service by itself: its intent is taken from
        // the application's shadow and driven through create and startCommand so the upload runs.
        Robolectric.buildService(UploadPostService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
        waitFor { page.items.any { (it as? TextItem)?.feedItem?.post?.content == "Glad to join the society." } }
    }
}

/**
 * Measures and lays the list out at a fixed 1080 by 4000 pixels so its children are bound without
 * a real window; apply returns the same list for chaining.
 */
fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/** The page of the Jakarta hospital pharmacists (group 3) as [email] opens it from the Groups tab: from "my groups", else from the suggested groups. */
fun society(email: String = "sari@normezo.test", password: String = "sari1234"): GroupActivityV2 {
    val (main, mine) = myGroups(email, password)
    // Forces a load of the suggested groups as well; both lists must be set before deciding which
    // one holds the society.
    mine.groupsViewModel.loadGroups(true)
    waitFor { mine.groupsViewModel.myGroups.value != null && mine.groupsViewModel.groups.value != null }
    val name = "Jakarta Hospital Pharmacists"
    // A member finds the group in my groups and clicks it through the first listener; otherwise
    // single requires it exactly once among the suggested groups and uses the second listener.
    mine.groupsViewModel.myGroups.value!!.firstOrNull { it.name == name }?.let { mine.onClickListener1.onClick(it) }
        ?: mine.onClickListener2.onClick(mine.groupsViewModel.groups.value!!.single { it.name == name })
    val page = Robolectric.buildActivity(GroupActivityV2::class.java, SignedInApp.next(main)).setup().get()
    // Two items are the buttons card and the chip row that the tests reach by position.
    waitFor { page.items.size >= 2 }
    return page
}
