/*
 * Routes actions from the connection search rows and the topic filter section back to
 * ConnectionSearchView, and keeps no state of its own. Topic toggles edit the view's pending topic
 * list. Follow and unfollow send the connection change to the social repository on the IO
 * dispatcher, then report analytics on the main thread. A row tap opens a profile and records the
 * row, so the view's result callback can redraw it.
 */
package connection.search

import app.analytics.Analytics
import app.model.enums.ConnectionFilter as ConnectionType
import com.normezo.v5.screens.search.connection.ConnectionUserItemView
import app.model.enums.EntityType
import app.newsfeed3.TopicEventListener
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionListener(private val controller: ConnectionSearchView) : TopicEventListener,
    ConnectionUserItemView.UserItemListener {

    // Toggles the topic in the pending (not yet applied) selection
    override fun onItemLiked(adapterPosition: Int, isLiked: Boolean) {
        // The isLiked flag is not read: a value is removed if it is present and added if it is
        // absent, so two calls for the same position cancel out.
        if (controller.selectedTopicIds.contains(adapterPosition))
            controller.selectedTopicIds.remove(adapterPosition)
        else
            controller.selectedTopicIds.add(adapterPosition)
    }


    override fun onTagSelected(position: Int, isSelected: Boolean) {
        /* no-op */
    }

    override fun onItemChecked(position: Int, isChecked: Boolean) {
        /* no-op */
    }


    override fun onUserFollowed(user: SuggestedUser) {
        controller.lifecycleScope.launch(Dispatchers.Main) {
            // The repository call must finish before the analytics event below is sent, and if it
            // throws, no event is tracked.
            withContext(Dispatchers.IO) {
                controller.socialNetworkRepository.updateConnections(
                    user.id,
                    ConnectionType.FOLLOW.description
                )
            }

            Analytics.trackEventWithParams("follow_user", mutableMapOf("user_id" to user.id))
        }
    }

    override fun onUserUnfollowed(user: SuggestedUser) {
        controller.lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                controller.socialNetworkRepository.deleteConnections(
                    user.id,
                    ConnectionType.FOLLOW.description
                )
            }

            Analytics.trackEventWithParams("follow_user", mutableMapOf("user_id" to user.id))
        }
    }

    override fun onItemChanged(pos: Int, position: Int) {
        // Stored before the launch so that the view's activity result callback knows which row to
        // refresh.
        controller.clickedPosition = position
        controller.activityResultLauncher.launch(
            ViewProfileActivity.newIntent(
                pos,
                controller.activity
            )
        )
        Analytics.trackSearchResultChosen(
            EntityType.USER.description,
            controller.searchQuery, 0,
            pos.toString(), topicsId = controller.appliedTopicIds
        )
    }

    override fun onRetry() {
        // Drops both the pending and the applied topic filters.
        controller.selectedTopicIds = ArrayList()
        controller.appliedTopicIds = emptyList()
    }

}
