/*
 * Supplies the AppCache as a new PreferencesSessionStore, built around an AuthService taken from
 * its provider on each get() call.
 */
package app.di3;

import javax.inject.Provider;
import app.groups.AuthService;
import app.prefs.PreferencesSessionStore;
import app.repository.AppCache;

public final class PreferencesSessionStoreProvider implements Provider<AppCache> {
    public final common.AppModule module;
    public final Provider<AuthService> inMemoryCacheProvider;

    public PreferencesSessionStoreProvider(common.AppModule module,
            Provider<AuthService> inMemoryCacheProvider) {
        this.module = module;
        this.inMemoryCacheProvider = inMemoryCacheProvider;
    }

    @Override
    public final PreferencesSessionStore get() {
        // The AuthService is fetched per call. If the provider passed in creates a new one each
        // time, as AuthServiceProvider does, each store gets its own AuthService.
        AuthService authToken = this.inMemoryCacheProvider.get();
        PreferencesSessionStore preferencesSessionStore = new PreferencesSessionStore(authToken);

        return preferencesSessionStore;
    }

}
