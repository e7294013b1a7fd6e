/*
 * Shows user search results for connections with a topic filter section above them, and keeps two
 * topic lists. selectedTopicIds holds the pending choices that ConnectionListener toggles.
 * appliedTopicIds holds the choices written into the state bundle for searching. bind must run
 * first because it sets the adapter and restores both lists. collectItems then emits the filter
 * section and showItems turns SuggestedUser results into rows. clear promotes the pending choices
 * to applied, and setLoading resets the pending choices to the applied ones once a load has
 * finished.
 */
package connection.search

import app.education.EducationPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleCoroutineScope
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.repository.TopicRepository
import app.search.ControllerItemForwarder
import app.search.SearchResultsView
import com.normezo.v5.screens.search.connection.ConnectionUserItemView
import com.normezo.view.activity.BaseActivity
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.normezo.v5.screens.main.filters.FilterTopicSection
import kotlinx.coroutines.CoroutineScope

class ConnectionSearchView(
    val activity: BaseActivity,
    lifecycleScope: LifecycleCoroutineScope,
    val topicRepository: TopicRepository,
    val socialNetworkRepository: SocialNetworkRepository,
    val appCache: AppCache,
    val remoteConfigViewModel: CountryConfigViewModel
) : SearchResultsView {

    /**
     * Set only in bind; item counting, showItems and the result callback all read it, so bind must
     * run before them.
     */
    lateinit var usersAdapter: EducationPresenter
    /**
     * Becomes true after the first collectItems; until then, setLoading leaves the topic section
     * untouched.
     */
    private var loaded = false

    @JvmField
    var clickedPosition: Int? = null

    /**
     * The lifecycle scope, kept under the plain CoroutineScope type; ConnectionListener launches
     * follow and unfollow work in it.
     */
    val lifecycleScope: CoroutineScope = lifecycleScope

    var selectedTopicIds = mutableListOf<Int>()
    var appliedTopicIds = listOf<Int>()

    var topicSectionLabel = ""
    var searchQuery = ""
    var searchContext = ""

    /**
     * Registered while the view is constructed, because androidx requires registration before the
     * activity reaches the started state.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // The opened profile may have changed its follow state, so redraw its row
            val position = clickedPosition ?: return@registerForActivityResult
            usersAdapter.notifyItemChanged(position)
        }
    /**
     * Declared before topicSection because property initializers run in order and the section
     * needs this listener.
     */
    private val listener = ConnectionListener(this)
    /**
     * Built with the initial empty label and topic list; collectItems overwrites its checked
     * topics, label and topics on every load.
     */
    private var topicSection = FilterTopicSection(
        topicSectionLabel, appliedTopicIds, emptyList(), appCache, listener
    )

    override fun saveState(): Bundle {
        return Bundle().apply {
            putString("ExtrasSearchQuery", searchQuery)
            // Only the applied topics are saved, not the pending ones, so unapplied toggles are
            // lost across a restore.
            putIntegerArrayList("ExtrasSelectedTopic", ArrayList(appliedTopicIds))
            putString("ExtrasSearchContext", searchContext)
        }
    }

    override fun getState(): Bundle = Bundle().apply {
        putString("ExtrasSearchQuery", searchQuery)
        putIntegerArrayList("ExtrasSelectedTopic", ArrayList(appliedTopicIds))
    }


    override fun getItemCount() = usersAdapter.getItemsCount()

    override suspend fun collectItems(
        forwarder: ControllerItemForwarder
    ) {
        // Only the first 100 topics are fetched; a failed request yields an empty topic list, not
        // an error.
        // (This version's country config has no setting to hide topics without posts: all show.)
        val topics =
            (topicRepository.getTopics(0, 100, "").successPayload ?: emptyList())
        for (item in listOf(
            topicSection.also {
                it.checkedTopics = selectedTopicIds
                it.sectionLabel = topicSectionLabel
                it.topics = topics
            }
        )) {
            forwarder(item)
        }
        loaded = true
    }

    override fun showItems(results: List<Any?>, fromStart: Boolean) {
        val adapterItems = mutableListOf<ConnectionUserItemView>()

        // A fresh search replaces the existing rows, and any other page is appended; results that
        // are not SuggestedUser are skipped.
        if (fromStart) usersAdapter.clear()

        results.forEach { item ->
            if (item is SuggestedUser)
                adapterItems.add(ConnectionUserItemView(item, listener, appCache))
        }

        usersAdapter.addItems(*adapterItems.toTypedArray())
    }


    override fun setLoading(isLoading: Boolean) {
        if (!isLoading && loaded) {
            // Once loading ends, the pending choices are reset to a new copy of the applied list
            // and the section is redrawn to match.
            selectedTopicIds = appliedTopicIds.toMutableList();
            topicSection.checkedTopics = selectedTopicIds
            topicSection.notifySelfChanged()
        }
    }

    override fun clear() {
        // Both properties then refer to the same list until setLoading replaces selectedTopicIds
        // with a copy.
        appliedTopicIds = selectedTopicIds
    }

    override fun bind(
        lifecycle: LifecycleCoroutineScope,
        adapter: EducationPresenter,
        savedInstanceState: Bundle?
    ) {

        this.usersAdapter = adapter

        val _selectedTopicsId =
            savedInstanceState?.getIntegerArrayList("ExtrasSelectedTopic") ?: arrayListOf()

        // Restores one saved topic list into both pending and applied as separate lists, and both
        // are empty when there is no saved state.
        selectedTopicIds = (_selectedTopicsId.toMutableList())

        appliedTopicIds = selectedTopicIds.toList()
        topicSectionLabel = (savedInstanceState?.getString("ExtrasTopicSectionLabel")) ?: ""

        searchContext = savedInstanceState?.getString("ExtrasSearchContext") ?: ""
    }
}
