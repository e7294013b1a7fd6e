/*
 * Routes LiveData updates and activity results to one of several screens, with the integer kind
 * choosing both the type `target` is cast to and how the incoming value is read. onChanged handles
 * kinds 1 and 3 to 8 directly. Any other kind is treated as the registration screen.
 * onActivityResult handles kind 2, and any other kind is treated as the search results screen. A
 * kind paired with the wrong target or value type fails with a ClassCastException at the cast.
 */
package app.arch

import android.app.Activity
import android.os.Build
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.content.Mention
import com.peldalix.normezo.entity.http.response.country.Country
import app.countries.CountrySelectDialog
import app.di.SingleUseValue
import android.view.View
import android.widget.Toast
import views.ViewUtils
import app.feed.FeedItem
import app.feed.postmenu.NewsFeedPresenter
import app.model.AppError
import app.newsfeed.actions.NewsfeedFragment
import app.newsfeed2.UserMentionAdapter
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.search.SearchResultsActivity

/**
 * One instance serves as both an Observer and an ActivityResultCallback, so the same kind/target
 * pair decides what either callback does.
 */
class CountryObserver(
    val kind: Int,
    val target: Any
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {

    /**
     * Each branch casts `value` to the type that its observed source emits, for example a
     * SingleUseValue for kind 1, an AppError for kind 3 or a List<Country> for kind 8.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as NewsfeedFragment).apply {
                val eventSu = value as SingleUseValue<Unit?>
                // The dialog is dismissed and loading is cleared only when take() yields a
                // non-null result.
                eventSu.take()?.let {
                    reportDialog?.dismiss()
                    groupListViewModel.setLoading(false)
                }
            }
            3 -> (target as GroupPinnedPostActivity).apply {
                val error = value as AppError
                // A news-feed load error swaps the list for the header. Any other error keeps the
                // list visible and reports the error instead.
                if (error.code == ErrorCode.GetNewsFeedError) {
                    binding.swipeRefresh.isVisible = false
                    binding.header.isVisible = true
                } else {
                    binding.header.isVisible = false
                    binding.swipeRefresh.isVisible = true
                    ErrorMessenger.showError(this, error)
                }
            }
            4 -> (target as EditPostActivity).apply {
                // User  tagging functionality
                val suggestions = value as List<Mention>
                // Suggestions are refreshed only while the current user's full name is not among
                // the names already mentioned in the caption.
                if (!binding.captionInput.mentionedUsers.map { it.name }
                        .contains(appCacheRepository.getUser(true)?.fullName)
                ) {
                    // Suggestions whose user has an empty display name are dropped before the
                    // adapter is filled.
                    val userEntities = suggestions.filter { it.user.displayName.isNotEmpty() }
                        .map { it.user }
                    val adapter = binding.captionInput.mentionAdapter
                    (adapter as? UserMentionAdapter)?.run {
                        // Automatic notification is turned off so that clear() and addAll() do not
                        // each trigger a refresh, and notifyDataSetChanged() then sends a single
                        // update.
                        setNotifyOnChange(false)
                        clear()
                        addAll(userEntities)
                        notifyDataSetChanged()
                        // An open popup shows the new list as it is; a closed one is anchored and
                        // opened.
                        if (!binding.captionInput.isPopupShowing) {
                            //Anchor popup properly
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // On API levels below M this block is skipped, and the drop-down
                                // keeps whatever anchor it already has.
                                binding.captionInput.dropDownAnchor =
                                    if (binding.mediaLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) binding.middleRowLayout.id
                                    else binding.captionInput.id
                            }
                            binding.captionInput.showDropDown()
                        }
                    }
                }
            }
            5 -> (target as MoreFragment).apply {
                val visible = value as Boolean
                // The !! makes this throw if the groups row has not been cached on the fragment.
                val groupsCanvas = findCachedView<RelativeLayout>(R.id.rl_groups)!!
                ViewUtils.setVisible(groupsCanvas, visible)
            }
            6 -> (target as EditEducationActivity).apply {
                val eventSu = value as SingleUseValue<String?>
                eventSu.take()?.let { message ->
                    ToastUtils.show(this, message, Toast.LENGTH_SHORT)
                }
            }
            7 -> (target as ViewPageProfileActivity).apply {
                val posts = value as List<FeedItem>
                profileAdapter.setItems(
                    *newsfeedViewItemMapper.createItems(posts, TextItem.HeaderType.Normal).toTypedArray()
                )
                // isLoaded is set only after the adapter has received the mapped items.
                isLoaded = true
            }
            8 -> (target as CountrySelectDialog).populateCountries(value as List<Country>)
            else -> (target as RegisterStep3Activity).apply {
                // A null value or any other string leaves the selected tab as it is.
                when (value as String?) {
                    "student" -> selectStudentTab()
                    "professional" -> selectProfessionalTab()
                }
            }
        }
    }

    /**
     * Results that are not RESULT_OK, or that carry no data Intent, are ignored in both branches.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> (target as NewsFeedPresenter).apply {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        // A missing "ExtrasPosition" extra gives 0, so the first feed item is
                        // reloaded. A returned position of 3 reloads item 3.
                        val index = it.getIntExtra(
                            "ExtrasPosition", 0
                        )
                        feedAdapter.updateItem(
                            index, TextItem.Reload
                        )
                    }
                }
            }
            else -> (target as SearchResultsActivity).apply {
                // Same handling as kind 2, but applied to the search results adapter.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        val index: Int = it.getIntExtra(
                            "ExtrasPosition", 0
                        )
                        resultsAdapter.updateItem(
                            index, TextItem.Reload
                        )
                    }
                }
            }
        }
    }
}
