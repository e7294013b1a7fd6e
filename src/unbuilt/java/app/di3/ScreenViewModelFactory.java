package app.di3;

import an.a_2;
import app.groups3.GroupListViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the GroupListViewModel for the activity; the factory comes from the provider.
 */
public final class ScreenViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<GroupListViewModel.Factory> factoryProvider;

    public ScreenViewModelFactory(ActivityModule module, a_2 activityProvider, GroupContextFactory factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        GroupListViewModel.Factory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // The ViewModel is kept per activity, so the factory runs only on first creation.
        GroupListViewModel groupListViewModel = new ViewModelProvider(activity, factory).get(GroupListViewModel.class);
        b_2.d(groupListViewModel);
        return groupListViewModel;
    }
}
