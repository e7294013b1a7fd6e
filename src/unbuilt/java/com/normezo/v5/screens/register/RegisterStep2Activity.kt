package com.normezo.v5.screens.register

import actions.NextButtonClickListener
import android.os.Bundle
import android.support.v4.media.AnalyticsScreenLogger
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.util.ContextHolder as AppContext
import app.databinding.PhoneVerifyBinding
import app.validation.errors.ErrorCode
import injection.DaggerAppComponent
import app.listeners3.AnotherAccountReasonListener
import app.listeners3.DataReasonListener
import app.listeners3.PrivacyReasonListener
import app.model.enums.ProfileContactType
import app.di3.ActivityHolder
import register.RegisterStep2ViewModel

/**
 * Step two of registration: collects the basic profile and, on success, continues to email or
 * mobile verification depending on the account type.
 */
class RegisterStep2Activity : AppCompatActivity() {
    private lateinit var localStore: AppCache
    lateinit var viewModel: RegisterStep2ViewModel
    private lateinit var binding: PhoneVerifyBinding

    /**
     * Cache is updated after the back navigation is started; the toolbar home path does the same,
     * so both exits keep entered data.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.updateRegisterCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneVerifyBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val component = DaggerAppComponent.builder()
                .appModule(ActivityHolder(this@RegisterStep2Activity))
                .componentModule(NormeZo.fromActivity(this@RegisterStep2Activity).component)
                .build()

        localStore = component.provideLocalStore()
        // Called only for its side effect of resolving the auth manager; the returned instance is
        // not kept.
        component.provideAuthManager()
        viewModel = component.provideBasicProfileViewModel()

        setSupportActionBar(binding.headerBinding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.registration_step_2)
        binding.headerBinding.title.text = getString(R.string.registration_profile_title_basicprofile)

        AnalyticsScreenLogger.logAnalyticsEvent(AppContext.context, "screen_register_basic", null,
                "Analytics\n Tracked screen: screen_register_basic")

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Every state except Loading clears the progress indicator, so one left over from a
        // previous state never stays on screen.
        viewModel.state.observe(this, Observer { callback ->
            if (callback != null) {
                when (callback) {
                    is RegisterStep2ViewModel.State.Loading -> {
                        hideProgress()
                        showProgress(getString(R.string.action_loading))
                    }
                    is RegisterStep2ViewModel.State.Failed -> {
                        hideProgress()
                    }
                    is RegisterStep2ViewModel.State.InputError -> {
                        hideProgress()
                    }
                    is RegisterStep2ViewModel.State.Error -> {
                        hideProgress()
                        // Errors are shown only once an account type is known, because the message
                        // text depends on it; each code gets its own dialog.
                        viewModel.accountType?.let { accountType ->
                            callback.errors.forEach { code ->
                                AlertUtils.showDialog(this, code.getErrorReason(this, accountType).message)
                            }
                        }
                    }
                    is RegisterStep2ViewModel.State.Success -> {
                        // The activity is finished before navigating, so back from verification
                        // does not return to this form.
                        finish()
                        when (binding.viewModel?.accountType) {
                            ProfileContactType.EMAIL -> {
                                // The non-null assertion relies on a successful email registration
                                // always carrying an email; a null value throws here.
                                viewModel.navigateEmailVerify(callback.profileData.email!!, callback.locale, true)
                            }
                            ProfileContactType.MOBILE -> {
                                viewModel.navigateMobileVerify(callback.profileData.mobileNumber!!, callback.locale, true)
                            }
                        }
                    }
                    is RegisterStep2ViewModel.State.Started -> {
                        hideProgress()
                    }
                    else -> {
                    }
                }
            }
        })

        binding.maleButton.setOnCheckedChangeListener(PrivacyReasonListener(this, 1))
        binding.femaleButton.setOnCheckedChangeListener(DataReasonListener(this, 1))
        binding.otherButton.setOnCheckedChangeListener(AnotherAccountReasonListener(this, 1))

        binding.mobileInput.setMobileNumberChangedListener {
            // Here the mobile widget's value is stored in countryCode, matching onStart, which
            // fills countryCode from the cached mobile number.
            viewModel.countryCode.value = it
        }

        binding.nextButton.setOnClickListener(NextButtonClickListener(8, this))

        binding.mobileInput.setMobileNumberFocusChangegdListener {
            if (it) { //If the widget is focused
                binding.mobileInput.setHintColor(R.color.color_primary)
            } else {
                binding.mobileInput.setHintColor(R.color.pale_white_darker)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> viewModel.updateRegisterCache()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        val preferences = viewModel.appCacheRepository.preferencesSettings

        // A mobile number already in use only blocks an email-type account; the error is pushed as
        // state so the observer shows it like any other.
        if (preferences.status.isMobileNumberUsed && preferences.accountType == ProfileContactType.EMAIL) {
            viewModel.state.value = RegisterStep2ViewModel.State.Error(listOf(ErrorCode.MobileNumberAlreadyUsed))
        }
    }

    /**
     * Fields are refilled from the cache on every start, so edits made before going to the
     * background are overwritten by the cached values; Started is emitted last so the observer
     * sees a complete form.
     */
    override fun onStart() {
        super.onStart()

        val preferences = viewModel.appCacheRepository.preferencesSettings
        val locale = viewModel.appCacheRepository.locale

        viewModel.apply {
            accountType = preferences.accountType
            firstName.value = preferences.firstName ?: ""
            lastName.value = preferences.lastName ?: ""
            email.value = preferences.emailAddress ?: ""
            countryCode.value = preferences.mobileNumber ?: ""
            state.value = RegisterStep2ViewModel.State.Started(preferences, locale)
        }
    }
}
