/*
 * Shows a single entry's details with a reaction bar and a heart card. onCreate builds the
 * injection component, sets up the toolbar and a button that opens the list screen, then attaches
 * three view-model observers and asks the view model to load the entry whose id came in the
 * intent. Reaction data goes to ReactionBar. A reaction picked in the bar calls sendReaction on
 * the view model with its stored ids, and the answer comes back through the same requestResponse
 * observer.
 */
package com.normezo.v5.screens.main.ssc

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.normezo.R
import com.normezo.v5.screens.main.reaction.ReactionBar
import com.normezo.v5.screens.main.reaction.ReactionBundle
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySscDetailsBinding
import javax.inject.Inject
import modules.ActivityModule
import com.normezo.NormeZo
import di.DaggerActivityComponent
import model.ReactionType
import ssc.SscDetailsViewModel

@AndroidEntryPoint
class SscDetailsActivity : AppCompatActivity() {

    private val vm: SscDetailsViewModel by viewModels()
    private lateinit var binding: ActivitySscDetailsBinding

    @Inject lateinit var analytic: Analytics

    private fun setupViewModel() {
        vm.changeReaction.observe(this) { handleReactionChange(it) }
        vm.requestResponse.observe(this) { handleReaction(it) }
        vm.requestCallback.observe(this) { handleHeartChange(it) }

        // A missing extra yields defaultValue, 0, and partialLoad is still called with it.
        val id = intent.getIntExtra("ExtrasID", defaultValue)
        vm.partialLoad(secretsantaid = id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // @AndroidEntryPoint's injection (no Hilt code is generated here): the fields from the screen's
        // component, and the view model by its factory, which viewModels() then finds in the store
        val component = DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).component).build()
        component.inject(this)
        component.sscDetailsViewModel()
        analytic.logScreen("screen_ssc_details")
        binding = ActivitySscDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val mainTitle = getString(R.string.title_ssc)
        binding.toolbarLayout.setTitle(mainTitle)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.btnList.setOnClickListener {
            startActivity(Intent(this, SscListActivity::class.java))
        }

        // Runs after binding is assigned, because every observer handler reads binding.content.
        setupViewModel()
    }

    /**
     * Up navigation just finishes this activity rather than opening a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun handleReactionChange(it: ReactionBundle?) {
        // A null bundle changes nothing on the bar.
        it?.let {
            ReactionBar.changeReaction(
                    binding.content.reactionBar,
                    it.metaCount,
                    it.isIncrementing,
                    it.performedReaction,
                    it.previousReactions,
                    it.reactionFallBack)
        }
    }

    private fun handleReaction(it: HeartResponseEntity) {
        // An error response never reaches the normal changeHeart path. The activity variant of the
        // bar is shown only when the first action id is CHANGE_HEART, and the method returns
        // either way.
        it.errorResponse?.let { _ ->
            if (it.activity?.actions?.firstOrNull()?.id == CHANGE_HEART) {
                ReactionBar.changeHeartActivity(it.activity, this,
                        binding.content.reactionBarContainerActivity, binding.content.reactionSetup,
                        object : ReactionBar.ListenerActivity {
                            // A null selection is sent as ReactionType.None, so the request always
                            // carries a reaction.
                            override fun onReactionSelected(reaction: ReactionType?) {
                                vm.sendReaction(secretSantaRequestId = vm.ssi,
                                        secretsantaEntryId = vm.sse, heartReaction = reaction ?: ReactionType.None)
                            }
                        })
            }
            return
        }
        // On success the response is passed with both the activity container and the reaction bar,
        // unlike the error path, which uses only the container.
        ReactionBar.changeHeart(
                it,
                this,
                binding.content.reactionBarContainerActivity,
                binding.content.reactionSetup,
                binding.content.reactionBar,
                object : ReactionBar.Listener {
                    override fun onReactionSelected(reaction: ReactionType?) {
                        vm.sendReaction(
                                secretSantaRequestId = vm.ssi,
                                secretsantaEntryId = vm.sse,
                                heartReaction = reaction ?: ReactionType.None
                        )
                    }
                }
        )
    }

    private fun handleHeartChange(it: Event<String>) {
        // The event's content is acted on once. A redelivered event, for example after a
        // configuration change, reaches the else branch, where peekContent reads it without
        // pushing the heart card again.
        if (!it.hasBeenHandled) {
            it.getContentIfNotHandled()?.let { result ->
                if (CHANGE_HEART == result) {
                    // The card is refreshed from the view model's current visibility, star status
                    // and sender, not from the event content.
                    binding.content.sscHeartCard.pushHeartCard(vm.visibility, vm.getStarStatus(), vm.sender)
                }
            }
        } else {
            it.peekContent()
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
