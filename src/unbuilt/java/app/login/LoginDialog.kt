package app.login

import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogLoginBinding
import app.peltemex.DialogClickListener
import app.groups3.ActivityClickListener
import app.groups3.MultiClickListener
import app.groups3.NavigationClickListener
import app.model.AppError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity

class LoginDialog(
    activity: LoginSignupActivity,
    val viewModel: LoginViewModel,
    val isEmailOrMobile: Boolean
) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    interface JobInfo {
        fun onBack(dialog: LoginDialog)
        fun onLoginSucceeded(dialog: LoginDialog, user: User)
        fun onForgotPassword(dialog: LoginDialog)
        fun onRegister(dialog: LoginDialog)
        fun onLoginFailed(dialog: LoginDialog, error: AppError)
        fun onContactSupport(dialog: LoginDialog)
        fun onDismissed(dialog: LoginDialog)
    }

    var listener: JobInfo? = null
    var isSubmitting = false
    var isRegistering = false
    var loadingHelper = io.reactivex.disposables.CompositeDisposable()

    var binding: DialogLoginBinding = DialogLoginBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setCancelable(false)

        if (isEmailOrMobile) {
            binding.firstLabel.setText(R.string.text_email_or_mobile_number)
            binding.secondLayout.hint = context.getString(R.string.hint_login_email_or_mobile_number)
        } else {
            binding.firstLabel.setText(R.string.text_email)
            binding.secondLayout.hint = context.getString(R.string.hint_register_step_1_email)
        }

        // Prefill the saved login if it is an email, or if the country's login config allows mobile numbers
        binding.secondEditText.setText(run {
            val source = viewModel.appCache.getUserId()
            val countryCode = viewModel.appCache.getCountry(true)?.info?.code ?: ""
            val isEmail = androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(source).matches()
            val hasMobileNumberSupport = viewModel.remoteConfigRepository.getLoginConfig(countryCode).hasMobileNumberSupport
            when {
                isEmail -> source
                hasMobileNumberSupport -> source
                else -> ""
            }
        })

        binding.firstButton.visibility = View.GONE

        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener(MultiClickListener(1, this))
        binding.containerLayout.setOnClickListener(NavigationClickListener(1, this))
        binding.thirdLabel.setOnClickListener(ActivityClickListener(1, this))
        binding.secondButton.setOnClickListener(ClickDispatcher(0, this))
        binding.firstButton.setOnClickListener(FirstButtonClickListener(0, this))
        binding.thirdButton.setOnClickListener(DialogClickListener(1, this, activity))

        setOnShowListener(LoginDialogShowListener(this, activity))
    }


}
