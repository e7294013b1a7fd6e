package app.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.model.enums.AccountAction
import app.model.enums.TabScreen
import app.ui.DeleteAccountDialog
import com.normezo.R
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.register.SelectionDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.SignedInApp
import stubserver.StubServer
import java.time.Duration

/** The profile jobs from the program's start: the signed-in app's More tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileFromStartTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the More tab shows the signed-in user`() {
        val more = moreTab()
        val me = runBlocking { more.userRepository.me() }.successPayload!!
        assertEquals(me.fullName, more.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun `deleting the account from the settings ends it on the server`() {
        val more = moreTab("mia@normezo.test", "mia12345")
        more.requireView().findViewById<View>(R.id.rl_settings).performClick()
        val settings = ShadowDialog.getLatestDialog() as SelectionDialog<*>
        @Suppress("UNCHECKED_CAST") (settings as SelectionDialog<AccountAction>).itemClickListener
            .onItemClick(SelectionDialog.SelectionOption("", AccountAction.DELETE_ACCOUNT), 0)
        val delete = open(more.requireActivity(), DeleteAccountActivity::class.java)
        delete.binding.checkBox7.performClick()
        delete.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = delete.supportFragmentManager.findFragmentByTag("AccountDeletionDialog") as DeleteAccountDialog
        confirm.binding.deletionEdit.setText(delete.getString(R.string.account_deletion_confirmation_text))
        confirm.binding.deleteAccountButton.performClick()
        until("the account is deleted") { delete.isFinishing }
        val signIn = runBlocking { more.userRepository.loginAndCacheUser("mia@normezo.test", "mia12345", "device") }
        assertTrue(signIn.successPayload == null)
    }

    private fun moreTab(email: String = "demo@normezo.test", password: String = "demo1234"): MoreFragment {
        val main = SignedInApp.start(email, password)
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
    }

    /** Builds the screen that [from] started, as the system does. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = SignedInApp.next(from).also { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
    }
}
