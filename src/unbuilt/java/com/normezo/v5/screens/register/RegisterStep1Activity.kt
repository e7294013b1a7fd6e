package com.normezo.v5.screens.register

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.media.AnalyticsScreenLogger
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.util.ContextHolder as AppContext
import app.databinding.RegisterBinding
import injection.DaggerAppComponent
import app.model.enums.ProfileContactType
import app.di3.ActivityHolder
import app.register.PrivacyPolicySpan
import app.register.RegisterStep1CheckListener
import app.register.RegisterStep1ClickListener
import app.register.RegisterStep1ViewModel
import app.register.TermsAndConditionsSpan
import app.analytics.Analytics

/**
 * Step one of registration, which collects the contact method (mobile or email), credentials and
 * terms acceptance, then routes to mobile or email verification once the view model reports
 * registration complete.
 */
class RegisterStep1Activity : AppCompatActivity() {
    /**
     * Switching method swaps which input is visible and relabels the change button to offer the
     * other method, then records the choice on the view model before closing the dialog.
     */
    private val dialogListener = object : SelectionDialog.OnSelectListener<ProfileContactType> {
        override fun onSelect(item: SelectionDialog.SelectionOption<ProfileContactType>, dialog: SelectionDialog) {
            when (item.value) {
                ProfileContactType.MOBILE -> {
                    binding.mobileInput.visibility = View.VISIBLE
                    binding.emailInput.visibility = View.GONE
                    binding.changeMethodButton.setText(R.string.btn_change_registration_method_email)
                    Analytics.logEvent(AppContext.context, "registration_method_mobile_number",
                            null, "Analytics\n Tracked event: registration_method_mobile_number")
                }
                ProfileContactType.EMAIL -> {
                    binding.mobileInput.visibility = View.GONE
                    binding.emailInput.visibility = View.VISIBLE
                    binding.changeMethodButton.setText(R.string.btn_change_registration_method_mobile)
                    Analytics.logEvent(AppContext.context, "registration_method_email",
                            null, "Analytics\n Tracked event: registration_method_email")
                }
            }

            // Set after the views are swapped so accountType observers see the layout already
            // matching the chosen method.
            viewModel.setAccountType(item.value)
            dialog.dismiss()
        }

        override fun onDismiss() {}
    }

    lateinit var viewModel: RegisterStep1ViewModel
    private lateinit var localStore: AppCache
    private lateinit var binding: RegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before the dialog listener or any observer touches it, since both
        // dereference the lateinit field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_step_1)

        val component = DaggerAppComponent.builder()
                .appModule(ActivityHolder(this@RegisterStep1Activity))
                .componentModule(NormeZo.fromActivity(this@RegisterStep1Activity).component)
                .build()

        // The view model and cache come from a fresh component built for this activity, so each
        // creation gets its own instances.
        viewModel = component.provideCPDViewModel()
        localStore = component.provideLocalStore()

        AnalyticsScreenLogger.logAnalyticsEvent(AppContext.context, "screen_register", null,
                "Analytics\n Tracked screen: screen_register")

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.headerBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = getString(R.string.registration_step_1)
        binding.headerBinding.title.text = getString(R.string.register_step_1_connecting_pharmacy_professional)

        // indexOf returns -1 when a localized string lacks the substring, making setSpan throw
        // IndexOutOfBoundsException; in that case the text stays plain and the checkbox gets a
        // click listener instead.
        try {
            val termsAndConditionStr = resources.getString(R.string.all_termsconditions)
            val termsStr = resources.getString(R.string.all_termsconditions_terms)
            val privacyStr = resources.getString(R.string.all_termsconditions_privacy)

            val termsStart = termsAndConditionStr.indexOf(termsStr, 0, true)
            val privacyStart = termsAndConditionStr.indexOf(privacyStr, 0, true)
            val termsAndConditionSpannable = SpannableString(termsAndConditionStr)
            val termsClickableSpan = TermsAndConditionsSpan(this)
            val privacyClickableSpan = PrivacyPolicySpan(this)

            termsAndConditionSpannable.setSpan(termsClickableSpan, termsStart, termsStart + termsStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsAndConditionSpannable.setSpan(privacyClickableSpan, privacyStart, privacyStart + privacyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.termsText.text = termsAndConditionSpannable
            // Without LinkMovementMethod the clickable spans render but never receive taps.
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: IndexOutOfBoundsException) {
            binding.termsCheckBox.setOnClickListener(RegisterStep1ClickListener())
        }

        //Login
        val loginStr = resources.getString(R.string.all_login)
        val registrationTextStr = resources.getString(R.string.registration_registration_text_login)
        // Unlike the terms block this is not guarded: if the login word is missing from the
        // translation, -1 is passed to setSpan and onCreate throws.
        val loginTextStart = registrationTextStr.indexOf(loginStr, 0, true)
        val loginSpannable = SpannableString(registrationTextStr)
        loginSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_primary)), loginTextStart, loginTextStart + loginStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        loginSpannable.setSpan(StyleSpan(Typeface.BOLD), loginTextStart, loginTextStart + loginStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // make bold
        binding.loginText.text = loginSpannable
        binding.loginText.setOnClickListener {
            viewModel.navigateHome()
        }
        binding.changeMethodButton.setOnClickListener {
        }

        // Verify process
        viewModel.termsAccepted.value = binding.termsCheckBox.isChecked
        binding.termsCheckBox.setOnCheckedChangeListener(RegisterStep1CheckListener(this))
        binding.nextButton.setOnClickListener {
            viewModel.verifyInputs()
        }

        binding.mobileInput.setMobileNumberChangedListener {
            viewModel.mobileNumber.value = it
        }

        binding.mobileInput.setMobileNumberFocusChangegdListener {
            if (it) { //If the widget is focused
                binding.mobileInput.setHintColor(R.color.color_primary)
            } else {
                binding.mobileInput.setHintColor(R.color.pale_white_darker)
            }
        }

        // Underline the change method text
        binding.changeMethodButton.paintFlags = binding.changeMethodButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // An empty or null mobile number means the account was registered by email, so email
        // verification is chosen; otherwise the mobile flow gets the number.
        viewModel.registrationComplete.observe(this, Observer { event ->
            if (event.mobileNumber.isNullOrEmpty()) {
                viewModel.navigateEmailVerify(event.email, event.countryCode)
            } else {
                viewModel.navigateMobileVerify(event.mobileNumber, event.countryCode)
            }
        })

        viewModel.errorEvent.observe(this, Observer { code ->
            binding.viewModel?.let { viewModel ->
                AlertUtils.showDialog(this, code.getErrorReason(this, viewModel.accountType.value).message)
            }
        })

        // Hiding first keeps a repeated true value from stacking a second progress indicator.
        viewModel.loading.observe(this, Observer { loading ->
            if (loading) {
                hideProgress()
                showProgress(getString(R.string.action_loading))
            } else {
                hideProgress()
            }
        })

        viewModel.accountType.observe(this, Observer { profileType ->
            when (profileType) {
                ProfileContactType.EMAIL -> {
                    binding.termsText.visibility = View.GONE
                    binding.termsLayout.visibility = View.VISIBLE
                    binding.loginLayout.visibility = View.GONE
                }
                ProfileContactType.MOBILE -> {
                    binding.termsText.visibility = View.GONE
                    binding.termsLayout.visibility = View.VISIBLE
                    binding.loginLayout.visibility = View.GONE
                }
            }
        })

        viewModel.initData.observe(this, Observer { initData ->
            binding.changeMethodButton.visibility = if (initData.hasMobileNumberSupport) View.VISIBLE else View.GONE
        })

        // Everything below runs after the observers are attached, so the values set here reach
        // them immediately.
        val preferences = viewModel.appCacheRepository.preferencesSettings
        val locale = viewModel.appCacheRepository.locale
        val remoteConfig = viewModel.remoteConfig.globalConfig
        val config = viewModel.remoteConfig.getRegistrationConfig(locale)
        var mobileNumber = ""

        preferences.mobileNumber?.let {
            mobileNumber = it
        }

        // initData drives visibility of the change-method button; with no mobile support only
        // email registration is offered.
        viewModel.initData.value = RegisterStep1ViewModel.InitData(config.hasMobileNumberSupport, locale)

        // The country match ignores case; any other country falls back to the English policy and
        // agreement values.
        if (viewModel.appCacheRepository.countryName.equals("Indonesia", true)) {
            viewModel.fullName.value = remoteConfig.privacyPolicy.indonesian
            viewModel.countryCode.value = remoteConfig.userAgreement.indonesian
        } else {
            viewModel.fullName.value = remoteConfig.privacyPolicy.english
            viewModel.countryCode.value = remoteConfig.userAgreement.english
        }

        // Restores previously cached input so returning to this screen keeps what was typed; a
        // null cached number becomes an empty string.
        viewModel.mobileNumber.value = mobileNumber
        viewModel.email.value = preferences.email
        viewModel.password.value = preferences.password
        // Confirmation is prefilled from the same cached password, so a restored form already
        // matches.
        viewModel.confirmPassword.value = preferences.password
        viewModel.setAccountType(preferences.accountType)
        viewModel.checkExistingAccount()
    }

    /**
     * Re-checks on every resume, so returning from verification or another screen refreshes the
     * existing-account state; on first launch this runs right after the check in onCreate.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkExistingAccount()
    }
}
