/*
 * Drives the job-post form: it builds the injected dependencies, sets up the company field so that
 * typing more than two characters schedules an organization lookup, fills the user-type
 * multi-select with four fixed role strings, and attaches listeners to the location field and the
 * post button. One Handler holds the pending lookup. Each new keystroke, and onPause and
 * onDestroy, remove all of its callbacks, so only text left untouched for a full second is
 * fetched. The shared AppState.appliedJobs list is cleared on create and on destroy. Picked
 * locations come back through onActivityResult, and checked roles collect in selectedItems via
 * onItemChecked.
 */
package com.normezo.v5.screens.main.newsfeed.post

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.newsfeed2.OrganizationFetcher
import kotlinx.coroutines.launch
import app.analytics.Analytics
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.misc.AppState
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import app.repository.OrganizationRepository
import app.ui.ActionClickListener
import app.ui.ActionClickListener2
import com.google.android.material.button.MaterialButton
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.view.widget.MultiSpinner

class NewJobPostActivity : DownloadActivityBase(), MultiSpinner.ItemCheckListener {
  /**
   * Main-thread Handler used only for the delayed company lookup; removeCallbacksAndMessages(null)
   * drops every pending post at once.
   */
  private val handler = Handler()
  lateinit var organizationRepository: OrganizationRepository
  lateinit var appCacheRepository: AppCache
  var searchText: String? = null
  var options: Array<String>? = null
  private lateinit var userTypeList: ArrayList<String>
  var selectedIndices: IntArray? = null
  var index = 0
  var locationList: ArrayList<String>? = null
  private var lastTypedTime: Long = 0

  /**
   * Views memoised by id; a null from findViewById is never stored because also runs only on
   * non-null, so a missing id is looked up again on each call.
   */
  var viewCache = mutableMapOf<Int, View?>()

  private fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also {
    viewCache[id] = it
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_job_post)

    val builder = DaggerActivityComponent.builder()
    builder.activityHolder(ActivityHolder(this))
    builder.appComponent(NormeZo.get(this).component)
    val di = builder.build()
    val appComponent = di.appComponent
    val appCache = di.appCache()
    // Fails fast with IllegalStateException if the component returned no cache, before any field
    // depends on it.
    checkNotNull(appCache)
    this.appCacheRepository = appCache
    organizationRepository = OrganizationRepository(appComponent.getDeviceInfo())
    Analytics.trackScreen("screen_post_job")
    // Starts the post with an empty applied-locations list, since this list is shared through
    // AppState with the filter screen.
    AppState.appliedJobs.clear()
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val toolbarTitle = findViewById<TextView>(R.id.tv_title)
    toolbarTitle.text = getString(R.string.job_create_title_jobpost)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    (findCachedView(R.id.actvCompany) as AutoCompleteTextView?)?.inputType =
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    (findCachedView(R.id.actvCompany) as AutoCompleteTextView?)?.threshold = 1
    (findCachedView(R.id.actvCompany) as AutoCompleteTextView?)?.addTextChangedListener(object :
      TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Typing again cancels the pending delayed lookup
        handler.removeCallbacksAndMessages(null)
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

      // For example, 'ab' schedules nothing, while 'abc' schedules a fetch 1000 ms later. Typing
      // 'abcd' quickly first runs onTextChanged, which clears the 'abc' post, so only the 'abcd'
      // fetch survives. searchText is updated on every edit, even short ones.
      override fun afterTextChanged(s: Editable) {
        searchText = s.toString()
        if (s.toString().length > 2) {
          lastTypedTime = System.currentTimeMillis()
          // The runnable launches in lifecycleScope, so a fetch still running when the activity is
          // destroyed is cancelled.
          handler.postDelayed(
            { lifecycleScope.launch { OrganizationFetcher(this@NewJobPostActivity, this).fetch() } }, 1000
          )
        }
      }
    })

    (findCachedView(R.id.etPosition) as EditText?)?.inputType =
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    (findCachedView(R.id.etDescription) as EditText?)?.inputType =
      (InputType.TYPE_CLASS_TEXT
          or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    // JobFilterItemActivity lists the same four role strings in the same order.
    userTypeList = ArrayList()
    userTypeList.add(getString(com.normezo.R.string.usertype_pharmacymanager))
    userTypeList.add(getString(com.normezo.R.string.usertype_pharmacist))
    userTypeList.add(getString(com.normezo.R.string.usertype_pharmacyassistant))
    userTypeList.add(getString(com.normezo.R.string.usertype_pharmacystudent))

    (findCachedView(R.id.spinnerUserType) as com.normezo.view.widget.MultiSpinner?)?.setOptions(
      userTypeList,
      getString(com.normezo.R.string.post_jobcreate_text_usertype), this,
      getString(com.normezo.R.string.placeholder_user_type), DEFAULT_FLAG
    )
    (findCachedView(R.id.tvLocation) as TextView?)?.setOnClickListener(
      ActionClickListener(4, this)
    )
    (findCachedView(R.id.btnPost) as MaterialButton?)?.setOnClickListener(
      ActionClickListener2(4, this)
    )
  }

  override fun onBackPressed() {
    super.onBackPressed()
    setResult(RESULT_OK)
    finish()
  }

  override fun onPause() {
    // Drops a lookup scheduled just before leaving, so no fetch starts while the screen is paused.
    handler.removeCallbacksAndMessages(null)
    super.onPause()
  }

  override fun onDestroy() {
    handler.removeCallbacksAndMessages(null)
    // Clears the shared list again, so locations picked here don't reach the next screen that
    // reads AppState.appliedJobs.
    AppState.appliedJobs.clear()
    super.onDestroy()
  }

  /**
   * Returns true for every item, not just home, so no menu item reaches the superclass handler.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        setResult(RESULT_OK)
        finish()
      }
    }
    return true
  }

  /**
   * Only request code 100 with result code 100 is handled, which is the result code
   * JobFilterItemActivity sets on Done in location mode. The filter omits location_list when
   * nothing was picked, so in that case locationList becomes null while tvLocation shows the
   * placeholder text.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      100 -> if (resultCode == 100) {
        (findCachedView(R.id.tvLocation) as TextView?)?.text = data?.getStringExtra("location")
        locationList = data?.getStringArrayListExtra("location_list")
      }
    }
    super.onActivityResult(requestCode, resultCode, intent)
  }

  /**
   * selectedItems is a list, not a set: re-checking an item already present adds a duplicate, and
   * remove drops only the first match.
   */
  override fun onItemChecked(position: Int, item: String, selected: Boolean) {
    if (selected) {
      selectedItems.add(item)
    } else {
      selectedItems.remove(item)
    }
  }

  val selectedItems = ArrayList<String?>()

  companion object {
    const val DEFAULT_FLAG: Int = 0
  }
}
