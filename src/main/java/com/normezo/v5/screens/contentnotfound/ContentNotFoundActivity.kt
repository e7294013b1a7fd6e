/*
 * Shows a screen for content that cannot be found and records a screen view with analytics. It
 * offers three ways out: the news deep link, a return to the previous screen, or the feedback
 * form.
 */
package com.normezo.v5.screens.contentnotfound

import app.analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import com.normezo.R
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity
import com.normezo.view.activity.RouterActivity
import app.logging.AppUtils
import app.post.ui.ToolbarActivity

class ContentNotFoundActivity : ToolbarActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflates the layout under the toolbar with an empty title.
        setupToolbar(R.layout.activity_content_not_found, "")

        Analytics.context.let { context ->
            app.analytics.Analytics.with(context).track("screen_content_not_found", null)
            AppUtils.debugLog("Analytics" + "\n" + " Tracked screen: " + "screen_content_not_found")
        }

        // The !! makes onCreate throw if the layout lacks this button, and the same holds for the
        // two buttons below.
        val btnHome = findViewById<Button>(R.id.btn_home)!!
        // Home goes through the launcher with the news deep link, so link handling picks the
        // screen.
        btnHome.setOnClickListener {
            startActivity(Intent(this, RouterActivity::class.java).setData(Uri.parse("app://deeplink.example/news")))
        }

        val btnPreviousPage = findViewById<Button>(R.id.btn_previous_page)!!
        // Closing this activity returns to whatever screen launched it.
        btnPreviousPage.setOnClickListener { finish() }

        val btnContactUs = findViewById<Button>(R.id.btn_contact_us)!!
        btnContactUs.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
    }
}
