/*
 * Shows the CPD modules stored on the device for one sponsor in the current group. onCreate
 * injects dependencies, builds the toolbar title, reads the stored entities once and fills
 * DownloadedCpdAdapter. onOptionsClick is both the adapter callback and an internal check: once
 * the list is empty, it shows the empty view and finishes with RESULT_CANCELED. onActivityResult
 * removes a module that a child screen reports as deleted. The delete-all menu removes each
 * module's audio folder and its stored rows.
 */
package com.normezo.v5.screens.main.cpd

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.cpd.db.deleteBySponsor
import app.cpd.db.getBySponsor
import app.media.MediaFileCleaner
import app.misc.AppState
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import app.ui.util.EndlessScrollListener
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import com.peldalix.normezo.entity.http.response.locales.Locale
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_downloaded_cpd_list.*

class DownloadedCpdListActivity : ToolbarActivity(), DownloadedCpdAdapter.CpdItemListener {

    // Both injected fields are filled by the component build in onCreate and must not be read
    // before that.
    @Inject
    lateinit var appCacheRepository: AppCache
    @Inject
    lateinit var cpdLocalPersistence: MediaFileCleaner

    // Holds the item count at load time. onBackPressed compares against it to tell whether any
    // module was removed.
    var initialCount = 0
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: DownloadedCpdAdapter
    lateinit var sponsor: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the title is built, because the title reads
        // appCacheRepository.
        DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.get(this).appComponent)
            .build()
            .inject(this)

        // For the country Thailand, the language comes from the saved locale label, then the
        // "language" preference, then "English". English gives "CPE  Modules" and any other
        // language gives the string resource. For example, Thailand with no saved locale or
        // language gives "Downloaded CPE  Modules". Every other country always uses the resource.
        val title = "${"Downloaded "}${
            if ("Thailand" == appCacheRepository.getCountry(true)?.info?.name ?:"") {
                if (PreferencesManager.getObject("locale", Locale::class.java) != null) {
                    (PreferencesManager.getObject("locale", Locale::class.java) as Locale).label
                } else {
                    if (PreferencesManager.getString("language") != null) {
                        PreferencesManager.getString("language")
                    } else {
                        "English"
                    }
                }.let {
                    if ("English" == it) {
                        "CPE  Modules"
                    } else {
                        getString(R.string.cpd_details_title_cpdmodules)
                    }
                }
            } else {
                getString(R.string.cpd_details_title_cpdmodules)
            }
        }"

        // This sets the content view, so the synthetic views rvCpd and llEmpty are usable only
        // after it.
        setupToolbar(R.layout.activity_downloaded_cpd_list, title)

        intent.getStringExtra("cpd_type")
        // A missing sponsor extra becomes "", and that value is used for both the query and the
        // delete-all.
        sponsor = intent.getStringExtra("cpd_module_sponsor") ?: ""
        adapter = DownloadedCpdAdapter(this, this, cpdLocalPersistence)
        layoutManager = LinearLayoutManager(this)
        rvCpd.layoutManager = layoutManager
        rvCpd.adapter = adapter
        rvCpd.showShimmerAdapter()
        // onLoadMore only requests garbage collection and loads no further pages. The full list is
        // read once below.
        rvCpd.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                System.gc()
            }
        })
        Analytics.trackEvent("cpd_list", emptyMap())

        // With no cached group, the query uses group id 0.
        val items = cpdLocalPersistence.repository.getBySponsor(appCacheRepository.getGroup()?.id ?: 0, sponsor)
        initialCount = items.size
        if (items.isNotEmpty()) {
            adapter.addItems(ArrayList(items))
        } else {
            // With nothing stored, onOptionsClick finishes the activity straight away.
            onOptionsClick()
        }

        rvCpd?.hideShimmerAdapter()
    }

    // Does nothing while items remain. It only closes the screen when the adapter is empty.
    override fun onOptionsClick() {
        if (adapter.items.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            rvCpd.visibility = View.GONE
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with result 10 means a child screen removed a module. A null data intent
        // throws at the !!, and a missing cpd_id gives -1, which matches no item.
        if (requestCode == 1 && resultCode == 10) {
            adapter.notifyDataSetChanged()
            val cpdId = data?.getIntExtra("cpd_id", -1)!!
            // The loop bound is fixed at the starting count, so the break after a removal is what
            // stops it from indexing past the shortened list.
            for (i in 0 until adapter.itemCount) {
                val cpdEntity = adapter.items[i]
                if (cpdEntity.id == cpdId) {
                    adapter.items.removeAt(i)
                    adapter.notifyDataSetChanged()
                    setResult(RESULT_CANCELED)
                    break
                }
            }
            onOptionsClick()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // If any module was removed, the caller gets RESULT_CANCELED. Otherwise the default back
        // handling runs.
        if (adapter.items.size != initialCount) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_delete_all, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_delete_all -> {
                val alertDialog = DialogBuilder(this).create(
                    getString(R.string.app_name),
                    "Are you sure you want to delete all downloaded modules?",
                    getString(android.R.string.yes),
                    getString(android.R.string.no),
                    object : DualDialogListener {
                        override fun positiveMethod(dialog: DialogInterface) {
                            // ignored
                        }

                        // Files go first, because their paths come from the rows that
                        // deleteBySponsor then removes.
                        override fun negativeMethod(dialog: DialogInterface) {
                            val groupId = appCacheRepository.getGroup()?.id ?: 0
                            val cpdRequestEntities = cpdLocalPersistence.repository.getBySponsor(groupId, sponsor)
                            for (cpd in cpdRequestEntities) {
                                if (cpd.packages.isNullOrEmpty()) continue
                                // Only the first package URL is used. For example,
                                // ".../files/mod12.zip" gives the name "mod12", and
                                // AppState.audioUrl + "mod12" is deleted recursively. An empty
                                // name skips the deletion.
                                val extension = cpd.packages?.getOrNull(0)?.url ?: ""
                                val name = extension.substringAfterLast("/").split(".")[0]
                                if (name.isNotEmpty()) File("${AppState.audioUrl}$name").deleteRecursively()
                            }
                            cpdLocalPersistence.repository.deleteBySponsor(groupId, sponsor)
                            adapter.clearItems()
                            // The adapter is empty now, so this closes the activity with
                            // RESULT_CANCELED.
                            onOptionsClick()
                        }
                    }, true)
                alertDialog?.show()
            }
            // The toolbar home arrow goes through onBackPressed so that the same changed-count
            // result is applied.
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the handled items as consumed.
        return true
    }
}
