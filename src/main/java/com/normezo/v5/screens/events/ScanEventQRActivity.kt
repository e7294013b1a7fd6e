/*
 * Hosts the event QR scanner, which is a ZXingScannerView wrapped in ScanQRActivityViewImpl and
 * backed by an EventsViewModel. onCreate builds the view model and the view, then subscribes to
 * the view model's scannedData and errors streams with handlers bound to this activity. One
 * CompositeDisposable holds both subscriptions and is released in onDestroy. onNewIntent posts
 * scanned data from a later intent to the view model. onResult sends a scanned result on to
 * RouterActivity, tagged with this screen's event id.
 */
package com.normezo.v5.screens.events

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import app.event.scan.ScanEventQRActivityArgs as ScanEventQRArgs
import app.screens.callbacks2.ScreenCallbackHandler
import com.normezo.NormeZo
import com.normezo.v5.screens.events.view.ScanQRActivityViewImpl
import com.normezo.view.activity.BaseActivity
import com.normezo.view.activity.RouterActivity
import io.reactivex.disposables.CompositeDisposable
import app.listeners.CallbackDispatcher
import app.listeners.ErrorPrinter
import app.lifecycle.LifecycleCallbacks
import app.repository.AppCache
import app.repository.EventsRepository
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.events.EventsViewModel
import app.ui2.ActivityViewProvider

class ScanEventQRActivity : BaseActivity(), LifecycleCallbacks.Callback {

    lateinit var view: ActivityViewProvider

    lateinit var eventsViewModel: EventsViewModel

    lateinit var appCache:  AppCache

    /**
     * Parsed lazily from the intent's extras on first read; only its eventId is used, in onResult.
     */
    val scanViewModel: ScanEventQRArgs by navArgs()

    //All Rx subscriptions are added here
    val disposables = CompositeDisposable()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Build the providers for this screen
        val component = NormeZo.fromActivity(this).component
        // The screen's EventsViewModel (EventsViewModelFactory over the EventsRepository), one per
        // activity: the view and eventsViewModel share it.
        val viewModelProvider = ViewModelProvider(this, EventsViewModel.EventsViewModelFactory(
            EventsRepository(component.getCommentRepository()), component.getResourceResolver()))

        view = ScanQRActivityViewImpl(ZXingScannerView(this), viewModelProvider.get(EventsViewModel::class.java))
        eventsViewModel = viewModelProvider.get(EventsViewModel::class.java)
        appCache = component.getLogger()

        // The view must be assigned first, since createView builds the layout this activity shows.
        setContentView(view.createView(this@ScanEventQRActivity))

        // Each scanned value goes to a CallbackDispatcher bound to this activity, and stream
        // failures go to an ErrorPrinter.
        disposables.add(
            eventsViewModel.scannedData.subscribe(
                CallbackDispatcher(2, this@ScanEventQRActivity),
                ErrorPrinter(1)
            )
        )

        // View model errors go to a ScreenCallbackHandler bound to this activity, which has its
        // own ErrorPrinter for failures.
        disposables.add(
            eventsViewModel.errors.subscribe(
                ScreenCallbackHandler(1, this@ScanEventQRActivity),
                ErrorPrinter(2)
            )
        )

    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val eventID = intent.getIntExtra("eventId", -1)
            // Example: eventId 7 with no ExtrasScannedQRID posts 7, while ExtrasScannedQRID 3
            // posts 3 whatever eventId is.
            val oldID = intent.getIntExtra("ExtrasScannedQRID", -1)
            var scannedData = intent.getStringExtra("scannedQRData")
            // A missing payload becomes an empty JSON object string, so postScannedQRCode never
            // gets null.
            if (scannedData == null) scannedData = "{}"

            //Now we go ahead and post passed Data Over
            // oldID defaults to -1 when the intent carries no ExtrasScannedQRID: the scan started
            // with no event chosen (the Menu's Events), so the code's own event is the one checked in.
            eventsViewModel.postScannedQRCode(scannedData, if (oldID == -1) eventID else oldID)
        }
    }


    public override fun onStart() {
        super.onStart()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Disposing before super stops any scan or error from reaching the activity after it is
        // destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResult(result: String) {
        //Pass the scanned result on to the router
        val intent = Intent(this,  RouterActivity::class.java)
        // The raw scan text is both the intent's data URI and its "branch" extra;
        // ExtrasScannedQRID carries this screen's eventId, the same key onNewIntent reads.
        intent.data = Uri.parse(result)
        intent.putExtra("branch", result)
        intent.putExtra("branch_force_new_session", true)
        intent.putExtra("ExtrasScannedQRID", scanViewModel.eventId)
        // This activity isn't finished here, so it stays on the back stack under the router.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            // Returning true marks home as handled, so super never sees it.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
