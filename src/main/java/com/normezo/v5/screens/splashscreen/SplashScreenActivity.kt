/*
 * Shows a full-screen splash, gets the cache, cloud repository and user use case from a Dagger
 * component, then picks the next screen in a main-thread coroutine. The coroutine reads the cached
 * country and locales, asks the cloud for country info and, if a response comes back, stores it as
 * the cached country. It then loads the user, waits one second, and routes to onboarding, login,
 * the profile-editing stack or the main screen. The splash finishes itself once a route is chosen.
 */
package com.normezo.v5.screens.splashscreen

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import tracking.SessionTracker
import di.DaggerActivityComponent
import modules.ActivityModule
import app.misc.AppState
import app.model.enums.AccountStatus
import app.repository.AppCache
import app.repository.CloudRepository
import app.usecase.UserUseCase
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.MainActivity
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.onboard.GettingStartedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class SplashScreenActivity() : AppCompatActivity() {
	lateinit var appCache: AppCache

	lateinit var cloudRepository: CloudRepository

	lateinit var userUseCase: UserUseCase

	override fun onCreate(savedInstanceState: Bundle?) {
		// The title and fullscreen flags are set before super.onCreate, since window features must
		// be requested before the window's content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
		super.onCreate(savedInstanceState)
		// The component has to be built before the coroutine starts, because it fills the lateinit
		// fields the coroutine reads.
		val component = DaggerActivityComponent.builder()
			.activityModule(ActivityModule(this))
			.appComponent(NormeZo.get(this).appComponent())
			.build()
		appCache = component.appCache()
		cloudRepository = component.cloudRepository()
		userUseCase = component.userUseCase()
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.statusBarColor = ContextCompat.getColor(this, R.color.winter_white)
		// Because the coroutine is tied to lifecycleScope, it is cancelled if the activity is
		// destroyed before routing. In that case nothing is started and finish is never reached.
		lifecycleScope.launch(Dispatchers.Main) {
			val countryNotice: Country? = appCache.getCountry(true)
			// A missing cached country gives an empty code, which later sends the user to
			// onboarding.
			val countryCode: String = countryNotice?.info?.code ?: ""
			val countryLocales: CountryLocalesResponse? = appCache.getCountryLocales(true)
			val countryName: String = countryLocales?.name ?: ""
			val sessionToken: String? = appCache.getSessionToken()

			// Fetched for the cached code; a non-null response replaces the cached country,
			// though routing still uses the code read before this call.
			val countryInfo: CountryInfoResponse? = cloudRepository.getCountryInfo(countryCode).successPayload
			countryInfo?.let {
				appCache.setCountry(Country(it))
			}

			val user: User? = userUseCase.me(false)

			// The delay runs after the lookups, so the splash stays up for at least one second
			// beyond the time they take.
			delay(1000L)

			// Onboarding is needed until both a country and a locale have been chosen
			if (countryCode.isNotEmpty() && countryName.isNotEmpty()) {
				if (user != null) {
					// A pending account gets a four-screen back stack with the basic-profile
					// editor on top. Pressing Back then walks through the profile editor, the
					// profile view and the main screen.
					if (user.status == AccountStatus.Pending.description) {
						TaskStackBuilder.create(this@SplashScreenActivity).addNextIntent(Intent(this@SplashScreenActivity,
							MainActivity::class.java)).addNextIntent(Intent(this@SplashScreenActivity,
							ViewProfileActivity::class.java)).addNextIntent(Intent(this@SplashScreenActivity,
							EditProfileActivity::class.java)).addNextIntent(EditBasicProfileActivity.IntentBuilder.createIntent(this@SplashScreenActivity,
							user, "")).startActivities()
					} else {
						// If the flag is set, it is cleared and no new screen is started, so the
						// splash only finishes.
						if (AppState.isPlaying) {
							AppState.isPlaying = false
						} else {
							startActivity(Intent(this@SplashScreenActivity,
								MainActivity::class.java))
						}
					}
				} else {
					startActivity(Intent(this@SplashScreenActivity,
						LoginSignupActivity::class.java))
				}
			} else {
				startActivity(Intent(this@SplashScreenActivity,
					GettingStartedActivity::class.java))
			}
			// Every branch reaches this line, so the splash never remains in the back stack.
			finish()
		}
	}

	public override fun onResume() {
		super.onResume()
		SessionTracker.onResume(this, this)
	}
}
