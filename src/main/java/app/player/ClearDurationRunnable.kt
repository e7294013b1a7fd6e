/*
 * Blanks the given seek bar's duration text when run, so the clearing can be posted or scheduled
 * as a Runnable.
 */
package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

class ClearDurationRunnable(val seekBar: YouTubePlayerSeekBar) : Runnable {
    override fun run() {
        seekBar.videoDurationTextView.text = ""
    }
}
