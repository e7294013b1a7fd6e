/*
 * Starts the signed-in app under Robolectric and reaches a feed either by navigating or by
 * launching an activity. Each test then acts as a user would through the tap, type, pull and
 * choose helpers. It polls with until until the feed's adapter or the server shows the result of
 * the action. Private helpers find the NewsfeedFragment or the home tab's NewsFeedFragment by
 * walking the fragment tree, lay out rows by scrolling, and read posts out of the adapters. Posts
 * a test needs are created through a repository or the pager first, and a refresh load then brings
 * them in.
 */
package newsfeed

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.content.Post
import app.groups3.GroupJoinDialog
import app.groups3.GroupSelectDialog
import app.groups3.GroupSelectionDialog
import app.newsfeed.actions.NewsfeedFragment
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.filters.FilterTagSection
import com.normezo.v5.screens.main.filters.FilterTopicItem
import com.normezo.v5.screens.main.newsfeed.FilteredFeedActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import com.normezo.view.activity.InternalWebviewActivity
import com.normezo.view.activity.PostShareActivity
import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionDescription
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import com.peldalix.normezo.entity.http.request.profile.discussionrequest.ApproveRejectBody
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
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
import org.robolectric.shadows.ShadowToast
import social.rowShowing
import start.SignedInApp
import start.SignedInApp.until
import start.pull
import start.tap
import start.type
import stubserver.StubServer
import java.time.Duration

/**
 * The newsfeed's options from the program's start, against the stand-in server: the newsfeed tab's
 * sort and filter sheets, its next pages on scroll (and the home tab's), a topic picked in its search and
 * the search results' sort and topic, the filtered feed screen; sharing and reporting a post from the
 * home tab's rows; a survey post's button on both tabs' rows; the group list the newsfeed tab opens when
 * it is opened to pick a group, and a group picked from its group button; a two-photo row's second photo.
 */
@RunWith(RobolectricTestRunner::class)
class FeedOptionsFromStartTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the sort sheet's oldest first lists the feed by publication time`() {
        val feed = newsfeed()
        tap(feed.binding.fourthButton)
        // The latest dialog is the sort sheet that fourthButton opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_oldest_first))
        // More than two posts are required, so that a list of one or two cannot pass the ascending
        // check trivially.
        until("the oldest post first") { posts(feed).size > 2 && posts(feed).map { it.publishedAt.millis }.let { it == it.sorted() } }
    }

    @Test
    fun `the filter sheet's my posts shows only the user's posts`() {
        val feed = newsfeed()
        val me = feed.appCache.getUser(true)!!.id
        // One post of the user's own means the filtered list has at least one row to show.
        post(feed, 1)
        tap(feed.binding.secondButton)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_my_post))
        until("only my posts") { posts(feed).isNotEmpty() && posts(feed).all { it.user.id == me } }
        // The filter button's label takes the text of the chosen filter.
        assertEquals(feed.getString(R.string.all_my_posts), feed.binding.secondButton.text)
    }

    @Test
    fun `scrolling to the end of the newsfeed loads its next page`() {
        val feed = newsfeed()
        post(feed, 15)
        feed.newsfeedVM.loadFeeds(true) // as a pull to refresh does
        // A first page of exactly 15 rows is the signal that the refresh has finished.
        until("the first page") { posts(feed).size == 15 }
        // totalCount comes from the loaded page's config and is the target for the paged loads
        // that follow.
        val total = feed.newsfeedVM.config.totalCount
        // Each poll scrolls another 4000 px, so the list keeps asking for pages until it holds
        // totalCount posts.
        until("the next pages") { feed.binding.shimmerList.scrollBy(0, 4000); posts(feed).size == total }
        // Distinct post ids equal to the total show that no page was added twice.
        assertEquals(total, posts(feed).map { it.postId }.distinct().size)
    }

    @Test
    fun `scrolling to the end of the home tab loads its next page without repeats`() {
        val feed = homeFeed(home())
        runBlocking { repeat(16) { feed.newsFeedRepository.createPost(CreatePostBody(type = "text", caption = Caption("Handover ${it + 1}"), country = "Philippines")) } }
        feed.loadFeeds() // as a pull to refresh does
        // This list's first page is 15 items, fewer than the 16 posts just created.
        until("the first page") { feed.newsfeedAdapter.items.size == 15 }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // Small 400 px steps repeat until the adapter grows past its first page.
        until("the next page") { list.scrollBy(0, 400); feed.newsfeedAdapter.items.size > 15 }
        // Comparing the size with the count of distinct ids makes a post repeated across pages
        // fail the test; null items all share one null id.
        assertEquals(feed.newsfeedAdapter.items.size, feed.newsfeedAdapter.items.map { it?.id }.distinct().size)
    }

    @Test
    fun `the filtered feed screen lists the country's posts`() {
        val main = SignedInApp.start()
        // Internet access is reported before the screen starts, so its connectivity check passes.
        online(main)
        // Nothing in the app opens this screen (its manifest entry does): started for the signed-in user with its "type" extra.
        val screen = Robolectric.buildActivity(FilteredFeedActivity::class.java,
            android.content.Intent(main, FilteredFeedActivity::class.java).putExtra("type", "no-discussion")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvFeeds)
        // The adapter is read through a safe cast, so until keeps polling while the adapter is
        // still unset.
        until("the posts") { (list.adapter as? com.normezo.view.adapter.FeedAdapter)?.items.orEmpty().any { it?.caption?.rawText?.startsWith("Welcome") == true } }
    }

    @Test
    fun `the filtered feed screen in discussion mode lists the approved questions`() {
        val main = SignedInApp.start("mia@normezo.test", "mia12345") // a moderator, who approves the question asked
        online(main)
        val screen = Robolectric.buildActivity(FilteredFeedActivity::class.java,
            android.content.Intent(main, FilteredFeedActivity::class.java).putExtra("type", "discussion")).setup().get()
        // The question is created and approved through the screen's own repositories, and then a
        // pull reloads the list.
        runBlocking {
            val asked = screen.newsFeedRepository.createDiscussion(DiscussionRequestBody("Which statin first?", emptyList(), false, "2024-05-01T08:00:00.000Z", DiscussionDescription("For a new patient.")))
            // The create response's successPayload carries the new discussion's id, which the
            // approval needs.
            screen.questionAnswerRepository.putApproveRejectDiscussionRequest(asked.successPayload!!.id, ApproveRejectBody("approved"))
        }
        pull(screen.findViewById(R.id.srlFeeds))
        val list = screen.findViewById<RecyclerView>(R.id.rvFeeds)
        // Every row must be a discussion, and the question created above must be among them.
        until("only the questions") { (list.adapter as? com.normezo.view.adapter.FeedAdapter)?.items.orEmpty()
            .let { it.isNotEmpty() && it.all { p -> p?.type == "discussion" } && it.any { p -> p?.discussion?.title == "Which statin first?" } } }
    }

    @Test
    fun `a topic picked in the newsfeed's search lists that topic's posts`() {
        val feed = newsfeed()
        // The topic annotation with id 1 tags the new post, so the topic search has a post to
        // find.
        runBlocking { feed.feedPager.createPost(CreatePostBody(type = "text", country = "Philippines", caption = Caption("Renal dosing tables, anyone?",
            listOf(Annotation(annotationType = "topic", topic = AnnotationTopic(id = 1)))))) }
        // Tapping the container's header opens the search landing screen.
        tap((feed.parentFragment as NewsfeedContainerFragmentV2).binding.headerLayout)
        val landing = SignedInApp.open(feed.requireActivity(), SearchLandingActivity::class.java)
        until("the topics") { landing.binding.chips.childCount > 0 }
        tap(landing.binding.chips.children.first { it.id == 1 }.apply { isPressed = true }) // a tap presses the chip
        // The submit goes straight through the search bar's listener with no text typed, which
        // opens the results screen.
        landing.binding.searchBar.listener!!.onSearchSubmitted("")
        val results = SignedInApp.open(landing, SearchResultsV2Activity::class.java)
        // At least one post must be listed, and every listed post must carry topic 1.
        until("the topic's posts") { posts(results.resultsAdapter).let { it.isNotEmpty() && it.all { p -> p.topics.any { t -> t.id == 1 } } } }
    }

    @Test
    fun `oldest first in the search results' filter panel lists the results by publication time`() {
        val results = searchFilters(newsfeed())
        // Row 0 of the filter panel holds the sort options.
        tap(row(results.binding.resultList, 0).findViewById(R.id.rb_selection_oldest))
        // actionButton applies the panel's choices to the results.
        tap(results.binding.actionButton)
        until("the oldest result first") { posts(results.resultsAdapter).let { it.size > 2 && it.map { p -> p.publishedAt.millis }.let { t -> t == t.sorted() } } }
    }

    @Test
    fun `a topic ticked in the search results' filter panel lists that topic's posts`() {
        val feed = newsfeed()
        runBlocking { feed.feedPager.createPost(CreatePostBody(type = "text", country = "Philippines", caption = Caption("Renal dosing tables, anyone?",
            listOf(Annotation(annotationType = "topic", topic = AnnotationTopic(id = 1)))))) }
        val results = searchFilters(feed)
        val filters = results.binding.resultList
        val tags = (filters.getChildViewHolder(row(filters, 2)) as FilterTagSection.FilterTagSectionViewHolder).binding.itemList // the topic section
        // The nested topic list fills later than its section, so its rows are awaited before any
        // of them is read.
        until("the topic rows") { (tags.adapter?.itemCount ?: 0) > 0 }
        // Scans the presenter for the FilterTopicItem whose position is 1, then lays out that row
        // with row() so its container can be tapped to tick it.
        val at = (0 until tags.adapter!!.itemCount).first { (tags.adapter as app.education.EducationPresenter).getItemAs<FilterTopicItem>(it).position == 1 }
        tap((tags.getChildViewHolder(row(tags, at)) as FilterTopicItem.FilterTopicItemViewHolder).binding.container)
        tap(results.binding.actionButton)
        until("the topic's posts") { posts(results.resultsAdapter).let { it.isNotEmpty() && it.all { p -> p.topics.any { t -> t.id == 1 } } } }
    }

    @Test
    fun `the share screen shows the shared post's author with their position and place`() {
        val main = home()
        val row = row(main, "Welcome to the community!")
        // The share button opens an option list, and choosing its share entry starts
        // PostShareActivity.
        tap(row.findViewById(R.id.llShare))
        choose(main.getString(R.string.all_share))
        val share = SignedInApp.open(main, PostShareActivity::class.java)
        // parentItem is set once the shared post has loaded.
        until("the shared post") { share.parentItem != null }
        val author = share.parentItem!!.user!!
        // Joins the author's non-empty position and location with " | ". When only one is present,
        // no separator appears.
        val detail = listOf(author.workplacePositionDisplay.orEmpty(), author.locationDisplay.orEmpty()).filter { it.isNotEmpty() }.joinToString(" | ")
        // At least one part must exist, or the equality below would also pass on an empty label.
        assertTrue(detail.isNotEmpty())
        assertEquals(View.VISIBLE, share.binding.textNine.visibility)
        assertEquals(detail, share.binding.textNine.text.toString())
    }

    @Test
    fun `sharing a home tab post with a caption reaches the server`() {
        val main = home()
        val row = row(main, "Welcome to the community!")
        // The post's id is read before sharing, so the server's share count can be checked
        // afterwards.
        val id = item(main, "Welcome to the community!").id
        tap(row.findViewById(R.id.llShare))
        choose(main.getString(R.string.all_share))
        val share = SignedInApp.open(main, PostShareActivity::class.java)
        until("the shared post") { share.parentItem != null }
        type(share.binding.captionText, "Good advice for new members.")
        // Clicking the share menu item submits the caption, and the test then waits for the screen
        // to finish.
        shadowOf(share).clickMenuItem(R.id.action_share)
        until("the share") { share.isFinishing }
        // The post fetched again from the server must count at least one share.
        assertTrue(runBlocking { share.newsFeedRepository.getPost(id).successPayload!!.postStats.shares!! } > 0)
    }

    @Test
    fun `reporting a home tab post as spam is accepted by the server`() {
        val main = home()
        // ivExpand opens the post's option list, and the report entry is chosen from it.
        tap(row(main, "Welcome to the community!").findViewById(R.id.ivExpand))
        choose(main.getString(R.string.feed_postitem_text_report))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The button labelled yes is found by its text rather than by the slot it sits in.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { confirm.getButton(it) }
            .first { it.text == main.getString(android.R.string.yes) }.let { tap(it) }
        // The report sheet is a new dialog, so waiting for the latest dialog to change keeps the
        // lookup below until the sheet is shown.
        until("the report sheet") { ShadowDialog.getLatestDialog() != confirm }
        val report = ShadowDialog.getLatestDialog()
        tap(report.findViewById<CheckBox>(R.id.cbSpam))
        tap(report.findViewById(R.id.btn_okay))
        // A toast with the reported-post message confirms that the report went through.
        until("the report's confirmation") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.success_reportedpost) }
    }

    @Test
    fun `a survey post's button opens the survey for the user`() {
        val main = home()
        shadowOf(main.packageManager).setSystemFeature("android.software.webview", true) // a device with a web view
        tap(row(main, "Pharmacy workload survey").findViewById(R.id.btnSurvey))
        // On the home tab, the survey button launches InternalWebviewActivity.
        val web = SignedInApp.open(main, InternalWebviewActivity::class.java)
        val me = web.appCacheOf().getUser(true)!!.id
        // The loaded address must carry the signed-in user's id as its respondent parameter.
        assertEquals("https://survey.example/pharmacy-workload?respondent=$me", shadowOf(web.findViewById<WebView>(R.id.wvMain)).lastLoadedUrl)
    }

    @Test
    fun `a survey post on the newsfeed tab opens the survey for the user`() {
        val feed = newsfeed()
        shadowOf(feed.requireActivity().packageManager).setSystemFeature("android.software.webview", true) // a device with a web view
        // Internet access is reported before the tap, so a connectivity check on this tab passes.
        online(feed.requireActivity())
        tap(row(feed.requireActivity(), "Pharmacy workload survey").findViewById(R.id.btnSurvey))
        // This tab opens PopupWebViewActivity instead, with the same survey address.
        val web = SignedInApp.open(feed.requireActivity(), com.normezo.view.activity.PopupWebViewActivity::class.java)
        assertEquals("https://survey.example/pharmacy-workload?respondent=${feed.appCache.getUser(true)!!.id}", shadowOf(web.findViewById<WebView>(R.id.wvMain)).lastLoadedUrl)
    }

    @Test
    fun `the newsfeed tab opened to pick a group shows the group list once`() {
        val main = SignedInApp.start()
        // as the app's group-list link opens it
        main.navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to "newsfeed", "ExtrasGroupSelector" to true))
        // ExtrasGroupSelector set to true makes the tab show a GroupSelectionDialog.
        until("the group list") { ShadowDialog.getShownDialogs().any { it is GroupSelectionDialog } }
        // Waiting for a post's row delays the count until the page's load has finished, when a
        // second list could appear.
        row(newsfeed(main).requireActivity(), "Welcome to the community!") // the newsfeed page's posts are in
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GroupSelectionDialog })
    }

    @Test
    fun `a group picked with the group button shows its posts, at once for a member and after its code for another`() {
        val society = "Hospital Pharmacists Society"
        // Every listed post must belong to group id 1, and the list must not be empty.
        fun groupPosts(feed: NewsfeedFragment) = until("the society's posts") { posts(feed).let { it.isNotEmpty() && it.all { p -> p.group?.id == 1 } } }
        fun pick(feed: NewsfeedFragment) {
            // The group button is tapped only after the groups have loaded, so the select dialog
            // has rows to show.
            until("the groups") { feed.groupListViewModel.groups.value != null }
            tap(feed.binding.firstButton)
            // rowShowing finds the recycler row that shows the society's name.
            tap((ShadowDialog.getLatestDialog() as GroupSelectDialog).findViewById<RecyclerView>(R.id.recycler_view)!!.rowShowing(society))
        }
        // Dana is in the society: her pick closes the list and shows its posts, with no code asked
        val dana = newsfeed()
        pick(dana)
        groupPosts(dana)
        // The group button takes the picked group's short label.
        assertEquals("HPS", dana.binding.firstButton.text.toString())
        // No dialog is left open, and no join sheet was ever created for a member.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing || it is GroupJoinDialog })
        // Ben is in no group: his pick asks for the code, which joins him and shows its posts, with one sheet
        val ben = newsfeed("+639170000001", "ben12345")
        pick(ben)
        // A non-member's pick opens a GroupJoinDialog that asks for the access code.
        val sheet = ShadowDialog.getLatestDialog() as GroupJoinDialog
        type(sheet.findViewById(R.id.edit_access_code)!!, "HPS2024")
        tap(sheet.findViewById(R.id.btn_join)!!)
        groupPosts(ben)
        // Exactly one join sheet was shown over the whole flow.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GroupJoinDialog })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun `a two-photo row's second photo opens the post's photos at it`() {
        val feed = newsfeed()
        val photos = listOf("https://photo.example/ward-1.jpg", "https://photo.example/ward-2.jpg")
        runBlocking { feed.feedPager.createPost(CreatePostBody(type = "media", caption = Caption("Our two wards"), country = "Philippines",
            mediaItems = photos.map { MediaItem("image", it, pxHeight = "600px", pxWidth = "800px") })) }
        feed.newsfeedVM.loadFeeds(true) // as a pull to refresh does
        tap(row(feed.requireActivity(), "Our two wards").findViewById(R.id.ivSecond2v))
        // next returns the intent of the activity that the tap started.
        val viewer = SignedInApp.next(feed.requireActivity())
        assertEquals(ViewPhotoActivity::class.java.name, viewer.component?.className)
        // The viewer receives every photo address and index 1, the second photo that was tapped.
        assertEquals(photos to 1, viewer.getStringArrayListExtra("photos") to viewer.getIntExtra("position", -1))
    }

    /** The device's network reports internet access (what NetworkUtils.isConnected asks). */
    private fun online(context: android.content.Context) {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        // The active network's capabilities are replaced with a set holding only internet access.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * The user id is read from whatever component.getLogger() returns; the survey test calls
     * getUser on it.
     */
    private fun InternalWebviewActivity.appCacheOf() = (application as com.normezo.NormeZo).component.getLogger()

    /** The newsfeed tab, opened as the bottom navigation's newsfeed item opens it: its newsfeed page. */
    private fun newsfeed(email: String = "demo@normezo.test", password: String = "demo1234"): NewsfeedFragment = SignedInApp.start(email, password).let {
        // ExtraNewsFeed set to "newsfeed" is the argument that newsfeed(main) then looks for.
        it.navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to "newsfeed"))
        newsfeed(it)
    }

    private fun newsfeed(main: MainActivityV2): NewsfeedFragment {
        // Searches depth-first through child fragment managers, because the page sits inside the
        // container fragment.
        fun find(fm: FragmentManager): NewsfeedFragment? = fm.fragments.firstNotNullOfOrNull {
            (it as? NewsfeedFragment)?.takeIf { f -> f.arguments?.getString("ExtraNewsFeed") == "newsfeed" } ?: find(it.childFragmentManager)
        }
        var feed: NewsfeedFragment? = null
        // Its first load done, as a user sees the spinner go (a pull while it runs would race it).
        until("the newsfeed page") { feed = find(main.supportFragmentManager); feed?.view != null && feed!!.newsfeedVM.isLoading.value == false }
        // until only returns after feed is set with a view, so the non-null assertion holds.
        return feed!!
    }

    /** The newsfeed's search (its header) submitted empty, and its results' filter panel opened with the filter button. */
    private fun searchFilters(feed: NewsfeedFragment): SearchResultsV2Activity {
        tap((feed.parentFragment as NewsfeedContainerFragmentV2).binding.headerLayout)
        val landing = SignedInApp.open(feed.requireActivity(), SearchLandingActivity::class.java)
        landing.binding.searchBar.listener!!.onSearchSubmitted("")
        val results = SignedInApp.open(landing, SearchResultsV2Activity::class.java)
        // More than two results must load before the panel opens, so the sort check has something
        // to order.
        until("the results") { posts(results.resultsAdapter).size > 2 }
        val drawer = results.binding.drawerLayout
        tap(results.binding.filterButton)
        // A second of frames: Robolectric draws none, so the panel's slide is stepped as each frame's draw does.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() }
        return results
    }

    /** The row at [position] of [list], laid out as the list lays it out once scrolled to. */
    private fun row(list: RecyclerView, position: Int): View {
        var row: View? = null
        // Retries scrolledTo until it returns the laid-out view for that position.
        until("row $position") { scrolledTo(list, position).also { row = it } != null }
        return row!!
    }

    /** The posts a feed list holds, in order. */
    private fun posts(feed: NewsfeedFragment): List<Post> = posts(feed.feedAdapter)

    /**
     * Only TextItem rows carry a post; other items are dropped, and the posts keep their order.
     */
    private fun posts(a: app.education.EducationPresenter): List<Post> =
        (0 until a.itemCount).mapNotNull { (a.getItemAs<com.normezo.appui.rv.adapter.item.SimpleAdapterItem>(it) as? TextItem)?.feedItem?.post }

    /** Posts [count] text posts as the signed-in user. */
    private fun post(feed: NewsfeedFragment, count: Int) = runBlocking {
        // Captions are numbered from 1 up to count.
        repeat(count) { feed.feedPager.createPost(CreatePostBody(type = "text", caption = Caption("Shift note ${it + 1}"), country = "Philippines")) }
    }

    /** The home tab (the start destination's feed page), navigated to at once: the start's own Home, replaced, has a feed too. */
    private fun home(): MainActivityV2 = SignedInApp.start().also {
        it.navController.navigate(R.id.home_fragment)
        // Running the nav host's pending transactions makes the home fragment exist before
        // homeFeed looks for it.
        it.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.executePendingTransactions()
    }

    private fun homeFeed(main: MainActivityV2): app.newsfeed.NewsFeedFragment {
        // Unlike newsfeed(main), there is no argument filter: the first NewsFeedFragment found
        // depth-first is returned.
        fun find(fm: FragmentManager): app.newsfeed.NewsFeedFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? app.newsfeed.NewsFeedFragment ?: find(it.childFragmentManager) }
        var feed: app.newsfeed.NewsFeedFragment? = null
        until("the home feed") { feed = find(main.supportFragmentManager); feed?.view != null }
        return feed!!
    }

    private fun item(main: MainActivityV2, text: String): NewsFeedItemResponse =
        homeFeed(main).newsfeedAdapter.items.first { it?.caption?.rawText?.startsWith(text) == true || it?.link?.title == text }!!

    /** The home list's row of the post holding [text], scrolled to as a user scrolls to it. */
    private fun row(main: MainActivityV2, text: String): View {
        val list = homeFeed(main).requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        var row: View? = null
        until("the row of \"$text\"") {
            // The index is looked up again on each poll, because the adapter's items change as
            // loads finish.
            val at = homeFeed(main).newsfeedAdapter.items.indexOfFirst { it?.caption?.rawText?.startsWith(text) == true || it?.link?.title == text }
            if (at >= 0) {
                list.scrollToPosition(at)
                // Measuring and laying out by hand binds the row scrolled to, since no frame is
                // drawn to do it.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                // The holder is kept only if its views hold the text, so a holder still bound to
                // another post at that position is skipped.
                row = list.findViewHolderForAdapterPosition(at)?.itemView?.takeIf { holds(it, text) }
            }
            row != null
        }
        return row!!
    }

    /**
     * Recursive: a TextView matches when it contains the text, and a ViewGroup matches when any
     * descendant does.
     */
    private fun holds(v: View, text: String): Boolean =
        (v is TextView && v.text.contains(text)) || (v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) })

    /** Picks the option titled [title] in the option dialog shown last. */
    private fun choose(title: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Compares each adapter item's string form with the title; first throws if no option
        // matches.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // performItemClick runs the list's click listener as a tap would, using an item view built
        // by the adapter.
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
    }
}
