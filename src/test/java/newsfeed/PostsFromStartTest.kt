/*
 * Drives the signed-in app under Robolectric against StubServer, going from SignedInApp.start to
 * each screen by taps as a user would. Each test then checks what the next screen shows, or what
 * the server returns for the post. The helpers chain together. composer navigates to the newsfeed
 * and taps its add button. shown builds the started activity with its window visible and focused.
 * post fills and submits the composer and closes it, and upload then runs the UploadPostService
 * that the submit started until the service stops. ownProfile and row then look for the result on
 * screen, and each waits through until, failing if it never appears.
 */
package newsfeed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.content.User
import app.misc.AppState
import app.model.enums.TabScreen
import app.newsfeed.actions.NewsfeedFragment
import com.google.android.material.chip.ChipGroup
import com.normezo.R
import com.normezo.appui.custom.Tags
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewJobPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.newsfeed.post.PostSelectionActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import kotlinx.coroutines.runBlocking
import learning.texts
import learning.jobsList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.SignedInApp
import start.SignedInApp.open
import start.SignedInApp.until
import start.tap
import start.type
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Posts from the program's start: written on the newsfeed's composer (its add button), uploaded by
 * UploadPostService, then found on one's own profile (More -> view profile), where the row's
 * options edit or delete the post and its photo opens full screen. The Post tab's sheet opens each
 * composer; a recruiter's job, filled in on the job card's form and posted from the composer it
 * opens, reaches the Jobs list.
 */
@RunWith(RobolectricTestRunner::class)
class PostsFromStartTest {
    /**
     * JUnit runs this after every test, passed or failed, so no test leaves the stub server
     * running for the next.
     */
    @After fun stop() { StubServer.stop() }

    @Test
    fun `a text post is uploaded and shows on one's profile`() {
        val main = SignedInApp.start()
        // The text typed here is the text that row looks for on the profile, so the two strings
        // must match.
        post(main) { type(it.binding.commentInput, "Night shift tips, anyone?") }
        // row polls every list on the profile until one row contains the text; if none ever does
        // it fails, and that failure is this test's assertion.
        row(ownProfile(main), "Night shift tips, anyone?")
    }

    @Test
    fun `a photo post is uploaded and its photo opens full screen from the post`() {
        val main = SignedInApp.start()
        // The file sits in the app's cache dir so that Uri.fromFile can point at it; its bytes are
        // compared with what the viewer loads.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "ward.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        post(main) { form ->
            tap(form.findViewById(R.id.llPostPhoto))
            // Tapping llPostPhoto starts a picker for result; instead of running the picker, its
            // request is answered with RESULT_OK and the file's Uri as data.
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The label must read the one-photo plural form, which shows the composer took the
            // returned Uri.
            assertEquals(form.resources.getQuantityString(R.plurals.newsfeed_photos_attached, 1, 1), form.findViewById<TextView>(R.id.tvAddPhoto).text.toString())
            type(form.binding.commentInput, "Our ward today")
        }
        val profile = ownProfile(main)
        // Tapping the row's photo starts ViewPhotoActivity, which open then builds from the
        // started intent.
        tap(row(profile, "Our ward today").findViewById(R.id.ivPhotoPost))
        val viewer = open(profile, ViewPhotoActivity::class.java)
        // single throws unless the viewer holds exactly one photo, and that URL must give back the
        // written bytes, so the content survives the upload and the load.
        assertArrayEquals(photo.readBytes(), URL(viewer.photoAdapter!!.mPhotos.single()).readBytes())
    }

    @Test
    fun `one's own post is edited, then deleted, from its options on the profile`() {
        val main = SignedInApp.start()
        post(main) { type(it.binding.commentInput, "Handover at seven") }
        val profile = ownProfile(main)
        // ivExpand opens the row's options dialog, and choose picks the Edit entry from it by its
        // title.
        tap(row(profile, "Handover at seven").findViewById(R.id.ivExpand))
        choose(profile.getString(R.string.all_edit))
        val edit = open(profile, EditPostActivity::class.java)
        // edit.post is null until the editor has loaded the post, so the caption is typed only
        // after that.
        until("the post in the editor") { edit.post != null }
        type(edit.binding.captionInput, "Handover at eight")
        AppState.lastTimestamp = 0 // as in a fresh process (other tests' taps), then the user takes a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(edit).clickMenuItem(R.id.action_post)
        // The editor's view model is used as a client: getPost, run in runBlocking, reads the post
        // back from the server.
        val server = edit.feedViewModel
        // successPayload is null while a request fails, so the safe calls keep the poll false
        // instead of throwing.
        until("the edit on the server") { runBlocking { server.getPost(edit.postId) }.successPayload?.caption?.rawText == "Handover at eight" }

        // The prefix matches both the old and the edited caption through contains, so the row is
        // found whether or not the profile list has refreshed yet.
        tap(row(profile, "Handover at ").findViewById(R.id.ivExpand))
        choose(profile.getString(R.string.all_delete))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)) // "Yes"
        // A null payload means the server no longer returns the post.
        until("the delete on the server") { runBlocking { server.getPost(edit.postId) }.successPayload == null }
    }

    @Test
    fun `a user picked from the composer's mention drop-down is mentioned`() {
        val form = composer(SignedInApp.start()).get()
        val input = form.binding.commentInput
        type(input, "Thanks @")
        // mentionAdapter stays null until the "@" starts a search, so ?: 0 keeps the poll false
        // instead of throwing.
        until("the suggestions") { (input.mentionAdapter?.count ?: 0) > 0 }
        // Two letters of a suggested name make the drop-down show; firstMention taps its first
        // row, whichever user that is now, and returns that user.
        input.append((input.mentionAdapter!!.getItem(0) as User).displayName.take(2))
        val user = firstMention(input)
        // The "@" and the typed letters are replaced by the full display name and a trailing
        // space.
        assertEquals("Thanks ${user.displayName} ", input.text.toString())
        // Exactly one user, the picked one, must be recorded as mentioned.
        assertEquals(listOf(user.id), input.calculatedMentionedUsers.map { it.id })
    }

    @Test
    fun `a topic ticked on the composer's tag picker is shown on the composer once back closes the picker`() {
        val form = composer(SignedInApp.start()).get()
        val tags = form.findViewById<Tags>(R.id.tags)
        // cl_tags starts TopicActivity for result; its request is kept so the picker can be built
        // from it and its result routed back.
        tap(tags.findViewById(R.id.cl_tags))
        val request = shadowOf(form).nextStartedActivityForResult.intent
        appVisible(form, false) // the tag picker covers the composer
        val picker = Robolectric.buildActivity(TopicActivity::class.java, request).setup().get()
        tap(row(picker, "Community pharmacy").findViewById(R.id.check_box_topic))
        // Back is the path under test: the picker must finish with its result already set.
        picker.onBackPressed()
        assertTrue(picker.isFinishing)
        // The picker's result code and intent are handed to the composer by hand, as the system
        // would hand them over on finish.
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(picker.viewModel.selectedTopics.map { it.id }, form.selectedTopics.map { it.id })
        // One chip for the one ticked topic.
        assertEquals(1, tags.findViewById<ChipGroup>(R.id.cg_tags).childCount)
    }

    @Test
    fun `a user picked from the mention drop-down is mentioned where typed, when the name is written earlier too`() {
        val form = composer(SignedInApp.start()).get()
        val input = form.binding.commentInput
        type(input, "Thanks @")
        until("the suggestions") { (input.mentionAdapter?.count ?: 0) > 0 }
        // The first suggestion's full name is retyped below ahead of the "@", so the same name
        // occurs twice in the text.
        val name = (input.mentionAdapter!!.getItem(0) as User).displayName
        type(input, "$name is on call. Thanks @")
        input.append(name.take(2))
        val user = firstMention(input)
        assertEquals(name, user.displayName)
        assertEquals("$name is on call. Thanks $name ", input.text.toString())
        // The mention must sit at the second occurrence. For the name "Ann", "Ann is on call.
        // Thanks " is 23 characters long, so the expected span is 23 to 25, with the end
        // inclusive.
        val start = "$name is on call. Thanks ".length
        assertEquals(listOf(Triple(user.id, start, start + name.length - 1)),
            input.mentionedUsers.map { Triple(it.id, it.start, it.end) })
    }

    @Test
    fun `the Post tab's cards open their composers, and a recruiter's job posted from the job card shows in the Jobs list`() {
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234") // a recruiter: the sheet has the job card too
        // Every card is reached by tapping the Post tab again and then the card inside the latest
        // dialog, so each check starts from a newly shown sheet.
        fun card(id: Int) {
            // The bottom navigation's item ids are the TabScreen ordinals.
            tap(main.binding.bottomNavigation.findViewById(TabScreen.POST.ordinal))
            tap(ShadowDialog.getLatestDialog().findViewById(id))
        }
        card(R.id.card_view_create_post)
        open(main, NewPostActivity::class.java)
        card(R.id.card_view_create_question)
        open(main, NewDiscussionPostActivity::class.java)
        card(R.id.card_view_create_job)
        val selection = open(main, PostSelectionActivity::class.java)
        // The job entry must show the single text "Post a job" and nothing else.
        tap(selection.findViewById<View>(R.id.llPostJob).also { assertEquals(listOf("Post a job"), texts(it)) })
        // next gives the intent the selection screen started; shown makes its window visible and
        // focused, which the company drop-down needs.
        val form = shown(NewJobPostActivity::class.java, SignedInApp.next(selection))
        val job = form.get()
        type(job.findViewById(R.id.etPosition), "Night pharmacist")
        val company = job.findViewById<AutoCompleteTextView>(R.id.actvCompany)
        type(company, "Ceb")
        until("the company search", Duration.ofMillis(200)) { company.adapter != null } // a second after the typing
        // With the search adapter in place, one more letter makes the field filter and show its
        // popup.
        company.append("u")
        until("the company drop-down") { company.isPopupShowing }
        // The popup's ListView is read from AutoCompleteTextView's private mPopup field.
        val companies = ReflectionHelpers.getField<ListPopupWindow>(company, "mPopup").listView!!
        // getChildAt(0) is null when the list has no laid-out rows; the adapter then builds row 0,
        // so performItemClick still gets a view.
        companies.performItemClick(companies.getChildAt(0) ?: companies.adapter.getView(0, null, companies), 0, 0) // Cebu Pharmacy
        tap(job.findViewById(R.id.tvLocation))
        // The location tap's intent is passed to pickPlace, which builds the picker from it and
        // returns the pick to the job form.
        val toPlaces = SignedInApp.next(job)
        appVisible(job, false) // the location screen covers the form
        pickPlace(job, toPlaces, "Cebu")
        tap(job.findViewById(R.id.spinnerUserType))
        val types = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Row 1 of the user-type dialog is chosen, with the same fallback to an adapter-built
        // view.
        types.listView.performItemClick(types.listView.getChildAt(1) ?: types.listView.adapter.getView(1, null, types.listView), 1, 1) // Pharmacist
        tap(types.getButton(DialogInterface.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle() // the dialog's cancel, which sets the spinner's text
        type(job.findViewById(R.id.etDescription), "Nights on the ward.")
        val cm = job.getSystemService(ConnectivityManager::class.java) // online, as Post asks
        // The active network is given the internet capability so that the form's connectivity
        // check lets Post through.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        tap(job.findViewById(R.id.btnPost))
        // btnPost opens the ordinary composer, and the job is submitted from there.
        val composer = open(job, NewPostActivity::class.java)
        type(composer.binding.commentInput, "We are hiring")
        shadowOf(composer).clickMenuItem(R.id.action_post)
        upload()
        job.onBackPressed() // back from the job form, which clears the locations it picked
        form.pause().stop().destroy()

        jobsList(main)
        val row = row(main, "Night pharmacist")
        // The row's title, company, location and suitable-for fields are checked in that order.
        assertEquals(listOf("Night pharmacist", "Cebu Pharmacy", "Cebu", "Pharmacist"),
            listOf(R.id.tvTitle, R.id.tvCompanyName, R.id.tvLocation, R.id.tvSuitableFor).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun `a place ticked and then unticked on the job form's location screen is not picked`() {
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234")
        tap(main.binding.bottomNavigation.findViewById(TabScreen.POST.ordinal))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.card_view_create_job))
        val selection = open(main, PostSelectionActivity::class.java)
        tap(selection.findViewById<View>(R.id.llPostJob))
        val job = shown(NewJobPostActivity::class.java, SignedInApp.next(selection)).get()
        tap(job.findViewById(R.id.tvLocation))
        val toPlaces = SignedInApp.next(job)
        appVisible(job, false) // the location screen covers the form
        pickPlace(job, toPlaces, "Cebu", taps = 2) // ticked, then unticked: the user changes their mind
        // Ticking and then unticking leaves the form's location text at its placeholder.
        assertEquals(job.getString(R.string.placeholder_location), job.findViewById<TextView>(R.id.tvLocation).text.toString())
    }

    /** The first row of [input]'s mention drop-down, once shown, tapped as a user taps it: its user. */
    private fun firstMention(input: AutoCompleteTextView): User {
        // The popup must be showing before its list can be read.
        until("the drop-down") { input.isPopupShowing }
        val list = ReflectionHelpers.getField<ListPopupWindow>(input, "mPopup").listView!! // the drop-down's rows
        val user = list.adapter.getItem(0) as User
        // The same fallback as in the company drop-down: build row 0 from the adapter when it is
        // not laid out.
        list.performItemClick(list.getChildAt(0) ?: list.adapter.getView(0, null, list), 0, 0) // the user taps the first
        return user
    }

    /** The newsfeed tab's add button: the composer it opens. */
    private fun composer(main: MainActivityV2): ActivityController<NewPostActivity> {
        // Goes straight to the newsfeed destination with the "newsfeed" argument instead of
        // tapping its tab.
        main.navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to "newsfeed"))
        // fragment waits until the newsfeed fragment exists and has its view, so its add button is
        // there to tap.
        val feed = fragment(main.supportFragmentManager, NewsfeedFragment::class.java)
        tap(feed.binding.addButton)
        // The intent the add button started is built into a visible, focused screen.
        return shown(NewPostActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    /** The screen of [type] started with [intent], its window shown and focused (its drop-downs need both). */
    private fun <T : Activity> shown(type: Class<T>, intent: Intent): ActivityController<T> {
        // setup takes the activity through create, start and resume; windowFocusChanged(true) then
        // gives it window focus.
        val screen = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true)
        appVisible(screen.get(), true)
        return screen
    }

    /** The window manager tells [screen] whether its window shows (Robolectric's leaves it gone to the views). */
    private fun appVisible(screen: Activity, visible: Boolean) {
        // Reflection calls ViewRootImpl's hidden dispatchAppVisibility with the primitive boolean
        // class, so that the lookup matches the method's signature.
        ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.callInstanceMethod<Any>(screen.window.decorView, "getViewRootImpl"), "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, visible))
        // Idling runs the visibility change that was just posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A post written in the composer ([fill]), posted, and its upload run to the end. */
    private fun post(main: MainActivityV2, fill: (NewPostActivity) -> Unit) {
        val form = composer(main)
        fill(form.get())
        // The Post menu action submits the form and starts UploadPostService.
        shadowOf(form.get()).clickMenuItem(R.id.action_post)
        form.pause().stop().destroy() // finished, the screen closes as the system closes it (left shown, Robolectric redraws its scroll bars without end)
        upload()
    }

    /** The upload service started by a composer's Post, run to the end of its upload. */
    private fun upload() {
        // The service is built from the next started service intent and given one command, with
        // flags 0 and start id 1.
        Robolectric.buildService(UploadPostService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
        // Polls the service's isRunning flag until the upload is over.
        until("the upload") { !UploadPostService.isRunning }
    }

    /** More's "view profile": the signed-in user's own profile. */
    private fun ownProfile(main: MainActivityV2): ViewProfileActivity {
        // The MENU ordinal is the bottom navigation item id; idling lets the navigation take
        // effect.
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        // The profile button must show exactly the text "View profile".
        tap(fragment(main.supportFragmentManager, MoreFragment::class.java).requireView().findViewById<View>(R.id.btn_profile).also { assertEquals(listOf("View profile"), texts(it)) })
        return open(main, ViewProfileActivity::class.java)
    }

    private fun <T : Fragment> fragment(fm: FragmentManager, type: Class<T>): T {
        // Depth first: each fragment is taken if it is of the type, and otherwise its child
        // fragments are searched.
        fun find(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager) }
        var found: T? = null
        // A fragment is returned only once its view exists, not merely once it has been added.
        until(type.simpleName) { found = find(fm); found?.view != null }
        // found is non-null here, because until returns only after the condition has held.
        return found!!
    }

    /** Picks [title] in the options dialog on screen. */
    private fun choose(title: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws when no item's text equals the title.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    }
}
