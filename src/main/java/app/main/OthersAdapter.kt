/*
 * Feeds a RecyclerView list of Others items: it checks each item, picks one of four layouts or a
 * blank row, and binds text, images and click targets. getViewType decides the row type using
 * hasValidLayout and the item's start/end dates. createViewHolder inflates the matching layout,
 * and bindItem sends each row to a bind method chosen by that type; types 3 and 4 are inflated
 * blank and get no binding. Taps reach onOthersClicked, which debounces through the shared
 * ClickGuard.lastClickTime, checks network and version support, and may ask for permissions. Last,
 * openOthersItem routes the tap by name and clickAction, and the companion's version and link
 * checks serve all three stages.
 */
package app.main

import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.logging.AppUtils
import app.misc.CallbackRequestListener
import app.misc.ClickGuard
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.model.AppError
import app.permission.PermissionRequestBuilder
import app.permission2.PermissionListener
import app.recycler.BaseListAdapter
import app.repository.AppCache
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.usecase.UrlOpener
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import bridge.BitmapLoadCallback
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.benefit.VersionSupport
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity

/**
 * The activity is kept only as a Context, but later code casts it back to Activity for errors and
 * toasts; source picks the analytics prefix, session gives tokens, group and user, and navigator
 * opens fullscreen links.
 */
class OthersAdapter(
    activity: FragmentActivity,
    val source: String,
    val session: AppCache,
    val navigator: UrlOpener
) : BaseListAdapter<Any?>() {

    /**
     * Holding the FragmentActivity here is what lets the later `context as Activity` casts
     * succeed.
     */
    val context: Context = activity

    /**
     * Implemented by the owning screen; the adapter calls it only when a "group_list" item is
     * opened, in place of opening anything.
     */
    interface OthersRefreshListener {
        fun onRefresh()
    }

    /**
     * When null, opening a "group_list" item does nothing at all.
     */
    var refreshListener: OthersRefreshListener? = null

    /**
     * The viewType numbers must match those returned by getViewType and handled in bindItem; 3 and
     * 4 share the empty layout, and 0 or any unknown type falls to item_others.
     */
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> DualButtonHolder(layoutInflater.inflate(R.layout.item_others_dual_button, parent, false))
            2 -> ImageHolder(layoutInflater.inflate(R.layout.item_others_image, parent, false))
            3 -> OthersHolder(layoutInflater.inflate(R.layout.item_blank, parent, false))
            4 -> OthersHolder(layoutInflater.inflate(R.layout.item_blank, parent, false))
            5 -> ImageDualButtonHolder(layoutInflater.inflate(R.layout.item_others_image_dual_button, parent, false))
            else -> OthersHolder(layoutInflater.inflate(R.layout.item_others, parent, false))
        }
    }

    /**
     * The checks run in a fixed order and the first one that fails wins. A null item is 0, a
     * missing versionSupport or failed layout check is 3, and a date window that excludes now is
     * 4. Only then is the server's viewType string mapped.
     */
    override fun getViewType(position: Int, item: Any?): Int {
        // Items are typed Any? by the base adapter, so this cast fails on any non-Others item.
        val others = item as Others?
        if (others == null) {
            return 0
        }

        // 3 and 4 are blank rows: an unusable item, or one outside its start/end dates
        if (others.versionSupport == null) {
            return 3
        }

        // Items that fail the clickAction/viewType field rules collapse to an empty row instead of
        // showing broken content.
        if (!hasValidLayout(others)) {
            return 3
        }

        val startDate = others.startDate
        val endDate = others.endDate
        // The date window applies only when both dates are non-empty; if either is missing, the
        // item is always shown.
        if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
            try {
                if (others.startDate == null && others.endDate == null) {
                    return 4
                }
                val now = org.joda.time.DateTime()
                // A date that fails to parse is replaced by the current time instead of hiding the
                // item through the outer catch.
                val start = try { org.joda.time.DateTime.parse(startDate) } catch (e: Exception) { org.joda.time.DateTime() }
                val end = try { org.joda.time.DateTime.parse(endDate) } catch (e: Exception) { org.joda.time.DateTime() }
                // Example: with end at the start of a day that has already passed, now > end, so
                // the row becomes blank type 4.
                if (now < start || now > end) {
                    return 4
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return 4
            }
        }

        // An unknown or "normal" viewType string maps to 0, the standard item_others row.
        return when (others.viewType) {
            "image_only" -> 2
            "dual_button" -> 1
            "image_dual_button" -> 5
            else -> 0
        }
    }

    /**
     * Sets the required fields for each pair of clickAction and viewType; any pair not listed, or
     * a missing viewType, name or clickAction, fails. isValidUrlOrDeeplink accepts null or empty,
     * so fields checked only with it are optional. Fields checked with isNullOrEmpty or
     * isSwrxDeeplink must be present.
     */
    private fun hasValidLayout(others: Others): Boolean {
        val viewType = others.viewType ?: return false
        val name = others.name ?: return false
        val clickAction = others.clickAction ?: return false

        when (clickAction) {
            "internal_browser", "fullscreen_browser", "popup_browser", "default" -> {
                when (viewType) {
                    "normal" -> {
                        // Here displayPhoto must be non-empty, while "normal" under the other
                        // actions only needs it to be empty or a valid link.
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && !others.displayPhoto.isNullOrEmpty() && isValidUrlOrDeeplink(others.url)
                    }
                    "dual_button" -> {
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && isValidUrlOrDeeplink(others.displayPhoto) && isValidUrlOrDeeplink(others.url) && isValidUrlOrDeeplink(others.url2)
                    }
                    "image_only" -> {
                        // Image-only rows need both photo dimensions present, since
                        // bindImageHolder sizes the image from them.
                        if (!isValidUrlOrDeeplink(others.displayPhoto) || others.displayPhotoHeight == null || others.displayPhotoWidth == null) {
                            return false
                        }
                        val url = others.url
                        // The tap target is optional here: an empty url passes, but a non-empty
                        // one must be a valid URL or swrx link.
                        if (!url.isNullOrEmpty() && !isValidUrlOrDeeplink(url)) {
                            return false
                        }
                        // isCacheable must be set for image-only rows with these actions, since it
                        // is passed on when the item opens in a webview.
                        if (others.isCacheable == null) {
                            return false
                        }
                        return true
                    }
                    "image_dual_button" -> {
                        return isValidUrlOrDeeplink(others.displayPhoto) && isValidUrlOrDeeplink(others.url) && isValidUrlOrDeeplink(others.url2)
                    }
                    else -> return false
                }
            }
            "external_browser" -> {
                // External-browser items support only the "normal" and "image_only" layouts; the
                // two dual-button layouts fail here.
                when (viewType) {
                    "normal" -> {
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && isValidUrlOrDeeplink(others.displayPhoto) && isValidUrlOrDeeplink(others.url)
                    }
                    "image_only" -> {
                        return isValidUrlOrDeeplink(others.displayPhoto) && others.displayPhotoHeight != null && others.displayPhotoWidth != null && isValidUrlOrDeeplink(others.url)
                    }
                    else -> return false
                }
            }
            "deeplink" -> {
                when (viewType) {
                    "normal" -> {
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && isValidUrlOrDeeplink(others.displayPhoto) && isSwrxDeeplink(others.url)
                    }
                    "image_only" -> {
                        return isValidUrlOrDeeplink(others.displayPhoto) && others.displayPhotoHeight != null && others.displayPhotoWidth != null && isSwrxDeeplink(others.url)
                    }
                    else -> return false
                }
            }
            "none" -> {
                // With "none" the rows are shown but get no tap handler, so url is not required
                // for "normal" or "image_only".
                when (viewType) {
                    "normal" -> {
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && isValidUrlOrDeeplink(others.displayPhoto)
                    }
                    "dual_button" -> {
                        return !others.title.isNullOrEmpty() && !others.description.isNullOrEmpty() && isValidUrlOrDeeplink(others.displayPhoto) && isValidUrlOrDeeplink(others.url) && isValidUrlOrDeeplink(others.url2)
                    }
                    "image_only" -> {
                        return viewType == "image_only" && isValidUrlOrDeeplink(others.displayPhoto) && others.displayPhotoHeight != null && others.displayPhotoWidth != null
                    }
                    "image_dual_button" -> {
                        return isValidUrlOrDeeplink(others.displayPhoto) && isValidUrlOrDeeplink(others.url) && isValidUrlOrDeeplink(others.url2)
                    }
                    else -> return false
                }
            }
            else -> return false
        }
    }

    /**
     * A row whose item has no versionSupport is hidden, since getViewType already made it a blank
     * type 3. The dispatch then follows the holder's type; 3 and 4 fall through with no binding.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val others = item as Others?
        if (others?.versionSupport == null) {
            holder.itemView.visibility = View.GONE
        }

        try {
            when (holder.itemViewType) {
                0 -> bindOthersHolder(holder as OthersHolder, others)
                1 -> bindDualButtonHolder(holder as DualButtonHolder, others)
                2 -> bindImageHolder(holder as ImageHolder, others)
                5 -> bindImageDualButtonHolder(holder as ImageDualButtonHolder, others)
            }
        } catch (e: Exception) {
            // Any failure while binding, such as a failed view cast, is logged and leaves the row
            // as far as it got.
            AppUtils.logException(e)
        }
    }

    /**
     * Each holder type caches findViewById results by id, so rebinding a recycled row reuses
     * earlier lookups.
     */
    class DualButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = mutableMapOf<Int, View?>()
        fun findView(id: Int): View? {
            return viewCache.getOrPut(id) { itemView.findViewById(id) }
        }
    }

    class OthersHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = mutableMapOf<Int, View?>()
        fun findView(id: Int): View? {
            return viewCache.getOrPut(id) { itemView.findViewById(id) }
        }
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = mutableMapOf<Int, View?>()
        fun findView(id: Int): View? {
            return viewCache.getOrPut(id) { itemView.findViewById(id) }
        }
    }

    class ImageDualButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = mutableMapOf<Int, View?>()
        fun findView(id: Int): View? {
            return viewCache.getOrPut(id) { itemView.findViewById(id) }
        }
    }

    /**
     * Binds the two-button card: the logo image, the coming-soon badge, the title/description text
     * and one click listener per button, each with its own url.
     */
    fun bindDualButtonHolder(holder: DualButtonHolder, others: Others?) {
        val name = others?.name.orEmpty()
        val displayPhoto = others?.displayPhoto.orEmpty()
        val title = others?.title.orEmpty()
        val description = others?.description.orEmpty()
        val url = others?.url.orEmpty()
        val url2 = others?.url2.orEmpty()
        // A missing flag counts as true here, so both button listeners get network checking by
        // default.
        val shouldValidateNetwork = others?.shouldValidateNetwork ?: true

        // The callback only hides the dual placeholder overlay when the image fails to load.
        ImageLoader.loadImageWithCallback(context, displayPhoto, holder.findView(R.id.ivOthersDualButtonLogo) as ImageView, DualButtonImageCallback(holder))

        (holder.findView(R.id.tvOthersDualButtonComingSoon) as TextView).visibility = if (others?.isComingSoon == true) View.VISIBLE else View.GONE

        // This name uses localized resource strings for all four texts and ignores the server's
        // title, description and button labels.
        if (name == "vietnam_survey") {
            (holder.findView(R.id.tvOthersDualButtonName) as TextView).setText(R.string.home_drugscpd_text_vietnamsurveytitle)
            (holder.findView(R.id.tvOthersDualButtonDescription) as TextView).setText(R.string.home_drugscpd_text_vietnamsurveydescription)
            (holder.findView(R.id.btnUrl) as Button).setText(R.string.home_drugscpd_text_vietnamsurveybutton1)
            (holder.findView(R.id.btnUrl2) as Button).setText(R.string.home_drugscpd_text_vietnamsurveybutton2)
        } else {
            (holder.findView(R.id.tvOthersDualButtonName) as TextView).text = title
            (holder.findView(R.id.tvOthersDualButtonDescription) as TextView).text = description
            (holder.findView(R.id.btnUrl) as Button).text = others?.urlButtonLabel
            (holder.findView(R.id.btnUrl2) as Button).text = others?.urlButtonLabel2
        }

        (holder.findView(R.id.btnUrl) as Button).setOnClickListener(BenefitUrlClickListener(others, this, name, url, title, shouldValidateNetwork))
        (holder.findView(R.id.btnUrl2) as Button).setOnClickListener(BenefitUrl2ClickListener(others, this, name, url2, title, shouldValidateNetwork))
    }

    /**
     * Binds the standard row. The `when` below is checked top to bottom, and the first match sets
     * the text. That is why the country-and-language specific cases come before the plain name
     * cases for "cpd" and "drug_tool".
     */
    fun bindOthersHolder(holder: OthersHolder, others: Others?) {
        val name = others?.name.orEmpty()
        val displayPhoto = others?.displayPhoto.orEmpty()
        val title = others?.title.orEmpty()
        val description = others?.description.orEmpty()

        ImageLoader.loadImageWithCallback(context, displayPhoto, holder.findView(R.id.ivLogo) as ImageView, null)

        (holder.findView(R.id.tvComingSoon) as TextView).visibility = if (others?.isComingSoon!!) View.VISIBLE else View.GONE

        // Both tokens are compared below against fixed country and language strings, ignoring
        // case.
        val sessionToken = session.getSessionToken()
        val authToken = session.getAuthToken()

        when {
            // Only "cpd" with both tokens matching gets the hardcoded CPE texts; "cpd" otherwise
            // falls to the later "cpd"/"group_list" branch.
            sessionToken.equals("Philippines", ignoreCase = true) && authToken.equals("en", ignoreCase = true) && name == "cpd" -> {
                (holder.findView(R.id.tvName) as TextView).text = "CPE"
                (holder.findView(R.id.tvDescription) as TextView).text = "Get Continuing Pharmaceutical Education (CPE) here."
            }
            // When the app meets the item's version, the fixed CPD description is shown; otherwise
            // the server description is shown. If versionSupport is null, neither text is set.
            name == "public_cpd_list" -> {
                others?.versionSupport?.let { version ->
                    if (isAndroidVersionSupported(version)) {
                        (holder.findView(R.id.tvName) as TextView).text = title
                        (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_cpddescription)
                    } else {
                        (holder.findView(R.id.tvName) as TextView).text = title
                        (holder.findView(R.id.tvDescription) as TextView).text = description
                    }
                }
            }
            // The title resource depends only on the session token: "Philippines" gets one
            // resource string and every other value gets the other.
            name == "cpd" || name == "group_list" -> {
                if (sessionToken.equals("Philippines", ignoreCase = true)) {
                    (holder.findView(R.id.tvName) as TextView).setText(R.string.all_exclusive_cpd)
                } else {
                    (holder.findView(R.id.tvName) as TextView).setText(R.string.all_skp)
                }
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_cpddescription)
            }
            // Fixed English texts for this token pair; the same name under any other tokens uses
            // the resource strings in the next branch.
            sessionToken.equals("Vietnam", ignoreCase = true) && authToken.equals("en", ignoreCase = true) && name == "drug_tool" -> {
                (holder.findView(R.id.tvName) as TextView).text = "Drug Directory"
                (holder.findView(R.id.tvDescription) as TextView).text = "Find a complete list of registered drugs and molecules in Vietnam"
            }
            name == "drug_tool" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.home_drugscpd_text_druginfotitle)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_druginfodescription)
            }
            name == "drug_reporting" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.home_drugscpd_text_reportdrugstitle)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_reportdrugsdescription)
            }
            name == "vietnam_survey" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.home_drugscpd_text_vietnamsurveytitle)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_vietnamsurveydescription)
            }
            name == "procurement" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.home_rxclub_text_procurementtitle)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_rxclub_text_procurementdescription)
            }
            name == "pmt" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.home_drugscpd_text_pmttitle)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.home_drugscpd_text_pmtdescription)
            }
            name == "self_assessment" -> {
                (holder.findView(R.id.tvName) as TextView).setText(R.string.self_assessment_title)
                (holder.findView(R.id.tvDescription) as TextView).setText(R.string.self_assessment_description)
            }
            else -> {
                (holder.findView(R.id.tvName) as TextView).text = title
                (holder.findView(R.id.tvDescription) as TextView).text = description
            }
        }

        // Clearing the listener matters because holders are recycled and would otherwise keep a
        // listener from an earlier item.
        if (others?.clickAction != "none") {
            (holder.itemView).setOnClickListener(OthersClickListener(this, others))
        } else {
            (holder.itemView).setOnClickListener(null)
        }
    }

    /**
     * Binds an image-only campaign row. A known positive size loads through Glide at exactly that
     * size; otherwise it falls back to ImageLoader.
     */
    fun bindImageHolder(holder: ImageHolder, others: Others?) {
        val name = others?.name.orEmpty()
        val displayPhoto = others?.displayPhoto.orEmpty()
        val link = others?.url.orEmpty()
        // Dimensions come as strings; a missing or non-numeric value becomes 0, which sends
        // loading down the fallback path.
        val width = others?.displayPhotoWidth?.toIntOrNull() ?: 0
        val height = others?.displayPhotoHeight?.toIntOrNull() ?: 0

        // Example: width "320" and height "180" load the image resized to 320x180; width "abc"
        // gives 0 and uses ImageLoader instead.
        if (width > 0 && height > 0) {
            // The signature is the photo URL itself, so cached copies are keyed by that URL.
            // clearOnDetach cancels the request when the view detaches.
            Glide.with(context)
                .load(displayPhoto)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.raw_rxclub_placeholder)
                .listener(CallbackRequestListener(ImageHolderCallback(holder)))
                .signature(ObjectKey(displayPhoto))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .into(holder.findView(R.id.iv_image) as ImageView)
                .clearOnDetach()
        } else {
            ImageLoader.loadImageWithCallback(context, displayPhoto, holder.findView(R.id.iv_image) as ImageView, ImageHolderFallbackCallback(holder))
        }

        (holder.findView(R.id.tv_title) as TextView).text = others?.campaignTitle
        (holder.findView(R.id.tv_instruction) as TextView).text = others?.campaignInstruction

        // Only the image is clickable, and the click carries this item's url as the link.
        if (others?.clickAction != "none") {
            (holder.findView(R.id.iv_image) as ImageView).setOnClickListener(ImageClickListener(this, others, name, link))
        } else {
            (holder.findView(R.id.iv_image) as ImageView).setOnClickListener(null)
        }
    }

    /**
     * Binds the image with two buttons. It shows only server labels and uses the versioned
     * listener classes, unlike the plain dual-button row.
     */
    fun bindImageDualButtonHolder(holder: ImageDualButtonHolder, others: Others?) {
        val name = others?.name.orEmpty()
        val displayPhoto = others?.displayPhoto.orEmpty()
        val title = others?.title.orEmpty()
        val url = others?.url.orEmpty()
        val url2 = others?.url2.orEmpty()
        val shouldValidateNetwork = others?.shouldValidateNetwork ?: true

        ImageLoader.loadImageWithCallback(context, displayPhoto, holder.findView(R.id.iv_image_dual) as ImageView, ImageDualButtonCallback(holder))

        (holder.findView(R.id.btnUrlImageDual) as Button).text = others?.urlButtonLabel
        (holder.findView(R.id.btnUrl2ImageDual) as Button).text = others?.urlButtonLabel2

        (holder.findView(R.id.btnUrlImageDual) as Button).setOnClickListener(BenefitVersionedUrlClickListener(others, this, name, url, title, shouldValidateNetwork))
        (holder.findView(R.id.btnUrl2ImageDual) as Button).setOnClickListener(BenefitVersionedUrl2ClickListener(others, this, name, url2, title, shouldValidateNetwork))
    }

    /**
     * The entry point for taps on a row. Checks run in this order: debounce, optional network
     * check, version support, then either the permission flow or a direct open.
     */
    fun onOthersClicked(others: Others) {
        // Ignores taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) return
        // The timestamp is recorded before any check below, so a tap blocked for network or
        // version still starts the one-second window.
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime()

        // Only an explicit true enforces the network check here; a null flag skips it.
        if (others.shouldValidateNetwork == true && !NetworkUtils.isNetworkAvailable(context)) {
            ErrorMessenger.showError(context as Activity, AppError(ErrorCode.NetworkError))
            return
        }

        val versionSupport = others.versionSupport!!
        // Example, with this app at 7.3.1: an item needing "7.4" shows the update toast and stops,
        // while one needing "7.3" goes on.
        if (!isAndroidVersionSupported(versionSupport)) {
            ToastUtils.showToast(context as Activity, "Looks like you're using an older version of the app, to use this feature please update your app", Toast.LENGTH_SHORT)
            return
        }

        // Matches every clickAction containing "browser", including "external_browser", plus
        // "default". On API 23 and above these go through the runtime permission request before
        // opening.
        if (others.clickAction?.contains("browser")!! || others.clickAction?.contains("default")!!) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermissions(others)
            } else {
                openOthersItem(others)
            }
        } else {
            openOthersItem(others)
        }
    }

    /**
     * Opens the item only after the permissions are granted; on denial nothing happens and the tap
     * is dropped. This method checks the network on every call, whatever shouldValidateNetwork
     * says.
     */
    fun requestStoragePermissions(others: Others) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ErrorMessenger.showError(context as Activity, AppError(ErrorCode.NetworkError))
            return
        }

        val permissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                openOthersItem(others)
            }
            override fun onPermissionDenied(deniedPermissions: List<String>) {}
        }
        val permissionRequest = PermissionRequestBuilder()
        permissionRequest.listener = permissionListener
        permissionRequest.rationale = context.getString(R.string.required_permissions)
        permissionRequest.permissions = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        )
        // The listener fires after the request completes, so openOthersItem runs asynchronously
        // from the tap.
        permissionRequest.start()
    }

    /**
     * Routes an opened item. A set of fixed names opens dedicated screens or webviews. Every other
     * name is handled by clickAction, and those generic opens are tracked with a source-based
     * prefix.
     */
    fun openOthersItem(others: Others) {
        val openTarget = UrlOpener.OpenTarget.FULLSCREEN
        val title = others.title.orEmpty()
        val link = others.url.orEmpty()
        val cacheable = others.isCacheable
        val timeout = others.timeout
        val name = others.name

        // "group_list" opens nothing itself; it only asks the owning screen to refresh.
        if (name == "group_list") {
            refreshListener?.onRefresh()
            return
        }

        when {
            // Prefix match: "cpd" and any name starting with it land here, while "public_cpd_list"
            // does not start with "cpd" and takes the next branch.
            name?.startsWith("cpd")!! -> {
                com.segment.analytics.Analytics.with(Analytics.context).track("cpd_list", null)
                AppUtils.debugLog("Analytics\n Tracked event: cpd_list")

                val intent = Intent(context, CpdListActivity::class.java)
                intent.putExtra("sponsor", others.sponsor.orEmpty())
                // The group id extra is added only when the session has a current group.
                session.getGroup()?.let { group ->
                    intent.putExtra("ExtrasGroupId", group.id)
                }
                context.startActivity(intent)
            }
            name == "public_cpd_list" -> {
                Analytics.trackEvent("cpd_list")
                context.startActivity(Intent(context, CpdListActivity::class.java))
            }
            name == "drug_tool" -> {
                context.startActivity(Intent(context, PelteMexActivity::class.java))
            }
            name == "drug_reporting" -> {
                // Passes the user id and cacheable flag as they are, possibly null, with a
                // 10-second default timeout.
                CoroutineLauncher.openInternalWebview(context, link, title, session.getUser(true)?.id, "", cacheable, timeout ?: 10)
            }
            name == "procurement" -> {
                navigator.open(openTarget, link, "")
                Analytics.trackEvent("pt_open")
            }
            name == "self_assessment" -> {
                context.startActivity(Intent(context, SelfAssessmentListActivity::class.java))
                Analytics.trackEventWithParams("education_$name", mapOf("url" to link))
            }
            else -> {
                // Reached only for names not listed above; an unknown clickAction still opens in
                // the internal webview.
                when (others.clickAction) {
                    "external_browser" -> CoroutineLauncher.openExternalUrl(context, link)
                    "internal_browser", "default" -> {
                        // Unlike the fallback branch, this one replaces a missing user id with 0
                        // and a missing cacheable flag with false.
                        CoroutineLauncher.openInternalWebview(context, link, title, session.getUser(true)?.id ?: 0, "", cacheable ?: false, timeout ?: 10)
                    }
                    "fullscreen_browser" -> {
                        navigator.open(openTarget, link, "")
                        // pt_open is tracked only for fullscreen links whose text contains that
                        // session-token marker.
                        if (link.contains("srx_session_token")) {
                            Analytics.trackEvent("pt_open")
                        }
                    }
                    "popup_browser" -> CoroutineLauncher.openPopupWebView(context, link, title, timeout = timeout ?: 10)
                    "deeplink" -> CoroutineLauncher.openDeepLink(context, link)
                    else -> CoroutineLauncher.openInternalWebview(context, link, title, session.getUser(true)?.id, "", cacheable, timeout ?: 10)
                }

                // Example: item name "quiz" under source "rxclub" is tracked as "rxclub_quiz";
                // under any other source, as "education_quiz".
                if (source == "rxclub") {
                    Analytics.trackEventWithParams("rxclub_${others.name}", mapOf("url" to link))
                } else {
                    Analytics.trackEventWithParams("education_${others.name}", mapOf("url" to link))
                }
            }
        }
    }

    /**
     * Each image callback reacts only to a failed load, by hiding its row's placeholder overlay;
     * success and clear are ignored. The nullable cast with a safe call tolerates a layout without
     * the overlay.
     */
    class DualButtonImageCallback(private val holder: DualButtonHolder) : BitmapLoadCallback {
        override fun onLoadFailed() {
            (holder.findView(R.id.rl_placeholder_overlay_dual) as RelativeLayout?)?.visibility = View.GONE
        }
        override fun onBitmapLoaded(bitmapDrawable: BitmapDrawable) {}
        override fun onLoadCleared() {}
    }

    /**
     * Used for the Glide path in bindImageHolder, wrapped in CallbackRequestListener.
     */
    class ImageHolderCallback(private val holder: ImageHolder) : BitmapLoadCallback {
        override fun onLoadFailed() {
            (holder.findView(R.id.rl_placeholder_overlay) as RelativeLayout?)?.visibility = View.GONE
        }
        override fun onBitmapLoaded(bitmapDrawable: BitmapDrawable) {}
        override fun onLoadCleared() {}
    }

    /**
     * Used for the ImageLoader fallback path in bindImageHolder, on the same overlay as
     * ImageHolderCallback.
     */
    class ImageHolderFallbackCallback(private val holder: ImageHolder) : BitmapLoadCallback {
        override fun onLoadFailed() {
            (holder.findView(R.id.rl_placeholder_overlay) as RelativeLayout?)?.visibility = View.GONE
        }
        override fun onBitmapLoaded(bitmapDrawable: BitmapDrawable) {}
        override fun onLoadCleared() {}
    }

    class ImageDualButtonCallback(private val holder: ImageDualButtonHolder) : BitmapLoadCallback {
        override fun onLoadFailed() {
            (holder.findView(R.id.rl_placeholder_overlay) as RelativeLayout?)?.visibility = View.GONE
        }
        override fun onBitmapLoaded(bitmapDrawable: BitmapDrawable) {}
        override fun onLoadCleared() {}
    }

    /**
     * Static helpers used by both the layout checks and binding, and callable from outside the
     * adapter.
     */
    companion object {
        // Compares the app's own version, 7.3.1, with the version the item asks for
        fun isAndroidVersionSupported(android: VersionSupport): Boolean {
            // Any part that isn't an integer makes the check fail. For example, "7.a" keeps only
            // [7], which has fewer parts than the split, so it returns false; an empty string
            // fails the same way.
            val versionString = android.android
            val locations = versionString.split(".").mapNotNull { it.toIntOrNull() }
            if (locations.size != versionString.split(".").size) {
                return false
            }
            val deviceVersionRaw = "7.3.1".split(".").mapNotNull { it.toIntOrNull() }
            if (deviceVersionRaw.size != "7.3.1".split(".").size) {
                return false
            }

            // Exact equality, for example a required "7.3.1", counts as supported.
            if (deviceVersionRaw == locations) {
                return true
            }

            val deviceVersion = deviceVersionRaw.toMutableList()
            val supportedVersion = locations.toMutableList()
            // The shorter list is padded with zeros so both have the same length for the
            // part-by-part comparison.
            if (supportedVersion.size > deviceVersion.size) {
                val diff = supportedVersion.size - deviceVersion.size
                repeat(diff) {
                    deviceVersion.add(0)
                }
            }
            if (deviceVersion.size > supportedVersion.size) {
                val diff = deviceVersion.size - supportedVersion.size
                repeat(diff) {
                    supportedVersion.add(0)
                }
            }

            var lastSupportedVersionLocation = -1
            // The first differing part decides the result. For example, required "7.3" becomes
            // [7,3,0] against [7,3,1]; at index 2, 1 > 0 gives true. Required "7.4" differs at
            // index 1, and 3 > 4 is false.
            for (supportedVersionLocation in supportedVersion) {
                lastSupportedVersionLocation++
                if (deviceVersion[lastSupportedVersionLocation] != supportedVersionLocation) {
                    return deviceVersion[lastSupportedVersionLocation] > supportedVersionLocation
                }
            }
            return false
        }

        fun isSwrxDeeplink(url: String?): Boolean {
            val deeplinkSchemaPrefix = "swrx://"
            return if (url.isNullOrEmpty()) {
                false
            } else {
                url.startsWith(deeplinkSchemaPrefix, ignoreCase = false)
            }
        }

        /**
         * Null or empty counts as valid, so callers use this for optional links. Anything else
         * must pass the platform URL check or be an swrx link.
         */
        fun isValidUrlOrDeeplink(url: String?): Boolean {
            return if (url.isNullOrEmpty()) {
                true
            } else {
                URLUtil.isValidUrl(url) || isSwrxDeeplink(url)
            }
        }
    }
}
