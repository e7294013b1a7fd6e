/*
 * Binds CpdProgressItem rows of a RecyclerView list into the item_cpd_history layout. Each row
 * shows a title, a date, a points badge, a status label, up to three certificate buttons, and
 * retake and option controls. bindItem first resets the three certificate buttons. For rows with a
 * nonzero itemId and exam status 3, it then decides which buttons to show and enable, records that
 * in a per-position ItemViewState kept in itemStates, and lays out the chosen buttons with
 * applyButtonConstraints. applyButtonState then copies each recorded ButtonState onto its button,
 * click handlers are attached, and the exam status picks the label, colours and points text.
 * compactMode selects between two button rule sets: the full set switches on CertStatusMapper
 * ordinals directly, while the compact set first remaps them through StatusIndexHolder.
 */
package app.draderia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.normezo.R
import cpd.model.CpdProgressItem
import app.recycler.BaseListAdapter
import app.util.CertStatusMapper
import org.joda.time.DateTime
import app.ui.util.setOnDebouncedClickListener
import app.util.AppHelper
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * compactMode is fixed for the adapter's lifetime and decides which certificate-button rule set
 * bindItem applies to every row.
 */
class DradeRiaAdapter(
    val context: Context,
    val compactMode: Boolean
) : BaseListAdapter<CpdProgressItem>() {
    /**
     * Nullable, and every direct call goes through ?., so clicks on retake or option do nothing
     * until a listener is set.
     */
    var listener: ItemActionListener? = null
    /**
     * Button and delivery state per adapter position, created on the first bind of a position and
     * then reused and mutated on every later bind of that same position, so flags set once stay
     * set unless a later branch overwrites them.
     */
    val itemStates = HashMap<Int, ItemViewState>()

    /**
     * This class calls only onRetakeClicked and onItemViewClicked itself; the certificate click
     * handler objects are given the adapter instance along with item, statuses and position.
     */
    interface ItemActionListener {
        fun onActionSelected(item: CpdProgressItem, action: ButtonAction)
        fun onDownloadClicked(item: CpdProgressItem, position: Int)
        fun onItemViewClicked(view: View, item: CpdProgressItem, canClick: Boolean, position: Int)
        fun onRequestClicked(item: CpdProgressItem)
        fun onResendClicked(item: CpdProgressItem, position: Int)
        fun onRetakeClicked(item: CpdProgressItem)
    }

    enum class ButtonAction { Resend, Download, Request, Viewing }

    /**
     * id holds the adapter position it was created for. certificateDeliveryStatus is copied from
     * the item only when the state is created, and later binds read this stored value rather than
     * the item's.
     */
    data class ItemViewState(
        val id: Int,
        val downloadButton: ButtonState = ButtonState(),
        val requestButton: ButtonState = ButtonState(),
        val resendButton: ButtonState = ButtonState(),
        var certificateDeliveryStatus: Int = 0 // 0 = none
    ) {
        /**
         * Mutable flags with both false by default, so a button whose flags are never set by
         * bindItem ends up hidden and disabled via applyButtonState.
         */
        data class ButtonState(var enabled: Boolean = false, var shown: Boolean = false)

        /**
         * Prints the delivery status code (0 none, 4 sent, 5 other).
         */
        override fun toString(): String =
            "ItemViewState(id=$id, downloadButton=$downloadButton, requestButton=$requestButton, " +
                "resendButton=$resendButton, certificateDeliveryStatus=" +
                certificateDeliveryStatus + ")"
    }

    /**
     * Row holder for item_cpd_history; its cache lets repeated lookups of the same id during
     * binding skip findViewById.
     */
    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = LinkedHashMap<Int, View>()
        /**
         * Only successful lookups are cached; an id that is not found returns null each time and
         * is searched again on the next call.
         */
        fun findCachedView(id: Int): View? =
            viewCache[id] ?: itemView.findViewById<View>(id)?.also { viewCache[id] = it }

    }

    /**
     * item may be null; every field then falls back to a default, so a null item binds as an empty
     * title, the current time, itemId 0 and the failed look.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: CpdProgressItem?) {
        // Shadows the implicit lambda name so the rest of the method can use it? against the item.
        val it = item

        // create state if missing
        if (itemStates[position] == null) {
            // Stored before anything reads the map, so the state lookup on the next line always
            // finds an entry for this position.
            itemStates[position] = ItemViewState(
                id = position,
                certificateDeliveryStatus = it?.certificateDeliveryStatus ?: 0
            )
        }
        // The same instance is mutated by the branches below and read again by applyButtonState,
        // so changes persist into later binds of this position.
        val state = itemStates[position]

        // Holds because createViewHolder in this class only ever builds HistoryViewHolder.
        val h = holder as HistoryViewHolder

        val title = it?.cpdTitle ?: ""
        val date = it?.createdAt ?: DateTime()
        val itemId = it?.itemId ?: 0
        // A null item or examStatus 0 becomes 1, which later selects the failed branch of the
        // status display unless the raw status is 2.
        val examStatus = if (it == null || it.examStatus == 0) 1 else it.examStatus
        // Read from the stored state, not the item, so it reflects the status captured on the
        // position's first bind or whatever has since been written into the state.
        val certStatus = state?.certificateDeliveryStatus ?: 0
        val certificateUrl = it?.certificateUrl ?: ""
        // Earned points are the segment value only for raw exam status 3; every other status shows
        // 0 earned, e.g. status 1 with segment value 5 gives points 0 and total 5.
        val points: Float = if (it != null && (it.examStatus.toInt() == 3))
            it.cpdSegmentPointsValue.toFloat() else 0f
        // Kept as Number so the formatter below can print it without converting to Float first.
        val segmentTotalPoints: Number = it?.cpdSegmentPointsValue ?: 0
        (h.findCachedView(R.id.tv_title) as TextView).text = title
        (h.findCachedView(R.id.tv_date) as TextView).text = AppHelper.formatDateTime(date, "MMMM d, yyyy, hh:mm a")
        (h.findCachedView(R.id.btn_download_cert) as MaterialButton).apply { alpha = 1f; isEnabled = true }.also {
            // Recycled holders keep the previous row's button look, so all three are reset to
            // hidden, opaque and enabled before this row's rules run.
            it.visibility = GONE
        }
        (h.findCachedView(R.id.btn_resend_cert) as MaterialButton).apply { alpha = 1f; isEnabled = true }.also {
            it.visibility = GONE
        }
        (h.findCachedView(R.id.btn_request_cert) as MaterialButton).apply { alpha = 1f; isEnabled = true }.also {
            it.visibility = GONE
        }

        // Scopes hasCert and the local indexOf helper to the button-selection logic.
        run {
            // Rows failing this test set no button flags on this bind, so their buttons show
            // whatever the stored state already holds, which is hidden for a fresh state.
            val hasCert = itemId != 0 && examStatus.toInt() == 3

            // position of the delivery status in the compact-mode table, -1 when no status is set
            fun indexOf(): Int {
                // Example: certStatus 0 gives -1; a status whose CertStatusMapper ordinal is 2
                // gives statusIndexMap[2], which is 1.
                return if (certStatus == 0) -1
                else StatusIndexHolder.statusIndexMap[CertStatusMapper.ordinal(certStatus)]
            }

            if (compactMode) {
                // COMPACT MODE
                if (hasCert) {
                    // st is the same object as state here, so flags set below reach
                    // applyButtonState.
                    val st = state ?: ItemViewState(position)
                    // Only when both URL and delivery status are absent is Request offered alone;
                    // a URL with status 0 instead falls to index -1 and shows Resend and Download.
                    if (certificateUrl.isEmpty() && certStatus.toInt() == 0) {
                        // no certificate yet -> show Request (enabled) centred
                        st.requestButton.shown = true
                        st.requestButton.enabled = true
                        val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                        val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                        val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                        // With no end button, Request is pinned to both parent edges and so
                        // centred horizontally.
                        applyButtonConstraints(layout, guideline, requestBtn, null)
                    } else {
                        // check against map
                        val deliveryIndex = indexOf()

                        // Indexes come from StatusIndexHolder: ordinal 0 gives 6, ordinal 2 gives
                        // 1, and ordinals 1, 3, 4 and 5 give 2 to 5. Any other value matches no
                        // case and sets no flags.
                        when (deliveryIndex) {
                            -1, // no delivery status -> show both (resend and download) enabled
                                -> {
                                st.resendButton.shown = true
                                st.resendButton.enabled = true
                                st.downloadButton.shown = true
                                st.downloadButton.enabled = true

                                val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                val resendBtn = h.findCachedView(R.id.btn_resend_cert) as MaterialButton
                                val downloadBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                // Resend takes the start half up to the guideline and Download the
                                // end half from it.
                                applyButtonConstraints(layout, guideline, resendBtn, downloadBtn as View)
                            }
                            // Both buttons stay visible but are drawn at half opacity and cannot
                            // be clicked once applyButtonState runs.
                            2, 3, 4, 5, -> { // both shown but disabled
                                st.resendButton.shown = true
                                st.resendButton.enabled = false
                                st.downloadButton.shown = true
                                st.downloadButton.enabled = false
                                val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                val resendBtn = h.findCachedView(R.id.btn_resend_cert) as MaterialButton
                                val downloadBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                applyButtonConstraints(layout, guideline, resendBtn, downloadBtn as View)
                            }
                            // Reached only for CertStatusMapper ordinal 0.
                            6 -> { // both enabled
                                st.downloadButton.shown = true
                                st.downloadButton.enabled = true
                                st.resendButton.shown = true
                                st.resendButton.enabled = true
                                val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                val resendBtn = h.findCachedView(R.id.btn_resend_cert) as MaterialButton
                                val downloadBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                applyButtonConstraints(layout, guideline, resendBtn, downloadBtn as View)
                            }
                            // Reached only for ordinal 2; the outcome then depends on whether the
                            // item carries a certificate URL.
                            1 -> {
                                if (certificateUrl.isNotEmpty()) {
                                    st.downloadButton.shown = true
                                    st.downloadButton.enabled = true
                                    st.resendButton.shown = true
                                    st.resendButton.enabled = true
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val resendBtn = h.findCachedView(R.id.btn_resend_cert) as MaterialButton
                                    val downloadBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, resendBtn, downloadBtn as View)
                                } else {
                                    if (certificateUrl.isEmpty()) {
                                        st.requestButton.shown = true
                                        st.requestButton.enabled = true
                                        val layout =
                                            h.findCachedView(R.id.layout_content) as ConstraintLayout
                                        val guideline =
                                            h.findCachedView(R.id.guideline_center) as Guideline
                                        val requestBtn =
                                            h.findCachedView(R.id.btn_request_cert) as MaterialButton
                                        applyButtonConstraints(layout, guideline, requestBtn, null)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // FULL MODE
                if (hasCert) {
                    // st is the same object as state here, so flags set below reach
                    // applyButtonState.
                    val st = state ?: ItemViewState(position)
                    // hide resend in full mode
                    (h.findCachedView(R.id.btn_resend_cert) as MaterialButton).visibility = GONE

                    val deliveryStatus = certStatus.toInt()
                    // Same test as compact mode but without the URL check, so status 0 always
                    // shows Request centred even when a URL exists.
                    if (deliveryStatus == 0) {
                        // show Request centred
                        st.requestButton.apply { shown = true; enabled = true }
                        val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                        val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                        val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                        applyButtonConstraints(layout, guideline, requestBtn, null)
                    } else {
                        // Cases use the mapper's ordinal directly, unlike compact mode which
                        // remaps it. Ordinals with no case leave the flags as they were.
                        when (CertStatusMapper.ordinal(deliveryStatus)) {
                            0 -> {
                                st.downloadButton.apply { enabled = true; shown = true }
                                val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                // resendBtn here holds the download button, which is centred
                                // alone.
                                val resendBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                applyButtonConstraints(layout, guideline, resendBtn, null)
                            }


                            // Ordinals 1 and 5 show Request visible but disabled, whatever the
                            // URL.
                            1,
                                5,
                                -> {
                                st.requestButton.apply { shown = true; enabled = false }
                                val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                                applyButtonConstraints(layout, guideline, requestBtn, null)
                            }
                            3 -> {
                                // This flag is only true if an earlier bind of this position set
                                // it (cases 0, 2 or 4 with a URL). A row that once showed Download
                                // keeps it, now disabled; otherwise a disabled Request is shown.
                                val isDownloadShown = st.downloadButton.shown
                                if (isDownloadShown) {
                                    st.downloadButton.apply { shown = true; enabled = false }
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val downloadBtn =
                                        h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, downloadBtn, null)
                                } else {
                                    st.requestButton.apply { shown = true; enabled = false }
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, requestBtn, null)
                                }
                            }

                            // Ordinal 2 offers an enabled action: Request without a URL, Download
                            // with one. Each path explicitly clears the other button's shown flag.
                            2 -> {
                                if (certificateUrl.isEmpty()) {
                                    st.requestButton.apply { shown = true; enabled = true }
                                    st.downloadButton.shown = false
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, requestBtn, null)
                                } else {
                                    st.requestButton.shown = false
                                    st.downloadButton.apply { shown = true; enabled = true }
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val downloadBtn =
                                        h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, downloadBtn, null)
                                }
                            }


                            // Same split as ordinal 2, but the chosen button is disabled.
                            4 -> {
                                if (certificateUrl.isEmpty()) {
                                    st.requestButton.apply { shown = true; enabled = false }
                                    st.downloadButton.shown = false
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val requestBtn = h.findCachedView(R.id.btn_request_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, requestBtn, null)
                                } else {
                                    st.requestButton.shown = false
                                    st.downloadButton.apply { shown = true; enabled = false }
                                    val layout = h.findCachedView(R.id.layout_content) as ConstraintLayout
                                    val guideline = h.findCachedView(R.id.guideline_center) as Guideline
                                    val downloadBtn = h.findCachedView(R.id.btn_download_cert) as MaterialButton
                                    applyButtonConstraints(layout, guideline, downloadBtn, null)
                                }
                            }

                            // else -> defaults already hidden; nothing to do
                        }
                    }
                }
            }
        }


        // Runs after the selection logic so the stored flags override the reset done at the top of
        // the method.
        state?.let {
            val request = (h.findCachedView(R.id.btn_request_cert) as MaterialButton)
            applyButtonState(request, it.requestButton)
            val resend = (h.findCachedView(R.id.btn_resend_cert) as MaterialButton)
            applyButtonState(resend,it.resendButton)
            val download = (h.findCachedView(R.id.btn_download_cert) as MaterialButton)
            applyButtonState(download,it.downloadButton)
        }


        // REQUEST button clicked: a passed exam's certificate is asked for by e-mail
        (h.findCachedView(R.id.btn_request_cert) as MaterialButton).setOnDebouncedClickListener(
            CertificateActionClick(item, examStatus, certStatus, this, position))

        // RESEND button clicked: the resend dialog, for a passed exam
        (h.findCachedView(R.id.btn_resend_cert) as MaterialButton).setOnDebouncedClickListener(
            ResendCertificateClick(examStatus, this, itemId, examStatus, item, certStatus, position))

        // DOWNLOAD button clicked: the certificate file, for a passed exam
        (h.findCachedView(R.id.btn_download_cert) as MaterialButton).setOnDebouncedClickListener(
            DownloadCertificateClick(examStatus, examStatus, item, certStatus, this, position))

        // retake and option buttons
        (h.findCachedView(R.id.btn_retake) as MaterialButton).setOnDebouncedClickListener { listener?.onRetakeClicked(item ?: return@setOnDebouncedClickListener) }



        (h.findCachedView(R.id.image_option) as ImageView).setOnDebouncedClickListener {
            // A null item makes the option click do nothing.
            val current = item ?: return@setOnDebouncedClickListener
            // Fetched again inside the click so the listener receives the cached option view
            // itself.
            val optionView = h.findCachedView(R.id.image_option) ?: return@setOnDebouncedClickListener
            // canClick is certStatus != 0 as captured at bind time, not re-read when the click
            // happens.
            listener?.onItemViewClicked(
                optionView,
                current,
                certStatus != 0,
                position
            )
        }

        // numeric formatting
        val symbols = (NumberFormat.getInstance(Locale.ENGLISH) as DecimalFormat)
        // Without a forced separator, whole values print with no decimals, e.g. 10f prints "10"
        // and 12.5f prints "12.5".
        symbols.isDecimalSeparatorAlwaysShown = false

        // Formatted once here and reused by whichever status branch applies.
        val formattedPoints = symbols.format(points)
        val formattedTotal = symbols.format(segmentTotalPoints)

        // exam status UI handling
        when {
            // Tests the raw item status, so a status of 2 wins here before the normalized status
            // is checked.
            it?.examStatus?.toInt() == 2 -> {
                // In progress handling - disable and hide buttons
                state?.let { st ->
                    st.requestButton.apply { shown = false; enabled = false }
                    // These flags are cleared after applyButtonState has already run, so this
                    // bind's buttons keep their look, and the cleared flags take effect on the
                    // next bind of this position.
                    st.resendButton.apply { shown = false; enabled = false }
                    st.downloadButton.apply { shown = false; enabled = false }
                }
                (h.findCachedView(R.id.btn_retake) as MaterialButton).visibility = View.GONE

                // The earned part is always 0, e.g. a segment value of 5 shows "0/5" with the
                // singular string.
                val tv = h.findCachedView(R.id.tv_points) as TextView
                tv.text = context.getString(R.string.text_point, "0/$formattedTotal")
                tv.setTextColor(ContextCompat.getColor(context, R.color.void_black))
                (h.findCachedView(R.id.tv_points) as TextView).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_points_in_progress))
                (h.findCachedView(R.id.tv_status) as TextView).text = context.getString(R.string.cpd_in_progress)
                (h.findCachedView(R.id.tv_status) as TextView).setTextColor(ContextCompat.getColor(context, R.color.color_gray_simple))
            }

            // Uses the normalized status, so a null item or raw status 0 also lands here.
            examStatus.toInt() == 1 -> {
                (h.findCachedView(R.id.tv_status) as TextView).text =
                    context.getString(R.string.draderia_failed)
                (h.findCachedView(R.id.tv_status) as TextView).setTextColor(ContextCompat.getColor(context, R.color.persian_red))
                // Retake is shown only when canRetake is exactly true; false or a null item hide
                // it.
                if (it?.canRetake == true) {
                    (h.findCachedView(R.id.btn_retake) as MaterialButton).visibility = View.VISIBLE
                } else {
                    (h.findCachedView(R.id.btn_retake) as MaterialButton).visibility = View.GONE
                }
                (h.findCachedView(R.id.tv_points) as TextView).setTextColor(ContextCompat.getColor(context, R.color.winter_white))
                (h.findCachedView(R.id.tv_points) as TextView).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_points_failed))
                (h.findCachedView(R.id.tv_points) as TextView).text = if (points > 1) context.getString(R.string.text_points, "$formattedPoints/$formattedTotal") else context.getString(R.string.text_point, "$formattedPoints/$formattedTotal")
            }

            else -> {
                (h.findCachedView(R.id.tv_status) as TextView).text =
                    context.getString(R.string.draderia_passed)
                (h.findCachedView(R.id.tv_status) as TextView).setTextColor(ContextCompat.getColor(context, R.color.color_primary))
                (h.findCachedView(R.id.btn_retake) as MaterialButton).visibility = View.GONE
                (h.findCachedView(R.id.tv_points) as TextView).setTextColor(ContextCompat.getColor(context, R.color.void_black))
                (h.findCachedView(R.id.tv_points) as TextView).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_points_passed))
                (h.findCachedView(R.id.tv_points) as TextView).text = if (points > 1) context.getString(R.string.text_points, formattedPoints) else context.getString(R.string.text_point, formattedPoints)
            }
        }
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_cpd_history, parent, false)
        return HistoryViewHolder(view)
    }

    companion object {
        /**
         * Static so it needs no adapter instance; each call clones the layout's current
         * constraints, changes only the given buttons, and applies the result back.
         */
        @JvmStatic
        fun applyButtonConstraints(
            layout: ConstraintLayout,
            guideline: Guideline,
            startBtn: MaterialButton,
            endBtn: View?
        ) {
            // Cloning first keeps every other constraint in the row as it is; only the connections
            // below are replaced.
            val c = ConstraintSet()
            c.clone(layout)

            // Example: null endBtn pins startBtn to both parent sides, centring it; a non-null
            // endBtn splits the row at the guideline, startBtn on the start side and endBtn on the
            // end side.
            if (endBtn == null) {
                c.connect(
                    startBtn.getId(),
                    START,
                    PARENT_ID,
                    START
                )
                c.connect(
                    startBtn.getId(),
                    END,
                    PARENT_ID,
                    END
                )
            } else {
                c.connect(
                    startBtn.getId(),
                    START,
                    PARENT_ID,
                    START
                )
                c.connect(
                    startBtn.getId(),
                    END,
                    guideline.getId(),
                    END
                )
                c.connect(
                    endBtn.getId(),
                    START,
                    guideline.getId(),
                    START
                )
                c.connect(
                    endBtn.getId(),
                    END,
                    PARENT_ID,
                    END
                )
            }

            // Writes the edited constraint set back, changing the layout of this row's views only.
            c.applyTo(layout)
        }

        /**
         * Copies one ButtonState onto its button; disabled buttons stay visible when shown, at
         * half opacity.
         */
        @JvmStatic
        fun applyButtonState(btn: MaterialButton, st: ItemViewState.ButtonState) {
            val show = st.shown
            val enable = st.enabled
            btn.visibility = if (show) VISIBLE else GONE
            btn.alpha = if (enable) 1f else 0.5f
            btn.isEnabled = enable
        }
    }

    /**
     * Lazily built table that turns a CertStatusMapper ordinal into the index matched by compact
     * mode's when.
     */
    private object StatusIndexHolder {
        /**
         * Example reads: the entry at ordinal 2 is 1, ordinal 4 is 2, ordinal 3 is 3, ordinal 1 is
         * 4, ordinal 5 is 5, and ordinal 0 is 6, so ordinal 0 enables both buttons in compact
         * mode.
         */
        val statusIndexMap = CertStatusMapper.values(6).apply {
            this[2] = 1
            this[4] = 2
            this[3] = 3
            this[1] = 4
            this[5] = 5
            this[0] = 6
        }
    }
}
