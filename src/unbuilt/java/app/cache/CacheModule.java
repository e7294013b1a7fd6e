/*
 * Pairs a key formatter with a RequestHandler whose requests flow into a newly built CacheRouter.
 */
package app.cache;

import config.RequestConfig;
import config.RequestOptions;

import handler.RequestHandler;

public final class CacheModule implements CacheComponent {
    public final RequestHandler store;
    public final KeyFormatter keys;

    public CacheModule(PrefixedKey keys,
                       RequestConfig config,
                       RequestOptions options) {
        this.keys = keys;
        // Each module builds its own CacheRouter, so its caches are not shared with other modules.
        this.store = new RequestHandler(config, options, new CacheRouter());
    }
}
