package app.di3;

import an.a_2;
import app.register.RegisterStep2ViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the RegisterStep2ViewModel for the activity.
 */
public final class RegisterStep2ActivityViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<RegisterStep2ViewModel.RegisterStep2ViewModelFactory> factoryProvider;

    public RegisterStep2ActivityViewModelFactory(ActivityModule module, a_2 activityProvider, RegisterStep2Module factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        RegisterStep2ViewModel.RegisterStep2ViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // This reuses the activity's existing instance, so the factory only runs on first
        // creation.
        RegisterStep2ViewModel viewModel = new ViewModelProvider(activity, factory).get(RegisterStep2ViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}
