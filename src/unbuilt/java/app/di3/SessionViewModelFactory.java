package app.di3;

import an.a_2;
import app.countries.GettingStartedViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the GettingStartedViewModel for the activity.
 */
public final class SessionViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<GettingStartedViewModel.GettingStartedViewModelFactory> factoryProvider;

    public SessionViewModelFactory(ActivityModule module, a_2<BaseActivity> activityProvider, a_2<GettingStartedViewModel.GettingStartedViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        GettingStartedViewModel.GettingStartedViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // Repeated calls for the same activity return the same ViewModel.
        GettingStartedViewModel viewModel = new ViewModelProvider(activity, factory).get(GettingStartedViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}
