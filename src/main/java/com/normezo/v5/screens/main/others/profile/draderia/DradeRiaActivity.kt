/*
 * Shows the user's CPD progress as a list under a formatted points total, and handles the row
 * actions the adapter reports through ItemActionListener. onCreate gets the two repositories from
 * AppComponent, sets the toolbar title and subtitle from the cached country and language, and
 * builds the adapter with a canRequest flag. It then calls getInitial, which loads rows and points
 * in a lifecycleScope coroutine. The row handlers either send a certificate by e-mail through
 * fetchCertificate, download the certificate file through DownloadActivityBase, or open a deep
 * link. Handlers that send a certificate first change the row's entry in adapter.itemStates and
 * then call notifyItemChanged for that position. certificateUrl is kept as a field so the
 * storage-permission callback can retry the same download.
 */
package com.normezo.v5.screens.main.others.profile.draderia

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.draderia.sendCertificate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.draderia.DradeRiaAdapter
import app.draderia.DradeRiaAdapter.ButtonAction
import app.draderia.DradeRiaAdapter.ItemActionListener
import app.databinding.BookmarkedPagesBaseBinding
import app.di2.AppComponent
import app.di3.ActivityHolder
import app.logging.AppUtils
import app.model.enums.CreatedAtSortOrder
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import app.repository.CpdModuleRepository
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.cpd.ResendCertificateDialog
import com.normezo.view.activity.RouterActivity
import cpd.model.CpdProgressItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Extends DownloadActivityBase so that downloadFileFor can set url and call startDownload on this
 * activity itself, and registers itself as the adapter's listener in onCreate.
 */
class DradeRiaActivity : DownloadActivityBase(), ItemActionListener {

    /**
     * Both repositories are lateinit and are assigned in onCreate; a callback or getInitial
     * running before that would throw UninitializedPropertyAccessException.
     */
    lateinit var appCacheRepository: AppCache
    lateinit var cpdModuleRepository: CpdModuleRepository
    lateinit var binding: BookmarkedPagesBaseBinding
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Holds the rows and the itemStates map, keyed by position, that the click handlers change
     * before redrawing a row.
     */
    lateinit var adapter: DradeRiaAdapter

    /**
     * Set to the most recent dialog opened by onResendClicked, after it is shown.
     */
    var certificateDialog: ResendCertificateDialog? = null
    /**
     * URL of the certificate last picked for download, or empty when the item had none;
     * onRequestPermissionsResult reuses it once storage permission is granted.
     */
    var certificateUrl = ""

    /**
     * Builds a per-row popup whose entries depend on examStatus and canRequest; e.g. examStatus 3
     * with canRequest true shows the request entry, and any other status hides it.
     */
    override fun onItemViewClicked(
        anchor: View,
        item: CpdProgressItem,
        canRequest: Boolean,
        position: Int
    ) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.menu_cpd_history, popup.menu)
        val viewItem = popup.menu.findItem(R.id.action_view_certificate)
        val requestItem = popup.menu.findItem(R.id.action_request_certificate)

        // No viewing for status 1 or without a certificate URL
        if (item.examStatus == 1 || item.certificateUrl.isNullOrBlank()) {
            viewItem.isVisible = false
        }
        // canRequest comes from the adapter and mirrors the e-mail check made in onCreate.
        requestItem.isVisible = item.examStatus == 3
                && canRequest
        // A missing cached user is reported to analytics as id 0.
        var authenticatedId = 0
        val authenticatedUser = appCacheRepository.getUser(true)
        if (authenticatedUser != null) {
            authenticatedId = authenticatedUser.id
        }
        Analytics.Events.trackProgressEvent("cpd_history_menu", authenticatedId, item)
        // View opens the certificate, request asks for it by e-mail.
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_view_certificate -> onRequestClicked(item)
                R.id.action_request_certificate -> onDownloadClicked(item, position)
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        popup.show()
    }

    /**
     * Sends the certificate to the cached user's e-mail, or to an empty string when there is no
     * user or e-mail. Both buttons are hidden first so the row cannot start a second request while
     * this one runs.
     */
    override fun onDownloadClicked(item: CpdProgressItem, position: Int) {
        val authenticatedUser = appCacheRepository.getUser(true)
        val certSet = authenticatedUser?.email ?: ""
        val progressId = item.itemId
        val moduleId = item.cpdId
        val segmentId = item.cpdSegmentId

        // The cached user is read again here for its id; the id is 0 when no user is cached.
        val updatedUser = appCacheRepository.getUser(true)
        val authenticatedId = updatedUser?.id ?: 0

        // Hide the buttons while the certificate is requested
        val itemState = adapter.itemStates[position]
        // The map may have no entry for this position, for instance right after getInitial clears
        // it. In that case nothing is marked and only the redraw runs.
        if (itemState != null) {
            itemState.downloadButton.shown = false
            itemState.downloadButton.enabled = false
            itemState.resendButton.shown = false
            itemState.resendButton.enabled = false
            // This path writes delivery status 5, while the resend path writes 4.
            itemState.certificateDeliveryStatus = 5
        }
        adapter.notifyItemChanged(position)

        // Get certificate
        fetchCertificate(progressId, segmentId, position, certSet, false)
        // showSuccessDialog is false on this path, whereas the resend dialog passes true.
        val eventProperties: MutableMap<String, Any?> = LinkedHashMap()
        eventProperties["user_id"] = authenticatedId
        eventProperties["segment_id"] = segmentId
        eventProperties["progress_id"] = progressId
        eventProperties["module_id"] = moduleId
        Analytics.trackEvent("cpd_request_certificate", eventProperties)
    }

    /**
     * Hides the soft keyboard before going back. Any exception from that is logged and navigation
     * still goes ahead; returning true reports the up action as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        try {
            val focusView = currentFocus
            if (focusView != null) {
                val inputManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }
        onBackPressed()
        return true
    }

    /**
     * Loads the rows and the points total. The shimmer placeholder stays up until both repository
     * calls return inside a lifecycleScope coroutine, so leaving the activity cancels the load.
     */
    fun getInitial() {
        binding.shimmerRecyclerView.showShimmerAdapter()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = cpdModuleRepository.getUserCpdProgress(
                    CreatedAtSortOrder.Newest
                )
            val pointsEarnedResult = cpdModuleRepository.getPointsEarned()
            // A failed points call falls back to 0, so the header shows 0 instead of staying
            // blank.
            val points = pointsEarnedResult.successPayload ?: 0
            // Locale.US fixes a comma for grouping and a dot for decimals. The pattern #,###.#
            // keeps at most one decimal, so 12345.67 shows as 12,345.7 and 1200 as 1,200.
            val usLocale = NumberFormat.getNumberInstance(Locale.US)
            val formatter = usLocale as DecimalFormat
            formatter.applyPattern("#,###.#")
            val formattedPoints = formatter.format(points)
            binding.titleView.setText(formattedPoints.toString())

            // Only a null error counts as success; a success with a null payload keeps the old
            // rows and itemStates.
            if (result.error == null) {
                val items = result.successPayload
                if(items != null) {
                    adapter.clearItems()
                    adapter.addItems(ArrayList(items))
                    // itemStates is cleared after the new rows are added, so button states set by
                    // earlier requests do not stick to whichever row now sits at that position.
                    adapter.itemStates.clear()
                }
                binding.shimmerRecyclerView.hideShimmerAdapter()
            } else {
                binding.shimmerRecyclerView.hideShimmerAdapter()
                val error = result.error
                // Unauthorized errors show only their message as a toast; every other error goes
                // to ErrorMessenger.
                if (error?.code == ErrorCode.Unauthorized) {
                    ToastUtils.showToast(this@DradeRiaActivity, error?.message, Toast.LENGTH_SHORT)
                } else {
                    ErrorMessenger.showError(this@DradeRiaActivity, error)
                }
            }
        }
    }

    /**
     * The order matters here. The repositories come from AppComponent before anything reads them,
     * the binding is inflated before setContentView and the toolbar setup, and the adapter is
     * attached before getInitial fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreen("screen_cpd_history")
        val appComponent = AppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.fromActivity(this).component)
            .build()
        appCacheRepository = appComponent.getAppCache()
        cpdModuleRepository = appComponent.provideCoreService()


        binding = BookmarkedPagesBaseBinding.inflate(layoutInflater)

        val toolbar = binding.toolbarBinding.toolbar
        setContentView(binding.root)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)


        // The country name stays empty when the cache has no country or no name, which leads to
        // the default title branch.
        val country = appCacheRepository.getCountry(true)
        var countryName = ""
        if (country?.info?.name != null) {
            countryName = country.info!!.name
        }
        // Thailand users reading English get the CPE wording in the title
        var themetxtstr = ""
        if ("Thailand" == countryName) {
            var lang = ""
            // The language comes from the stored locale object's label first, then from the
            // language preference, and falls back to English.
            if (PreferencesManager.getObject(
                    "locale",
                    com.peldalix.normezo.entity.http.response.locales.Locale::class.java
                ) != null
            ) {
                lang =
                    PreferencesManager.getObject(
                        "locale",
                        com.peldalix.normezo.entity.http.response.locales.Locale::class.java
                    ).label
            } else {
                if (PreferencesManager.getString("language") != null) {
                    lang = PreferencesManager.getString("language")
                } else {
                    lang = "English"
                }
            }
            if ("English" == lang) {
                themetxtstr = "My CPE History"
            } else {
                themetxtstr = getString(R.string.draderia_mycpdhistory_header_title)
            }
        } else {
            themetxtstr = getString(R.string.draderia_mycpdhistory_header_title)
        }
        binding.toolbarBinding.setTitle(themetxtstr)
        // Same CPE wording for the description text
        val countryObj = appCacheRepository.getCountry(true)
        var thailandcountryName = ""
        if (countryObj?.info?.name != null) {
            thailandcountryName = countryObj.info!!.name
        }
        if ("Thailand" == thailandcountryName && "English" == appCacheRepository.getAuthToken()) {
            binding.subtitleView.text = "Total CPE points from NormeZo"
        } else {
            binding.subtitleView.text = getString(R.string.draderia_text_description)
        }

        // Requesting a certificate needs an e-mail address
        val currentUser = appCacheRepository.getUser(true)
        // This flag is worked out once, when the activity is created, and then handed to the
        // adapter.
        var canRequest = false
        if (currentUser != null && currentUser.email?.isNotEmpty() == true) {
            canRequest = true
        }

        // Adapter
         adapter = DradeRiaAdapter(this, canRequest).apply {
            this.listener = this@DradeRiaActivity
        }

        layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.shimmerRecyclerView.layoutManager = layoutManager
        binding.shimmerRecyclerView.adapter = adapter


        // The pull-to-refresh spinner is stopped at once, and the shimmer placeholder started by
        // getInitial shows the reload instead.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.setRefreshing(false)
            getInitial()
        }

        // Load data
        getInitial()
    }

    /**
     * Both certificate-sending paths come through here: onDownloadClicked with showSuccessDialog
     * false, and the resend dialog with true and the e-mail the user confirmed.
     */
    fun fetchCertificate(
        progressId: Int, segmentId: Int, position: Int, certSet: String,
        showSuccessDialog: Boolean
    ) {
        val contentString =getString(R.string.load_loading)
        // The loading dialog is shown before the coroutine is launched, so it is already on screen
        // while sendCertificate runs.
        NetworkUtils.showDialog(this, contentString, false, false)

        // Send request
        lifecycleScope.launch(Dispatchers.Main) {
            // The arguments are passed in a different order from this method's parameters:
            // progressId, certSet, segmentId, showSuccessDialog, position.
            sendCertificate(progressId, certSet, segmentId, showSuccessDialog, position)
        }
    }

    /**
     * Downloads the row's certificate file. The download starts at once below API 23, or when
     * WRITE_EXTERNAL_STORAGE is already granted, as long as the URL is not empty. On API 23 and
     * above, any other case asks for the permission. An empty URL also leads to that request, and
     * the callback then skips the download.
     */
    override fun onRequestClicked(item: CpdProgressItem) {
        certificateUrl = item.certificateUrl ?: ""
        val progressId = item.itemId
        val segmentId = item.cpdSegmentId
        val moduleId = item.cpdId
        val authenticatedUser = appCacheRepository.getUser(true)
        val authenticatedId = authenticatedUser?.id ?: 0

        // Saving the certificate needs storage permission on API 23+
        val sdkInt = Build.VERSION.SDK_INT
        if ((sdkInt < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED)
            && certificateUrl.isNotEmpty()
        ) {
            downloadFileFor(this, certificateUrl)
        } else {
            val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            if (sdkInt >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissions, 6979)
            }
        }
        // The event is logged whether or not the download started, and it includes the possibly
        // empty URL.
        val eventProperties: MutableMap<String, Any?> = LinkedHashMap()
        eventProperties["user_id"] = authenticatedId
        eventProperties["segment_id"] = segmentId
        eventProperties["progress_id"] = progressId
        eventProperties["module_id"] = moduleId
        eventProperties["url"] = certificateUrl
        Analytics.trackEvent("cpd_download_certifcate", eventProperties)
    }

    /** Downloads [fileUrl] with DownloadActivityBase's download manager request. */
    private fun downloadFileFor(activity: DownloadActivityBase, fileUrl: String) {
        activity.url = fileUrl
        activity.startDownload()
    }

    /**
     * Reopens the module by sending RouterActivity a deep link whose path ends with cpdId; for
     * example, cpdId 42 gives a path ending in /cpd/42. The analytics event is logged after
     * startActivity.
     */
    override fun onRetakeClicked(item: CpdProgressItem) {
        val progressId = item.itemId
        val segmentId = item.cpdSegmentId
        val moduleId = item.cpdId
        var authenticatedId = 0
        val authenticatedUser = appCacheRepository.getUser(true)
        if (authenticatedUser != null) {
            authenticatedId = authenticatedUser.id
        }

        // Reopen the module through the router
        val intent = Intent(
            this,
            RouterActivity::class.java
        )
        val appUrl = ("appscheme://deeplink.example/cpd/"
                + item.cpdId)
        intent.data = Uri.parse(appUrl)
        startActivity(intent)
        val eventProperties: MutableMap<String, Any?> = LinkedHashMap()
        eventProperties["user_id"] = authenticatedId
        eventProperties["segment_id"] = segmentId
        eventProperties["progress_id"] = progressId
        eventProperties["module_id"] = moduleId
        Analytics.trackEvent("cpd_history_retake", eventProperties)
    }

    /**
     * Only request code 6979, used in onRequestClicked, is handled. Only the first result is
     * checked because a single permission was asked for.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 6979) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (certificateUrl.isNotEmpty()) {
                    downloadFileFor(this, certificateUrl)
                }
            }
        }
    }

    /**
     * Opens the resend dialog prefilled with the cached e-mail. The request and the row update
     * happen only when the dialog's listener fires, using the e-mail the user confirmed there.
     */
    override fun onResendClicked(item: CpdProgressItem, position: Int) {
        val authenticatedUser = appCacheRepository.getUser(true)
        val certSet = authenticatedUser?.email ?: ""
        val progressId = item.itemId
        val moduleId = item.cpdId
        val segmentId = item.cpdSegmentId

        val authenticatedId = authenticatedUser?.id ?: 0

        // Open dialog
        val dialog = ResendCertificateDialog(this, certSet, progressId)
        dialog.listener = object : ResendCertificateDialog.ResendListener {
            override fun onResendRequested(progressId: Int, email: String) {
                fetchCertificate(progressId, segmentId, position, email, true)

                // Disable the buttons while the certificate is e-mailed
                val itemState = adapter.itemStates[position]
                if (itemState != null) {
                    itemState.resendButton.enabled = false
                    itemState.downloadButton.enabled = false
                    itemState.certificateDeliveryStatus = 4
                }
                adapter.notifyItemChanged(position)
            }
        }
        dialog.show()
        certificateDialog = dialog
        // This local shadows the certificateUrl field, so the URL that downloads use is left
        // unchanged.
        val certificateUrl = item.certificateUrl
        val eventProperties: MutableMap<String, Any?> = LinkedHashMap()
        eventProperties["user_id"] = authenticatedId
        eventProperties["segment_id"] = segmentId
        eventProperties["progress_id"] = progressId
        eventProperties["module_id"] = moduleId
        eventProperties["url"] = certificateUrl
        Analytics.trackEvent("cpd_resend_certificate", eventProperties)
    }

    /**
     * Each known ButtonAction shows only its matching error toast, and any other value does
     * nothing.
     */
    override fun onActionSelected(item: CpdProgressItem, buttonAction: ButtonAction) {
        when (buttonAction) {
            ButtonAction.Resend -> Toast.makeText(
                this,
                R.string.error_cpd_resend,
                Toast.LENGTH_SHORT
            ).show()
            ButtonAction.Download -> Toast.makeText(
                this,
                R.string.error_cpd_download,
                Toast.LENGTH_SHORT
            ).show()
            ButtonAction.Request -> Toast.makeText(
                this,
                R.string.error_cpd_request,
                Toast.LENGTH_SHORT
            ).show()
            ButtonAction.Viewing -> Toast.makeText(
                this,
                R.string.error_cpd_viewing,
                Toast.LENGTH_SHORT
            ).show()
            else -> {
            }
        }

    }


    /** getInitial under the name the R8 dispatch class calls it (app/social/ClickHandler's refresh). */
    fun loadInitialData() = getInitial()

    companion object {
        const val DEFAULT_ID = 0
    }
}
