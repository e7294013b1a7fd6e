/*
 * Runs the first-launch onboarding screen. It shows a pager of three intro pages and a Get Started
 * button that opens a country picker, and submitting the picker leads to the login screen.
 * Dependencies are field-injected in onCreate, so no injected member may be touched before
 * injection runs. The pager and GettingStartedViewModel mirror each other: a swipe writes
 * pageIndex, and currentPage emissions move the pager. The click handling is subscribed in onStart
 * and cleared in onStop, and onStop also dismisses an open picker.
 */
package com.normezo.v5.screens.onboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.newsfeed.pager.LazyFragmentAdapter
import app.analytics.Analytics as AnalyticsTracker
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import com.jakewharton.rxbinding3.view.clicks
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.login.LoginSignupActivity
import io.reactivex.disposables.CompositeDisposable
import di.DaggerActivityComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import app.logging.AppUtils as DebugLog
import modules.ActivityModule
import referrer.InstallReferrer
import app.countries.CountrySelectDialog
import app.countries.CountrySelectionViewModel
import app.countries.FlashFragment
import app.countries.GettingStartedViewModel
import app.validation.ActivitySetup
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GettingStartedActivity : DownloadActivityBase() {

    @Inject lateinit var gettingStartedViewModel: GettingStartedViewModel
    @Inject internal lateinit var flashAdapter: LazyFragmentAdapter
    @Inject internal lateinit var countryLocales: CountrySelectionViewModel
    @Inject internal lateinit var disposable: CompositeDisposable
    @Inject internal lateinit var appTracker: AppCache

    var countryPicker: CountrySelectDialog? = null

    /**
     * Built on first use from string resources, so it must not be read before onCreate. The
     * adapter callbacks and the view model both read this same three-item list, so its size sets
     * the page count.
     */
    val flashItems by lazy {
        listOf(GettingStartedViewModel.FlashItem(
                getString(R.string.getting_started_title_stay_up_to_date),
                getString(R.string.getting_started_message_stay_up_to_date)
        ), GettingStartedViewModel.FlashItem(
                getString(R.string.getting_started_title_broaden_your_knowledge),
                getString(R.string.getting_started_message_broaden_your_knowledge)
        ), GettingStartedViewModel.FlashItem(
                getString(R.string.getting_started_title_connecting_pharmacy_professionals),
                getString(R.string.getting_started_message_pharmacy_professionals)
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_getting_started)

        // Injection comes after setContentView but before any injected field is used. The
        // application's component supplies the shared bindings, and ActivityModule binds this
        // activity.
        val injection = DaggerActivityComponent.builder()
                .appComponent(NormeZo.from(this).component)
                .activityModule(ActivityModule(this))
                .build()

        injection.inject(this)

        // track the screen view
        com.segment.analytics.Analytics.with(AnalyticsTracker.context).screen("screen_initial", null as com.segment.analytics.Properties?)
        DebugLog.log("Analytics\n Tracked screen: screen_initial")

        ActivitySetup.setUp(this)

        // The provider is set on the adapter before the adapter is attached to the pager, so the
        // pager's first requests for pages find the items in place.
        flashAdapter.provider = flashAdapterCallbacks

        (findViewCached(R.id.viewpager_getting_started) as ViewPager2).adapter = flashAdapter
        (findViewCached(R.id.viewpager_getting_started) as ViewPager2).registerOnPageChangeCallback(pageChangeListener)

        gettingStartedViewModel.setFlashItem(*flashItems.toTypedArray())

        // Null emissions are ignored. A value such as 2 scrolls the pager to the third page with
        // animation.
        gettingStartedViewModel.currentPage.observe(this, { it?.let { onPageChanged(it) } ?: Unit })

        gettingStartedViewModel.flashItems.observe(this, { })

        InstallReferrer.Reader(applicationContext).read { }
    }

    override fun onStart() {

        super.onStart()

        // throttleFirst lets the first tap through and drops any others within one second, so a
        // fast double tap opens one picker, not two. Each onStart adds a fresh subscription
        // because onStop clears them.
        disposable.add((findViewCached(R.id.btn_get_started) as Button)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The picker is kept in a field so onStop can dismiss it. Each accepted tap
                    // builds a new dialog and replaces the old reference.
                    countryPicker = CountrySelectDialog(this, appTracker, countryLocales).apply { listener = countryListener }
                    countryPicker?.show()
                }) { it.printStackTrace() })
    }

    override fun onStop() {

        super.onStop()

        disposable.clear()

        countryPicker?.dismiss()
    }

    val countryListener: CountrySelectDialog.SelectionListener =
            object : CountrySelectDialog.SelectionListener {

                override fun onCountrySelected(country: Country) { }

                override fun onLocaleSelected(locale: CountryLocalesResponse) { }

                override fun onDismiss() { }

                override fun onSubmit(investigationId: String, countryId: String, localeId: String) {
                    val loginIntent = Intent(this@GettingStartedActivity, LoginSignupActivity::class.java)
                    // A pending deep link handed to this screen is passed on to login, as an empty
                    // string when there was none. finish then drops onboarding from the back
                    // stack, so Back from login does not return here.
                    loginIntent.putExtra("ExtrasPendingDeeplink", intent.getStringExtra("ExtrasPendingDeeplink") ?: "")
                    startActivity(loginIntent)

                    finish()
                }

                override fun onCancel() {

                    // track the screen view
                    AnalyticsTracker.trackScreen("screen_country_selection")
                }
            }

    private fun onPageChanged(index: Int) {

        (findViewCached(R.id.viewpager_getting_started) as ViewPager2).setCurrentItem(index, true)
    }

    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(index: Int) {

            // Feeds the swiped position to the view model; this is the other half of the sync that
            // currentPage drives.
            gettingStartedViewModel.pageIndex = index
        }
    }

    val flashAdapterCallbacks = object : LazyFragmentAdapter.FragmentProvider {

        override fun getItem(index: Int): FlashFragment {

            // index runs from 0 to getCount() minus 1, so from 0 to 2. Each call builds a new
            // fragment whose arguments carry that item's title, message and resource.
            val item = flashItems[index]

            val args = Bundle()
            args.putString("ExtrasGettingStartedTitle", item.title)
            args.putString("ExtrasGettingStartedMessage", item.message)
            args.putString("ExtrasGettingStartedImage", item.resource)

            val fragment = FlashFragment()
            fragment.arguments = args

            return fragment
        }

        override fun getCount(): Int {

            return flashItems.size
        }
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns a cached view when one is present. Otherwise it looks the view up and caches it only
     * when found, so a missing id is looked up again on every call. The map is never cleared, so a
     * cached view stays in use for the life of the activity.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.apply { viewCache[id] = this }
}
