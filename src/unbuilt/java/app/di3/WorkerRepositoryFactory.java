package app.di3;

import an.a_2;
import app.api.NetworkApi;
import app.repository.AppCache;
import app.repository.SocialNetworkRepository;
import components.ComponentHolder;
import on.i_2;

/**
 * Provider for SocialNetworkRepository. The network API is checked under the name "service", so a
 * null report says "service".
 */
public final class WorkerRepositoryFactory implements a_2 {
    public final ComponentHolder module;
    public final a_2<NetworkApi> networkApiProvider;
    public final a_2<AppCache> appCacheProvider;

    public WorkerRepositoryFactory(ComponentHolder module, a_2<NetworkApi> networkApiProvider, a_2<AppCache> appCacheProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public final Object get() {
        ComponentHolder holder = this.module;
        NetworkApi networkApi = this.networkApiProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        holder.getClass();
        i_2.f(networkApi, "service");
        i_2.f(appCache, "appCache");
        return new SocialNetworkRepository(networkApi, appCache);
    }
}
