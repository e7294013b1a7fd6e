/*
 * Uses a request's secondary key as its cache key.
 */
package app.cache;

import request.Request;

public final class SecondaryKeyExtractor implements KeyedCache.KeyExtractor {
    @Override
    public final Object extractKey(Request request) {
        return request.secondaryKey;
    }
}
