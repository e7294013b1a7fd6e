/*
 * When the YouTube player is ready, cues the video named by url at 0 seconds, loading it without
 * playing.
 */
package app.newsfeed4

class VideoCueListener(private val url: String) : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
    public override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
        youTubePlayer.cueVideo(url, 0.0f)
    }
}
