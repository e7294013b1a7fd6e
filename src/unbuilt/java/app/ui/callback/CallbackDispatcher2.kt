/*
 * Adapts many unrelated listener interfaces onto one class, so a single object can stand in as a
 * library or UI callback for a given screen. Each callback method casts the stored owner to the
 * type that callback expects and forwards to it. Only onChanged and onActivityResult read the kind
 * field, switching on it to pick the owner type and the value type. A kind that does not match its
 * owner fails with a ClassCastException. Any kind without its own branch falls into the final
 * branch of that method.
 */
package app.ui.callback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import auth.ExecutorTokenListener
import auth.TokenSource
import app.content.Topic
import device.DeviceLookup
import dispatch.TaskDispatcher
import app.utils.ErrorMessenger
import app.di.SingleUseValue
import app.feed.postmenu.YourGroupsFragment
import app.groups3.GroupSelectDialog
import listeners.Callable2
import app.logging.AppUtils
import app.model.AppError
import app.ui.util.NetworkUtils
import app.newsfeed.actions.NewsfeedFragment

import com.google.android.material.chip.Chip
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.leanplum.Leanplum
import com.leanplum.callbacks.ForceContentUpdateCallback
import com.leanplum.callbacks.VariablesChangedCallback
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupsYouMightLikeSectionItem
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.search.SearchActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions

/** Routes library and UI callbacks to the owner object selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher2(val kind: Int, val owner: Any?) :
    com.google.android.exoplayer2.a_2.b_2, Callable2, ForceContentUpdateCallback, SwipeRefreshLayout.OnRefreshListener,
    DeviceLookup.Callback, Observer<Any?>, ActivityResultCallback<Any?> {

    /**
     * Ignores kind; the owner must be a Ref.ObjectRef<String>, and the name is written into its
     * element so whatever holds the same ref sees the value once this callback has run.
     */
    override fun onDeviceInfo(info: DeviceLookup.Info) {
        val deviceName = owner as kotlin.jvm.internal.Ref.ObjectRef<String>
        deviceName.element = info.getName()
    }
    /**
     * Forwards two fields of the owner to the given listener; the owner must be of the cast type.
     */
    override fun d(listener: com.google.android.exoplayer2.g_2.c_2) {
        val event = owner as com.google.android.exoplayer2.c_2.a_2
        listener.D(event.z.f, event.K)
    }
    /**
     * A swipe gesture triggers a reload through the fragment's view model, passing true.
     */
    override fun onRefresh() {
        val fragment = owner as NewsfeedFragment
        fragment.getNewsfeedViewModel().reload(true)
    }
    /**
     * The two listed exception types end with a null token rather than an error, while any other
     * exception is reported by running a TaskDispatcher with kind 1 on the listener's executor,
     * off the calling thread.
     */
    override fun onFailure(exception: Exception) {
        val listener = owner as TokenSource.Listener
        when (exception) {
            is FirebaseApiNotAvailableException, is FirebaseNoSignedInUserException -> (listener as ExecutorTokenListener).onToken(null)
            else -> {
                // The message may be null, and it is passed on unchanged.
                val message = exception.message
                val tokenListener = (listener as ExecutorTokenListener)
                tokenListener.executor.execute(TaskDispatcher(1, tokenListener.callback, message))
            }
        }
    }
    /**
     * The value's type depends on kind: a list for 5, a SingleUseValue for 7, 9 and 12, an
     * AppError for 10, and a Boolean for 11 and for every other kind, which all go to the
     * search-results branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                // The cast is unchecked, so an element that is not a GroupResponse fails only
                // where the adapter uses it.
                val arrayList = value as List<GroupResponse>
                val yourGroupsFragment = owner as YourGroupsFragment
                val adapter = yourGroupsFragment.getGroupsAdapter()
                // Section index 1 is replaced with the new list, and the refresh indicator is then
                // stopped, so the pull-to-refresh spinner ends once data arrives.
                adapter.setSection(1, GroupsYouMightLikeSectionItem.GroupsYouMightLikeMoreEvent(arrayList))
                val binding2 = yourGroupsFragment.binding
                binding2.swipeRefresh.isRefreshing = false
            }
            7 -> {
                val o = value as SingleUseValue<*>
                val moreFragment = owner as MoreFragment
                // When take() gives null there is nothing to show, so the dialog is built only
                // when a list is present.
                val arrayList = o.take() as ArrayList<*>?
                if (arrayList != null) {
                    val context = moreFragment.requireContext()
                    val group = moreFragment.getAppCache().getCurrentGroup()
                    val req = GroupSelectDialog(context, arrayList, group)
                    // The dialog is stored on the fragment and wired to groupListListener before
                    // it is shown, so the fragment keeps a reference to it and receives the
                    // selection.
                    moreFragment.secondaryDialog = req
                    req.listener = moreFragment.groupListListener
                    req.show()
                }
            }
            9 -> {
                val o = value as SingleUseValue<*>
                // A null from take() shows nothing, so only a present error reaches the user.
                val error: AppError? = o.take() as AppError?
                if (error != null) {
                    ErrorMessenger.showError(owner as EditWorkActivity, error)
                }
            }
            10 -> {
                val appError = value as AppError
                val viewProfileActivity = owner as ViewProfileActivity
                // The progress indicator is hidden for every error before deciding how to report
                // it.
                NetworkUtils.hideProgress()
                // The match is on the enum ordinal, so reordering the error-code enum changes
                // which codes are only logged; for example, a code with ordinal 35 is logged
                // against ViewProfileActivity and shows no message, while ordinal 34 is shown to
                // the user.
                when (appError.code.ordinal) {
                    35, 42, 46, 33 -> AppUtils.logErrorFor(viewProfileActivity, ViewProfileActivity::class.java, Throwable(appError.message))
                    else -> ErrorMessenger.showError(viewProfileActivity, appError)
                }
            }
            11 -> {
                val o = value as Boolean
                val forgotPasswordActivity = owner as ForgotPasswordActivity
                if (o) {
                    // getSupportActionBar can return null, and the safe call then skips the title
                    // while the other texts are still set.
                    val sm = forgotPasswordActivity.getSupportActionBar()
                    sm?.setTitle(forgotPasswordActivity.getString(R.string.login_text_forgotpassword))

                    val layoutresetpasswordBinding = forgotPasswordActivity.binding
                    layoutresetpasswordBinding.toolbarBinding.descriptionText.text =
                        forgotPasswordActivity.getString(R.string.forgotpassword_text_description)

                    val layoutresetpasswordBinding2 = forgotPasswordActivity.binding
                    layoutresetpasswordBinding2.usernameLayout.setHint(forgotPasswordActivity.getString(R.string.hint_enter_email))

                    val layoutresetpasswordBinding3 = forgotPasswordActivity.binding
                    layoutresetpasswordBinding3.submitButton.text = forgotPasswordActivity.getString(R.string.all_sendemail)
                } else {
                    val sm = forgotPasswordActivity.getSupportActionBar()
                    sm?.setTitle(forgotPasswordActivity.getString(R.string.login_text_forgotpassword))

                    val layoutresetpasswordBinding = forgotPasswordActivity.binding
                    layoutresetpasswordBinding.toolbarBinding.descriptionText.text =
                        forgotPasswordActivity.getString(R.string.forgotpassword_text_description)

                    val layoutresetpasswordBinding2 = forgotPasswordActivity.binding
                    layoutresetpasswordBinding2.usernameLayout.setHint(forgotPasswordActivity.getString(R.string.hint_enter_email))

                    val layoutresetpasswordBinding3 = forgotPasswordActivity.binding
                    layoutresetpasswordBinding3.submitButton.text = forgotPasswordActivity.getString(R.string.all_sendemail)
                }
            }
            12 -> {
                val o = value as SingleUseValue<*>
                val error: AppError? = o.take() as AppError?
                if (error != null) {
                    ErrorMessenger.showError(owner as RegisterStep4Activity, error)
                }
            }
            else -> {
                // Here the value is a loading flag for the search-results list.
                val o = value as Boolean
                val searchResultsV2Activity = owner as SearchResultsV2Activity
                if (o) {
                    searchResultsV2Activity.binding.resultsList.showLoading()
                    // The empty view is hidden while loading so it does not show under the spinner; it is left as is when loading ends.
                    searchResultsV2Activity.binding.emptyView.visibility = View.GONE
                } else {
                    searchResultsV2Activity.binding.resultsList.hideLoading()
                }
            }
        }
    }
    /**
     * Ignores kind; the owner, cast to VariablesChangedCallback, and the update flag are passed
     * straight to Leanplum.h.
     */
    override fun onContentUpdated(updated: Boolean) {
        Leanplum.h(owner as VariablesChangedCallback, updated)
    }
    /**
     * Here the result is always an ActivityResult; kind 6 selects the camera flow, kind 8 the
     * liked-posts flow, and any other kind the search-filter flow.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> {
                val ar = result as ActivityResult
                val newDiscussionPostActivity = owner as NewDiscussionPostActivity
                // -1 is Activity.RESULT_OK; on any other result code the camera helper is left as
                // it was.
                if (ar.resultCode == -1) {
                    val camIntHelper = newDiscussionPostActivity.cameraIntentHelper
                    // Cropping starts only when the helper exists and holds a non-empty photo URI;
                    // otherwise only an error is logged.
                    if (camIntHelper != null && camIntHelper.photoUri?.isNotEmpty() == true) {
                        val pUri = Uri.parse(newDiscussionPostActivity.cameraIntentHelper?.photoUri)
                        val options = CropImageOptions()
                        options.validate()
                        options.validate()

                        // The crop intent is built by hand, with the source URI and options nested
                        // in a bundle under one extra, and the crop result comes back to the
                        // activity with request code 203.
                        val intent = Intent()
                        intent.setClass(newDiscussionPostActivity, CropImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", pUri)
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                        newDiscussionPostActivity.startActivityForResult(intent, 203)
                    } else {
                        Log.e("NewQnATakePhotoCamera", "Image not found")
                    }
                    // The helper is cleared after every OK result, whether or not a photo was
                    // found, so a later result cannot reuse an old photo URI.
                    newDiscussionPostActivity.cameraIntentHelper = null
                }
            }
            8 -> {
                val ar = result as ActivityResult
                val likedPostsActivity = owner as LikedPostsActivity
                if (ar.resultCode == -1) {
                    val data = ar.data
                    if (data != null) {
                        // The position defaults to -1 when the extra is absent and is passed to
                        // applyResult unchanged.
                        val p = data.getIntExtra("ExtrasPosition", -1)
                        likedPostsActivity.getFeedAdapter().applyResult(p, data)
                    }
                }
            }
            else -> {
                val ar = result as ActivityResult
                val searchActivity = owner as SearchActivity
                // Only result code 2 is acted on; every other code leaves the search screen
                // unchanged.
                if (ar.resultCode == 2) {
                    val viewModel = searchActivity.getViewModel()
                    // The search scope is set from getSearchIn("FEED") before the returned query
                    // is applied, and the query is applied only when the extra is present.
                    viewModel.searchQuery.j(viewModel.repository.getSearchIn("FEED"))
                    if (ar.data != null) {
                        val searchQueryExtra = ar.data!!.getStringExtra("ExtrasSearchQuery")
                        if (searchQueryExtra != null) {
                            searchActivity.getViewModel().queryValue.j(searchQueryExtra)
                        }
                    }
                    // A missing extra, or one of another type, gives an empty array through the
                    // safe cast, so no chip is checked below.
                    val topics: Array<Topic> =
                        (ar.data?.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic>) ?: arrayOf()

                    // Each chip whose id equals a selected topic id is checked, and chips are
                    // never unchecked here; with topic ids 3 and 7 and chips 3, 5 and 7, chips 3
                    // and 7 become checked and 5 keeps its state. A child that is not a Chip fails
                    // the cast.
                    if (ar.data?.getBooleanExtra("ExtrasIsApplyingFilter", false) == true) {
                        searchActivity.binding.chipGroup.G.b()
                        for (i in 0 until searchActivity.binding.chipGroup.childCount) {
                            val chip = searchActivity.binding.chipGroup.getChildAt(i) as Chip
                            for (topic in topics)
                                if (topic.id == chip.id) chip.isChecked = true
                        }
                    }
                }
            }
        }
    }
}
