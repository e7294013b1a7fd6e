package app.newsfeed4

/**
 * Passes the URL to the player with a start position of 0.0f, so playback always begins at the
 * start.
 */
class VideoCueListener(private val url: String) : nh.b_2 {
    public override fun a(youTubePlayer: mh.e_2) {
        youTubePlayer.d(url, 0.0f)
    }
}
