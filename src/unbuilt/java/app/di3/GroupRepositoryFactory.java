package app.di3;

import an.a_2;
import app.api.GroupService;
import app.di2.AppComponent;
import app.errors.ErrorReporter;
import app.repository.AppCache;
import app.repository.GroupRepository;
import app.repository.UserRepository;
import components.ComponentHolder;
import on.i_2;

/**
 * Provider for GroupRepository. Each get() pulls fresh values from all four providers and builds a
 * new repository, so any sharing must come from the providers themselves.
 */
public final class GroupRepositoryFactory implements a_2 {
    public final ComponentHolder module;
    public final a_2<AppCache> appCacheProvider;
    public final a_2<UserRepository> userRepositoryProvider;
    public final a_2<GroupService> groupServiceProvider;
    public final a_2<ErrorReporter> errorReporterProvider;

    public GroupRepositoryFactory(ComponentHolder module, a_2 appCacheProvider, a_2 userRepositoryProvider, AppComponent.CartStoreProvider groupServiceProvider, a_2 errorReporterProvider) {
        this.module = module;
        this.appCacheProvider = appCacheProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.groupServiceProvider = groupServiceProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    /**
     * Static so callers holding the dependencies can build the repository without a provider
     * instance. The string passed with each argument is the name reported if that argument is
     * null.
     */
    public static GroupRepository create(ComponentHolder module, AppCache appCache, UserRepository userRepository, GroupService service, ErrorReporter errorReporter) {
        // Forces a null check on the module before the other arguments are checked.
        module.getClass();
        i_2.f(appCache, "appCacheRepository");
        i_2.f(userRepository, "userRepository");
        i_2.f(service, "service");
        i_2.f(errorReporter, "errorReporter");
        return new GroupRepository(appCache, userRepository, service, errorReporter);
    }

    @Override
    public final Object get() {
        return create(this.module, this.appCacheProvider.get(), this.userRepositoryProvider.get(), this.groupServiceProvider.get(), this.errorReporterProvider.get());
    }
}
