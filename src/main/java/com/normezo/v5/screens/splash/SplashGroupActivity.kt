/*
 * Shows a splash screen branded with the cached group's name, about text and icon, then decides
 * whether to prompt for an app update before opening the main screen. onCreate takes the cache and
 * version repository from the activity component, fills the binding, and either starts the online
 * version check or resolves the cached version at once. checkAppVersionResolution picks a minor or
 * major update dialog, or calls navigateToMain after a one-second delay. The shared
 * AppState.isFiltered flag keeps a second dialog from opening while one is showing, and the nested
 * listener clears that flag and handles each button.
 */
package com.normezo.v5.screens.splash

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.post.ui.DownloadActivityBase
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.view.activity.ExitActivity
import app.misc.AppState
import app.misc.ImageLoader
import app.repository.AppCache
import app.repository.VersionRepository
import app.databinding.TextDetailBaseBinding
import app.di2.ActivityComponent
import app.dialogs.DialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialogs.DualDialogListener
import modules.ActivityModule
import app.ui.util.DeviceUtils
import app.ui.util.NetworkUtils
import app.splash.version.checkAppVersion

class SplashGroupActivity : DownloadActivityBase() {

	/**
	 * Assigned in onCreate from the activity component. Reading either one before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var appStore: VersionRepository
	lateinit var appCache: AppCache

   /***********************************************************************************************
	*      ACTIVITY LIFECYCLE
	***********************************************************************************************/

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The component is built before the layout is bound because the binding block below reads
		// appCache.
		ActivityComponent.Builder().apply {
			appComponent = NormeZo.from(this@SplashGroupActivity).appComponent()
			activityModule = ActivityModule(this@SplashGroupActivity)
		}.build().also {
			val cache = it.appCache()
			// Throws NullPointerException if the component gives no cache, so appCache is never
			// assigned null.
			dagger.internal.Preconditions.checkNotNull(cache)
			appCache = cache
			appStore = it.accountRepository()
		}

		setContentView(R.layout.activity_splashscreen_group)
		DataBindingUtil.setContentView<TextDetailBaseBinding>(this, R.layout.activity_splashscreen_group).apply {
			// A missing group, or any missing field, falls back to an empty string, so the screen
			// still renders with blank text and an empty icon URL.
			val group = appCache.getGroup()
			val groupName = group?.name ?: ""
			val photoUrl = group?.displayIcon?.url ?: ""
			val about: String = group?.about ?: ""

			setSubtitle(groupName)
			setTitle(about)

			ImageLoader.loadPlaceholderImage(this@SplashGroupActivity, photoUrl, iconView)
		}

		// Offline, the version last stored in appCache is used instead. If that is null, no notes
		// list can match, so the flow falls through to the delayed navigation.
		if (NetworkUtils.isNetworkAvailable(this)) {
			lifecycleScope.launch { checkAppVersion() }
		} else {
			checkAppVersionResolution(appCache.getVersion())
		}
	}

   /***********************************************************************************************
	*      UI INTERACTIONS
	***********************************************************************************************/

	fun navigateToMain(activity: SplashGroupActivity) {
		// The deep-link extra is passed on to the main screen, and an absent one is sent as an
		// empty string. CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task instead
		// of stacking a new one. Finishing here keeps Back from returning to the splash.
		activity.intent.getStringExtra("ExtrasDeeplink").let { s ->
			val mainIntent = Intent(activity, MainActivityV2::class.java)
			mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			mainIntent.putExtra("ExtrasDeeplink", s.orEmpty())
			activity.startActivity(mainIntent)
			activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
			activity.finish()
		}
	}

   /***********************************************************************************************
	*      VERSION CHECK
	***********************************************************************************************/

	fun checkAppVersionResolution(version: VersionResponse?) {
		// The minor list is checked first, so a country listed in both lists gets the minor
		// dialog. Example: if the comparison returns -1 and notes.minor contains the stored
		// country, the minor dialog shows and the method returns without navigating.
		DeviceUtils.compareVersions("7.3.1", version?.version ?: "").also {
			if (it == -1) {
				if (version?.notes?.minor?.contains(PreferencesManager.getString("country")) == true) {
					showUpdateDialog(this, true)
					return
				}
			}
		}
		// This runs only when the minor branch did not fire. A country listed here gets the major
		// dialog, whose buttons lead to the store or to ExitActivity rather than to the main
		// screen.
		if (DeviceUtils.compareVersions("7.3.1", version?.version ?: "") == -1) {
			if (version?.notes?.major?.contains(PreferencesManager.getString("country")) == true) {
				showUpdateDialog(this, false)
				return
			}
		}

		// No dialog applies. The one-second wait runs on the lifecycle scope, so it is dropped if
		// the activity is destroyed first.
		lifecycleScope.launch {
			delay(1000)
			navigateToMain(this@SplashGroupActivity)
		}
	}

	fun showUpdateDialog(activity: Activity, isMinorUpdate: Boolean) {
		// While a dialog from this flow is up, isFiltered is true and further calls do nothing.
		// Both listener methods set it back to false.
		if (!AppState.isFiltered) {
			DialogBuilder(activity).build(
				activity.getString(R.string.app_name),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_minordialog_text_body) else activity.getString(R.string.checkappversion_majordialog_text_body),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_positive_upgrade) else activity.getString(R.string.checkappversion_positive_upgrade),
				if (isMinorUpdate) activity.getString(R.string.checkappversion_negative_later) else activity.getString(R.string.all_close),
				GroupDialogButtonListener(activity, isMinorUpdate),
				isMinorUpdate
			)!!.apply { setOnCancelListener { GroupDialogButtonListener(activity, isMinorUpdate).positiveMethod(it) } }.show()
			// Cancelling the dialog is routed to positiveMethod, which also clears this flag.
			AppState.isFiltered = true
		}
	}

   /***********************************************************************************************
	*      HELPERS
	***********************************************************************************************/

	class GroupDialogButtonListener(private val activity: Activity, private val isMinorUpdate: Boolean) : DualDialogListener {

		/**
		 * Positive (later, or the minor dialog dismissed) opens the main screen. A major update launches ExitActivity.
		 */
		override fun positiveMethod(dialog: DialogInterface) {
			AppState.isFiltered = false
			if (!isMinorUpdate) ExitActivity.launch(activity) else (activity as SplashGroupActivity).navigateToMain(activity)
		}

		/**
		 * Tries the store app first. If no activity can handle that intent, it opens the store
		 * page in a browser instead. Only a major update finishes this activity, so for a minor
		 * one the splash stays behind the store.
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
