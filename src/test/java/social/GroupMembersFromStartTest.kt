/*
 * Starts the group members screen directly with a group_id extra after sign-in, waits for its list
 * to fill, taps a member's row and checks the profile screen that tap asks to start. The intent is
 * read from the activity's shadow rather than launched, so only its target class and ExtrasID are
 * checked.
 */
package social

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupMemberActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.SignedInApp
import start.tap
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class GroupMembersFromStartTest {
    @After fun stop() = StubServer.stop()

    /** The group members screen (nothing in the app opens it yet: started with its group_id extra). */
    @Test
    fun theGroupsMembersAreListedAndAMembersRowOpensTheirProfile() {
        val main = SignedInApp.start()
        val screen = Robolectric.buildActivity(GroupMemberActivity::class.java,
            Intent(main, GroupMemberActivity::class.java).putExtra("group_id", 2)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_group_members)
        // A null adapter counts as empty, so the wait goes on until the adapter exists and holds
        // rows.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Ana is a member of the public forum (group 2).
        tap(list.rowShowing("Ana Reyes"))
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, profile.component?.className)
        // The member's user id travels as ExtrasID; 0 is the fallback that would show the extra
        // was missing.
        assertEquals(2, profile.getIntExtra("ExtrasID", 0))
    }
}
