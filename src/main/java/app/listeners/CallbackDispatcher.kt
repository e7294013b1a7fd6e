/*
 * Routes callbacks from Play Services tasks, LiveData, RxJava and Activity Result launchers to
 * individual screens, using one class for all of them. The integer `kind` picks the branch, and
 * each branch casts both `target` and the incoming value to the types it expects. Most branches
 * either change view visibility or put an error message on a form field. Others start a
 * registration step, refresh adapter rows, or show the QR attendance dialog. `AppError` values are
 * sorted by the ordinal of their code. The extension properties at the end give the sign-up
 * binding the view names that the `else` branch of `onChanged` uses.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import views.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.util.ToastUtils
import app.analytics.Analytics
import app.countries.CountrySelectDialog
import app.di.SingleUseValue
import app.feed.reaction.ReactionParams
import app.model.AppError
import app.model.enums.ContentType
import app.model.enums.ProfileContactType
import app.newsfeed4.NewsFeedAdapter
import app.feed.listeners.NewsFeedViewModel as ProfileEvents
import org.joda.time.DateTime
import app.utils.ErrorMessenger
import com.google.android.gms.tasks.OnSuccessListener
import app.event.scan.ScanQRSuccessDialog
import app.event.scan.ScanQRDialogActions
import com.google.android.material.textfield.TextInputLayout
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.normezo.R
import com.normezo.appui.custom.MobileNumberInputField
import android.widget.FrameLayout
import app.databinding.LayoutLoadingOverlayBinding
import app.databinding.RegisterBinding
import com.google.android.material.button.MaterialButton
import com.normezo.v5.screens.events.ScanEventQRActivity
import com.normezo.v5.screens.home.HomeAppBarItem
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.notification.NotificationItem
import com.normezo.v5.screens.main.notification.NotificationsFragment
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.v5.screens.register.RegisterStep2Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import java.util.Date

/**
 * `kind` and `target` must be chosen together for the interface that will call this object. A kind
 * whose branch casts to another screen type, or a value of the wrong type, throws
 * ClassCastException at the cast.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : OnSuccessListener<Any?>, Observer<Any?>, io.reactivex.functions.Consumer<Any?>, ActivityResultCallback<ActivityResult> {

    /**
     * No kind is singled out here, so every instance used as a success listener treats `target` as
     * LoginSignupActivity and the result as a country-code String.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            else -> {
                val act = target as LoginSignupActivity
                val v = value as String
                act.appCache.setCountryCode(v)
            }
        }
    }

    /**
     * Kind 0 forwards text to a callback, kind 2 handles a successful QR scan, and every other
     * kind treats the value as a RegisterStep4Activity error.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // The CharSequence is turned into a String, so the callback gets a snapshot of the
                // text rather than the live editable.
                val onChange = target as (String) -> Unit
                val v = value as CharSequence

                onChange(v.toString())
            }
            2 -> {
                val act = target as ScanEventQRActivity
                val response = value as PostScannedQRDataResponse
                // The `!!` throws a NullPointerException if there is no cached user, and this
                // happens before the analytics event or the dialog.
                val user = act.appCache.getUser(true)!!
                Analytics.Events.trackEventWithParams("scan_event_attendance", mapOf(
                    "user_id" to user.id,
                    "event_id" to response.id,
                    "action" to response.info.type
                ))
                // The scan type "entry" maps to the checked-in label and "exit" to the checked-out
                // label. Any other type shows an empty label.
                val attendingLabel = when(response.info.type) {
                    "entry" -> act.getString(R.string.event_status_checked_in)
                    "exit" -> act.getString(R.string.event_status_checked_out)
                    else -> ""
                }
                // The start date goes through Joda's DateTime parsing, then its millis become a
                // java.util.Date. A null location becomes an empty string.
                val dialog = ScanQRSuccessDialog(act, attendingLabel, response.event.title,
                    Date(DateTime(response.event.startDate).millis), response.event.location ?: "")
                // The listener is attached before `show()`, so the dialog's actions already hold
                // the scan response when they first become visible.
                dialog.listener = ScanQRDialogActions(act, response)
                dialog.show()
            }
            else -> {
                // These codes are ordinals, so inserting or reordering constants in the error-code
                // enum changes which branch runs.
                val act = target as RegisterStep4Activity
                val error = value as AppError
                // Error codes are matched by their enum ordinal
                when (error.code.ordinal) {
                    // FLAG_ACTIVITY_CLEAR_TOP sends the user back to step 1. If step 1 is already
                    // in the task, the activities above it are finished.
                    8 -> {
                        act.startActivity(Intent(act, RegisterStep1Activity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    }
                    10 -> {
                        // Ordinal 10 returns to step 1 for accounts whose saved contact type is
                        // MOBILE, and to step 2 for every other type.
                        if (act.appCacheRepository.getPreferencesSettings().accountType == ProfileContactType.MOBILE) {
                            act.startActivity(Intent(act, RegisterStep1Activity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            })
                        } else {
                            act.startActivity(Intent(act, RegisterStep2Activity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            })
                        }
                    }
                    136 -> {
                        ToastUtils.showToast(act, R.string.error_an_error_occured, Toast.LENGTH_SHORT)
                    }
                    // Ordinal 148 gets no message and no navigation.
                    148 -> Unit
                    12 -> {
                        // The `!!` throws if the mobile-confirmation include is not found. The
                        // error text goes on the TextInputLayout inside that include.
                        act.findCachedViewById(R.id.include_mobile_number_confirmation)!!
                            .findViewById<TextInputLayout>(R.id.ti_mobile_number)
                            .error = act.getString(R.string.error_invalid_mobile_format)
                    }
                    13 -> {
                        act.findCachedViewById(R.id.include_mobile_number_confirmation)!!
                            .findViewById<TextInputLayout>(R.id.ti_mobile_number)
                            .error = act.getString(R.string.error_mobile_number_required)
                    }
                    // Ordinals 51 and 52 share one error TextView. The text is set and the view is
                    // made visible, and nothing in this method hides it again.
                    51 -> {
                        (act.findCachedViewById(R.id.txt_error_message) as TextView).text =
                            act.getString(R.string.error_verification_code_required)
                        (act.findCachedViewById(R.id.txt_error_message) as TextView).visibility = View.VISIBLE
                    }
                    52 -> {
                        (act.findCachedViewById(R.id.txt_error_message) as TextView).text =
                            act.getString(R.string.error_verification_code_incorrect)
                        (act.findCachedViewById(R.id.txt_error_message) as TextView).visibility = View.VISIBLE
                    }
                    else -> {
                        // Codes not listed above get the generic error display.
                        ErrorMessenger.showError(act, error)
                    }
                }
            }
        }
    }

    /**
     * Kind 6 refreshes a group screen, and every other kind updates one row of a pinned-post feed.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            6 -> {
                val act = target as GroupActivityV2
                // Every item is sent the Reload signal whatever the result code, so even a
                // cancelled child activity triggers a reload.
                for (item in act.items) {
                    item.onResult(TextItem.Reload)
                }
            }
            else -> {
                val act = target as GroupPinnedPostActivity
                // The feed is updated only when the result is RESULT_OK and carries data.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // If the extra is missing, the position is -1 and is passed to
                        // `updateItem` unchanged.
                        val position = data.getIntExtra("ExtrasPosition", -1)
                        act.feedAdapter.updateItem(position, data)
                    }
                }
            }
        }
    }

    /**
     * This handles LiveData emissions. Kinds 5, 11, 12 and 14 map true to VISIBLE and false to
     * GONE, which also removes the view from layout.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val act = target as BottomSheetDialogFragment
                val event = value as SingleUseValue<Unit>
                // The sheet is dismissed only when `take()` yields a non-null value.
                if (event.take() != null) {
                    act.dismiss()
                }
            }
            3 -> {
                val act = target as HomeFragmentV2
                val value = value as Boolean
                // Only true resets the home list. It then holds a single app-bar item, which shows
                // the cached first name or an empty string if there is no user. False leaves the
                // list untouched.
                if (value) {
                    act.adapter.clearItems()

                    val user = act.appCache.getUser(true)
                    act.adapter.addItems(HomeAppBarItem(user?.firstName ?: "", act.appBarListener))
                }
            }
            5 -> {
                val act = target as CpdItemActivity
                val value = value as Boolean
                act.binding.contentLayout.visibility = if (value) View.VISIBLE else View.GONE
            }
            8 -> {
                val act = target as PostActivity
                val value = value as SingleUseValue<ReactionParams>
                // The reaction is consumed through `take()`, and nothing happens if it yields null
                // or the RecyclerView's adapter is not a NewsFeedAdapter.
                val reaction = value.take()
                if (reaction != null) {
                    val feedAdapter = act.binding.recyclerView.adapter
                    if (feedAdapter is NewsFeedAdapter) {
                        when (reaction.objectType) {
                            ContentType.POST -> {
                                // For a post, the row at `reaction.position` is redrawn and the
                                // reaction is saved as `lastReaction`. Any reaction it replaced is
                                // added to `replacedReactions`. A comment reaction at position 3
                                // redraws row 2 instead.
                                feedAdapter.notifyItemChanged(reaction.position)
                                act.lastReaction = reaction
                                val previous = reaction.previousReaction
                                if (previous != null) {
                                    act.replacedReactions.add(previous)
                                }
                            }
                            // Comment positions are offset by the post header row
                            ContentType.COMMENT -> feedAdapter.notifyItemChanged(reaction.position - 1)
                            else -> Unit
                        }
                    }
                }
            }
            9 -> {
                val fragment = target as NotificationsFragment
                val it = value as List<NotificationResponseV2.Data>
                // The id of the first notification becomes `pendingId`. An empty list gives the
                // string "null", because `toString()` is called on a null id.
                fragment.pendingId = it.firstOrNull()?.id.toString()
                fragment.loading = false
                // New rows are appended, not used to replace the list, and the empty-state
                // container is hidden once anything arrives.
                if (it.isNotEmpty()) {
                    val items = it.map { data ->
                        NotificationItem(data, fragment.notificationListener)
                    }
                    fragment.notificationAdapter.addItems(*items.toTypedArray())
                    fragment.binding.container.visibility = View.GONE
                }
                // The container is shown again and the list is scrolled to the top only when the
                // adapter is still empty. An empty page after earlier pages leaves the container
                // as it was.
                if (fragment.notificationAdapter.itemCount <= 0) {
                    fragment.binding.list.scrollToPosition(0)
                    fragment.layoutManager.scrollToPositionWithOffset(0, 0)
                    fragment.binding.container.visibility = View.VISIBLE
                }
                val paginationState = fragment.notificationViewModel.totalCount.value
                if (paginationState != null) {
                    paginationState.toInt()
                }
            }
            10 -> {
                val fragment = target as MoreFragment
                val hasEducationHistory = value as Boolean

                // The CPD history row is shown only when education history exists. The `!!` throws
                // if the view is absent.
                ViewUtils.setVisible(fragment.findCachedView<RelativeLayout>(R.id.rl_cpd_history)!!, hasEducationHistory)
            }
            11 -> {
                val act = target as CountrySelectDialog
                val value = value as Boolean
                act.binding.localeLoading.visibility = if (value) View.VISIBLE else View.GONE
            }
            12 -> {
                val act = target as EditEducationActivity
                val value = value as Boolean
                act.binding.appBar.root.visibility = if (value) View.VISIBLE else View.GONE
            }
            13 -> {
                val act = target as ViewPageProfileActivity
                val subscriptionResult = value as ProfileEvents.PostSubscriptionResult
                // The subscription result replaces the profile adapter item at the position it
                // carries.
                act.profileAdapter.updateItem(subscriptionResult.position, subscriptionResult.item)
            }
            14 -> {
                val dialog = target as CountrySelectDialog
                val value = value as Boolean
                dialog.binding.countryLoading.visibility = if (value) View.VISIBLE else View.GONE
            }
            else -> {
                // Field-level errors such as ordinals 8, 14, 89 and 92 only set error text. They
                // leave the submit button and loading overlay as they were.
                val act = target as RegisterStep1Activity
                val error = value as AppError
                // Error codes are matched by their enum ordinal
                when (error.code.ordinal) {
                    8 -> {
                        act.binding.tilEmail.error = act.getString(R.string.error_email_already_exist)
                    }
                    // Ordinals 14 and 91 both show the password-required message.
                    14, 91 -> {
                        act.binding.tilPassword.error = act.getString(R.string.error_password_required)
                    }
                    144 -> {
                        // For ordinals 144, 10 and 11, the mobile field is first put into its
                        // error state and then given the specific message.
                        MobileNumberInputField.enableError(act.binding.etMobileNumber)
                        act.binding.etMobileNumber.setError(act.getString(R.string.error_mobile_number_required))
                    }
                    10 -> {
                        MobileNumberInputField.enableError(act.binding.etMobileNumber)
                        act.binding.etMobileNumber.setError(act.getString(R.string.error_mobile_number_already_used))
                    }
                    11 -> {
                        MobileNumberInputField.enableError(act.binding.etMobileNumber)
                        act.binding.etMobileNumber.setError(act.getString(R.string.error_invalid_mobile_format))
                    }
                    89 -> {
                        act.binding.tilEmail.error = act.getString(R.string.error_email_not_valid)
                    }
                    90 -> {
                        act.binding.tilEmail.error = act.getString(R.string.error_email_address_required)
                    }
                    92 -> {
                        act.binding.tilConfirmPassword.error = act.getString(R.string.error_passwordnotmatch)
                    }
                    93 -> {
                        ToastUtils.showTextToast(act, act.getText(R.string.error_registration_termsconditionsagree), Toast.LENGTH_SHORT)
                    }
                    // Ordinals 117 to 120 are treated as network failures. The submit button is
                    // re-enabled and the overlay hidden so the user can resend, then a
                    // network-error toast appears.
                    117, 118, 119, 120 -> {
                        act.binding.btnSubmit.isEnabled = true
                        act.binding.includeLoading.flLoading.visibility = View.GONE
                        ToastUtils.showTextToast(act, act.getText(R.string.text_network_error), Toast.LENGTH_SHORT)
                    }
                    else -> {
                        // Unlisted codes get the same button and overlay reset before the generic
                        // error display.
                        act.binding.btnSubmit.isEnabled = true
                        act.binding.includeLoading.flLoading.visibility = View.GONE
                        ErrorMessenger.showError(act, error)
                    }
                }
            }
        }
    }
}

// The sign-up form's views under the names this dispatcher uses (RegisterBinding's fields).
private val RegisterBinding.etMobileNumber: MobileNumberInputField get() = mobileNumber
/**
 * Points to the retype-password layout.
 */
private val RegisterBinding.tilConfirmPassword: TextInputLayout get() = tilRetypePassword
/**
 * Points to the binding's `btnNext`.
 */
private val RegisterBinding.btnSubmit: MaterialButton get() = btnNext
/**
 * Points to the `appBar` field, which is typed as the loading-overlay binding.
 */
private val RegisterBinding.includeLoading: LayoutLoadingOverlayBinding get() = appBar
/**
 * The loading frame is the overlay binding's root, so hiding it hides the whole overlay.
 */
private val LayoutLoadingOverlayBinding.flLoading: FrameLayout get() = root
/**
 * Delegates to the companion's `showError`, marking the field without setting message text.
 */
private fun MobileNumberInputField.Companion.enableError(field: MobileNumberInputField) = showError(field)
