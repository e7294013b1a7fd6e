/*
 * Serves as the entry screen: an intro pager with dot tabs, the selected country and language,
 * register and login actions, and a check on whether the installed build should or must be
 * updated. Dependencies are injected first in onCreate, and the cached country then drives both
 * the pager and the country label, which onResume redraws each time. Device details are gathered
 * asynchronously and written to the cache. The version check uses the server response when a
 * network is available and the cached one otherwise, and the shared AppState.isUpdateDialogShown
 * flag stops promptUpdate from opening another dialog while one is marked shown.
 */
package com.normezo.v5.screens.initial

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener as DialogClickListener
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils as SnackBarMessage
import app.ui.util.DeviceUtils as VersionUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.jaredrummler.android.device.DeviceName
import app.model.DeviceInfo as DeviceInformation
import app.model.AppError as RepositoryError
import app.repository.AppCache as AppCacheRepository
import app.repository.CloudRepository
import app.repository.VersionRepository
import app.validation.errors.ErrorCode as ErrorType
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import app.misc.AppState
import app.misc.ImageLoader as ImageUtils
import app.utils.LocaleUtils as LocaleHelper
import app.repository.getCountry as getSelectedCountry
import app.repository.getCountryLocales as getSelectedCountryLocales
import com.normezo.utils.saveSelectedLanguage
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.component.RepositoryComponent
import modules.ActivityModule
import com.normezo.v5.screens.login.LoginSignupActivity as LoginActivity
import com.normezo.v5.screens.register.JFacebook
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.view.activity.BaseActivity
import com.normezo.view.activity.ExitActivity
import com.normezo.view.adapter.InitialPagerAdapter
import com.normezo.view.dialog.JCountryList

import java.lang.reflect.Field

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_initial.*
import kotlinx.coroutines.launch

class InitialActivity : BaseActivity() {

    @Inject
    lateinit var appCache: AppCacheRepository

    @Inject
    lateinit var cloudRepository: CloudRepository

    @Inject
    lateinit var versionRepository: VersionRepository

    private var mViewPagerAdapter = InitialPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Injection has to come first, because the lateinit repositories are read right after;
        // touching them earlier throws an uninitialized-property error.
        initComponent().inject(this)

        setContentView(R.layout.activity_initial)

        // The double-bang makes a previously saved country a precondition; with none cached,
        // onCreate throws a NullPointerException.
        mViewPagerAdapter.setCountry(appCache.getSelectedCountry()!!)

        vpMain?.adapter = mViewPagerAdapter
        vpMain?.offscreenPageLimit = 1

        // Every tab gets empty text, so the tab layout shows only one indicator per page.
        TabLayoutMediator(tlDots, vpMain) { tab, position -> tab.setText("") }.attach()

        /* ------------------------------------- */
        /* On click listener and initializations */

        val kStdLikeLibrary = DeviceName.with(this)
        // The callback runs asynchronously, so device info is not yet in the cache when onCreate
        // returns.
        kStdLikeLibrary.request(object : DeviceName.Callback {

            override fun onFinished(info: DeviceName.DeviceInfo, error: Exception?) {

                val deviceName = "${info.manufacturer} ${info.name}"

                val fields = Build.VERSION_CODES::class.java.fields

                // The name of the `VERSION_CODES` field whose value equals `SDK_INT` is combined
                // with the release string to build the OS label.
                val field: Field? = fields.firstOrNull {
                    // Non-int fields are skipped because getInt would throw on them, and null
                    // works as the receiver because these constants are static.
                    it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT
                }

                // For SDK_INT 29 with release 10, the first match is Q and the label is "Q 10";
                // with no match the label starts with a space, as in " 10".
                val osVersion = "${field?.name.orEmpty()} ${Build.VERSION.RELEASE}"

                // The app version passed here is the same literal used as sVersionCurrent in
                // checkAppVersionResolution.
                val deviceInformation = DeviceInformation(
                        info.codename,
                        deviceName,
                        "6.6.1",
                        osVersion
                )

                appCache.saveDeviceInfo(deviceInformation)
            }
        })

        btnRegister?.setOnClickListener {

            val registerDialog = JFacebook()
            // The register screen is started from the dialog's host activity, which is then
            // finished, so back navigation does not return here.
            registerDialog.setOnOptionSelectedListener { dialog, option ->

                val intent = Intent(
                        registerDialog.activity,
                        RegisterStep1Activity::class.java
                ).apply {

                    // Only the option string facebook sets the flag to true; any other option
                    // opens the same screen with false.
                    putExtra("is_fb", option == "facebook")
                }

                registerDialog.startActivity(intent)

                registerDialog.activity?.finish()

                //Cancel Facebook dialog
                registerDialog.dismiss()
            }
            registerDialog.show(supportFragmentManager, "Facebook")
        }

        tvLogin?.setOnClickListener {

            // Finishing right after the start removes this screen from the back stack, and the
            // transition override must follow startActivity to apply the slide animation.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            overridePendingTransition(
                    R.anim.anim_slide_in_right,
                    R.anim.anim_slide_out_right)
        }

        tvCountryLanguage?.setOnClickListener {


            // The dialog opens only when a network is reported available; offline, the message is
            // placed in the layout with id rlMain instead.
            if (NetworkUtils.isNetworkAvailable(this)) {

                JCountryList(cloudRepository, appCache).apply {

                    // Results from the dialog go to locationDialogListener, which stores the
                    // language and applies the locale.
                    listener = locationDialogListener

                }.show(supportFragmentManager, "Location")

            } else {

                SnackBarMessage.showInLayout(
                        this,
                        R.string.error_internetconnection,
                        0,
                        R.id.rlMain
                )
            }
        }

        /* --------------------------------- */
        /* Country Selection Initializations */

        if (NetworkUtils.isNetworkAvailable(this)) {

            // Online, the server response is fetched in a coroutine; offline, the last cached
            // response, which may be null, is evaluated at once, and null leads to no prompt.
            checkAppVersion()

        } else {

            checkAppVersionResolution(
                    appCache.getVersionResponse()
            )
        }
    }

    /**
     * A new component is built per activity, combining an activity module for this instance with
     * the application-wide component taken from NormeZo.
     */
    private fun initComponent(): RepositoryComponent {

        return DaggerRepositoryComponent
                .builder()
                .activityModule(ActivityModule(this))
                .appComponent(
                        NormeZo
                                .get(this).appComponent)
                .build()
    }

    private fun checkAppVersion() {

        // Launched in lifecycleScope, the request is tied to this activity and is cancelled when
        // it is destroyed.
        lifecycleScope.launch {

            checkAppVersionResolution(versionRepository.getVersion())
        }
    }

    /**
     * A successful pick is applied with showMessageToUser true, so the language is saved and the
     * locale switched, unlike the redraw in onResume.
     */
    internal val locationDialogListener = object : JCountryList.Listener {
        override fun onCountrySelected(country: Country, countryLocalesResponse: CountryLocalesResponse) {

            configCountrySelection(country, countryLocalesResponse, true)
        }

        override fun onError(error: RepositoryError) {

            // The three lookup errors show a generic message, both network error types show the
            // connection message, and any other type is ignored silently.
            when (error.errorType) {

                ErrorType.GetCountryInfoError,

                ErrorType.GetCountriesError,
                ErrorType.GetCountryLocaleError -> {

                    SnackBarMessage.show(
                            this@InitialActivity,
                            R.string.error_an_error_occured,
                            0
                    )
                }

                ErrorType.NetworkError -> {
                    SnackBarMessage.show(
                            this@InitialActivity,
                            R.string.error_internetconnection,
                            0
                    )
                }

                ErrorType.UnhandledNetworkError -> {

                    SnackBarMessage.show(
                            this@InitialActivity,
                            R.string.error_internetconnection,
                            0
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * The flag and label are redrawn from the cache whenever the screen returns, passing false so
     * the locale is not changed again; both cached values must exist or the double-bang throws.
     */
    override fun onResume() {
        super.onResume()

        val country = appCache.getSelectedCountry()!!
        val countryLocales = appCache.getSelectedCountryLocales()!!

        configCountrySelection(country, countryLocales, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the shared flag lets the next instance show an update dialog even if this one
        // left one open.
        AppState.isUpdateDialogShown = false
    }

    /**
     * The flag decides whether the language is persisted and the locale switched, or only the flag
     * image and label are refreshed.
     */
    private fun configCountrySelection(country: Country,
                                       countryLocalesResponse: CountryLocalesResponse,
                                       showMessageToUser: Boolean) {

        val countryCode = country.info.code
        val countryAndroid = country.info.name
        val countryEnglish = countryLocalesResponse.label

        val android = countryLocalesResponse.android

        // The flag path uses the upper-cased country code, so a code fr becomes the segment FR.
        val sFlagUrlPart: String = ("https://storage.googleapis.com/example-bucket/country/"
                + countryCode.toUpperCase() + "/flag.png")

        ImageUtils.loadImage(this, sFlagUrlPart, ivFlag)

        // The label shows the country name followed by the locale label in parentheses.
        tvCountryLanguage?.text = "$countryAndroid ($countryEnglish)"

        if (showMessageToUser) {

            saveSelectedLanguage(android)

            LocaleHelper.changeLanguage(this, true, android)
        }
    }

    /**
     * Minor           - Check list of minor countries
     * Major           - Check list of major countries
     */
    private fun checkAppVersionResolution(version: VersionResponse?) {

        //Check if minor update is required
        val sVersionNew: String = version?.version ?: ""
        // A missing response or a missing version becomes an empty string before the comparison.
        val sVersionCurrent = "6.6.1"

        // A prompt needs compareVersions to return -1 for the current and server versions, a
        // non-null response, and the stored country preference in the matching notes list.
        if (VersionUtils.compareVersions(sVersionCurrent, sVersionNew) == -1
                && version != null) {

            val minor = version.notes?.minor

            if (minor != null && minor.contains(PreferencesManager.getString("country"))) {

                promptUpdate(this, true)
            }
        }

        // Both checks read the same version, so when the country is in both lists the minor prompt
        // runs first, sets the shared flag, and promptUpdate's guard then skips the major prompt.
        val sNewMajorVersion = version?.version ?: ""

        //If we need major update, prevent use of app
        if (VersionUtils.compareVersions(sVersionCurrent, sNewMajorVersion) == -1
                && version != null) {

            val major = version.notes?.major

            if (major != null && major.contains(PreferencesManager.getString("country"))) {

                promptUpdate(this, false)
            }
        }
    }

    /**
     * Minor and major dialogs share the title and upgrade text but differ in body and dismiss
     * text; minor is also passed as createDialog's last argument.
     */
    private fun promptUpdate(activity: Activity, minor: Boolean) {

        // While the flag is set, a second call returns without building a dialog.
        if (!AppState.isUpdateDialogShown) {

            val finalize = DialogBuilder(activity).createDialog(
                    activity.getString(R.string.app_name),
                    if (minor) {

                        activity.getString(R.string.checkappversion_minordialog_text_body)

                    } else {

                        activity.getString(R.string.checkappversion_majordialog_text_body)
                    },
                    if (minor) {

                        activity.getString(R.string.checkappversion_positive_upgrade)

                    } else {

                        activity.getString(R.string.checkappversion_positive_upgrade)
                    },
                    if (minor) {

                        activity.getString(R.string.checkappversion_negative_later)

                    } else {

                        activity.getString(R.string.all_close)
                    },
                    object : DialogClickListener {

                        // This callback opens the store page through the market scheme and, for a
                        // major update, finishes the activity so the screen cannot be used.
                        override fun negativeMethod(dialog: DialogInterface) {

                            AppState.isUpdateDialogShown = false

                            try {

                                activity.startActivity(

                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                                "market://details?id=com.normezo"))
                                )

                                if (!minor) {

                                    activity.finish()
                                }

                            } catch (e: ActivityNotFoundException) {

                                // When no app handles the market scheme, the web store page is
                                // opened instead, with the same finish rule for major updates.
                                activity.startActivity(

                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                                "https://play.google.com/store/apps/" +
                                                        "details?id=com.normezo")
                                        ))

                                if (!minor) {

                                    activity.finish()
                                }
                            }
                        }

                        // For a major update this callback exits the whole app through
                        // ExitActivity; for a minor one it only clears the flag.
                        override fun positiveMethod(dialog: DialogInterface) {

                            AppState.isUpdateDialogShown = false

                            if (!minor) {

                                ExitActivity.exitApplication(activity)
                            }
                        }
                    },
                    minor
            )!!

            // The flag is set only after show, so a null dialog from createDialog throws at the
            // double-bang before the flag changes.
            finalize.show()

            AppState.isUpdateDialogShown = true
        }
    }
}
