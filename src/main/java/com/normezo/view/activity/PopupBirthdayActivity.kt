/*
 * Shows a birthday notice with a fixed image as a title-less, dialog-style activity. The cancel
 * icon or a touch outside the window closes it. A DI component built from the application
 * component and this activity is used only to fetch the AppCache it stores.
 */
package com.normezo.view.activity

import android.os.Bundle
import android.view.Window
import com.normezo.R
import com.normezo.NormeZo
import app.repository.AppCache
import kotlinx.android.synthetic.main.dialog_notification_birthday.*
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.post.ui.DownloadActivityBase

class PopupBirthdayActivity: DownloadActivityBase() {

    lateinit var component: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component = DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.get(this).component)
            .build()
            .appCache

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_notification_birthday)
        ivBirthday.setImageResource(R.drawable.ic_birthday)
        ivCancel?.setOnClickListener { finish() }
        // A touch outside the window bounds finishes the activity, just like the cancel icon.
        setFinishOnTouchOutside(true)
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
