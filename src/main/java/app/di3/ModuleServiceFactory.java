/*
 * Supplies an UploadService implementation by calling Retrofit's create() on whichever Retrofit
 * the injected provider returns at each get(). The result is typed by that interface whatever the
 * class name says.
 */
package app.di3;

public final class ModuleServiceFactory implements javax.inject.Provider {
    public final app.ui.util.NetworkUtils module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ModuleServiceFactory(app.ui.util.NetworkUtils instance,
                                javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Creates the module service on the helper's Retrofit.
        return this.retrofitProvider.get().create(app.api.UploadService.class);
    }
}
