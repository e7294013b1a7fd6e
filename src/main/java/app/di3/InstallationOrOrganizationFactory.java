/*
 * One provider class serves two bindings, chosen by a caseIndex fixed at construction. Case 0
 * treats the dependency as a Retrofit and creates the installation service. Every other index
 * treats it as an OrganizationApi and wraps it in a new OrganizationRepository.
 */
package app.di3;

public final class InstallationOrOrganizationFactory implements javax.inject.Provider {
    public final int caseIndex;
    public final Object source;
    public final javax.inject.Provider dependencyProvider;

    public InstallationOrOrganizationFactory(Object instance,
                                             javax.inject.Provider retrofitProvider, int caseIndex) {

        this.caseIndex = caseIndex;
        this.source = instance;
        this.dependencyProvider = retrofitProvider;
    }

    @Override
    public Object get() {

        // 0 creates the installation service, any other value the organization repository
        switch (caseIndex) {
            case 0:
                return ((retrofit2.Retrofit) dependencyProvider.get()).create(app.api.InstallationService.class);
            default: {
                // The index must agree with what the provider yields: for example, index 1 with a
                // Retrofit provider throws ClassCastException at this cast.
                app.api.OrganizationApi organizationService =
                        (app.api.OrganizationApi) dependencyProvider.get();
                return new app.repository.OrganizationRepository(organizationService);
            }
        }
    }
}
