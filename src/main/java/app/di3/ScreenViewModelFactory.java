/*
 * Supplies the GroupListViewModel bound to the current BaseActivity. get() resolves the activity
 * and a GroupListViewModel.Factory, null-checks the module and both values, and asks a
 * ViewModelProvider over the activity for GroupListViewModel. The factory is used only when the
 * activity's store lacks one.
 */
package app.di3;

import javax.inject.Provider;
import app.groups3.GroupListViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<GroupListViewModel.Factory> factoryProvider;

    /**
     * GroupContextFactory fills the GroupListViewModel.Factory slot; the raw activity provider's
     * result is cast to BaseActivity in get().
     */
    public ScreenViewModelFactory(ActivityModule module, Provider activityProvider, GroupContextFactory factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        GroupListViewModel.Factory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        GroupListViewModel groupListViewModel = new ViewModelProvider(activity, factory).get(GroupListViewModel.class);
        Preconditions.checkNotNullFromProvides(groupListViewModel);
        return groupListViewModel;
    }
}
