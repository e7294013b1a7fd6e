package com.normezo.v5.screens.error

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.normezo.R
import app.ui.util.NetworkUtils

/**
 * Error screen shown while the device is offline; it can only be left by a retry that finds the
 * network available.
 */
class NetworkErrorActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Keep status bar icons readable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(android.R.color.white, theme)
            window.decorView.systemUiVisibility = flags
        }

        setContentView(R.layout.activity_network_error)

        //Check the network again on refresh
        findViewById<Button>(R.id.btn_refresh)!!.setOnClickListener { retryConnection() }
    }



    /**
     * Back never leaves the screen directly; it runs the same check as the refresh button, so the
     * user stays here while offline.
     */
    override fun onBackPressed() {
        retryConnection()
    }

    //Check the network again and close the screen once it is back
    fun retryConnection() {

        //Make sure overlay is showing while we retry
        findViewById<View>(R.id.layout_loading_overlay)!!.visibility = View.VISIBLE

        // Overlay is hidden again right after this check on the same thread, so it may never be
        // drawn.
        if (NetworkUtils.isNetworkAvailable(this)) {//check to see if we have networks access
            finish()//Kill the screen and hope the network works
        } else {
            //No network access so we'll show a message and stay on the error screen
            Toast.makeText(this, getString(R.string.error_internetconnection), Toast.LENGTH_LONG).show()
        }

        //Close overlay once we're done
        findViewById<View>(R.id.layout_loading_overlay)!!.visibility = View.GONE
    }

}
