package app.di3;

import an.a_2;
import app.register.RegisterStep1ViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the RegisterStep1ViewModel for the activity, whatever the class name suggests.
 */
public final class ChecklistViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<RegisterStep1ViewModel.RegisterStep1ViewModelFactory> factoryProvider;

    public ChecklistViewModelFactory(ActivityModule module, a_2 activityProvider, RegisterStep1Module factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        RegisterStep1ViewModel.RegisterStep1ViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // The ViewModel survives configuration changes of the same activity; the factory is used
        // only the first time.
        RegisterStep1ViewModel viewModel = new ViewModelProvider(activity, factory).get(RegisterStep1ViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}
