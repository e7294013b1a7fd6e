/*
 * Takes one request at a time; both the router and the caches implement it.
 */
package app.cache;

import request.Request;

public interface EventSink {
    void accept(Request request);
}
