/*
 * Shows one of two filter lists, chosen by the 'type' extra. For 'location' it shows a shimmer,
 * launches a location loader and filters mProvinces as the user types in the search box. Any other
 * value hides the search card and lists four fixed role strings. The Done menu item closes the
 * screen. In location mode it first returns result code 100, built from the shared
 * AppState.appliedJobs list. Menu taps less than a second after the previous accepted tap are
 * ignored, using the shared AppState.lastTimestamp.
 */
package com.normezo.v5.screens.main.newsfeed.post.job

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.Analytics
import app.databinding.SearchCardBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.jobfilter.JobLocationsLoader
import app.jobfilter.ProvinceCheckboxAdapter
import app.logging.AppUtils
import app.misc.AppState
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import app.repository.CloudRepository
import com.normezo.R
import com.normezo.NormeZo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.ui.SearchHistoryAdapter

class JobFilterItemActivity : DownloadActivityBase() {
  private var viewCache = mutableMapOf<Int, View>()
  lateinit var cloudRepository: CloudRepository
  lateinit var appCacheRepository: AppCache
  private var filterType: String? = null
  internal lateinit var mAdapter: ProvinceCheckboxAdapter
  private lateinit var userTypeAdapter: SearchHistoryAdapter
  lateinit var mProvinces: ArrayList<String>
  private lateinit var layoutManager: LinearLayoutManager
  lateinit var binding: SearchCardBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any value other than exactly 'location', including a missing extra (null), takes the
    // role-list branch below.
    filterType = intent.getStringExtra("type")
    val builder = DaggerActivityComponent.builder()
    builder.activityHolder(ActivityHolder(this))
    builder.appComponent(NormeZo.get(this).component)
    val di = builder.build()
    val appComponent = di.appComponent
    val appCache = di.appCache()
    checkNotNull(appCache)
    this.appCacheRepository = appCache
    cloudRepository = di.cloudRepository()
    binding = SearchCardBinding.inflate(layoutInflater)
    setContentView(binding.getRoot())
    // The title is chosen here but shown by loadingState, because the action bar's own title is
    // disabled.
    val title: String = if ("location" == filterType) {
      getString(R.string.job_search_title_jobfilters)
    } else {
      getString(R.string.job_search_title_rolefilters)
    }
    setSupportActionBar(binding.loadingState.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.loadingState.setTitle(title)
    app.analytics.Analytics.with(Analytics.context).screen("screen_job_filter_item", null as com.segment.analytics.Properties?)
    AppUtils.log("Analytics\n Tracked screen: screen_job_filter_item")

    layoutManager = LinearLayoutManager(this)
    binding.list.layoutManager = layoutManager
    binding.list.addItemDecoration(
      DividerItemDecoration(
        binding.list.getContext(),
        layoutManager.orientation
      )
    )

    // The adapter is attached and emptied and the shimmer shown before the loader launches, so the
    // list starts as a placeholder rather than stale rows.
    if ("location" == filterType) {
      mAdapter = ProvinceCheckboxAdapter(this)
      mProvinces = ArrayList()
      binding.list.setAdapter(mAdapter)
      binding.list.showShimmerAdapter()
      mAdapter.clearItems()

      lifecycleScope.launch(Dispatchers.Main) { JobLocationsLoader(this@JobFilterItemActivity)() }

      // Scratch list reused across keystrokes; it is cleared at the start of each edit instead of
      // being reallocated.
      val li: ArrayList<String> = ArrayList()
      binding.searchInput.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Empty input restores the full mProvinces list. Otherwise matching is a case-insensitive
        // substring test, because both sides are lowercased: input 'C D' keeps an entry 'Abc Def'
        // but not 'Abd Cef'.
        override fun afterTextChanged(s: Editable) {
          li.clear()
          if (s.toString().length == 0) {
            mAdapter.replaceItems(mProvinces)
          } else {
            for (item in mProvinces) {
              if (item.lowercase().contains(s.toString().lowercase(), false)) {
                li.add(item)
              }
            }
            mAdapter.replaceItems(li)
          }
        }
      })
    } else {
      // The role list is fixed, so the search card is hidden and no text filter is attached.
      binding.cardView.visibility = View.GONE
      userTypeAdapter = SearchHistoryAdapter(this)
      binding.list.setAdapter(userTypeAdapter)
      userTypeAdapter.clearItems()
      userTypeAdapter.addItem(getString(R.string.usertype_pharmacymanager))
      userTypeAdapter.addItem(getString(R.string.usertype_pharmacist))
      userTypeAdapter.addItem(getString(R.string.usertype_pharmacyassistant))
      userTypeAdapter.addItem(getString(R.string.usertype_pharmacystudent))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_done, menu)
    return true
  }

  /**
   * A second tap 400 ms after an accepted one returns false and does nothing. elapsedRealtime
   * counts from boot and does not follow wall-clock changes. The timestamp is stored before the
   * item id is checked, so any accepted item starts a new one-second window.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val menuId: Int = item.itemId
    if (SystemClock.elapsedRealtime() - AppState.lastTimestamp < 1000L) {
      return false
    }
    AppState.lastTimestamp = SystemClock.elapsedRealtime()
    try {
      // Hides the keyboard before closing; any exception is only logged, so the Done handling
      // below still runs.
      val focusedView: View? = currentFocus
      if (focusedView != null) {
        val systemService = getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(focusedView.windowToken, 0)
      }
    } catch (e: Exception) {
      AppUtils.logErrorFor(applicationContext, javaClass, e)
    }
    // Reset to 0 on every accepted tap, whichever item was chosen.
    AppState.pageSize = 0
    if (menuId == R.id.action_done) {
      // For example, applied locations ['A', 'B'] give location 'A, B' plus the list, while an
      // empty list gives only the placeholder string and no location_list extra.
      if ("location" == filterType) {
        val intent: Intent = Intent()
        val list: ArrayList<String> = AppState.appliedJobs
        if (list.isNotEmpty()) {
          intent.putExtra("location_list", list)
        }
        intent.putExtra(
          "location", if (list.size != 0) TextUtils.join(", ", list)
          else getString(
            R.string.placeholder_location
          )
        )
        setResult(100, intent)
      }
      // In role mode the screen closes without setting any result.
      finish()
      return true
    }
    // Items other than Done, such as home, go to the superclass after the debounce, keyboard and
    // pageSize steps above.
    return super.onOptionsItemSelected(item)
  }
}
