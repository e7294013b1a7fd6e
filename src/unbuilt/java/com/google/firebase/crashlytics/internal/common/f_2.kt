/*
 * Holds one class whose instance acts as a listener for several Android screens and background
 * tasks, dispatching on the integer z and casting A to the screen or helper it was built for. Each
 * interface method works with only one kind of target, except accept and onChanged, which branch
 * on z to pick both the target type and the expected value type. A pairing of z or method with the
 * wrong A or value type fails with a ClassCastException when the callback fires. No state is kept
 * between calls: every handler reads and writes fields on A directly.
 */
package com.google.firebase.crashlytics.internal.common

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.content.SelfAssessment
import app.profile.email.ChangeEmailSuccessListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.cpd.CpdAdapterItem
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity
import com.normezo.v5.screens.main.others.profile.edit.items.AddButtonItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.search.SearchLandingActivity
import dialogs.BottomSheetFragment
import cpd.model.CpdItem
import events.Event
import app.feed.postmenu.YourGroupsFragment
import io.reactivex.functions.Consumer
import app.newsfeed.NewsFeedFragment
import o0.h_2
import providers.SnapshotSource
import app.groups3.GroupSelectDialog
import app.model.enums.HomeScreenType
import java.util.concurrent.CountDownLatch

/**
 * Shared callback implementation: [z] selects which screen's handler runs and [A] is the object it acts on.
 */
class f_2(val z: Int, val A: Any) :
    Continuation<Any?, Any?>, h_2, Observer<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener, Consumer<Any?>, ActivityResultCallback<Any?> {

    /**
     * Used as a task continuation: when the task completes, the latch held in A is counted down so
     * a thread waiting on it can resume, and the continuation's own result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (A as CountDownLatch).countDown()
        return null
    }

    /**
     * Builds a fresh Snapshot from the source's current first and second values on every call, so
     * later changes to the source do not alter a snapshot already returned.
     */
    override fun get(): Any {
        val source = A as SnapshotSource
        return SnapshotSource.Snapshot(source.first, source.second)
    }

    /**
     * Branches on z: 11 and 13 handle email-change and forgot-password outcomes, and every other z
     * is treated as a registration step 3 query string.
     */
    override fun accept(value: Any?) {
        when (z) {
            11 -> {
                val activity = A as ChangeEmailActivity
                val verified = value as Boolean
                // The verification dialog is dismissed before the success sheet is shown; if none
                // is open the safe call does nothing.
                activity.verificationDialog?.dismiss()

                val successSheet = BottomSheetFragment()
                successSheet.listener = ChangeEmailSuccessListener(activity)
                successSheet.show(activity.supportFragmentManager, "EmailVerificationSuccessTag")

                val appCache = activity.appCacheRepository
                val rootBeer = activity.rootBeer
                // The user is identified for analytics together with the device's rooted status,
                // after the success sheet has been shown.
                Analytics.Events.identifyUser(appCache, rootBeer.isRooted())
            }
            13 -> {
                val activity = A as ForgotPasswordActivity
                val sent = value as Boolean

                // The reset screen receives the email as typed, and finish() removes the
                // forgot-password screen so back does not return to it.
                val intent = Intent(activity, ResetPasswordActivity::class.java)
                intent.putExtra("ExtrasEmail", activity.binding.emailInput.text.toString())
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = A as RegisterStep3Activity
                val query = value as String

                // Every query reaches the view model with the fixed organization type "education".
                activity.registerStep3ViewModel.loadOrganizationSuggestion(query, "education")
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity = A as SearchLandingActivity
        val bundle = result as Bundle?

        activity.binding.searchBar.setSearchInput(bundle?.getString("ExtrasSearchQuery") ?: "")
        bundle?.getIntegerArrayList("ExtrasSelectedTopic")?.also {
            val viewModel = activity.topicsViewModel
            val selectedIds = it.toList()
            // Mark the topics whose ids came back in the result as selected, then republish the list
            (viewModel.topics.value as List<*>?)?.forEach { item ->
                val selection = item as SearchTopicSelection
                // A topic is marked selected only if its id is in the returned list; all other
                // topics are cleared, so, for example, ids [3, 7] leave exactly topics 3 and 7
                // selected.
                selection.isSelected = selectedIds.contains(selection.topic.id)
            }
            val current = viewModel.topics.value
            if (current != null) {
                // The same list instance is assigned back because its items were changed in place,
                // so observers need a fresh set to see the new flags.
                viewModel.topics.value = current
            }
            viewModel.selectedTopicIds = selectedIds
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = A as GroupFragment

        // Only positions 0 and 1 get a label; any further tab keeps whatever text it already has.
        when (position) {
            0 -> tab.setText(fragment.getString(R.string.groups_recent_posts))
            1 -> tab.setText(fragment.getString(R.string.groups_my_group))
        }
    }

    override fun onRefresh() {
        val activity = A as TopicActivity

        // Passing true asks the view model for a forced reload on pull-to-refresh.
        activity.viewModel.loadTopics(true)
    }

    override fun onChanged(value: Any?) {
        when (z) {
            2 -> {
                val activity = A as CpdBookmarkActivity
                val items = value as List<*>

                // Each CpdItem is wrapped with the activity's shared bookmark listener, and
                // isLoading is set only after the adapter has received the new list.
                activity.cpdListAdapter.submitItems(items.map { CpdAdapterItem(it as CpdItem, activity.bookmarkListener) }.toMutableList())
                activity.isLoading = true
            }
            4 -> {
                val fragment = A as YourGroupsFragment
                val unit = value as Unit
                // Any emission, whatever its content, forces a reload of the groups.
                fragment.getGroupsViewModel().loadGroups(true)
            }
            5 -> {
                val fragment = A as NewsFeedFragment
                val isEnabled = value as Boolean

                // The groups button is shown only when enabled, a cached country exists, that
                // country has groups, and the feed type matches NewsFeed; with no cached country
                // the current visibility is kept.
                if (isEnabled) {
                    val country = fragment.appCacheRepository.getCountry(true)
                    if (country != null) {
                        (fragment.findCachedView(R.id.btnCategoriesGroups) as MaterialButton).visibility =
                                if (country.info.getHas_group() && fragment.feedType == HomeScreenType.NewsFeed.getValue()) View.VISIBLE else View.GONE
                    }
                } else {
                    (fragment.findCachedView(R.id.btnCategoriesGroups) as MaterialButton).visibility = View.GONE
                }
            }
            7 -> {
                val fragment = A as MoreFragment
                val event = value as Event<*>

                // The dialogs are dismissed only when take() yields a non-null value.
                if (event.take() as Unit? != null) {
                    fragment.secondaryDialog?.dismiss()
                    fragment.groupPickerDialog?.dismiss()
                }
            }
            8 -> {
                val activity = A as LikedPostsActivity
                val event = value as Event<*>

                val disallow = event.take() as Boolean?
                if (disallow != null) {
                    // True stops the post list and its parent views from intercepting touch
                    // events; a null flag changes nothing.
                    activity.binding.postList.requestDisallowInterceptTouchEvent(disallow)
                }
            }
            9 -> {
                (A as EditBasicProfileActivity).hasChanges = value as Boolean
            }
            10 -> {
                val activity = A as EditWorkActivity
                val organizations = value as List<Organization>

                (organizations.map<Organization, SimpleAdapterItem> { EditWorkOrganizationItem(it, activity.locationViewModel, activity.viewModel, activity.registrationStep3ViewModel, activity.disposable, activity.workSuggestionAdapter, activity.organizationListener) }).toMutableList()
                        .also { it.add(AddButtonItem(activity.organizationListener)) }
                        .also { activity.organizationAdapter.setItems(*it.toTypedArray()) }
            }
            12 -> {
                val activity = A as SelfAssessmentDetailsActivity
                val assessment = value as SelfAssessment

                activity.binding.txtTitle.text = assessment.title
                activity.binding.txtDescription.text = assessment.description
                val url = assessment.displayPhoto
                val view = activity.binding.imgAssessment
                // Glide loads the assessment's display photo into the image view, tied to the
                // activity's lifecycle.
                Glide.with(activity).load(url).into(view)
            }
            else -> {
                // Every z not matched above, for example 3, lands here and expects a
                // RegisterStep4Activity.
                val activity = A as RegisterStep4Activity
                val event = value as Event<*>

                val groups = event.take() as ArrayList<*>?
                if (groups != null) {
                    // A group picker is created only when take() yields a list; the activity keeps
                    // a reference to it in mobileNumberDialog and is registered as its dismiss
                    // listener before it is shown.
                    val dialog = GroupSelectDialog(activity, groups, null)
                    activity.mobileNumberDialog = dialog
                    dialog.dismissListener = activity
                    dialog.show()
                }
            }
        }
    }
}
