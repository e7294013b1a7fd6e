/*
 * Builds and drives the event details layout for a host fragment. createView inflates the binding,
 * wires the check-in button to the ScanRequestListener, sets up the toolbar when the host is a
 * BaseActivity, hides four detail sections and registers an EventDetailsObserver on the view
 * model's eventDetails. It also adds itself to the fragment's lifecycle: onResume subscribes to
 * viewModel.loading and onPause clears that subscription. The two must stay paired, or
 * subscriptions pile up across resumes.
 */
package com.normezo.v5.screens.events.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.normezo.view.activity.BaseActivity
import app.ui.callbacks.UiCallback
import com.normezo.R
import app.databinding.EventDetailsBinding
import app.lifecycle.EventDetailsObserver
import io.reactivex.disposables.CompositeDisposable
import app.ui2.FragmentViewProvider
import app.events.EventsViewModel

class EventDetailsFragmentViewImpl(private var viewModel: EventsViewModel) : FragmentViewProvider {

    /**
     * Implemented by the hosting fragment; createView picks it up when the fragment implements it.
     */
    interface ScanRequestListener {
        fun navigateToScanQR(title: String?, name: String?, eventId: Int, subtitle: String?)
    }

    lateinit var rootView: View
    lateinit var binding: EventDetailsBinding
    @JvmField
    var listener: ScanRequestListener? = null
    @JvmField
    var selectedId: Int = -1
    /** [selectedId], for the Java listeners that read it through a getter (app.inapp.DispatchingClickListener kind 2). */
    fun getSelectedId(): Int = selectedId
    /**
     * Holds the loading subscription between onResume and onPause; clear() keeps the bag usable
     * for the next resume, unlike dispose().
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun createView(fragment: Fragment, inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = EventDetailsBinding.inflate(inflater, viewGroup, false)
        rootView = binding.root
        // Check-in opens the scanner for the event shown (selectedId, -1 before the details came).
        rootView.findViewById<Button>(R.id.button_checkin).setOnClickListener {
            // The texts are read at tap time, so they reflect whatever the binding holds then; a
            // null title text gives a null title.
            listener?.navigateToScanQR(binding.eventTitle.text?.toString(), binding.name, selectedId, binding.location)
        }
        // Throws if the fragment is not attached; the shown fragment calls this from onCreateView,
        // when its activity is attached.
        val activity: FragmentActivity = fragment.activity!!
        if (activity is BaseActivity) {
            activity.setSupportActionBar(rootView.findViewById<Toolbar>(R.id.toolbar_events_details))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.title = "Details"
        }
        // These sections start hidden, so nothing shows before the details arrive.
        binding.dateView.visibility = View.GONE
        binding.detailView.visibility = View.GONE
        binding.labelView.visibility = View.GONE
        binding.statusView.visibility = View.GONE
        frag@ fragment.lifecycle.addObserver(this)
        val observer = EventDetailsObserver(this, fragment)
        // The fragment, not its view, is the lifecycle owner of this observation.
        viewModel.eventDetails.observe(fragment, observer)

        // Set after the click listener is attached; the lambda reads listener at tap time, so the
        // order does not matter.
        if (fragment is ScanRequestListener) {
            listener = fragment
        }
        return rootView
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
        // Subscribed on every resume and cleared in onPause, so only one loading subscription is
        // active at a time; errors are only printed.
        disposables.add(viewModel.loading.subscribe(UiCallback(2, this), { it.printStackTrace() }))
    }

    override fun onPause() {
        disposables.clear()
    }


    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * The event's action (title, description, id, link) for a listener of the older events screen
     * (app.inapp.DispatchingClickListener kind 2 hands it on); none is set in this revision.
     */
    interface ActionListener {
        fun onEventAction(title: String, description: String, eventId: Int, link: String)
    }

    @JvmField
    var actionListener: ActionListener? = null
}
