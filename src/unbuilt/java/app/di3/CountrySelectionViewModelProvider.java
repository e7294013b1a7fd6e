package app.di3;

import an.a_2;
import androidx.lifecycle.ViewModelProvider;
import app.countries.CountrySelectionViewModel;
import f.BaseActivity;
import he.Preconditions;

/**
 * Gets the country selection view model scoped to the activity, built with the injected factory.
 */
public final class CountrySelectionViewModelProvider implements a_2<CountrySelectionViewModel> {
    public final i.c_2 module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<CountrySelectionViewModel.CountrySelectionViewModelFactory> factoryProvider;

    public CountrySelectionViewModelProvider(i.c_2 module, a_2<BaseActivity> activityProvider,
            a_2<CountrySelectionViewModel.CountrySelectionViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final CountrySelectionViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        CountrySelectionViewModel.CountrySelectionViewModelFactory factory = this.factoryProvider.get();
        // An existing instance for the same activity is returned, so the factory only takes effect
        // the first time.
        CountrySelectionViewModel countrySelectionViewModel =
                new ViewModelProvider(activity, factory).get(CountrySelectionViewModel.class);
        // Rejects a null result instead of returning it.
        Preconditions.d(countrySelectionViewModel);

        return countrySelectionViewModel;
    }

}
