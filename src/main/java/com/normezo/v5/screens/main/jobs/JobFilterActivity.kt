/*
 * Shows and edits job search filters kept in shared AppState fields, imported here as Constants: a
 * free-text query plus role, location and company selections. onCreate restores the saved query
 * and wires each label and icon to open a bottom sheet, or, for the location label, a picker
 * activity whose result comes back through onActivityResult. onResume redraws every label and icon
 * from the shared lists, so selections stored while this screen was away show when it resumes. The
 * query is written back to shared state in onStop and on back press, so it lasts past this screen.
 */
package com.normezo.v5.screens.main.jobs

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.databinding.SearchBinding
import app.misc.AppState as Constants
import app.post.ui.DownloadActivityBase
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity

/**
 * A page for users to edit their job search filters.
 */
class JobFilterActivity : DownloadActivityBase() {

    /**
     * Assigned in onCreate before any listener or lifecycle callback reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBinding

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarInclude.setTitle(getString(R.string.job_search_title_jobfilters))
        Analytics.trackScreen("screen_job_filter")
        // Brings back text typed on an earlier visit, saved by onStop or onBackPressed.
        val initialQuery = Constants.searchQuery
        binding.searchInput.setText(initialQuery)
        // The watcher is added after the restoring setText, so the restored query does not show
        // the clear icon; any later edit does, including the clear on the next listener.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                binding.clearIcon.visibility = View.VISIBLE
            }
        })
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.emptyText.setOnClickListener {
            // Opens the sheet with flags (true, false); the filter icon opens the same sheet type
            // with (false, true).
            val rolesDialog = RolesBottomSheetFragment().newInstance(true, false)
            rolesDialog.show(supportFragmentManager, rolesDialog.tag)
        }
        binding.subtitleText.setOnClickListener {
            Toast.makeText(this, "open gps location screen", Toast.LENGTH_SHORT).show()
            val jobLocationIntent = Intent(this, JobFilterItemActivity::class.java).putExtra("type", "location")
            // Request code 100 must match the check in onActivityResult, or the picked location is
            // ignored.
            this.startActivityForResult(jobLocationIntent, 100)
        }
        binding.titleText.setOnClickListener {
            val connectionDialog = CompaniesBottomSheetDialogFragment().newInstance(true,
                    Constants.sJobCompanyNameList, false)
            connectionDialog.show(supportFragmentManager, connectionDialog.tag)
        }
        binding.filterIcon.setOnClickListener {
            val connectionDialog = RolesBottomSheetFragment().newInstance(false, true)
            connectionDialog.show(supportFragmentManager, connectionDialog.tag)
        }
        binding.micIcon.setOnClickListener {
            val connectionDialog = LocationsBottomSheetDialogFragment().newInstance(true,
                    Constants.appliedJobs, false)
            connectionDialog.show(supportFragmentManager, connectionDialog.tag)
        }
        binding.backIcon.setOnClickListener {
            val connectionDialog = CompaniesBottomSheetDialogFragment().newInstance(false,
                    Constants.sJobCompanyNameList, false)
            connectionDialog.show(supportFragmentManager, connectionDialog.tag)
        }
        binding.actionButton.setOnClickListener {
            Toast.makeText(this, "apply save and search job", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a reply to request 100 that also carries result code 100 changes the label; a
        // cancel or any other code leaves it as is, and a null intent sets the label to null,
        // which shows as empty.
        if (requestCode == 100) {
            if (resultCode == 100) {
                binding.subtitleText.text = intent?.getStringExtra("location")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each filter has the same pattern: an empty list hides its icon and shows the "all" text,
        // otherwise the icon shows and the label lists the entries joined with ", ", so ["Design",
        // "Sales"] becomes "Design, Sales".
        if (Constants.savedJobCategories.isEmpty()) {
            binding.filterIcon.visibility = View.GONE // no roles selected
            binding.emptyText.text = getString(R.string.all_role)
        } else {
            binding.filterIcon.visibility = View.VISIBLE // roles selected
            binding.emptyText.text = TextUtils.join(", ", Constants.savedJobCategories)
        }

        if (Constants.appliedJobs.isEmpty()) {
            binding.micIcon.visibility = View.GONE // no locations selected
            binding.subtitleText.text = getString(R.string.hint_profile_location)
        } else {
            binding.micIcon.visibility = View.VISIBLE // locations selected
            binding.subtitleText.text = TextUtils.join(", ", Constants.appliedJobs)
        }

        if (Constants.hiddenJobs.isEmpty()) {
            binding.backIcon.visibility = View.GONE // no companies selected
            binding.titleText.text = getString(R.string.all_companyname)
        } else {
            binding.backIcon.visibility = View.VISIBLE // companies selected
            binding.titleText.text = TextUtils.join(", ", Constants.sJobCompanyNameList)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the activity leaves view, so the query is saved even without a back
        // press.
        Constants.searchQuery = binding.searchInput.text.toString()
    }

    /**
     * Saves the query and calls finish without calling super; finishing also leads to onStop,
     * which saves the query again.
     */
    override fun onBackPressed() {
        Constants.searchQuery = binding.searchInput.text.toString()

        finish()
    }
}
