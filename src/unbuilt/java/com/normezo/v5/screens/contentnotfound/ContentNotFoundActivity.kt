package com.normezo.v5.screens.contentnotfound

import app.analytics.Analytics
import android.os.Bundle
import android.widget.Button
import com.normezo.R
import app.listeners2.ActionClickListener
import app.listeners2.MultiClickListener
import app.listeners2.SecondaryClickListener
import app.logging.AppUtils
import app.post.ui.ToolbarActivity

class ContentNotFoundActivity : ToolbarActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setupToolbar(R.layout.activity_content_not_found, "")

        // Tracks the screen view once per onCreate, so a recreated activity tracks it again.
        Analytics.context.let { context ->
            app.analytics.Analytics.with(context).track("screen_content_not_found", null)
            AppUtils.debugLog(message = "Analytics" + "\n" + " Tracked screen: " + "screen_content_not_found")
        }

        val btnHome = findViewById<Button>(R.id.btn_home)
        // Home passes a literal 0 while the other buttons pass DEFAULT_CODE; both equal 0.
        btnHome.setOnClickListener(MultiClickListener(0, this))

        val btnPreviousPage = findViewById<Button>(R.id.btn_previous_page)
        btnPreviousPage.setOnClickListener(ActionClickListener(DEFAULT_CODE, this))

        val btnContactUs = findViewById<Button>(R.id.btn_contact_us)
        btnContactUs.setOnClickListener(SecondaryClickListener(DEFAULT_CODE, this))
    }
}
