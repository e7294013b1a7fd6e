/*
 * Listener for cache events that keeps the SimpleCache it was built with, typed as the general
 * Cache interface.
 */
package media.cache;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class CacheWrapper implements upstream.CacheEvents.Listener {
    public final Cache cache;

    public CacheWrapper(SimpleCache cache) {
        this.cache = cache;
    }

}
