/*
 * Supplies the RegisterStep2ViewModel bound to the current BaseActivity. get() resolves the
 * activity and a RegisterStep2ViewModelFactory, null-checks the module and both values, then asks
 * a ViewModelProvider over the activity for RegisterStep2ViewModel, so the factory only builds one
 * when the activity's store holds none.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep2ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterStep2ActivityViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<RegisterStep2ViewModel.RegisterStep2ViewModelFactory> factoryProvider;

    /**
     * RegisterStep2ViewModelFactoryProvider fills the factory slot; the raw activity provider's
     * result is cast to BaseActivity in get().
     */
    public RegisterStep2ActivityViewModelFactory(ActivityModule module, Provider activityProvider, RegisterStep2ViewModelFactoryProvider factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        RegisterStep2ViewModel.RegisterStep2ViewModelFactory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        RegisterStep2ViewModel viewModel = new ViewModelProvider(activity, factory).get(RegisterStep2ViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
