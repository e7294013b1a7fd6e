/*
 * Shows the last registration screen in one of two states chosen by the boolean extra
 * "ExtrasIsAccountVerified". A verified account gets the success title, message and image with the
 * verify button hidden. An unverified one gets the almost-complete title, a second message and a
 * verify button that reopens RegisterStep4Activity in verifying mode, and a skip event is logged.
 * Between onStart and onStop, Leanplum in-app messages pass through a MessageDisplayBlocker.
 */
package com.normezo.v5.screens.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.analytics.Analytics as AnalyticsTracker
import app.listeners.MainClickRouter
import app.repository.AppCache
import di.DaggerActivityComponent
import modules.ActivityModule
import messaging.MessageDisplayBlocker
import com.google.android.material.button.MaterialButton
import com.leanplum.actions.LeanplumActions
import com.normezo.R
import com.normezo.NormeZo
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * The layout id passed to the constructor is inflated inside super.onCreate, so the view lookups
 * in onCreate find their views without calling setContentView.
 */
class RegistrationCompleteActivity : AppCompatActivity(R.layout.activity_registration_complete) {

    @Inject
    lateinit var appCache: AppCache

    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerActivityComponent.builder()
            .appComponent(NormeZo.get(this).appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
        AnalyticsTracker.logEvent("screen_registration_done")
        // A missing extra reads as false, so a launch without it shows the unverified state.
        val isAccountVerified = intent.getBooleanExtra("ExtrasIsAccountVerified", false)
        // Drawing the system bar background is required for the status bar colour set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.winter_white)
        setSupportActionBar(findCachedViewById(R.id.toolbar_action_bar) as Toolbar?)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.title = if (isAccountVerified) getString(R.string.toolbar_regisration_complete)
        else getString(R.string.titles_almost_complete)
        (findCachedViewById(R.id.text_view_subtitle) as TextView?)?.visibility = View.GONE

        // The branches set the same four views in opposite ways: for example false shows
        // btn_verify and message 2 and uses the almost-done image, while true hides both and uses
        // the success image.
        if (!isAccountVerified) {
            (findCachedViewById(R.id.btn_verify) as MaterialButton).visibility = View.VISIBLE
            (findCachedViewById(R.id.tv_registration_complete_message_1) as TextView)
                .text = getString(R.string.text_incomplete_registration_message_1)
            (findCachedViewById(R.id.tv_registration_complete_message_2) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.img_display) as ImageView)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_registration_almost_done))
            // With no cached user, the logged user_id is "0".
            val user = appCache.getUser(true)
            AnalyticsTracker.logEvent(
                "skip_email_verification_flow",
                mapOf("user_id" to (user?.id ?: 0).toString())
            )
        } else {
            (findCachedViewById(R.id.btn_verify) as MaterialButton).visibility = View.GONE
            (findCachedViewById(R.id.tv_registration_complete_message_1) as TextView)
                .text = getString(R.string.textview_registration_complete_message)
            (findCachedViewById(R.id.tv_registration_complete_message_2) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.img_display) as ImageView)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_registration_success))
        }

        (findCachedViewById(R.id.btn_profile) as MaterialButton).setOnClickListener { finish() }
        (findCachedViewById(R.id.btn_home) as MaterialButton).setOnClickListener(MainClickRouter(8, this))
        (findCachedViewById(R.id.btn_verify) as MaterialButton).setOnClickListener {
            // The true flag stops RegisterStep4Activity from sending an email code automatically
            // when it opens.
            val intent = Intent(this, RegisterStep4Activity::class.java)
            intent.putExtra("ExtrasIsUserVerifying", true)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // In-app messages are held back while this screen is visible
        LeanplumActions.setMessageDisplayController(MessageDisplayBlocker())
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes the blocker set in onStart, so messages are held back only between
        // start and stop.
        LeanplumActions.setMessageDisplayController(null)
    }

    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        // A lookup that finds no view is not stored, so that id is searched again on the next
        // call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val NO_FLAGS = 0
    }
}
