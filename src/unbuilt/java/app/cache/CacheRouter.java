/*
 * Splits incoming requests between two keyed caches according to each request's primary key.
 */
package app.cache;

import request.Request;

public final class CacheRouter implements EventSink {
    public final KeyedCache<Integer> intCache;
    public final KeyedCache<String> stringCache;

    public CacheRouter() {
        stringCache = new KeyedCache<>(new PrimaryKeyExtractor());
        intCache = new KeyedCache<>(new SecondaryKeyExtractor());
    }

    // Requests whose primary key is "001" are cached by their secondary key instead.
    @Override
    public final void accept(Request request) {
        // A null primary key throws NullPointerException at equals, so every request needs one.
        if (stringCache.keyExtractor.extractKey(request).equals("001"))
            intCache.accept(request);
        else
            stringCache.accept(request);
    }
}
