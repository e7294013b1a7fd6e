/*
 * One click listener picks its action from a numeric kind and holds two untyped arguments whose
 * types depend on that kind. Kind 0 tracks an email-verification event and opens the verification
 * dialog on a MoreFragment. Any other kind opens a date picker for a work-organization item.
 */
package app.listeners3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import com.google.android.material.textfield.TextInputEditText
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem

class DispatchingClickListener constructor(
    kind: Int,
    firstArgument: Any?,
    secondArgument: Any?
) : View.OnClickListener {
    private val _kind: Int
    private val _firstArgument: Any?
    private val _secondArgument: Any?

    init {
        _kind = kind
        _firstArgument = firstArgument
        _secondArgument = secondArgument
    }

    override fun onClick(view: View) {
        when (_kind) {
            0 -> {
                // Nothing checks these casts against the kind, so arguments of other types throw
                // ClassCastException on click.
                val eventParams = _firstArgument as HashMap<String, Any>
                val moreFragment = _secondArgument as MoreFragment
                Analytics.Events.trackEventWithParams("profile_verify_email", eventParams)
                with(moreFragment) {
                    // Falls back to an empty address when no user or email is cached.
                    showEmailVerificationDialog(appCache.getUser(true)?.email ?: "")
                }
            }

            else -> {
                val organization = _firstArgument as EditWorkOrganizationItem
                val activity = _secondArgument as AppCompatActivity
                // The clicked view must be a TextInputEditText, and it is handed to the picker as
                // its field.
                val inputField = view as TextInputEditText
                organization.showDatePicker(activity, inputField)
            }
        }
    }
}
