/*
 * Supplies the LoginViewModel tied to the current BaseActivity. get() resolves the activity and a
 * LoginViewModel.Factory, null-checks the module and both values, and requests LoginViewModel from
 * a ViewModelProvider over the activity. The factory runs only on the first request per activity;
 * later calls get the stored instance.
 */
package app.di3;

import javax.inject.Provider;
import app.login.LoginViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class ListViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<LoginViewModel.Factory> factoryProvider;

    public ListViewModelFactory(ActivityModule module, Provider<BaseActivity> activityProvider, Provider<LoginViewModel.Factory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        LoginViewModel.Factory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        LoginViewModel loginViewModel = new ViewModelProvider(activity, factory).get(LoginViewModel.class);
        // If the provider ever yields null, this throws NullPointerException instead of returning
        // null.
        Preconditions.checkNotNullFromProvides(loginViewModel);
        return loginViewModel;
    }
}
