package app.di3;

import an.a_2;
import androidx.lifecycle.ViewModelProvider;
import app.profile.edit.EditAboutViewModel;
import f.BaseActivity;
import he.Preconditions;

/**
 * Gets the edit about view model scoped to the activity, built with the injected factory.
 */
public final class EditAboutViewModelProvider implements a_2<EditAboutViewModel> {
    public final i.c_2 module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<EditAboutViewModel.EditAboutViewModelFactory> factoryProvider;

    public EditAboutViewModelProvider(i.c_2 module, a_2<BaseActivity> activityProvider,
            a_2<EditAboutViewModel.EditAboutViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final EditAboutViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        EditAboutViewModel.EditAboutViewModelFactory factory = this.factoryProvider.get();
        // An existing instance for the same activity is returned, so the factory only takes effect
        // the first time.
        EditAboutViewModel editAboutViewModel =
                new ViewModelProvider(activity, factory).get(EditAboutViewModel.class);
        // Rejects a null result instead of returning it.
        Preconditions.d(editAboutViewModel);

        return editAboutViewModel;
    }

}
