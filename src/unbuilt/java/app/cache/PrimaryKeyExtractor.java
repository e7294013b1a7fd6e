/*
 * Uses a request's primary key as its cache key.
 */
package app.cache;

import request.Request;

public final class PrimaryKeyExtractor implements KeyedCache.KeyExtractor {
    @Override
    public final Object extractKey(Request request) {
        return request.primaryKey;
    }
}
