package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.groups3.GroupNonMemberJoinDialog
import app.model.enums.MentionType
import app.newsfeed.PostFilterDialog
import app.logging.AppUtils
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.normezo.R
import com.normezo.v5.screens.error.NetworkErrorActivity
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

  /**
   * The id chooses the action and fixes the type context is cast to; a mismatched context throws
   * ClassCastException.
   */
  override fun onClick(v: View?) {
    when (id) {
      0 -> {
        context as DeleteAccountDialog

        Analytics.trackEvent("delete_account_confirmation_proceed")

        val button = context.binding.deleteAccountButton
        // Disables the button and shows the loading text before onConfirm, so a second tap cannot
        // send a second request.
        button.text = (button.context.getString(R.string.load_delete_account))
        button.isEnabled = (false)
        context.listener?.onConfirm()
      }

      1 -> {
        context as GroupNonMemberJoinDialog
        context.dismiss()
      }

      // Kinds 2 (NewsfeedFragment's post filter) and 3 (CommentActivity's send) are left out:
      // nothing builds them, and those screens open the filter and send the comment themselves.

      else -> {
        // Checks run in form order and stop at the first failure: position, company, location,
        // description, then user type.
        val activity: NewJobPostActivity = context as NewJobPostActivity
          activity.apply {
            if (ViewUtils.isEmpty(findViewById<EditText>(R.id.etPosition)!!)) {
              ToastUtils.showToast(
                this, R.string.error_required_position, 0, R.id.rlMain
              )
            } else if (ViewUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.actvCompany)!!)) {
              ToastUtils.showToast(
                this, R.string.error_required_company, 0, R.id.rlMain
              )
            } else if (findViewById<TextView>(R.id.tvLocation)?.text.toString().isEmpty() ||
              findViewById<TextView>(R.id.tvLocation)?.text.toString() ==
              getString(R.string.placeholder_location)
            ) {
              val intent = Intent(this,
                JobFilterItemActivity::class.java)
              intent.putExtra("type", "location")
              startActivityForResult(intent, 100)
            } else if (ViewUtils.isEmpty(findViewById<EditText>(R.id.etDescription)!!)) {
              ToastUtils.showToast(
                this, R.string.required_description, 0, R.id.rlMain
              )
            } else if (findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItem == null ||
              findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItem.toString() ==
              getString(R.string.placeholder_user_type)
            ) {
              findViewById<MultiSpinner>(R.id.spinnerUserType)?.performClick()
            } else if (NetworkUtils.isConnected(this)) {
              // Throws NullPointerException when the spinner or its selectedItems is missing; with
              // no item checked it reopens the spinner.
              if (!findViewById<MultiSpinner>(R.id.spinnerUserType)?.selectedItems?.any { it }!!) {
                findViewById<MultiSpinner>(R.id.spinnerUserType)?.performClick()
              } else if (selectedItems.isEmpty()) {
                ToastUtils.showToast(
                  this, R.string.error_required_usertype,
                  0, R.id.rlMain
                )
              } else {
                // The ID is millis, a dash, the user id, then a three-digit random number, e.g.
                // 1700000000000-42007; a missing user gives "null".
                val uniqueID = System.currentTimeMillis().toString() + "-" +
                  appComponent.getUser(true)?.id + String.format(
                  "%03d", Random().nextInt(999)
                )
                val intent = Intent(this,
                  NewPostActivity::class.java)
                intent.putExtra(
                  "ExtrasGroupId", appComponent.getGroup()?.id ?: -1
                )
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
                intent.putExtra(
                  "job_location", findViewById<TextView>(R.id.tvLocation)
                    ?.text.toString()
                )
                intent.putExtra("job_location_list", locationList)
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
