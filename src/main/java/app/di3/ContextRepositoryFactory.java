/*
 * Builds a new EditAboutViewModelFactory from a Context, the app cache and the user repository on
 * every get(). The three providers are called first, in that order. Then the component and each
 * value are null-checked, and the factory receives the values in that same order.
 */
package app.di3;

import javax.inject.Provider;
import android.content.Context;
import app.profile.edit.EditAboutViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import kotlin.jvm.internal.Intrinsics;

public final class ContextRepositoryFactory implements Provider {
    public final AppComponent appComponent;
    public final Provider<Context> contextProvider;
    public final Provider<AppCache> appCacheProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public ContextRepositoryFactory(AppComponent appComponent, Provider<Context> contextProvider, Provider<AppCache> appCacheProvider, Provider<UserRepository> userRepositoryProvider) {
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
        // getClass() on the component throws NullPointerException if it is null; by then all three
        // values have already been fetched from their providers.
        appComponent.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // A null cache is reported under the label "appCacheRepository".
        Intrinsics.checkNotNullParameter(appCache, "appCacheRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        return new EditAboutViewModel.EditAboutViewModelFactory(context, appCache, userRepository);
    }
}
