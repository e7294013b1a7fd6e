/*
 * Runs the version check behind a plain splash layout and then opens the main screen, without
 * group branding or a custom transition. onCreate builds the activity component to get the cache
 * and version repository, then either starts the online check or resolves the cached version at
 * once. checkAppVersionResolution shows a minor or major update dialog, or navigates after one
 * second. The shared AppState.isFiltered flag, which MainDialogButtonListener clears, keeps only
 * one dialog open at a time.
 */
package com.normezo.v5.screens.splash

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.view.activity.ExitActivity
import app.misc.AppState
import app.repository.AppCache
import app.repository.VersionRepository
import app.di2.ActivityComponent
import app.dialogs.DialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialogs.DualDialogListener
import modules.ActivityModule
import com.normezo.view.activity.BaseActivity
import app.ui.util.DeviceUtils
import app.ui.util.NetworkUtils
import app.splash.version.checkAppVersion

class SplashMainActivity : BaseActivity() {

	/**
	 * Assigned in onCreate from the activity component. Reading either one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var appStore: VersionRepository
	lateinit var appCache: AppCache

   /***********************************************************************************************
	*      ACTIVITY LIFECYCLE
	***********************************************************************************************/

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_splashscreen_main)

		ActivityComponent.Builder().apply {
			activityModule = ActivityModule(this@SplashMainActivity)
			appComponent = NormeZo.from(this@SplashMainActivity).appComponent()
		}.build().also {
			val cache = it.appCache()
			// Throws NullPointerException if the component gives no cache, so appCache is never
			// assigned null.
			dagger.internal.Preconditions.checkNotNull(cache)
			appCache = cache
			appStore = it.accountRepository()
		}

		// Offline, the cached version is resolved right away. A null version cannot match any
		// notes list, so it ends in the delayed navigation.
		if (NetworkUtils.isNetworkAvailable(this)) {
			lifecycleScope.launch { checkAppVersion() }
		} else {
			checkAppVersionResolution(appCache.getVersion())
		}
	}

   /***********************************************************************************************
	*      UI INTERACTIONS
	***********************************************************************************************/

	fun navigateToMain(activity: SplashMainActivity) {
		// The deep-link extra is passed on to the main screen, and an absent one becomes an empty
		// string. The flags reuse a main screen already in the task. Finishing keeps Back from
		// reaching the splash.
		activity.intent.getStringExtra("ExtrasDeeplink").let { s ->
			val mainIntent = Intent(activity, MainActivityV2::class.java)
			mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			mainIntent.putExtra("ExtrasDeeplink", s.orEmpty())
			activity.startActivity(mainIntent)
			activity.finish()
		}
	}

   /***********************************************************************************************
	*      VERSION CHECK
	***********************************************************************************************/

	fun checkAppVersionResolution(version: VersionResponse?) {
		// Minor is checked before major, so a country in both lists gets the minor dialog.
		// Example: a result of -1 with the stored country in notes.minor shows the minor dialog
		// and returns before any navigation.
		DeviceUtils.compareVersions("7.3.1", version?.version ?: "").also {
			if (it == -1) {
				if (version?.notes?.minor?.contains(PreferencesManager.getString("country")) == true) {
					showUpdateDialog(this, true)
					return
				}
			}
		}
		// This runs only when the minor branch did not fire. A match here shows the major dialog,
		// whose buttons lead to the store or to ExitActivity.
		if (DeviceUtils.compareVersions("7.3.1", version?.version ?: "") == -1) {
			if (version?.notes?.major?.contains(PreferencesManager.getString("country")) == true) {
				showUpdateDialog(this, false)
				return
			}
		}

		// Without a dialog, the main screen opens after one second. The lifecycle scope drops the
		// wait if the activity is destroyed first.
		lifecycleScope.launch {
			delay(1000)
			navigateToMain(this@SplashMainActivity)
		}
	}

	fun showUpdateDialog(activity: Activity, isMinorUpdate: Boolean) {
		// Calls made while isFiltered is true do nothing, so at most one dialog from this flow
		// shows at a time.
		if (!AppState.isFiltered) {
			DialogBuilder(activity).build(
				activity.getString(R.string.app_name),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_minordialog_text_body) else activity.getString(R.string.checkappversion_majordialog_text_body),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_positive_upgrade) else activity.getString(R.string.checkappversion_positive_upgrade),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_negative_later) else activity.getString(R.string.all_close),
				MainDialogButtonListener(activity, isMinorUpdate),
				isMinorUpdate
			)!!.apply { setOnCancelListener { MainDialogButtonListener(activity, isMinorUpdate).positiveMethod(it) } }.show()
			// Cancelling the dialog goes through positiveMethod, which clears this flag.
			AppState.isFiltered = true
		}
	}

   /***********************************************************************************************
	*      HELPERS
	***********************************************************************************************/

	class MainDialogButtonListener(private val activity: Activity, private val isMinorUpdate: Boolean) : DualDialogListener {

		override fun positiveMethod(dialog: DialogInterface) {
			AppState.isFiltered = false
			// A minor update (later, or its dialog dismissed) opens the main screen. A major update launches ExitActivity.
			if (!isMinorUpdate) ExitActivity.launch(activity) else (activity as SplashMainActivity).navigateToMain(activity)
		}

		/**
		 * Opens the store app, or the store page in a browser when no activity handles the first
		 * intent. This activity is finished only for a major update.
		 */
		override fun negativeMethod(dialog: DialogInterface) {
			AppState.isFiltered = false
			try {
				activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.normezo")))
				if (!isMinorUpdate) activity.finish()
			} catch(e: ActivityNotFoundException) {
				activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.normezo")))
				if (!isMinorUpdate) activity.finish()
			}
		}
	}
}
