package app.di3;

import an.a_2;
import app.api.AuthService;
import app.api.UserApi;
import app.di2.AppComponent;
import app.errors.ErrorReporter;
import app.repository.AppCache;
import app.repository.TopicRepository;
import app.repository.UserRepository;
import components.ComponentHolder;
import on.i_2;

/**
 * Provider for UserRepository.
 */
public final class UserRepositoryFactory implements a_2 {
    public final ComponentHolder module;
    public final a_2<AuthService> authServiceProvider;
    public final a_2<UserApi> userApiProvider;
    public final a_2<AppCache> appCacheProvider;
    public final a_2<TopicRepository> topicRepositoryProvider;
    public final a_2<ErrorReporter> errorReporterProvider;

    /**
     * The constructor parameters are stored by position, not by name. The config store feeds auth,
     * settings feeds the user API, the navigator feeds the cache, the news feed factory feeds
     * topics and the token store feeds errors, so reordering them changes the wiring.
     */
    public UserRepositoryFactory(ComponentHolder module, AppComponent.ConfigStoreProvider configStoreProvider, AppComponent.SettingsProvider settingsProvider, AppComponent.NavigatorProvider navigatorProvider, NewsFeedRepositoryFactory newsFeedRepositoryFactory, AppComponent.TokenStoreProvider tokenStoreProvider) {
        this.module = module;
        this.authServiceProvider = configStoreProvider;
        this.userApiProvider = settingsProvider;
        this.appCacheProvider = navigatorProvider;
        this.topicRepositoryProvider = newsFeedRepositoryFactory;
        this.errorReporterProvider = tokenStoreProvider;
    }

    /**
     * Each argument is null-checked in order before the repository is built.
     */
    public static UserRepository create(ComponentHolder module, AuthService authService, UserApi userService, AppCache cache, TopicRepository topicRepository, ErrorReporter errorReporter) {
        module.getClass();
        i_2.f(authService, "authService");
        i_2.f(userService, "userService");
        i_2.f(cache, "cache");
        i_2.f(topicRepository, "topicRepository");
        i_2.f(errorReporter, "errorReporter");
        return new UserRepository(authService, userService, cache, topicRepository, errorReporter);
    }

    @Override
    public final Object get() {
        return create(this.module, this.authServiceProvider.get(), this.userApiProvider.get(), this.appCacheProvider.get(), this.topicRepositoryProvider.get(), this.errorReporterProvider.get());
    }
}
