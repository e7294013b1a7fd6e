package newsfeed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.content.User
import app.newsfeed.actions.NewsfeedFragment
import app.model.enums.ReactionType
import app.report.OptionDialogs
import app.view.ReactionTouchListener
import com.normezo.appui.custom.ReactionButton
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import social.waitFor
import start.Finger
import start.SignedInApp
import start.tap
import start.type
import stubserver.StubServer

/**
 * Reactions and comments from the program's start, as a user reaches them: main screen ->
 * newsfeed tab -> the welcome post's row (post 1 of the stand-in server's seed, with a like by
 * another user and a comment by the signed-in user). A row is found as a user finds it (Rows.kt): the
 * list scrolled to each of its positions in turn.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionsAndCommentsFromStartTest {
    @After fun stop() { StubServer.stop() }

    private val welcome = "Welcome to the community!"

    @Test
    fun `a reaction picked on a newsfeed row is kept by the server`() {
        val feed = newsfeed()
        press(row(feed.requireActivity(), welcome).findViewById(R.id.btnReact))
        waitFor { runBlocking { feed.feedPager.getPost(1).successPayload?.myReactions?.like == true } }
    }

    @Test
    fun `a reaction picked on a row stays shown there and the next tap takes it back`() {
        val feed = newsfeed()
        pick(row(feed.requireActivity(), welcome).findViewById(R.id.btnReact), ReactionType.WOW)
        waitFor { mine(feed) == ReactionType.WOW }
        val item = feed.feedAdapter.items.filterIsInstance<TextItem>().first { it.postId == 1 }
        waitFor { item.loadJob?.isActive == false } // the row reloaded its post
        val button = row(feed.requireActivity(), welcome).findViewById<ReactionButton>(R.id.btnReact)
        assertEquals("Wow", button.binding.label.text.toString())
        press(button)
        waitFor { mine(feed) == null && !button.reacted }
    }

    @Test
    fun `the reactors screen's tabs turn its pages`() {
        val feed = newsfeed()
        tap(row(feed.requireActivity(), welcome).findViewById(R.id.rc_view))
        val likers = SignedInApp.open(feed.requireActivity(), ReactionActivity::class.java)
        waitFor { likers.binding.reactionTabs.tabCount == 2 } // all, like
        shadowOf(Looper.getMainLooper()).idle() // the screen laid out again
        assertTrue(likers.binding.reactionTabs.getTabAt(1)!!.view.height > 0)
        tap(likers.binding.reactionTabs.getTabAt(1)!!.view)
        assertEquals(1, likers.binding.reactionPager.currentItem)
    }

    @Test
    fun `the row's reaction count lists who reacted`() {
        val feed = newsfeed()
        tap(row(feed.requireActivity(), welcome).findViewById(R.id.rc_view))
        val likers = SignedInApp.open(feed.requireActivity(), ReactionActivity::class.java)
        val who = runBlocking { feed.feedPager.getReactions("post", 1, null, 0) }.successPayload!!.first()
        row(likers, "${who.firstName} ${who.lastName}")
    }

    @Test
    fun `a post's comments are listed`() {
        val post = comments()
        row(post, runBlocking { post.newsFeedRepository.getComments("post", 1) }.successPayload!!.data!!.first().message)
    }

    @Test
    fun `the post screen's comment bar holds the comment typed, its send label and the comments`() {
        val post = comments()
        val bar = post.binding.headerBinding
        type(bar.commentField, "Noted, thanks")
        shadowOf(Looper.getMainLooper()).idle() // the screen laid out again
        assertTrue(bar.commentField.height > 0 && bar.countLabel.isShown && bar.countLabel.height > 0)
        assertTrue(post.binding.recyclerView.height > 0)
    }

    @Test
    fun `a comment with a mention reaches the server`() {
        val post = comments()
        val field = post.binding.headerBinding.commentField
        field.append("Thanks @")
        waitFor { (field.mentionAdapter?.count ?: 0) > 0 }
        val user = field.mentionAdapter!!.getItem(0) as User
        field.append(user.displayName) // the drop-down's completion puts the picked name after the @
        field.onItemClickListener.onItemClick(null, field.mentionAdapter!!.getView(0, null, FrameLayout(post)), 0, 0)
        tap(post.binding.headerBinding.countLabel)
        waitFor { mine(post).any { c -> c.message.startsWith("Thanks") && c.annotations.any { it.user?.id == user.id } } }
    }

    @Test
    fun `a reply the server refuses stays typed and its error is shown`() {
        val post = comments()
        val comment = mine(post).first()
        tap(row(post, comment.message)) // the comment's replies
        val replies = SignedInApp.open(post, CommentActivity::class.java)
        runBlocking { post.newsFeedRepository.deleteComment(comment.id) } // deleted meanwhile: the server answers replies with 404
        type(replies.binding.header.commentField, "Me too")
        tap(replies.binding.header.countLabel)
        waitFor { ShadowToast.getTextOfLatestToast() == replies.getString(R.string.error_an_error_occured) }
        assertEquals("Me too", replies.binding.header.commentField.text.toString())
    }

    @Test
    fun `a like on a comment reaches the server`() {
        val post = comments()
        val comment = mine(post).first()
        press(row(post, comment.message).findViewById(R.id.btnReactComment))
        waitFor { mine(post).first { it.id == comment.id }.myReaction.like == true }
    }

    @Test
    fun `one's own comment is deleted`() {
        val post = comments()
        val comment = mine(post).first()
        tap(row(post, comment.message).findViewById(R.id.ivCommentMenu))
        OptionDialogs.currentDialog!!.listView.performItemClick(null, 0, 0) // Delete
        tap(post.adapter.commentDialog!!.dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)) // its "yes"
        waitFor { mine(post).none { it.id == comment.id } }
    }

    @Test
    fun `a home tab row's comment button opens the post with its comments`() {
        val main = SignedInApp.start()
        main.navController.navigate(R.id.home_fragment)
        val home = row(main, welcome).also { check((it.parent as RecyclerView).adapter is app.newsfeed4.NewsFeedListAdapter) }
        tap(home.findViewById(R.id.llComment))
        val post = SignedInApp.open(main, PostActivity::class.java)
        row(post, runBlocking { post.newsFeedRepository.getComments("post", 1) }.successPayload!!.data!!.first().message)
    }

    /** The newsfeed tab (the main screen's bottom navigation item) and its own feed page. */
    private fun newsfeed(): NewsfeedFragment {
        val main = SignedInApp.start()
        main.navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to "newsfeed"))
        fun find(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + find(it.childFragmentManager) }
        var feed: NewsfeedFragment? = null
        waitFor { feed = find(main.supportFragmentManager).filterIsInstance<NewsfeedFragment>().firstOrNull { it.arguments?.getString("ExtraNewsFeed") == "newsfeed" && it.view != null }; feed != null }
        return feed!!
    }

    /** The welcome post's screen, opened from its row's comment button. */
    private fun comments(): PostActivity {
        val feed = newsfeed()
        tap(row(feed.requireActivity(), welcome).findViewById(R.id.llComment))
        return SignedInApp.open(feed.requireActivity(), PostActivity::class.java)
    }

    /** The signed-in user's comments on the welcome post, as the server has them. */
    private fun mine(post: PostActivity) = runBlocking { post.newsFeedRepository.getComments("post", 1) }.successPayload!!.data!!
        .filter { it.user.id == post.appCacheRepository.getUser(true)!!.id }

    /** The viewer's reaction to the welcome post, as the server has it. */
    private fun mine(feed: NewsfeedFragment) = runBlocking { feed.feedPager.getPostV2(1) }.successPayload!!.myReaction

    /** A long press on [button] opens the picker; the finger slides to [reaction] and lifts there. */
    private fun pick(button: View, reaction: ReactionType) {
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val picker = shadowOf(button).onTouchListener as ReactionTouchListener
        val icon = { ((picker.contentView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1 + reaction.id) } // after the panel's background
        SignedInApp.until("the picker") { picker.isShowing && icon().width > 0 }
        val at = IntArray(2).also { icon().getLocationOnScreen(it) }
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + icon().width / 2f, at[1] + icon().height / 2f, 0))
    }

    /**
     * A finger's short tap on a button that reads touches (the reaction buttons: ReactionTouchListener takes the touch, and
     * a lift before the long press toggles the like), so it gets the touch itself; it fails as start's tap does when a
     * finger cannot reach [v].
     */
    private fun press(v: View) {
        Finger.unreachable(v)?.let { throw AssertionError("a finger cannot tap $it") }
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
