/*
 * Drives the app's learning screens end to end under Robolectric against the in-process
 * StubServer: CPD courses and their history, saved pages, searches, the drug tool,
 * self-assessments, event check-in and jobs. Each test starts from a signed-in main screen or a
 * deep link. It then takes the intents each screen starts with `started` or `SignedInApp.next` and
 * builds the next activity from them, so the screens link up the way the system would link them.
 * The `rows`, `click` and `firstList` helpers lay out lists at a fixed size and walk their view
 * trees, so assertions read the text a user would see. Tests share the global AppState and the
 * stub server's data, and `stop` resets both after every test.
 */
package learning

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cpd.CpdModuleListFragment
import app.databinding.SortOptionsBinding
import app.education.EducationPresenter
import app.misc.AppState
import androidx.databinding.DataBindingUtil
import com.normezo.v5.screens.main.cpd.CpdAdapterItemV3
import app.model.enums.TabScreen
import app.report.OptionDialogs
import com.normezo.R
import com.normezo.NormeZo
import app.repository.CpdModuleRepository
import com.normezo.v5.screens.events.EventsActivity
import com.normezo.v5.screens.events.ScanEventQRActivity
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.jobs.JobsFragment
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity
import com.normezo.v5.screens.main.cpd.CpdBookMarkedPageItem
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesActivity
import app.model.enums.StatusFilter
import com.normezo.v5.screens.main.EducationFragment
import com.normezo.v5.screens.main.HomeFragment
import com.normezo.v5.screens.peltemex.DrugInformationBrandFragment
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.register.SelectionDialog
import org.robolectric.shadows.ShadowDialog
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.cpd.CpdWebViewActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity
import com.normezo.v5.screens.main.others.profile.draderia.CpdAttemptsActivity
import com.normezo.v5.screens.main.others.profile.draderia.CpdExamAttemptView
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.view.activity.InternalWebviewActivity
import com.normezo.view.activity.RouterActivity
import com.normezo.v5.screens.main.jobs.EditJobActivity
import com.normezo.v5.screens.main.jobs.JobFilterActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentWebViewActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import newsfeed.pickPlace
import start.SignedInApp
import start.pull
import start.tap
import start.type
import stubserver.StubServer
import java.time.Duration

/** The learning jobs from the program's start: CPD courses, drug search, self-assessments, jobs. */
@RunWith(RobolectricTestRunner::class)
class LearningFromStartTest {
    /**
     * Runs after every test and clears the AppState fields that searches and the job filter write,
     * then stops the stub server. Without this, a test that adds company names or ids (as the
     * company-filter test does) would leave them in place for the next test in the same JVM.
     */
    @After fun stop() {
        AppState.searchQuery = ""; AppState.appliedJobs.clear(); AppState.sJobCompanyNameList.clear(); AppState.hiddenJobs.clear(); StubServer.stop()
    }

    /** The texts of each row of [rv], laid out. */
    private fun rows(rv: RecyclerView): List<List<String>> {
        // Measures exactly at 1080 x 6000 px because the Robolectric window gives the list no
        // usable size. The tall height lets many rows attach at once, but rows that fall below
        // 6000 px are not children and are not returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        // Layout is the step that creates and binds the child row views; after measure alone,
        // childCount can still reflect an older pass.
        rv.layout(0, 0, 1080, 6000)
        fun walk(v: View, out: MutableList<String>): List<String> {
            // Only TextViews that are themselves VISIBLE are collected, so GONE or INVISIBLE
            // labels never reach an assertion. Buttons and CheckBoxes subclass TextView, so their
            // labels count too. Only the view's own flag is checked.
            if (v is TextView && v.visibility == View.VISIBLE) out += v.text.toString()
            // Depth-first in child order, so each row's strings come out in the layout tree's
            // order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
            return out
        }
        // Returns one list per attached child, in the same order as getChildAt. Callers rely on
        // this when they use indexOfFirst on rows() to pick the matching child view.
        return (0 until rv.childCount).map { walk(rv.getChildAt(it), mutableListOf()) }
    }

    /** Clicks the row of [rv] that shows [text] (its first view that listens for clicks). */
    private fun click(rv: RecyclerView, text: String) {
        // Searches depth-first for the first view that has a click listener, starting with the row
        // itself. A row whose root listens is tapped on its root; otherwise the first listening
        // descendant is tapped.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        // `text in it` is an exact match against one of the row's strings, not a substring match.
        // rows() lays the list out again before the index is taken, so the index and getChildAt
        // refer to the same pass.
        tap(clickable(rv.getChildAt(rows(rv).indexOfFirst { text in it }))!!)
    }

    /** The first list of [activity]. */
    private fun firstList(activity: Activity): RecyclerView {
        // Depth-first from the decor view, so the first RecyclerView in layout order wins,
        // including one nested in another container.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test at once when the screen holds no RecyclerView.
        return find(activity.window.decorView)!!
    }

    /** The main screen is paused while the filter shows, and resumes (with its fragments) after it. */
    private fun pausedAndResumed(main: Activity) {
        // The filter activity is built separately by Robolectric, so the main activity never gets
        // the pause and resume the system would give it when the filter closes. These two calls
        // replay that lifecycle, so the jobs fragment runs its resume work again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        // performResume is called by reflection with the (boolean, String) parameter types it is
        // looked up by; false and "back" are the values passed.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false), ReflectionHelpers.ClassParameter.from(String::class.java, "back"))
    }

    /** Creates the activity that [from] started last, checking its class. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the next intent from this activity's queue of started
        // intents. Each call consumes one, so a second call on the same activity sees the start
        // after it.
        val next = shadowOf(from).nextStartedActivity
        // Comparing class names fails with both names in the message when a different screen was
        // started.
        assertEquals(type.name, next.component!!.className)
        // Builds the activity from the captured intent so its extras arrive. setup() takes it
        // through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * Opens the public CPD list by deep link, opens the first seed course from it and checks its
     * points and its share action.
     */
    @Test
    fun theCpdListShowsTheServersCoursesAndOneOpensWithItsPoints() {
        val list = openFromMain("swrx://swiperxapp.com/cpd_list_public") as CpdListActivity
        val rv = list.binding.listView
        waitFor { rows(rv).flatten().containsAll(listOf("Antimicrobial stewardship", "Counselling on hypertension medicines")) }
        click(rv, "Antimicrobial stewardship")
        val module = started(list, CpdItemActivity::class.java)
        // The default of 0 makes a missing extra fail, since the seed course opened here has id 1.
        assertEquals(1, module.intent.getIntExtra("ExtrasID", 0))
        // module 1 gives 2 CPD units; its title and description show
        waitFor { rows(module.binding.recyclerItems).flatten() == listOf("2 points") }
        // texts(module) reads the whole screen, because the title and description sit outside the
        // points list.
        assertTrue(texts(module).containsAll(listOf("Antimicrobial stewardship", "Principles of antimicrobial stewardship for pharmacists.")))
        // the share button reads as one and opens the share sheet with the module's title
        val share = module.findViewById<TextView>(R.id.btn_open)
        assertEquals("Share", share.text.toString())
        tap(share)
        // The share button starts a chooser, not the share intent itself; the real intent is
        // wrapped in the chooser's EXTRA_INTENT.
        val chooser = shadowOf(module).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Only the start of the shared text is checked, so anything after the title (such as a
        // link) may follow.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Antimicrobial stewardship"))
    }

    /**
     * Opening a module for the first time is expected to create a progress record on the server,
     * which the CPD history then lists.
     */
    @Test
    fun aModuleOpenedForTheFirstTimeShowsInTheCpdHistoryAsInProgress() {
        val list = openFromMain("swrx://swiperxapp.com/cpd_list_public") as CpdListActivity
        val rv = list.binding.listView
        waitFor { "Counselling on hypertension medicines" in rows(rv).flatten() }
        click(rv, "Counselling on hypertension medicines")
        val module = started(list, CpdItemActivity::class.java) // opening it starts the module
        waitFor { "Counselling on hypertension medicines" in texts(module) }
        tap(list.binding.titleView) // the list's points header opens the CPD history
        val history = started(list, DradeRiaActivity::class.java)
        // The row may arrive only after the history's fetch, so the wait checks any row rather
        // than a fixed position.
        waitFor { rows(history.binding.shimmerRecyclerView).any { "Counselling on hypertension medicines" in it } }
        val row = rows(history.binding.shimmerRecyclerView).first { "Counselling on hypertension medicines" in it }
        // row.toString() is the failure message, so a mismatch shows every text the row holds.
        assertTrue(row.toString(), row.containsAll(listOf("0/1 point", "In progress")))
    }

    /** The signed-in user's Menu tab, and its row [id] tapped (its label [label] checked). */
    private fun menuRow(id: Int, label: String): MainActivityV2 {
        val main = SignedInApp.start()
        // Bottom-navigation item ids are TabScreen ordinals here, so setting selectedItemId
        // switches to the Menu tab the way a tap would.
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        // Runs the pending fragment transactions so the Menu fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        // Two levels: the main screen's primary fragment is the navigation host, and that host's
        // primary child is the Menu fragment.
        val more = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
        val row = more.requireView().findViewById<ViewGroup>(id)
        assertEquals(View.VISIBLE, row.visibility) // the fetched Remote Config lists it
        // Requires the row to hold exactly one child and that child to be a TextView with this
        // label; any other child type fails the cast.
        assertEquals(listOf(label), (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })
        tap(row)
        return main
    }

    /**
     * The Menu's Saved row lists the bookmarked modules, and a module's saved page opens in the
     * CPD web view.
     */
    @Test
    fun theSavedScreenListsTheBookmarkedModuleAndItsSavedPageOpens() {
        val main = menuRow(R.id.rl_saved, "Saved")
        val saved = started(main, CpdBookmarkActivity::class.java)
        val rv = firstList(saved)
        waitFor { rows(rv).isNotEmpty() }
        // the seed account bookmarked a page of module 1 only
        assertEquals(listOf("Antimicrobial stewardship"), rows(rv).flatten().filter { it in listOf("Antimicrobial stewardship", "Counselling on hypertension medicines") })
        // Opens the module's list of saved pages, which is started from the Saved screen.
        click(rv, "Antimicrobial stewardship")
        val pages = started(saved, CpdBookmarkedPagesActivity::class.java)
        val list = firstList(pages)
        waitFor { rows(list).any { "Stewardship principles" in it } }
        click(list, "Stewardship principles")
        // The web view screen is not built here; only its intent and extras are checked.
        val page = shadowOf(pages).nextStartedActivity
        assertEquals(CpdWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://cpd.example/modules/1/pages/2", page.getStringExtra("ExtrasCpdUrl"))
    }

    /** The Jobs tab of Rudi's main screen (the Indonesian tabs carry Jobs), once the server's jobs are listed. */
    private fun rudisJobs(): Pair<MainActivityV2, JobsFragment> {
        // The three arguments pick the account, its password and its country. The country decides
        // which bottom tabs the main screen carries, and Jobs only shows for this one.
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234", "Indonesia")
        // Looks up the Jobs tab's view by its id, the TabScreen ordinal, and taps it like a finger
        // would.
        tap(main.binding.bottomNavigation.findViewById<View>(TabScreen.JOBS.ordinal))
        val jobs = jobsShown(main)
        // Returns only once the server's job has been bound into the feed list, so callers start
        // from a loaded list.
        waitFor { "Hospital pharmacist" in rows(jobs.requireView().findViewById<RecyclerView>(R.id.rvFeeds)).flatten() }
        return main to jobs
    }

    /**
     * Guards against a refresh appending the same saved modules a second time instead of replacing
     * them.
     */
    @Test
    fun theSavedScreenPulledDownShowsEachSavedModuleOnce() {
        val main = menuRow(R.id.rl_saved, "Saved")
        val saved = started(main, CpdBookmarkActivity::class.java)
        val rv = firstList(saved)
        waitFor { "Antimicrobial stewardship" in rows(rv).flatten() }
        pull(saved.binding.swipeRefresh)
        // Waiting for the spinner to stop means the refresh's load has finished before rows are
        // counted.
        waitFor { !saved.binding.swipeRefresh.isRefreshing }
        // Counts rows, not strings, so the module must appear in exactly one row.
        assertEquals(1, rows(rv).count { "Antimicrobial stewardship" in it })
    }

    /**
     * With 16 saved pages for module 1 and 15 per page, the oldest (the seed's) can only arrive
     * through a scroll-triggered second load.
     */
    @Test
    fun aModulesSavedPagesPastTheFirstPageLoadOnScrollBelowTheOthers() {
        val main = SignedInApp.start()
        // The user id from the app's cache ties the inserted bookmarks to the signed-in account.
        val me = main.appCache.getUser(true)!!.id
        // 15 newer pages besides the seed's one: 16 in all, one more than a page
        for (day in 1..15) StubServer.insert("bookmarks", mapOf("userId" to me, "cpdId" to 1, "title" to "Page %02d".format(day),
            "subtitle" to "Chapter 1", "url" to "", "page" to "$day", "createdAt" to "2024-06-%02dT09:10:00.000Z".format(day)))
        // Built directly with the module's title and id extras instead of going through the Saved
        // screen.
        val pages = Robolectric.buildActivity(CpdBookmarkedPagesActivity::class.java, Intent(main, CpdBookmarkedPagesActivity::class.java)
            .putExtra("ExtrasCpdTitle", "Antimicrobial stewardship").putExtra("ExtrasID", 1)).setup().get()
        val list = firstList(pages)
        /** The saved pages the list holds, top to bottom. */
        fun titles() = (list.adapter as EducationPresenter).items.filterIsInstance<CpdBookMarkedPageItem>().map { it.item.title }
        // "Page 15" is the newest bookmark, so it is on the first page.
        waitFor { "Page 15" in rows(list).flatten() }
        // After the first load the list holds 15 pages (15 down to 01), and the seed's older page
        // is not among them yet.
        assertFalse("Stewardship principles" in titles())
        // the finger scrolls to the end of the list: the oldest page (the seed's) comes in below the others
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        // A 400 px viewport is much shorter than 15 rows, so there is an end to scroll to and the
        // list's scroll listener can see it.
        list.layout(0, 0, 1080, 400)
        // 20000 px is far past the content; the list clamps at its last row.
        list.scrollBy(0, 20000)
        waitFor { "Stewardship principles" in titles() }
        // "%02d" gives the titles "Page 15" down to "Page 01": 15 newest first, then the seed's
        // page as the 16th. A duplicate or a reordering would fail the comparison.
        assertEquals((15 downTo 1).map { "Page %02d".format(it) } + "Stewardship principles", titles())
    }

    /**
     * A pull on the jobs feed stops its refresh spinner and keeps the job listed.
     */
    @Test
    fun aPullOnTheJobsListStopsItsSpinnerOnceTheJobsAreShown() {
        val (_, jobs) = rudisJobs()
        val rv = jobs.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        val refresh = jobs.requireView().findViewById<SwipeRefreshLayout>(R.id.srlFeeds)
        pull(refresh)
        waitFor { !refresh.isRefreshing }
        assertTrue("Hospital pharmacist" in rows(rv).flatten())
    }

    /**
     * The CPD history shows a Request certificate button on a passed module's row, and tapping it
     * makes the server send a certificate mail.
     */
    @Test
    fun aPassedModulesCertificateIsRequestedFromTheCpdHistory() {
        val main = menuRow(R.id.rl_cpd_history, "CPD history")
        val history = started(main, DradeRiaActivity::class.java)
        val rv = history.binding.shimmerRecyclerView
        waitFor { rows(rv).any { "Antimicrobial stewardship" in it } }
        // rows() and getChildAt share their order, so the index found in the texts selects that
        // row's view.
        val row = rv.getChildAt(rows(rv).indexOfFirst { "Antimicrobial stewardship" in it })
        // The button is looked up inside that row, so other rows' buttons with the same id are
        // ignored.
        val request = row.findViewById<TextView>(R.id.btn_request_cert)
        assertEquals("Request certificate", request.text.toString())
        tap(request)
        // the server sends the certificate to the account's address
        waitFor { StubServer.outbox().any { it["to"] == "demo@normezo.test" && it["kind"] == "certificate" } }
    }

    /**
     * The attempts screen must list only progress 1's attempts, and paging must add the next page
     * once.
     */
    @Test
    fun aModulesAttemptsListOnlyItsOwnAttemptsAndTheNextPageBelowThemOnce() {
        val main = SignedInApp.start()
        val me = main.appCache.getUser(true)!!.id
        // an attempt of another module, and 14 more of module 1 (progress 1): 16 in all, one more than a page
        val other = StubServer.insert("progresses", mapOf("userId" to me, "cpdId" to 2, "moduleStatus" to "in_progress"))
        // insert returns the created record, so its "id" links this attempt to the other module's
        // progress.
        StubServer.insert("examAttempts", mapOf("progressId" to other["id"], "status" to "failed", "beginAt" to "2024-06-01T09:00:00.000Z"))
        repeat(14) { StubServer.insert("examAttempts", mapOf("progressId" to 1, "status" to "failed", "beginAt" to "2024-05-04T09:00:00.000Z")) }
        // Built with the module name and progress id extras as another screen would start it.
        val attempts = Robolectric.buildActivity(CpdAttemptsActivity::class.java, Intent(main, CpdAttemptsActivity::class.java)
            .putExtra("ExtrasCpdAttemptModuleName", "Antimicrobial stewardship").putExtra("ExtrasCpdAttemptProgressId", 1)).setup().get()
        val list = firstList(attempts)
        // Casts every adapter item to an attempt view, so any other item type in the list fails
        // here.
        fun held() = (list.adapter as EducationPresenter).items.map { (it as CpdExamAttemptView).attempt }
        // 15 is the page size; the first load stops there.
        waitFor { held().size == 15 }
        // the finger scrolls to the end of the list: the oldest attempt comes in below the others
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        // A 400 px viewport, as in the saved-pages test, gives the list an end to reach.
        list.layout(0, 0, 1080, 400)
        list.scrollBy(0, 20000)
        // The wait uses >= so that a duplicated page does not hang the test; the exact count below
        // then fails it.
        waitFor { held().size >= 16 }
        assertEquals(16, held().size) // each attempt once
        assertEquals(listOf(1), held().map { it.progressId }.distinct()) // module 1's only
    }

    /**
     * Events in the Menu: the check-in button opens the QR scanner, and a scanned event code gets
     * confirmed with the event's name.
     */
    @Test
    fun theMenusEventsChecksInTheEventWhoseCodeIsScanned() {
        val main = menuRow(R.id.rl_events, "Events")
        val events = started(main, EventsActivity::class.java)
        // The check-in button starts the scanner, and that intent is taken from the events
        // screen's queue below.
        tap(events.findViewById<View>(R.id.button_checkin))
        // the tedpermission library's provider, as the system creates it at the app's start (the camera check reads its context)
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java, "com.normezo.tedpermissionprovider")
        // Granting CAMERA lets the scanner's permission check pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        // The controller is kept, not only the activity, so a new intent can be delivered to this
        // same scanner later.
        val scanner = Robolectric.buildActivity(ScanEventQRActivity::class.java, shadowOf(events).nextStartedActivity).setup()
        // the camera reads the event's printed code (the check-in code the server holds for event 1): the router, the main
        // screen and EventsActivity hand it back to the one scanner, which posts the check-in and confirms it
        val code = runBlocking { events.eventsViewModel.repository.getEventDetails(1) }.successPayload!!.qrCode!!
        // Feeds the code to the scanner as if the camera had decoded it.
        scanner.get().onResult(code)
        // The scanner hands its result onward through a started intent, and the router is built
        // from that intent.
        val router = Robolectric.buildActivity(RouterActivity::class.java, SignedInApp.next(scanner.get())).setup().get()
        // Follows the router to the main screen, then to the events screen, in the order they
        // start each other.
        val again = SignedInApp.open(SignedInApp.open(router, MainActivityV2::class.java), EventsActivity::class.java)
        scanner.newIntent(SignedInApp.next(again)) // one scanner (singleInstance): the system hands it the new intent
        // the confirmation shows the server's answer: the checked-in event
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && "Hospital Pharmacy Congress" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
    }

    /**
     * The CPD list's filter and sort buttons each change the list and show the choice made.
     */
    @Test
    fun theCpdListsFilterShowsTheOpenOrTheClosedCoursesAndEachButtonItsChoice() {
        // A closed course for the same country, so Closed has a course to show.
        StubServer.insert("cpds", mapOf("title" to "Sterile compounding", "country" to "Philippines", "accessControl" to mapOf("pages" to "closed")))
        val list = openFromMain("swrx://swiperxapp.com/cpd_list_public") as CpdListActivity
        val rv = list.binding.listView
        // Opens the status dialog and answers it by calling its click listener directly. The
        // option's label is empty, and the position passed is the status's ordinal.
        fun filter(status: StatusFilter) {
            tap(list.binding.shareButton) // the list's filter button
            // The cast is unchecked because the dialog's type argument is erased at runtime.
            @Suppress("UNCHECKED_CAST") (ShadowDialog.getLatestDialog() as SelectionDialog<StatusFilter>).itemClickListener
                .onItemClick(SelectionDialog.SelectionOption("", status), status.ordinal)
        }
        filter(StatusFilter.Closed)
        // The filter on "stewardship" and "compounding" keeps only these two courses' titles and
        // drops every other text. Under Closed only the new closed course may remain.
        waitFor { rows(rv).flatten().filter { "stewardship" in it || "compounding" in it } == listOf("Sterile compounding") }
        filter(StatusFilter.Open)
        // Under Open the stewardship course shows and the closed one is gone.
        waitFor { rows(rv).flatten().filter { "stewardship" in it || "compounding" in it } == listOf("Antimicrobial stewardship") }
        // each button shows its own choice: the filter's status, and the order picked in the sort button's dialog
        assertEquals("Open", list.binding.shareButton.text.toString())
        tap(list.binding.saveButton) // the list's sort button
        // The sort dialog's options are a list with the id rv_result; its "Name" row is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rv_result), "Name")
        // The sort button's text changes to the picked order.
        assertEquals("Name", list.binding.saveButton.text.toString())
    }

    /**
     * The home tabs carry their named pages: the education page's drug row opens the drug tool,
     * and a module's Open button opens that module.
     */
    @Test
    fun theHomeTabsPagesAreNamedItsEducationRowOpensTheDrugToolAndAModulesOpenShowsThatModule() {
        val main = SignedInApp.start()
        // The navigation host; HomeFragment is among its children.
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        // Tabs are added after the fragment appears, so the wait covers both.
        waitFor { host.childFragmentManager.fragments.any { it is HomeFragment && it.binding.tabLayout.tabCount > 0 } }
        val tabs = (host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).binding.tabLayout
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // Expected titles come from string resources, so the check holds in any locale.
        assertEquals(listOf(R.string.home_tabtitle_text_news, R.string.home_tabtitle_text_qna, R.string.home_tabtitle_text_drugs_skp,
            R.string.home_tabtitle_text_modules, R.string.home_tabtitle_text_rxclub).map { main.getString(it) }, titles)
        tabs.getTabAt(2)!!.select() // the education page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the rows' click guard
        val drugs = main.getString(R.string.home_drugscpd_text_druginfotitle) // the drug tool entry's row title
        // Reassigned on every poll because the page fragment may not exist yet when the tab is
        // selected.
        var education: RecyclerView? = null
        // Each poll looks the fragment up again and passes only when the drug row is bound.
        waitFor { education = (host.childFragmentManager.fragments.first { it is HomeFragment }).childFragmentManager.fragments
            .firstOrNull { it is EducationFragment }?.view?.findViewById(R.id.rvOthers); education?.let { drugs in rows(it).flatten() } == true }
        click(education!!, drugs)
        // Confirms that the drug tool's screen was started and builds it.
        started(main, PelteMexActivity::class.java)
        // the Modules page: Open on a module's row shows that module
        tabs.getTabAt(3)!!.select()
        var modules: RecyclerView? = null
        waitFor { modules = (host.childFragmentManager.fragments.first { it is HomeFragment }).childFragmentManager.fragments
            .firstOrNull { it is CpdModuleListFragment }?.view?.findViewById(R.id.rvModules); modules?.let { "Antimicrobial stewardship" in rows(it).flatten() } == true }
        // touchables lists the row's focusable and clickable views. `(it as?
        // TextView)?.text.toString()` yields "null" for non-TextViews, so only a TextView reading
        // "Open" matches.
        tap(modules!!.getChildAt(rows(modules!!).indexOfFirst { "Antimicrobial stewardship" in it }).touchables.first { (it as? TextView)?.text.toString() == "Open" })
        val module = started(main, CpdItemActivity::class.java)
        // The module's title and description confirm that the module from this row opened.
        waitFor { texts(module).containsAll(listOf("Antimicrobial stewardship", "Principles of antimicrobial stewardship for pharmacists.")) }
    }

    /**
     * A pull on the Modules page stops its spinner once the modules are loaded again.
     */
    @Test
    fun aPullOnTheHomeTabsModulesPageStopsItsSpinnerOnceTheModulesAreLoaded() {
        val main = SignedInApp.start()
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        waitFor { host.childFragmentManager.fragments.any { it is HomeFragment && it.binding.tabLayout.tabCount > 0 } }
        (host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).binding.tabLayout.getTabAt(3)!!.select() // the Modules page
        // Held outside the lambda so that the refresh view can be read from the same fragment
        // after the wait.
        var page: CpdModuleListFragment? = null
        waitFor { page = (host.childFragmentManager.fragments.first { it is HomeFragment }).childFragmentManager.fragments
            .firstOrNull { it is CpdModuleListFragment } as CpdModuleListFragment?
            page?.view?.findViewById<RecyclerView>(R.id.rvModules)?.let { "Antimicrobial stewardship" in rows(it).flatten() } == true }
        // The Modules page's own SwipeRefreshLayout.
        val refresh = page!!.requireView().findViewById<SwipeRefreshLayout>(R.id.srlModule)
        pull(refresh)
        waitFor { !refresh.isRefreshing }
        // The module is still listed after the reload.
        assertTrue("Antimicrobial stewardship" in rows(page!!.requireView().findViewById(R.id.rvModules)).flatten())
    }

    /**
     * The same pull check on the education page's list.
     */
    @Test
    fun aPullOnTheHomeTabsEducationPageStopsItsSpinnerOnceTheListIsLoadedAgain() {
        val main = SignedInApp.start()
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        waitFor { host.childFragmentManager.fragments.any { it is HomeFragment && it.binding.tabLayout.tabCount > 0 } }
        val home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.tabLayout.getTabAt(2)!!.select() // the education page
        val drugs = main.getString(R.string.home_drugscpd_text_druginfotitle)
        var education: EducationFragment? = null
        // Looked up on every poll, since the page fragment is created only after its tab is
        // selected.
        waitFor { education = home.childFragmentManager.fragments.firstOrNull { it is EducationFragment } as EducationFragment?
            education?.view?.findViewById<RecyclerView>(R.id.rvOthers)?.let { drugs in rows(it).flatten() } == true }
        val refresh = education!!.requireView().findViewById<SwipeRefreshLayout>(R.id.srlOthers)
        pull(refresh)
        // Both conditions together: the spinner has stopped and the drug row is bound again after
        // the reload.
        waitFor { !refresh.isRefreshing && drugs in rows(education!!.requireView().findViewById(R.id.rvOthers)).flatten() }
    }

    /** The CPD search results screen for [keyword], from the CPD list's search button and the landing screen. */
    private fun cpdSearch(keyword: String): CpdSearchResultActivity {
        // The search starts from the public CPD list.
        val list = openFromMain("swrx://swiperxapp.com/cpd_list_public") as CpdListActivity
        tap(list.binding.backButton) // the list's search button
        // The landing screen is started by the list's search button tap.
        val landing = started(list, SearchLandingActivity::class.java)
        // Calls the search bar's listener directly, as the keyboard's search action would.
        landing.binding.searchBar.listener!!.onSearchSubmitted(keyword)
        // SignedInApp.next reads the landing screen's next started intent.
        return Robolectric.buildActivity(CpdSearchResultActivity::class.java, SignedInApp.next(landing)).setup().get()
    }

    /** The titles of the courses that [rv]'s adapter holds, in order. */
    private fun titles(rv: RecyclerView) = (rv.adapter as? EducationPresenter)?.items.orEmpty().map { (it as CpdAdapterItemV3).cpdItem.title }

    /**
     * Searches "stewardship" with 15 new matching courses plus the seed's matching course: 16
     * results, one more than a page.
     */
    @Test
    fun aCpdSearchFromTheListShowsTheMatchingCoursesPageByPage() {
        // These titles hold "Stewardship" with a capital S and still count as matches below, so
        // the search is not case-sensitive.
        repeat(15) { StubServer.insert("cpds", mapOf("title" to "Stewardship in practice ${it + 1}", "country" to "Philippines")) }
        val rv = cpdSearch("stewardship").findViewById<RecyclerView>(R.id.results_list)
        waitFor { titles(rv).size == 15 } // the first page, expiring first (the new courses have no end)
        // A 300 px viewport gives the results list an end to scroll to.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 300)
        rv.scrollBy(0, 100000) // to the last row: the next page follows the first
        // 16 means the second page of one course was added after the 15 already listed.
        waitFor { titles(rv).size == 16 }
        // The seed course comes first, expiring first, and "Stewardship in practice 1", the first
        // inserted, comes last.
        assertEquals(listOf("Antimicrobial stewardship", "Stewardship in practice 1"), listOf(titles(rv).first(), titles(rv).last()))
        // The counselling course does not contain "stewardship", so it never appears.
        assertFalse("Counselling on hypertension medicines" in titles(rv))
    }

    /**
     * The sort/filter panel's by-title option reorders the search results.
     */
    @Test
    fun theCpdSearchPanelsSortOrdersTheResults() {
        // "s" occurs in both seed titles, so both are found.
        val results = cpdSearch("s")
        val rv = results.findViewById<RecyclerView>(R.id.results_list)
        waitFor { titles(rv) == listOf("Counselling on hypertension medicines", "Antimicrobial stewardship") } // newest first
        tap(results.findViewById<View>(R.id.search_button)) // the sort/filter panel opens
        // The panel's sections are rows of this list.
        val panel = results.findViewById<RecyclerView>(R.id.controller_list)
        assertEquals(2, rows(panel).size) // its sort and filter sections
        // getBinding reads the data binding attached to the first row's root; the !! fails if that
        // row is not data-bound.
        val sort = DataBindingUtil.getBinding<SortOptionsBinding>(panel.getChildAt(0))!!
        tap(sort.optionTwo) // the section's by-title option
        assertEquals(R.id.rb_title_ascending, sort.optionGroup.checkedRadioButtonId) // the option marked is the one that sorts
        // Applying the panel runs the search again with the chosen sort.
        tap(results.findViewById<View>(R.id.apply_button))
        // By title ascending, "Antimicrobial…" sorts before "Counselling…".
        waitFor { titles(rv) == listOf("Antimicrobial stewardship", "Counselling on hypertension medicines") }
    }

    /** Robolectric's network has no capabilities; the screens' NetworkUtils checks ask for INTERNET. */
    private fun online() {
        // The application's ConnectivityManager, which the screens query.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // Only INTERNET is added, which is the capability the checks ask for.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the capabilities to the active network, so queries about it report INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The drug tool opened by its link from the main screen, [words] typed in its search, once its list shows the matches alone. */
    private fun drugSearch(words: String): PelteMexActivity {
        // Must run before the app starts, so the first network check already sees a connection.
        online()
        val main = SignedInApp.start()
        (main.activityComponent() as di.DaggerActivityComponent).eventSender().send("swrx://swiperxapp.com/drug_tool", main.navController, android.os.Bundle())
        // The drug_tool link from the main screen starts the drug tool activity.
        val drugs = started(main, PelteMexActivity::class.java)
        val rv = drugs.findViewById<RecyclerView>(R.id.rvDrugs)
        // The unfiltered list includes this drug, which the helper uses to tell the filtered list
        // apart.
        waitFor { "Norvasc" in rows(rv).flatten() }
        // Types the words into the search field.
        type(drugs.findViewById<AutoCompleteTextView>(R.id.actvSearch), words)
        Thread.sleep(600) // the debounced search also checks the wall clock
        // Advances the main looper's clock past the search debounce, so the delayed search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Once this drug is gone, the list shows the filtered result.
        waitFor { "Norvasc" !in rows(rv).flatten() }
        return drugs
    }

    /**
     * Searching "amox" lists only the matching drug, and its brand page shows the class and maker.
     */
    @Test
    fun aDrugSearchShowsTheServersMatchingDrugs() {
        val drugs = drugSearch("amox")
        val rv = drugs.findViewById<RecyclerView>(R.id.rvDrugs)
        // The filter keeps only three known names. "Moxilen" does not contain "amox", so it is
        // absent, like "Norvasc".
        assertEquals(listOf("Amoxil"), rows(rv).flatten().filter { it in listOf("Amoxil", "Moxilen", "Norvasc") })
        click(rv, "Amoxil") // the brand page shows its class and maker
        // The brand page's texts appear once its details load.
        waitFor { texts(drugs).containsAll(listOf("Penicillins", "Manila Central Hospital")) }
        assertTrue(drugs.supportFragmentManager.fragments.any { it is DrugInformationBrandFragment }) // a brand of no client: the brand page
    }

    /**
     * A client's brand opens on its own page, with its generics, forms, category and sections.
     */
    @Test
    fun aClientsBrandOpensOnItsOwnPageWithItsGenericsFormsAndSections() {
        // "biog" narrows the list to the client's brand.
        val drugs = drugSearch("biog")
        val rv = drugs.findViewById<RecyclerView>(R.id.rvDrugs)
        click(rv, "Biogesic") // a brand of a client the app names (Unilab)
        // The brand, its generic, class, maker and registrant appear once the page loads.
        waitFor { texts(drugs).containsAll(listOf("Biogesic", "Paracetamol", "Anilides", "United Laboratories", "Cebu Pharmacy")) }
        // The client page's fragment type; the rows and web views below come from its view.
        val page = drugs.supportFragmentManager.fragments.first { it is DrugInformationBrandPhFragment }.requireView()
        // its form and strength, its category, and each section the seed gives it, under its header
        assertEquals(listOf(listOf("tablet", "500 mg")), rows(page.findViewById(R.id.rvFormStrength)))
        // The category list holds one row with one text.
        assertEquals(listOf(listOf("Analgesics")), rows(page.findViewById(R.id.rvCategory)))
        // Each section header the page shows.
        assertTrue(texts(page).containsAll(listOf("Generics", "Composition", "Indications", "Forms", "Dosage", "Categories", "Class",
            "Adverse effects", "Producer", "Pregnancy and breastfeeding", "Registered by", "Packaging", "Product image")))
        // Pairs each section's web view with a phrase its HTML must contain.
        for ((id, words) in listOf(R.id.wv_composition to "paracetamol 500 mg", R.id.wv_indication to "minor aches", R.id.wv_dosage to "every 4 to 6 hours",
                R.id.wv_adverse_effects to "skin rash", R.id.wv_pregnancy to "usual dose", R.id.wv_packaging to "Box of 100 tablets")) {
            val web = page.findViewById<android.webkit.WebView>(id)
            // A section with content is shown.
            assertEquals(View.VISIBLE, web.visibility)
            // The section HTML is loaded as base64-encoded data. The shadow keeps the last data
            // loaded, and it is decoded here to search the text.
            val html = String(android.util.Base64.decode(shadowOf(web).lastLoadData.data, android.util.Base64.DEFAULT))
            // The decoded HTML is the failure message.
            assertTrue(html, words in html)
        }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ivProductImage).visibility)
        // The loading spinner is hidden once the page is filled.
        assertEquals(View.GONE, page.findViewById<View>(R.id.pbLoading).visibility)
    }

    /**
     * A course found by search opens its page in the app's web view.
     */
    @Test
    fun aCourseFoundBySearchOpensItsPage() {
        val results = cpdSearch("stewardship")
        val rv = results.findViewById<RecyclerView>(R.id.results_list)
        waitFor { "Antimicrobial stewardship" in titles(rv) }
        // Declares the system WebView feature, so opening the course takes the app's in-app web
        // view path.
        shadowOf(results.packageManager).setSystemFeature("android.software.webview", true)
        click(rv, "Antimicrobial stewardship") // module 1's result opens its page in the app's web view
        // Takes the intent the results screen started.
        val page = SignedInApp.next(results)
        assertEquals(InternalWebviewActivity::class.java.name, page.component?.className)
        assertEquals("https://cpd.example/modules/1", page.getStringExtra("url"))
    }

    /**
     * The self-assessment list shows the server's assessments; one opens to its details, and Begin
     * opens its page with query parameters added.
     */
    @Test
    fun selfAssessmentsAreListedAndOneOpens() {
        // openFromMain returns a plain Activity, so views are found through helpers.
        val list = openFromMain("swrx://swiperxapp.com/self_assessment_list")
        waitFor { texts(list).containsAll(listOf("Pharmacology basics", "Dosage calculations")) }
        click(firstList(list), "Dosage calculations")
        // The details screen is started from the list.
        val details = started(list, SelfAssessmentDetailsActivity::class.java)
        waitFor { "Practice dose calculations." in texts(details) }
        // Begin opens the assessment's page
        tap(details.findViewById<TextView>(R.id.btn_begin))
        // The web view screen's intent is read from the details screen's queue.
        val exam = shadowOf(details).nextStartedActivity
        assertEquals(SelfAssessmentWebViewActivity::class.java.name, exam.component!!.className)
        assertEquals("https://cpd.example/exam?id=2", exam.getStringExtra("ExtrasCpdUrl"))
        // the page asked for is the server's, with the app's language, version and platform added to its query
        val page = Robolectric.buildActivity(SelfAssessmentWebViewActivity::class.java, exam).setup().get()
        assertEquals("https://cpd.example/exam?id=2&l=en&v=7.3.1&c=android", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    /**
     * Cancel in a saved page's remove sheet keeps it, and Delete removes it from the server.
     */
    @Test
    fun aSavedPagesCancelKeepsItsBookmarkAndDeleteDeletesItOnTheServer() {
        val main = SignedInApp.start()
        val app = (main.application as NormeZo).component
        // A second bookmark of module 1 for the signed-in user, so one page can be kept and the
        // other deleted.
        StubServer.insert("bookmarks", mapOf("userId" to app.getLogger().getUser(true)!!.id, "cpdId" to 1, "title" to "Resistance patterns",
            "subtitle" to "Chapter 3", "url" to "", "page" to "3", "createdAt" to "2024-05-03T09:10:00.000Z"))
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        val more = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
        // The Saved row of the Menu fragment.
        val savedRow = more.requireView().findViewById<View>(R.id.rl_saved)
        waitFor { savedRow.visibility == View.VISIBLE } // the Menu's CPD rows come with Remote Config
        tap(savedRow)
        val saved = started(main, CpdBookmarkActivity::class.java)
        waitFor { "Antimicrobial stewardship" in texts(saved) }
        click(firstList(saved), "Antimicrobial stewardship")
        // Opens the module's saved pages from the Saved screen and takes its list.
        val list = firstList(started(saved, CpdBookmarkedPagesActivity::class.java))
        waitFor { rows(list).flatten().containsAll(listOf("Stewardship principles", "Resistance patterns")) }
        /** The remove button of [page]'s row, then the sheet's button that reads [label]. */
        fun answer(page: String, label: String) {
            // Taps the delete button inside the row that shows the page.
            tap(list.getChildAt(rows(list).indexOfFirst { page in it }).findViewById<View>(R.id.ib_delete))
            // Runs the main looper so that the sheet is shown before its button is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // Finds, depth-first, a Button whose text equals the label.
            fun button(v: View): View? = if (v is Button && v.text.toString() == label) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
            // The latest dialog is the sheet just opened.
            tap(button(ShadowDialog.getLatestDialog().window!!.decorView)!!)
        }
        // Cancel must leave this page in place.
        answer("Stewardship principles", "Cancel")
        // Delete removes this page.
        answer("Resistance patterns", "Delete")
        SignedInApp.until("the deleted row gone") { "Resistance patterns" !in rows(list).flatten() } // its clock moves: the rows rebind on a frame
        // Reads the server state through a repository built on the app's own components, not
        // through the screen.
        val server = CpdModuleRepository(app.getCardRepository(), app.getEventRepository(), app.getLogger())
        // Only the cancelled page remains on the server.
        assertEquals(listOf("Stewardship principles"), runBlocking { server.getBookmarkedPages(0, 1) }.successPayload!!.first.map { it.title })
    }

    /**
     * The Jobs tab lists the server's job and opens it. A comment sent on the job is kept, and the
     * search field opens the filter, whose query narrows the list.
     */
    @Test
    fun theJobsTabListsTheServersJobsAndOpensOneAndTheFilter() {
        val (main, jobs) = rudisJobs()
        val rv = jobs.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        click(rv, "Hospital pharmacist")
        // The feed starts the job's screen through the main screen, so its queue holds the intent.
        val post = shadowOf(main).nextStartedActivity
        assertEquals(PostActivity::class.java.name, post.component!!.className)
        // The post screen is opened for the "job" type.
        assertEquals("job", post.getStringExtra("ExtrasType"))
        // Built from the intent so that the job's id extras arrive.
        val opened = Robolectric.buildActivity(PostActivity::class.java, post).setup().get()
        waitFor { "Hospital pharmacist" in rows(firstList(opened)).flatten() }
        // a comment sent there is the job's own: the job's screen opened again loads it
        type(opened.binding.headerBinding.commentField, "Is this still open?")
        // Tapping the header's count label sends the typed comment.
        tap(opened.binding.headerBinding.countLabel)
        // The comment appears in the job's list after sending.
        waitFor { "Is this still open?" in rows(firstList(opened)).flatten() }
        // A fresh screen from the same intent loads the comment from the server.
        val again = Robolectric.buildActivity(PostActivity::class.java, post).setup().get()
        waitFor { "Is this still open?" in rows(firstList(again)).flatten() }

        // the search field opens the filter screen; its query, left with Back, filters the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the search bar's click debounce
        // The search field starts the filter screen.
        tap(jobs.requireView().findViewById<View>(R.id.tvSearch))
        val filter = started(main, JobFilterActivity::class.java)
        // No job matches "dentist".
        type(filter.binding.searchInput, "dentist")
        // Closing the filter with Back leaves the main screen to resume.
        filter.onBackPressed()
        // Replays the main screen's pause and resume so the jobs list reloads with the filter.
        pausedAndResumed(main)
        // An empty list means the query was applied.
        waitFor { rows(rv).isEmpty() }
    }

    /**
     * A province picked in the filter's Location row narrows the list to jobs in that province.
     */
    @Test
    fun aProvincePickedInTheJobFiltersLocationNarrowsTheJobsList() {
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234", "Indonesia") // the Indonesian tabs carry Jobs
        // A job in the province, alongside the seed job, which is elsewhere.
        StubServer.insert("jobs", mapOf("title" to "Apoteker klinik", "employer" to "Apotek Sehat", "status" to "published",
            "publishedAt" to "2024-06-20T08:00:00.000Z", "locations" to listOf("Jawa Barat"), "userTypes" to listOf("pharmacist"), "description" to "Bandung."))
        tap(main.binding.bottomNavigation.findViewById<View>(TabScreen.JOBS.ordinal))
        val jobs = jobsShown(main)
        val rv = jobs.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // Both jobs show before filtering.
        waitFor { rows(rv).flatten().containsAll(listOf("Hospital pharmacist", "Apoteker klinik")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the search bar's click debounce
        tap(jobs.requireView().findViewById<View>(R.id.tvSearch))
        // The filter screen is started from the main screen.
        val filter = started(main, JobFilterActivity::class.java)
        tap(filter.binding.subtitleText) // the Location row
        // The Location row starts the place picker.
        val toPlaces = shadowOf(filter).nextStartedActivity
        // pickPlace completes the picker with the province and returns it to the filter.
        pickPlace(filter, toPlaces, "Jawa Barat")
        // The Location row shows the picked province.
        assertEquals("Jawa Barat", filter.binding.subtitleText.text.toString())
        filter.onBackPressed()
        // Replays the main screen's pause and resume so the jobs list reloads with the filter.
        pausedAndResumed(main)
        // Only the province's job remains.
        waitFor { rows(rv).flatten().let { "Apoteker klinik" in it && "Hospital pharmacist" !in it } }
    }

    /**
     * Unchecking a company and checking it again must keep names and ids aligned by position.
     */
    @Test
    fun aCompanyUncheckedAndCheckedAgainInTheJobFilterIsSearchedWithItsIdAgain() {
        val (main, jobs) = rudisJobs()
        // two companies chosen: their names, and at the same positions the organization ids the search sends
        AppState.sJobCompanyNameList.addAll(listOf("Apotek Sehat", "Cebu Pharmacy"))
        // The id "11" pairs with the first name and "12" with the second.
        AppState.hiddenJobs.addAll(listOf("11", "12"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the search bar's click debounce
        tap(jobs.requireView().findViewById<View>(R.id.tvSearch))
        val filter = started(main, JobFilterActivity::class.java)
        tap(filter.binding.titleText) // the Companies row
        // Runs the main looper so that the companies sheet shows.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's views, searched for the checkbox.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Finds, depth-first, the CheckBox labelled with the company's name.
        fun box(v: View): CheckBox? = if (v is CheckBox && v.text.toString() == "Apotek Sehat") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        tap(box(sheet)!!) // unchecked
        tap(box(sheet)!!) // checked again
        // Unchecking removes the name and its id, and checking again adds both at the end. The
        // first name moves to index 1, and "11" moves with it, so the positions still match.
        assertEquals(listOf("Cebu Pharmacy", "Apotek Sehat"), AppState.sJobCompanyNameList)
        // The ids in the same order as the names.
        assertEquals(listOf("12", "11"), AppState.hiddenJobs)
    }

    /**
     * A job the user posted shows its date in the post screen and can be edited from there.
     */
    @Test
    fun onesOwnJobShowsItsDateAndIsEditedFromItsScreen() {
        // Must run before the app starts, so the screens' network checks pass.
        online()
        val main = SignedInApp.start()
        val me = main.appCache.getUser(true)!!.id
        // recruiterId set to the user makes this job the user's own, so its options include Edit.
        StubServer.insert("jobs", mapOf("title" to "Clinical pharmacist", "employer" to "Cebu Pharmacy", "recruiterId" to me,
            "status" to "published", "publishedAt" to "2024-06-20T08:00:00.000Z", "locations" to listOf("Cebu City"),
            "userTypes" to listOf("pharmacist"), "description" to "Ward rounds."))
        // The jobs feed from the main screen.
        val rv = jobsList(main).requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        waitFor { "Clinical pharmacist" in rows(rv).flatten() }
        // Opens the job's screen.
        click(rv, "Clinical pharmacist")
        // The job's screen is started from the main screen.
        val post = started(main, PostActivity::class.java)
        // The job's title and its formatted publish date both show.
        waitFor { rows(firstList(post)).flatten().containsAll(listOf("Clinical pharmacist", "June 20, 2024")) }
        // its author may edit it (the post's options button)
        tap(firstList(post).getChildAt(0).findViewById<View>(R.id.llShare))
        OptionDialogs.currentDialog!!.listView.performItemClick(null, 0, 0) // Edit
        // The edit screen is started from the post screen.
        val edit = started(post, EditJobActivity::class.java)
        // Changes the job's position field.
        type(edit.findViewById<EditText>(R.id.etPosition), "Senior clinical pharmacist")
        // The "Post" button is found among the screen's touchables by its text.
        tap(edit.window.decorView.touchables.first { (it as? TextView)?.text.toString() == "Post" })
        // The confirmation dialog's positive button sends the edit.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The edit screen finishes after the server accepts the change.
        waitFor { edit.isFinishing }
        // A new post screen from the same intent reloads the job.
        val again = Robolectric.buildActivity(PostActivity::class.java, post.intent).setup().get()
        // The new title is read back from the server.
        waitFor { "Senior clinical pharmacist" in rows(firstList(again)).flatten() }
    }
}
