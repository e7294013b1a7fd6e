package app.di3;

/**
 * Supplies the getting started view model factory, built fresh on each call.
 */
public final class CloudSyncFactory implements inject.Supplier {
    public final modules.AppComponent module;

    public final inject.Supplier<app.repository.CloudRepository> cloudRepositoryProvider;

    public final inject.Supplier<rx.DisposableBag> disposableProvider;

    public CloudSyncFactory(modules.AppComponent instance,
                            inject.Supplier<app.repository.CloudRepository> cloudRepositoryProvider,
                            inject.Supplier<rx.DisposableBag> disposableProvider) {

        this.module = instance;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public Object get() {
        // The disposable bag comes from its provider, so whether it is shared between factories
        // depends on that provider's scope.
        app.repository.CloudRepository cloudRepository = this.cloudRepositoryProvider.get();
        rx.DisposableBag disposable = this.disposableProvider.get();
        return new app.countries.GettingStartedViewModel.GettingStartedViewModelFactory(
                cloudRepository, disposable);
    }
}
