/*
 * Supplies the ForgotPasswordViewModel bound to the current BaseActivity. get() resolves the
 * activity and a ForgotPasswordViewModel.Factory, null-checks the module and both values, then
 * requests the view model from a ViewModelProvider over the activity. The factory runs only on the
 * first request; later calls get the stored instance.
 */
package app.di3;

import javax.inject.Provider;
import password.ForgotPasswordViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<ForgotPasswordViewModel.Factory> factoryProvider;

    public SettingsViewModelFactory(ActivityModule module, Provider<BaseActivity> activityProvider, Provider<ForgotPasswordViewModel.Factory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        ForgotPasswordViewModel.Factory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        ForgotPasswordViewModel viewModel = new ViewModelProvider(activity, factory).get(ForgotPasswordViewModel.class);
        // Throws NullPointerException rather than returning null if the provider ever yields null.
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
