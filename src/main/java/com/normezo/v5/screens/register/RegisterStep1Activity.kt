/*
 * Runs the first registration step: the user picks email or mobile number as the contact, fills in
 * the contact and password, accepts the terms and submits. onCreate inflates the data-bound layout
 * and injects the view model through a Dagger component. It then routes field and checkbox changes
 * into the view model's LiveData and registers observers that react to success, errors, loading,
 * account type and init data. Last, it seeds the view model from cached preferences and remote
 * config and calls checkExistingAccount, which onResume repeats. The dialog listener is the only
 * code here that switches the visible contact field and writes accountTypeValue.
 */
package com.normezo.v5.screens.register

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.RegisterBinding
import di.DaggerActivityComponent
import modules.ActivityModule
import app.model.enums.ProfileContactType
import app.register.save
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.appui.custom.MobileNumberInputField
import com.normezo.v5.screens.login.LoginSignupActivity
import javax.inject.Inject
import app.register.PrivacyPolicySpan
import app.register.RegisterStep1CheckListener
import app.register.RegisterStep1ClickListener
import app.register.RegisterStep1ViewModel
import app.register.TermsAndConditionsSpan
import app.analytics.Analytics

class RegisterStep1Activity : AppCompatActivity() {
    /**
     * Handles a pick from the method dialog. It shows the chosen contact field, hides the other
     * and relabels the switch link to offer the method not chosen. It also logs the choice and
     * stores it in viewModel.accountTypeValue, which the next dialog preselects and the success
     * observer reads to pick its analytics key. It reads binding and viewModel only when called,
     * so creating it before onCreate works.
     */
    @JvmField
    val dialogListener = object : SelectionDialog.OnSelectListener<ProfileContactType> {
        override fun onSelect(item: SelectionDialog.SelectionOption<ProfileContactType>, dialog: SelectionDialog<*>) {
            when (item.value) {
                ProfileContactType.MOBILE -> {
                    binding.mobileNumber.visibility = View.VISIBLE
                    binding.tilEmail.visibility = View.GONE
                    binding.tvChangeRegistrationMethod.setText(R.string.btn_change_registration_method_email)
                    Analytics.logEvent("registration_method_mobile_number")
                }
                ProfileContactType.EMAIL -> {
                    binding.mobileNumber.visibility = View.GONE
                    binding.tilEmail.visibility = View.VISIBLE
                    binding.tvChangeRegistrationMethod.setText(R.string.btn_change_registration_method_mobile)
                    Analytics.logEvent("registration_method_email")
                }
            }

            viewModel.accountTypeValue = item.value
            // Dismissing is left to this listener; onDismiss does nothing.
            dialog.dismiss()
        }

        override fun onDismiss() {}
    }

    /**
     * Both injected fields stay unset until the inject call in onCreate; reading them earlier
     * throws, which is why every use sits after that call.
     */
    @Inject lateinit var viewModel: RegisterStep1ViewModel
    @Inject lateinit var localStore: AppCache
    lateinit var binding: RegisterBinding

    companion object {
        const val REQUEST_CODE = 0
        const val STEP_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created first so the view model can be attached to it right after
        // injection.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_step_1)

        DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this@RegisterStep1Activity))
                .appComponent(NormeZo.fromActivity(this@RegisterStep1Activity).component)
                .build()
                .inject(this)

        Analytics.trackScreen("screen_register")

        // Attaching the view model and the activity as lifecycle owner lets the layout's bindings
        // follow the view model's LiveData.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = getString(R.string.registration_step_1)
        binding.toolbar.titleText.text = getString(R.string.register_step_1_connecting_pharmacy_professional)

        try {
            val termsAndConditionStr = resources.getString(R.string.all_termsconditions)
            val termsStr = resources.getString(R.string.all_termsconditions_terms)
            val privacyStr = resources.getString(R.string.all_termsconditions_privacy)

            // Both searches ignore case and return -1 when the word is missing. setSpan then
            // throws IndexOutOfBoundsException, so the catch below leaves the plain layout text
            // and gives the checkbox a click listener instead of links.
            val termsStart = termsAndConditionStr.indexOf(termsStr, 0, true)
            val privacyStart = termsAndConditionStr.indexOf(privacyStr, 0, true)
            val termsAndConditionSpannable = SpannableString(termsAndConditionStr)
            val termsClickableSpan = TermsAndConditionsSpan(this)
            val privacyClickableSpan = PrivacyPolicySpan(this)

            termsAndConditionSpannable.setSpan(termsClickableSpan, termsStart, termsStart + termsStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsAndConditionSpannable.setSpan(privacyClickableSpan, privacyStart, privacyStart + privacyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.tvTncPolicy.text = termsAndConditionSpannable
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            binding.tvTncPolicy.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: IndexOutOfBoundsException) {
            binding.cbTerms.setOnClickListener(RegisterStep1ClickListener())
        }

        //Login
        val loginStr = resources.getString(R.string.all_login)
        val registrationTextStr = resources.getString(R.string.registration_registration_text_login)
        // Unlike the terms text, this lookup has no catch, so the login word must appear in the
        // sentence (ignoring case) for the spans to be set.
        val loginTextStart = registrationTextStr.indexOf(loginStr, 0, true)
        val loginSpannable = SpannableString(registrationTextStr)
        loginSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_primary)), loginTextStart, loginTextStart + loginStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        loginSpannable.setSpan(StyleSpan(Typeface.BOLD), loginTextStart, loginTextStart + loginStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // make bold
        binding.tvLogin.text = loginSpannable
        // Back to the sign-in screen; this step leaves the back stack.
        binding.tvLogin.setOnClickListener {
            startActivity(Intent(this, LoginSignupActivity::class.java))
            finish()
        }
        // Offers email or mobile number, with the current one chosen; one dialog at a time.
        binding.tvChangeRegistrationMethod.setOnClickListener {
            if (!SelectionDialog.shown) {
                val options = listOf(
                        SelectionDialog.SelectionOption(getString(R.string.register_step_1_method_email), ProfileContactType.EMAIL, getString(R.string.register_step_1_email_row)),
                        SelectionDialog.SelectionOption(getString(R.string.register_step_1_method_mobile_number), ProfileContactType.MOBILE, getString(R.string.register_step_1_mobile_number_row)))
                val selectionDialog = SelectionDialog(this, getString(R.string.titles_account_registration_method), options, viewModel.accountTypeValue, false, false, 300)
                selectionDialog.listener = dialogListener
                selectionDialog.show()
            }
        }

        // Verify process
        viewModel.termsAccepted.value = binding.cbTerms.isChecked
        binding.cbTerms.setOnCheckedChangeListener(RegisterStep1CheckListener(this))
        binding.btnNext.setOnClickListener {
            // Only the save is started here; its outcome reaches the screen through the
            // registrationComplete, errorEvent and loading observers below.
            viewModel.save()
        }

        binding.mobileNumber.setMobileNumberChangedListener {
            viewModel.mobileNumber.value = it
        }

        // The hint color follows focus: primary while focused, pale otherwise.
        binding.mobileNumber.setMobileNumberFocusChangegdListener {
            if (it) { //If the widget is focused
                binding.mobileNumber.setHintColor(R.color.color_primary)
            } else {
                binding.mobileNumber.setHintColor(R.color.pale_white_darker)
            }
        }

        // Underline the change method text
        binding.tvChangeRegistrationMethod.paintFlags = binding.tvChangeRegistrationMethod.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The contact and password are saved: the method is tracked and step 2 opens; false does
        // nothing.
        viewModel.registrationComplete.observe(this, Observer { isSuccessful ->
            if (isSuccessful == true) {
                // The logged key follows the chosen method. With EMAIL the map holds
                // registration_method to email plus email to emailValue; otherwise it holds
                // mobile_number and mobileNumberValue.
                val isEmail = viewModel.accountTypeValue == ProfileContactType.EMAIL
                Analytics.logEvent("registration_method", mapOf(
                        "registration_method" to (if (isEmail) "email" else "mobile_number"),
                        if (isEmail) "email" to viewModel.emailValue else "mobile_number" to viewModel.mobileNumberValue))
                // This activity is not finished, so going back from step 2 returns here and
                // onResume runs checkExistingAccount again.
                startActivity(Intent(this, RegisterStep2Activity::class.java))
            }
        })

        // Each error shows on the field it concerns; network errors and the others undo the
        // submit state.
        viewModel.errorEvent.observe(this, Observer { error ->
            if (error == null) return@Observer
            // Field-level errors leave the button and overlay as they are; only the network group
            // and the fallback re-enable the next button and hide the overlay themselves.
            when (error.code) {
                ErrorCode.EmailAlreadyExist -> binding.tilEmail.error = getString(R.string.error_email_already_exist)
                // Both password codes show the same required message.
                ErrorCode.PasswordInvalid, ErrorCode.PasswordRequired -> binding.tilPassword.error = getString(R.string.error_password_required)
                ErrorCode.MobileNumberRequired -> {
                    // The three mobile cases first switch the input into its error look through
                    // showError, then set the message.
                    MobileNumberInputField.showError(binding.mobileNumber)
                    binding.mobileNumber.setError(getString(R.string.error_mobile_number_required))
                }
                ErrorCode.MobileNumberAlreadyUsed -> {
                    MobileNumberInputField.showError(binding.mobileNumber)
                    binding.mobileNumber.setError(getString(R.string.error_mobile_number_already_used))
                }
                ErrorCode.MobileNumberInvalid -> {
                    MobileNumberInputField.showError(binding.mobileNumber)
                    binding.mobileNumber.setError(getString(R.string.error_invalid_mobile_format))
                }
                ErrorCode.EmailFormatNotValid -> binding.tilEmail.error = getString(R.string.error_email_not_valid)
                ErrorCode.EmailRequired -> binding.tilEmail.error = getString(R.string.error_email_address_required)
                ErrorCode.PasswordsMismatch -> binding.tilRetypePassword.error = getString(R.string.error_passwordnotmatch)
                ErrorCode.UserDidNotAgreeToTOCAndPP -> ToastUtils.showTextToast(this, getText(R.string.error_registration_termsconditionsagree), Toast.LENGTH_SHORT)
                ErrorCode.NetworkError, ErrorCode.SocketTimeoutError, ErrorCode.TimeoutError, ErrorCode.UnknownHostError -> {
                    binding.btnNext.isEnabled = true
                    binding.appBar?.root?.visibility = View.GONE
                    ToastUtils.showTextToast(this, getText(R.string.text_network_error), Toast.LENGTH_SHORT)
                }
                else -> {
                    binding.btnNext.isEnabled = true
                    binding.appBar?.root?.visibility = View.GONE
                    ErrorMessenger.showError(this, error)
                }
            }
        })

        // The next button is disabled while loading so it cannot be pressed again, and the
        // loading overlay shows.
        viewModel.loading.observe(this, Observer { loading ->
            binding.btnNext.isEnabled = loading != true
            binding.appBar?.root?.visibility = if (loading != true) View.GONE else View.VISIBLE
        })

        viewModel.accountType.observe(this, Observer { profileType ->
            when (profileType) {
                ProfileContactType.EMAIL -> {
                    binding.cbTerms.visibility = View.VISIBLE
                }
                ProfileContactType.MOBILE -> {
                    binding.cbTerms.visibility = View.VISIBLE
                }
            }
        })

        viewModel.initData.observe(this, Observer { initData ->
            binding.tvChangeRegistrationMethod.visibility = if (initData.hasMobileNumberSupport) View.VISIBLE else View.GONE
        })

        val preferences = viewModel.appCacheRepository.getPreferencesSettings()
        val locale = viewModel.appCacheRepository.getLocale()
        val remoteConfig = viewModel.remoteConfig.getGlobalConfig()
        val config = viewModel.remoteConfig.getLoginConfig(locale)
        // A missing cached number becomes an empty string before it reaches the view model.
        var mobileNumber = ""

        preferences.mobileNumber?.let {
            mobileNumber = it
        }

        // Setting initData here triggers the observer above, which shows or hides the method
        // switch link from the locale's login config.
        viewModel.initData.value = RegisterStep1ViewModel.InitData(config.hasMobileNumberSupport, locale)
        // The mobile field shows the country's calling code (e.g. "+63"), as on step 2.
        binding.mobileNumber.setCountryCode(locale)

        if (viewModel.appCacheRepository.getSessionToken().equals("Indonesia", true)) {
            viewModel.fullName.value = remoteConfig.privacyPolicy.indonesian
            viewModel.countryCode.value = remoteConfig.userAgreement.indonesian
        } else {
            viewModel.fullName.value = remoteConfig.privacyPolicy.english
            viewModel.countryCode.value = remoteConfig.userAgreement.english
        }

        // The form is refilled from the cached preferences, so values entered before leaving the
        // screen come back; the confirm field receives the same saved password.
        viewModel.mobileNumber.value = mobileNumber
        viewModel.email.value = preferences.email
        viewModel.password.value = preferences.password
        viewModel.confirmPassword.value = preferences.password
        viewModel.accountTypeValue = preferences.accountType
        // Called last so the check sees the restored values; on a fresh start it runs twice, here
        // and again from onResume.
        viewModel.checkExistingAccount()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every return to the foreground, including after coming back from step 2.
        viewModel.checkExistingAccount()
    }
}
