/*
 * Toggles a target view between filling its parent and a full-width, content-high size, and
 * notifies each registered YouTube fullscreen listener of the change. The isFullscreen flag makes
 * repeated enters or exits return early, without touching the layout or notifying again.
 */
package app.youtube

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import java.util.HashSet

/**
 * Helper class to switch a [View] between fullscreen and normal size
 * and to notify the registered [YouTubePlayerFullScreenListener]s.
 */
class FullscreenHelper(private val targetView: View) {
    /**
     * Because this is a set, a listener added twice is notified once.
     */
    val listeners = HashSet<YouTubePlayerFullScreenListener>()
    var isFullscreen = false

    fun enterFullscreen() {
        if (isFullscreen) return

        isFullscreen = true

        // The params are changed in place and then assigned back, so the view requests a new
        // layout.
        val params = targetView.layoutParams
        params.height = MATCH_PARENT
        params.width = MATCH_PARENT
        targetView.layoutParams = params

        // Listeners are notified only after the resize has been applied.
        listeners.forEach { it.onYouTubePlayerEnterFullScreen() }
    }

    fun exitFullscreen() {
        if (!isFullscreen) return

        isFullscreen = false

        val params = targetView.layoutParams
        params.height = WRAP_CONTENT
        params.width = MATCH_PARENT
        targetView.layoutParams = params

        listeners.forEach { it.onYouTubePlayerExitFullScreen() }
    }
}
