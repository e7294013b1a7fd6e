/*
 * Each emission replaces what the form showed before: the old errors are cleared first, then every
 * error in the list is shown on its field, as a toast, or through ErrorMessenger. The consumer
 * reaches the screen through target, cast on every call, so it keeps a reference to the activity
 * for as long as the subscription lives.
 */
package app.rxhandlers

import android.widget.Toast
import app.model.AppError
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.google.android.material.textfield.TextInputLayout
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity
import io.reactivex.functions.Consumer

/**
 * A form's input errors (kind 7: registration step 3's organizationSuggestionsState): the earlier
 * errors are cleared, each missing field shows its "required" text (the location ones on both
 * forms), and any other error goes to ErrorMessenger. An empty list (a valid submit) only clears.
 */
class ErrorListConsumer(private val kind: Int, private val target: Any) : Consumer<List<AppError>> {
    override fun accept(errors: List<AppError>) {
        // target must be a RegisterStep3Activity; any other object makes this cast throw
        // ClassCastException inside accept.
        val activity = target as RegisterStep3Activity
        // Clearing first keeps the errors of an earlier submit from staying on fields that are now
        // filled.
        activity.clearInputErrors()
        // A view that findViewByIdCached does not find is skipped through the safe call, so one
        // text can name the ids of both forms.
        fun show(text: Int, vararg ids: Int) = ids.forEach {
            (activity.findViewByIdCached(it) as TextInputLayout?)?.error = activity.getString(text)
        }
        for (error in errors) {
            when (error.code) {
                ErrorCode.SchoolNameNotProvided -> show(R.string.error_required_schoolname, R.id.ti_school)
                ErrorCode.EducationalAttainmentNotProvided -> show(R.string.error_required_educational_attainment, R.id.til_educational_attainment)
                ErrorCode.PositionNotProvided -> show(R.string.error_required_position, R.id.ti_position)
                ErrorCode.CompanyNameNotProvided -> show(R.string.error_required_company, R.id.ti_company_name)
                ErrorCode.BusinessNatureNotProvided -> show(R.string.error_required_business_nature, R.id.ti_business_nature)
                ErrorCode.NoCountrySelected -> show(R.string.error_required_country, R.id.ti_student_country, R.id.ti_professional_country)
                ErrorCode.NoProvinceSelected -> show(R.string.error_required_province, R.id.ti_student_province, R.id.ti_professional_province)
                ErrorCode.NoCitySelected -> show(R.string.error_required_city, R.id.ti_student_city, R.id.ti_professional_city)
                ErrorCode.UserTypeNotProvided -> app.ui.util.ToastUtils.showToast(activity, R.string.error_required_usertype, Toast.LENGTH_SHORT)
                else -> ErrorMessenger.showError(activity, error)
            }
        }
    }
}
