/*
 * Obtains the CountrySelectionViewModel scoped to the current activity. get() fetches the activity
 * and the view model factory, then asks a ViewModelProvider for the class. The factory runs only
 * when the activity's store holds no instance yet, so repeated calls within one activity return
 * the same view model.
 */
package app.di3;

import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.countries.CountrySelectionViewModel;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class CountrySelectionViewModelProvider implements Provider<CountrySelectionViewModel> {
    public final modules.ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<CountrySelectionViewModel.CountrySelectionViewModelFactory> factoryProvider;

    public CountrySelectionViewModelProvider(modules.ActivityModule module, Provider<BaseActivity> activityProvider,
            Provider<CountrySelectionViewModel.CountrySelectionViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final CountrySelectionViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        CountrySelectionViewModel.CountrySelectionViewModelFactory factory = this.factoryProvider.get();
        // Creating a new ViewModelProvider wrapper on each call is cheap, because the state lives
        // in the activity's ViewModelStore and not in the wrapper.
        CountrySelectionViewModel countrySelectionViewModel =
                new ViewModelProvider(activity, factory).get(CountrySelectionViewModel.class);
        // An unexpected null becomes a NullPointerException here instead of surfacing later where
        // the view model is used.
        Preconditions.checkNotNullFromProvides(countrySelectionViewModel);

        return countrySelectionViewModel;
    }

}
