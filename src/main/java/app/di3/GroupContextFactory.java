/*
 * Supplies a GroupListViewModel.Factory built from a Context, an AppCache, a GroupRepository and a
 * GroupUseCase. get() pulls each dependency from its provider and delegates to the static
 * groupContext method, which other code can also call directly with dependencies it already has.
 */
package app.di3;

import android.content.Context;

public final class GroupContextFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public final javax.inject.Provider<app.repository.GroupRepository> groupRepositoryProvider;

    public final javax.inject.Provider<app.usecase.GroupUseCase> groupUseCaseProvider;

    public GroupContextFactory(app.ui.util.AppComponent instance,
                               javax.inject.Provider contextProvider, javax.inject.Provider appCacheProvider,
                               GroupRepositoryFactory groupRepositoryProvider,
                               GroupPresenterFactory groupUseCaseProvider) {

        this.module = instance;
        this.contextProvider = contextProvider;
        this.appCacheProvider = appCacheProvider;
        // The repository and use case providers arrive as GroupRepositoryFactory and
        // GroupPresenterFactory, and the context and cache as raw providers. All are stored as
        // typed providers without a check, so an element of the wrong type surfaces as a
        // ClassCastException inside get().
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.groupUseCaseProvider = groupUseCaseProvider;
    }

    @Override
    public Object get() {
        return groupContext(this.module,
                this.contextProvider.get(),
                this.appCacheProvider.get(),
                this.groupRepositoryProvider.get(),
                this.groupUseCaseProvider.get());
    }

    /**
     * Builds a new Factory on every call, passing context, cache, repository and use case in that
     * order; nothing is cached, so get() never reuses an earlier result.
     */
    public static app.groups3.GroupListViewModel.Factory groupContext(
            app.ui.util.AppComponent instance, Context context, app.repository.AppCache appCache,
            app.repository.GroupRepository groupRepository,
            app.usecase.GroupUseCase groupUseCase) {
        return new app.groups3.GroupListViewModel.Factory(context, appCache, groupRepository,
                groupUseCase);
    }
}
