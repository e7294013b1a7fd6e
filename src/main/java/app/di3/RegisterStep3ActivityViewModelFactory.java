/*
 * Supplies the RegisterStep3ViewModel bound to the current BaseActivity. get() resolves the
 * activity and a RegisterStep3ViewModel.ViewModelFactory, null-checks the module and both values,
 * then requests the view model from a ViewModelProvider over the activity, reusing an instance
 * already in its store.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep3ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterStep3ActivityViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<RegisterStep3ViewModel.ViewModelFactory> factoryProvider;

    /**
     * RegisterStep3ViewModelFactoryProvider fills the factory slot; the raw activity provider's
     * result is cast to BaseActivity when get() runs.
     */
    public RegisterStep3ActivityViewModelFactory(ActivityModule module, Provider activityProvider, RegisterStep3ViewModelFactoryProvider factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        RegisterStep3ViewModel.ViewModelFactory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        RegisterStep3ViewModel registerStep3ViewModel = new ViewModelProvider(activity, factory).get(RegisterStep3ViewModel.class);
        Preconditions.checkNotNullFromProvides(registerStep3ViewModel);
        return registerStep3ViewModel;
    }
}
