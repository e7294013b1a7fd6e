/*
 * Lists suggested people to follow during registration, then moves on to the group list. onCreate
 * injects the repositories, then loads up to 30 suggestions on the IO dispatcher into a
 * PeopleSuggestionAdapter. Follow and unfollow taps go through connectionsListener to the
 * repository. The proceed button, or an empty result, leads to proceedToGroup.
 */
package com.normezo.v5.screens.register

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.enums.ConnectionFilter
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.screens.groups.GroupListActivity
import com.normezo.v5.screens.main.connections.ConnectionsListener
import com.normezo.v5.screens.main.connections.search.PeopleSuggestionAdapter
import com.normezo.view.activity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modules.ActivityModule
import javax.inject.Inject

/**
 * The registration's second page of people to follow (after SuggestConnectionsActivity): the most
 * followed people ("popular" suggestions, as the connections screen's Discover tab asks for them).
 * Proceeding, or finding nobody to suggest, goes on to the group list.
 */
class SuggestConnectionsPopularActivity : BaseActivity() {

    @Inject
    lateinit var socialNetworkRepository: SocialNetworkRepository
    @Inject
    lateinit var appCacheRepository: AppCache

    /**
     * Ignores user taps. Follow and unfollow run on the IO dispatcher in lifecycleScope with their
     * results discarded, so leaving the screen cancels calls that are still pending.
     */
    private val connectionsListener = object : ConnectionsListener {
        override fun onUserClicked(userId: Int, role: String) {}

        override fun onFollow(userId: Int) {
            lifecycleScope.launch { withContext(Dispatchers.IO) { socialNetworkRepository.follow(userId, "following") } }
        }

        override fun onUnfollow(userId: Int) {
            lifecycleScope.launch { withContext(Dispatchers.IO) { socialNetworkRepository.unfollow(userId, "follow") } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerRepositoryComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        setContentView(R.layout.activity_suggest_connections)

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.suggest_connections_popular_title)
        findViewById<Button>(R.id.btnProceed).setOnClickListener { proceedToGroup() }

        val adapter = PeopleSuggestionAdapter(appCacheRepository)
        adapter.onConnectionsListener = connectionsListener
        val list = findViewById<RecyclerView>(R.id.rvSuggest)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Asks for 30 items from offset 0 with the popular filter's description as the
                // filter value.
                socialNetworkRepository.getSuggestions(30, 0, ConnectionFilter.POPULAR.description)
            }
            val users = result.successPayload?.items
            // A failed call, a null payload, null items and an empty list all skip this screen
            // straight away.
            if (users.isNullOrEmpty()) proceedToGroup() else adapter.setItems(users)
        }
    }

    /**
     * Opens the group list with has_skip set to 1, then finishes, so Back does not return to this
     * page.
     */
    private fun proceedToGroup() {
        val intent = Intent(this, GroupListActivity::class.java)
        intent.putExtra("has_skip", 1)
        startActivity(intent)
        finish()
    }
}
