/*
 * Shows a screen offering three kinds of post (question, update, job) and starts the matching
 * activity when one is tapped. onCreate sets the layout, injects the cache repository through a
 * Dagger component, and then decides whether the job option is shown from the "groups" and
 * "group_id" preferences and the cached user's role. The toolbar's home button closes the screen.
 */
package com.normezo.v5.screens.main.newsfeed.post

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import app.repository.AppCache as AppCacheRepository
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import app.analytics.Analytics as AnalyticsTracker
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.component.RepositoryComponent
import modules.ActivityModule
import app.post.ui.ToolbarActivity as BaseToolbarActivity
import javax.inject.Inject

class PostSelectionActivity : BaseToolbarActivity() {

    @Inject
    lateinit var appCacheRepository: AppCacheRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val description = getString(R.string.post_create_text_description)
        setContentLayout(R.layout.activity_post_selection, description)
        initComponent().inject(this)
        AnalyticsTracker.trackScreen("screen_post_selection")
        // Job posts are hidden for group 1; in other groups they are shown to recruiters only
        if (PreferencesManager.getBoolean("groups") && PreferencesManager.getInt(
                "group_id",
                0
            ) == 1
        ) {
            // The safe call means a layout without this view is skipped instead of crashing.
            findViewById<LinearLayout>(R.id.llPostJob)?.visibility = View.GONE
        } else if (PreferencesManager.getBoolean("groups")) {
            val user = appCacheRepository.getUser(true)
            // A null user or any other role leaves the view's visibility as the layout set it.
            if (user?.role == "recruiter") {
                findViewById<LinearLayout>(R.id.llPostJob)?.visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.llPostQuestion)?.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    NewDiscussionPostActivity::class.java
                )
            )
        }
        findViewById<LinearLayout>(R.id.llPostUpdate)?.setOnClickListener {
            startActivity(Intent(activity, NewPostActivity::class.java))
        }
        // The listener is attached even when the row is GONE, but a gone view gets no taps.
        findViewById<LinearLayout>(R.id.llPostJob)?.setOnClickListener {
            startActivity(Intent(activity, NewJobPostActivity::class.java))
        }
    }

    /**
     * A new component is built on each call, joining an ActivityModule for this screen with the
     * app-wide component.
     */
    private fun initComponent(): RepositoryComponent {
        return DaggerRepositoryComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's home/up item closes this screen and reports the event as handled; any
        // other item goes to the base class.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
