/*
 * Shows an image from the "url" intent extra, titled by the "title" extra, in a title-less,
 * dialog-style activity closed by the cancel icon. The spinner is made visible first and then
 * passed to ImageLoader together with the image view.
 */
package com.normezo.view.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import app.misc.ImageLoader
import com.normezo.R
import kotlinx.android.synthetic.main.dialog_notification_image.*
import app.post.ui.DownloadActivityBase

class PopupImageActivity: DownloadActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_notification_image)

        val title = intent.getStringExtra("title").orEmpty()
        val url = intent.getStringExtra("url").orEmpty()

        pbLoading?.visibility = View.VISIBLE
        // Underscores become spaces, so "new_year_sale" is shown as "new year sale".
        tvTitle?.text = title.replace("_".toRegex(), " ")
        ImageLoader.loadImageHideProgress(this, url, ivMain, pbLoading)

        ivCancel?.setOnClickListener { finish() }
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
