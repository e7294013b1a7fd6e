/*
 * Fetches the reaction counts for one object and turns them into tab items on the shared
 * ReactionViewModel. The repository call runs on whatever dispatcher the caller launched on. All
 * LiveData writes then happen on the main dispatcher. Loading is cleared at the end whether the
 * fetch succeeded, failed or returned neither an error nor a payload.
 */
package app.feed.reaction

import app.di.SingleUseValue
import app.model.enums.ReactionType
import kotlinx.coroutines.withContext

internal class LoadTabsCoroutine(
    private val viewModel: ReactionViewModel,
    private val key: String,
    private val id: Int
) {

    suspend fun invoke() {
        val feedPageInfo = viewModel.newsFeedRepository.getFeedPage(id, key)

        withContext(viewModel.dispatcherProvider.mainDispatcher) {

            // An error wins over a payload, and in that case the tabs keep their previous value.
            if (feedPageInfo.error != null) {
                viewModel.mutableTabsError.value = SingleUseValue(feedPageInfo.error)
            } else if (feedPageInfo.successPayload != null) {
                val tabs = mutableListOf<ReactionTabItem>()

                // Tabs follow a fixed order and skip counts of zero or below: like 3, love 0, wow
                // 1 gives two tabs, LIKE 3 then WOW 1.
                val reactionCount = feedPageInfo.successPayload
                if (reactionCount.likeCount > 0)
                    tabs.add(
                        ReactionTabItem(
                            count = reactionCount.likeCount,
                            reactionType = ReactionType.LIKE
                        )
                    )
                if (reactionCount.loveCount > 0)
                    tabs.add(
                        ReactionTabItem(
                            count = reactionCount.loveCount,
                            reactionType = ReactionType.LOVE
                        )
                    )
                if (reactionCount.clapCount > 0)
                    tabs.add(
                        ReactionTabItem(
                            count = reactionCount.clapCount,
                            reactionType = ReactionType.CLAP
                        )
                    )
                if (reactionCount.curiousCount > 0)
                    tabs.add(
                        ReactionTabItem(
                            count = reactionCount.curiousCount,
                            reactionType = ReactionType.CURIOUS
                        )
                    )
                if (reactionCount.wowCount > 0)
                    tabs.add(
                        ReactionTabItem(
                            count = reactionCount.wowCount,
                            reactionType = ReactionType.WOW
                        )
                    )

                viewModel.mutableTabs.value = tabs
            }
            // Also runs when both error and payload are null, so loading stops even though nothing
            // else changes.
            viewModel.mutableLoading.value = false
        }

    }

}
