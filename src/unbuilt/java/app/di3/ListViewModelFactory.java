package app.di3;

import an.a_2;
import app.login.LoginViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the LoginViewModel for the activity.
 */
public final class ListViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<LoginViewModel.Factory> factoryProvider;

    public ListViewModelFactory(ActivityModule module, a_2<BaseActivity> activityProvider, a_2<LoginViewModel.Factory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        LoginViewModel.Factory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // The existing LoginViewModel for this activity is reused if present.
        LoginViewModel loginViewModel = new ViewModelProvider(activity, factory).get(LoginViewModel.class);
        b_2.d(loginViewModel);
        return loginViewModel;
    }
}
