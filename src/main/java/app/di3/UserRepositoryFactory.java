/*
 * Builds a UserRepository from an auth service, a user API, the app cache, a topic repository and
 * an error reporter. get() resolves the five providers in that order and passes the values to the
 * static create. create null-checks the module and each argument before constructing a new
 * repository. It can also be called directly with ready values, and every path returns a fresh
 * instance.
 */
package app.di3;

import javax.inject.Provider;
import app.api.AuthService;
import app.api.UserApi;
import app.di2.AppComponent;
import app.errors.ErrorReporter;
import app.repository.AppCache;
import app.repository.TopicRepository;
import app.repository.UserRepository;
import components.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepositoryFactory implements Provider {
    public final ComponentHolder module;
    public final Provider<AuthService> authServiceProvider;
    public final Provider<UserApi> userApiProvider;
    public final Provider<AppCache> appCacheProvider;
    public final Provider<TopicRepository> topicRepositoryProvider;
    public final Provider<ErrorReporter> errorReporterProvider;

    /**
     * Arguments bind by position, not by name: ConfigStoreProvider fills the AuthService slot,
     * SettingsProvider the UserApi slot, NavigatorProvider the AppCache slot,
     * NewsFeedRepositoryFactory the TopicRepository slot and TokenStoreProvider the ErrorReporter
     * slot.
     */
    public UserRepositoryFactory(ComponentHolder module, AppComponent.ConfigStoreProvider configStoreProvider, AppComponent.SettingsProvider settingsProvider, AppComponent.NavigatorProvider navigatorProvider, NewsFeedRepositoryFactory newsFeedRepositoryFactory, AppComponent.TokenStoreProvider tokenStoreProvider) {
        this.module = module;
        this.authServiceProvider = configStoreProvider;
        this.userApiProvider = settingsProvider;
        this.appCacheProvider = navigatorProvider;
        this.topicRepositoryProvider = newsFeedRepositoryFactory;
        this.errorReporterProvider = tokenStoreProvider;
    }

    public static UserRepository create(ComponentHolder module, AuthService authService, UserApi userService, AppCache cache, TopicRepository topicRepository, ErrorReporter errorReporter) {
        // A null module throws NullPointerException before any argument is checked.
        module.getClass();
        Intrinsics.checkNotNullParameter(authService, "authService");
        Intrinsics.checkNotNullParameter(userService, "userService");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(topicRepository, "topicRepository");
        Intrinsics.checkNotNullParameter(errorReporter, "errorReporter");
        return new UserRepository(authService, userService, cache, topicRepository, errorReporter);
    }

    @Override
    public final Object get() {
        // The providers are called left to right, so a failure in an earlier one stops the later
        // ones from running.
        return create(this.module, this.authServiceProvider.get(), this.userApiProvider.get(), this.appCacheProvider.get(), this.topicRepositoryProvider.get(), this.errorReporterProvider.get());
    }
}
