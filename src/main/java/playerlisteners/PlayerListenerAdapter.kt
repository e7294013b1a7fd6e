/*
 * Maps the player library's listener events onto three optional hooks. It remembers the last
 * loaded video id so that a later error can report which video failed. Subclasses override only
 * the hooks they need.
 */
package playerlisteners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * A YouTube player listener with nothing done by default: the player is ready ([onPlayerReady]),
 * the loaded video id was accepted ([onValidYouTubeVideoId]) or refused by the player
 * ([onInvalidYouTubeVideoId], on an invalid-parameter or not-found error).
 */
open class PlayerListenerAdapter : AbstractYouTubePlayerListener() {
    /**
     * Holds the last id seen by onVideoId. onError reports this id, so onVideoId must have run
     * before the error for it to name the right video.
     */
    private var videoId = ""

    open fun onPlayerReady(player: YouTubePlayer) {}

    open fun onValidYouTubeVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    open fun onInvalidYouTubeVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    override fun onReady(youTubePlayer: YouTubePlayer) = onPlayerReady(youTubePlayer)

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
        onValidYouTubeVideoId(youTubePlayer, videoId)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // Only the two errors for a bad request or a missing video reach onInvalidYouTubeVideoId;
        // every other error is dropped.
        if (error == PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST || error == PlayerConstants.PlayerError.VIDEO_NOT_FOUND) {
            onInvalidYouTubeVideoId(youTubePlayer, videoId)
        }
    }
}
