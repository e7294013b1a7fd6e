package app.di3;

import an.a_2;
import app.register.ForgotPasswordViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the ForgotPasswordViewModel scoped to the activity.
 */
public final class SettingsViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<ForgotPasswordViewModel.ForgotPasswordViewModelFactory> factoryProvider;

    public SettingsViewModelFactory(ActivityModule module, a_2<BaseActivity> activityProvider, a_2<ForgotPasswordViewModel.ForgotPasswordViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        ForgotPasswordViewModel.ForgotPasswordViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // This reuses any instance already held for this activity; the factory is used only the
        // first time.
        ForgotPasswordViewModel viewModel = new ViewModelProvider(activity, factory).get(ForgotPasswordViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}
