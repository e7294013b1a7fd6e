/*
 * Supplies a LocalStore by creating a new DefaultSessionStore on every get() call. The narrower
 * return type still fulfils Provider<LocalStore>.
 */
package app.di3;

import javax.inject.Provider;
import app.prefs.DefaultSessionStore;
import app.prefs.LocalStore;
import app.ui.util.AppComponent;

public final class DefaultSessionStoreProvider implements Provider<LocalStore> {
    public final AppComponent module;

    public DefaultSessionStoreProvider(AppComponent module) {
        this.module = module;
    }

    @Override
    public final DefaultSessionStore get() {

        return new DefaultSessionStore();
    }
}
