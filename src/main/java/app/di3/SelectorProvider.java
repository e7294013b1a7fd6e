package app.di3;

import javax.inject.Provider;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import remoteconfig.RemoteConfigImpl;

public final class SelectorProvider implements Provider {
    public final int selector;

    public final Object owner;

    /**
     * The selector fixes which object get() builds for the whole life of this provider. A selector
     * of 0 creates a new KotlinJsonAdapterFactory, as MoshiProvider needs, and any other value
     * creates a new RemoteConfigImpl.
     */
    public SelectorProvider(int selector, Object owner) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                KotlinJsonAdapterFactory obj = new KotlinJsonAdapterFactory();

                return obj;
            default:
                RemoteConfigImpl remoteConfig = new RemoteConfigImpl();

                return remoteConfig;
        }
    }
}
