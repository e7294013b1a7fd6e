/*
 * One click listener reused across several screens: kind selects the behavior, and target must be
 * the matching object. Targets are cast with as at click time, so a mismatched target throws
 * ClassCastException only when the view is tapped. Kind 0 opens the group settings sheet, 1 resets
 * the job filter, 2 opens the edited post's link in an in-app web view, and 3 adds a photo unless
 * the limit is reached. Any other value toggles password visibility on a ChangePasswordActivity.
 */
package app.feed.postmenu

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.ui.TextButtonDialog
import app.ui.util.ToastUtils
import app.upload.PhotoUploadAdapter
import app.utils.LocaleUtils
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.jobs.JobFilterActivity
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as GroupActivityV2
                Analytics.Events.trackEventWithParams(
                    "group_kebab_menu",
                    mapOf(Pair("group_id", activity.groupId))
                )
                val settings = activity.getString(R.string.groups_dialog_settings)
                val leave = activity.getString(R.string.groups_dialog_leave_group)
                val action = LeaveGroupAction(activity)
                val dialog = TextButtonDialog(settings, leave, action)
                // Stored on the activity so LeaveGroupAction can dismiss this same sheet when
                // confirm is tapped.
                activity.bottomSheet = dialog
                dialog.show(activity.supportFragmentManager, activity.tag)
            }
            1 -> {
                val activity = target as JobFilterActivity
                activity.binding.emptyText.text = activity.getString(R.string.all_role)
                // Clears the shared saved-jobs list in AppState, so the filter is reset for every
                // screen reading it, not just this label and icon.
                AppState.savedJobs.clear()
                activity.binding.filterIcon.visibility = View.GONE
            }
            2 -> {
                val activity = target as EditPostActivity
                val linkUrl = activity.post?.link?.url
                // linkUrl is null when the post or its link is missing, and it is passed on as is
                // with caching enabled and a timeout of 10.
                CoroutineLauncher.openInternalWebview(activity, linkUrl, "", isCacheable = true, timeout = 10)
            }
            3 -> {
                // With 9 photos the add callback fires; at 10 or more a localized error is shown
                // instead. If listener is null, the add branch does nothing.
                val adapter = target as PhotoUploadAdapter
                // at most 10 photos can be attached
                if (adapter.photos.size < 10) {
                    adapter.listener?.onAddClick()
                } else {
                    // adapter.context must be an Activity, or both casts throw.
                    ToastUtils.showMessage(
                        adapter.context as Activity,
                        LocaleUtils.getLocalizedString(
                            adapter.context as Activity,
                            R.string.post_error_maxphotos,
                            LocaleUtils.getLanguage()
                        ),
                        Toast.LENGTH_SHORT,
                        R.id.rlMain
                    )
                }
            }
            else -> {
                val activity = target as ChangePasswordActivity
                // isActivated acts as the masked flag: activated means the text is currently
                // hidden, so this branch reveals it.
                if (activity.binding.passwordLayout.isActivated) {
                    activity.binding.passwordLayout.isActivated = false
                    activity.binding.passwordLayout.endIconDrawable =
                        ContextCompat.getDrawable(activity, R.drawable.ic_password_toggle_off)
                    val passwordEditText = activity.binding.passwordLayout.editText
                    if (passwordEditText != null) {
                        // A null transformation shows the raw characters.
                        passwordEditText.transformationMethod = null
                        // Puts the cursor back at the end of the text after the display changes.
                        passwordEditText.setSelection(passwordEditText.text.length)
                    }
                } else {
                    activity.binding.passwordLayout.isActivated = true
                    activity.binding.passwordLayout.endIconDrawable =
                        ContextCompat.getDrawable(activity, R.drawable.ic_password_toggle_on)
                    val passwordEditText = activity.binding.passwordLayout.editText
                    if (passwordEditText != null) {
                        // Masks each character again, turning the field back to the hidden state.
                        passwordEditText.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        passwordEditText.setSelection(passwordEditText.text.length)
                    }
                }
            }
        }
    }

}
