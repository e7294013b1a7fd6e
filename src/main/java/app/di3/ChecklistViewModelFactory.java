/*
 * Supplies the RegisterStep1ViewModel tied to the current BaseActivity. get() resolves the
 * activity, then a RegisterStep1ViewModelFactory, then checks the module and both values for null.
 * It obtains the view model through a ViewModelProvider over the activity, which reuses an
 * existing instance from the activity's ViewModelStore and calls the factory only on first
 * request.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep1ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class ChecklistViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<RegisterStep1ViewModel.RegisterStep1ViewModelFactory> factoryProvider;

    /**
     * RegisterStep1ViewModelFactoryProvider is stored as the source of
     * RegisterStep1ViewModelFactory values; the raw activity provider's result is cast to
     * BaseActivity in get().
     */
    public ChecklistViewModelFactory(ActivityModule module, Provider activityProvider, RegisterStep1ViewModelFactoryProvider factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        RegisterStep1ViewModel.RegisterStep1ViewModelFactory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        RegisterStep1ViewModel viewModel = new ViewModelProvider(activity, factory).get(RegisterStep1ViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
