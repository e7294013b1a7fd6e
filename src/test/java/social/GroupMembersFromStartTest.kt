package social

import android.content.Intent
import android.view.View
import android.widget.TextView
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
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Ana is a member of the public forum (group 2).
        val ana = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvName).text == "Ana Reyes" }
        ana.performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, profile.component?.className)
        assertEquals(2, profile.getIntExtra("ExtrasID", 0))
    }
}
