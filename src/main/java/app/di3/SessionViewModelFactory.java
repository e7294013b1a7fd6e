/*
 * Supplies the GettingStartedViewModel bound to the current BaseActivity. Each get() resolves the
 * activity and a GettingStartedViewModelFactory, null-checks the module and both values, then asks
 * a ViewModelProvider over the activity for GettingStartedViewModel. The factory builds one only
 * when the activity's ViewModelStore has none, so later calls return the same instance.
 */
package app.di3;

import javax.inject.Provider;
import app.countries.GettingStartedViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class SessionViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<GettingStartedViewModel.GettingStartedViewModelFactory> factoryProvider;

    public SessionViewModelFactory(ActivityModule module, Provider<BaseActivity> activityProvider, Provider<GettingStartedViewModel.GettingStartedViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        GettingStartedViewModel.GettingStartedViewModelFactory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        GettingStartedViewModel viewModel = new ViewModelProvider(activity, factory).get(GettingStartedViewModel.class);
        // Throws NullPointerException rather than returning null if the provider ever yields null.
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
