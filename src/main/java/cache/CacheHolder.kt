package cache

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * The video cache of the process: a SimpleCache folder may have one instance only, so the video
 * screen makes it once and keeps it here for the next videos.
 */
object CacheHolder {
    @JvmStatic
    var videoCache: SimpleCache? = null
}
