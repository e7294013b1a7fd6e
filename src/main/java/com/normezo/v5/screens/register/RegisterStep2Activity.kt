/*
 * Runs the second registration step, which collects first and last name, gender and, for email
 * sign-ups, a mobile number. onStart copies cached preferences into the view model and emits a
 * Started state. A single state observer then fills the form, turns the continue button off or on,
 * places errors and opens step 3. The continue button launches saveStep2 in the view model's
 * scope, and updateRegisterCache runs on stop, on back press and on the toolbar home button.
 * onResume can follow Started with an Error state when the cached settings ask for it.
 */
package com.normezo.v5.screens.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.model.AppError
import app.register.saveStep2
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import kotlinx.coroutines.launch
import javax.inject.Inject
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.PhoneVerifyBinding
import app.validation.errors.ErrorCode
import di.DaggerActivityComponent
import modules.ActivityModule
import app.model.enums.ProfileContactType
import app.register.RegisterStep2ViewModel

class RegisterStep2Activity : AppCompatActivity() {
    @Inject lateinit var localStore: AppCache
    /**
     * Injected in onCreate; onStart and onResume read viewModel, which works because onCreate runs
     * before them.
     */
    @Inject lateinit var viewModel: RegisterStep2ViewModel
    lateinit var binding: PhoneVerifyBinding

    companion object {
        /** The flags value the Java click dispatcher (app.inapp.DispatchingClickListener kind 8) reads. */
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * super finishes the activity first; the cache update still runs, and onStop calls it again
     * once the activity stops.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.updateRegisterCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_step_2)

        DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this@RegisterStep2Activity))
                .appComponent(NormeZo.fromActivity(this@RegisterStep2Activity).component)
                .build()
                .inject(this)

        setSupportActionBar(binding.headerBinding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.registration_step_2)
        binding.headerBinding.titleText.text = getString(R.string.registration_profile_title_basicprofile)

        Analytics.trackScreen("screen_register_basic")

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // While the check runs the next button is off and the loading overlay shows; errors show
        // on their fields (several at once); Idle (saved) goes on to step 3.
        viewModel.state.observe(this, Observer { state ->
            when (state) {
                is RegisterStep2ViewModel.State.Complete -> {
                    binding.continueButton.isEnabled = false
                    binding.firstInput.error = null
                    binding.lastInput.error = null
                    binding.statusBanner?.root?.visibility = View.VISIBLE
                }
                is RegisterStep2ViewModel.State.Error -> {
                    binding.continueButton.isEnabled = true
                    // Only the two layout errors are cleared before the list is applied, so a new
                    // Error replaces them.
                    binding.emailLayout.error = null
                    binding.phoneLayout.error = null
                    binding.statusBanner?.root?.visibility = View.GONE
                    state.errors.forEach {
                        when (it) {
                            ErrorCode.FirstNameRequired -> binding.emailLayout.error = getString(R.string.required_firstname)
                            ErrorCode.LastNameRequired -> binding.phoneLayout.error = getString(R.string.required_lastname)
                            ErrorCode.MobileNumberAlreadyUsed -> binding.mobileInput.setError(R.string.error_mobile_number_already_used)
                            ErrorCode.MobileNumberInvalid -> binding.mobileInput.setError(R.string.error_invalid_mobile_format)
                            ErrorCode.MobileNumberRequired -> binding.mobileInput.setError(R.string.error_mobile_number_required)
                            // Any of the four network codes shows the same toast, once for each
                            // time it appears in the list.
                            ErrorCode.NetworkError, ErrorCode.SocketTimeoutError, ErrorCode.TimeoutError, ErrorCode.UnknownHostError ->
                                ToastUtils.showTextToast(this, getText(R.string.text_network_error), Toast.LENGTH_SHORT)
                            ErrorCode.GenderRequired -> ToastUtils.showTextToast(this, getString(R.string.required_gender), Toast.LENGTH_SHORT)
                            else -> ErrorMessenger.showError(this, AppError(it))
                        }
                    }
                }
                is RegisterStep2ViewModel.State.Started -> {
                    binding.continueButton.isEnabled = true
                    // registerDetailCache is built from the preferences that onStart passes in;
                    // null names show as empty fields.
                    state.registerDetailCache.let { r ->
                        binding.firstInput.setText(r.firstName ?: "")
                        binding.lastInput.setText(r.lastName ?: "")
                        // The calling code comes from the locale carried by Started. A gender
                        // other than the three listed, or null, checks no button from here.
                        binding.mobileInput.setCountryCode(state.countryCode)
                        // The gender buttons: femaleButton is radio_male, maleButton radio_female.
                        when (r.gender) {
                            "male" -> binding.femaleButton.isChecked = true
                            "female" -> binding.maleButton.isChecked = true
                            "undisclosed" -> binding.otherButton.isChecked = true
                        }
                        // Email sign-ups enter their mobile number here; mobile sign-ups gave it in
                        // step 1.
                        binding.mobileInput.visibility = if (r.accountType == ProfileContactType.EMAIL) View.VISIBLE else View.GONE
                    }
                }
                is RegisterStep2ViewModel.State.Idle -> {
                    binding.emailLayout.error = null
                    binding.phoneLayout.error = null
                    binding.statusBanner?.root?.visibility = View.GONE
                    Analytics.trackEvent("register_basic")
                    // Step 2 stays on the back stack, so returning from step 3 runs onStart again
                    // and refills the form from the cache.
                    startActivity(Intent(this, RegisterStep3Activity::class.java))
                }
                else -> {
                }
            }
        })

        // The gender is kept in the view model's email value (see Step2SaveContinuation).
        binding.femaleButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) viewModel.email.value = "male" }
        // Each listener writes only when its button becomes checked; the unchecked callback of the
        // other button is ignored. Checking a button from the Started branch also fires these,
        // writing the same value back.
        binding.maleButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) viewModel.email.value = "female" }
        binding.otherButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) viewModel.email.value = "undisclosed" }

        binding.mobileInput.setMobileNumberChangedListener {
            viewModel.countryCode.value = it
        }

        // The save runs in viewModel.scope rather than in a scope of this activity; its result
        // reaches the screen only through the state observer.
        binding.continueButton.setOnClickListener { viewModel.scope.launch { viewModel.saveStep2() } }

        binding.mobileInput.setMobileNumberFocusChangegdListener {
            // Same focus hint colors as step 1.
            if (it) { //If the widget is focused
                binding.mobileInput.setHintColor(R.color.color_primary)
            } else {
                binding.mobileInput.setHintColor(R.color.pale_white_darker)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button saves the entered values like back does, then normal
            // handling continues.
            android.R.id.home -> viewModel.updateRegisterCache()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        val preferences = viewModel.appCacheRepository.getPreferencesSettings()

        // This runs after onStart has set Started, so the form is filled first and the mobile
        // error is then shown on top. The check depends only on cached settings, not on what was
        // typed.
        if (preferences.profileSettings.showPhone && preferences.accountType == ProfileContactType.EMAIL) {
            viewModel.state.value = RegisterStep2ViewModel.State.Error(listOf(ErrorCode.MobileNumberAlreadyUsed))
        }
    }

    /**
     * Fields are refilled from the cache on every start; onStop writes the entered values to the
     * cache first, so edits made before going to the background are kept; Started is emitted last
     * so the observer sees a complete form.
     */
    override fun onStart() {
        super.onStart()

        val preferences = viewModel.appCacheRepository.getPreferencesSettings()
        val locale = viewModel.appCacheRepository.getLocale()

        viewModel.apply {
            accountType = preferences.accountType
            // Null cached names and gender become empty strings.
            firstName.value = preferences.firstName ?: ""
            lastName.value = preferences.lastName ?: ""
            email.value = preferences.gender ?: ""
            countryCode.value = preferences.mobileNumber ?: ""
            state.value = RegisterStep2ViewModel.State.Started(preferences, locale)
        }
    }

    override fun onStop() {
        viewModel.updateRegisterCache()
        super.onStop()
    }
}
