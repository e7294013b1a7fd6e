/*
 * Exposes a shared DEFAULT instance, and each instance gets its own RequestOptions, RequestConfig
 * and a PrefixedKey over a phone number metadata resource path. The constructor builds two
 * RequestHandler objects over that same RequestConfig and RequestOptions, one with a CacheRouter
 * and one with a KeyedCache over a PrimaryKeyExtractor, and an AlternateFormatsSource keyed by an
 * alternate formats path.
 */
package phonenumber.registry;

import app.cache.CacheRouter;
import app.cache.KeyedCache;
import app.cache.PrefixedKey;
import app.cache.PrimaryKeyExtractor;

import metadata.AlternateFormatsSource;

import handler.RequestHandler;

import request.RequestConfig;
import request.RequestOptions;

public final class PhoneMetadataRegistry {
    /**
     * Created eagerly when the class is initialized.
     */
    public static final PhoneMetadataRegistry DEFAULT = new PhoneMetadataRegistry();

    public final RequestOptions metadataBuilder = new RequestOptions();

    public final RequestConfig formatCache = new RequestConfig();

    public final PrefixedKey metadataLoader =
            new PrefixedKey("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataRegistry() {
        // Field initializers have already run, so formatCache and metadataBuilder are set before
        // this line uses them.
        new RequestHandler(formatCache, metadataBuilder, new CacheRouter());
        new PrefixedKey("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new RequestHandler(formatCache, metadataBuilder, new KeyedCache(new PrimaryKeyExtractor()));
        PrefixedKey alternateFormatsKey =
                new PrefixedKey("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new AlternateFormatsSource(alternateFormatsKey, formatCache, metadataBuilder);
    }
}
