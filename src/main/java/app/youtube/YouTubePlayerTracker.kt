/*
 * Listens to a YouTube player and keeps its latest state in read-only properties: the loaded video
 * id, the current second, whether it is playing, whether it became ready, and the last HTML5
 * player error. Callers read these properties instead of adding their own listener, and each value
 * changes only through these callbacks.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class YouTubePlayerTracker : AbstractYouTubePlayerListener() {
    var videoId: String? = null
        private set

    var currentSecond = 0f
        private set

    var isPlaying = false
        private set
    var isReady = false
        private set

    var lastError: PlayerError? = null
        private set

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Any other state leaves isPlaying as it was, so it keeps the result of the last playing,
        // paused or ended event.
        when(state) {
            PlayerState.PLAYING -> {
                isPlaying = true
            }
            PlayerState.PAUSED -> {
                isPlaying = false
            }
            PlayerState.ENDED -> {
                isPlaying = false
            }
            else -> {}
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        when (error) {
            // Only the HTML5 player error is recorded. Other errors leave lastError unchanged, and
            // nothing here clears it.
            PlayerError.HTML_5_PLAYER -> lastError = error
            else -> {}
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // isReady is never reset, so it stays true once the player has reported ready.
        isReady = true
    }
}
