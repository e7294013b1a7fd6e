package com.normezo.v5.screens.events

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.normezo.R
import com.normezo.NormeZo
import androidx.lifecycle.ViewModelProvider
import app.events.EventsViewModel
import app.repository.EventsRepository
import org.json.JSONException
import org.json.JSONObject

/**
 * Hosts the events navigation graph and can jump straight to the QR scanner when launched with
 * scanned event data.
 */
class EventsActivity : AppCompatActivity() {

    // The screen's view model (what the events component built: EventsViewModelFactory over the
    // EventsRepository), shared by the fragments of the graph.
    lateinit var eventsViewModel: EventsViewModel

    lateinit var navController: NavController

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before setContentView so fragments in the nav host can reach it once they are
        // created.
        val component = NormeZo.fromActivity(this@EventsActivity).component
        eventsViewModel = ViewModelProvider(this, EventsViewModel.EventsViewModelFactory(
            EventsRepository(component.getCommentRepository()), component.getResourceResolver()
        )).get(EventsViewModel::class.java)

        setContentView(R.layout.activity_events)

        val hostFrag = supportFragmentManager.findFragmentById(R.id.fragment_navhost) as NavHostFragment
        navController = hostFrag.findNavController()

        //Incoming data, if any exists, lets us go directly to ScanQR
        //First - Check Extras from this intent
        val eventID = this.intent.getIntExtra("ExtrasID", -1)
        var scannedData = this.intent.getStringExtra("ExtrasEventQRData")
        // A missing extra becomes "{}", the marker that skips the scanner jump below.
        if (scannedData == null) scannedData = "{}"

        //Second - Go to Default View
        val nav = navController
        // The graph must be set before navigate() to the scanner, which needs a current
        // destination.
        nav.setGraph(nav.navInflater.inflate(R.navigation.navigation_events), Bundle().apply {
            putInt("eventId", eventID)
        })

        //Third - check if Scanned QR data came through and properly then go scanning Activity
        if (scannedData != "{}") {
            try {
                //Check to see if this is JSON we can read
                val jsonScannedData = JSONObject(scannedData)
                // Only JSON with an event_id opens the scanner; getInt throws JSONException if
                // that value isn't numeric, which is caught below.
                if (jsonScannedData.has("event_id")) {
                    //This moves from a destination to activity wrapper.
                    navController.navigate(
                        R.id.scanQRActivity,
                        Bundle().apply {
                            putInt("eventId", jsonScannedData.getInt("event_id"))
                            putString("scannedQRData", jsonScannedData.toString())
                            // The scanned QR id is passed along unchanged, -1 if the launching
                            // intent lacked it.
                            putInt(
                                "ExtrasScannedQRID",
                                this@EventsActivity.intent.getIntExtra(
                                    "ExtrasScannedQRID",
                                    -1
                                )
                            )
                        },
                        null,
                    )
                }
            } catch (jsonExceptionNotValidJSONObject: com.google.gson.JsonParseException) {
                jsonExceptionNotValidJSONObject.printStackTrace()
                //This just isn't what we expected
            } catch (jsonExceptionNotValidJSONObject: JSONException) {
                jsonExceptionNotValidJSONObject.printStackTrace()
                //This just isn't what we expected
            } catch (ex: Exception) {
                ex.printStackTrace()
                //Anything other issue we need to log.. although that shouldnt really happen
            }
        }
    }

    public override fun onStart() {
        super.onStart()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Finishes on the toolbar home button but still lets the superclass handle the item.
            finish()
            super.onOptionsItemSelected(item)
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
