/*
 * Routes callbacks from four sources, an RxJava Consumer, a LiveData Observer, an activity-result
 * callback and a swipe-refresh listener, to screen objects. `target` holds the screen and `kind`
 * picks the branch in onChanged. accept, onActivityResult and onRefresh ignore kind and cast
 * target straight to the single type each one serves, so an instance only works when registered
 * through the interface that matches its target. The private extension members at the end give the
 * step-2 registration binding the view names used in the REGISTER_STATE branch.
 */
package app.arch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.connections.ConnectionsTabViewModel
import app.content.Group as Group2
import app.di.SingleUseValue
import app.feed.listeners.NewsFeedViewModel
import app.feed.postmenu.GroupRecentPostsFragment
import app.logging.AppUtils
import app.misc.ImageLoader
import app.model.AppError
import app.model.enums.ProfileContactType
import app.newsfeed.actions.NewsfeedFragment
import app.register.RegisterStep2ViewModel.State
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger

import app.analytics.Analytics
import com.normezo.R
import com.normezo.appui.custom.SearchBar
import com.normezo.appui.custom.MobileNumberInputField
import android.widget.FrameLayout
import android.widget.Toast
import app.databinding.LayoutLoadingOverlayBinding
import app.databinding.PhoneVerifyBinding
import com.google.android.material.button.MaterialButton
import com.normezo.v5.screens.main.connections.followers.ConnectionUserItem
import com.normezo.v5.screens.main.cpd.CpdAdapterItemV3
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.filters.FilterTopicSection
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupHeaderItem
import com.normezo.v5.screens.main.group.GroupProfileCategoryItem
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.register.RegisterStep2Activity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.search.SearchResultsActivity

import app.util.ContextHolder
import cpd.model.CpdItem
import connections.ui.BaseConnectionsFragment
import io.reactivex.functions.Consumer

import java.util.Locale

/**
 * Each instance serves one target. A target or value of the wrong type fails at its cast with a
 * ClassCastException before any view is touched.
 */
@SuppressLint("CheckResult")
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) :
    Consumer<Any?>,
    Observer<Any?>,
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The casts on target and input smart-cast both for the rest of the method. Search text
     * reaches the bar's listener only when reactOnInputFinished is set and a listener exists;
     * otherwise the emission is dropped.
     */
    override fun accept(input: Any?) {
        target as SearchBar
        input as String
        if (target.reactOnInputFinished && target.listener != null) {
            target.listener!!.onSearchTextChanged(input)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        target as GroupRecentPostsFragment
        // Only a RESULT_OK result that carries an Intent updates the feed. When the
        // "ExtrasPosition" extra is absent, the default of -1 is passed to updateItem unchanged,
        // together with the whole Intent.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val position = data.getIntExtra("ExtrasPosition", -1)
                target.feedAdapter.updateItem(position, data)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(data: Any?) {
        // kind is compared against the companion constants, and each branch casts data to the one
        // type it expects from the observed LiveData.
        when (kind) {
            PROFILE_ACTIVITY -> {
                target as ViewProfileActivity
                data as Boolean

                // The observed Boolean is wrapped in a ToggleFollowUser update and sent to the
                // profile adapter's item at index 0.
                target.profileAdapter.updateItem(
                    0,
                    EditProfileHeaderSectionItem.ToggleFollowUser(
                        data
                    )
                )

            }
            CPD_LIST -> {
                target as CpdListActivity
                data as List<CpdItem>
                // Each CpdItem is wrapped in an adapter item that shares the activity's click
                // listener, and setItems receives the whole mapped list.
                target.cpdListAdapter.setItems(
                    data.map { CpdAdapterItemV3(it, target.itemClickListener) }
                        .toList()
                )
                // isLoadingMore is set to true after every delivery, including an empty list.
                target.isLoadingMore = true
            }
            FOLLOWERS_FOLLOWINGS -> {
                target as BaseConnectionsFragment
                data as SingleUseValue<*>

                // When take() yields null, the list stays as it is, but the refresh indicator
                // below is still stopped.
                data.take()?.let {
                    @Suppress("UNCHECKED_CAST")
                    it as List<ConnectionsTabViewModel.UserItem>
                    // clearItems runs before addItems, so each delivery replaces the rows instead
                    // of appending to them. An empty list leaves the adapter empty.
                    target.adapter.clearItems()
                    target.adapter.addItems(
                        *it.map {
                            ConnectionUserItem(
                                it,
                                target.userItemListener
                            )
                        }.toTypedArray()
                    )
                    target.hasMorePages = true
                }
                target.binding.refreshLayout.isRefreshing = false
            }
            GROUP_PROFILE -> {
                target as GroupActivityV2
                data as Group2
                // The option button is hidden when the group can be joined and shown otherwise.
                target.binding.optionButton.visibility =
                    if (data.canJoin) View.GONE else View.VISIBLE
                // The page is rebuilt on every emission from two items: a header, and a category
                // item listing two categories with ids 0 and 1.
                target.groupPageAdapter.clearItems()
                target.groupPageAdapter.addItems(
                    GroupHeaderItem(data, target.headerListener),
                    GroupProfileCategoryItem(
                        data, listOf(
                            GroupProfileCategoryItem.Category(
                                0,
                                target.getString(R.string.groups_pinned_posts)
                            ),
                            GroupProfileCategoryItem.Category(
                                1,
                                target.getString(R.string.groups_description)
                            )
                        ), target.groupCategoryListener
                    )
                )

                // The feed is fetched with true on every group emission, not only on the first.
                target.newsfeedViewModel.fetchFeed(true)
                target.binding.refreshLayout.isRefreshing = false
                // The icon is loaded only while the stored groupIcon is empty. For example, the
                // first emission finds "" and loads and stores data.icon, and later emissions skip
                // the load. If data.icon is itself empty, the load repeats on the next emission.
                if (target.groupIcon.isEmpty()) {
                    val icon = data.icon
                    ImageLoader.loadRoundedImage(
                        target, icon,
                        target.binding.groupIcon
                    )
                    target.groupIcon = data.icon
                }

                if (target.groupName.isEmpty()) {
                    target.binding.title = data.name
                    // A null name is stored as "", so the title is set again on the next emission.
                    target.groupName = data.name ?: ""
                }
                target.canLoadMore = target.hasMoreItems()
            }

            POST_LIKE -> {
                target as NewsfeedFragment
                data as NewsFeedViewModel.PostLikingResult

                // The like result is handed to the feed adapter's item at index 0.
                target.feedAdapter.updateItem(0, data)
                throw NullPointerException()
            }

            REGISTER_STATE -> {
                target as RegisterStep2Activity
                data as State
                val b = target.binding
                // The four registration states each set the Next button, the field errors and the
                // loading overlay for themselves.
                when (data) {
                    is State.Complete -> {
                        // Complete disables Next and shows the overlay, so the form cannot be
                        // submitted again while the overlay is visible.
                        b.nextButton.isEnabled = false
                        b.firstInput.error = null
                        b.lastInput.error = null
                        b.etMobileNumber.clearError()
                        b.includeLoading.flLoading.visibility = View.VISIBLE
                    }

                    is State.Error -> {
                        // Error re-enables Next, hides the overlay and clears earlier messages
                        // before the new ones are applied, so no message from an earlier error
                        // remains.
                        b.nextButton.isEnabled = true
                        b.etMobileNumber.clearError()
                        b.emailLayout.error = null
                        b.phoneLayout.error = null
                        b.includeLoading.flLoading.visibility = View.GONE
                        // Errors are applied in list order, so several fields can show messages at
                        // once. When two errors target the mobile field, the later one wins:
                        // ordinal 10 followed by 11 leaves the invalid-format message.
                        data.errors.forEach {
                            // error codes are matched by their position in the enum
                            when (it.ordinal) {
                                138 -> {
                                    b.emailLayout.error = target.getString(R.string.required_firstname)
                                }
                                141 -> {
                                    b.phoneLayout.error = target.getString(R.string.required_lastname)
                                }
                                10 -> {
                                    b.etMobileNumber.showError()
                                    b.etMobileNumber.setError(
                                        R.string.error_mobile_number_already_used)
                                }
                                11 -> {
                                    b.etMobileNumber.showError()
                                    b.etMobileNumber.setError(
                                        R.string.error_invalid_mobile_format)
                                }

                                144 -> {
                                    b.etMobileNumber.showError()
                                    b.etMobileNumber.setError(
                                        R.string.error_mobile_number_required)
                                }

                                // Four ordinals share the same network toast. Any ordinal not
                                // listed falls to ErrorMessenger wrapped in an AppError.
                                117, 118, 119, 120 -> {
                                    ToastUtils.show(
                                        target,
                                        target.getText(
                                            R.string.text_network_error
                                        ),
                                        Toast.LENGTH_SHORT
                                    )
                                }
                                143 -> {
                                    ToastUtils.show(
                                        target,
                                        target.getString(
                                            R.string.required_gender
                                        ),
                                        Toast.LENGTH_SHORT
                                    )
                                }
                                else -> {
                                    ErrorMessenger
                                        .showError(target, AppError(it))
                                }
                            }
                        }
                    }

                    is State.Started -> {
                        // Started enables Next and fills the form from the cached details. Null
                        // names and number become "".
                        b.nextButton.isEnabled = true
                        data.registerDetailCache.let { r ->
                            b.firstInput.setText(r.firstName ?: "")
                            b.lastInput.setText(r.lastName ?: "")
                            b.etMobileNumber.mobileNumber = r.mobileNumber ?: ""
                            // The same country code is also uppercased with the default locale to
                            // build the flag image path.
                            b.etMobileNumber.setCountryCode(data.countryCode)
                            b.etMobileNumber.loadFlag(
                                "https://assets.example/country/" +
                                    data.countryCode.uppercase(
                                        Locale.getDefault()
                                    ) + "/flag.png"
                            )
                            // Genders match only exact lowercase strings, so a value such as
                            // "Male" or null leaves every gender button unchecked.
                            when (r.gender) {
                                "male"
                                    .lowercase(Locale.ROOT) -> {
                                    b.femaleButton.isChecked = true
                                }
                                "female"
                                    .lowercase(Locale.ROOT) -> {
                                    b.maleButton.isChecked = true
                                }
                                "undisclosed"
                                    .lowercase(Locale.ROOT) -> {
                                    b.otherButton.isChecked = true
                                }
                            }

                            // EMAIL shows the mobile field and MOBILE hides it. Any other account
                            // type leaves its visibility untouched.
                            when (r.accountType) {
                                ProfileContactType.EMAIL -> {
                                    b.etMobileNumber.visibility = View.VISIBLE
                                }
                                ProfileContactType.MOBILE -> {
                                    b.etMobileNumber.visibility = View.GONE
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    is State.Idle -> {
                        // Idle clears errors, hides the overlay, records the register_basic
                        // analytics event and opens step 3. Step 2 stays in the back stack because
                        // it is not finished here.
                        b.etMobileNumber.clearError()
                        b.emailLayout.error = null
                        b.phoneLayout.error = null
                        b.includeLoading.flLoading.visibility = View.GONE
                        Analytics.with(ContextHolder.context).track("register_basic", null)
                        AppUtils.debugLog("Analytics\n Tracked event: register_basic")
                        val intent = Intent(target, RegisterStep3Activity::class.java)
                        target.startActivity(intent)
                    }
                }
            }

            else -> {
                // Every kind not listed above lands here, for example 0, 1 or 6. data.second is
                // passed to the section before data.first.
                target as SearchResultsActivity
                data as Pair<List<Nothing>, List<Nothing>>
                target.filtersAdapter.addItems(
                    FilterTopicSection(
                        target.getString(R.string.all_topics),
                        data.second,
                        data.first,
                        target.appCacheRepository,
                        target.filterCallback
                    )
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        // A swipe reloads the topics with true. The refresh indicator is not stopped in this
        // method.
        target as EditInterestActivity
        target.viewModel.loadTopics(true)
    }

    /**
     * The kind values are 2, 3, 4, 5, 8 and 9. Any other value is routed by onChanged to the
     * search-results branch.
     */
    companion object {
        const val PROFILE_ACTIVITY = 8
        const val CPD_LIST = 4
        const val FOLLOWERS_FOLLOWINGS = 3
        const val GROUP_PROFILE = 5
        const val POST_LIKE = 2
        const val REGISTER_STATE = 9
    }
}

// The step-2 form's views under the names this dispatcher uses (PhoneVerifyBinding's generic fields).
private val PhoneVerifyBinding.etMobileNumber: MobileNumberInputField get() = mobileInput
/**
 * Next is the binding's continueButton.
 */
private val PhoneVerifyBinding.nextButton: MaterialButton get() = continueButton
/**
 * includeLoading is the statusBanner binding. flLoading is its root, so the visibility changes
 * above show or hide the whole overlay.
 */
private val PhoneVerifyBinding.includeLoading: LayoutLoadingOverlayBinding get() = statusBanner
private val LayoutLoadingOverlayBinding.flLoading: FrameLayout get() = root
/**
 * The instance call forwards to MobileNumberInputField.showError with the field as its argument.
 */
private fun MobileNumberInputField.showError() = MobileNumberInputField.showError(this)
