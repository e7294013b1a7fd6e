package app.di3;

/**
 * One class serves two bindings chosen by caseIndex, so source and the provider's type differ per
 * case.
 */
public final class LocationOrServiceFactory implements javax.inject.Provider {
    public final int caseIndex;
    public final Object source;
    public final javax.inject.Provider dependencyProvider;

    public LocationOrServiceFactory(Object instance,
                                    javax.inject.Provider retrofitProvider, int caseIndex) {

        this.caseIndex = caseIndex;
        this.source = instance;
        this.dependencyProvider = retrofitProvider;
    }

    @Override
    public Object get() {

        // 0 creates the location service, any other value the role repository
        switch (caseIndex) {
            // Case 0 needs source to be NetworkUtils and the provider to give the REST client, or
            // the cast fails.
            case 0:
                return ((retrofit2.Retrofit) dependencyProvider.get()).create(app.api.LocationService.class);
            default: {
                // Any other case needs the provider to give a RoleApi; source is unused there.
                app.api.RoleApi service = (app.api.RoleApi) dependencyProvider.get();
                return new app.repository.RoleRepository(service);
            }
        }
    }
}
