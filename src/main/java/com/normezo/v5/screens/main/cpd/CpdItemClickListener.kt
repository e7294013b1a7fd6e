/*
 * Handles a tap on a CPD row's open button by logging a cpd_view analytics event with the module
 * id and then starting CpdItemActivity for a result with request code 0, passing the module's id,
 * title and URL as extras.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse

class CpdItemClickListener(
    val moduleData: CpdModuleResponse.CpdModuleData,
    val adapter: CpdListAdapter,
    val imageUrl: String
) : View.OnClickListener {

    override fun onClick(btnOpen: View) {
        Analytics.Events.trackEventWithParams("cpd_view", hashMapOf(Pair("cpd_id", moduleData.id)))
        // The adapter's context must be an AppCompatActivity, because the activity start below
        // casts it to one.
        val intent = Intent(adapter.context, CpdItemActivity::class.java)
        intent.putExtra("ExtrasID", moduleData.id)
        intent.putExtra("ExtrasCpdTitle", moduleData.title)
        intent.putExtra("ExtrasCpdUrl", imageUrl)
        intent.putExtra("ExtrasCpdUrl", moduleData.webView?.url)
        (adapter.context as AppCompatActivity).startActivityForResult(intent, 0)
    }
}
