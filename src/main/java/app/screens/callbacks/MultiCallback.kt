/*
 * Routes Observer, RxJava Consumer and ActivityResultCallback calls to one of several screens,
 * chosen by the integer kind, with payload cast to that screen's type. accept handles kind 6 as a
 * label toggle and every other kind as a pager ticker. onChanged handles kinds 2, 3, 4, 5, 8 and 9
 * and sends any other kind to the search-results branch. onActivityResult ignores kind. The
 * private extensions at the end give the branches their names over the screens' real members, so a
 * kind paired with the wrong payload fails at the cast.
 */
package app.screens.callbacks

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

import app.analytics.Analytics as AnalyticsTracker

import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.MainActivity
import com.normezo.v5.screens.main.group.GroupChooserItem
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileAboutSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGeneralSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.search.SearchResultsActivity

import app.di.SingleUseValue as Holder

import app.main.MainViewModel as NetworkFragment

import app.countries.GettingStartedViewModel


import app.newsfeed.NewsFeedFragment

import app.content.Group as Group2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

import app.misc.CoroutineLauncher.Companion as GroupNavigator

import app.model.enums.ConnectionFilter as NetworkType

import org.json.JSONObject

import app.feed.postmenu.GroupChooserDialog
import app.feed.postmenu.GroupRecentPostsFragment

import app.data.Profile

import app.reaction.ReactionFragment


/**
 * kind and payload must be created as a matching pair, since every branch casts payload to the one
 * screen type it expects.
 */
class MultiCallback(
    val kind: Int,
    val payload: Any
) :
    Observer<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    ActivityResultCallback<Any?> {


    override fun accept(t: Any?) {
        when (kind) {
            6 -> {
                val owner = payload as NewDiscussionPostActivity
                val text = t as String
                // The label shows only while the emitted text is non-empty; GONE also removes it
                // from layout.
                owner.findCachedViewById(R.id.tv_label_question).visibility = if (text.length > 0) View.VISIBLE else View.GONE
            }
            else -> {
                val owner = payload as GettingStartedViewModel
                // A null or empty item list gives size 0, which skips the post and avoids a modulo
                // by zero, but the counter still advances.
                val size = owner.items.value?.size ?: 0
                if (size > 0) {
                    // The modulo cycles through the pages, e.g. counter 7 with 3 items posts page
                    // 1; postValue lets this run off the main thread.
                    owner.currentPosition.postValue(owner.counter % size)
                }
                owner.counter++
            }
        }
    }

    override fun onActivityResult(t: Any?) {
        val owner = payload as ReactionFragment
        val result = t as ActivityResult
        // Only result code 3 is handled; any other code leaves pendingScrollPosition as it is.
        if (result.resultCode == 3) {
            // This is null when the result carries no Intent; a missing extra reads as false.
            val isFollowed = result.data?.getBooleanExtra("ExtrasIsFollowed", false)
            val pendingScrollPosition = owner.pendingScrollPosition
            if (isFollowed != null && pendingScrollPosition != null) {
                owner.reactionAdapter.setFollowed(pendingScrollPosition, isFollowed)
            }
            // Cleared even when the update was skipped, so the next result does not reuse this
            // position.
            owner.pendingScrollPosition = null
        }
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            2 -> {
                val owner = payload as MainActivity
                // A null tab leaves networkType unchanged.
                when (t as NetworkFragment.NetworkTab?) {
                    NetworkFragment.NetworkTab.EXPLORE -> owner.networkType = NetworkType.DISCOVER
                    NetworkFragment.NetworkTab.FOLLOWERS -> owner.networkType = NetworkType.FOLLOWERS
                    NetworkFragment.NetworkTab.FOLLOWING -> owner.networkType = NetworkType.FOLLOWING
                    else -> {
                    }
                }
            }
            3 -> {
                val owner = payload as GroupChooserDialog
                // Every group item shares the dialog's groupListener; the clear before adding
                // replaces the list instead of appending to it.
                val items = (t as List<Group2>).map { GroupChooserItem(it, owner.groupListener) }.toMutableList<SimpleAdapterItem>()
                owner.adapter.clear()
                owner.adapter.addItems(*items.toTypedArray())
                owner.groupsLoaded = true
            }
            4 -> {
                val owner = payload as GroupRecentPostsFragment
                owner.refresh()
            }
            5 -> {
                val owner = payload as NewsFeedFragment
                // listAdapter returns the fragment itself, so this only sets isLoadingMore, and
                // the ?. never short-circuits.
                owner.listAdapter?.setLoading(t as Boolean)
            }
            8 -> {
                val owner = payload as EditProfileActivity
                val result = t as Profile
                // Clearing first keeps a refresh from duplicating sections; they are re-added in
                // header, about, general order.
                owner.adapter.clear()

                // The current user's id falls back to 0 when getUser returns null.
                owner.adapter.addItems(
                    EditProfileHeaderSectionItem(
                        result,
                        owner.userManager.getCurrentUser(true)?.id ?: 0,
                        owner.coinsContext,
                        false
                    )
                )

                owner.adapter.addItems(
                    EditProfileAboutSectionItem(
                        result.user.description ?: "",
                        owner.coinsContext,
                        false
                    )
                )

                owner.adapter.addItems(
                    EditProfileGeneralSectionItem(
                        result.user,
                        owner.coinsContext,
                        false
                    )
                )

                // The loaded user is written to the cache before the refresh indicator is stopped.
                owner.userManager.saveUser(result.user)

                owner.binding.swipeRefreshLayout.isRefreshing = false
            }
            9 -> {
                val owner = payload as ViewProfileActivity
                val result = t as Holder<GroupResponse>

                // When take() yields null, neither navigation nor the analytics event happens.
                result.get()?.apply {
                    // Read before navigating; the 0 fallback is logged as the string "0".
                    val userId = owner.userManager.getCurrentUser(true)?.id ?: 0

                    // name falls back to an empty string; accessCode is null whenever userAccess
                    // is null.
                    GroupNavigator.openGroupActivity(
                        owner,
                        id,
                        alias,
                        name ?: "",
                        acronym,
                        schedule,
                        contact,
                        address,
                        website,
                        userAccess?.accessCode,
                        referralCode,
                        about
                    )

                    AnalyticsTracker.instance.logEvent(
                        "view_group",
                        mapOf(
                            "user_id" to userId.toString(),
                            "group_id" to id.toString()
                        )
                    )
                }
            }
            else -> {
                val owner = payload as SearchResultsActivity
                // Progress is dismissed before the throw, so the indicator is already gone when
                // the exception propagates.
                owner.dismissProgress()
                // No news feed item is available for this result, so this path always fails
                throw NullPointerException("newsFeedItem")
            }
        }
    }

}

// Names the dispatch branches read, as the screens hold them now.
/** The getting-started pager's items, page and tick counter (kind 0's ticker): flashItems, currentPage, pageIndex. */
private val GettingStartedViewModel.items get() = flashItems
/**
 * currentPosition maps to currentPage, and counter wraps pageIndex with a setter so accept can
 * increment it.
 */
private val GettingStartedViewModel.currentPosition get() = currentPage
private var GettingStartedViewModel.counter: Int
    get() = pageIndex
    set(value) { pageIndex = value }
/** The news-feed list's loading state is the fragment's isLoadingMore flag (its scroll listener's guard). */
private val NewsFeedFragment.listAdapter: NewsFeedFragment? get() = this
/**
 * Writes the fragment's isLoadingMore flag directly.
 */
private fun NewsFeedFragment.setLoading(loading: Boolean) { isLoadingMore = loading }
/** Edit-profile screen: its adapter, the user store (AppCache) and the sections' listener. */
private val EditProfileActivity.adapter get() = editReusableAdapter
private val EditProfileActivity.userManager get() = appCache
private val EditProfileActivity.coinsContext get() = sectionListener
private val app.databinding.ActivityViewProfileBinding.swipeRefreshLayout get() = refreshLayout
/**
 * The refresh flag is passed straight to getUser.
 */
private fun app.repository.AppCache.getCurrentUser(refresh: Boolean) = getUser(refresh)
private fun app.repository.AppCache.saveUser(user: com.peldalix.normezo.entity.http.response.user.User) = setUser(user)
/** The reaction list row's follow toggle takes a Boolean payload (UserReactionItem.onResult). */
private fun app.education.EducationPresenter.setFollowed(position: Int, followed: Boolean) = updateItem(position, followed)
/**
 * Returns the receiver itself, so the branch calls logEvent directly on the aliased tracker.
 */
private val AnalyticsTracker.instance get() = this
/**
 * Delegates to take(), so a value read here goes through the holder's own take logic.
 */
private fun <T> Holder<T>.get(): T? = take()
private val ViewProfileActivity.userManager get() = appCache
