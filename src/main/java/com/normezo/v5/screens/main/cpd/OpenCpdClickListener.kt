/*
 * Opens a downloaded CPD module when its view is tapped. It logs a cpd_view analytics event with
 * the item id, then starts DownloadedCpdActivity for a result with request code 1, passing the
 * module folder name and id as extras.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import cpd.CpdEntity

class OpenCpdClickListener constructor(
    private val item: CpdEntity,
    private val adapter: DownloadedCpdAdapter,
    private val filename: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics.Events.trackEventWithParams("cpd_view", hashMapOf("cpd_id" to item.id))
        // The adapter's context also launches the activity, so it must be an AppCompatActivity.
        val intent = Intent(adapter.mContext, DownloadedCpdActivity::class.java)
        intent.putExtra("cpd_module_folder_name", filename)
        intent.putExtra("cpd_id", item.id)
        (adapter.mContext as AppCompatActivity).startActivityForResult(intent, 1)
    }
}
