/*
 * Shows the entry screen, where a user can start registration, open a login dialog, or pick a
 * country and locale. onCreate injects the dependencies, wires the buttons and observes two view
 * models. One gives a login state that opens a fresh LoginDialog, and the other an update status
 * that opens an upgrade dialog. After a successful login, loginDialogListener records analytics,
 * chooses the next screen from the account status, any pending deeplink extra and the remote
 * config, then finishes this activity. onStop dismisses whichever held dialogs are still set.
 */
package com.normezo.v5.screens.login

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.di.SingleUseValue
import app.util.AppHelper
import app.model.AppError
import app.usecase.UrlOpener
import com.google.firebase.messaging.FirebaseMessaging
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.v5.screens.splash.SplashMainActivity
import com.normezo.view.activity.RouterActivity
import app.analytics.Analytics
import app.login.ErrorDialog
import app.login.LoginDialog
import app.login.LoginViewModel
import app.repository.AppCache
import remoteconfig.RemoteConfigReader
import javax.inject.Inject
import di.DaggerActivityComponent
import modules.ActivityModule
import app.countries.CountrySelectDialog
import app.countries.CountrySelectionViewModel
import androidx.core.util.PatternsCompat
import app.model.enums.AccountStatus
import app.model.enums.ContactMethod
import app.update.CheckUpdates
import app.validation.ActivitySetup
import app.dialogs.DialogBuilder
import updates.UpdatesViewModel
import app.databinding.ButtonsBinding
import app.post.ui.DownloadActivityBase
import app.ui.callbacks3.NavigationClickListener

class LoginSignupActivity : DownloadActivityBase() {

    companion object

    @Inject
    lateinit var appCache: AppCache
    @Inject
    lateinit var sessionManager: CountrySelectionViewModel

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigReader

    @Inject
    lateinit var loginViewModel: LoginViewModel
    @Inject
    lateinit var updatesViewModel: UpdatesViewModel

    @Inject
    lateinit var openUrlUseCase: UrlOpener

    private lateinit var binding: ButtonsBinding

    /**
     * Holds the most recently shown LoginDialog so the button handlers, the login listener and
     * onStop can dismiss it; as a JVM field it is also reachable from Java code.
     */
    @JvmField var loadingDialog: LoginDialog? = null
    private var countryDialog: CountrySelectDialog? = null
    @JvmField var errorDialog: android.app.Dialog? = null

    /**
     * Callbacks that navigate away first dismiss the held dialog so it does not stay over the next
     * screen.
     */
    private val loginDialogListener = object : LoginDialog.Listener {
        override fun onBack(dialog: LoginDialog?) {
            loadingDialog?.dismiss()
            // Clears the cached registration detail before restarting at step 1, so that screen
            // starts without that cached entry.
            appCache.removeKeys("ExtrasRegisterDetail")
            startActivity(Intent(this@LoginSignupActivity, RegisterStep1Activity::class.java))
        }

        override fun onLoginSucceeded(dialog: LoginDialog?, user: User) {
            // The email pattern is tested first, so a username matching both patterns counts as
            // email; a null username is tested as an empty string, matches neither and logs the
            // plain event.
            if (PatternsCompat.EMAIL_ADDRESS.matcher(user.username.orEmpty()).matches()) {
                Analytics.trackEventWithParams("login",
                        mapOf("login_method" to ContactMethod.EMAIL.description))
            } else if (Patterns.PHONE.matcher(user.username.orEmpty()).matches()) {
                Analytics.trackEventWithParams("login",
                        mapOf("login_method" to ContactMethod.MOBILE_NUMBER.description))
            } else {
                Analytics.trackEvent("login")
            }
            // Request a messaging token when the cached value is empty
            if (appCache.getCountryCode().isEmpty()) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> appCache.setCountryCode(token) }
            }
            // Falls back to an empty string so the profile intent below always receives a non-null
            // deeplink.
            val deeplink = intent.getStringExtra("ExtrasPendingDeeplink") ?: ""

            if (user.status == AccountStatus.Pending.description) {
                // A pending account is sent to complete its profile: the four intents form one
                // back stack with EditBasicProfileActivity on top, so Back walks through
                // EditProfileActivity, ViewProfileActivity and finally the main screen.
                TaskStackBuilder.create(this@LoginSignupActivity)
                        .addNextIntent(Intent(this@LoginSignupActivity, MainActivityV2::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("ExtrasNavigation", "")
                        })
                        .addNextIntent(Intent(this@LoginSignupActivity, ViewProfileActivity::class.java))
                        .addNextIntent(Intent(this@LoginSignupActivity, EditProfileActivity::class.java))
                        .addNextIntent(EditBasicProfileActivity.IntentBuilder.createIntent(this@LoginSignupActivity, user, deeplink))
                        .startActivities()
            } else {
                // Reads the extra again instead of using deeplink; a non-blank value is parsed as
                // a Uri and handed to RouterActivity, while a blank one falls through to the home
                // screen when ptUrl is blank or the user isn't isPt, and otherwise opens ptUrl
                // full screen.
                if (!intent.getStringExtra("ExtrasPendingDeeplink").orEmpty().isBlank()) {
                    startActivity(Intent(this@LoginSignupActivity, RouterActivity::class.java).apply {
                        data = Uri.parse(deeplink)
                    })
                } else if (remoteConfigRepository.getGlobalConfig().ptUrl.isBlank() || !user.isPt) {
                    // Home
                    startActivity(Intent(this@LoginSignupActivity, MainActivityV2::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivityV2 and removes
                        // the activities above it instead of stacking a second home screen.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("ExtrasShowPTOnStartUp", false)
                    })
                } else {
                    // Open PT screen
                    openUrlUseCase.open(UrlOpener.OpenTarget.FULLSCREEN, remoteConfigRepository.getGlobalConfig().ptUrl, "")
                }

            }

            // Runs after every branch, so this screen closes whether the next step was the task
            // stack, the router, home or the full-screen URL.
            loadingDialog?.dismiss()
            finish()
        }

        override fun onLoginFailed(dialog: LoginDialog?, error: AppError) {

        }

        override fun onRegister(dialog: LoginDialog?) {
            loadingDialog?.dismiss()
            startActivity(Intent(this@LoginSignupActivity, ForgotPasswordActivity::class.java))
        }

        override fun onForgotPassword(dialog: LoginDialog?) {

        }

        override fun onContactSupport(dialog: LoginDialog?) {
            Analytics.trackScreen("screen_login")
        }

        override fun onDismissed(dialog: LoginDialog?) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with no parent and then calling setContentView makes the binding root the
        // whole content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_login_signup, null, false)
        setContentView(binding.root)

        // Init dependency injection
        DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .appComponent(NormeZo.NormeZoAccessor.fromActivity(this).component)
                .build()
                .inject(this)
        // Injection must be complete by this point, because appCache and both view models are read
        // later in onCreate, and reading a lateinit field before inject would throw.
        ActivitySetup.setUp(this)

        Analytics.trackScreen("screen_login_or_signup")

        binding.confirmButton.setOnClickListener {
            loadingDialog?.dismiss()
            startActivity(Intent(this, RegisterStep1Activity::class.java))
        }
        // Each tap asks for a new dialog, which replaces loadingDialog, so only the latest one is
        // dismissed by onStop or the listener callbacks. Mobile numbers are offered when the
        // country's login config supports them.
        binding.cancelButton.setOnClickListener {
            // Falls back to an empty code when no country, or no country info, is cached.
            val countryCode = appCache.getCountry(true)?.info?.code ?: ""
            loginViewModel.loginState.value = SingleUseValue(remoteConfigRepository.getLoginConfig(countryCode).hasMobileNumberSupport)
        }
        binding.contentLayout.setOnClickListener {
            // Each tap creates a new dialog and replaces the reference, so onStop dismisses only
            // the latest one.
            countryDialog = CountrySelectDialog(this, appCache, sessionManager).apply {
                listener = countrySelectionListener
                show()
            }
        }
        // The contact line opens the support and compliance team's contacts.
        binding.messageView.setOnClickListener(NavigationClickListener(3, this))

        val sessionToken = appCache.getSessionToken()
        val countryLocale = appCache.getCountryLocales(true)
        if (sessionToken.isNotEmpty() && countryLocale != null) {
            // Example: token "indonesia" with locale label "English" shows "indonesia - English";
            // when either value is missing, the title keeps its layout text.
            binding.titleView.text = sessionToken.plus(" - ").plus(countryLocale.label)
        }
        // Shown only when the cached session token equals "indonesia" ignoring case.
        binding.messageView.visibility =
            if (sessionToken.lowercase() == "indonesia") View.VISIBLE else View.GONE

        // take() yields the payload, which becomes LoginDialog's third argument; a null result
        // leaves the current dialog untouched. Otherwise the old dialog is dismissed and cleared
        // before the new one is created, wired, shown and stored.
        loginViewModel.loginStateView.observe(this) { state ->
            state.take()?.also { validate ->
                loadingDialog?.dismiss()
                loadingDialog = null
                val dialog = LoginDialog(this, loginViewModel, validate)
                dialog.listener = loginDialogListener
                dialog.show()
                loadingDialog = dialog
            }
        }
        // A forced update offers only the store; a soft update can be put off.
        updatesViewModel.updateState.observe(this) { status ->
            if (status == CheckUpdates.UpdateStatus.ForceUpdate || status == CheckUpdates.UpdateStatus.SoftUpdate) {
                val isMinorUpdate = status == CheckUpdates.UpdateStatus.SoftUpdate
                // build can return null, hence the safe call; statuses other than the two update
                // kinds show no dialog.
                DialogBuilder(this).build(
                        getString(R.string.app_name),
                        getString(if (isMinorUpdate) R.string.checkappversion_minordialog_text_body else R.string.checkappversion_majordialog_text_body),
                        getString(R.string.checkappversion_positive_upgrade),
                        getString(if (isMinorUpdate) R.string.checkappversion_negative_later else R.string.all_close),
                        SplashMainActivity.MainDialogButtonListener(this, isMinorUpdate),
                        isMinorUpdate
                )?.show()
            }
        }

        val contactSupportCompliance = this.getString(R.string.contact_support_compliance_link)
        val postText = this.getString(R.string.contact_support_compliance)

        // Highlight the compliance link inside the contact support text
        try {
            // Matching ignores case. Example: a link found at index 12 with length 7 colours
            // characters 12 to 18. If the link is absent, indexOf returns -1, setSpan rejects the
            // range, and the catch leaves the layout text in place.
            val offerTextStartIndex = postText.indexOf(contactSupportCompliance, 0, true)
            val offerText = SpannableString(postText)
            offerText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_primary)), offerTextStartIndex, offerTextStartIndex + contactSupportCompliance.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            binding.messageView.text = offerText
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the update check repeats each time the screen returns to the
        // foreground, not only on first creation.
        updatesViewModel.checkForUpdates()
    }

    override fun onStop() {
        super.onStop()
        // Any of the three references may be null, and the safe calls skip those; the references
        // are not cleared here.
        loadingDialog?.dismiss()
        countryDialog?.dismiss()
        errorDialog?.dismiss()
    }

    /**
     * Property initializers run during construction, before onCreate, so this object is already
     * set when the country click handler reads it.
     */
    private val countrySelectionListener = object : CountrySelectDialog.SelectionListener {
        override fun onLocaleSelected(locale: CountryLocalesResponse) {

        }

        override fun onCountrySelected(country: Country) {

        }

        override fun onSubmit(sessionToken: String, country: String, locale: String) {
            // Example: sessionToken "indonesia" and country "Indonesia" give "indonesia -
            // Indonesia", the same format onCreate builds from the cache; the chosen locale is
            // applied right after.
            binding.titleView.text = "$sessionToken - $country"
            AppHelper.setLocale(this@LoginSignupActivity, locale, true)
        }

        override fun onCancel() {
            Analytics.trackScreen("screen_country_selection")
        }

        override fun onDismiss() {

        }
    }
}
