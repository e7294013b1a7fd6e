package com.normezo.v5.screens.register

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.AppCache as AppCacheRepository
import app.repository.SocialNetworkRepository
import com.normezo.R
import com.normezo.NormeZo
import app.analytics.Analytics.Events as FirebaseHelper
import com.normezo.v5.di.component.DaggerRepositoryComponent
import modules.ActivityModule
import com.normezo.v5.screens.groups.GroupListActivity
import com.normezo.v5.screens.main.connections.ConnectionsListener
import com.normezo.v5.screens.main.connections.search.PeopleSuggestionAdapter
import com.normezo.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_suggest_connections.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SuggestConnectionsActivity : BaseActivity() {

    @Inject
    lateinit var socialNetworkRepository: SocialNetworkRepository
    @Inject
    lateinit var appCacheRepository: AppCacheRepository

    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: PeopleSuggestionAdapter

    private val connectionsListener = object : ConnectionsListener {

        override fun onUserClicked(userId: Int, role: String) {
        }

        override fun onFollow(userId: Int) {
            lifecycleScope.launch {
                val result =
                    withContext(Dispatchers.IO) {
                        socialNetworkRepository.follow(userId, "following")
                    }
                // The analytics event is sent only when the call returned data, not on failure.
                result.data?.let {
                    FirebaseHelper.event("follow_user", hashMapOf(
                        "user_id" to userId
                    ))
                }
            }
        }

        override fun onUnfollow(userId: Int) {
            lifecycleScope.launch {
                val result =
                    withContext(Dispatchers.IO) {
                        socialNetworkRepository.unfollow(userId, "follow")
                    }
                result.data?.let {
                    FirebaseHelper.event("follow_user", hashMapOf(
                        "user_id" to userId
                    ))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads the lateinit repositories below; reading them
        // earlier throws UninitializedPropertyAccessException.
        DaggerRepositoryComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        setContentView(R.layout.activity_suggest_connections)

        FirebaseHelper.screen("screen_suggest_connections")

        tvTitle.text = getString(R.string.friendsuggestions_registration_text_description)

        btnProceed.setOnClickListener {
            proceedToPopularUsers()
        }

        adapter = PeopleSuggestionAdapter(appCacheRepository)
        // The listener is attached before any items arrive, so every row can report follow clicks.
        adapter.onConnectionsListener = connectionsListener

        layoutManager = LinearLayoutManager(getActivity())
        rvSuggest.layoutManager = layoutManager
        // The divider follows the layout manager's orientation, which is vertical by default.
        rvSuggest.addItemDecoration(DividerItemDecoration(rvSuggest?.context, layoutManager?.orientation!!))
        rvSuggest.adapter = adapter
        rvSuggest.hideShimmerAdapter()

        // Both lookups assert non-null, so the screen crashes if the cache has no user or country
        // at this point.
        val user = appCacheRepository.user()!!
        val country = appCacheRepository.country()!!

        // first group of the user, if there is one
        val group = user.groups?.items?.takeIf { it.isNotEmpty() }?.get(0)

        rvSuggest.hideShimmerAdapter()

        // The coroutine is tied to the activity lifecycle and is cancelled on destroy, so a late
        // result never touches views after finish.
        lifecycleScope.launch {
            // The network call runs on the IO dispatcher, and the result is handled back on the
            // main thread where the adapter can be updated.
            val result =
                withContext(Dispatchers.IO) {
                    socialNetworkRepository.getSuggestedUsers(group, user, country)
                }
            val users = result.data
            // A null or empty suggestion list skips this screen and goes straight to the group
            // list, so the user never sees an empty page.
            if (users.isNullOrEmpty()) {
                proceedToGroup()
            } else {
                adapter.setItems(users)
            }
        }
    }

    private fun proceedToGroup() {
        val intent = Intent(getActivity(), GroupListActivity::class.java)
        intent.putExtra("has_skip", 1)
        startActivity(intent)
        // Finishing here keeps Back from returning to the suggestions.
        finish()
    }

    private fun proceedToPopularUsers() {
        startActivity(Intent(getActivity(), SuggestConnectionsPopularActivity::class.java))
        // Finishing here keeps Back from returning to the suggestions.
        finish()
    }
}
