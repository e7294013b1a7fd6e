/*
 * Supplies a GettingStartedViewModelFactory that holds a CloudRepository and a
 * CompositeDisposable, each taken from its own provider on every get(). Whether the factory shares
 * its disposable with others depends only on how the disposable provider is bound, because this
 * class keeps nothing between calls.
 */
package app.di3;

public final class CloudSyncFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.CloudRepository> cloudRepositoryProvider;

    public final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public CloudSyncFactory(app.ui.util.AppComponent instance,
                            javax.inject.Provider<app.repository.CloudRepository> cloudRepositoryProvider,
                            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {

        this.module = instance;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public Object get() {
        app.repository.CloudRepository cloudRepository = this.cloudRepositoryProvider.get();
        // The disposable is fetched after the repository, and both are fetched before the factory
        // exists, so the factory always receives both values.
        io.reactivex.disposables.CompositeDisposable disposable = this.disposableProvider.get();
        return new app.countries.GettingStartedViewModel.GettingStartedViewModelFactory(
                cloudRepository, disposable);
    }
}
