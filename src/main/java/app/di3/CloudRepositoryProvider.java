/*
 * Wires a CloudRepository from a ContentService and an AppCache. get() pulls both from their
 * providers and hands them to the static createRepository, which builds the repository from those
 * two values. Each call returns a new repository.
 */
package app.di3;

import javax.inject.Provider;
import app.api.ContentService;
import app.repository.AppCache;
import app.repository.CloudRepository;
import components.ComponentHolder;

public final class CloudRepositoryProvider implements Provider<CloudRepository> {
    public final ComponentHolder module;

    public final Provider<ContentService> firebaseServiceProvider;
    public final Provider<AppCache> appCacheProvider;

    public CloudRepositoryProvider(ComponentHolder componentHolder,
            Provider<ContentService> firebaseServiceProvider,
            Provider<AppCache> appCacheProvider) {
        this.module = componentHolder;
        this.firebaseServiceProvider = firebaseServiceProvider;
        this.appCacheProvider = appCacheProvider;
    }

    /**
     * Because this is static, a caller that already holds the two dependencies can build a
     * repository without an instance of this provider.
     */
    public static CloudRepository createRepository(ComponentHolder module, ContentService firebaseService, AppCache appCache) {
        return new CloudRepository(firebaseService, appCache);
    }

    @Override
    public final CloudRepository get() {
        ContentService firebaseService = this.firebaseServiceProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        CloudRepository cloudRepository = createRepository(module, firebaseService, appCache);

        return cloudRepository;
    }
}
