/*
 * Shows one video full screen, with ExoPlayer streaming the URL from the "video" intent extra
 * through a disk cache held in CacheHolder. The player is built in onStart or onResume, depending
 * on API level, and released in onPause and onStop. The position it had reached is saved on
 * release and sought back to when it is rebuilt. A listener shows the loading spinner while the
 * player buffers.
 */
package com.normezo.v5.screens.main.newsfeed.post.mediavideo

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cache.CacheHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.analytics.Analytics
import com.normezo.R
import app.util.ContextHolder
import kotlinx.android.synthetic.main.activity_view_video.*
import app.listeners.MainClickRouter
import app.logging.AppUtils
import java.io.File

class ViewVideoActivity : AppCompatActivity() {

    /**
     * Null means no live player: onResume checks this to rebuild after a pause, and releasePlayer
     * leaves it null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Saved by releasePlayer and restored by the seekTo in startPlayback, so playback resumes
     * where it stopped.
     */
    private var playbackPosition: Long = 0
    private var windowIndex: Int = DEFAULT_WINDOW_INDEX
    /**
     * One listener instance is created in onCreate and attached to each new player.
     */
    private lateinit var playerListener: LoadingListener

    companion object {
        const val DEFAULT_WINDOW_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_video)

        Analytics.with(ContextHolder.context).screen("screen_view_video", null as com.segment.analytics.Properties?)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_view_video")

        playerListener = LoadingListener()
        flBack?.setOnClickListener(MainClickRouter(3, this))
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            startPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the immersive full-screen flags are applied again whenever the
        // activity comes back.
        vvVideo?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // Up to API 23 playback starts here; later versions start it in onStart
        if (Util.SDK_INT <= 23 || player == null) {
            // On newer APIs a pause followed by a resume does not call onStart, so the null check
            // rebuilds the player that onPause released.
            startPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Builds a new player on each call, so the previous one must already have been released
     * through releasePlayer.
     */
    private fun startPlayback() {
        player = SimpleExoPlayer.Builder(
                this,
                DefaultRenderersFactory(this)).setTrackSelector(
                DefaultTrackSelector(this)).setLoadControl(
                DefaultLoadControl()
        ).build()

        player!!.addListener(playerListener)

        var rawVideoUrl = intent.getStringExtra("video") ?: ""

        // Request the reduced-quality (q_50) rendition of Cloudinary videos
        if (rawVideoUrl.contains("res.cloudinary.com")) {
            // For example, "…/upload/v1/clip.mp4" becomes "…/upload/q_50/v1/clip.mp4"; only the
            // parts before and after the first "upload/" are joined.
            rawVideoUrl = rawVideoUrl.split("upload/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + "upload/q_50/" +
                    rawVideoUrl.split("upload/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        }

        // Every ".3gp" in the URL is replaced, so "clip.3gp" is requested as "clip.mp4".
        if (rawVideoUrl.contains(".3gp")) {
            rawVideoUrl = rawVideoUrl.replace(".3gp", ".mp4")
        }

        AppUtils.debugLog("VIDEO URL: $rawVideoUrl")

        val uri = Uri.parse(rawVideoUrl)
        // Created once and kept in CacheHolder, because ExoPlayer lets only one SimpleCache
        // instance use a folder at a time. NoOpCacheEvictor never removes entries.
        if (CacheHolder.videoCache == null) {
            CacheHolder.videoCache = SimpleCache(File(cacheDir, "swiperxcache"), NoOpCacheEvictor())
        }
        val simpleVideoCache = CacheHolder.videoCache as SimpleCache
        // Reads are served from the cache when present and otherwise fetched with a default data
        // source using the user agent "Android".
        val dataSourceFactory = CacheDataSourceFactory(simpleVideoCache, DefaultDataSourceFactory(this, "Android"))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).setExtractorsFactory(DefaultExtractorsFactory()).createMediaSource(uri)

        vvVideo?.player = player
        player?.playWhenReady = true
        // Prepared with a position reset, then seekTo moves to the saved window and position,
        // which start at 0 on first launch.
        player?.prepare(mediaSource, true, false)
        player?.seekTo(windowIndex, playbackPosition)
    }

    /**
     * Both onPause and onStop call this; the second call does nothing because player is already
     * null.
     */
    private fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            windowIndex = it.currentWindowIndex
            it.release()
            player = null
        }
    }

    private inner class LoadingListener : Player.Listener {
        /**
         * The spinner is visible only in STATE_BUFFERING and hidden in every other state.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_BUFFERING) {
                pbLoading?.visibility = View.VISIBLE
            } else {
                pbLoading?.visibility = View.GONE
            }
        }
    }
}
