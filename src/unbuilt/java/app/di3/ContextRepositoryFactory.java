package app.di3;

import an.a_2;
import android.content.Context;
import app.profile.edit.EditAboutViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import on.i_2;

/**
 * Builds the EditAboutViewModel factory.
 */
public final class ContextRepositoryFactory implements a_2 {
    public final AppComponent appComponent;
    public final a_2<Context> contextProvider;
    public final a_2<AppCache> appCacheProvider;
    public final a_2<UserRepository> userRepositoryProvider;

    public ContextRepositoryFactory(AppComponent appComponent, a_2<Context> contextProvider, a_2<AppCache> appCacheProvider, a_2<UserRepository> userRepositoryProvider) {
        this.appComponent = appComponent;
        this.contextProvider = contextProvider;
        this.appCacheProvider = appCacheProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        Context context = this.contextProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        // Context, cache and user repository are checked in order, so the first null one is
        // reported.
        appComponent.getClass();
        i_2.f(context, "context");
        i_2.f(appCache, "appCacheRepository");
        i_2.f(userRepository, "userRepository");
        return new EditAboutViewModel.EditAboutViewModelFactory(context, appCache, userRepository);
    }
}
