/*
 * Builds a new SocialNetworkRepository from a NetworkApi and the app cache on every get(). The API
 * and then the cache are resolved from their providers. The module is then dereferenced so a null
 * one throws, and each value is null-checked before construction.
 */
package app.di3;

import javax.inject.Provider;
import app.api.NetworkApi;
import app.repository.AppCache;
import app.repository.SocialNetworkRepository;
import components.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerRepositoryFactory implements Provider {
    public final ComponentHolder module;
    public final Provider<NetworkApi> networkApiProvider;
    public final Provider<AppCache> appCacheProvider;

    public WorkerRepositoryFactory(ComponentHolder module, Provider<NetworkApi> networkApiProvider, Provider<AppCache> appCacheProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public final Object get() {
        NetworkApi networkApi = this.networkApiProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        this.module.getClass();
        // A null API fails with "service" as the parameter label in the message.
        Intrinsics.checkNotNullParameter(networkApi, "service");
        Intrinsics.checkNotNullParameter(appCache, "appCache");
        return new SocialNetworkRepository(networkApi, appCache);
    }
}
