/*
 * Handles a button click for one of several screens. The id given at construction picks the
 * branch, and the stored context is cast to that branch's screen. Id 0 confirms account deletion,
 * 1 closes the group join dialog, 2 opens the feed filter sheet, 3 sends a comment, and any other
 * id validates and submits the job-post form. If the id and the context's type disagree, the cast
 * throws ClassCastException. The private extension properties at the end map the names these
 * branches read onto the screens' own fields.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.groups3.GroupNonMemberJoinDialog
import app.model.enums.MentionType
import app.newsfeed.PostFilterDialog
import app.newsfeed.actions.NewsfeedFragment
import app.comment.AddCommentCoroutine
import app.logging.AppUtils
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.normezo.R
import com.normezo.v5.screens.error.NetworkErrorActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.normezo.v5.screens.main.newsfeed.post.NewJobPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity
import com.normezo.view.widget.MultiSpinner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ViewUtils
import java.util.Random

class ActionClickListener2(
  @JvmField val id: Int,
  @JvmField val context: Any
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (id) {
      0 -> {
        context as DeleteAccountDialog

        Analytics.trackEvent("delete_account_confirmation_proceed")

        // The button shows a loading label and is disabled before the listener runs, so a second
        // tap cannot confirm again; DeleteAccountDialog.hideLoading restores both.
        val button = context.binding.deleteAccountButton
        button.text = (button.context.getString(R.string.load_delete_account))
        button.isEnabled = (false)
        // With no listener set, the button stays disabled and keeps the loading label.
        context.listener?.onConfirm()
      }

      1 -> {
        context as GroupNonMemberJoinDialog
        context.dismiss()
      }

      2 -> {
        context as NewsfeedFragment
        // The sheet gets the view model's filter options and current selection, and reports
        // choices through the fragment's filterListener.
        val dialog = PostFilterDialog(
          context.requireContext(),
          context.viewModel.filterState.filterOptions,
          context.viewModel.filterState.selectedFilter.current()
        )
        dialog.listener = (context.filterListener)
        dialog.show()
      }

      3 -> {
        context as CommentActivity

        // When offline, the network error screen opens instead of sending; the keyboard is hidden
        // below in both cases.
        if (NetworkUtils.isConnected(context)) {
          context.isLoading = true
          context.binding.let {  binding ->

            binding.commentLayout.sendProgress.visibility = View.GONE

            val message = binding.commentLayout.commentInput
              .text.toString()
            val mentionedUsers = binding
              .commentLayout.commentInput.calculatedMentionedUsers

            // Each mentioned user becomes a USER_MENTION annotation carrying its fromIndex and
            // toIndex in message, plus its id, name and role.
            val annotations = mentionedUsers.map { user ->
              Annotation(
                user.fromIndex,
                user.toIndex,
                MentionType.USER_MENTION.description,
                AnnotationUser(
                  user.id,
                  user.name,
                  user.role
                )
              )
            }

            // Launched on the main dispatcher in the activity's lifecycle scope, so the send is
            // cancelled if the activity is destroyed.
            context.lifecycleScope.launch(
              Dispatchers.Main,
              block = AddCommentCoroutine(
                context, message, annotations
              )
            )
          }

        } else {
          context.startActivity(Intent(context, NetworkErrorActivity::class.java))
        }

        // Any failure while hiding the keyboard is only logged against CommentActivity and never
        // escapes the click.
        try {
          val view = context.currentFocus
          // currentFocus is null when no view has focus, and then there is no window token to hide
          // the keyboard from.
          if (view != null) {
            val imm = context.getSystemService(
              Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
          }
        } catch (e: Exception) {
          AppUtils.logErrorFor(
            context.applicationContext,
            CommentActivity::class.java, e
          )
        }
      }

      else -> {
        // Checks run in this order: position, company, location, description, user type, network,
        // then the selections. The first failing check shows a toast or opens a picker and stops.
        val activity: NewJobPostActivity = context as NewJobPostActivity
          activity.apply {
            if (ViewUtils.isEmpty(findViewById<EditText>(R.id.etPosition)!!)) {
              ToastUtils.showToast(
                this, R.string.error_required_position, Toast.LENGTH_SHORT, R.id.rlMain
              )
            } else if (ViewUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.actvCompany)!!)) {
              ToastUtils.showToast(
                this, R.string.error_required_company, Toast.LENGTH_SHORT, R.id.rlMain
              )
            } else if (findViewById<TextView>(R.id.tvLocation)?.text.toString().isEmpty() ||
              findViewById<TextView>(R.id.tvLocation)?.text.toString() ==
              getString(R.string.placeholder_location)
            ) {
              // An empty location, or one still showing the placeholder text, opens the location
              // picker with request code 100 instead of an error toast.
              val intent = Intent(this,
                JobFilterItemActivity::class.java)
              intent.putExtra("type", "location")
              startActivityForResult(intent, 100)
            } else if (ViewUtils.isEmpty(findViewById<EditText>(R.id.etDescription)!!)) {
              ToastUtils.showToast(
                this, R.string.required_description, Toast.LENGTH_SHORT, R.id.rlMain
              )
            } else if (findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItem == null ||
              findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItem.toString() ==
              getString(R.string.placeholder_user_type)
            ) {
              // If no user type is selected or the placeholder is still shown, the spinner opens
              // so one can be picked.
              findViewById<MultiSpinner>(R.id.spinnerUserType)?.performClick()
            } else if (NetworkUtils.isConnected(this)) {
              // These are the spinner's per-entry flags; when none is true, the spinner opens
              // again.
              if (!findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItems?.any { it }!!) {
                findViewById<MultiSpinner>(R.id.spinnerUserType)?.performClick()
              } else if (selectedItems.isEmpty()) {
                ToastUtils.showToast(
                  this, R.string.error_required_usertype,
                  Toast.LENGTH_SHORT, R.id.rlMain
                )
              } else {
                // The job id is the current millis, a dash, the user's id, then a random 0 to 998
                // padded to three digits. For example, millis 123, user 42 and draw 7 give
                // "123-42007". With no user the middle reads "null".
                val uniqueID = System.currentTimeMillis().toString() + "-" +
                  appComponent.getUser(true)?.id + String.format(
                  "%03d", Random().nextInt(999)
                )
                val intent = Intent(this,
                  NewPostActivity::class.java)
                intent.putExtra(
                  "ExtrasGroupId", appComponent.getGroup()?.id ?: -1
                )
                // trim { it <= ' ' } strips leading and trailing spaces and control characters.
                intent.putExtra(
                  "job_position", findViewById<EditText>(R.id.etPosition)
                    ?.text.toString().trim { it <= ' ' })
                intent.putExtra(
                  "job_description", findViewById<EditText>(R.id.etDescription)
                    ?.text.toString().trim { it <= ' ' })
                intent.putExtra(
                  "job_employer", findViewById<AutoCompleteTextView>(R.id.actvCompany)
                    ?.text.toString().trim { it <= ' ' })
                intent.putExtra("job_id", uniqueID)
                // The location is sent exactly as displayed, untrimmed, alongside the separate
                // locationList.
                intent.putExtra(
                  "job_location", findViewById<TextView>(R.id.tvLocation)
                    ?.text.toString()
                )
                intent.putExtra("job_location_list", locationList)
                // selectedItems is copied into a new ArrayList, so the extra is a list the intent
                // can carry.
                intent.putExtra(
                  "job_suitable", ArrayList(
                    selectedItems
                  )
                )
                intent.putExtra("organization_id", index)
                startActivity(intent)
              }
            } else {
              startActivity(Intent(this,
                NetworkErrorActivity::class.java))
            }
          }
      }
    }
  }
}

// Names the dispatch branches read, as the screens hold them now.
/** The feed's filter sheet is opened as the fragment's own filter button does: the feed config's analytics event and screen type. */
private val NewsfeedFragment.viewModel get() = newsfeedVM
/**
 * Each of filterState, filterOptions, selectedFilter and current() just returns one field. The
 * dialog therefore receives config.analyticsEvent and homeScreenType.value.
 */
private val app.feed.listeners.NewsFeedViewModel.filterState get() = config
private val app.feed.FeedConfig.filterOptions get() = analyticsEvent
private val app.feed.FeedConfig.selectedFilter get() = homeScreenType
private fun app.model.enums.HomeScreenType.current() = value
/** The comment screen's input bar (content_with_toolbar's included comment input) and its field. */
private val app.databinding.ContentWithToolbarBinding.commentLayout get() = header
private val app.databinding.CommentInputBinding.commentInput get() = commentField
/** The job form's user store: the AppCache it was given. */
private val NewJobPostActivity.appComponent get() = appCacheRepository
/**
 * Looked up again under the input bar's root on each read; a layout without pb_send makes the
 * non-null access fail.
 */
private val app.databinding.CommentInputBinding.sendProgress: View get() = root.findViewById(R.id.pb_send)
/** A mention's character range in the comment text. */
private val social.MentionsView.MentionUser.fromIndex get() = start
private val social.MentionsView.MentionUser.toIndex get() = end
