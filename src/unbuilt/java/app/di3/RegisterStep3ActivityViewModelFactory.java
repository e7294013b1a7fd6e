package app.di3;

import an.a_2;
import app.register.RegisterStep3ViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the RegisterStep3ViewModel for the activity.
 */
public final class RegisterStep3ActivityViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<RegisterStep3ViewModel.ViewModelFactory> factoryProvider;

    public RegisterStep3ActivityViewModelFactory(ActivityModule module, a_2 activityProvider, RegisterStep3Module factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        RegisterStep3ViewModel.ViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // The same activity gets the same instance back, and its state is kept across
        // configuration changes.
        RegisterStep3ViewModel registerStep3ViewModel = new ViewModelProvider(activity, factory).get(RegisterStep3ViewModel.class);
        b_2.d(registerStep3ViewModel);
        return registerStep3ViewModel;
    }
}
