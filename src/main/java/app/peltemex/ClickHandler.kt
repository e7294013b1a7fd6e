/*
 * Routes a click to one of six actions picked by index, casting owner to the type that action
 * needs, so index and owner must be paired when the handler is built. Index 0 hides the keyboard,
 * trims the search text and starts a search. Indexes 1 to 4 pass the click on to the owner's
 * callbacks. Any other index checks the password-reset form and, if it passes, runs the reset
 * task.
 */
package app.peltemex

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.main.filters.FilterTagSection
import com.normezo.v5.screens.main.group.GroupItemType2
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageHeaderSectionItem
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import app.education.EducationPresenter
import app.logging.AppUtils
import app.model.enums.MediaType
import app.passwordreset.ResetPasswordTask
import app.ui.util.NetworkUtils
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(
    val index: Int,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Every branch casts owner with `as`, so an owner of the wrong type for the index
                // throws ClassCastException.
                val activity = owner as PelteMexActivity
                // Hiding the keyboard is best effort: any failure is logged and the search still
                // goes ahead.
                try {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                } catch (e: Exception) {
                    AppUtils.logErrorFor(activity.applicationContext, PelteMexActivity::class.java, e)
                }

                val actvSearch = activity.findViewById<AutoCompleteTextView>(R.id.actvSearch)
                val input = actvSearch?.text.toString()

                // Trim characters up to and including the space from both ends
                var startIndex = 0
                var endIndex = input.length - 1
                var startFound = false

                // The scan works inward, first moving startIndex past characters at or below space
                // and then pulling endIndex back; e.g. "  ab " ends with start 2, end 3 and query
                // "ab".
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val match = input[index] <= ' '

                    if (!startFound) {
                        if (!match) startFound = true else startIndex++
                    } else {
                        if (!match) break else endIndex--
                    }
                }

                // For empty text, endIndex starts at -1 and the loop never runs, so empty or
                // blank-only input gives an empty query and no search starts.
                val query = input.subSequence(startIndex, endIndex + 1).toString()
                if (query != "") {
                    // The search layout and list are made visible before search() runs.
                    activity.findViewById<RelativeLayout>(R.id.rlSearch)?.visibility = View.VISIBLE
                    activity.setListVisible(true)
                    activity.search()
                }
                return
            }
            1 -> {
                val section = owner as FilterTagSection
                // Unchecks every tag row of the section (its Unit payload).
                section.onResult(Unit)
                return
            }
            2 -> {
                val item = owner as GroupItemType2
                // The listener is optional; if none is set, the click does nothing, and the same
                // holds for index 4.
                item.listener?.onClick(item.group)
                return
            }
            3 -> {
                val activity = owner as NewPostActivity
                activity.mediaType = MediaType.IMAGE.description
                activity.showMediaPicker()
                return
            }
            4 -> {
                val item = owner as PageHeaderSectionItem
                item.listener?.onUserSelected(item.user)
                return
            }
            else -> {
                // This branch is reached for any index outside 0 to 4.
                val activity = owner as ResetPasswordActivity

                val binding = activity.binding

                // All three field errors are cleared first, so messages from an earlier attempt
                // don't linger; the checks below then report only the first rule that fails.
                binding.recoveryCodeLayout.error = ""
                binding.recoveryCodeLayout.isErrorEnabled = false
                binding.newPasswordLayout.error = ""
                binding.newPasswordLayout.isErrorEnabled = false
                binding.retypePasswordLayout.error = ""
                binding.retypePasswordLayout.isErrorEnabled = false

                if (ViewUtils.isFieldEmpty(binding.recoveryCodeEdit)) {
                    binding.recoveryCodeLayout.error = activity.getString(R.string.required_recoverykey)
                    binding.recoveryCodeLayout.isErrorEnabled = true
                } else if (binding.newPasswordEdit.text.toString().length < 8) {
                    binding.newPasswordLayout.error = activity.getString(R.string.required_registration_newpassword)
                    binding.newPasswordLayout.isErrorEnabled = true
                } else if (ViewUtils.isPasswordMismatch(binding.newPasswordEdit, binding.retypePasswordEdit)) {
                    binding.newPasswordLayout.error = activity.getString(R.string.error_passwordnotmatch)
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.retypePasswordLayout.error = activity.getString(R.string.error_passwordnotmatch)
                    binding.retypePasswordLayout.isErrorEnabled = true
                } else {
                    // The loading dialog is shown and the task started only when all three checks
                    // pass.
                    NetworkUtils.showLoadingDialog(activity, activity.getString(R.string.load_loading), false, false)

                    binding.recoveryCodeLayout.error = null
                    val resetTask = ResetPasswordTask(activity)
                    // The coroutine runs in lifecycleScope on the main dispatcher, so it is
                    // cancelled when the activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Main) { resetTask.execute() }
                }
            }
        }
    }
}
