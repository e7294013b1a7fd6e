/*
 * Stores requests in a concurrent map under a key computed by its extractor.
 */
package app.cache;

import request.Request;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache<T> implements EventSink {
    public final ConcurrentHashMap entries;
    public final KeyExtractor<T> keyExtractor;

    public KeyedCache(KeyExtractor<T> keyExtractor) {
        entries = new ConcurrentHashMap();
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final void accept(Request request) {
        // A later request with an equal key replaces the earlier one; a null key throws
        // NullPointerException.
        entries.put(keyExtractor.extractKey(request), request);
    }

    public interface KeyExtractor<T> {
        T extractKey(Request request);
    }
}
