/*
 * Robolectric tests that start the signed-in app against StubServer and drive the More tab, the
 * profile screens and their editors, messages, account settings and follows by tapping views. Each
 * test checks its outcome on the screen, or by asking a repository what the server now holds. The
 * private helpers share the steps: moreTab signs in and selects the menu tab, ownProfile and
 * editProfile build on it, and texts, labelled and row find views by their shown text. Waits go
 * through until, and the stub server is stopped after each test. UpNavigation is a shadow that
 * makes up-navigation finish the activity, for the one test that needs it.
 */
package app.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.model.enums.ConnectionFilter
import app.profile.edit.LocationPickerDialog
import app.repository.SocialNetworkRepository
import app.education.EducationPresenter
import com.normezo.NormeZo
import com.normezo.v5.screens.main.others.profile.settings.BlockListActivity
import com.normezo.v5.screens.main.others.profile.settings.BlockedUsersActivity
import java.time.Duration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.model.enums.AccountAction
import app.model.enums.HelpPage
import app.model.enums.TabScreen
import app.ui.DeleteAccountDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.normezo.R
import com.normezo.util.FirebaseUtil
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.messages.ChatActivity
import com.normezo.v5.screens.main.others.profile.messages.MessagesActivity
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.register.SelectionDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import newsfeed.row
import social.find
import social.waitFor
import start.SignedInApp
import start.SignedInApp.open
import start.SignedInApp.until
import start.pull
import start.tap
import start.type
import stubserver.StubServer

/** The profile jobs from the program's start: the signed-in app's More tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileFromStartTest {
    /**
     * JUnit runs this after each test, whether it passed or failed, so the server a test signed in
     * against is always stopped.
     */
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the More tab shows the signed-in user`() {
        // The expected name comes from the repository's me() rather than a literal, so the test
        // follows whatever the seed user is called.
        val more = moreTab()
        // The !! fails the test if me() returns an error instead of a payload.
        val me = runBlocking { more.userRepository.me() }.successPayload!!
        assertEquals(me.fullName, more.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun `More opens one's own profile, which shows the user`() {
        val profile = ownProfile()
        val me = runBlocking { profile.viewProfileViewModel.userRepository.me() }.successPayload!!
        // texts gathers only visible, non-blank TextViews, so the name has to be shown in a row of
        // the list.
        assertTrue(texts(profile.binding.listView).contains(me.fullName))
    }

    @Test
    fun `the basic details edited from one's profile are left by Discard and saved on the server by Save`() {
        val profile = ownProfile()
        tap(profile.binding.listView.findViewById<View>(R.id.btn_edit_profile))
        val edit = open(profile, EditProfileActivity::class.java)
        until("the edit sections") { edit.binding.listView.findViewById<View>(R.id.ll_edit_header) != null }
        for (answer in listOf("Discard", "Save")) {
            tap(edit.binding.listView.findViewById<View>(R.id.ll_edit_header))
            val basic = open(edit, EditBasicProfileActivity::class.java)
            type(basic.binding.titleInput, "Dora")
            type(basic.binding.linkInput, "9171234567") // the seed user has no mobile number, which the form requires
            basic.onBackPressed()
            tap(labelled(ShadowDialog.getLatestDialog().window!!.decorView, answer)) // the sheet's button that reads so
            until("the editor closes") { basic.isFinishing }
            // The server's first name must equal the typed one only in the Save round: after
            // Discard, answer == "Save" is false, so firstName must not be the typed value.
            assertEquals(answer == "Save", runBlocking { basic.editBasicProfileViewModel.userRepository.me() }.successPayload?.firstName == "Dora")
        }
    }

    /**
     * Without the UpNavigation shadow, the toolbar's up button would not finish the editor, and
     * the first round would wait forever.
     */
    @Test @Config(shadows = [UpNavigation::class])
    fun `the basic profile editor, nothing changed, is left by the toolbar's back and by the system back`() {
        val edit = editProfile()
        until("the edit sections") { edit.binding.listView.findViewById<View>(R.id.ll_edit_header) != null }
        // The two back actions are the toolbar's only ImageButton child and the system back.
        // single() fails the test if the toolbar has no ImageButton or more than one.
        for (back in listOf<(EditBasicProfileActivity) -> Unit>({ tap(it.binding.toolbarInclude.toolbar.children.single { c -> c is ImageButton }) }, { it.onBackPressed() })) {
            tap(edit.binding.listView.findViewById<View>(R.id.ll_edit_header))
            val basic = open(edit, EditBasicProfileActivity::class.java)
            back(basic)
            // No dialog is answered, so with nothing changed the editor must finish by itself.
            until("the editor closes") { basic.isFinishing }
        }
    }

    @Test
    fun `the province sheet's search finds Cebu, and tapping its row sets the province`() {
        val edit = editProfile()
        until("the edit sections") { edit.binding.listView.findViewById<View>(R.id.ll_edit_header) != null }
        tap(edit.binding.listView.findViewById<View>(R.id.ll_edit_header))
        val basic = open(edit, EditBasicProfileActivity::class.java)
        // Tapping this field opens the location sheet; the cast below fails if the latest dialog
        // is anything else.
        tap(basic.binding.timeInput)
        val sheet = ShadowDialog.getLatestDialog() as LocationPickerDialog
        type(sheet.binding.searchInput, "Ce")
        // The comparison is with the whole list, so the typed text must narrow the results to
        // exactly one row.
        until("the search's row") { texts(sheet.binding.resultsList) == listOf("Cebu") }
        tap(row(sheet.binding.resultsList, "Cebu"))
        assertEquals("Cebu", basic.binding.timeInput.text.toString())
    }

    @Test
    fun `a message sent in a conversation from the Messages list reaches the database`() {
        val more = moreTab()
        online()
        // The cached user's id, under which the conversation index below is written.
        val me = more.appCache.getUser(true)!!.id
        // The back end's index of the user's conversations (it writes it when a conversation starts).
        FirebaseUtil.getDatabaseReference().child("user").child("$me").child("conversations").child("c1")
            .setValue(mapOf("other_id" to 2, "name" to "Ana Reyes", "recent" to "Hi", "time_stamp" to 1, "conversation_type" to "solo", "order_key" to -1))
        // menuRow taps the row around the label, not the label itself.
        tap(menuRow(more, "Messages"))
        val messages = open(more.requireActivity(), MessagesActivity::class.java)
        until("the conversation row") { texts(messages.window.decorView).contains("Ana Reyes") }
        tap(row(messages.window.decorView, "Ana Reyes"))
        val chat = open(messages, ChatActivity::class.java)
        type(chat.findViewById<EditText>(R.id.etMessage), "See you at the seminar")
        tap(chat.findViewById<View>(R.id.ivSend))
        // sent() reads the whole message node anew on each poll. The message counts only if it has
        // both the typed content and the conversation key written above.
        until("the message") { sent().any { it.child("content").value == "See you at the seminar" && it.child("conversation_key").value == "c1" } }
    }

    @Test
    fun `deleting the account from the settings ends it on the server, once its confirmation is typed`() {
        // This test signs in as a different seed account from the default, because it deletes that
        // account.
        val more = moreTab("mia@normezo.test", "mia12345")
        pickSetting(more, AccountAction.DELETE_ACCOUNT)
        val delete = open(more.requireActivity(), DeleteAccountActivity::class.java)
        // A lambda evaluated each time it is called: true only while the details title text is
        // visible and the field is shown.
        val details = { "Tell us more (at least 25 characters)" in texts(delete.window.decorView) && delete.binding.editText.isShown }
        assertFalse(details()) // the details field and its title wait for "Other"
        tap(labelled(delete.window.decorView, "Other"))
        until("the details field") { details() }
        type(delete.binding.editText, "Too short")
        // The typed text has 9 characters, under the 25 the warning asks for.
        until("the short details' warning") { delete.binding.inputLayout.error == "Please write at least 25 characters." }
        tap(delete.binding.imageView1) // shown once something is typed
        // The clear icon must empty the field.
        assertEquals("", delete.binding.editText.text.toString())
        tap(labelled(delete.window.decorView, "Other"))
        // Tapping Other a second time must hide the title and the field again.
        until("the details field gone") { !details() }
        tap(labelled(delete.window.decorView, "I am having trouble getting started")) // the reason box that reads so
        tap(delete.binding.button)
        // Idling the main looper lets the dialog fragment's transaction commit, so the lookup by
        // tag below finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = delete.supportFragmentManager.findFragmentByTag("AccountDeletionDialog") as DeleteAccountDialog
        assertFalse(confirm.binding.deleteAccountButton.isEnabled) // nothing typed yet
        assertTrue("Type DELETE to confirm" in texts(confirm.requireView())) // the sheet says which word to type
        type(confirm.binding.deletionEdit, "DELETE")
        tap(confirm.binding.deleteAccountButton)
        until("the account is deleted") { delete.isFinishing }
        // Signing in again with the same credentials must yield no payload once the server has
        // ended the account.
        val signIn = runBlocking { more.userRepository.loginAndCacheUser("mia@normezo.test", "mia12345", "device") }
        assertTrue(signIn.successPayload == null)
    }

    @Test
    fun `the liked posts list shows the post the user liked`() {
        val more = moreTab("+639170000001", "ben12345") // the seed has Ben like the welcome post
        // Gives the device an internet network before the list is opened.
        online()
        tap(menuRow(more, "Liked posts"))
        val liked = open(more.requireActivity(), LikedPostsActivity::class.java)
        // Only the start of the post's text is matched.
        until("the liked post") { texts(liked.binding.shimmerList).any { it.startsWith("Welcome to the community") } }
    }

    @Test
    fun `the liked posts list keeps its first page when a scroll to its end loads the next`() {
        val more = moreTab("+639170000001", "ben12345") // the seed has Ben like the welcome post
        val me = more.appCache.getUser(true)!!.id
        for (n in 1..15) { // 15 newer liked posts: with the welcome post, a page (15) and one more
            // Each post is inserted straight into the stub server's posts, all with the same
            // timestamps and an empty annotation list.
            val post = StubServer.insert("posts", mapOf("userId" to me, "type" to "text", "caption" to mapOf("rawText" to "Note $n", "annotations" to listOf<Any>()),
                "mediaItems" to listOf<Any>(), "createdAt" to "2024-06-01T09:00:00.000Z", "publishedAt" to "2024-06-01T09:00:00.000Z", "topicIds" to listOf<Any>(), "deleted" to false))
            // A like by the signed-in user on the post just inserted, which puts it on the liked
            // list.
            StubServer.insert("reactions", mapOf("userId" to me, "objectType" to "post", "objectId" to post["id"], "reactionType" to "like", "createdAt" to "2024-06-01T09:00:00.000Z"))
        }
        // The network is set after the inserts, before the list is opened.
        online()
        tap(menuRow(more, "Liked posts"))
        val liked = open(more.requireActivity(), LikedPostsActivity::class.java)
        val list = liked.binding.shimmerList
        // The first page holds PAGE_SIZE-many rows: 15 of the 16 liked posts.
        until("the first page") { liked.feedAdapter.itemCount == 15 }
        // Measuring and laying out at a fixed 1080 by 400 gives the list a viewport; without a
        // layout, scrollBy would have no rows to scroll past.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.scrollBy(0, 20000) // the finger scrolls to the end of the list
        // endReached turns true once the next page's load has come back.
        until("the next page") { liked.newsfeedVM.endReached.value == true }
        // 15 from the first page plus the one left for the second gives 16, so the first page was
        // kept rather than replaced.
        assertEquals(16, liked.feedAdapter.itemCount)
    }

    @Test
    fun `a post shared to one's profile shows the place of the shared post's author`() {
        val more = moreTab()
        tap(labelled(more.requireView(), "View profile"))
        val first = open(more.requireActivity(), ViewProfileActivity::class.java)
        // The share goes through the repository directly, and the assertion expects a null result
        // from it.
        assertEquals(null, runBlocking { first.feedRepository.sharePost(postId = 1, sharePost = "") }) // Ana's welcome post
        // The profile is opened again, so it loads with the shared post on it.
        tap(labelled(more.requireView(), "View profile"))
        val profile = open(more.requireActivity(), ViewProfileActivity::class.java)
        val shared = row(profile, "Welcome to the community!")
        // takeIf turns a hidden view into null, which toString makes "null", so a hidden location
        // fails the comparison.
        assertEquals("Cebu City, Cebu", shared.findViewById<TextView>(R.id.tv_share_location_and_position).takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun `feedback sent from Help and support reaches the support desk`() {
        val more = moreTab()
        tap(menuRow(more, "Help and support"))
        // The help sheet's item listener is called directly with FEEDBACK at position 1, instead
        // of a row being tapped.
        @Suppress("UNCHECKED_CAST") (ShadowDialog.getLatestDialog() as SelectionDialog<HelpPage>).itemClickListener
            .onItemClick(SelectionDialog.SelectionOption("", HelpPage.FEEDBACK), 1)
        val feedback = open(more.requireActivity(), FeedbackActivity::class.java)
        type(feedback.binding.fourthEditText, "Certificate")
        type(feedback.binding.secondEditText, "My certificate has not arrived.")
        // This button sends the form, as the outbox check below relies on.
        tap(feedback.binding.deleteButton)
        // The stub server's outbox holds what it would have sent; the test waits for an entry
        // whose kind is "support request".
        until("the support request") { StubServer.outbox().any { it["kind"] == "support request" } }
    }

    @Test
    fun `the work editor opens on the user's entry, and an education entry's attainment and picked dates are saved, its attainment listed and shown again`() {
        val profile = ownProfile()
        tap(profile.binding.listView.findViewById<View>(R.id.btn_edit_profile))
        // next returns the intent the profile started. The editor is built from it by hand, so
        // that its result can be handed back with receiveResult later.
        val toEdit = SignedInApp.next(profile)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, toEdit).setup().get()
        tap(row(edit, "Work experience").findViewById<View>(R.id.ll_edit))
        val work = open(edit, EditWorkActivity::class.java)
        until("the work entry") { texts(work.window.decorView).contains("Manila Central Hospital") }
        tap(row(edit, "Education").findViewById<View>(R.id.ll_edit))
        val toEducation = SignedInApp.next(edit)
        val education = Robolectric.buildActivity(EditEducationActivity::class.java, toEducation).setup().get()
        // attainment stays null until the first entry's holder is bound.
        until("the user's entry") { attainment(education) != null }
        tap(attainment(education)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // The attainment sheet's row is found among the latest dialog's views.
        tap(row(ShadowDialog.getLatestDialog().window!!.decorView, "Bachelor's degree"))
        for ((field, year) in listOf(R.id.edit_start_date to 2015, R.id.edit_end_date to 2019)) { // its start and end dates, picked in the date picker
            tap(education.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(field))
            // DatePicker months are zero-based, so month 5 is June, which the server stores as the
            // month "06".
            tap((ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, 5, 1) }.getButton(DialogInterface.BUTTON_POSITIVE))
            shadowOf(Looper.getMainLooper()).idle() // the dialog's button reports through the main thread
        }
        education.onBackPressed()
        tap(labelled(ShadowDialog.getLatestDialog().window!!.decorView, "Save")) // the sheet's button that reads so
        until("the save") { education.isFinishing }
        val saved = runBlocking { education.editEducationViewModel.organizationRepository.getOrganizationsForUser("latest", education.appCache.getUser(true)!!.id, "education") }
        // take(7) keeps year and month: a date from 2015, month 5, becomes "2015-06". single()
        // fails if the user has no education entry, or more than one.
        assertEquals(listOf("2015-06", "2019-06"), saved.successPayload!!.single().let { listOf(it.startDate, it.endDate) }.map { it?.take(7) }) // the server holds the picked dates
        // The education screen's result is handed to the editor by hand, from the intent that
        // started it.
        shadowOf(edit).receiveResult(toEducation, shadowOf(education).resultCode, shadowOf(education).resultIntent)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit) // back on the editor, which loads the profile again
        // row throws when no such text is shown, so the call is itself the check.
        row(edit, "Bachelor's degree") // its education section lists the entry's attainment

        tap(row(edit, "Education").findViewById<View>(R.id.ll_edit))
        val again = open(edit, EditEducationActivity::class.java)
        until("the attainment") { attainment(again)?.text.toString() == "Bachelor's degree" }
        val rows = again.binding.recyclerView // scrolled to its last row, the add button
        // The scroll is repeated on each poll, since the add button is the last row and is only
        // found once that row has been laid out.
        until("the add button") { rows.scrollToPosition(rows.adapter!!.itemCount - 1); again.findViewById<View>(R.id.btn_add) != null }
        tap(again.findViewById<View>(R.id.btn_add))
        until("the new entry") { again.findViewById<View>(R.id.checkbox_currently_study) != null }

        edit.onBackPressed()
        // The editor's result goes up one more level, to the profile that started it.
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        row(profile, "Bachelor's degree") // and so does the profile's
    }

    @Test
    fun `typing a school in the education editor suggests the schools of that name`() {
        val edit = editProfile()
        tap(row(edit, "Education").findViewById<View>(R.id.ll_edit))
        val education = open(edit, EditEducationActivity::class.java)
        until("the user's entry") { attainment(education) != null }
        // The cast fails the test if the first row is not an education entry's holder.
        val entry = education.binding.recyclerView.findViewHolderForAdapterPosition(0) as EditEducationOrganizationItem.EducationViewHolder
        type(entry.binding.organizationEdit, "University")
        val item = (education.binding.recyclerView.adapter as EducationPresenter).items[0] as EditEducationOrganizationItem
        // Suggestions are read from the entry item's own adapter, which the typed text fills.
        until("the school suggested") { item.suggestionAdapter.items.any { it.name == "University of the Philippines College of Pharmacy" } }
    }

    @Test
    fun `a first work entry saved from the profile editor is listed on the profile when the editor closes`() {
        val profile = ownProfile("mia@normezo.test", "mia12345") // Mia has no work or education entries yet
        // The header's edit button has to be bound before it can be tapped.
        until("the header") { profile.binding.listView.findViewById<View>(R.id.btn_edit_profile) != null }
        tap(profile.binding.listView.findViewById<View>(R.id.btn_edit_profile))
        val toEdit = SignedInApp.next(profile)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, toEdit).setup().get()
        tap(row(edit, "Work experience").findViewById<View>(R.id.ll_edit))
        val toWork = SignedInApp.next(edit)
        val work = Robolectric.buildActivity(EditWorkActivity::class.java, toWork).setup().get()
        until("the add button") { work.findViewById<View>(R.id.btn_add) != null }
        tap(work.findViewById<View>(R.id.btn_add))
        // The work entries' list, looked up by id on the editor.
        val entries = work.findViewById<RecyclerView>(R.id.recycler_view_work)
        until("the new entry") { entries.findViewHolderForAdapterPosition(0) is EditWorkOrganizationItem.ViewHolder }
        (entries.findViewHolderForAdapterPosition(0) as EditWorkOrganizationItem.ViewHolder).binding.apply {
            type(organizationInput, "Cebu Pharmacy"); type(locationInput, "Pharmacist"); type(nameInput, "retail pharmacy")
            type(positionInput, "Philippines"); type(cityInput, "Cebu"); type(titleInput, "Cebu City") // its country, province and city
        }
        work.onBackPressed()
        tap(labelled(ShadowDialog.getLatestDialog().window!!.decorView, "Save")) // the sheet's button that reads so
        until("the save") { work.isFinishing }
        // The save's result passes from the work editor to the profile editor, and from there to
        // the profile two lines below.
        shadowOf(edit).receiveResult(toWork, shadowOf(work).resultCode, shadowOf(work).resultIntent)
        edit.onBackPressed()
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // row throws if the new entry's name is not listed on the profile.
        row(profile, "Cebu Pharmacy") // the profile lists it
    }

    @Test
    fun `back from the gender editor asks to save, and saving keeps the new gender on the server, and the province`() {
        val edit = editProfile()
        // The row that shows the current gender opens the editor for general details.
        tap(row(edit, "Female").findViewById<View>(R.id.ll_edit))
        val general = open(edit, EditAboutActivity::class.java)
        tap(labelled(general.window.decorView, "Male"))
        general.onBackPressed()
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_discard)) // the button whose handler saves
        until("the save") { general.isFinishing }
        val me = runBlocking { edit.editProfileViewModel.userRepository.me() }.successPayload
        // Lowercasing makes the check independent of the case the server stores.
        assertEquals("male", me?.gender?.lowercase())
        assertEquals("Metro Manila", me?.location?.province) // the location the editor does not send stays
    }

    @Test
    fun `the profile editor lists the user's interests`() {
        val edit = editProfile()
        val list = edit.binding.listView // scrolled to its last section, the interests
        // Each poll scrolls to the last section again, until both interests are shown.
        until("the interests") { list.scrollToPosition(list.adapter!!.itemCount - 1); texts(list).containsAll(listOf("Pharmacology", "Community pharmacy")) }
    }

    @Test
    fun `the profile editor's About and Interests edit rows open their editors`() {
        val edit = editProfile()
        tap(row(edit, "About").findViewById<View>(R.id.ll_edit))
        val about = open(edit, EditAboutActivity::class.java)
        assertTrue(about.binding.aboutEditBinding.editText.isShown) // the about field, not the general one
        tap(row(edit, "Interests").findViewById<View>(R.id.ll_edit))
        val interests = open(edit, EditInterestActivity::class.java)
        // The list of interests to pick from must include both interests.
        until("the interests to pick") { texts(interests.binding.list).containsAll(listOf("Pharmacology", "Community pharmacy")) }
    }

    @Test
    fun `one's own profile shows its work, education, groups and interests, and its header the name saved from it`() {
        val profile = ownProfile()
        val list = profile.binding.listView
        val seen = mutableSetOf<String>() // the texts of each row, scrolled to in turn
        until("the sections") {
            (0 until list.adapter!!.itemCount).forEach { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); seen += texts(list) }
            seen.containsAll(listOf("Manila Central Hospital", "University of the Philippines College of Pharmacy", "Hospital Pharmacists Society", "Pharmacology"))
        }
        // The list is scrolled back to the top, so the header row with its edit button is bound
        // again.
        until("the header") { list.scrollToPosition(0); list.findViewById<View>(R.id.btn_edit_profile) != null }
        tap(list.findViewById<View>(R.id.btn_edit_profile))
        val toEdit = SignedInApp.next(profile)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, toEdit).setup().get()
        until("the edit sections") { edit.binding.listView.findViewById<View>(R.id.ll_edit_header) != null }
        tap(edit.binding.listView.findViewById<View>(R.id.ll_edit_header))
        val toBasic = SignedInApp.next(edit)
        val basic = Robolectric.buildActivity(EditBasicProfileActivity::class.java, toBasic).setup().get()
        type(basic.binding.titleInput, "Dora")
        type(basic.binding.linkInput, "9171234567") // the seed user has no mobile number, which the form requires
        basic.onBackPressed()
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_discard)) // the button whose handler saves
        until("the save") { basic.isFinishing }
        shadowOf(edit).receiveResult(toBasic, shadowOf(basic).resultCode, shadowOf(basic).resultIntent)
        edit.onBackPressed()
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The header must show the new first name joined with the seed's last name.
        until("the new name") { texts(list).contains("Dora Demo") }
    }

    @Test
    fun `another user's profile follows them with its follow button, and a second tap unfollows`() {
        val main = SignedInApp.start()
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        // find takes the discover ConnectionsFragment out of the tab's ConnectionsFragmentV2.
        val discover = find<app.connections2.ConnectionsFragment>(find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!))
        waitFor { discover.adapter.items.isNotEmpty() } // the discover page's people (slow on a loaded machine)
        tap(row(main.window.decorView, "Mia Cruz")) // the row in the connections list (newsfeed.row takes the tab pager's whole page)
        val profile = open(main, ViewProfileActivity::class.java)
        until("the profile") { profile.binding.listView.findViewById<View>(R.id.tb_follow) != null }
        val follow = profile.binding.listView.findViewById<View>(R.id.tb_follow)
        // Asks the server on each call, so the check does not rest on the button's own state.
        val following = { runBlocking { profile.viewProfileViewModel.socialNetworkRepository.isFollowing(profile.profileId) }.successPayload }
        tap(follow.findViewById<View>(R.id.rl_fill_background))
        until("the follow") { following() == true }
        // After the follow, the button's texts must include "Following".
        assertTrue(texts(follow).contains("Following"))
        tap(follow.findViewById<View>(R.id.rl_fill_background))
        until("the unfollow") { following() == false }
    }

    @Test
    fun `a page's profile, opened from its post, follows the page with its follow button, and a second tap unfollows`() {
        val main = SignedInApp.start()
        online()
        main.navController.navigate(R.id.home_fragment)
        tap(labelled(row(main, "Free blood pressure screening"), "Manila Central Hospital")) // the page's name on its post
        val page = open(main, ViewPageProfileActivity::class.java)
        val follow = { page.binding.recyclerView.findViewById<View>(R.id.tb_follow) }
        // The header's button must show exactly one text, "Follow", before the first tap.
        until("the page's header") { follow()?.let { texts(it) } == listOf("Follow") }
        val following = { runBlocking { page.viewPageProfileViewModel.socialNetworkRepository.isFollowing(page.profileId) }.successPayload }
        tap(follow().findViewById<View>(R.id.rl_fill_background))
        until("the follow") { following() == true }
        assertEquals(listOf("Following"), texts(follow()))
        tap(follow().findViewById<View>(R.id.rl_fill_background))
        until("the unfollow") { following() == false }
        assertEquals(listOf("Follow"), texts(follow()))
    }

    @Test
    fun `a page's profile, pulled to refresh twice, shows each of its posts once`() {
        val main = SignedInApp.start()
        online()
        main.navController.navigate(R.id.home_fragment)
        tap(labelled(row(main, "Free blood pressure screening"), "Manila Central Hospital")) // the page's name on its post
        val page = open(main, ViewPageProfileActivity::class.java)
        // The post ids of the adapter's text rows, in their order.
        val posts = { page.profileAdapter.items.filterIsInstance<TextItem>().map { it.feedItem.post.postId } }
        // Waits for the follow button, a loaded feed and the end of loading, so the pulls below
        // start from a settled screen.
        until("the page's header and posts") { page.binding.recyclerView.findViewById<View>(R.id.tb_follow) != null && page.newsfeedVM.feeds.value != null && page.newsfeedVM.loadingView.value == false }
        repeat(2) {
            pull(page.binding.swipeRefresh)
            // Each pull is awaited until loadingView reports false again, before the next pull.
            until("the refresh") { page.newsfeedVM.loadingView.value == false }
        }
        val feed = page.newsfeedVM.feeds.value!!.map { it.post.postId }
        assertTrue(feed.isNotEmpty())
        // Equal lists: after two refreshes, the adapter shows the feed's posts in the same order,
        // with no post listed twice.
        assertEquals(feed, posts())
    }

    @Test
    fun `a user blocked earlier is on the blocked users list, and unblocking there ends the block on the server`() {
        val more = moreTab()
        // A second repository from the app's component, used to block and to check blocks on the
        // server directly.
        val network = SocialNetworkRepository((more.requireActivity().application as NormeZo).component.getAccountRepository(), more.appCache)
        runBlocking { network.updateConnections(3, ConnectionFilter.BLOCK.description) } // Ben, as his profile's block action does
        pickSetting(more, AccountAction.BLOCKED_USERS)
        val blocked = open(more.requireActivity(), BlockedUsersActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the screen waits 2 s before each load
        until("the blocked user") { texts(blocked.binding.shimmerList).contains("Ben Santos") }
        tap(row(blocked.binding.shimmerList, "Ben Santos").findViewById<View>(R.id.tvUnblock))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)) // "Unblock"
        // Polls the server until its blocked list comes back empty.
        until("the unblock") { runBlocking { network.getBlockedUsers() }.successPayload?.items?.isEmpty() == true }
    }

    @Test
    fun `the blocked users screen's search finds a user not yet blocked`() {
        val more = moreTab()
        pickSetting(more, AccountAction.BLOCKED_USERS)
        val blocked = open(more.requireActivity(), BlockedUsersActivity::class.java)
        type(blocked.binding.searchInput, "Ben")
        // The action button opens the screen that searches for users to block.
        tap(blocked.binding.actionButton)
        val search = open(blocked, BlockListActivity::class.java)
        // The typed name must come back as a row of the search results.
        until("the user found") { texts(search.binding.shimmerList).contains("Ben Santos") }
    }

    /** The signed-in user taps the More tab of the main screen. */
    private fun moreTab(email: String = "demo@normezo.test", password: String = "demo1234"): MoreFragment {
        val main = SignedInApp.start(email, password)
        // Selecting the menu tab in the bottom navigation makes MoreFragment the shown page.
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        // MoreFragment is the primary fragment of the navigation host's child manager; the cast
        // fails if another tab is shown.
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
    }

    /** Taps More's Settings row and picks [action] in its list. */
    private fun pickSetting(more: MoreFragment, action: AccountAction) {
        tap(menuRow(more, "Settings"))
        // The settings sheet's listener is called directly with action at position 0.
        @Suppress("UNCHECKED_CAST") (ShadowDialog.getLatestDialog() as SelectionDialog<AccountAction>).itemClickListener
            .onItemClick(SelectionDialog.SelectionOption("", action), 0)
    }

    /** More's "view profile": the user's own profile, loaded. */
    private fun ownProfile(email: String = "demo@normezo.test", password: String = "demo1234"): ViewProfileActivity {
        val more = moreTab(email, password)
        tap(labelled(more.requireView(), "View profile"))
        val profile = open(more.requireActivity(), ViewProfileActivity::class.java)
        // The profile counts as loaded once its list shows any text.
        until("the profile") { texts(profile.binding.listView).isNotEmpty() }
        return profile
    }

    /** The profile editor, opened from one's own profile. */
    private fun editProfile(): EditProfileActivity {
        val profile = ownProfile()
        tap(profile.binding.listView.findViewById<View>(R.id.btn_edit_profile))
        // open gives the editor activity the profile started.
        return open(profile, EditProfileActivity::class.java)
    }

    /** The device has a network (Robolectric's has none with internet). */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network gets the internet capability, which Robolectric's default network
        // lacks.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Collects depth-first the non-blank texts of the TextViews, skipping any view that is not
     * VISIBLE together with all its children.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view that shows [text]. */
    private fun labelled(v: View, text: String): View =
        generateSequence(listOf(v)) { it.flatMap { c -> if (c is ViewGroup) (0 until c.childCount).map(c::getChildAt) else emptyList() }.ifEmpty { null } }
            .flatten().first { it is TextView && it.text.toString() == text }

    /** More's row that reads [label]. */
    private fun menuRow(more: MoreFragment, label: String): View = labelled(more.requireView(), label).parent as View

    /** The list row that shows [text]. */
    private fun row(v: View, text: String): View {
        var view: View = labelled(v, text)
        // Climbs from the label to the RecyclerView's direct child. A label outside any
        // RecyclerView ends in a parent that is not a View, and the cast fails there.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The educational attainment field of the first entry in the education editor, once shown. */
    private fun attainment(education: EditEducationActivity): TextView? =
        (education.binding.recyclerView.findViewHolderForAdapterPosition(0) as? EditEducationOrganizationItem.EducationViewHolder)?.binding?.startDateEdit

    /** The messages the database holds. */
    private fun sent(): List<DataSnapshot> {
        var children = emptyList<DataSnapshot>()
        // Reads the message node once, with a single-value listener.
        FirebaseUtil.getDatabaseReference().child("message").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { children = snapshot.children.toList() }
            override fun onCancelled(error: DatabaseError) {}
        })
        // Idling the main looper lets the listener run before the list is returned. If it has not
        // run, the empty list comes back and the caller's until polls again.
        shadowOf(Looper.getMainLooper()).idle()
        return children
    }
}

/** The system's up-navigation, which Robolectric leaves out (its navigateUpTo does nothing): the screen finishes, its parent below it in the task. */
@Implements(Activity::class)
class UpNavigation : ShadowActivity() {
    /**
     * The activity this shadow stands behind, which Robolectric injects.
     */
    @field:RealObject lateinit var screen: Activity
    /**
     * Finishing leaves the parent, which is below in the task, on top; the true return reports the
     * navigation as done.
     */
    @Implementation fun navigateUpTo(upIntent: Intent): Boolean { screen.finish(); return true }
}
