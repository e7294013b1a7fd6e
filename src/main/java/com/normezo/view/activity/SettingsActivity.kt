/*
 * Shows a settings list under a toolbar that has an up arrow and no visible title. onCreate fills
 * a SettingsAdapter with three entries in a fixed order: edit profile, change password, then
 * blocked users. It then gives the RecyclerView a linear layout manager, a divider and that
 * adapter. Up navigation first hides the soft keyboard and then acts as a back press.
 */
package com.normezo.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.post.ui.ToolbarActivity as BaseToolbarActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import app.logging.AppUtils as ErrorLogger
import com.normezo.view.adapter.SettingsAdapter

class SettingsActivity : BaseToolbarActivity() {

    /**
     * Created in onCreate before the divider reads its orientation; the !! there depends on that
     * order.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: SettingsAdapter? = null

    /**
     * Returning true reports the up action as handled once onBackPressed has run.
     */
    override fun onSupportNavigateUp(): Boolean {
        val activity = getActivity()
        try {
            val view = activity?.currentFocus
            if (view != null) {
                val inputMethodManager = activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // Flag value 0 requests no extra hide behaviour.
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(activity.applicationContext, activity.javaClass, e
            )
        }

        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setTitle(R.string.all_settings)

        adapter = SettingsAdapter(getActivity())

        if (adapter != null) {
            // Add order sets row order: index 0 is edit profile, 1 is change password, 2 is
            // blocked users.
            adapter?.items?.add(getString(R.string.profile_title_editprofile))
            adapter?.notifyDataSetChanged()
        }

        if (adapter != null) {
            adapter?.items?.add(getString(R.string.settings_text_changepassword))
            adapter?.notifyDataSetChanged()
        }

        if (adapter != null) {
            adapter?.items?.add(getString(R.string.settings_title_blockedusers))
            adapter?.notifyDataSetChanged()
        }

        // A context-only LinearLayoutManager is vertical, and the divider copies that orientation,
        // so lines are drawn between stacked rows.
        layoutManager = LinearLayoutManager(getActivity())


        if (findViewById<RecyclerView>(R.id.rvSettings) != null) {
            findViewById<RecyclerView>(R.id.rvSettings)?.layoutManager = layoutManager
        }


        if (findViewById<RecyclerView>(R.id.rvSettings) != null) {
            val dividerItemDecoration = DividerItemDecoration(findViewById<RecyclerView>(R.id.rvSettings)?.context,
                    layoutManager!!.orientation)
            findViewById<RecyclerView>(R.id.rvSettings)?.addItemDecoration(dividerItemDecoration)
        }

        if (findViewById<RecyclerView>(R.id.rvSettings) != null) {
            // The adapter is attached last, after the layout manager and the divider are in place.
            findViewById<RecyclerView>(R.id.rvSettings)?.adapter = adapter
        }


    }
}
