/*
 * Builds a GroupRepository from the app cache, the user repository, the group service and an error
 * reporter. get() resolves the four providers in that order and hands the values to the static
 * create. create null-checks the module and each argument before constructing a new repository. It
 * can also be called directly with prepared values, and every path yields a new instance.
 */
package app.di3;

import javax.inject.Provider;
import app.api.GroupService;
import app.di2.AppComponent;
import app.errors.ErrorReporter;
import app.repository.AppCache;
import app.repository.GroupRepository;
import app.repository.UserRepository;
import components.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;

public final class GroupRepositoryFactory implements Provider {
    public final ComponentHolder module;
    public final Provider<AppCache> appCacheProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<GroupService> groupServiceProvider;
    public final Provider<ErrorReporter> errorReporterProvider;

    /**
     * Arguments bind by position: the second supplies AppCache, the third UserRepository, the
     * fourth (a CartStoreProvider) GroupService and the fifth ErrorReporter. The raw providers'
     * results are cast to those types when get() passes them to create.
     */
    public GroupRepositoryFactory(ComponentHolder module, Provider appCacheProvider, Provider userRepositoryProvider, AppComponent.CartStoreProvider groupServiceProvider, Provider errorReporterProvider) {
        this.module = module;
        this.appCacheProvider = appCacheProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.groupServiceProvider = groupServiceProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    public static GroupRepository create(ComponentHolder module, AppCache appCache, UserRepository userRepository, GroupService service, ErrorReporter errorReporter) {
        // A null module throws NullPointerException before any argument is checked.
        module.getClass();
        Intrinsics.checkNotNullParameter(appCache, "appCacheRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(errorReporter, "errorReporter");
        return new GroupRepository(appCache, userRepository, service, errorReporter);
    }

    @Override
    public final Object get() {
        return create(this.module, this.appCacheProvider.get(), this.userRepositoryProvider.get(), this.groupServiceProvider.get(), this.errorReporterProvider.get());
    }
}
