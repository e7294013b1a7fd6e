/*
 * Empty full-screen listener that owners subclass to override only the hooks they need. The
 * player's own enter and exit events do nothing here.
 */
package playerlisteners

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

/**
 * A YouTube player's full-screen listener with nothing done by default. This player version
 * resizes its own view for full screen, so [onEnterFullscreen] (a full-screen view handed to the
 * owner, with the call that leaves it) is only for owners that show one themselves.
 */
open class FullscreenAdapter : YouTubePlayerFullScreenListener {
    /**
     * Does nothing by default. An owner that overrides it is handed exitFullscreen as the way to
     * leave full screen.
     */
    open fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {}

    override fun onYouTubePlayerEnterFullScreen() {}

    override fun onYouTubePlayerExitFullScreen() {}
}
