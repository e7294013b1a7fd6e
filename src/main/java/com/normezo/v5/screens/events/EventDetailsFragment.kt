/*
 * Hosts the event details screen. onCreate wraps the EventsActivity's EventsViewModel in an
 * EventDetailsFragmentViewImpl, and onCreateView hands view building to it. Because this fragment
 * implements ScanRequestListener, the view registers it as its listener, so a check-in tap comes
 * back to navigateToScanQR, which navigates through the activity's NavController. Each onResume
 * asks the view model for the details of the event id in the navigation arguments.
 */
package com.normezo.v5.screens.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.event.scan.EventDetailsFragmentArgs as EventDetailsArgs
import com.normezo.R
import com.normezo.v5.screens.events.view.EventDetailsFragmentViewImpl
import app.ui2.FragmentViewProvider
import app.events.EventsViewModel

class EventDetailsFragment : Fragment(), EventDetailsFragmentViewImpl.ScanRequestListener {

    lateinit var viewProvider: FragmentViewProvider
    lateinit var eventsViewModel: EventsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be hosted by an EventsActivity; the cast throws ClassCastException
        // otherwise.
        val eventsActivity: EventsActivity = activity as EventsActivity
        // The view and this fragment share the activity's view model
        val eventDetailsVm: EventsViewModel = eventsActivity.eventsViewModel
        viewProvider = EventDetailsFragmentViewImpl(eventDetailsVm)
        eventsViewModel = eventsActivity.eventsViewModel
        Analytics.trackScreen("screen_event_detail ")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewProvider is set in onCreate, which the lifecycle runs before onCreateView, so the
        // lateinit is initialized by now.
        return viewProvider.createView(this, inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun navigateToScanQR(title: String?, name: String?, eventId: Int, subtitle: String?) {
        val eventsActivity: EventsActivity = activity as EventsActivity
        val bundle: Bundle = Bundle().apply {
            putInt("eventId", eventId)
            putString("scannedQRData", null)
        }
        // The destination receives only eventId and an explicit null scannedQRData.
        eventsActivity.navController.navigate(R.id.action_eventDetailsFragment_to_scanQRActivity, bundle, null)
    }

    /**
     * Read lazily from the fragment's arguments on first access, which is in onResume.
     */
    private val args: EventDetailsArgs by navArgs()

    override fun onResume() {
        super.onResume()
        // -1 means no event was passed in the arguments
        if (args.eventId != -1) {
            // Runs on every resume, so coming back from the scanner reloads the details.
            eventsViewModel.getEventDetails(args.eventId)
        }
    }

}
