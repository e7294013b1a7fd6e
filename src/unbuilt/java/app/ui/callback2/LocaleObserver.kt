/*
 * Serves as one listener object for several Android callback interfaces, with target holding the
 * screen or view it acts on. Only onChanged reads kind, and uses it to choose which screen type
 * target is cast to and how the observed value is read. onCommitContent, accept, onActivityResult
 * and onRefresh ignore kind and always cast target to one fixed type each, so a target of another
 * type throws ClassCastException at that cast. onCommitContent turns IME-committed content into a
 * ContentInfoCompat and passes it to the view's receive-content handling.
 */
package app.ui.callback2

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.Analytics
import consumers.ActivityCallback
import app.di.SingleUseValue
import extensions.setVisible
import app.feed.FeedItem
import app.feed.listeners.NewsFeedViewModel
import lists.ItemListScreen
import app.login.LoginDialog
import app.utils.ErrorMessenger
import app.model.AppError
import app.newsfeed.actions.NewsfeedFragment
import app.search.SearchKeywordBuilder
import app.misc.JvmTypeUtils

import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.error.NetworkErrorActivity
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.cpd.CpdWebViewActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.search.SearchResultsActivity
import com.normezo.v5.screens.splash.SplashGroupActivity
import com.normezo.v5.screens.splash.SplashMainActivity

/** Shared callback; [kind] selects which screen's observer logic runs for [target]. */
class LocaleObserver(val kind: Int, val target: Any?) : InputConnectionCompat.OnCommitContentListener, Observer<Any?>, ActivityResultCallback<ActivityResult>, ActivityCallback, SwipeRefreshLayout.OnRefreshListener {
    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        // Casts target to View whatever kind holds, so this callback works only when target is a
        // View.
        val view = target as View
        var opts = bundle
        // The permission request and the extra bundle are used only on API 25 (N_MR1) and later;
        // on older versions opts stays the caller's bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Flag 1: the IME granted read permission on the content URI.
            if (flags and 1 != 0) {
                try {
                    contentInfo.requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    // Returning false on a failed permission request means the content is not
                    // inserted and performReceiveContent is never called.
                    return false
                }
                val inputContentInfo = contentInfo.unwrap() as InputContentInfo
                // Copies the incoming bundle rather than writing into it, so the caller's Bundle
                // is left unchanged when the extra is added.
                opts = if (bundle == null) {
                    Bundle()
                } else {
                    Bundle(bundle)
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        // Wraps the content URI in a one-item ClipData, keeping the IME's description as the
        // clip's MIME description.
        val clip = ClipData(contentInfo.description, ClipData.Item(contentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(opts)
        // performReceiveContent returns whatever part of the content was not consumed, so null
        // means the view took all of it and the commit reports success.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // The block runs only when take() returns non-null. Group id 99 clears the cached
            // group and opens SplashMainActivity, and any other id saves the group and opens
            // SplashGroupActivity; both pass the same deeplink extra.
            1 -> (target as NewsfeedFragment).apply {
                (value as SingleUseValue<GroupResponse?>).take()?.also { group ->
                    if (group.id == 99) {
                        appCache.remove("ExtrasGroup")
                        val intent = Intent(requireContext(), SplashMainActivity::class.java).apply {
                            putExtra("ExtrasDeeplink", "app://deeplink.example/newsfeed")
                        }
                        startActivity(intent)
                    } else {
                        appCache.saveGroup(group)
                        Analytics.Events.trackEventWithParams("group_switch", mapOf("group_id" to group.id))
                        val intent = Intent(requireContext(), SplashGroupActivity::class.java).apply {
                            putExtra("ExtrasDeeplink", "app://deeplink.example/newsfeed")
                        }
                        startActivity(intent)
                    }
                    // Dismisses the group callback after either branch has started its activity.
                    groupCallback?.dismiss()
                }
            }
            // Dismisses and clears any dialog already shown before the new LoginDialog is stored
            // in loadingDialog, so a later emission dismisses this one in turn.
            2 -> (target as LoginSignupActivity).apply {
                (value as SingleUseValue<Boolean>).take()?.also { validate ->
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    val dialog = LoginDialog(this@apply, loginViewModel, validate)
                    dialog.listener = loginListener
                    dialog.show()
                    loadingDialog = dialog
                }
            }
            3 -> (target as CpdItemActivity).apply {
                (value as SingleUseValue<Pair<Int, String>>).take()?.also { question ->
                    if (JvmTypeUtils.isNetworkAvailable(this)) {
                        Analytics.Events.trackEventWithParams("cpd_start", mapOf("cpd_id" to question.first))
                        val intent = Intent(this, CpdWebViewActivity::class.java).apply {
                            putExtra("ExtrasCpdUrl", question.second)
                            putExtra("ExtrasID", question.first)
                        }
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, NetworkErrorActivity::class.java))
                    }
                }
            }
            5 -> (target as GroupPinnedPostActivity).apply {
                // Clears the adapter first, so each emission replaces the list and does not add to
                // it.
                pinnedPostAdapter.clear()
                // Only posts flagged as pinned are shown; if none are, the empty view replaces the
                // list.
                val pinned = (value as List<FeedItem>).filter { it.post.isPinned }
                if (pinned.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    val items = newsfeedViewItemMapper.map(pinned, TextItem.Source.GroupPinned).toTypedArray()
                    pinnedPostAdapter.add(*items)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
                // More loading is allowed only while the adapter holds fewer items than the
                // reported total: 10 items against a total of 25 gives true. A null total counts
                // as 0, which gives false.
                canLoadMore = pinnedPostAdapter.count() < (pinnedPostViewModel.totalCount.value ?: 0)
            }
            6 -> (target as MoreFragment).apply {
                val layout = findCachedViewById(R.id.rl_liked_posts) as RelativeLayout
                // Shows or hides the liked-posts row according to the Boolean value.
                layout.setVisible(value as Boolean)
            }
            7 -> (target as EditEducationActivity).apply {
                (value as SingleUseValue<AppError>).take()?.also { error ->
                    ErrorMessenger.show(this, error)
                }
            }
            8 -> (target as ViewPageProfileActivity).apply {
                // Always updates position 0 of the posts adapter with the liking result.
                postsAdapter.updateItem(0, value as NewsFeedViewModel.PostLikingResult)
            }
            else -> (target as ItemListScreen).apply {
                // Kind 4 and any other value not matched above fall through to here and require
                // target to be an ItemListScreen.
                setItems(value as List<Any?>)
            }
        }
    }

    override fun accept(value: Any?) {
        (target as RegisterStep4Activity).apply {
            val show = value as Boolean
            // The overlay stays visible while a request is pending, even when value is false. It
            // hides only when both are false.
            findCachedViewById(R.id.layout_loading_overlay).visibility = if (show || hasPendingRequest) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        (target as GroupActivityV2).apply {
            // Results other than RESULT_OK, or OK results with no data Intent, leave the adapter
            // and view model untouched.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.also {
                    // A missing position extra gives -1, which is passed as is to removeItem or
                    // updateItem.
                    val postPosition = it.getIntExtra("ExtrasPosition", -1)
                    if (it.getBooleanExtra("ExtrasIsDeleted", false))
                    groupPageAdapter.removeItem(postPosition) else groupPageAdapter.updateItem(postPosition, it)
                    if (it.getBooleanExtra("ExtrasHasJoinedGroup", false)) {
                        // Marks the group as joined using the id extra, which defaults to 0, and
                        // shows the create-post button.
                        groupsViewModel.markGroupJoined(it.getIntExtra("ExtrasGroupId", 0))
                        binding.fabCreatePost.isVisible = true
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        (target as SearchResultsActivity).apply {
            // Rebuilds the search keywords from this activity before turning refreshing on, so the
            // refresh uses the current search input.
            newsfeedVM.setKeywordBuilder(SearchKeywordBuilder(this))
            newsfeedVM.setRefreshing(true)
            trackSearch()
        }
    }
}
