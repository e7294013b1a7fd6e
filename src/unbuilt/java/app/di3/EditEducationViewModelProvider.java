package app.di3;

import an.a_2;
import androidx.lifecycle.ViewModelProvider;
import app.profile.edit.EditEducationViewModel;
import f.BaseActivity;
import he.Preconditions;

/**
 * Gets the edit education view model scoped to the activity, built with the injected factory.
 */
public final class EditEducationViewModelProvider implements a_2<EditEducationViewModel> {
    public final i.c_2 module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<EditEducationViewModel.EditEducationViewModelFactory> factoryProvider;

    public EditEducationViewModelProvider(i.c_2 module, a_2<BaseActivity> activityProvider,
            a_2<EditEducationViewModel.EditEducationViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final EditEducationViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        EditEducationViewModel.EditEducationViewModelFactory factory = this.factoryProvider.get();
        // An existing instance for the same activity is returned, so the factory only takes effect
        // the first time.
        EditEducationViewModel editEducationViewModel =
                new ViewModelProvider(activity, factory).get(EditEducationViewModel.class);
        // Rejects a null result instead of returning it.
        Preconditions.d(editEducationViewModel);

        return editEducationViewModel;
    }

}
