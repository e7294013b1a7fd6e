package app.event.scan

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import app.databinding.StatusTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import com.normezo.v5.screens.events.ScanEventQRActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This is the dialog that shows up once the event qr code has been successfully scanned
 */
class ScanQRSuccessDialog(
    context: ScanEventQRActivity,
    primaryText: String?,
    eventName: String,
    eventDate: Date,
    secondaryText: String?
) : BottomSheetDialog(context) {
    interface ScanQRSuccessListener {
        /**
         * Closing the dialog also finishes the activity
         */
        fun onClose(dialog: ScanQRSuccessDialog)

        /**
         * Opens the club screen through the router and closes the dialog
         */
        fun onReturnToEvent(dialog: ScanQRSuccessDialog)

        /**
         * Launch the intent to create a new post and close the dialog
         */
        fun onPost(dialog: ScanQRSuccessDialog)
    }

    @JvmField
    var listener: ScanQRSuccessListener? = null

    init {
        val contentOverlay = StatusTextBinding.inflate(LayoutInflater.from(context)).apply {
            setEventTitle(primaryText)
            setEventName(eventName)
            // The date is formatted in the device locale, so the month name follows the user's
            // language, e.g. "March 05, 2024".
            val formatted = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(eventDate)
            setEventDate(formatted)
            setEventLocation(secondaryText)
        }
        setContentView(contentOverlay.root)
        // Back presses and outside taps can't dismiss the sheet, so only the three buttons below
        // can close it.
        setCancelable(false)

        // The ids must exist in the inflated layout; a missing one throws here.
        findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener {
            // Clicks do nothing while listener is null, so it must be set before the dialog is
            // shown.
            listener?.onClose(this)
        }
        findViewById<Button>(R.id.btn_post)!!.setOnClickListener {
            listener?.onPost(this)
        }
        findViewById<Button>(R.id.btn_return_to_event)!!.setOnClickListener {
            listener?.onReturnToEvent(this)
        }
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
